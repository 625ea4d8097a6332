/*
 * Drives a seller through one order's detail screen. The Mine tab's rob-order preview opens
 * SingleDetailActivity, and the test checks that its countdown ticks as the main looper's clock
 * moves on. It then robs every item through the SinglePopupView and reopens the same order from
 * the preview to ship it. openFromPreview and popup look views up through Ui, and each step that
 * waits for the app uses the inherited waitFor, next and waitForToast helpers.
 */
package com.quavifen.qiaoke.seller;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.qiaoke.AppTestCase;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.SingleDetailActivity;
import com.quavifen.qiaoke.widget.popup.SinglePopupView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.quavifen.qiaoke.seller.Ui.find;
import static com.quavifen.qiaoke.seller.Ui.row;
import static com.quavifen.qiaoke.seller.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SingleDetailTest extends AppTestCase {

    private static SingleDetailActivity openFromPreview(MainActivity main) {
        RecyclerView preview = main.findViewById(R.id.robOrderRecycle);
        // The preview fills in after a request, so wait until some row shows the delivery-address
        // label; row gives null until then.
        waitFor("the rob-order preview", () -> row(preview, "配送地址：") != null);
        click(row(preview, "配送地址："));
        // next takes the activity that the click started from main and checks that it is a
        // SingleDetailActivity.
        return next(main, SingleDetailActivity.class);
    }

    private static View popup(SingleDetailActivity detail, int id) {
        // The popup is found as the first SinglePopupView under the window's decor view and then
        // searched by id, so this only works while the popup is shown.
        return find(detail, SinglePopupView.class).findViewById(id);
    }

    /** The Mine tab's preview opens the detail, whose countdown runs; the seller robs it, then ships it. */
    @Test
    public void previewOpensDetailWithCountdown() throws Exception {
        login(SELLER);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_tab_mine));
        SingleDetailActivity detail = openFromPreview(main);
        String tip = "待抢单，请在倒计时结束前抢单 ";
        // Accepts the tip followed by an hh:mm:ss time whose hours run from 20 to 23, for example
        // the tip then "23:59:41".
        waitFor("the countdown", () -> text(detail, R.id.tv_tips).matches(tip + "2[0-3]:\\d\\d:\\d\\d"));
        String before = text(detail, R.id.tv_tips);
        // Robolectric's paused main looper only moves its clock when told to, so idling three
        // seconds runs the countdown's pending ticks and the text has to change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(before, text(detail, R.id.tv_tips));
        assertTrue(text(detail, R.id.tv_tips).startsWith(tip));
        assertEquals("乔小乔", text(detail, R.id.tv_name));
        assertEquals("138 0000 0000", text(detail, R.id.tv_phone));
        assertTrue(screenText(detail).contains("本地小白菜 500g"));

        // The button opens the rob popup. Selecting all relabels its toggle to cancel-all, and
        // ll_cb_componysend picks company delivery, which the order log later shows as 公司配送.
        click(detail.findViewById(R.id.tv_btn));
        click(popup(detail, R.id.tv_select_all));
        assertEquals("取消全选", ((TextView) popup(detail, R.id.tv_select_all)).getText().toString());
        click(popup(detail, R.id.ll_cb_componysend));
        click(popup(detail, R.id.tv_submit));
        waitForToast("抢单成功");
        assertTrue(detail.isFinishing());
        // A successful rob finishes the detail screen with result code 123 for whichever screen
        // opened it.
        assertEquals(123, shadowOf(detail).getResultCode());

        // The same preview row now opens the robbed state, because the server's single_show tries
        // the ship view ("1") before the rob view once the seller holds unshipped items.
        SingleDetailActivity robbed = openFromPreview(main);
        waitFor("the robbed order", () -> text(robbed, R.id.tv_tips).equals("已抢单，请尽快发货"));
        assertTrue(text(robbed, R.id.tv_order_log).contains("已接单（公司配送）：本地小白菜 500g、土鸡蛋 30枚"));
        assertEquals("确认发货", text(robbed, R.id.tv_btn));
        click(robbed.findViewById(R.id.tv_btn));
        // Shipping asks for confirmation in a common dialog; the latest dialog's confirm button
        // sends the delivery.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm));
        waitForToast("发货成功");
        assertTrue(robbed.isFinishing());
    }
}
