package com.quavifen.qiaoke.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.GoodsDetailActivity;
import com.quavifen.qiaoke.ui.shopModel.ShopCartFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart tab against the server: selection and total, quantity, deleting, invalid lines, guesses. */
public class CartTest extends OrderTestCase {

    private static String total(View cart) {
        return ((TextView) cart.findViewById(R.id.tv_price_total)).getText().toString();
    }

    @Test
    public void selectsLinesShowsTheirTotalAndChangesAQuantityOnTheServer() throws Exception {
        login(BUYER);
        addCart("3", 2, null);
        addCart("2", 1, "102");
        MainActivity main = start(MainActivity.class);
        View cart = cartTab(main);
        RecyclerView lines = cart.findViewById(R.id.rv_buy_car);
        waitFor("both lines", () -> text(lines).contains("黄心土豆 1kg") && text(lines).contains("西红柿"));
        assertTrue(text(lines).contains("1kg"));
        assertEquals(View.INVISIBLE, cart.findViewById(R.id.ll_price).getVisibility());

        click(row(lines, "黄心土豆 1kg").findViewById(R.id.cb_store));
        assertEquals("7.80", total(cart));
        click(cart.findViewById(R.id.cb_select_all));
        assertEquals("16.70", total(cart));

        click(row(lines, "西红柿").findViewById(R.id.iv_add));
        assertEquals("2", ((TextView) row(lines, "西红柿").findViewById(R.id.tv_num)).getText().toString());
        assertEquals("25.60", total(cart));
        waitFor("the new quantity on the server", () -> call(api().cartList()).stream()
                .anyMatch(g -> g.getCommodity_name().equals("西红柿") && g.getBuysum().equals("2")));
        click(row(lines, "黄心土豆 1kg").findViewById(R.id.iv_sub));
        assertEquals("21.70", total(cart));
        click(row(lines, "黄心土豆 1kg").findViewById(R.id.iv_sub));
        assertEquals("1", ((TextView) row(lines, "黄心土豆 1kg").findViewById(R.id.tv_num)).getText().toString());
        waitFor("the lower quantity on the server", () -> call(api().cartList()).stream()
                .anyMatch(g -> g.getCommodity_name().equals("黄心土豆 1kg") && g.getBuysum().equals("1")));
    }

    @Test
    public void deletesOneLineThenTheSelectedOnesAfterConfirmingAndClearsInvalidLines() throws Exception {
        login(BUYER);
        addCart("7", 1, null);
        addCart("4", 1, null);
        addCart("16", 3, null);
        addCart("13", 1, null);
        order("7", 40);
        MainActivity main = start(MainActivity.class);
        View cart = cartTab(main);
        RecyclerView lines = cart.findViewById(R.id.rv_buy_car);
        waitFor("the lines", () -> text(lines).contains("麒麟西瓜 1个") && text(lines).contains("生抽酱油 500ml"));
        View sold = row(lines, "麒麟西瓜 1个");
        assertEquals(View.VISIBLE, sold.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.GONE, sold.findViewById(R.id.cb_store).getVisibility());

        click(cart.findViewById(R.id.tv_clear));
        waitFor("the invalid line gone", () -> !text(lines).contains("麒麟西瓜"));
        assertEquals(View.GONE, cart.findViewById(R.id.tv_clear).getVisibility());

        click(row(lines, "青椒 500g").findViewById(R.id.tv_delete));
        confirmDialog("确认删除选中的商品吗？");
        waitFor("the line deleted", () -> !text(lines).contains("青椒"));
        assertTrue(call(api().cartList()).stream().noneMatch(g -> g.getCommodity_name().equals("青椒 500g")));

        click(cart.findViewById(R.id.tv_edit));
        assertEquals("完成", ((TextView) cart.findViewById(R.id.tv_edit)).getText().toString());
        click(cart.findViewById(R.id.bottom).findViewById(R.id.tv_delete));
        waitForToast("购物车中未选中商品");
        click(cart.findViewById(R.id.cb_select_all));
        click(cart.findViewById(R.id.bottom).findViewById(R.id.tv_delete));
        confirmDialog("确认删除选中的商品吗？");
        waitFor("the empty cart", () -> text(lines).contains("空空如也，赶紧进首页购买起来吧！"));
        assertEquals(View.GONE, cart.findViewById(R.id.bottom).getVisibility());
        assertTrue(call(api().cartList()).isEmpty());
    }

    @Test
    public void guessesGoodsThatOpenTheirDetail() throws Exception {
        login(BUYER);
        MainActivity main = start(MainActivity.class);
        View cart = cartTab(main);
        RecyclerView guesses = cart.findViewById(R.id.rv_like_goods);
        waitFor("the guesses", () -> text(guesses).contains("红富士苹果"));
        click(row(guesses, "红富士苹果"));
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        waitForText(detail, "红富士苹果");
    }

    @Test
    public void loggedOutShowsTheServersRefusalAndOnlyTheGuesses() {
        MainActivity main = start(MainActivity.class);
        waitForToast("请先登录");
        click(main.findViewById(R.id.tv_tab_cart));
        View cart = fragment(main, ShopCartFragment.class).getView();
        waitFor("the guesses", () -> text(cart.findViewById(R.id.rv_like_goods)).contains("红富士苹果"));
        assertEquals(0, ((RecyclerView) cart.findViewById(R.id.rv_buy_car)).getChildCount());
        assertEquals(View.GONE, cart.findViewById(R.id.bottom).getVisibility());
        assertFalse(text(cart).contains("结算"));
    }
}
