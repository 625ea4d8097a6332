/*
 * Finds both buttons of PaySuccessActivity and routes their clicks to onViewClicked. The raw views
 * are kept so unbind can remove the listeners. unbind nulls the target reference and the
 * activity's two fields, then detaches both listeners. Calling unbind twice throws.
 */
package com.quavifen.qiaoke.ui.homeModel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Kept only so unbind can detach the click listeners; the activity's own fields are nulled
   * first.
   */
  private View tvPaySuccessOrderView;
  private View tvPaySuccessHomeView;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Binding searches from the window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_pay_success_order, "field 'tvPaySuccessOrder' and method 'onViewClicked'");
    target.tvPaySuccessOrder = Utils.castView(view, R.id.tv_pay_success_order, "field 'tvPaySuccessOrder'", TextView.class);
    tvPaySuccessOrderView = view;
    // Butter Knife's debouncing listener ignores repeat taps until the main thread re-enables it,
    // so a double tap cannot start OrderDetailActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so onViewClicked tells the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_success_home, "field 'tvPaySuccessHome' and method 'onViewClicked'");
    target.tvPaySuccessHome = Utils.castView(view, R.id.tv_pay_success_home, "field 'tvPaySuccessHome'", TextView.class);
    tvPaySuccessHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaySuccessOrder = null;
    target.tvPaySuccessHome = null;

    // The listeners capture the final target, so removing them keeps the views from holding the
    // activity.
    tvPaySuccessOrderView.setOnClickListener(null);
    tvPaySuccessOrderView = null;
    tvPaySuccessHomeView.setOnClickListener(null);
    tvPaySuccessHomeView = null;
  }
}
