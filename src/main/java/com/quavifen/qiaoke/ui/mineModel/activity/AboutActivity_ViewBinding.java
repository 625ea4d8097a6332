/*
 * Connects AboutActivity to its layout. The constructor finds each required view by id in the
 * source view and stores it in the activity's fields. Each of the four clickable rows gets a
 * DebouncingOnClickListener that forwards to onViewClicked, and each row is also kept in a private
 * field. unbind() nulls the activity fields and removes those listeners; a second call throws
 * IllegalStateException.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * The clickable rows are kept here so unbind can detach their listeners after the activity's own
   * fields have been set to null.
   */
  private View rankView;
 private  View agreementView;
 private  View privacyView;
  private View updataView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // By default views are searched in the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or of another type, and the description
    // string names the field in the message.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rank, "field 'llRank' and method 'onViewClicked'");
    target.llRank = Utils.castView(view, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    rankView=view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // handled, which prevents duplicate screens from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'llAgreement' and method 'onViewClicked'");
    target.llAgreement = Utils.castView(view, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    agreementView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
    target.llPrivacy = Utils.castView(view, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    privacyView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The update-status text is bound as a field only, with no click listener.
    target.tvUpdataStatus = Utils.findRequiredViewAsType(source, R.id.tv_updata_status, "field 'tvUpdataStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_updata, "field 'llUpdata' and method 'onViewClicked'");
    target.llUpdata = Utils.castView(view, R.id.ll_updata, "field 'llUpdata'", LinearLayout.class);
    updataView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Guards against a second unbind, because target is set to null below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvVersion = null;
    target.llRank = null;
    target.llAgreement = null;
    target.llPrivacy = null;
    target.tvUpdataStatus = null;
    target.llUpdata = null;

    // Detaches each row's listener so the rows stop referring to the activity through the
    // anonymous listener.
    rankView.setOnClickListener(null);
    rankView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    updataView.setOnClickListener(null);
    updataView = null;
  }
}
