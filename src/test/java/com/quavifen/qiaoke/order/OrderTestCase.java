/*
 * Static helpers shared by the cart, address, checkout and order tests, in two groups. One group
 * sets up server state through the app's own Retrofit client. It blocks on each request and fails
 * the test unless the response reports success. The other group drives Robolectric screens: it
 * follows started intents, waits for lists and popups, and reads the text a view shows. The setup
 * helpers log in as another user when they need to, and leave the buyer logged in again
 * afterwards.
 */
package com.quavifen.qiaoke.order;

import android.app.Activity;
import android.app.Dialog;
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

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the cart, address, checkout and order tests; server calls here are setup only. */
abstract class OrderTestCase extends AppTestCase {

    static ApiServer api() {
        return RetrofitUtil.getApiServer();
    }

    /**
     * Blocks on the first emission and asserts success, using the server's message as the failure
     * text. It returns only the data part, so a setup step can never go on with a failed response.
     */
    static <T> T call(Observable<BaseResponse<T>> request) {
        BaseResponse<T> r = request.blockingFirst();
        assertEquals(r.getMessage(), true, r.success());
        return r.getData();
    }

    /**
     * Builds a map from alternating keys and values. For example, map("a", 1, "b", 2) gives {a=1,
     * b=2}. An odd count throws on the last key, which has no value, and a key that is not a
     * String throws ClassCastException.
     */
    static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Has the same result as map, retyped for endpoints that take string values. Nothing checks
     * the values, so callers pass strings themselves, as addCart does with String.valueOf(n).
     */
    @SuppressWarnings("unchecked")
    static <V> HashMap<String, V> strings(Object... kv) {
        return (HashMap<String, V>) (HashMap<String, ?>) map(kv);
    }

    /**
     * The SKU is optional, and only its first element is sent.
     */
    static void addCart(String commodityId, int n, String... sku) {
        HashMap<String, String> m = strings("commodity_id", commodityId, "buysum", String.valueOf(n));
        if (sku.length > 0) m.put("product_sku_id", sku[0]);
        call(api().addCart(m));
    }

    /** An unpaid order of one goods at the default address; its number. */
    static String order(String commodityId, int n) {
        // The inner call runs first and fetches the address list. The order goes to the first
        // address, so at least one address must exist, or get(0) throws.
        return call(api().submitOrder(map("commodity_id", commodityId, "buysum", String.valueOf(n), "service_time", "0",
                "addr_id", call(api().addressList()).get(0).getAddr_id())));
    }

    /**
     * The fixed addr_id "0" and is_default "0" are sent with every address this helper adds, and
     * the province code is fixed too.
     */
    static void addAddress(String names, String mobile, String city, String county, String addr) {
        call(api().edit_address(strings("addr_id", "0", "names", names, "mobile", mobile, "province", "440000",
                "citys", city, "county", county, "addr", addr, "is_default", "0")));
    }

    /** The seller takes the items of a paid order and ships them. */
    static void shipAsSeller(String orderNo, String... itemIds) throws Exception {
        // Switches to the seller for the two calls. If either call fails, the assertion is thrown
        // before the buyer is logged back in.
        login(SELLER);
        call(api().singleSubmit(map("order_id", orderNo, "item_id", Arrays.asList(itemIds), "delivery", "1")));
        call(api().single_delivery(strings("order_id", orderNo)));
        login(BUYER);
    }

    static <T extends Activity> T awaitNext(Activity from, Class<T> expected) {
        // Waits only until an intent is queued. next then takes that intent and checks that it is
        // the expected screen.
        waitFor(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** next(), keeping the controller to bring the screen back to the front later. */
    static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
        // Taking the intent removes it from the queue. A later next() or nextController therefore
        // sees the activity started after this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) fail("expected " + expected.getSimpleName());
        // The screen is built from the captured intent, so its extras reach it, and it is driven
        // through create to resume.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return controller;
    }

    static void back(ActivityController<?> controller) {
        // Runs the whole lifecycle path of a screen going to the background and coming back, so
        // any code that reloads on restart or resume runs again.
        controller.pause().stop().restart().start().resume();
        idle();
    }

    /** Opens the cart tab once the start-up load is in, and waits for the reload the tab makes. */
    static View cartTab(MainActivity main) {
        View cart = fragment(main, ShopCartFragment.class).getView();
        RecyclerView lines = cart.findViewById(R.id.rv_buy_car);
        waitFor("the cart list", () -> lines.getAdapter() != null);
        // Keeps the list object from the start-up load. The wait below compares by identity, so it
        // passes once the adapter holds a new list object. An in-place update of the same list
        // would not end the wait.
        Object loaded = ((BaseQuickAdapter<?, ?>) lines.getAdapter()).getData();
        click(main.findViewById(R.id.tv_tab_cart));
        waitFor("the cart reloaded", () -> ((BaseQuickAdapter<?, ?>) lines.getAdapter()).getData() != loaded);
        idle();
        return cart;
    }

    /** Cart tab, every line selected, 结算: the order screen once settled. */
    static ConfirmOrderActivity checkout(MainActivity main) {
        View cart = cartTab(main);
        // Select-all comes before settlement, so every cart line goes to the order screen.
        click(cart.findViewById(R.id.cb_select_all));
        click(cart.findViewById(R.id.tv_settlement));
        ConfirmOrderActivity confirm = next(main, ConfirmOrderActivity.class);
        // The pay amount starts out empty. It gets text only once the order screen's settlement
        // load has finished.
        waitFor("the settled order", () -> shown(confirm, R.id.tv_pay_amount).length() > 0);
        return confirm;
    }


    static String shown(Activity activity, int id) {
        return shown(activity.findViewById(id));
    }

    static String shown(View view) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) view).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first match among the manager's fragments, and throws AssertionError if
        // there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (F) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of the shown TextViews under the view. */
    static String text(View view) {
        // Walks the tree depth first, in child order. For a visible row with a visible "A" and a
        // visible "B", the result is "A | B".
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view stops the walk, so nothing under it is collected, even a child that is
        // visible itself.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are skipped, so there are no blank entries between the separators.
        if (view instanceof TextView && ((TextView) view).length() > 0) texts.add(shown(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The row that shows the text, scrolled into view if need be. */
    static View row(RecyclerView list, String shown) {
        // Each pass checks the rows attached now, then scrolls one position further and idles so
        // new rows bind. That makes itemCount + 1 passes, with the scroll capped at the last
        // index.
        for (int position = 0; position <= list.getAdapter().getItemCount(); position++) {
            for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i)).contains(shown)) return list.getChildAt(i);
            list.scrollToPosition(Math.min(position, list.getAdapter().getItemCount() - 1));
            idle();
        }
        // The failure message lists the text of the rows attached at the end, to show what was
        // there instead.
        throw new AssertionError("no row with \"" + shown + "\" in " + text(list));
    }

    static BasePopupView popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Searches from the last child down, so the most recently added popup is found first.
        // Returns null if no popup is attached.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof BasePopupView) return (BasePopupView) content.getChildAt(i);
        }
        return null;
    }

    static BasePopupView waitForPopup(Activity activity) {
        waitFor("a popup", () -> popup(activity) != null);
        return popup(activity);
    }

    static void confirmDialog(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if no dialog was ever shown, or if the latest one is already closed.
        if (dialog == null || !dialog.isShowing()) fail("no dialog shown");
        // The question must match the dialog's text exactly before confirm is tapped.
        assertEquals(question, shown(dialog.findViewById(R.id.dialog_common_content)));
        click(dialog.findViewById(R.id.dialog_common_confirm));
    }
}
