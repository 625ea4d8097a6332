/*
 * Declares the contract for the goods list screen. getGoodsList loads goods by the given category,
 * tab, sort, keyword and price bounds, and isRefresh chooses between a reload and the next page.
 * getCate loads categories. Results return through onSuccess and onCateSuccess, and closeRefresh
 * and closeLoadMore end the list gestures.
 */
package com.quavifen.qiaoke.ui.homeModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.CateInfo;
import com.quavifen.qiaoke.bean.GoodsBean;

import java.util.List;

public interface GoodsContract {
    interface View extends BaseView {
        void onSuccess(List<GoodsBean> list);

        void closeRefresh(boolean success);

        void closeLoadMore(boolean hasMoreData);

        void onCateSuccess(List<CateInfo> list);

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getGoodsList(boolean isRefresh, String category_id, String tabtypes, String sort, String keyword, String price_min, String price_max);

        public abstract void getCate();

    }
}
