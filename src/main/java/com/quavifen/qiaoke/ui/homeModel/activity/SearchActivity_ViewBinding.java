/*
 * Wires SearchActivity's annotated fields to their layout views and routes taps on the cancel text
 * and the delete row to its onViewClicked, which tells them apart by view id. Each view is looked
 * up under the given source, which is the window's decor view by default, and a missing view or a
 * view of the wrong type fails the bind. unbind clears every field and detaches both click
 * listeners, and it may run only once.
 */
package com.quavifen.qiaoke.ui.homeModel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.widget.edittext.ClearEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View tvCancelView;
  private View llDeleteView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops further taps until the current click has been handled, so a
    // quick double tap does not finish the screen or clear the history twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.historyRecycle = Utils.findRequiredViewAsType(source, R.id.hestoryRecycle, "field 'historyRecycle'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.hotRecycle = Utils.findRequiredViewAsType(source, R.id.hotRecycle, "field 'hotRecycle'", RecyclerView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind again throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.llDelete = null;
    target.historyRecycle = null;
    target.llHistory = null;
    target.hotRecycle = null;
    target.llHot = null;
    target.llSearch = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
  }
}
