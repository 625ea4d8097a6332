/*
 * Pairs a coupon list view, which gets each loaded list and hooks for ending a refresh or
 * load-more, with an abstract presenter whose couponList takes a refresh flag.
 */
package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.CouponBean;

import java.util.List;

public interface CouponContract {

    interface View extends BaseView  {
        void onSuccess(List<CouponBean> list);

        void closeRefresh(boolean success);

        void closeLoadMore(boolean hasMoreData);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void couponList(boolean refresh);

    }
}
