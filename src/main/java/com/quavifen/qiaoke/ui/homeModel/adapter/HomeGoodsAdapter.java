/*
 * Binds each HomeBean.Special section to a row holding a title image and a horizontal product
 * strip. Every bind configures the strip's nested RecyclerView and gives it a fresh
 * HomeGoodsChildAdapter over the section's info_list, so the strip always matches the section
 * bound to that row.
 */
package com.quavifen.qiaoke.ui.homeModel.adapter;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.HomeBean;
import com.quavifen.qiaoke.widget.HomeGoodsItemOffsetDecoration;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 商品列表
 */
public class HomeGoodsAdapter extends BaseQuickAdapter<HomeBean.Special, BaseViewHolder> {
    /**
     * Refers to the child adapter created by the most recent bind; each convert call replaces it.
     */
    HomeGoodsChildAdapter childAdapter;
    public HomeGoodsAdapter(List<HomeBean.Special> data) {
        super(R.layout.item_home_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.Special item) {
        RecyclerView mRecycle=helper.getView(R.id.mRecycle);
        RoundedImageView imgs = helper.getView(R.id.iv_img);

        Glide.with(mContext)
                .load(item.getTitle_img())
                .error(R.drawable.placeholder_goods)
                .into(imgs);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setHasFixedSize(true);
        mRecycle.setNestedScrollingEnabled(false);
        mRecycle.setFocusableInTouchMode(false);

        int mItemSpace = mContext.getResources().getDimensionPixelSize(R.dimen.dp_2);
        // The holder is reused across binds, so the spacing decoration is added only when none is
        // attached yet. Adding it on every bind would stack the offsets, so two binds would give
        // twice the dp_2 gap.
        if (mRecycle.getItemDecorationCount() == 0) {
            mRecycle.addItemDecoration(new HomeGoodsItemOffsetDecoration(mItemSpace));
        }
        mRecycle.setItemAnimator(new DefaultItemAnimator());
        childAdapter = new HomeGoodsChildAdapter(item.getInfo_list());
        mRecycle.setAdapter(childAdapter);
    }
}
