/*
 * Binds coupons into item_coupon_list, setting four text fields and registering tv_for as a child
 * view. Taps on it go to the list's item-child click listener, not to the whole row.
 */
package com.quavifen.qiaoke.ui.mineModel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public CouponAdapter(List<CouponBean> data) {
        super(R.layout.item_coupon_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponBean couponBean) {
        baseViewHolder.setText(R.id.tv_decrease,couponBean.getDecrease());
        baseViewHolder.setText(R.id.tv_cond_name,couponBean.getCond_name());
        baseViewHolder.setText(R.id.tv_type,couponBean.getType());
        baseViewHolder.setText(R.id.tv_validity,couponBean.getValidity());
        baseViewHolder.addOnClickListener(R.id.tv_for);
    }
}
