/*
 * Runs the four-tab main screen, a ViewPager whose tab labels change color with the current page.
 * On start it fetches text tips, loads user data when logged in, and asks for privacy consent
 * before checking for updates. RxBus events switch pages or trigger refetches, and the presenter
 * reports back through onCartNum, onUpdateInfo and onSuccess.
 */
package com.quavifen.qiaoke.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.lxj.xpopup.XPopup;
import com.quavifen.qiaoke.App;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.CartNum;
import com.quavifen.qiaoke.bean.UpdateInfo;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.classModel.ClassFragment;
import com.quavifen.qiaoke.ui.homeModel.HomeFragment;
import com.quavifen.qiaoke.ui.mineModel.MineFragment;
import com.quavifen.qiaoke.ui.mineModel.activity.AboutActivity;
import com.quavifen.qiaoke.ui.shopModel.ShopCartFragment;
import com.quavifen.qiaoke.util.SpUtils;
import com.quavifen.qiaoke.util.SystemUtil;
import com.quavifen.qiaoke.widget.popup.RegisterPopupView;
import com.quavifen.qiaoke.widget.popup.UpdataVersionPopupView;

import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 主页：首页、分类、购物车、我的四个标签
 */
public class MainActivity extends BaseActivity<MainPreseter> implements MainContract.View {
    @BindView(R.id.main_pager)
    ViewPager mainPager;
    @BindView(R.id.tv_main_cart_num)
    TextView tvMainCartNum;
    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.tv_tab_class)
    TextView tvTabClass;
    @BindView(R.id.tv_tab_cart)
    TextView tvTabCart;
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;

    /**
     * tabs and fragments share indexes: tab i shows page i, and onViewClicked, setTabSelected and
     * the event switch all rely on that.
     */
    private List<TextView> tabs;
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        hideTitle();
        tabs = Arrays.asList(tvTabHome, tvTabClass, tvTabCart, tvTabMine);
        fragments = Arrays.asList(HomeFragment.newInstance(), ClassFragment.newInstance(),
                ShopCartFragment.newInstance(), MineFragment.newInstance());
        // With four pages the limit is 3, so each page stays alive once created and is not rebuilt
        // when switching tabs.
        mainPager.setOffscreenPageLimit(fragments.size() - 1);
        mainPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Swipes, and setCurrentItem calls that change the page, both arrive here, so the tab
        // colors always follow the page.
        mainPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
            }
        });
        // Page 0 is shown without a page change, so the listener does not fire and the colors have
        // to be set once by hand.
        setTabSelected(0);
        mPresenter.getTextTips();
        // When not logged in, no user, unread, cart or device request is made until event 0
        // arrives.
        if (App.getInstance().isLogin()) loadUser();
        // 首次启动先征得用户同意，再检查更新
        if ("1".equals(SpUtils.getParam("agree_privacy", ""))) {
            mPresenter.update_info();
        } else {
            final RegisterPopupView registerPopupView = new RegisterPopupView(this);
            registerPopupView.setmCallBack(new RegisterPopupView.Callback() {
                @Override
                public void callback(boolean isAgree) {
                    if (isAgree) {
                        // Saved as "1" so the check above passes on later launches and the popup
                        // is skipped.
                        SpUtils.setParam("agree_privacy", "1");
                        registerPopupView.dismiss();
                        mPresenter.update_info();
                    } else {
                        // Declining closes this activity, so the screen cannot be used without
                        // consent.
                        finish();
                    }
                }

                @Override
                public void look() {
                }
            });
            // Back and outside touches are disabled, so the popup ends only through the callback.
            new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(registerPopupView).show();
        }
    }

    @SuppressLint("HardwareIds")
    private void loadUser() {
        // The four requests are sent one after another, with no ordering between their replies.
        // The device call passes ANDROID_ID.
        mPresenter.getUserInfo();
        mPresenter.getMsgUnRead();
        mPresenter.getCartNum();
        mPresenter.device(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    private void setTabSelected(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // Example: position 2 colors the cart tab color_FC6A21 and the other three
            // color_666666.
            tabs.get(i).setTextColor(ContextCompat.getColor(this, i == position ? R.color.color_FC6A21 : R.color.color_666666));
        }
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_class, R.id.tv_tab_cart, R.id.tv_tab_mine})
    public void onViewClicked(View view) {
        // indexOf maps the clicked label to its page. false switches pages without a scroll
        // animation.
        mainPager.setCurrentItem(tabs.indexOf(view), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread count each time the screen comes back to the front, but only when
        // logged in.
        if (App.getInstance().isLogin()) mPresenter.getMsgUnRead();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void eventBus(RefreshEvent event) {
        super.eventBus(event);
        // Page indexes follow the fragments list: 0 home, 1 class, 2 cart. Codes not listed, such
        // as the 6 posted by onSuccess, do nothing in this switch.
        switch (event.what) {
            case 0://登录成功
                loadUser();
                break;
            case 1://首页
                mainPager.setCurrentItem(0, false);
                break;
            case 3://刷新用户信息
                mPresenter.getUserInfo();
                break;
            case 4://购物车
                mainPager.setCurrentItem(2, false);
                break;
            case 7://分类
                mainPager.setCurrentItem(1, false);
                break;
            case 10://购物车下单后，购物车页可见时重新加载
                // Marks the cart page visible only when it is the current page. This case has no
                // break, so it falls into 15 and also refetches the cart count.
                fragments.get(2).setUserVisibleHint(mainPager.getCurrentItem() == 2);
            case 15://购物车数量
                mPresenter.getCartNum();
                break;
        }
    }

    @Override
    public void onSuccess() {
        // Broadcasts event 6 with no data. This class's switch ignores 6, so only other
        // subscribers and the super call react to it.
        RxBus.getDefault().post(new RefreshEvent<>(6, null));
    }

    @Override
    public void onCartNum(CartNum data) {
        // Example: allsum 3 shows the badge "3". Null data or an allsum of 0 hides it with GONE,
        // which frees its space.
        if (data != null && data.getAllsum() > 0) {
            tvMainCartNum.setText(String.valueOf(data.getAllsum()));
            tvMainCartNum.setVisibility(View.VISIBLE);
        } else {
            tvMainCartNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateInfo(UpdateInfo data) {
        // 启动时只在有新版本时提示，已是最新版本时不提示
        if (data == null || AboutActivity.compareVersion(data.getVersion(), SystemUtil.getAPPLocalVersionName(this)) != 1
                || !data.getIs_online().equals("1")) return;
        // If is_mandatory is "1", back and outside dismissal are disabled; any other value allows
        // both.
        boolean isMandatory = data.getIs_mandatory().equals("1");
        new XPopup.Builder(this)
                .dismissOnBackPressed(!isMandatory)
                .dismissOnTouchOutside(!isMandatory)
                .asCustom(new UpdataVersionPopupView(this, data)).show();
    }
}
