/*
 * Connects a GoodsActivity to its layout: each required view is found by id under the given root
 * and stored in the activity's field. The default text, the sales row, the price row and the
 * filter row all forward clicks to onViewClicked, which picks the action by view id. These four
 * clickable views are also kept in the view7f... fields so unbind can detach their listeners.
 * unbind clears every field and listener and may run only once.
 */
package com.quavifen.qiaoke.ui.homeModel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared by unbind so a repeated call can be detected.
   */
  private GoodsActivity target;

  private View view7f0802aa;

  private View view7f08017a;

  private View view7f08016f;

  private View view7f08017b;

  /**
   * Searches the window's decor view, so the activity's layout must already be set when this runs.
   */
  public GoodsActivity_ViewBinding(GoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong class, fails here with an exception naming the field,
    // so layout changes surface at binding time.
    view = Utils.findRequiredView(source, R.id.tv_default, "field 'tvDefault' and method 'onViewClicked'");
    target.tvDefault = Utils.castView(view, R.id.tv_default, "field 'tvDefault'", TextView.class);
    view7f0802aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSale = Utils.findRequiredViewAsType(source, R.id.iv_sale, "field 'ivSale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sale, "field 'llSale' and method 'onViewClicked'");
    target.llSale = Utils.castView(view, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    view7f08017a = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a fast
    // double tap does not flip the sales order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view7f08016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screen, "field 'llScreen' and method 'onViewClicked'");
    target.llScreen = Utils.castView(view, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    view7f08017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are fetched and cast in one step, with no reference kept for
    // unbind.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsActivity target = this.target;
    // Throws on a second call because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why its refresh and load-more
    // callbacks check mRefreshLayout before use.
    target.tvDefault = null;
    target.ivSale = null;
    target.llSale = null;
    target.ivPrice = null;
    target.llPrice = null;
    target.llScreen = null;
    target.mRecycle = null;
    target.mRefreshLayout = null;
    target.tvSale = null;
    target.tvPrice = null;
    target.llLine = null;
    target.tvScreen = null;

    // Listeners are removed through the kept references, since the activity fields have already
    // been cleared.
    view7f0802aa.setOnClickListener(null);
    view7f0802aa = null;
    view7f08017a.setOnClickListener(null);
    view7f08017a = null;
    view7f08016f.setOnClickListener(null);
    view7f08016f = null;
    view7f08017b.setOnClickListener(null);
    view7f08017b = null;
  }
}
