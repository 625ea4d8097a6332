/*
 * Exercises the cart list and the seller application form through the real screens, logged in
 * through AppTestCase. texts() turns a view tree into one string of its visible texts, and whole
 * rows are compared against it. addCart puts items in through the API rather than the UI, so the
 * cart tab has to be reloaded to show them. The form test types into the fields and checks which
 * input the filters keep.
 */
package com.quavifen.qiaoke.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.qiaoke.AppTestCase;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.constants.UserComm;
import com.quavifen.qiaoke.http.utils.RetrofitUtil;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.CompanyEnterActivity;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart adapter's rows, the two popups and the input rules, through the screens that use them. */
public class ScreensTest extends AppTestCase {

    /**
     * Walks the tree depth-first. A view that is not VISIBLE returns "" and hides its whole
     * subtree. Each non-empty TextView adds its text plus " | ", then the children follow in
     * order, so a row with a name, a "¥" label, a price and a count yields "name | ¥ | 4.80 | 2 |
     * ". EditText is a TextView, so typed input is included too.
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Adds to the cart directly through the API and fails the test unless the server reports
     * success. product_sku_id is sent only when skuId is non-null.
     */
    private static void addCart(String commodityId, String buysum, String skuId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("commodity_id", commodityId);
        map.put("buysum", buysum);
        if (skuId != null) map.put("product_sku_id", skuId);
        assertTrue(RetrofitUtil.getApiServer().addCart(map).blockingFirst().success());
    }

    /** Cart tab: the empty view with no items, then one row per cart item filled from its bean. */
    @Test
    public void cartRowsAndEmptyView() throws Exception {
        login(SELLER);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_tab_cart));
        RecyclerView rows = main.findViewById(R.id.rv_buy_car);
        waitFor("empty cart view", () -> texts(rows).contains("空空如也，赶紧进首页购买起来吧！"));
        // With no items the bottom bar is GONE; it is expected to be VISIBLE again once rows
        // exist.
        assertEquals(View.GONE, main.findViewById(R.id.bottom).getVisibility());

        // The items are added while the cart tab is already showing, so switching to home and back
        // is what makes the tab load them.
        addCart("1", "3", null);
        addCart("2", "2", "101");
        click(main.findViewById(R.id.tv_tab_home));
        click(main.findViewById(R.id.tv_tab_cart));
        waitFor("two cart rows", () -> rows.getChildCount() == 2 && texts(rows).contains("西红柿"));
        // The item added second comes back as row 0. Its spec text "500g" is its own TextView,
        // while the first item's name carries its weight.
        assertEquals("西红柿 | 500g | ¥ | 4.80 | 2 | ", texts(rows.getChildAt(0).findViewById(R.id.ll_goods)));
        assertEquals("本地小白菜 500g | ¥ | 2.50 | 3 | ", texts(rows.getChildAt(1).findViewById(R.id.ll_goods)));
        assertFalse(texts(rows).contains("空空如也"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom).getVisibility());
    }

    /** Seller application: the company name and address fields refuse emoji and symbols. */
    @Test
    public void companyNameRefusesEmojiAndSymbols() throws Exception {
        login(BUYER);
        MainActivity main = start(MainActivity.class);
        // The user info must be loaded before the Mine tab is used, because the seller application
        // entry is clicked right after.
        waitFor("user loaded", () -> UserComm.userInfo != null);
        click(main.findViewById(R.id.tv_tab_mine));
        click(main.findViewById(R.id.ll_sjrz));
        CompanyEnterActivity company = next(main, CompanyEnterActivity.class);
        EditText name = company.findViewById(R.id.et_company_name);
        name.append("鲜果小铺");
        // An emoji, which is a surrogate pair, is refused with a toast. "@#" is dropped silently,
        // so only the Chinese text and the digit survive.
        name.append("\ud83d\ude00");
        waitForToast("不支持输入表情");
        name.append("@#");
        name.append("2号店");
        assertEquals("鲜果小铺2号店", name.getText().toString());
        EditText address = company.findViewById(R.id.et_address);
        // The symbol inside this chunk rejects the whole append, not just that character, so only
        // the second append is kept.
        address.append("中山路\u260088号");
        address.append("中山路88号");
        assertEquals("中山路88号", address.getText().toString());
    }
}
