/*
 * Shows the invitation screen: a reward amount plus share and rule actions, filled from
 * TextTipsComm.text, above a two-page ViewPager. The pager holds FriendFragment and
 * InviteFragment, with a text tab for each. bindView first sends a logged-out user to
 * LoginActivity and closes the screen, and only then builds the pager and its listeners. A tab tap
 * moves the pager, and when the page actually changes, the page listener recolors the tabs and
 * calls change() on the page now shown.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.quavifen.qiaoke.App;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.constants.TextTipsComm;
import com.quavifen.qiaoke.ui.mineModel.fragment.FriendFragment;
import com.quavifen.qiaoke.ui.mineModel.fragment.InviteFragment;
import com.quavifen.qiaoke.ui.user.LoginActivity;
import com.quavifen.qiaoke.util.share.WeChatShare;
import com.quavifen.qiaoke.widget.popup.RuleInfoPupopView;

import java.util.Arrays;
import java.util.List;

/**
 * 邀请好友：推广奖励、活动规则、分享，以及我的好友 / 奖金明细两个标签
 */
public class InviteActivity extends BaseActivity {
    @BindView(R.id.tv_invite_amount)
    TextView tvInviteAmount;
    @BindView(R.id.tv_invite_share)
    TextView tvInviteShare;
    @BindView(R.id.tv_invite_rule)
    TextView tvInviteRule;
    @BindView(R.id.tv_invite_friend)
    TextView tvInviteFriend;
    @BindView(R.id.tv_invite_reward)
    TextView tvInviteReward;
    @BindView(R.id.invite_pager)
    ViewPager invitePager;

    /**
     * Tab views in page order: index 0 is the friend tab and index 1 the reward tab, matching the
     * order of the fragments list.
     */
    private List<TextView> tabs;
    private FriendFragment friendFragment;
    private InviteFragment inviteFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * The pages own their presenters.
     */
    @Override
    protected void createPresenter() {
    }

    @Override
    protected void bindView() {
        // The home banner opens this screen without checking the login.
        if (!App.getInstance().isLogin()) {
            startActivity(LoginActivity.class);
            finish();
            // Returning here leaves the pager and tabs unset, so setTabSelected is never reached
            // on this path.
            return;
        }
        setTitle("邀请好友");
        String amount = TextTipsComm.text.getInvitation_amount();
        // With no amount in TextTipsComm, the text from the layout stays as it is.
        if (!TextUtils.isEmpty(amount)) {
            tvInviteAmount.setText("推广奖励 " + amount);
        }
        tabs = Arrays.asList(tvInviteFriend, tvInviteReward);
        friendFragment = (FriendFragment) FriendFragment.newInstance();
        inviteFragment = (InviteFragment) InviteFragment.newInstance();
        final List<Fragment> fragments = Arrays.asList(friendFragment, inviteFragment);
        // getItem returns the two instances built above, and the page listener calls change() on
        // those same instances.
        invitePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        invitePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
                // Each page reloads from its first page when shown again.
                if (position == 0) {
                    friendFragment.change();
                } else {
                    inviteFragment.change();
                }
            }
        });
        // onPageSelected does not fire for the page shown at start, so the first tab is colored
        // here by hand.
        setTabSelected(0);
    }

    /**
     * Gives the tab at position color_417CE1 and every other tab color_666666. For position 1, the
     * reward tab gets color_417CE1 and the friend tab color_666666.
     */
    private void setTabSelected(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(ContextCompat.getColor(this, i == position ? R.color.color_417CE1 : R.color.color_666666));
        }
    }

    @OnClick({R.id.tv_invite_share, R.id.tv_invite_rule, R.id.tv_invite_friend, R.id.tv_invite_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_share://邀请
                // All share fields are read from TextTipsComm.text at tap time, so the dialog uses
                // whatever values are set when the button is pressed.
                WeChatShare.showShareDialog(mContext, "邀请好友", TextTipsComm.text.getInvitation_share_title(),
                        TextTipsComm.text.getInvitation_share_note(), TextTipsComm.text.getInvitation_share_img(),
                        TextTipsComm.text.getInvitation_share_url());
                break;
            case R.id.tv_invite_rule://活动规则
                String note = TextTipsComm.text.getInvitation_note();
                new XPopup.Builder(this)
                        .asCustom(new RuleInfoPupopView(this, note == null ? "" : note))
                        .show();
                break;
            case R.id.tv_invite_friend:
                // Selecting the page already shown does not fire onPageSelected, so tapping the
                // current tab neither recolors nor reloads it.
                invitePager.setCurrentItem(0);
                break;
            case R.id.tv_invite_reward:
                invitePager.setCurrentItem(1);
                break;
        }
    }
}
