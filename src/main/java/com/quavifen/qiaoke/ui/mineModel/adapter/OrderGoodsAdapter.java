/*
 * Binds the goods of one order into item_order_goods: a Glide-loaded picture, the name, the spec,
 * the price and the quantity.
 */
package com.quavifen.qiaoke.ui.mineModel.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.OrderGoodsBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 订单商品列表
 **/
public class OrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    public OrderGoodsAdapter(List<OrderGoodsBean> data) {
        super(R.layout.item_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderGoodsBean orderGoodsBean) {

        RoundedImageView rivLogo = baseViewHolder.getView(R.id.riv_logo);
        // The goods placeholder drawable appears only when the load fails.
        Glide.with(mContext).load(orderGoodsBean.getItem_img()).error(R.drawable.placeholder_goods).into(rivLogo);
        baseViewHolder.setText(R.id.tv_title, orderGoodsBean.getCommodity_name());

        // An empty or missing spec is set to "" explicitly, so a recycled row does not keep the
        // previous item's spec.
        if (!TextUtils.isEmpty(orderGoodsBean.getSpec_info())) {
            baseViewHolder.setText(R.id.tv_sku_product_text, orderGoodsBean.getSpec_info());
        } else {
            baseViewHolder.setText(R.id.tv_sku_product_text, "");
        }
        baseViewHolder.setText(R.id.tv_price, orderGoodsBean.getPrice());
        // The quantity gets an "x " prefix; for example, 2 shows as "x 2".
        baseViewHolder.setText(R.id.tv_num, "x " + orderGoodsBean.getNumber());

    }
}
