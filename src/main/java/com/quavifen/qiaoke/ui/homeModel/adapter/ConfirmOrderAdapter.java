/*
 * Binds each GoodsBean of an order confirmation to an item row. The row shows the product image
 * loaded with Glide, with a placeholder on error, plus the title, optional SKU text, price and
 * bought quantity.
 */
package com.quavifen.qiaoke.ui.homeModel.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.GoodsBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 商品列表
 */
public class ConfirmOrderAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public ConfirmOrderAdapter(List<GoodsBean> data) {
        super(R.layout.item_confirm_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        RoundedImageView imgs = helper.getView(R.id.riv_logo);

        Glide.with(mContext)
                .load(item.getImgs())
                .error(R.drawable.placeholder_goods)
                .into(imgs);
        helper.setText(R.id.tv_title,item.getCommodity_name());
        // Both branches set the visibility because rows are recycled; a row that last showed SKU
        // text would otherwise keep it for an item without one.
        if (!TextUtils.isEmpty(item.getSku_product_text())) {
            helper.setVisible(R.id.tv_sku_product_text,true);
            helper.setText(R.id.tv_sku_product_text,item.getSku_product_text());
        }else{
            helper.setVisible(R.id.tv_sku_product_text,false);
        }
        // The price is shown as given, and the quantity below gets an "x " prefix, so a buysum of
        // 3 reads "x 3".
        helper.setText(R.id.tv_price,item.getPrice());
        //商品数量
        helper.setText(R.id.tv_num,"x "+item.getBuysum());
    }
}
