/*
 * Seller achievement tests. The first test creates ten completed sales through the app's HTTP
 * client: the buyer orders and pays, the seller takes and ships each item, and the buyer confirms.
 * It then checks this month's total and the paged list on the achievement screen. Both tests drive
 * the date popup. A valid range closes the popup and updates the header and total. A future end
 * date, or a start after the end, gets a toast and keeps the popup open with the total unchanged.
 */
package com.quavifen.qiaoke.seller;

import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.qiaoke.AppTestCase;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.http.ApiServer;
import com.quavifen.qiaoke.http.utils.RetrofitUtil;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.AchievementActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.quavifen.qiaoke.seller.Ui.row;
import static com.quavifen.qiaoke.seller.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AchievementTest extends AppTestCase {

    /** Ten more orders of the buyer are robbed, shipped and received, as the app's client sends them. */
    private static void sellTenOrders() throws Exception {
        // Responses are not checked for success here. Only the data of submitOrder, addressList
        // and single_detail is read.
        ApiServer api = RetrofitUtil.getApiServer();
        login(BUYER);
        // Every order goes to the buyer's first address.
        String addr = api.addressList().blockingFirst().getData().get(0).getAddr_id();
        List<String> orders = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Map<String, Object> order = new HashMap<>();
            order.put("commodity_id", "3");
            order.put("buysum", "1");
            order.put("addr_id", addr);
            orders.add(api.submitOrder(order).blockingFirst().getData());
            Map<String, String> pay = new HashMap<>();
            pay.put("order_id", orders.get(i));
            pay.put("pay_method", "wallet");
            api.pay(pay).blockingFirst();
        }
        List<String> items = new ArrayList<>();
        login(SELLER);
        for (String no : orders) {
            HashMap<String, String> id = new HashMap<>();
            id.put("order_id", no);
            // The item id is read as the seller, from the order detail. Only the first item of
            // each order is taken and shipped.
            items.add(api.single_detail(id).blockingFirst().getData().getItem().get(0).getItem_id());
            HashMap<String, Object> rob = new HashMap<>(id);
            // Uses the item just added to items, so items keeps the same order as orders.
            rob.put("item_id", List.of(items.get(items.size() - 1)));
            api.singleSubmit(rob).blockingFirst();
            api.single_delivery(id).blockingFirst();
        }
        login(BUYER);
        for (int i = 0; i < 10; i++) {
            Map<String, Object> confirm = new HashMap<>();
            confirm.put("order_id", orders.get(i));
            // Index i pairs each order with its own item, because both lists were filled in the
            // same loop order.
            confirm.put("item_id", List.of(items.get(i)));
            api.orderConfirm(confirm).blockingFirst();
        }
    }

    private AchievementActivity openAchievement() throws Exception {
        login(SELLER);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_tab_mine));
        // The achievement entry is only clicked after the Mine tab has loaded far enough to show
        // it as visible.
        waitFor("the seller entries", () -> main.findViewById(R.id.ll_yj).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.ll_yj));
        return next(main, AchievementActivity.class);
    }

    /**
     * The pickers hold zero-based offsets rather than calendar values. For example, 2020/02/03
     * becomes year 50, month 1 and day 2.
     */
    private static void pick(View picker, int year, int month, int day) {
        ((NumberPicker) picker.findViewById(R.id.wv_picker_year)).setValue(year - 1970);
        ((NumberPicker) picker.findViewById(R.id.wv_picker_month)).setValue(month - 1);
        ((NumberPicker) picker.findViewById(R.id.wv_picker_day)).setValue(day - 1);
    }

    /** The seller sees this month's total and list page by page, then picks a past range in the date popup. */
    @Test
    public void sellerSeesAchievementForPickedRange() throws Exception {
        sellTenOrders();
        AchievementActivity achievement = openAchievement();
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd");
        Calendar day = Calendar.getInstance();
        String today = f.format(day.getTime());
        day.set(Calendar.DAY_OF_MONTH, 1);
        // The default range runs from the first of this month to today. If today is 2021/05/17,
        // the header reads "(2021/05/01-2021/05/17)".
        waitForText(achievement, "(" + f.format(day.getTime()) + "-" + today + ")");
        assertEquals("84.00", text(achievement, R.id.tv_achievement_amount));

        click(achievement.findViewById(R.id.base_right_text));
        // Only the start is changed, to January 1 of this year. The end stays at today.
        pick(achievement.findViewById(R.id.day_startTime), day.get(Calendar.YEAR), 1, 1);
        click(achievement.findViewById(R.id.tv_ok));
        waitForText(achievement, "(" + day.get(Calendar.YEAR) + "/01/01-" + today + ")");
        assertEquals("84.00", text(achievement, R.id.tv_achievement_amount));
        RecyclerView list = achievement.findViewById(R.id.mRecycler);
        assertTrue(Ui.text(row(list, "¥3.90")).contains("已完成"));
        // The ¥45.00 row is expected to be absent at first. The wait then passes once the next
        // page brings it in, and the list grows to eleven rows.
        assertNull(row(list, "¥45.00"));
        waitFor("the next page", () -> row(list, "¥45.00") != null);
        assertEquals(11, list.getAdapter().getItemCount());

        click(achievement.findViewById(R.id.base_right_text));
        pick(achievement.findViewById(R.id.day_startTime), 2020, 2, 3);
        pick(achievement.findViewById(R.id.day_endTime), 2020, 3, 31);
        click(achievement.findViewById(R.id.tv_ok));
        waitForText(achievement, "(2020/02/03-2020/03/31)");
        assertEquals("0.00", text(achievement, R.id.tv_achievement_amount));
        assertTrue(screenText(achievement).contains("该时间段暂无业绩信息~"));
        // A valid range closes the popup, so its start picker is no longer in the screen.
        assertNull(achievement.findViewById(R.id.day_startTime));
    }

    /** The date popup refuses a range after today or a start after the end, and stays open. */
    @Test
    public void datePopupRefusesBadRanges() throws Exception {
        AchievementActivity achievement = openAchievement();
        // The header gets its opening parenthesis once this month's load is in. The total is read
        // only after that.
        waitFor("this month's total", () -> text(achievement, R.id.tv_time).startsWith("("));
        String total = text(achievement, R.id.tv_achievement_amount);
        click(achievement.findViewById(R.id.base_right_text));
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 1);
        // The end is set to tomorrow. Calendar months are zero-based, hence the + 1 before pick
        // subtracts it again.
        pick(achievement.findViewById(R.id.day_endTime), next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, next.get(Calendar.DAY_OF_MONTH));
        click(achievement.findViewById(R.id.tv_ok));
        waitForToast("结束日期不能大于当前时间，请重新选择");
        // The start of 2021/05/02 is one day after the end of 2021/05/01.
        pick(achievement.findViewById(R.id.day_startTime), 2021, 5, 2);
        pick(achievement.findViewById(R.id.day_endTime), 2021, 5, 1);
        click(achievement.findViewById(R.id.tv_ok));
        waitForToast("开始日期不能大于结束日期，请重新选择");
        // After the refusals the popup is still attached, and the total from before is unchanged.
        assertNotNull(achievement.findViewById(R.id.day_startTime));
        assertEquals(total, text(achievement, R.id.tv_achievement_amount));
    }
}
