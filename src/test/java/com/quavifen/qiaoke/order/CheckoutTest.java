package com.quavifen.qiaoke.order;

import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.UserInfo;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.ConfirmOrderActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.PaySuccessActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.AddAddressActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.AddressActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.OrderDetailActivity;
import com.quavifen.qiaoke.util.RSAUtil;
import com.quavifen.qiaoke.util.SpUtils;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The order screen from the cart's 结算: settle data, address, coupon, time, remark, submit, pay. */
public class CheckoutTest extends OrderTestCase {

    /** Taps the row until the popup it opens is there (the popup exists once its data came in). */
    private static BasePopupView tapForPopup(ConfirmOrderActivity confirm, int row) {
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
        click(row(list, condition).findViewById(R.id.tv_submit));
        assertNull(popup(confirm));
    }

    private static BasePopupView submit(ConfirmOrderActivity confirm) {
        click(confirm.findViewById(R.id.tv_commit_order));
        return waitForPopup(confirm);
    }

    @Test
    public void settlesTheLinesTakesCouponTimeAndRemarkAndPaysFromTheWallet() throws Exception {
        login(BUYER);
        addCart("8", 1, null);
        ConfirmOrderActivity confirm = checkout(start(MainActivity.class));
        assertEquals("共1件，小计", shown(confirm, R.id.tv_buysum_total));
        assertEquals("32.00", shown(confirm, R.id.tv_product_amount));
        assertEquals("¥ 5.00", shown(confirm, R.id.tv_freight_amount));
        assertEquals("37.00", shown(confirm, R.id.tv_pay_amount));
        assertEquals("乔小乔 | 138 0000 0000 | 天河路100号1栋1001", text(confirm.findViewById(R.id.ll_address)));
        assertTrue(text(confirm.findViewById(R.id.mRecycler)).contains("土鸡蛋 30枚"));

        useCoupon(confirm, "满30元可用");
        assertEquals("-¥ 5", shown(confirm, R.id.tv_coupon_price));
        assertEquals("32.0", shown(confirm, R.id.tv_pay_amount));
        BasePopupView times = tapForPopup(confirm, R.id.ll_send_time);
        ((NumberPicker) times.findViewById(R.id.wheelView)).setValue(2);
        click(times.findViewById(R.id.tv_submit));
        assertEquals("今天 18:00-20:00", shown(confirm, R.id.tv_send_time));
        type(confirm, R.id.et_remark, "放门口");

        BasePopupView pay = submit(confirm);
        assertEquals("32.00", ((android.widget.TextView) pay.findViewById(R.id.tv_order_amount)).getText().toString());
        assertTrue(text(pay).contains("钱包余额（余额："));
        click(pay.findViewById(R.id.ll_wallet));
        click(pay.findViewById(R.id.tv_pay));
        PaySuccessActivity paid = awaitNext(confirm, PaySuccessActivity.class);
        assertTrue(confirm.isFinishing());
        assertTrue(call(api().cartList()).stream().noneMatch(g -> g.getCommodity_name().equals("土鸡蛋 30枚")));

        click(paid.findViewById(R.id.tv_pay_success_order));
        OrderDetailActivity detail = next(paid, OrderDetailActivity.class);
        waitForText(detail, "商家正在备货，请耐心等待");
        assertEquals("预计送达时间：今天 18:00-20:00", shown(detail, R.id.tv_service_time));
        assertEquals("-¥5.00", shown(detail, R.id.tv_coupon_sale));
        assertEquals("32.00", shown(detail, R.id.tv_order_amount));
        assertTrue(shown(detail, R.id.tv_order_log).contains("订单已支付（余额支付）"));
        assertTrue(raw("/api/order/show?order_id=" + paid.getIntent().getStringExtra("orderId")).contains("\"note\":\"放门口\""));
    }

    @Test
    public void paysAZeroAmountThroughTheServer() throws Exception {
        login(BUYER);
        addCart("16", 1, null);
        ConfirmOrderActivity confirm = checkout(start(MainActivity.class));
        assertEquals("6.50", shown(confirm, R.id.tv_pay_amount));
        useCoupon(confirm, "无门槛");
        BasePopupView pay = submit(confirm);
        assertEquals("0", ((android.widget.TextView) pay.findViewById(R.id.tv_order_amount)).getText().toString());
        click(pay.findViewById(R.id.tv_pay));
        PaySuccessActivity paid = awaitNext(confirm, PaySuccessActivity.class);
        click(paid.findViewById(R.id.tv_pay_success_order));
        OrderDetailActivity detail = next(paid, OrderDetailActivity.class);
        waitForText(detail, "订单已支付（零元支付）");
    }

    @Test
    public void refusesATooSmallWalletAndAnEmptyChoiceThenClosesTheScreen() throws Exception {
        login(BUYER);
        addCart("12", 8, null);
        ConfirmOrderActivity confirm = checkout(start(MainActivity.class));
        BasePopupView pay = submit(confirm);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_wallet_balance_no).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.cb_wallet).getVisibility());
        assertTrue(!pay.findViewById(R.id.ll_wallet).isEnabled());
        click(pay.findViewById(R.id.tv_pay));
        waitForToast("请选择支付方式");
        click(pay.findViewById(R.id.ll_close));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void showsAlipaysFailureAndKeepsTheOrderUnpaid() throws Exception {
        login(BUYER);
        addCart("4", 1, null);
        ConfirmOrderActivity confirm = checkout(start(MainActivity.class));
        BasePopupView pay = submit(confirm);
        click(pay.findViewById(R.id.ll_alipay));
        click(pay.findViewById(R.id.tv_pay));
        waitForToast("支付失败");
        assertNull(popup(confirm));
        assertTrue(!confirm.isFinishing());
        String no = call(api().orderList(new HashMap<String, String>() {{ put("status", "1"); put("pages", "0"); }})).get(0).getOrder_id();
        assertEquals("0", call(api().orderDetail(no)).getOrder_status());
    }

    @Test
    public void picksAnotherAddressForTheOrder() throws Exception {
        login(BUYER);
        HashMap<String, String> map = new HashMap<>();
        map.put("addr_id", "0");
        map.put("names", "王五");
        map.put("mobile", "13600002222");
        map.put("province", "440000");
        map.put("citys", "441900");
        map.put("county", "0");
        map.put("addr", "东城路3号");
        map.put("is_default", "0");
        call(api().edit_address(map));
        addCart("4", 1, null);
        ConfirmOrderActivity confirm = checkout(start(MainActivity.class));
        click(confirm.findViewById(R.id.ll_address));
        AddressActivity book = next(confirm, AddressActivity.class);
        RecyclerView list = book.findViewById(R.id.rv_address);
        waitFor("the addresses", () -> text(list).contains("东城路3号"));
        click(row(list, "东城路3号"));
        assertTrue(book.isFinishing());
        assertEquals("王五 | 136 0000 2222 | 东城路3号", text(confirm.findViewById(R.id.ll_address)));
        click(submit(confirm).findViewById(R.id.ll_close));
        String no = call(api().orderList(new HashMap<String, String>() {{ put("status", "1"); put("pages", "0"); }})).get(0).getOrder_id();
        assertEquals("王五", call(api().orderDetail(no)).getConsignee());
    }

    @Test
    public void refusesToSubmitWithoutAddressAndAddsOneFromTheOrderScreen() throws Exception {
        String mobile = "13700009999";
        HashMap<String, String> sms = new HashMap<>();
        sms.put("mobile", mobile);
        sms.put("types", "1");
        call(api().send_sms(sms));
        HashMap<String, String> reg = new HashMap<>();
        reg.put("mobile", mobile);
        reg.put("verif_code", server.smsCode(mobile, "1"));
        reg.put("password", RSAUtil.encryptByPublicKey(PASSWORD));
        reg.put("is_agree", "1");
        UserInfo newcomer = call(api().register(reg));
        SpUtils.setParam("token", newcomer.getToken());
        addCart("16", 2, null);
        ConfirmOrderActivity confirm = checkout(start(MainActivity.class));
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_address).getVisibility());
        assertEquals("暂无可用", shown(confirm, R.id.tv_coupon_num));
        click(confirm.findViewById(R.id.tv_commit_order));
        waitForToast("请添加收货地址");
        assertNull(popup(confirm));

        click(confirm.findViewById(R.id.tv_address_empty));
        AddAddressActivity form = next(confirm, AddAddressActivity.class);
        waitFor("the regions", () -> ((android.widget.CheckBox) form.findViewById(R.id.cb_default)).isChecked());
        type(form, R.id.et_name, "新用户");
        type(form, R.id.et_phone, mobile);
        type(form, R.id.et_address, "学院路5号");
        click(form.findViewById(R.id.tv_pcc));
        click(form.getWindow().getDecorView().findViewWithTag("btnSubmit"));
        click(form.findViewById(R.id.tv_commit));
        waitForToast("地址已添加");
        waitFor("the address on the order", () -> confirm.findViewById(R.id.ll_address).getVisibility() == View.VISIBLE);
        assertEquals("新用户 | 137 0000 9999 | 学院路5号", text(confirm.findViewById(R.id.ll_address)));
        assertEquals("8.00", ((android.widget.TextView) submit(confirm).findViewById(R.id.tv_order_amount)).getText().toString());
    }
}
