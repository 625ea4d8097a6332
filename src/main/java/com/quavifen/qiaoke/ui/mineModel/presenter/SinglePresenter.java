/*
 * Loads a paged list of SingleInfo records filtered by status, and sends submit, delivery and
 * detail requests for one order, passing each result to the contract's view. singleList keeps its
 * page counter, more-data flag and row list in fields shared across calls, so a refresh call has
 * to come before later load-more calls, which continue from that state. Each request runs through
 * addDisposable with a BaseObserver, whose onSuccess or onError updates the view or shows a toast.
 */
package com.quavifen.qiaoke.ui.mineModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.SingleDetail;
import com.quavifen.qiaoke.bean.SingleInfo;
import com.quavifen.qiaoke.ui.mineModel.contract.SingleContract;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SinglePresenter extends SingleContract.Presenter {

    /**
     * Next page number to request; it starts at 1 and only grows when a full page arrives.
     */
    private int pages=1;
    private boolean hasMoreData=true;
    /**
     * Rows from every page loaded since the last refresh; the whole list, not just the new page,
     * is handed to the view each time.
     */
    private List<SingleInfo> mList = new ArrayList<>();

    @Override
    public void singleList(boolean refresh,int status) {
        // A refresh restarts paging before the request map is built, so that request asks for page
        // 1.
        if (refresh){
            pages=1;
            hasMoreData=true;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("status", String.valueOf(status));
        map.put("pages", String.valueOf(pages));
        addDisposable(apiServer.singleList(map), new BaseObserver<List<SingleInfo>>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<List<SingleInfo>> baseResponse) {
                // On refresh the old rows are dropped only once new data arrives, so a failed
                // refresh keeps the previous list on screen.
                if (refresh){
                    getView().closeRefresh(true);
                    mList.clear();
                }else {
                    // This closes load-more with the flag from the previous page; the branches
                    // below may close it again with the updated value.
                    getView().closeLoadMore(hasMoreData);
                }
                if (!Utils.isNullOrEmpty(baseResponse.getData()) && hasMoreData) {
                    mList.addAll(baseResponse.getData());
                    // Ten rows count as a full page: a page-1 reply of 10 rows moves pages to 2,
                    // while a reply of 7 marks the list finished and leaves pages at 1.
                    if (baseResponse.getData().size()<10){
                        hasMoreData=false;
                        getView().closeLoadMore(hasMoreData);
                    }else {
                        hasMoreData=true;
                        pages++;
                    }
                }else {
                    hasMoreData=false;
                    getView().closeLoadMore(hasMoreData);
                }
                getView().onSuccess(mList);
            }

            @Override
            public void onError(String msg) {
                // Ends whichever indicator this call opened; a failed page leaves load-more on.
                if (refresh){
                    getView().closeRefresh(false);
                }else {
                    getView().closeLoadMore(hasMoreData);
                }
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void singleSubmit(String itemId, String orderId, String delivery) {
        HashMap<String, Object> map = new HashMap<>();
        // itemId is a comma-separated string sent as a list, so "3,5" becomes ["3","5"]; it must
        // not be null, and an empty string gives a one-element list holding an empty string.
        map.put("item_id", Arrays.asList(itemId.split(",")));
        map.put("order_id", orderId);
        map.put("delivery", delivery);
        addDisposable(apiServer.singleSubmit(map), new BaseObserver<Object>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
                ToastUtil.showShort(baseResponse.getMessage());
                getView().onSingleSubmitSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void single_delivery(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        // A delivery success reports through the same view callback as a submit.
        addDisposable(apiServer.single_delivery(map), new BaseObserver<Object>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
                ToastUtil.showShort(baseResponse.getMessage());
                getView().onSingleSubmitSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void single_detail(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        addDisposable(apiServer.single_detail(map), new BaseObserver<SingleDetail>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<SingleDetail> baseResponse) {
                getView().onDetailSuccess(baseResponse.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                // The view is told of a failed detail load in addition to the toast.
                getView().onDetailError();
            }
        });
    }
}
