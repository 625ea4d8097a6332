/*
 * Binds MainActivity's views by id, routes clicks on the four tab labels to onViewClicked, and
 * undoes all of it in unbind. The constructor has to run before the activity uses those fields.
 * unbind may run only once, because a second call finds target already null and throws.
 */
package com.quavifen.qiaoke.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove each click listener after the target's fields are cleared.
   */
  private View tabHomeView;
  private View tabClassView;
  private View tabCartView;
  private View tabMineView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", ViewPager.class);
    target.tvMainCartNum = Utils.findRequiredViewAsType(source, R.id.tv_main_cart_num, "field 'tvMainCartNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'tvTabHome' and method 'onViewClicked'");
    target.tvTabHome = Utils.castView(view, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    tabHomeView = view;
    // Debouncing drops a click that arrives before the previous click's reset has run on the main
    // thread, so a double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_class, "field 'tvTabClass' and method 'onViewClicked'");
    target.tvTabClass = Utils.castView(view, R.id.tv_tab_class, "field 'tvTabClass'", TextView.class);
    tabClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_cart, "field 'tvTabCart' and method 'onViewClicked'");
    target.tvTabCart = Utils.castView(view, R.id.tv_tab_cart, "field 'tvTabCart'", TextView.class);
    tabCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_mine, "field 'tvTabMine' and method 'onViewClicked'");
    target.tvTabMine = Utils.castView(view, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
    tabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails the check above instead of touching null fields.
    this.target = null;

    target.mainPager = null;
    target.tvMainCartNum = null;
    target.tvTabHome = null;
    target.tvTabClass = null;
    target.tvTabCart = null;
    target.tvTabMine = null;

    // Removing the listeners releases the anonymous classes that hold the activity, so these views
    // no longer keep it reachable.
    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    tabClassView.setOnClickListener(null);
    tabClassView = null;
    tabCartView.setOnClickListener(null);
    tabCartView = null;
    tabMineView.setOnClickListener(null);
    tabMineView = null;
  }
}
