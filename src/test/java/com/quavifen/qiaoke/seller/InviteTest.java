/*
 * Invite tests. Friends are registered through the client using the buyer's mobile as the invite
 * code. From the Mine tab, the tests check the reward text, the rules popup, and a share popup
 * that fails without WeChat. They also check the friend and bonus lists, which need a second page
 * to reach the oldest friend. Opened from the Home banner, the invite screen sends a logged-out
 * user to log in. A seller with no invites sees the empty texts of both lists.
 */
package com.quavifen.qiaoke.seller;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.BasePopupView;
import com.quavifen.qiaoke.AppTestCase;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.constants.TextTipsComm;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.InviteActivity;
import com.quavifen.qiaoke.ui.mineModel.fragment.FriendFragment;
import com.quavifen.qiaoke.ui.mineModel.fragment.InviteFragment;
import com.quavifen.qiaoke.ui.user.LoginActivity;
import com.youth.banner.Banner;

import org.junit.Test;


import static com.quavifen.qiaoke.seller.Ui.find;
import static com.quavifen.qiaoke.seller.Ui.fragment;
import static com.quavifen.qiaoke.seller.Ui.row;
import static com.quavifen.qiaoke.seller.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class InviteTest extends AppTestCase {

    /** Registers friends 用户0001.. with the buyer's mobile as invite code, through the app's client. */
    private static void registerFriends(int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            // For count 11, this registers 13600000001 to 13600000011.
            String mobile = String.format("1360000%04d", i);
            register(mobile, BUYER);
        }
    }

    private static RecyclerView list(InviteActivity invite, Class<? extends Fragment> page) {
        // Each list is the mRecycle view of the first fragment of the given class.
        return fragment(invite, page, 0).getView().findViewById(R.id.mRecycle);
    }

    /** Taps the Home banner that opens the invite screen. */
    private static void tapInviteBanner(MainActivity main) {
        Banner banner = main.findViewById(R.id.banner);
        // Waits until the banner's inner ViewPager has an adapter, so there are pages to move to.
        waitFor("the banner", () -> find(banner, ViewPager.class).getAdapter() != null);
        ViewPager pager = find(banner, ViewPager.class);
        // Jumps to item 3 without animation. The page shown is then the child whose left edge
        // equals the pager's scroll offset. If no child matches, nothing is tapped.
        pager.setCurrentItem(3, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                click(pager.getChildAt(i));
                return;
            }
        }
    }

    /** From the Mine tab: reward, rules, share without WeChat, friends and bonus details page by page. */
    @Test
    public void buyerInvitesFriends() throws Exception {
        registerFriends(11);
        login(BUYER);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_tab_mine));
        // The reward and rules texts come from the shared tips, so the screen is opened only after
        // they have loaded.
        waitFor("the tips", () -> TextTipsComm.text.getInvitation_amount() != null);
        click(main.findViewById(R.id.ll_yqyl));
        InviteActivity invite = next(main, InviteActivity.class);
        assertEquals("推广奖励 5.00", text(invite, R.id.tv_invite_amount));

        click(invite.findViewById(R.id.tv_invite_rule));
        assertEquals("每成功邀请一位好友注册，奖励5元到钱包余额", text(invite, R.id.tv_description));
        click(invite.findViewById(R.id.ll_close));
        // Closing the rules leaves no popup attached.
        assertNull(find(invite, BasePopupView.class));
        click(invite.findViewById(R.id.tv_invite_share));
        assertEquals("邀请好友", text(invite, R.id.tv_title));
        click(invite.findViewById(R.id.ll_share_hy));
        waitForToast("您的设备未安装微信客户端");
        // The share popup closes after the WeChat check fails.
        assertNull(find(invite, BasePopupView.class));

        // The newest friend, 用户0011, is on the first page. 用户0001 appears only after the next page
        // loads, which brings the list to eleven rows.
        waitFor("the first page of friends", () -> row(list(invite, FriendFragment.class), "用户0011") != null);
        assertNull(row(list(invite, FriendFragment.class), "用户0001"));
        waitFor("the next page of friends", () -> row(list(invite, FriendFragment.class), "用户0001") != null);
        assertEquals(11, list(invite, FriendFragment.class).getAdapter().getItemCount());

        click(invite.findViewById(R.id.tv_invite_reward));
        // Switching to the bonus tab shows a loading view. The rows are searched only after it
        // hides.
        waitFor("the bonus details reloaded", () -> invite.findViewById(R.id.base_loading).getVisibility() != android.view.View.VISIBLE);
        waitFor("the bonus details", () -> row(list(invite, InviteFragment.class), "用户0011") != null);
        assertTrue(Ui.text(row(list(invite, InviteFragment.class), "用户0011")).contains("5.00"));
        waitFor("the next page of bonuses", () -> row(list(invite, InviteFragment.class), "用户0001") != null);
    }

    /** Opened from the Home banner, the screen sends a logged-out user to log in; logged in, empty lists say so. */
    @Test
    public void inviteFromHomeNeedsLogin() throws Exception {
        MainActivity main = start(MainActivity.class);
        tapInviteBanner(main);
        InviteActivity invite = next(main, InviteActivity.class);
        // The logged-out user is sent on to the login screen, and the invite screen finishes
        // itself.
        next(invite, LoginActivity.class);
        assertTrue(invite.isFinishing());

        login(SELLER);
        // The same main screen is reused after login(SELLER), so the banner is tapped again to
        // open a fresh invite screen.
        tapInviteBanner(main);
        InviteActivity empty = next(main, InviteActivity.class);
        waitForText(empty, "暂无好友信息");
        click(empty.findViewById(R.id.tv_invite_reward));
        waitForText(empty, "暂无奖金明细");
    }
}
