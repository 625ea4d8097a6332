/*
 * Binding class that ButterKnife looks up for AddAddressActivity. The constructor finds each
 * annotated view under the source view and casts it into the activity's fields. It routes clicks
 * on the area label, the default checkbox and the commit button to onViewClicked. The three
 * clickable views are kept so that unbind can remove their listeners after it nulls the fields; a
 * second unbind throws IllegalStateException.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.widget.edittext.ClearEditText;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View pccView;
  private View cbDefaultView;
  private View commitView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    // The findRequired methods throw if the id is missing from the layout or has another type, and
    // the message names the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pcc, "field 'tvPcc' and method 'onViewClicked'");
    target.tvPcc = Utils.castView(view, R.id.tv_pcc, "field 'tvPcc'", TextView.class);
    pccView = view;
    // DebouncingOnClickListener drops a repeat click that follows too quickly, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.cb_default, "field 'cbDefault' and method 'onViewClicked'");
    target.cbDefault = Utils.castView(view, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    cbDefaultView = view;
    // onViewClicked has no branch for this id, so a click only toggles the checkbox itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at once.
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvPcc = null;
    target.etAddress = null;
    target.cbDefault = null;
    target.tvCommit = null;

    pccView.setOnClickListener(null);
    pccView = null;
    cbDefaultView.setOnClickListener(null);
    cbDefaultView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
