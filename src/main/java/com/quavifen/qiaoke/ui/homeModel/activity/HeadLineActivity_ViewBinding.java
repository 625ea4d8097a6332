/*
 * Binds HeadLineActivity's list and refresh layout. Both are found by id, and Butter Knife throws
 * if either is missing or has the wrong type. unbind sets both fields to null and marks the
 * binding cleared.
 */
package com.quavifen.qiaoke.ui.homeModel.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeadLineActivity_ViewBinding implements Unbinder {
  private HeadLineActivity target;

  public HeadLineActivity_ViewBinding(HeadLineActivity target) {
    // Uses the decor view as the root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HeadLineActivity_ViewBinding(HeadLineActivity target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HeadLineActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mRefreshLayout = null;
  }
}
