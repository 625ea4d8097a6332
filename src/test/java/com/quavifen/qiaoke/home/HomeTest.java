/*
 * Walks the Home tab and the screens it opens under Robolectric: banners, headlines, promotions,
 * categories and search. home() starts MainActivity and waits for a known goods name, which marks
 * the home data as loaded, before a test taps anything. Started activities are checked either by
 * reading the next started intent or by taking the opened activity with next(). The search test
 * reuses one SearchActivity across several searches and checks the history string kept in SpUtils.
 */
package com.quavifen.qiaoke.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.classModel.ClassFragment;
import com.quavifen.qiaoke.ui.homeModel.activity.GoodsActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.GoodsDetailActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.HeadLineActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.PromotionActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.SearchActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.InviteActivity;
import com.quavifen.qiaoke.ui.web.WebActivity;
import com.quavifen.qiaoke.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends HomeTestCase {

    /**
     * Waits for a goods name from the home list, which shows that the home data has arrived.
     */
    private static MainActivity home() {
        MainActivity main = start(MainActivity.class);
        waitForText(main, "鲜猪五花肉 500g");
        return main;
    }

    /** Browse home: sections from the server, unread dot, pull to refresh, each banner's target. */
    @Test
    public void homeShowsTheServersSectionsAndBannersOpenTheirTargets() throws Exception {
        login(BUYER);
        // Kept as a controller so the activity can be paused and resumed later in this test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitForText(main, "鲜猪五花肉 500g");
        for (String shown : new String[]{"新鲜蔬菜", "全部分类", "新人专享优惠来啦", "限时促销", "纯牛奶 250ml×12", "麒麟西瓜 1个"}) {
            waitForText(main, shown);
        }
        // The unread count is stored as a string under msg_un_read_num. The pause and resume below
        // make the screen read it again and show the dot.
        waitFor("unread count", () -> Integer.parseInt((String) SpUtils.getParam("msg_un_read_num", "0")) > 0);
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_msg_state).getVisibility());

        // Dragging the refresh layout down 600 shows the refreshing label, which goes away once
        // the reload ends.
        drag(main.findViewById(R.id.mRefreshLayout), 600);
        assertTrue(screenText(main).contains("正在刷新..."));
        waitFor("refresh to end", () -> !screenText(main).contains("正在刷新..."));

        // Each banner page is clicked and the intent it started is taken off the queue. Keying by
        // target class checks that the three banners open three different screens.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            click(pages.getChildAt(i));
            Intent intent = shadowOf(main).getNextStartedActivity();
            opened.put(intent.getComponent().getClassName(), intent);
        }
        assertEquals(3, opened.size());
        assertTrue(opened.get(WebActivity.class.getName()).getStringExtra("url").endsWith("/page/article/12"));
        assertTrue(opened.containsKey(InviteActivity.class.getName()));
        // The goods banner's intent is replayed into a new detail activity to check that it names
        // the apple item.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                opened.get(GoodsDetailActivity.class.getName())).setup().get();
        waitForText(detail, "红富士苹果");
    }

    /** Headlines: first page, next page, one article opened in WebActivity and shared. */
    @Test
    public void headlinesPageAndAnArticleOpensWithShare() throws Exception {
        login(BUYER);
        MainActivity main = home();
        click(main.findViewById(R.id.iv_head_line));
        HeadLineActivity list = next(main, HeadLineActivity.class);
        waitForText(list, "新人专享优惠来啦");
        RecyclerView rows = list.findViewById(R.id.mRecycle);
        // The first page holds 10 rows, and one load-more brings it to 12.
        assertEquals(10, count(rows));
        loadMore(list.findViewById(R.id.mRefreshLayout), rows);
        waitFor("second page", () -> count(rows) == 12);
        // Scrolls to the last row so it is laid out and its title can be found, then back to the
        // top so the first headline can be tapped.
        rows.scrollToPosition(11);
        waitForText(list, "如何挑选新鲜的绿叶菜");
        rows.scrollToPosition(0);
        idle();

        tap(list, "新人专享优惠来啦");
        WebActivity web = next(list, WebActivity.class);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/page/article/12"));
        // The right header icon on the article opens its share sheet.
        click(web.findViewById(R.id.base_right_img));
        waitForText(web, "头条分享");
        click(web.findViewById(R.id.ll_share_hy));
        waitForToast("您的设备未安装微信客户端");
    }

    /** Promotions: the whole list (one page), and its "go" button opens the goods detail. */
    @Test
    public void promotionsListOpensAGoodsDetail() {
        MainActivity main = home();
        click(main.findViewById(R.id.ll_promotion_more));
        PromotionActivity list = next(main, PromotionActivity.class);
        waitForText(list, "生抽酱油 500ml");
        assertEquals(5, count(list.findViewById(R.id.mRecycle)));
        // All five promotions fit on one page, so the list ends with the no-more-data footer.
        assertTrue(screenText(list).contains("没有更多数据了"));
        View row = text(list, "生抽酱油 500ml");
        while (row.getParent() != list.findViewById(R.id.mRecycle)) row = (View) row.getParent();
        click(row.findViewById(R.id.ll_go));
        GoodsDetailActivity detail = next(list, GoodsDetailActivity.class);
        waitForText(detail, "生抽酱油 500ml");
        assertTrue(screenText(detail).contains("9.50"));
    }

    /** Categories: "全部分类" selects the category tab, whose tile opens that category's goods. */
    @Test
    public void allCategoriesTileSelectsTheTabAndACategoryOpensItsGoods() {
        MainActivity main = home();
        tap(main.findViewById(R.id.menuRecycle), "全部分类");
        // The all-categories tile switches the pager to index 1 instead of starting an activity.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        View tab = null;
        // The category tab's view is taken from the fragment manager; if more than one
        // ClassFragment is present, the last wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassFragment) tab = f.getView();
        }
        RecyclerView tiles = tab.findViewById(R.id.mRecycle);
        waitFor("categories", () -> count(tiles) == 5);
        tap(tab, "时令水果");
        GoodsActivity goods = next(main, GoodsActivity.class);
        waitForText(goods, "麒麟西瓜 1个");
        String screen = screenText(goods);
        assertTrue(screen, screen.contains("时令水果") && screen.contains("海南香蕉 2斤") && screen.contains("红富士苹果"));
        assertFalse(screen.contains("本地小白菜 500g"));
    }

    /** Search: hot keywords, a keyword opens its goods, history kept, then cleared. */
    @Test
    public void searchByHotKeywordAndTypedKeywordKeepsAndClearsHistory() {
        MainActivity main = home();
        click(main.findViewById(R.id.tv_search));
        SearchActivity search = next(main, SearchActivity.class);
        waitForText(search, "牛奶");
        tap(search.findViewById(R.id.hotRecycle), "苹果");
        GoodsActivity goods = next(search, GoodsActivity.class);
        waitForText(goods, "红富士苹果");
        assertFalse(screenText(goods).contains("海南香蕉 2斤"));
        // A search from the goods screen's own field is added to the history as well.
        goods.getSearchEt().setText("果");
        goods.getSearchEt().onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Later searches go back through the first SearchActivity, which stays open beneath the
        // goods screens.
        EditText keyword = search.findViewById(R.id.et_key_word);
        keyword.setText("土鸡蛋");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        goods = next(search, GoodsActivity.class);
        waitForText(goods, "土鸡蛋 30枚");
        tap(search.findViewById(R.id.hotRecycle), "鸡蛋");
        next(search, GoodsActivity.class);
        // A word that ends an earlier entry is kept as an entry of its own.
        assertEquals("鸡蛋,土鸡蛋,果,苹果,", SpUtils.getParam("searchText", ""));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());
        // Tapping a history entry runs that search again.
        tap(search.findViewById(R.id.hestoryRecycle), "苹果");
        waitForText(next(search, GoodsActivity.class), "红富士苹果");

        click(search.findViewById(R.id.ll_delete));
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        // The default "x" is not returned, so the key still holds an empty string after clearing.
        assertEquals("", SpUtils.getParam("searchText", "x"));

        // Input of only spaces is refused with a toast, and no activity is started.
        keyword.setText("  ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("请输入搜索内容");
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }
}
