/*
 * Fills promotion rows from a GoodsBean. Each row shows the image, name, sold count, current
 * price, and the original price with "¥" in front and struck through. Taps are handled on the
 * ll_go view only. A tap opens GoodsDetailActivity with the commodity id, and mContext is cast to
 * BaseActivity to start it.
 */
package com.quavifen.qiaoke.ui.homeModel.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

public class PromotionAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public PromotionAdapter(List<GoodsBean> data) {
        super(R.layout.item_promotion, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean item) {

        RoundedImageView img = helper.getView(R.id.imgs);
        LinearLayout go = helper.getView(R.id.ll_go);
        TextView priceTV = helper.getView(R.id.tv_elide_price);
        // A failed image load falls back to the placeholder_goods drawable.
        Glide.with(mContext)
                .load(item.getImgs())
                .error(R.drawable.placeholder_goods)
                .into(img);
        helper.setText(R.id.tv_name, item.getCommodity_name());
        helper.setText(R.id.tv_sold, item.getSold());
        helper.setText(R.id.tv_price, item.getPrice());
        // Example: an elide price of "59.00" is shown as "¥59.00".
        priceTV.setText("¥" + item.getElide_price());
        // setFlags replaces the paint's whole flag set, so anti-aliasing is included along with
        // strike-through. It runs on every bind, so every recycled row keeps the strike.
        priceTV.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // A fresh listener is set on every bind and replaces the previous one, so a recycled row
        // always opens the goods it is showing now.
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only the commodity id travels in the Bundle to the detail screen.
                bundle.putString("commodity_id", item.getCommodity_id());
                ((BaseActivity) mContext).startActivity(GoodsDetailActivity.class, bundle);
            }
        });
    }
}
