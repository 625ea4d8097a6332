/*
 * Binds each coupon the order can use to one row of item_order_coupon, showing its type,
 * condition, validity and discount. Taps on the row's tv_submit button go to the item-child click
 * listener that the popup sets.
 */
package com.quavifen.qiaoke.widget.popup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.CouponBean;

import java.util.List;

/**
 * @Description : 确认订单选择优惠券
 */
public class ConfirmOrderCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    public ConfirmOrderCouponAdapter(List<CouponBean> list) {
        super(R.layout.item_order_coupon, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tv_type, item.getTypes_name());
        helper.setText(R.id.tv_cond_name, item.getCond_name());
        helper.setText(R.id.tv_validity, item.getValidity());
        helper.setText(R.id.tv_decrease, item.getDecrease());
        helper.addOnClickListener(R.id.tv_submit);
    }
}
