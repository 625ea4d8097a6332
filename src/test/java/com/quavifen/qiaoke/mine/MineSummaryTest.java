/*
 * Checks what the Mine tab shows to a logged-out user, a buyer and a seller, and which screen each
 * of its entries starts. started() reads the next intent the app asked for without launching it,
 * so one MainActivity can be tapped through many entries in turn. next() is used only where the
 * opened screen itself must be inspected. The seller test changes that user's data on the server
 * partway through and pulls to refresh, to see the tab follow.
 */
package com.quavifen.qiaoke.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.constants.UserComm;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.SettingActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.OrderActivity;
import com.quavifen.qiaoke.ui.user.LoginActivity;
import com.quavifen.qiaoke.util.SpUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MineSummaryTest extends MineTestCase {

    @Test
    public void loggedOutMineShowsTheLoginEntry() {
        MainActivity main = startOnMine().get();
        View mine = mine(main);
        // When logged out, only the login entry shows: no user block and no order count badges.
        assertTrue(shown(mine, R.id.tv_to_login));
        assertFalse(shown(mine, R.id.ll_user_info));
        assertFalse(shown(mine, R.id.tv_dfk_num));
        click(mine.findViewById(R.id.tv_to_login));
        next(main, LoginActivity.class);
        // Entries that need an account start LoginActivity instead of their own screen.
        click(mine.findViewById(R.id.ll_qb));
        assertEquals("LoginActivity", started(main));
    }

    @Test
    public void loggedInBuyerSeesProfileOrderCountsAndEveryEntryOpensItsScreen() throws Exception {
        login(BUYER);
        MainActivity main = startOnMine().get();
        View mine = mine(main);
        waitFor("the buyer's profile", () -> text(mine, R.id.tv_name).equals("小乔"));
        // The phone number is shown in groups of 3, 4 and 4 digits separated by spaces.
        assertEquals("138 0000 0000", text(mine, R.id.tv_phone));
        assertFalse(shown(mine, R.id.tv_user_type));
        assertEquals("未认证", text(mine, R.id.tv_sjrz_state));
        assertEquals("1", text(mine, R.id.tv_dfk_num));
        assertEquals("3", text(mine, R.id.tv_dfh_num));
        assertEquals("1", text(mine, R.id.tv_dsh_num));
        assertFalse(shown(mine, R.id.tv_ywc_num));
        assertFalse(shown(mine, R.id.ll_yj));
        assertFalse(shown(mine, R.id.ll_rob_order));

        // ids and screens are parallel arrays: ids[i] must start screens[i], e.g. ll_yhk at index
        // 10 starts BankActivity. Each started() call takes one intent, so a click that starts
        // nothing fails at its own index with null.
        int[] ids = {R.id.ll_user, R.id.ll_grxx, R.id.ll_msg, R.id.ll_setting, R.id.ll_sjrz, R.id.ll_shdz, R.id.ll_gywm,
                R.id.ll_yqyl, R.id.ll_yjfk, R.id.ll_yhq, R.id.ll_yhk, R.id.ll_qb};
        String[] screens = {"PersonalActivity", "PersonalActivity", "MessageActivity", "SettingActivity", "CompanyEnterActivity",
                "AddressActivity", "AboutActivity", "InviteActivity", "FeedBackActivity", "CouponActivity", "BankActivity", "WalletActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(mine.findViewById(ids[i]));
            assertEquals(screens[i], started(main));
        }
        // Each order entry opens OrderActivity on the pager page equal to its index here:
        // ll_order_more on page 0, up to ll_order_ywc on page 4.
        int[] orders = {R.id.ll_order_more, R.id.ll_order_dfk, R.id.ll_order_dfh, R.id.ll_order_dsh, R.id.ll_order_ywc};
        for (int i = 0; i < orders.length; i++) {
            click(mine.findViewById(orders[i]));
            OrderActivity order = next(main, OrderActivity.class);
            assertEquals(i, ((ViewPager) order.findViewById(R.id.order_pager)).getCurrentItem());
        }
        click(mine.findViewById(R.id.ll_kfrx));
        confirmDialog();
        // The dial intent has no component, so started() returns its action and data joined by a
        // space.
        assertEquals("android.intent.action.DIAL tel:400-800-1234", started(main));
    }

    @Test
    public void merchantEntryDoesNothingWhileTheProfileIsMissing() throws Exception {
        login(BUYER);
        // The network is taken down before start, so the profile never arrives and only the
        // failure toast shows. The merchant entry then starts nothing.
        networkDown();
        MainActivity main = startOnMine().get();
        waitForToast("网络连接失败，请稍后重试");
        click(mine(main).findViewById(R.id.ll_sjrz));
        assertNull(started(main));
    }

    @Test
    public void sellerSectionFollowsTheServerOnPullToRefresh() throws Exception {
        login(SELLER);
        MainActivity main = startOnMine().get();
        View mine = mine(main);
        // Waits for the seller's profile; after that the seller-only sections are expected to be
        // visible.
        waitFor("the seller's profile", () -> text(mine, R.id.tv_name).equals("鲜果小铺"));
        assertEquals("认证商家", text(mine, R.id.tv_user_type));
        assertEquals("已认证", text(mine, R.id.tv_sjrz_state));
        assertTrue(shown(mine, R.id.ll_yj));
        assertTrue(shown(mine, R.id.ll_rob_order));
        RecyclerView rob = mine.findViewById(R.id.robOrderRecycle);
        assertEquals(2, rows(rob));
        // Tapping a row in the order list starts its detail screen. The two entries after it start
        // the achievement screen and the full list.
        click(rob.getChildAt(0));
        assertEquals("SingleDetailActivity", started(main));
        click(mine.findViewById(R.id.ll_yj));
        assertEquals("AchievementActivity", started(main));
        click(mine.findViewById(R.id.ll_rob_order_more));
        assertEquals("SingleActivity", started(main));

        // Changes the seller's data on the server with setSupplier. After the pull-to-refresh the
        // tab shows the rejected application and hides every seller-only part.
        server.setSupplier(SELLER, "3");
        pullToRefresh(mine.findViewById(R.id.mRefreshLayout));
        waitFor("the rejected application", () -> text(mine, R.id.tv_sjrz_state).equals("审核未通过"));
        assertFalse(shown(mine, R.id.ll_yj));
        assertFalse(shown(mine, R.id.ll_rob_order));
        assertFalse(shown(mine, R.id.tv_user_type));
    }

    @Test
    public void logOutClearsTheTokenAndMineShowsTheLoginEntry() throws Exception {
        login(BUYER);
        MainActivity main = startOnMine().get();
        View mine = mine(main);
        waitFor("the profile", () -> text(mine, R.id.tv_name).equals("小乔"));
        click(mine.findViewById(R.id.ll_setting));
        SettingActivity setting = next(main, SettingActivity.class);
        // Logout goes through the shared confirm dialog. The token is then empty, the cached user
        // info is null, and Settings finishes after starting a new MainActivity.
        click(setting.findViewById(R.id.tv_logout));
        confirmDialog();
        assertEquals("", SpUtils.getParam("token", ""));
        assertNull(UserComm.userInfo);
        assertTrue(setting.isFinishing());
        MainActivity fresh = next(setting, MainActivity.class);
        // The new MainActivity is switched to Mine with its tab, just as startOnMine does.
        click(fresh.findViewById(R.id.tv_tab_mine));
        View loggedOut = mine(fresh);
        assertTrue(shown(loggedOut, R.id.tv_to_login));
        assertFalse(shown(loggedOut, R.id.ll_user_info));
        assertFalse(shown(loggedOut, R.id.tv_dfh_num));
        // With the account gone, the bank card entry starts LoginActivity again.
        click(loggedOut.findViewById(R.id.ll_yhk));
        assertEquals("LoginActivity", started(fresh));
    }
}
