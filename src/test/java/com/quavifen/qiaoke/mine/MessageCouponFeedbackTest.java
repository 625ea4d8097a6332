/*
 * Drives the Mine tab's message, coupon and feedback screens through the running app, against the
 * test server shared through MineTestCase. Each test logs in or registers a user, opens
 * MainActivity on Mine, taps an entry and picks up the screen it started with next. The message
 * tests also check that the unread dots on Home and Mine follow the server once comeBack has
 * paused and resumed the main screen. List sizes come from rows, which counts adapter data rather
 * than laid-out children, so rows scrolled out of view still count.
 */
package com.quavifen.qiaoke.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.homeModel.HomeFragment;
import com.quavifen.qiaoke.ui.mineModel.activity.CouponActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.FeedBackActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.MessageActivity;
import com.quavifen.qiaoke.util.SpUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessageCouponFeedbackTest extends MineTestCase {

    /**
     * Home tab's root view, looked up among MainActivity's fragments the same way mine() does.
     */
    private static View home(MainActivity main) {
        return tab(main, HomeFragment.class);
    }

    @Test
    public void messagesArePaged() throws Exception {
        login(BUYER);
        // Calls setSupplier five times for the buyer. With these the test expects twelve messages:
        // ten on the first page and two more after loading the next.
        for (int i = 0; i < 5; i++) server.setSupplier(BUYER, "3");
        MainActivity main = startOnMine().get();
        click(mine(main).findViewById(R.id.ll_msg));
        MessageActivity messages = next(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.mRecycle);
        waitFor("the first page", () -> rows(list) == 10);
        assertEquals("商家认证", text(list.getChildAt(0), R.id.tv_title));
        assertTrue(text(list.getChildAt(0), R.id.tv_content).contains("未通过审核"));
        // Uses MineTestCase's loadMore: it scrolls far past the end, then drags the refresh layout
        // up by 600 dp to ask for the next page.
        loadMore(messages.findViewById(R.id.mRefreshLayout), list);
        waitFor("the second page", () -> rows(list) == 12);
        // This footer text appears only once the server has no further page.
        waitForText(messages, "没有更多数据了");
    }

    @Test
    public void markingMessagesReadClearsTheDotsOnHomeAndMine() throws Exception {
        // A freshly registered user, so that exactly two unread messages exist whatever other
        // tests have read.
        newUser("13700000021");
        ActivityController<MainActivity> app = startOnMine();
        MainActivity main = app.get();
        View mine = mine(main);
        waitFor("the dot on Mine", () -> shown(mine, R.id.iv_msg_state));
        // Pausing and resuming MainActivity happens before every check of Home's dot, so that Home
        // gets the chance to refresh its state first.
        comeBack(app);
        assertTrue(shown(home(main), R.id.iv_msg_state));

        click(mine.findViewById(R.id.ll_msg));
        MessageActivity messages = next(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.mRecycle);
        waitFor("two unread messages", () -> rows(list) == 2);
        assertTrue(shown(list.getChildAt(0), R.id.iv_msg_state));
        click(list.getChildAt(0).findViewById(R.id.ll_detail));
        waitFor("the first message read", () -> !shown(list.getChildAt(0), R.id.iv_msg_state));
        assertTrue(shown(list.getChildAt(1), R.id.iv_msg_state));
        // After one of the two messages is read, the stored unread count is "1". Mine keeps its
        // dot because one unread message remains.
        assertEquals("1", SpUtils.getParam("msg_un_read_num", ""));
        assertTrue(shown(mine, R.id.iv_msg_state));
        comeBack(app);
        assertTrue(shown(home(main), R.id.iv_msg_state));

        click(home(main).findViewById(R.id.lay_msg));
        MessageActivity again = next(main, MessageActivity.class);
        RecyclerView list2 = again.findViewById(R.id.mRecycle);
        waitFor("the list", () -> rows(list2) == 2);
        // Opened again from Home's entry, the first row still shows as read, so the read state
        // lasts beyond the screen instance that set it.
        assertFalse(shown(list2.getChildAt(0), R.id.iv_msg_state));
        click(list2.getChildAt(1).findViewById(R.id.ll_detail));
        // Reading the second and last unread message clears Mine's dot; Home's dot is checked
        // after the next comeBack.
        waitFor("the dot on Mine gone", () -> !shown(mine, R.id.iv_msg_state));
        comeBack(app);
        assertFalse(shown(home(main), R.id.iv_msg_state));
        assertFalse(shown(mine, R.id.iv_msg_state));
    }

    @Test
    public void myCouponsListTheServersCouponsAndUseOneGoesToTheCategories() throws Exception {
        login(BUYER);
        MainActivity main = startOnMine().get();
        click(mine(main).findViewById(R.id.ll_yhq));
        CouponActivity coupons = next(main, CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.mRecycle);
        waitFor("the coupons", () -> rows(list) == 2);
        assertEquals("5", text(list.getChildAt(0), R.id.tv_decrease));
        assertEquals("满30元可用", text(list.getChildAt(0), R.id.tv_cond_name));
        assertEquals("无门槛", text(list.getChildAt(1), R.id.tv_cond_name));
        waitForText(coupons, "没有更多数据了");
        // Tapping a coupon's use button finishes the coupon list and switches MainActivity's pager
        // to page 1.
        click(list.getChildAt(0).findViewById(R.id.tv_for));
        assertTrue(coupons.isFinishing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        login(BUYER);
        MainActivity main = startOnMine().get();
        click(mine(main).findViewById(R.id.ll_yjfk));
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        // Text made only of spaces counts as empty: it is refused with a toast and the screen
        // stays open.
        type(feedback, R.id.et_feedback, "   ");
        click(feedback.findViewById(R.id.tv_feedback_submit));
        waitForToast("请输入反馈内容");
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et_feedback, "配送很快，菜很新鲜");
        click(feedback.findViewById(R.id.tv_feedback_submit));
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }
}
