/*
 * Loads the user's coupon list page by page and keeps every page received so far in one list,
 * which is handed to the view after each response. A refresh resets paging to page 1 and clears
 * the list once its response arrives. A load-more reuses the current page number, which only
 * advances after a full page.
 */
package com.quavifen.qiaoke.ui.mineModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.CouponBean;
import com.quavifen.qiaoke.ui.mineModel.contract.CouponContract;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponPresenter extends CouponContract.Presenter {
    /**
     * Holds the next page number to request. It starts at 1 and grows by one after each full page
     * of 10.
     */
    private int pages = 1;
    private boolean hasMoreData = true;
    private List<CouponBean> mList = new ArrayList<>();

    @Override
    public void couponList(final boolean refresh) {
        if (refresh){
            pages = 1;
            hasMoreData = true;
        }
        Map<String, String> map = new HashMap<>();
        // Only coupons of type "1" are requested, and the caller cannot choose another type.
        map.put("type", "1");
        map.put("pages", String.valueOf(pages));
        addDisposable(apiServer.couponList(map), new BaseObserver<List<CouponBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<CouponBean>> response) {
                if (refresh){
                    getView().closeRefresh(true);
                    mList.clear();
                }else {
                    getView().closeLoadMore(hasMoreData);
                }
                // A page of 10 or more items means another page may exist. For example, if pages 1
                // and 2 return 10 each, pages ends at 3; if page 3 then returns 4, hasMoreData
                // turns false and load-more is closed. Once hasMoreData is false, a later
                // load-more keeps the response out of the list and resends the current list.
                if (!Utils.isNullOrEmpty(response.getData())&& hasMoreData){
                    mList.addAll(response.getData());
                    if (response.getData().size()<10){
                        hasMoreData = false;
                        getView().closeLoadMore(hasMoreData);
                    }else {
                        hasMoreData = true;
                        pages++;
                    }
                }else {
                    hasMoreData = false;
                    getView().closeLoadMore(hasMoreData);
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
