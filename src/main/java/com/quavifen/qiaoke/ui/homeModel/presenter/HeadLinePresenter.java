/*
 * Loads the headline article feed page by page and keeps the accumulated articles in mList. Each
 * successful response either replaces or extends that list before the whole list goes to the view.
 * Paging uses a cursor rather than a page number: the article_id of the last article held.
 */
package com.quavifen.qiaoke.ui.homeModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.ArticleInfo;
import com.quavifen.qiaoke.ui.homeModel.contract.HeadLineContract;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class HeadLinePresenter extends HeadLineContract.Presenter {
    /**
     * Cursor sent with the news request; "0" is used for the first request and after every
     * refresh.
     */
    private String pages = "0";
    private boolean hasMoreData = true;
    private List<ArticleInfo> mList = new ArrayList<>();

    @Override
    public void getArticle(final boolean refresh) {
        if (refresh) {
            pages = "0";
            hasMoreData = true;
        }
        addDisposable(apiServer.news(pages), new BaseObserver<List<ArticleInfo>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<ArticleInfo>> response) {
                if (refresh) {
                    getView().closeRefresh(true);
                    mList.clear();
                } else
                    getView().closeLoadMore(hasMoreData);
                // After a short page has set hasMoreData to false, load-more data is ignored until
                // a refresh.
                if (!Utils.isNullOrEmpty(response.getData()) && hasMoreData) {
                    mList.addAll(response.getData());
                    if (response.getData().size() < 10) {
                        hasMoreData = false;
                        getView().closeLoadMore(hasMoreData);
                    } else {
                        hasMoreData = true;
                        // The next request continues after the last article held. For example, if
                        // that article's id is "250", the following call passes "250".
                        pages = mList.get(mList.size()-1).getArticle_id();
                    }
                }
                getView().onSuccess(mList);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
