/*
 * Binds FeedBackActivity's input and submit button by id and sends submit taps to onViewClicked().
 * unbind, allowed only once, clears both fields and removes the listener it added.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View submitView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_submit, "field 'tvFeedbackSubmit' and method 'onViewClicked'");
    target.tvFeedbackSubmit = Utils.castView(view, R.id.tv_feedback_submit, "field 'tvFeedbackSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // which limits duplicate submits from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind fails here instead of clearing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;
    target.tvFeedbackSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
