/*
 * Tests the buyer's order list against the stub server. orders() logs in and opens OrderActivity
 * from one of five Mine-tab entries. page() waits until the OrderFragment of a state tab has a
 * view and a non-empty list. data, states and has read that fragment's adapter data instead of the
 * row views. serverOrders and withGoods read the same lists through the API, so each test can
 * compare the screen with what the server holds after cancelling, paying or confirming receipt.
 */
package com.quavifen.qiaoke.order;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.OrderBean;
import com.quavifen.qiaoke.bean.OrderGoodsBean;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.PaySuccessActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.OrderActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.OrderDetailActivity;
import com.quavifen.qiaoke.ui.mineModel.fragment.OrderFragment;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import androidx.fragment.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My orders from the Mine tab: five state tabs with paging, detail, cancel, pay, confirm receipt. */
public class OrderTest extends OrderTestCase {
    /**
     * Indexed by tab position: entry 0 opens the all-orders tab and entries 1 to 4 the state tabs,
     * matching the type each test then passes to page().
     */
    private static final int[] ENTRIES = {R.id.ll_order_more, R.id.ll_order_dfk, R.id.ll_order_dfh, R.id.ll_order_dsh, R.id.ll_order_ywc};

    private static OrderActivity orders(int position) throws Exception {
        login(BUYER);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_tab_mine));
        click(main.findViewById(ENTRIES[position]));
        return next(main, OrderActivity.class);
    }

    private static RecyclerView page(OrderActivity orders, int type) {
        // A tab's fragment may be absent or have no view until the tab is shown, so the lookup is
        // retried until one for this type exists.
        waitFor("the page of tab " + type, () -> find(orders, type) != null);
        RecyclerView list = find(orders, type).getView().findViewById(R.id.mRecycle);
        waitFor("the orders of tab " + type, () -> !data(list).isEmpty());
        return list;
    }

    /**
     * Returns the first OrderFragment whose type argument matches and whose view exists, or null
     * when there is none.
     */
    private static Fragment find(OrderActivity orders, int type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getArguments().getInt("type") == type && f.getView() != null) return f;
        }
        return null;
    }

    private static List<OrderBean> data(RecyclerView list) {
        // Unchecked cast: the list's adapter is taken to be a BaseQuickAdapter of OrderBean.
        return ((BaseQuickAdapter<OrderBean, ?>) list.getAdapter()).getData();
    }

    private static String states(RecyclerView list) {
        // Distinct state names, sorted and joined with commas; four states give 已完成,待付款,待发货,待收货,
        // and a single state gives just its name.
        return data(list).stream().map(OrderBean::getOrder_status_name).distinct().sorted().collect(Collectors.joining(","));
    }

    private static boolean has(RecyclerView list, String goods) {
        return data(list).stream().anyMatch(o -> o.getItem().stream().anyMatch(i -> i.getCommodity_name().equals(goods)));
    }

    private static List<OrderBean> serverOrders(String tab) {
        return call(api().orderList(strings("status", tab, "pages", "0")));
    }

    private static OrderBean withGoods(List<OrderBean> list, String goods) {
        // get() throws NoSuchElementException when no order carries the goods.
        return list.stream().filter(o -> o.getItem().stream().anyMatch(i -> i.getCommodity_name().equals(goods))).findFirst().get();
    }

    @Test
    public void listsOrdersByStateInFiveTabsLoadsTheNextPageAndOpensOne() throws Exception {
        login(BUYER);
        // After ten new orders, the first page holds ten orders, all 待付款; scrolling to the end
        // loads a second page that brings in orders of the other states.
        for (int i = 0; i < 10; i++) order("16", 1);
        OrderActivity orders = orders(0);
        RecyclerView all = page(orders, 0);
        waitFor("the first page", () -> data(all).size() == 10);
        assertEquals("待付款", states(all));
        all.scrollBy(0, 100000);
        waitFor("the next page", () -> data(all).size() > 10);
        assertEquals("已完成,待付款,待发货,待收货", states(all));

        click(orders.findViewById(R.id.tv_order_tab_pay));
        assertEquals("待付款", states(page(orders, 1)));
        click(orders.findViewById(R.id.tv_order_tab_send));
        assertEquals("待发货", states(page(orders, 2)));
        click(orders.findViewById(R.id.tv_order_tab_receive));
        assertEquals("待收货", states(page(orders, 3)));
        click(orders.findViewById(R.id.tv_order_tab_done));
        RecyclerView done = page(orders, 4);
        assertEquals("已完成", states(done));
        // The completed milk order shows the seeded address, zero freight and 45.00, logs the
        // receipt and has no action buttons.
        click(row(done, "纯牛奶 250ml×12"));
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        waitForText(detail, "订单已完成，感谢您的购买");
        assertEquals("乔小乔", shown(detail, R.id.tv_name));
        assertEquals("广东省广州市天河区天河路100号1栋1001", shown(detail, R.id.tv_address));
        assertEquals("¥0.00", shown(detail, R.id.tv_cost_freight));
        assertEquals("45.00", shown(detail, R.id.tv_order_amount));
        assertTrue(shown(detail, R.id.tv_order_log).contains("买家已确认收货，订单完成"));
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.ll_btn).getVisibility());
    }

    @Test
    public void cancelsAnUnpaidOrderAndShowsTheServersRefusalForOneAlreadyPaid() throws Exception {
        login(BUYER);
        String pepper = order("4", 1);
        String sauce = order("13", 1);
        OrderActivity orders = orders(1);
        RecyclerView unpaid = page(orders, 1);
        waitFor("both orders", () -> has(unpaid, "青椒 500g") && has(unpaid, "生抽酱油 500ml"));

        // Cancelling an unpaid order removes its row and takes it out of the server's unpaid tab.
        click(row(unpaid, "青椒 500g").findViewById(R.id.tv_cancel_pay));
        confirmDialog("确认取消该订单?");
        waitFor("the row gone", () -> !has(unpaid, "青椒 500g"));
        assertTrue(serverOrders("1").stream().noneMatch(o -> o.getOrder_id().equals(pepper)));

        // The sauce order is paid through the API while its row still offers cancel; the server
        // refuses the cancel with a toast, and the row stays.
        call(api().pay(strings("order_id", sauce, "pay_method", "wallet")));
        click(row(unpaid, "生抽酱油 500ml").findViewById(R.id.tv_cancel_pay));
        confirmDialog("确认取消该订单?");
        waitForToast("订单已支付，不能取消");
        assertTrue(has(unpaid, "生抽酱油 500ml"));
    }

    @Test
    public void showsWeChatsFailureThenPaysFromTheFundedWallet() throws Exception {
        login(BUYER);
        // Eight bottles of oil exceed the wallet, so the wallet option is disabled and labelled as
        // short.
        String oil = order("12", 8);
        OrderActivity orders = orders(1);
        RecyclerView unpaid = page(orders, 1);
        waitFor("the order", () -> has(unpaid, "花生油 5L"));

        click(row(unpaid, "花生油 5L").findViewById(R.id.tv_pay));
        BasePopupView pay = waitForPopup(orders);
        assertEquals("余额不足", shown(pay.findViewById(R.id.tv_wallet_balance_no)));
        assertFalse(pay.findViewById(R.id.ll_wallet).isEnabled());
        // WeChat reports failure and the pay popup closes.
        click(pay.findViewById(R.id.ll_wechat));
        click(pay.findViewById(R.id.tv_pay));
        waitForToast("支付失败");
        assertNull(popup(orders));

        // Crediting 200 to the buyer through the stub lets the next pay tap, which opens a fresh
        // popup, offer the wallet.
        server.credit(BUYER, "200");
        click(row(unpaid, "花生油 5L").findViewById(R.id.tv_pay));
        BasePopupView funded = waitForPopup(orders);
        assertTrue(funded.findViewById(R.id.ll_wallet).isEnabled());
        click(funded.findViewById(R.id.ll_wallet));
        click(funded.findViewById(R.id.tv_pay));
        PaySuccessActivity paid = awaitNext(orders, PaySuccessActivity.class);
        // The success screen receives the paid order's id, the row leaves the unpaid tab and the
        // server status becomes "1".
        assertEquals(oil, paid.getIntent().getStringExtra("orderId"));
        assertFalse(has(unpaid, "花生油 5L"));
        assertEquals("1", call(api().orderDetail(oil)).getOrder_status());
    }

    @Test
    public void confirmsReceiptOfEachOrdersOwnItems() throws Exception {
        login(BUYER);
        // Takes the paid order holding 本地小白菜 from tab "2" and ships all of its items as the
        // seller, so it moves to the to-receive tab next to the pork order.
        OrderBean taken = withGoods(serverOrders("2"), "本地小白菜 500g");
        shipAsSeller(taken.getOrder_id(), taken.getItem().stream().map(OrderGoodsBean::getItem_id).toArray(String[]::new));
        OrderActivity orders = orders(3);
        RecyclerView receive = page(orders, 3);
        waitFor("both orders", () -> has(receive, "本地小白菜 500g") && has(receive, "鲜猪五花肉 500g"));
        String pork = withGoods(data(receive), "鲜猪五花肉 500g").getOrder_id();

        // The first popup lists that order's items, including the eggs; it is cancelled before the
        // pork order's popup is opened, which then lists only the pork order's items.
        click(row(receive, "本地小白菜 500g").findViewById(R.id.tv_receiving));
        BasePopupView first = waitForPopup(orders);
        assertTrue(text(first).contains("土鸡蛋 30枚"));
        click(first.findViewById(R.id.tv_cancel));
        click(row(receive, "鲜猪五花肉 500g").findViewById(R.id.tv_receiving));
        BasePopupView second = waitForPopup(orders);
        RecyclerView items = second.findViewById(R.id.mRecycler);
        waitFor("the items", () -> items.getChildCount() > 0);
        assertEquals("鲜猪五花肉 500g | x 1 | 西红柿 | 500g | x 2", text(items));

        // Submit with no item selected only toasts; selecting the pork row and submitting confirms
        // just that item.
        click(second.findViewById(R.id.tv_submit));
        waitForToast("未选中商品");
        click(row(items, "鲜猪五花肉 500g"));
        click(second.findViewById(R.id.tv_submit));
        waitForToast("确认收货成功");
        // The reloaded list marks exactly one item of the pork order with confirm_status "1".
        waitFor("the list reloaded", () -> data(receive).stream().anyMatch(o -> o.getOrder_id().equals(pork)
                && o.getItem().stream().filter(i -> i.getConfirm_status().equals("1")).count() == 1));
        click(row(receive, "鲜猪五花肉 500g").findViewById(R.id.tv_receiving));
        BasePopupView rest = waitForPopup(orders);
        // Only the unconfirmed tomato line is offered again; confirming it with select all
        // completes the order, which leaves the tab and gets status "3".
        waitFor("the items", () -> text(rest.findViewById(R.id.mRecycler)).length() > 0);
        assertEquals("西红柿 | 500g | x 2", text(rest.findViewById(R.id.mRecycler)));
        click(rest.findViewById(R.id.tv_select_all));
        click(rest.findViewById(R.id.tv_submit));
        waitFor("the order left the tab", () -> !has(receive, "鲜猪五花肉 500g"));
        assertEquals("3", call(api().orderDetail(pork)).getOrder_status());
    }
}
