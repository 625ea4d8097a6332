/*
 * Connects OrderDetailActivity's fields to the views in its layout and sends the three
 * bottom-button clicks to onViewClicked. The constructor looks up each view by id. unbind later
 * clears those fields and removes the click listeners. A view that is missing or of the wrong type
 * makes the lookup fail.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so that a second unbind can be detected.
   */
  private OrderDetailActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewCancelPay;

  private View viewPay;

  private View viewReceiving;

  /**
   * With no source view given, lookups search the activity window's decor view.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent from the layout or the view is not the expected
    // type.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvCostFreight = Utils.findRequiredViewAsType(source, R.id.tv_cost_freight, "field 'tvCostFreight'", TextView.class);
    target.tvCouponSale = Utils.findRequiredViewAsType(source, R.id.tv_coupon_sale, "field 'tvCouponSale'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderLog = Utils.findRequiredViewAsType(source, R.id.tv_order_log, "field 'tvOrderLog'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel_pay, "field 'tvCancelPay' and method 'onViewClicked'");
    target.tvCancelPay = Utils.castView(view, R.id.tv_cancel_pay, "field 'tvCancelPay'", TextView.class);
    viewCancelPay = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives while an earlier click
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receiving, "field 'tvReceiving' and method 'onViewClicked'");
    target.tvReceiving = Utils.castView(view, R.id.tv_receiving, "field 'tvReceiving'", TextView.class);
    viewReceiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvServiceTime = null;
    target.mRecycler = null;
    target.tvGoodsAmount = null;
    target.tvCostFreight = null;
    target.tvCouponSale = null;
    target.tvOrderAmount = null;
    target.tvOrderLog = null;
    target.tvCancelPay = null;
    target.tvPay = null;
    target.tvReceiving = null;
    target.llBtn = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewCancelPay.setOnClickListener(null);
    viewCancelPay = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewReceiving.setOnClickListener(null);
    viewReceiving = null;
  }
}
