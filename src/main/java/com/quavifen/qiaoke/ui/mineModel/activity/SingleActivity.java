/*
 * Seller order-grab screen with four pager pages under a tab row; each page is a SingleFragment
 * made with its index, 0 to 3. The fragments are built once in bindView and handed out by the
 * pager adapter. Tab colors follow onPageSelected, and tapping a tab moves the pager with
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
import com.quavifen.qiaoke.ui.mineModel.fragment.SingleFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 商家抢单：待抢单、待发货、待收货、已完成四个标签
 */
public class SingleActivity extends BaseActivity {
    @BindView(R.id.single_pager)
    ViewPager singlePager;
    @BindView(R.id.tv_single_wait)
    TextView tvSingleWait;
    @BindView(R.id.tv_single_send)
    TextView tvSingleSend;
    @BindView(R.id.tv_single_receive)
    TextView tvSingleReceive;
    @BindView(R.id.tv_single_done)
    TextView tvSingleDone;

    /**
     * Tab order equals page order, so a tab's index is its page index.
     */
    private List<TextView> tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * The pages own their presenters.
     */
    @Override
    protected void createPresenter() {
    }

    @Override
    protected void bindView() {
        setTitle("商家抢单");
        tabs = Arrays.asList(tvSingleWait, tvSingleSend, tvSingleReceive, tvSingleDone);
        // Built up front so each page index has one fixed instance; FragmentPagerAdapter asks
        // getItem only for pages it has not yet added.
        final List<Fragment> fragments = Arrays.asList(SingleFragment.newInstance(0), SingleFragment.newInstance(1),
                SingleFragment.newInstance(2), SingleFragment.newInstance(3));
        singlePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // The page count must stay equal to the tab count for indexOf and setTabSelected
                // to line up.
                return fragments.size();
            }
        });
        singlePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
            }
        });
        // The pager starts at page 0 and no onPageSelected fires for it, so the first tab is
        // colored here.
        setTabSelected(0);
    }

    private void setTabSelected(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // The selected tab gets color_FC6A21, and every other tab gets color_666666.
            tabs.get(i).setTextColor(ContextCompat.getColor(this, i == position ? R.color.color_FC6A21 : R.color.color_666666));
        }
    }

    @OnClick({R.id.tv_single_wait, R.id.tv_single_send, R.id.tv_single_receive, R.id.tv_single_done})
    public void onViewClicked(View view) {
        // Uses the default smooth scroll; the color change arrives through onPageSelected.
        singlePager.setCurrentItem(tabs.indexOf(view));
    }
}
