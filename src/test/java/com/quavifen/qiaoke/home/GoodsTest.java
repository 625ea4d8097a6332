/*
 * Walks the goods screens under Robolectric, starting from the Home tab or search. It covers the
 * list with paging, sorts and the filter, the detail with its spec popup, cart, buy now, coupons,
 * share and service, and the redirects to login while logged out. detail() stores the MainActivity
 * it starts in the main field, and later steps read the cart badge and the pager from it, so
 * detail() must run first. Popups are found by searching the activity's decor view for a view of
 * the wanted class. List rows are found by climbing from a matching text up to the RecyclerView's
 * direct child.
 */
package com.quavifen.qiaoke.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.ConfirmOrderActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.GoodsActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.GoodsDetailActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.SearchActivity;
import com.quavifen.qiaoke.ui.user.LoginActivity;
import com.quavifen.qiaoke.widget.popup.CouponPopupView;
import com.quavifen.qiaoke.widget.popup.SkuPopupView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsTest extends HomeTestCase {
    /**
     * Set only by detail(). The list test starts its own MainActivity in a local variable and
     * leaves this field untouched.
     */
    private MainActivity main;

    /** From the app's start, the detail of a goods item in a list of the Home tab. */
    private GoodsDetailActivity detail(int list, String name) {
        main = start(MainActivity.class);
        waitForText(main, name);
        tap(main.findViewById(list), name);
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        waitForText(detail, "库存 ");
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T popup(Activity activity, Class<T> type) {
        T found = find(activity.getWindow().getDecorView(), type);
        assertNotNull(type.getSimpleName() + " not shown", found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Climbs from the view that holds the text to the RecyclerView's direct child, which is the
     * whole row, so that views in the same row can be found by id.
     */
    private static View row(View list, String text) {
        View row = text(list, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /**
     * Scrolls to the top and lets the main looper run before asking for position 0. The holder is
     * null if that row is not laid out yet, and "" is then returned so the waiting caller tries
     * again.
     */
    private static String first(GoodsActivity goods) {
        RecyclerView rows = goods.findViewById(R.id.mRecycle);
        rows.scrollToPosition(0);
        idle();
        RecyclerView.ViewHolder top = rows.findViewHolderForAdapterPosition(0);
        return top == null ? "" : ((TextView) top.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Results arrive asynchronously after the click, so the top row is re-read until it matches.
     */
    private static void sortsFirst(GoodsActivity goods, int tab, String expected) {
        click(goods.findViewById(tab));
        waitFor(expected + " first", () -> expected.equals(first(goods)));
    }

    /** Goods list: all goods by pages, the four sorts, the category and price filter. */
    @Test
    public void goodsListPagesSortsAndFilters() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_search));
        SearchActivity search = next(main, SearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_key_word);
        keyword.setText("苹果");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        GoodsActivity goods = next(search, GoodsActivity.class);
        waitForText(goods, "红富士苹果");
        // The right header icon switches from the keyword results to all goods, shown 10 per page;
        // one load-more brings the total to 16.
        click(goods.findViewById(R.id.base_right_img));
        RecyclerView rows = goods.findViewById(R.id.mRecycle);
        waitFor("first page of all goods", () -> count(rows) == 10);
        loadMore(goods.findViewById(R.id.mRefreshLayout), rows);
        waitFor("second page", () -> count(rows) == 16);

        // A second click on the sale tab or the price tab reverses that sort, so the top item
        // changes each time: sale gives the apple then the oil, and price gives the oil then the
        // scallions.
        sortsFirst(goods, R.id.ll_sale, "红富士苹果");
        sortsFirst(goods, R.id.ll_sale, "花生油 5L");
        sortsFirst(goods, R.id.tv_default, "本地小白菜 500g");
        sortsFirst(goods, R.id.ll_price, "花生油 5L");
        sortsFirst(goods, R.id.ll_price, "香葱 1把");

        click(goods.findViewById(R.id.ll_screen));
        // Category and price range 10 to 30 together leave two fruit rows, and the chosen category
        // name stays on screen.
        tap(goods, "时令水果");
        ((EditText) goods.findViewById(R.id.et_price_min)).setText("10");
        ((EditText) goods.findViewById(R.id.et_price_max)).setText("30");
        click(goods.findViewById(R.id.tv_commit));
        waitFor("fruit from 10 to 30", () -> count(rows) == 2);
        String screen = screenText(goods);
        assertTrue(screen, screen.contains("时令水果") && screen.contains("红富士苹果") && screen.contains("麒麟西瓜 1个"));

        click(goods.findViewById(R.id.ll_screen));
        ((EditText) goods.findViewById(R.id.et_price_min)).setText("50");
        click(goods.findViewById(R.id.tv_commit));
        waitForToast("最低价不能大于最高价");
        assertEquals(2, count(rows));
    }

    /** Goods detail: images, price, stock, HTML detail; a spec and quantity go into the cart. */
    @Test
    public void detailShowsTheGoodsAndAChosenSpecGoesIntoTheCart() throws Exception {
        login(SELLER);
        GoodsDetailActivity detail = detail(R.id.hot_Recycle, "红富士苹果");
        String screen = screenText(detail);
        assertTrue(screen, screen.contains("红富士苹果") && screen.contains("19.90") && screen.contains("库存 74")
                && screen.contains("满100减20"));
        // The HTML detail is loaded into the WebView by URL; for this item the path ends in goods
        // id 5.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_detail)).getLastLoadedUrl().endsWith("/page/goods/5"));
        // The banner's first child holds its image pages, and at least one must be present.
        ViewGroup pages = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(pages.getChildCount() > 0);

        click(detail.findViewById(R.id.ll_sku));
        SkuPopupView sku = popup(detail, SkuPopupView.class);
        // Paying before a spec is chosen is refused with a prompt toast.
        click(sku.findViewById(R.id.tv_pay));
        waitForToast("请选择规格");
        tap(sku, "5斤装");
        tap(sku, "陕西");
        // The 5斤装 with 陕西 combination gets the out-of-stock toast. Switching the origin to 山东
        // updates both the chosen label and the stock, to 20.
        click(sku.findViewById(R.id.tv_add_cart));
        waitForToast("库存不足");
        tap(sku, "山东");
        assertTrue(screenText(detail).contains("已选：5斤装/山东"));
        assertTrue(screenText(detail).contains("库存 20"));
        // Two taps on the plus button take the quantity from its start of 1 to 3, and that 3 then
        // shows on both cart counters.
        click(sku.findViewById(R.id.ll_add));
        click(sku.findViewById(R.id.ll_add));
        assertEquals("3", ((TextView) sku.findViewById(R.id.tv_num)).getText().toString());
        click(sku.findViewById(R.id.tv_add_cart));
        waitForToast("加入购物车成功");
        // The badge belongs to MainActivity and is reached through the main field that detail()
        // set.
        TextView badge = main.findViewById(R.id.tv_main_cart_num);
        waitFor("cart badge 3", () -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString()));
        waitFor("detail cart count 3", () -> "3".contentEquals(((TextView) detail.findViewById(R.id.tv_cart_num)).getText()));
        assertEquals("5斤装/山东", ((TextView) detail.findViewById(R.id.tv_sku)).getText().toString());
    }

    /** Buy now: the chosen spec and quantity open the order confirmation; a spec with no SKU is refused. */
    @Test
    public void buyNowOpensTheOrderConfirmation() throws Exception {
        login(BUYER);
        GoodsDetailActivity detail = detail(R.id.hot_Recycle, "红富士苹果");
        click(detail.findViewById(R.id.tv_pay));
        SkuPopupView sku = popup(detail, SkuPopupView.class);
        // Opened from the buy button, the popup's action button reads 确定 instead of a pay label.
        assertEquals("确定", ((TextView) sku.findViewById(R.id.tv_pay)).getText().toString());
        tap(sku, "3斤装");
        tap(sku, "山东");
        // Tapping a second origin replaces the first. 3斤装 with 新疆 has no SKU, so paying gets the
        // same prompt as choosing nothing; switching back to 山东 gives SKU 201.
        tap(sku, "新疆");
        click(sku.findViewById(R.id.tv_pay));
        waitForToast("请选择规格");
        tap(sku, "山东");
        click(sku.findViewById(R.id.tv_pay));
        ConfirmOrderActivity order = next(detail, ConfirmOrderActivity.class);
        Intent intent = order.getIntent();
        assertEquals("buy", intent.getStringExtra("payType"));
        assertEquals("201", intent.getStringExtra("product_sku_id"));
        // The SKU id travels as a string extra, but the quantity travels as an int extra.
        assertEquals(1, intent.getExtras().getInt("buysum"));
        waitForText(order, "红富士苹果");
    }

    /** Coupons: one received flips its row; the next page comes in; one already held is refused. */
    @Test
    public void receivesACouponAndAHeldOneIsRefused() throws Exception {
        // Seeds seven more coupons worth 25 each, with thresholds 110, 120 and so on up to 170, so
        // the list runs past its first page.
        for (int min = 110; min <= 170; min += 10) server.addCoupon("25", "" + min);
        login(BUYER);
        GoodsDetailActivity detail = detail(R.id.hot_Recycle, "红富士苹果");
        // The click is repeated inside the wait because the popup opens only once the coupons have
        // loaded.
        waitFor("coupons loaded", () -> {
            click(detail.findViewById(R.id.ll_discounts));
            return find(detail.getWindow().getDecorView(), CouponPopupView.class) != null;
        });
        CouponPopupView coupons = popup(detail, CouponPopupView.class);
        // Receiving a coupon shows the received mark in its row and hides that row's get button.
        click(row(coupons, "满170元可用").findViewById(R.id.tv_get));
        waitFor("row received", () -> row(coupons, "满170元可用").findViewById(R.id.iv_state).getVisibility() == View.VISIBLE
                && row(coupons, "满170元可用").findViewById(R.id.tv_get).getVisibility() != View.VISIBLE);
        loadMore(coupons.findViewById(R.id.mRefreshLayout), coupons.findViewById(R.id.mRecycle));
        // The no-threshold coupon is reached only after loading more; this buyer already holds it,
        // so the server refuses it.
        click(row(coupons, "无门槛").findViewById(R.id.tv_get));
        waitForToast("您已领取过该优惠券");
    }

    /** Share (no WeChat client), call service, and go to the cart tab. */
    @Test
    public void sharesCallsServiceAndGoesToTheCartTab() throws Exception {
        login(BUYER);
        GoodsDetailActivity detail = detail(R.id.goodsRecycle, "鲜猪五花肉 500g");
        click(detail.findViewById(R.id.ll_share));
        waitForText(detail, "分享商品");
        click(detail.findViewById(R.id.ll_share_pyq));
        // Sharing to the moments target with no WeChat client installed ends in a toast.
        waitForToast("您的设备未安装微信客户端");

        click(detail.findViewById(R.id.ll_service));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打电话400-800-1234联系客服?",
                ((TextView) dialog.findViewById(R.id.dialog_common_content)).getText().toString());
        // Confirming the dialog starts a dial intent, not a direct call, with the number shown in
        // the prompt.
        click(dialog.findViewById(R.id.dialog_common_confirm));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        // The cart button finishes the detail and switches the main pager to index 2.
        click(detail.findViewById(R.id.ll_cart));
        assertTrue(detail.isFinishing());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
    }

    /** A detail that failed to load offers nothing to share. */
    @Test
    public void sharesNothingWhenTheDetailDidNotLoad() throws Exception {
        login(BUYER);
        // The detail is built directly with the unknown commodity id "99", bypassing the home
        // list.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("commodity_id", "99")).setup().get();
        waitForToast("商品不存在或已下架");
        click(detail.findViewById(R.id.ll_share));
        // With no detail loaded, tapping share never opens the share sheet.
        assertFalse(screenText(detail).contains("分享商品"));
    }

    /** Logged out: share, coupons, add to cart, buy and the cart open the login screen. */
    @Test
    public void loggedOutBuyingActionsOpenLogin() {
        GoodsDetailActivity detail = detail(R.id.hot_Recycle, "西红柿");
        // Each of the five buttons starts LoginActivity. getNextStartedActivity takes the intent
        // off the queue, so each pass checks only its own click.
        for (int id : new int[]{R.id.ll_share, R.id.ll_discounts, R.id.tv_add_cart, R.id.tv_pay, R.id.ll_cart}) {
            click(detail.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        // The cart count stays GONE while logged out.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cart_num).getVisibility());
        // The spec popup still opens while logged out, but its add-to-cart button also goes to
        // login.
        click(detail.findViewById(R.id.ll_sku));
        SkuPopupView sku = popup(detail, SkuPopupView.class);
        tap(sku, "1kg");
        click(sku.findViewById(R.id.tv_add_cart));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
