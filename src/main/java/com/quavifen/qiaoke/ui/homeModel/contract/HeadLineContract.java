/*
 * Declares the contract for an article list with pull-to-refresh and load-more. getArticle takes
 * isRefresh to choose between a reload and the next page. Results arrive through onSuccess, and
 * closeRefresh and closeLoadMore end the two gestures.
 */
package com.quavifen.qiaoke.ui.homeModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.ArticleInfo;

import java.util.List;

public interface HeadLineContract {
    interface View extends BaseView {
        // 显示查询结果
        void onSuccess(List<ArticleInfo> list);

        // 关闭刷新
        void closeRefresh(boolean success);

        void closeLoadMore(boolean hasMoreData);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getArticle(boolean isRefresh);
    }
}
