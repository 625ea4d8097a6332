/*
 * Binds each GoodsBean in a home-page product strip to a card with its image, name and price, and
 * makes the whole card open GoodsDetailActivity with the item's commodity_id.
 */
package com.quavifen.qiaoke.ui.homeModel.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.GoodsBean;
import com.quavifen.qiaoke.ui.homeModel.activity.GoodsDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 商品列表
 */
public class HomeGoodsChildAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public HomeGoodsChildAdapter(List<GoodsBean> data) {
        super(R.layout.item_home_goods_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        RoundedImageView imgs = helper.getView(R.id.imgs);
        TextView name = helper.getView(R.id.tv_name);
        TextView price = helper.getView(R.id.tv_price);

        Glide.with(mContext)
                .load(item.getImgs())
                .error(R.drawable.placeholder_goods)
                .into(imgs);

        name.setText(item.getCommodity_name());
        price.setText(item.getPrice());
        // The listener is set on every bind and replaces the previous one, so a recycled card
        // opens the item it now shows rather than the one it held before. The cast requires the
        // adapter's context to be a BaseActivity, whose startActivity takes the target class and
        // an extras bundle.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("commodity_id",item.getCommodity_id());
                ((BaseActivity) mContext).startActivity(GoodsDetailActivity.class,bundle);
            }
        });
    }
}
