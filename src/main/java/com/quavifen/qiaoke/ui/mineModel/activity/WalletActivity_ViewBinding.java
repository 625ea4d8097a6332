/*
 * Connects WalletActivity's layout to its fields and its withdraw click. The constructor finds
 * each view by id under the source, stores it on the activity and routes tv_withdraw clicks
 * through a debouncing listener to onViewClicked. unbind clears those fields and detaches the
 * listener, and a second unbind throws.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View tvWithdrawView;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches from the window's decor view, so every bound id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, naming the field.
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    // Kept so unbind can remove the listener after target.tvWithdraw has been cleared.
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Throws unless a SmartRefreshLayout with this id is present.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletBalance = null;
    target.mRecycler = null;
    target.tvWithdraw = null;
    target.mRefreshLayout = null;

    // Detaching the listener stops withdraw taps from reaching the activity after unbinding.
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
