/*
 * Exercises the cart tab of MainActivity against the stub server. Carts are filled through addCart
 * and order before the activity starts, and onServer reads the cart back through the API to show
 * that quantity changes and deletions reached the server. Rows are found by goods name, and their
 * text is the row's views joined with " | ". The tests cover the total of the selected lines,
 * per-line and bulk deletion behind a confirm dialog, clearing invalid lines, checkout of the
 * selected lines, the guess list and a start without login.
 */
package com.quavifen.qiaoke.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.ConfirmOrderActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.GoodsDetailActivity;
import com.quavifen.qiaoke.ui.shopModel.ShopCartFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart tab: selection and total, quantity, deleting, invalid lines, guesses, checkout. */
public class CartTest extends OrderTestCase {

    /**
     * True when any cart line has exactly this name and buysum; both are compared as strings, so
     * "2" matches a quantity of two.
     */
    private static boolean onServer(String goods, String buysum) {
        return call(api().cartList()).stream().anyMatch(g -> g.getCommodity_name().equals(goods) && g.getBuysum().equals(buysum));
    }

    @Test
    public void selectsLinesShowsTheirTotalAndChangesAQuantityOnTheServer() throws Exception {
        login(BUYER);
        // The tomato is added with a spec argument and shows as 1kg at 8.90 with quantity 1; the
        // potato line holds two.
        addCart("3", 2);
        addCart("2", 1, "102");
        View cart = cartTab(start(MainActivity.class));
        RecyclerView lines = cart.findViewById(R.id.rv_buy_car);
        assertTrue(text(row(lines, "西红柿")).contains("西红柿 | 1kg | ¥ | 8.90 | 1"));
        // Nothing is selected at first, so the total row is hidden.
        assertEquals(View.INVISIBLE, cart.findViewById(R.id.ll_price).getVisibility());

        // Selecting the two potatoes gives 2 × 3.90 = 7.80, adding the tomato gives 16.70, and
        // raising the tomato to 2 gives 17.80 + 7.80 = 25.60.
        click(row(lines, "黄心土豆 1kg").findViewById(R.id.cb_store));
        assertEquals("7.80", shown(cart.findViewById(R.id.tv_price_total)));
        click(row(lines, "西红柿").findViewById(R.id.cb_store));
        assertEquals("16.70", shown(cart.findViewById(R.id.tv_price_total)));
        click(row(lines, "西红柿").findViewById(R.id.iv_add));
        assertEquals("25.60", shown(cart.findViewById(R.id.tv_price_total)));
        waitFor("the new quantity on the server", () -> onServer("西红柿", "2"));
        // The second minus leaves the potato at 1, so the quantity does not go below one; the
        // total is 17.80 + 3.90 = 21.70.
        click(row(lines, "黄心土豆 1kg").findViewById(R.id.iv_sub));
        click(row(lines, "黄心土豆 1kg").findViewById(R.id.iv_sub));
        assertEquals("1", shown(row(lines, "黄心土豆 1kg").findViewById(R.id.tv_num)));
        assertEquals("21.70", shown(cart.findViewById(R.id.tv_price_total)));
        waitFor("the lower quantity on the server", () -> onServer("黄心土豆 1kg", "1"));
    }

    @Test
    public void deletesOneLineThenTheSelectedOnesAfterConfirmingAndClearsInvalidLines() throws Exception {
        login(BUYER);
        addCart("7", 1);
        addCart("4", 1);
        addCart("16", 3);
        // Ordering 40 of the watermelon leaves its cart line invalid: a status label shows and the
        // line has no checkbox to select.
        order("7", 40);
        View cart = cartTab(start(MainActivity.class));
        RecyclerView lines = cart.findViewById(R.id.rv_buy_car);
        View sold = row(lines, "麒麟西瓜 1个");
        assertEquals(View.VISIBLE, sold.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.GONE, sold.findViewById(R.id.cb_store).getVisibility());

        // Clearing removes only the invalid line, and the clear button hides once no invalid line
        // is left.
        click(cart.findViewById(R.id.tv_clear));
        waitFor("the invalid line gone", () -> !text(lines).contains("麒麟西瓜"));
        assertEquals(View.GONE, cart.findViewById(R.id.tv_clear).getVisibility());

        // A row's own delete still asks for confirmation, and the server cart loses that line.
        click(row(lines, "青椒 500g").findViewById(R.id.tv_delete));
        confirmDialog("确认删除选中的商品吗？");
        waitFor("the line deleted", () -> !text(lines).contains("青椒"));
        assertFalse(onServer("青椒 500g", "1"));

        View bottom = cart.findViewById(R.id.bottom);
        // Edit mode relabels the edit button and turns the bottom action into delete; with nothing
        // selected it only toasts, while after select all it empties the cart on screen and on the
        // server.
        click(cart.findViewById(R.id.tv_edit));
        assertEquals("完成", shown(cart.findViewById(R.id.tv_edit)));
        click(bottom.findViewById(R.id.tv_delete));
        waitForToast("购物车中未选中商品");
        click(cart.findViewById(R.id.cb_select_all));
        click(bottom.findViewById(R.id.tv_delete));
        confirmDialog("确认删除选中的商品吗？");
        waitFor("the empty cart", () -> text(lines).contains("空空如也，赶紧进首页购买起来吧！"));
        assertEquals(View.GONE, bottom.getVisibility());
        assertTrue(call(api().cartList()).isEmpty());
    }

    @Test
    public void checksOutOnlyTheSelectedLines() throws Exception {
        login(BUYER);
        addCart("9", 1);
        addCart("11", 2);
        MainActivity main = start(MainActivity.class);
        View cart = cartTab(main);
        // Settling with no line selected is refused with a toast.
        click(cart.findViewById(R.id.tv_settlement));
        waitForToast("购物车中未选中商品");
        click(row(cart.findViewById(R.id.rv_buy_car), "东北大米 5kg").findViewById(R.id.cb_store));
        click(cart.findViewById(R.id.tv_settlement));
        // Only the rice line is selected; 共2件 and 79.80 are its two units at 39.90, and the pork
        // line is left off the order.
        ConfirmOrderActivity confirm = next(main, ConfirmOrderActivity.class);
        waitForText(confirm, "共2件，小计");
        assertEquals("79.80", shown(confirm, R.id.tv_product_amount));
        assertFalse(text(confirm.findViewById(R.id.mRecycler)).contains("鲜猪五花肉"));
    }

    @Test
    public void guessesGoodsThatOpenTheirDetail() throws Exception {
        login(BUYER);
        MainActivity main = start(MainActivity.class);
        // The guess list loads with nothing in the cart.
        RecyclerView guesses = cartTab(main).findViewById(R.id.rv_like_goods);
        waitFor("the guesses", () -> text(guesses).contains("红富士苹果"));
        click(row(guesses, "红富士苹果"));
        waitForText(next(main, GoodsDetailActivity.class), "红富士苹果");
    }

    @Test
    public void loggedOutShowsTheServersRefusalAndOnlyTheGuesses() {
        // Without login, the cart request is refused with a toast; the cart list stays empty and
        // the bottom bar hidden, while the guesses still load.
        MainActivity main = start(MainActivity.class);
        waitForToast("请先登录");
        click(main.findViewById(R.id.tv_tab_cart));
        View cart = fragment(main, ShopCartFragment.class).getView();
        waitFor("the guesses", () -> text(cart.findViewById(R.id.rv_like_goods)).contains("红富士苹果"));
        assertEquals(0, ((RecyclerView) cart.findViewById(R.id.rv_buy_car)).getChildCount());
        assertEquals(View.GONE, cart.findViewById(R.id.bottom).getVisibility());
    }
}
