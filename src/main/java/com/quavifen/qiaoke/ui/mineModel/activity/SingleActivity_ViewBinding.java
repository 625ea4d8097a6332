/*
 * Connects SingleActivity's pager and four tab TextViews to its fields by view id and sends tab
 * clicks to onViewClicked. Each tab view is kept so that unbind can detach its listener; unbind
 * nulls everything and may run only once.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;

public class SingleActivity_ViewBinding implements Unbinder {
  private SingleActivity target;

  /**
   * References kept only for unbind.
   */
  private View waitView;
  private View sendView;
  private View receiveView;
  private View doneView;

  public SingleActivity_ViewBinding(SingleActivity target) {
    // Lookups use the window's decor view as their root, which needs the layout already set.
    this(target, target.getWindow().getDecorView());
  }

  public SingleActivity_ViewBinding(final SingleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if single_pager is missing or is not a ViewPager.
    target.singlePager = Utils.findRequiredViewAsType(source, R.id.single_pager, "field 'singlePager'", ViewPager.class);
    // findRequiredView throws when tv_single_wait is absent; castView then checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_single_wait, "field 'tvSingleWait' and method 'onViewClicked'");
    target.tvSingleWait = Utils.castView(view, R.id.tv_single_wait, "field 'tvSingleWait'", TextView.class);
    waitView = view;
    // The debounce flag is shared, so a second tab tap before the posted re-enable runs is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on as it is, for indexOf in the activity's tab list.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_send, "field 'tvSingleSend' and method 'onViewClicked'");
    target.tvSingleSend = Utils.castView(view, R.id.tv_single_send, "field 'tvSingleSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_receive, "field 'tvSingleReceive' and method 'onViewClicked'");
    target.tvSingleReceive = Utils.castView(view, R.id.tv_single_receive, "field 'tvSingleReceive'", TextView.class);
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_done, "field 'tvSingleDone' and method 'onViewClicked'");
    target.tvSingleDone = Utils.castView(view, R.id.tv_single_done, "field 'tvSingleDone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singlePager = null;
    target.tvSingleWait = null;
    target.tvSingleSend = null;
    target.tvSingleReceive = null;
    target.tvSingleDone = null;

    // Listeners are detached last, after the activity's fields are nulled.
    waitView.setOnClickListener(null);
    waitView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
