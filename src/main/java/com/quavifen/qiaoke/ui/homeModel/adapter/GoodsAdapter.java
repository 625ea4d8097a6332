/*
 * Binds each GoodsBean in a product list to a row with its image, name, price and, in the tv_num
 * view, its sold count; a failed image load shows the goods placeholder.
 */
package com.quavifen.qiaoke.ui.homeModel.adapter;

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
public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsAdapter(List<GoodsBean> data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        RoundedImageView imgs = helper.getView(R.id.riv_logo);

        Glide.with(mContext)
                .load(item.getImgs())
                .error(R.drawable.placeholder_goods)
                .into(imgs);
        helper.setText(R.id.tv_title,item.getCommodity_name());
        // Here tv_num holds the sales count, while the order confirmation row uses the same id for
        // the bought quantity.
        helper.setText(R.id.tv_price,item.getPrice());
        //销量
        helper.setText(R.id.tv_num,item.getSold());
    }
}
