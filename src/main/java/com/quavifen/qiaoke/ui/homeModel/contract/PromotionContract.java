/*
 * Declares the contract for a paged promotion goods list. getPromotion takes isRefresh to choose
 * between a reload and the next page. Results come back through onSuccess, and closeRefresh and
 * closeLoadMore end the gestures.
 */
package com.quavifen.qiaoke.ui.homeModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.GoodsBean;

import java.util.List;

public interface PromotionContract {
    interface View extends BaseView {
        // 显示查询结果
        void onSuccess(List<GoodsBean> list);

        // 关闭刷新
        void closeRefresh(boolean success);

        void closeLoadMore(boolean hasMoreData);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getPromotion(boolean isRefresh);
    }
}
