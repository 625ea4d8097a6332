/*
 * Shows the user's orders as five pager pages under a row of text tabs, opening on the page given
 * by the "position" extra. Each page is an OrderFragment made with its page index. The tab colors
 * follow the selected page, and tapping a tab moves the pager to that tab's index without
 * animation.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.ui.mineModel.fragment.OrderFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的订单：全部、待付款、待发货、待收货、已完成五页，页序号即 OrderFragment 的 type
 */
public class OrderActivity extends BaseActivity {

    @BindView(R.id.order_pager)
    ViewPager orderPager;
    @BindView(R.id.tv_order_tab_all)
    TextView tvOrderTabAll;
    @BindView(R.id.tv_order_tab_pay)
    TextView tvOrderTabPay;
    @BindView(R.id.tv_order_tab_send)
    TextView tvOrderTabSend;
    @BindView(R.id.tv_order_tab_receive)
    TextView tvOrderTabReceive;
    @BindView(R.id.tv_order_tab_done)
    TextView tvOrderTabDone;

    /**
     * Tab order is page order: a TextView's index in this list is its page index and its fragment
     * argument.
     */
    private List<TextView> tabs;
    /**
     * Starting page taken from the extras; it is 0 when the key is absent.
     */
    int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        position = extras.getInt("position", 0);
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void bindView() {
        setTitle("我的订单");
        tabs = Arrays.asList(tvOrderTabAll, tvOrderTabPay, tvOrderTabSend, tvOrderTabReceive, tvOrderTabDone);
        orderPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // FragmentPagerAdapter calls this only for a page that has no fragment yet, so
                // each index gets a fresh fragment once.
                return OrderFragment.newInstance(i);
            }

            @Override
            public int getCount() {
                // The page count is tied to the tab list, so adding a tab adds a page.
                return tabs.size();
            }
        });
        orderPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                setTabSelected(i);
            }
        });
        // For position 0 the pager is already on that page and no onPageSelected follows, so the
        // next line colors the tab directly.
        orderPager.setCurrentItem(position, false);
        setTabSelected(position);
    }

    private void setTabSelected(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            // The selected tab gets color_FC6A21, and every other tab gets color_666666.
            tabs.get(i).setTextColor(ContextCompat.getColor(this, i == index ? R.color.color_FC6A21 : R.color.color_666666));
        }
    }

    @OnClick({R.id.tv_order_tab_all, R.id.tv_order_tab_pay, R.id.tv_order_tab_send, R.id.tv_order_tab_receive, R.id.tv_order_tab_done})
    public void onViewClicked(View view) {
        // The clicked view is always one of the tabs, so indexOf gives its page; the color change
        // then arrives through onPageSelected.
        orderPager.setCurrentItem(tabs.indexOf(view), false);
    }
}
