/*
 * Binds each GoodsBean in the home promotion list to a tile that shows only its image and price;
 * an image that fails to load is replaced by the goods placeholder.
 */
package com.quavifen.qiaoke.ui.homeModel.adapter;

import android.widget.TextView;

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
public class HomePromotionAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public HomePromotionAdapter(List<GoodsBean> data) {
        super(R.layout.item_home_promotion, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        RoundedImageView imgs = helper.getView(R.id.imgs);
        TextView price = helper.getView(R.id.tv_price);

        Glide.with(mContext)
                .load(item.getImgs())
                .error(R.drawable.placeholder_goods)
                .into(imgs);

        // The tile shows no name or sales count, only the price text as the bean provides it.
        price.setText(item.getPrice());
    }
}
