/*
 * Tests the order screen, reached from the cart or started directly, against the stub server.
 * checkout opens it for the cart's contents, and tapForPopup and useCoupon drive the coupon and
 * time popups. submit taps commit and returns the pay popup, and lastOrder reads the first order
 * of a status tab through the API to check what the server stored. Amounts are compared as shown
 * text, so formats differ by view: 32.00 on the totals but 32.0 once a coupon applies. The paging
 * test stops the inherited server and restarts it on the same port.
 */
package com.quavifen.qiaoke.order;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.BasePopupView;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.AddressBean;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.ConfirmOrderActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.PaySuccessActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.AddAddressActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.AddressActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import qiaoke.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order screen from the cart's 结算: settle data, address, coupon, time, remark, submit, pay. */
public class CheckoutTest extends OrderTestCase {

    /** Taps the row until its popup shows (it exists once its data came in). */
    private static BasePopupView tapForPopup(ConfirmOrderActivity confirm, int row) {
        // A row does nothing until its data has come in, so it is tapped again on each poll while
        // no popup shows; once one appears, the loop stops tapping.
        waitFor("the popup of the row", () -> {
            if (popup(confirm) == null) click(confirm.findViewById(row));
            return popup(confirm) != null;
        });
        return popup(confirm);
    }

    private static void useCoupon(ConfirmOrderActivity confirm, String condition) {
        BasePopupView coupons = tapForPopup(confirm, R.id.ll_coupon);
        RecyclerView list = coupons.findViewById(R.id.mRecycle);
        waitFor("the coupons", () -> text(list).contains(condition));
        // Taking a coupon closes its popup, which the null from popup() confirms.
        click(row(list, condition).findViewById(R.id.tv_submit));
        assertNull(popup(confirm));
    }

    private static String lastOrder(String tab) {
        // Takes entry 0 of page 0 of a status tab as the latest order; below, tab "1" holds the
        // unpaid orders and tab "2" the paid ones.
        return call(api().orderList(strings("status", tab, "pages", "0"))).get(0).getOrder_id();
    }

    private static BasePopupView submit(ConfirmOrderActivity confirm) {
        click(confirm.findViewById(R.id.tv_commit_order));
        return waitForPopup(confirm);
    }

    @Test
    public void settlesTheLinesTakesCouponTimeAndRemarkAndPaysFromTheWallet() throws Exception {
        login(BUYER);
        // One tray of eggs at 32.00 plus 5.00 freight gives the 37.00 to pay.
        addCart("8", 1);
        ConfirmOrderActivity confirm = checkout(start(MainActivity.class));
        assertEquals("32.00", shown(confirm, R.id.tv_product_amount));
        assertEquals("¥ 5.00", shown(confirm, R.id.tv_freight_amount));
        assertEquals("37.00", shown(confirm, R.id.tv_pay_amount));
        assertTrue(text(confirm.findViewById(R.id.mRecycler)).contains("土鸡蛋 30枚"));

        // The 满30 coupon takes 5 off, so 37.00 − 5 shows as 32.0.
        useCoupon(confirm, "满30元可用");
        assertEquals("-¥ 5", shown(confirm, R.id.tv_coupon_price));
        assertEquals("32.0", shown(confirm, R.id.tv_pay_amount));
        // Wheel index 2 picks the today 18:00-20:00 slot, which the order detail shows again after
        // payment.
        BasePopupView times = tapForPopup(confirm, R.id.ll_send_time);
        ((NumberPicker) times.findViewById(R.id.wheelView)).setValue(2);
        click(times.findViewById(R.id.tv_submit));
        assertEquals("今天 18:00-20:00", shown(confirm, R.id.tv_send_time));
        type(confirm, R.id.et_remark, "放门口");

        // The pay popup shows the discounted 32.00; paying from the wallet opens the success
        // screen, finishes the order screen and takes the eggs out of the server cart.
        BasePopupView pay = submit(confirm);
        assertEquals("32.00", shown(pay.findViewById(R.id.tv_order_amount)));
        click(pay.findViewById(R.id.ll_wallet));
        click(pay.findViewById(R.id.tv_pay));
        PaySuccessActivity paid = awaitNext(confirm, PaySuccessActivity.class);
        assertTrue(confirm.isFinishing());
        assertTrue(call(api().cartList()).stream().noneMatch(g -> g.getCommodity_name().equals("土鸡蛋 30枚")));

        // The detail repeats the slot, coupon and amount chosen above and logs the payment as made
        // from the balance.
        click(paid.findViewById(R.id.tv_pay_success_order));
        OrderDetailActivity detail = next(paid, OrderDetailActivity.class);
        waitForText(detail, "商家正在备货，请耐心等待");
        assertEquals("预计送达时间：今天 18:00-20:00", shown(detail, R.id.tv_service_time));
        assertEquals("-¥5.00", shown(detail, R.id.tv_coupon_sale));
        assertEquals("32.00", shown(detail, R.id.tv_order_amount));
        assertTrue(shown(detail, R.id.tv_order_log).contains("订单已支付（余额支付）"));
    }

    @Test
    public void paysAZeroAmountThroughTheServer() throws Exception {
        login(BUYER);
        addCart("16", 1);
        MainActivity main = start(MainActivity.class);
        ConfirmOrderActivity confirm = checkout(main);
        // The no-threshold coupon brings a 6.50 order to 0, and pay goes through without choosing
        // a method.
        assertEquals("6.50", shown(confirm, R.id.tv_pay_amount));
        useCoupon(confirm, "无门槛");
        BasePopupView pay = submit(confirm);
        assertEquals("0", shown(pay.findViewById(R.id.tv_order_amount)));
        click(pay.findViewById(R.id.tv_pay));
        PaySuccessActivity paid = awaitNext(confirm, PaySuccessActivity.class);
        // The order sits in tab "2" with status "1", so the server recorded it as paid.
        assertEquals("1", call(api().orderDetail(lastOrder("2"))).getOrder_status());
        // The cart tab drops the ordered lines, and 返回首页 shows the Home tab.
        waitFor("the cart reloaded", () -> !text(main.findViewById(R.id.rv_buy_car)).contains("香葱"));
        click(paid.findViewById(R.id.tv_pay_success_home));
        waitFor("the Home tab", () -> ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem() == 0);
    }

    @Test
    public void refusesATooSmallWalletAndAnEmptyChoiceAndShowsAlipaysFailure() throws Exception {
        login(BUYER);
        // Eight bottles of oil cost more than the wallet holds: the wallet row shows its shortfall
        // label, hides its checkbox and is disabled.
        addCart("12", 8);
        ConfirmOrderActivity confirm = checkout(start(MainActivity.class));
        BasePopupView pay = submit(confirm);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_wallet_balance_no).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.cb_wallet).getVisibility());
        assertFalse(pay.findViewById(R.id.ll_wallet).isEnabled());
        // Pay with no method only toasts; Alipay reports failure, which closes the popup but keeps
        // the order screen open.
        click(pay.findViewById(R.id.tv_pay));
        waitForToast("请选择支付方式");
        click(pay.findViewById(R.id.ll_alipay));
        click(pay.findViewById(R.id.tv_pay));
        waitForToast("支付失败");
        assertNull(popup(confirm));
        assertFalse(confirm.isFinishing());
        // The order was created on submit and stays unpaid, with status "0" in tab "1".
        assertEquals("0", call(api().orderDetail(lastOrder("1"))).getOrder_status());
    }

    @Test
    public void ignoresTheCommitTapWhenTheOrderDidNotLoad() throws Exception {
        login(BUYER);
        // Starts the screen directly in buy mode for commodity 99, which the server reports as
        // missing, so the commit tap opens no pay popup.
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent()
                .putExtra("payType", "buy").putExtra("commodity_id", "99").putExtra("buysum", 1)).setup().get();
        waitForToast("商品不存在或已下架");
        click(confirm.findViewById(R.id.tv_commit_order));
        assertNull(popup(confirm));
    }

    @Test
    public void endsTheCouponPagesLoadingWhenAPageFails() throws Exception {
        login(BUYER);
        // Nine extra coupons are claimed so the coupon list needs more than one page.
        for (int i = 0; i < 9; i++) call(api().getCoupon(server.addCoupon("1", "1")));
        addCart("16", 1);
        ConfirmOrderActivity confirm = checkout(start(MainActivity.class));
        RecyclerView coupons = tapForPopup(confirm, R.id.ll_coupon).findViewById(R.id.mRecycle);
        // The port is kept so the stub can restart on it; stopping the stub makes the next page
        // request fail.
        int port = server.port();
        server.stop();
        // Scrolling to position 10 asks for the next page, and the main looper is advanced 1500 ms
        // before the footer's no-more-data text is awaited.
        coupons.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor("the footer closed", () -> text(coupons).contains("没有更多数据了"));
        // The restarted stub is stored back in server, since this test stopped the one the field
        // held.
        server = StubServer.start(port);
    }

    @Test
    public void picksAnotherAddressForTheOrder() throws Exception {
        login(BUYER);
        addAddress("王五", "13600002222", "441900", "0", "东城路3号");
        addCart("4", 1);
        ConfirmOrderActivity confirm = checkout(start(MainActivity.class));
        // Choosing a row in the book finishes it and fills the order's address row with that
        // address.
        click(confirm.findViewById(R.id.ll_address));
        AddressActivity book = next(confirm, AddressActivity.class);
        RecyclerView list = book.findViewById(R.id.rv_address);
        waitFor("the addresses", () -> text(list).contains("东城路3号"));
        click(row(list, "东城路3号"));
        assertTrue(book.isFinishing());
        assertEquals("王五 | 136 0000 2222 | 东城路3号", text(confirm.findViewById(R.id.ll_address)));
        // Closing the pay popup unpaid still leaves the submitted order on the server, with the
        // chosen consignee.
        click(submit(confirm).findViewById(R.id.ll_close));
        assertEquals("王五", call(api().orderDetail(lastOrder("1"))).getConsignee());
    }

    @Test
    public void refusesToSubmitWithoutAddressAndAddsOneFromTheOrderScreen() throws Exception {
        login(BUYER);
        // Every address is deleted through the API, so the order screen opens with none.
        for (AddressBean a : call(api().addressList())) call(api().del_address(strings("addr_id", a.getAddr_id())));
        addCart("16", 2);
        ConfirmOrderActivity confirm = checkout(start(MainActivity.class));
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_address).getVisibility());
        // With no address, commit is refused with a toast and no pay popup.
        click(confirm.findViewById(R.id.tv_commit_order));
        waitForToast("请添加收货地址");
        assertNull(popup(confirm));

        // The empty-address prompt opens the add form; as in the address tests, its checked
        // default box is awaited, and the picker submitted untouched takes the first area.
        click(confirm.findViewById(R.id.tv_address_empty));
        AddAddressActivity form = next(confirm, AddAddressActivity.class);
        waitFor("the regions", () -> ((CheckBox) form.findViewById(R.id.cb_default)).isChecked());
        type(form, R.id.et_name, "新用户");
        type(form, R.id.et_phone, "13700009999");
        type(form, R.id.et_address, "学院路5号");
        click(form.findViewById(R.id.tv_pcc));
        click(form.getWindow().getDecorView().findViewWithTag("btnSubmit"));
        click(form.findViewById(R.id.tv_commit));
        waitForToast("地址已添加");
        // Once the form commits, the order screen shows the new address without any further tap.
        waitFor("the address on the order", () -> confirm.findViewById(R.id.ll_address).getVisibility() == View.VISIBLE);
        assertEquals("新用户 | 137 0000 9999 | 学院路5号", text(confirm.findViewById(R.id.ll_address)));
        // Two of goods 16 sent to the new address come to 8.00 in the pay popup.
        assertEquals("8.00", shown(submit(confirm).findViewById(R.id.tv_order_amount)));
    }
}
