/*
 * Declares the contract for the home screen. getHome and getBanner are separate requests, and
 * their results arrive through two different callbacks: onSuccess receives a HomeBean and
 * onBannerSuccess receives a list of HomeBanner.
 */
package com.quavifen.qiaoke.ui.homeModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.HomeBanner;
import com.quavifen.qiaoke.bean.HomeBean;

import java.util.List;

public interface HomeContract {
    interface View extends BaseView {
        // 显示查询结果
        void onSuccess(HomeBean homeBean);

        void onBannerSuccess(List<HomeBanner> list);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getHome();

        public abstract void getBanner();
    }
}
