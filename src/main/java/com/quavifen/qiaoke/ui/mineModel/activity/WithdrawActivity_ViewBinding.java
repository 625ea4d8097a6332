/*
 * Binds WithdrawActivity's views. The constructor looks up each view by id in source, and Utils
 * throws if a view is missing or has the wrong type. Each view is stored in the activity's
 * package-visible field, and the three clickable views are wired to onViewClicked through
 * debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private WithdrawActivity target;

  /**
   * Each of these three fields holds one clickable view so that unbind can detach its listener.
   */
  private View view7f08017d;

  private View view7f08028e;

  private View view7f080310;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches the window's decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.tvBankEmpty = Utils.findRequiredViewAsType(source, R.id.tv_bank_empty, "field 'tvBankEmpty'", TextView.class);
    // Found untyped for the listener and then cast for the field; the description string names
    // both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_select_bank, "field 'llSelectBank' and method 'onViewClicked'");
    target.llSelectBank = Utils.castView(view, R.id.ll_select_bank, "field 'llSelectBank'", LinearLayout.class);
    view7f08017d = view;
    // The ButterKnife debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view7f08028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    view7f080310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvBankNo = null;
    target.llBank = null;
    target.tvBankEmpty = null;
    target.llSelectBank = null;
    target.tvAll = null;
    target.tvBalance = null;
    target.tvWithdraw = null;
    target.tvTips = null;
    target.etMoney = null;

    // Removing the listeners stops the views from holding the old target through the anonymous
    // classes.
    view7f08017d.setOnClickListener(null);
    view7f08017d = null;
    view7f08028e.setOnClickListener(null);
    view7f08028e = null;
    view7f080310.setOnClickListener(null);
    view7f080310 = null;
  }
}
