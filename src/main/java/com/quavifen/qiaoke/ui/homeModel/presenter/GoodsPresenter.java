/*
 * Loads a paged, filterable goods list and the category list for the view. getGoodsList builds a
 * query map from the filters and the page counter, then sends it through addDisposable. On success
 * it merges the result into mList, which persists across calls and is handed whole to the view
 * each time. A refresh resets the counter and replaces mList, while a load-more appends to it.
 * Errors from either request are shown as a short toast.
 */
package com.quavifen.qiaoke.ui.homeModel.presenter;

import android.text.TextUtils;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.CateInfo;
import com.quavifen.qiaoke.bean.GoodsBean;
import com.quavifen.qiaoke.ui.homeModel.contract.GoodsContract;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsPresenter extends GoodsContract.Presenter {
    /**
     * Next page number to request; it starts at 1, is reset to 1 on refresh, and moves forward
     * only after a full page arrives.
     */
    private int pages = 1;
    /**
     * Turns false when a short page arrives; while it is false, load-more responses are not
     * appended.
     */
    private boolean hasMoreData = true;
    private List<GoodsBean> mList = new ArrayList<>();

    @Override
    public void getGoodsList(final boolean refresh, String id, String tabtype, String sort, String keyword, String priceStart, String priceEnd) {
        // A refresh restarts from page 1 and clears the end-of-data flag, so an earlier short page
        // doesn't block the new list.
        if (refresh) {
            pages = 1;
            hasMoreData = true;
        }
        HashMap<String, String> map = new HashMap<>();
        // Empty filters are left out of the map, but tabtypes and sort are put in as given, even
        // when empty.
        if (!TextUtils.isEmpty(id))
            map.put("cate_id", id);
        map.put("pages", String.valueOf(pages));
        map.put("tabtypes", tabtype);
        map.put("sort", sort);
        if (!TextUtils.isEmpty(keyword))
            map.put("keyword", keyword);
        if (!TextUtils.isEmpty(priceStart))
            map.put("price_min", priceStart);
        if (!TextUtils.isEmpty(priceEnd))
            map.put("price_max", priceEnd);
        addDisposable(apiServer.goodsList(map), new BaseObserver<List<GoodsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<GoodsBean>> response) {
                if (refresh) {
                    getView().closeRefresh(true);
                    // The list is cleared here, after the response, so the old items stay shown
                    // until new data is in.
                    mList.clear();
                } else
                    getView().closeLoadMore(hasMoreData);
                if (!Utils.isNullOrEmpty(response.getData()) && hasMoreData) {
                    mList.addAll(response.getData());
                    // Fewer than 10 items marks the last page. For example, on page 3 a 10-item
                    // response moves pages to 4, while a 6-item one stops further paging.
                    if (response.getData().size() < 10) {
                        hasMoreData = false;
                        getView().closeLoadMore(hasMoreData);
                    } else {
                        hasMoreData = true;
                        pages++;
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

    @Override
    public void getCate() {
        addDisposable(apiServer.cate(), new BaseObserver<List<CateInfo>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<CateInfo>> response) {
                getView().onCateSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

}
