/*
 * Binds ChangePersonalActivity's single text field. It looks the field up by id under the decor
 * view or a given root, and fails if the view is missing or is not an EditText. unbind clears the
 * field and throws if it is called a second time.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;

public class ChangePersonalActivity_ViewBinding implements Unbinder {
  private ChangePersonalActivity target;

  public ChangePersonalActivity_ViewBinding(ChangePersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePersonalActivity_ViewBinding(ChangePersonalActivity target, View source) {
    this.target = target;

    target.etText = Utils.findRequiredViewAsType(source, R.id.et, "field 'etText'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etText = null;

  }
}
