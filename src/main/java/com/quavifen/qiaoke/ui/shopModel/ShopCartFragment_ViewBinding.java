/*
 * Binds the fragment's views from an inflated layout, routes clicks on five of them to
 * onViewClicked, and undoes both in unbind. The constructor looks up each id in source, casts the
 * view to the field's type and assigns it to the fragment. It also keeps its own reference to each
 * clickable view so that unbind can detach the listeners later. unbind can run only once per
 * binding: it clears the fragment's fields and the listeners, and a second call throws.
 */
package com.quavifen.qiaoke.ui.shopModel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a repeated call.
   */
  private ShopCartFragment target;

  /**
   * Held only so that unbind can remove the click listeners these views were given.
   */
  private View tvEditView;
  private View cbSelectAllView;
  private View tvSettlementView;
  private View tvDeleteView;
  private View tvClearView;

  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.rvBuyCar = Utils.findRequiredViewAsType(source, R.id.rv_buy_car, "field 'rvBuyCar'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onViewClicked'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onViewClicked'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    tvSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLikeGoods = Utils.findRequiredViewAsType(source, R.id.rv_like_goods, "field 'rvLikeGoods'", RecyclerView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopCartFragment target = this.target;
    // Because target is nulled right after this check, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the fragment object outlive the layout without keeping its
    // views reachable.
    target.tvEdit = null;
    target.rvTitle = null;
    target.rvBuyCar = null;
    target.refreshLayout = null;
    target.cbSelectAll = null;
    target.tvPriceTotal = null;
    target.tvSettlement = null;
    target.llItem = null;
    target.tvDelete = null;
    target.bottom = null;
    target.tvClear = null;
    target.rvLikeGoods = null;
    target.llPrice = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // listeners.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
