/*
 * Binds each coupon to a row of item_coupon showing its discount, condition and validity. The
 * bean's flag shows either the state icon or the tv_get button, never both. Taps on tv_get go to
 * the item-child click listener.
 */
package com.quavifen.qiaoke.widget.popup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.CouponBean;

import java.util.List;

public class GoodsDetailCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    public GoodsDetailCouponAdapter(List<CouponBean> list) {
        super(R.layout.item_coupon, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tv_price, item.getDecrease());
        helper.setText(R.id.tv_cond_name, item.getCond_name());
        helper.setText(R.id.tv_validity, item.getValidity());
        helper.setVisible(R.id.iv_state, item.isFlag());
        helper.setVisible(R.id.tv_get, !item.isFlag());
        helper.addOnClickListener(R.id.tv_get);
    }
}
