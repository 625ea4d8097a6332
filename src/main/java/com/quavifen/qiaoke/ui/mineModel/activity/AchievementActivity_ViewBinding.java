/*
 * Finds AchievementActivity's five views by id in the source view and assigns them to its fields;
 * no click listeners are attached. unbind() sets those fields to null, and a second call throws
 * IllegalStateException.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AchievementActivity_ViewBinding implements Unbinder {
  private AchievementActivity target;

  public AchievementActivity_ViewBinding(AchievementActivity target) {
    // The window's decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AchievementActivity_ViewBinding(AchievementActivity target, View source) {
    this.target = target;

    target.tvAchievementAmount = Utils.findRequiredViewAsType(source, R.id.tv_achievement_amount, "field 'tvAchievementAmount'", TextView.class);
    target.tvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvYearMonth'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AchievementActivity target = this.target;
    // target is cleared below, so this detects a repeated unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvAchievementAmount = null;
    target.tvYearMonth = null;
    target.tvTime = null;
    target.mRecycler = null;
    target.mRefreshLayout = null;
  }
}
