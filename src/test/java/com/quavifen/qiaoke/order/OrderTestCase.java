package com.quavifen.qiaoke.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.quavifen.qiaoke.AppTestCase;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.http.ApiServer;
import com.quavifen.qiaoke.http.utils.RetrofitUtil;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.ConfirmOrderActivity;
import com.quavifen.qiaoke.ui.shopModel.ShopCartFragment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the cart, address, checkout and order tests. */
abstract class OrderTestCase extends AppTestCase {

    @Before
    public void enableButterKnifeClicks() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static ApiServer api() {
        return RetrofitUtil.getApiServer();
    }

    /** Calls the server through the app's client, as setup; fails on a refusal. */
    static <T> T call(Observable<BaseResponse<T>> request) {
        BaseResponse<T> r = request.blockingFirst();
        assertEquals(r.getMessage(), true, r.success());
        return r.getData();
    }

    /** The server's JSON answer to a GET with the saved token, for fields the app does not show. */
    static String raw(String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(RetrofitUtil.baseUrl() + path.substring(1)).openConnection();
        c.setRequestProperty("token", (String) com.quavifen.qiaoke.util.SpUtils.getParam("token", ""));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    static void addCart(String commodityId, int n, String sku) {
        Map<String, String> map = new HashMap<>();
        map.put("commodity_id", commodityId);
        map.put("buysum", String.valueOf(n));
        if (sku != null) map.put("product_sku_id", sku);
        call(api().addCart(map));
    }

    /** Places an unpaid order for one goods at the buyer's default address; returns its number. */
    static String order(String commodityId, int n) {
        Map<String, Object> map = new HashMap<>();
        map.put("commodity_id", commodityId);
        map.put("buysum", String.valueOf(n));
        map.put("addr_id", call(api().addressList()).get(0).getAddr_id());
        map.put("service_time", "0");
        return call(api().submitOrder(map));
    }

    /** The seller takes every item of a paid order and ships it, so it waits for the buyer's receipt. */
    static void shipAsSeller(String orderNo, String... itemIds) throws Exception {
        login(SELLER);
        HashMap<String, Object> take = new HashMap<>();
        take.put("order_id", orderNo);
        take.put("item_id", Arrays.asList(itemIds));
        take.put("delivery", "1");
        call(api().singleSubmit(take));
        HashMap<String, String> ship = new HashMap<>();
        ship.put("order_id", orderNo);
        call(api().single_delivery(ship));
        login(BUYER);
    }

    /** next(), once the screen the server's answer opens has been started. */
    static <T extends Activity> T awaitNext(Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** Like next(), keeping the controller so the test can bring the screen back to the front. */
    static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return controller;
    }

    /** The screen comes back to the front after the one it opened has closed. */
    static <T extends Activity> T back(ActivityController<T> controller) {
        controller.pause().stop().restart().start().resume();
        idle();
        return controller.get();
    }

    /** Opens the cart tab once the start-up load is in, and waits for the reload the tab makes. */
    static View cartTab(MainActivity main) {
        View cart = fragment(main, ShopCartFragment.class).getView();
        RecyclerView lines = cart.findViewById(R.id.rv_buy_car);
        waitFor("the cart list", () -> lines.getAdapter() != null);
        Object loaded = ((BaseQuickAdapter<?, ?>) lines.getAdapter()).getData();
        click(main.findViewById(R.id.tv_tab_cart));
        waitFor("the cart reloaded", () -> ((BaseQuickAdapter<?, ?>) lines.getAdapter()).getData() != loaded);
        idle();
        return cart;
    }

    /** From the app's start: the cart tab, every line selected, 结算; the order screen once settled. */
    static ConfirmOrderActivity checkout(MainActivity main) {
        View cart = cartTab(main);
        click(cart.findViewById(R.id.cb_select_all));
        click(cart.findViewById(R.id.tv_settlement));
        ConfirmOrderActivity confirm = next(main, ConfirmOrderActivity.class);
        waitFor("the settled order", () -> ((TextView) confirm.findViewById(R.id.tv_pay_amount)).length() > 0);
        return confirm;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (F) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of the shown TextViews under the view, in order. */
    static String text(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The row of the list that shows the text, scrolled into view if need be. */
    static View row(RecyclerView list, String shown) {
        for (int position = 0; position <= list.getAdapter().getItemCount(); position++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i)).contains(shown)) return list.getChildAt(i);
            }
            if (position < list.getAdapter().getItemCount()) {
                list.scrollToPosition(position);
                idle();
            }
        }
        throw new AssertionError("no row with \"" + shown + "\" in " + text(list));
    }

    /** The popup on top of the activity's content, or null. */
    static BasePopupView popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof BasePopupView) return (BasePopupView) content.getChildAt(i);
        }
        return null;
    }

    static BasePopupView waitForPopup(Activity activity) {
        waitFor("a popup", () -> popup(activity) != null);
        return popup(activity);
    }

    /** Confirms the CommonDialog shown last, after checking its question. */
    static void confirmDialog(String question) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) fail("no dialog shown");
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_common_content)).getText().toString());
        click(dialog.findViewById(R.id.dialog_common_confirm));
    }
}
