/*
 * Loads the promotion goods list page by page into mList, which each successful response replaces
 * on refresh or extends on load-more. The whole list is then sent to the view. Paging is
 * cursor-based: the id of the last goods item held becomes the next request value.
 */
package com.quavifen.qiaoke.ui.homeModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.GoodsBean;
import com.quavifen.qiaoke.ui.homeModel.contract.PromotionContract;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class PromotionPresenter extends PromotionContract.Presenter {
    /**
     * Cursor for promotionList; "0" is used for the first request and after a refresh.
     */
    private String pages = "0";
    private boolean hasMoreData = true;
    private List<GoodsBean> mList = new ArrayList<>();


    @Override
    public void getPromotion(final boolean refresh) {
        if (refresh) {
            pages = "0";
            hasMoreData = true;
        }
        addDisposable(apiServer.promotionList(pages), new BaseObserver<List<GoodsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<GoodsBean>> response) {
                if (refresh) {
                    getView().closeRefresh(true);
                    mList.clear();
                } else
                    getView().closeLoadMore(hasMoreData);
                // Data is appended only while more pages are expected; after a short page it is
                // dropped until a refresh.
                if (!Utils.isNullOrEmpty(response.getData()) && hasMoreData) {
                    mList.addAll(response.getData());
                    // A page under 10 items is taken as the end of the list.
                    if (response.getData().size() < 10) {
                        hasMoreData = false;
                        getView().closeLoadMore(hasMoreData);
                    } else {
                        hasMoreData = true;
                        // For example, after two full pages mList holds 20 items, and the 20th
                        // item's id becomes the next cursor.
                        pages = mList.get(mList.size() - 1).getId();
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
