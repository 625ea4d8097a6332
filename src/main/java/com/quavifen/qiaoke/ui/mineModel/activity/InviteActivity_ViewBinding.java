/*
 * Binds InviteActivity's amount text, four tappable texts and pager to their layout views by id.
 * Taps on the four texts all go to the single onViewClicked(View), which tells them apart by the
 * view's id. The four tappable views are also kept in fields, so that unbind can detach their
 * listeners. unbind may run only once, and it clears every bound field and held view.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Each held view exists only so that unbind can remove the listener set on it.
   */
  private View shareView;
  private View ruleView;
  private View friendView;
  private View rewardView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.tvInviteAmount = Utils.findRequiredViewAsType(source, R.id.tv_invite_amount, "field 'tvInviteAmount'", TextView.class);
    // A required lookup throws, naming the quoted field and method, if the id is absent from the
    // layout. So the screen fails when it opens rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.tv_invite_share, "field 'tvInviteShare' and method 'onViewClicked'");
    target.tvInviteShare = Utils.castView(view, R.id.tv_invite_share, "field 'tvInviteShare'", TextView.class);
    shareView = view;
    // The debouncing listener drops a repeated tap delivered before the first has been handled,
    // which limits double handling of rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_rule, "field 'tvInviteRule' and method 'onViewClicked'");
    target.tvInviteRule = Utils.castView(view, R.id.tv_invite_rule, "field 'tvInviteRule'", TextView.class);
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "field 'tvInviteFriend' and method 'onViewClicked'");
    target.tvInviteFriend = Utils.castView(view, R.id.tv_invite_friend, "field 'tvInviteFriend'", TextView.class);
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_reward, "field 'tvInviteReward' and method 'onViewClicked'");
    target.tvInviteReward = Utils.castView(view, R.id.tv_invite_reward, "field 'tvInviteReward'", TextView.class);
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager gets no listener here; InviteActivity adds its own page listener in bindView.
    target.invitePager = Utils.findRequiredViewAsType(source, R.id.invite_pager, "field 'invitePager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind fails here instead of clearing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteAmount = null;
    target.tvInviteShare = null;
    target.tvInviteRule = null;
    target.tvInviteFriend = null;
    target.tvInviteReward = null;
    target.invitePager = null;

    shareView.setOnClickListener(null);
    shareView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    rewardView.setOnClickListener(null);
    rewardView = null;
  }
}
