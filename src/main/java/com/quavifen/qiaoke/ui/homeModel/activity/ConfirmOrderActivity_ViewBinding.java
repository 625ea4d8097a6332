/*
 * Connects a ConfirmOrderActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's field. Clicks on the address row, the empty-address text, the
 * send-time row, the coupon row and the commit-order button all go to the activity's single
 * onViewClicked(View), which receives the clicked view. Those five clickable views are also kept
 * in the view7f... fields so unbind can detach their listeners later. Construction must happen
 * once the activity's layout is in place, and unbind may run only once per binding.
 */
package com.quavifen.qiaoke.ui.homeModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Holds the ll_address view only so unbind can remove its click listener; the other view7f...
   * fields do the same for their own views.
   */
  private View view7f080144;

  private View view7f08028d;

  private View view7f08017e;

  private View view7f080154;

  private View view7f08029f;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's current content.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an exception that uses the description string naming the
    // field when the id is missing, and the AsType form also fails when the view is not the
    // declared class, so renaming or retyping a view in the layout breaks here at startup rather
    // than later.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Clickable views are fetched as a plain View first, so the same reference can be cast into
    // the field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view7f080144 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_empty, "field 'tvAddressEmpty' and method 'onViewClicked'");
    target.tvAddressEmpty = Utils.castView(view, R.id.tv_address_empty, "field 'tvAddressEmpty'", TextView.class);
    view7f08028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_send_time, "field 'llSendTime' and method 'onViewClicked'");
    target.llSendTime = Utils.castView(view, R.id.ll_send_time, "field 'llSendTime'", LinearLayout.class);
    view7f08017e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.tvBuysumTotal = Utils.findRequiredViewAsType(source, R.id.tv_buysum_total, "field 'tvBuysumTotal'", TextView.class);
    target.tvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'tvProductAmount'", TextView.class);
    target.tvFreightAmount = Utils.findRequiredViewAsType(source, R.id.tv_freight_amount, "field 'tvFreightAmount'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    view7f080154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvShopStatusText = Utils.findRequiredViewAsType(source, R.id.tv_shop_status_text, "field 'tvShopStatusText'", TextView.class);
    // vLine is bound as a plain View with no cast, so any view class under that id is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_order, "field 'tvCommitOrder' and method 'onViewClicked'");
    target.tvCommitOrder = Utils.castView(view, R.id.tv_commit_order, "field 'tvCommitOrder'", TextView.class);
    view7f08029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and any activity code that runs later and
    // touches them must check for null first.
    target.tvAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llAddress = null;
    target.tvAddressEmpty = null;
    target.tvSendTime = null;
    target.llSendTime = null;
    target.mRecycler = null;
    target.tvBuysumTotal = null;
    target.tvProductAmount = null;
    target.tvFreightAmount = null;
    target.tvCouponNum = null;
    target.llCoupon = null;
    target.etRemark = null;
    target.scrollView = null;
    target.tvShopStatusText = null;
    target.vLine = null;
    target.tvPayAmount = null;
    target.tvCommitOrder = null;
    target.llBottom = null;
    target.tvCouponPrice = null;

    // Listeners are removed through the stored views because the activity fields were just
    // cleared. Each anonymous listener holds the activity, so leaving one attached would keep the
    // activity reachable from its view.
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
    view7f08028d.setOnClickListener(null);
    view7f08028d = null;
    view7f08017e.setOnClickListener(null);
    view7f08017e = null;
    view7f080154.setOnClickListener(null);
    view7f080154 = null;
    view7f08029f.setOnClickListener(null);
    view7f08029f = null;
  }
}
