/*
 * Connects OrderActivity's pager and five tab TextViews to its fields by view id, and routes a
 * click on any tab to onViewClicked. Each tab view is also kept in a field of its own so that
 * unbind can remove its click listener. unbind clears the activity's fields and these references,
 * and it may run only once.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Kept only so that unbind can detach the listeners after the activity's own fields are nulled.
   */
  private View tvOrderTabAllView;
  private View tvOrderTabPayView;
  private View tvOrderTabSendView;
  private View tvOrderTabReceiveView;
  private View tvOrderTabDoneView;

  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if order_pager is missing or is not a ViewPager.
    target.orderPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'orderPager'", ViewPager.class);
    // findRequiredView throws when the id is absent; the text names both the field and the click
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_order_tab_all, "field 'tvOrderTabAll' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored.
    target.tvOrderTabAll = Utils.castView(view, R.id.tv_order_tab_all, "field 'tvOrderTabAll'", TextView.class);
    tvOrderTabAllView = view;
    // DebouncingOnClickListener drops a click that comes before its posted re-enable has run, and
    // every such listener shares that flag, so two quick taps on different tabs move the pager
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, and onViewClicked matches it against its tab list.
        target.onViewClicked(p0);
      }
    });
    // The pay, send, receive and done tabs below follow the same lookup, cast, keep and listener
    // steps.
    view = Utils.findRequiredView(source, R.id.tv_order_tab_pay, "field 'tvOrderTabPay' and method 'onViewClicked'");
    target.tvOrderTabPay = Utils.castView(view, R.id.tv_order_tab_pay, "field 'tvOrderTabPay'", TextView.class);
    tvOrderTabPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_tab_send, "field 'tvOrderTabSend' and method 'onViewClicked'");
    target.tvOrderTabSend = Utils.castView(view, R.id.tv_order_tab_send, "field 'tvOrderTabSend'", TextView.class);
    tvOrderTabSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_tab_receive, "field 'tvOrderTabReceive' and method 'onViewClicked'");
    target.tvOrderTabReceive = Utils.castView(view, R.id.tv_order_tab_receive, "field 'tvOrderTabReceive'", TextView.class);
    tvOrderTabReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_tab_done, "field 'tvOrderTabDone' and method 'onViewClicked'");
    target.tvOrderTabDone = Utils.castView(view, R.id.tv_order_tab_done, "field 'tvOrderTabDone'", TextView.class);
    tvOrderTabDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderPager = null;
    target.tvOrderTabAll = null;
    target.tvOrderTabPay = null;
    target.tvOrderTabSend = null;
    target.tvOrderTabReceive = null;
    target.tvOrderTabDone = null;

    // Listeners are removed so the views stop calling into an activity whose fields are now null.
    tvOrderTabAllView.setOnClickListener(null);
    tvOrderTabAllView = null;
    tvOrderTabPayView.setOnClickListener(null);
    tvOrderTabPayView = null;
    tvOrderTabSendView.setOnClickListener(null);
    tvOrderTabSendView = null;
    tvOrderTabReceiveView.setOnClickListener(null);
    tvOrderTabReceiveView = null;
    tvOrderTabDoneView.setOnClickListener(null);
    tvOrderTabDoneView = null;
  }
}
