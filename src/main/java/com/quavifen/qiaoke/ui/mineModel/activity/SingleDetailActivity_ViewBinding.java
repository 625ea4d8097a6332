/*
 * Connects SingleDetailActivity's layout to its fields and its click handler. The constructor
 * looks up each bound view by id under the source view, stores it in the activity's field and
 * routes clicks on tv_btn to onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listener.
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

public class SingleDetailActivity_ViewBinding implements Unbinder {
  private SingleDetailActivity target;

  private View tvBtnView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist in the
   * activity's content.
   */
  public SingleDetailActivity_ViewBinding(SingleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleDetailActivity_ViewBinding(final SingleDetailActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, and names the field in the message.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderLog = Utils.findRequiredViewAsType(source, R.id.tv_order_log, "field 'tvOrderLog'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    // Kept separately because unbind clears target.tvBtn but still needs the view to remove its
    // listener.
    tvBtnView = view;
    // The debouncing listener drops further taps until the current click has been dispatched, then
    // forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SingleDetailActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above catches any later call.
    this.target = null;

    target.tvTips = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvServiceTime = null;
    target.mRecycler = null;
    target.tvOrderAmount = null;
    target.tvOrderLog = null;
    target.tvBtn = null;
    target.llBtn = null;

    // Detaching the listener stops clicks from reaching the activity after unbinding.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
