/*
 * Walks a seller through SingleActivity's four order tabs: rob (0), ship (1), receive (2) and done
 * (3). openSingles logs in and reaches the screen through the Mine tab's "more" link. tab finds
 * the SingleFragment whose "type" argument matches, list and waitForRow search that fragment's
 * RecyclerView, and popup searches the SinglePopupView shown over the window. The first test
 * follows one item from rob to ship to the later tabs, then refreshes with a bad token. The second
 * checks an empty submit, an item another account robs in between, and a cancelled ship dialog.
 */
package com.quavifen.qiaoke.seller;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.qiaoke.AppTestCase;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.SingleInfo;
import com.quavifen.qiaoke.http.utils.RetrofitUtil;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.SingleActivity;
import com.quavifen.qiaoke.ui.mineModel.fragment.SingleFragment;
import com.quavifen.qiaoke.util.SpUtils;
import com.quavifen.qiaoke.widget.popup.SinglePopupView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import static com.quavifen.qiaoke.seller.Ui.find;
import static com.quavifen.qiaoke.seller.Ui.pull;
import static com.quavifen.qiaoke.seller.Ui.row;
import static com.quavifen.qiaoke.seller.Ui.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SingleOrderTest extends AppTestCase {

    private SingleActivity openSingles() throws Exception {
        login(SELLER);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_tab_mine));
        // The "more" link sits inside ll_rob_order, which only becomes visible once the preview
        // has loaded.
        waitFor("the rob-order preview", () -> main.findViewById(R.id.ll_rob_order).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.ll_rob_order_more));
        return next(main, SingleActivity.class);
    }

    private static View tab(SingleActivity singles, int type) {
        for (Fragment f : singles.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by the "type" in each fragment's arguments rather than by their
            // position in the fragment manager.
            if (f instanceof SingleFragment && f.getArguments().getInt("type") == type) return f.getView();
        }
        // Fails the test when no SingleFragment of that type has been added yet, for example a tab
        // that has not been opened.
        throw new AssertionError("tab " + type + " not shown");
    }

    private static RecyclerView list(SingleActivity singles, int type) {
        return tab(singles, type).findViewById(R.id.mRecycle);
    }

    private static View waitForRow(SingleActivity singles, int tab, String containing) {
        // waitFor's predicate only yields a boolean, so the row is looked up a second time; each
        // lookup scrolls back to the top first.
        waitFor("a row with " + containing, () -> row(list(singles, tab), containing) != null);
        return row(list(singles, tab), containing);
    }

    private static <T extends View> T popup(SingleActivity singles, int id) {
        return find(singles, SinglePopupView.class).findViewById(id);
    }

    /** The seller robs one item of an order, ships it, follows it through the four tabs, and a failed refresh ends. */
    @Test
    public void sellerRobsAndShipsCommunityOrder() throws Exception {
        SingleActivity singles = openSingles();
        click(waitForRow(singles, 0, "土鸡蛋 30枚").findViewById(R.id.tv_btn));
        // Only "本地小白菜 500g" is chosen, from the popup's own list, so the order's other items stay
        // free to rob.
        click(row(popup(singles, R.id.mRecycler), "本地小白菜 500g"));
        click(popup(singles, R.id.ll_cb_componysend));
        click(popup(singles, R.id.tv_submit));
        waitForToast("抢单成功");
        // The server's rob view lists only items with no seller, so the robbed item drops out of
        // tab 0 while "土鸡蛋 30枚" of the same order stays.
        waitFor("the rest of the order", () -> !text(list(singles, 0)).contains("本地小白菜 500g"));
        assertNotNull(row(list(singles, 0), "土鸡蛋 30枚"));
        // A successful rob closes the popup.
        assertNull(find(singles, SinglePopupView.class));

        click(singles.findViewById(R.id.tv_single_send));
        // Tab 1 may hold a list loaded before the rob, so it is pulled to refresh.
        pull(tab(singles, 1));
        click(waitForRow(singles, 1, "本地小白菜 500g").findViewById(R.id.tv_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView()).contains("是否确认发货？"));
        click(dialog.findViewById(R.id.dialog_common_confirm));
        waitForToast("发货成功");
        // Shipping marks every unshipped item this seller holds in the order, so the row leaves
        // tab 1 while the seller's other order ("海南香蕉 2斤") stays.
        waitFor("the shipped order to leave", () -> row(list(singles, 1), "本地小白菜 500g") == null);
        assertNotNull(row(list(singles, 1), "海南香蕉 2斤"));

        click(singles.findViewById(R.id.tv_single_receive));
        pull(tab(singles, 2));
        // An order appears under receive once all of this seller's items in it are shipped but not
        // all are received.
        waitForRow(singles, 2, "本地小白菜 500g");
        assertNotNull(row(list(singles, 2), "鲜猪五花肉 500g"));
        click(singles.findViewById(R.id.tv_single_done));
        // Tab 3 is not pulled: the test relies on it loading its first page when it is first
        // shown.
        waitForRow(singles, 3, "纯牛奶 250ml×12");

        // A bad saved token makes the next request fail the login check. The test expects the 请先登录
        // toast and the header back at its pull-to-refresh label, which shows that the refresh
        // ended.
        SpUtils.setParam("token", "expired");
        pull(tab(singles, 3));
        waitForToast("请先登录");
        assertTrue(text(tab(singles, 3)).contains("下拉可以刷新"));
    }

    /** Nothing chosen is refused, cancel ships nothing, and an item taken meanwhile shows the server's message. */
    @Test
    public void robAndShipChecks() throws Exception {
        SingleActivity singles = openSingles();
        click(waitForRow(singles, 0, "红富士苹果").findViewById(R.id.tv_btn));
        // Submitting with nothing chosen is refused by the app itself: the toast text differs from
        // the server's own message for an empty item list.
        click(popup(singles, R.id.tv_submit));
        waitForToast("未选中商品");

        // Marking BUYER as a supplier lets that account pass the server's seller check and rob
        // through the API.
        server.setSupplier(BUYER, "1");
        login(BUYER);
        HashMap<String, String> query = new HashMap<>();
        query.put("status", "0");
        query.put("pages", "1");
        // Calls the API directly and blocks. It takes page 1 of the open rob orders and robs the
        // first item of each order whose first item is 红富士苹果, so the seller's still-open popup now
        // offers an item that is taken.
        for (SingleInfo info : RetrofitUtil.getApiServer().singleList(query).blockingFirst().getData()) {
            if (!info.getItem().get(0).getCommodity_name().startsWith("红富士苹果")) continue;
            HashMap<String, Object> rob = new HashMap<>();
            rob.put("order_id", info.getOrder_id());
            rob.put("item_id", List.of(info.getItem().get(0).getItem_id()));
            RetrofitUtil.getApiServer().singleSubmit(rob).blockingFirst();
        }
        login(SELLER);
        click(popup(singles, R.id.tv_select_all));
        click(popup(singles, R.id.tv_submit));
        // The server's refusal starts with the item's name, so only the suffix is checked;
        // String.valueOf turns a missing toast into "null" rather than throwing.
        waitFor("the server's refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("已被其他商家抢走"));
        // After a refusal the popup stays open for another choice.
        assertNotNull(find(singles, SinglePopupView.class));

        click(popup(singles, R.id.tv_cancel));
        click(singles.findViewById(R.id.tv_single_send));
        click(waitForRow(singles, 1, "海南香蕉 2斤").findViewById(R.id.tv_btn));
        // Cancelling the confirm dialog closes it without a request; the pull below shows the row
        // is still waiting to ship.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pull(tab(singles, 1));
        waitForRow(singles, 1, "海南香蕉 2斤");
    }
}
