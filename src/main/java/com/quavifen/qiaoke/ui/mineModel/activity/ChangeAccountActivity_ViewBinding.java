/*
 * Binds ChangeAccountActivity's view fields to the views in its layout. Clicks on the two
 * send-code buttons and the commit button all go to onViewClicked, which tells them apart by id.
 * The constructor looks up every view by id under the given root and fails if one is missing or of
 * the wrong type. unbind later clears the fields and the listeners, and it can run only once.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.quavifen.qiaoke.R;

public class ChangeAccountActivity_ViewBinding implements Unbinder {
  private ChangeAccountActivity target;

  /**
   * Kept so that unbind can remove the click listeners set on these views.
   */
  private View btnOldCodeView;
  private View btnNewCodeView;
  private View btnCommitView;

  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target) {
    // With no explicit root, the window's decor view is searched, which contains the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAccountActivity_ViewBinding(final ChangeAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tvOldPhone'", TextView.class);
    target.etOldCode = Utils.findRequiredViewAsType(source, R.id.et_old_code, "field 'etOldCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnOldCode, "field 'btnOldCode' and method 'onViewClicked'");
    target.btnOldCode = Utils.castView(view, R.id.btnOldCode, "field 'btnOldCode'", SuperButton.class);
    btnOldCodeView = view;
    // The debouncing listener drops clicks that follow too quickly after the previous one, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etNewCode = Utils.findRequiredViewAsType(source, R.id.et_new_code, "field 'etNewCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNewCode, "field 'btnNewCode' and method 'onViewClicked'");
    target.btnNewCode = Utils.castView(view, R.id.btnNewCode, "field 'btnNewCode'", SuperButton.class);
    btnNewCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAccountChangeTip = Utils.findRequiredViewAsType(source, R.id.tv_account_change_tip, "field 'tvAccountChangeTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeAccountActivity target = this.target;
    // A second unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldPhone = null;
    target.etOldCode = null;
    target.btnOldCode = null;
    target.etNewPhone = null;
    target.etNewCode = null;
    target.btnNewCode = null;
    target.btnCommit = null;
    target.tvAccountChangeTip = null;

    // Removing the listeners keeps a late click from calling onViewClicked after the activity's
    // fields have been set to null.
    btnOldCodeView.setOnClickListener(null);
    btnOldCodeView = null;
    btnNewCodeView.setOnClickListener(null);
    btnNewCodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
