package com.quavifen.qiaoke.ui.homeModel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;

import java.util.List;

/**
 * The goods detail's coupon tags (GoodsDetailBean.coupon_tab), one small label each in the
 * horizontal discounts row. Taps go to the row itself (GoodsDetailActivity.onRvTouch).
 */
public class GoodsDetailCouponTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodsDetailCouponTabAdapter(List<String> data) {
        super(R.layout.item_goods_detail_coupon_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_coupon_tab, item);
    }
}
