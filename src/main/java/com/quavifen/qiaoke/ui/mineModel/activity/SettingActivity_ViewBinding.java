/*
 * Connects SettingActivity's two action TextViews to its fields and routes their clicks to
 * onViewClicked; unbind clears both the fields and the listeners, and may run only once.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View changeAccountView;
  private View logoutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_change_account is missing; castView then throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_change_account, "field 'tvChangeAccount' and method 'onViewClicked'");
    target.tvChangeAccount = Utils.castView(view, R.id.tv_change_account, "field 'tvChangeAccount'", TextView.class);
    changeAccountView = view;
    // The debounce flag is shared across such listeners, so after quick taps on both rows only the
    // first runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangeAccount = null;
    target.tvLogout = null;

    // Listeners are detached after the fields are nulled so that no late click reaches the
    // activity.
    changeAccountView.setOnClickListener(null);
    changeAccountView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
