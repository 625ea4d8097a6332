/*
 * Handles the order screens: a paged order list filtered by status, order detail, cancelling,
 * fetching payment methods, paying and confirming an order's items. orderList accumulates pages in
 * mList and uses the last order id as the next cursor. The other calls keep no state. They pass
 * their result back to the view together with the list position or payment method they were given.
 * Errors are toasted, and orderDetail also reports them to the view.
 */
package com.quavifen.qiaoke.ui.mineModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.OrderBean;
import com.quavifen.qiaoke.bean.OrderDetailBean;
import com.quavifen.qiaoke.bean.PayBean;
import com.quavifen.qiaoke.bean.PayWay;
import com.quavifen.qiaoke.ui.mineModel.contract.OrderContract;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPresenter extends OrderContract.Presenter {
    private String pages = "0";
    private boolean hasMoreData = true;
    /**
     * One list serves every status. Switching status must be done with refresh true; otherwise the
     * new status's orders are appended after the old ones, and the cursor from the old status is
     * sent.
     */
    private List<OrderBean> mList = new ArrayList<>();

    @Override
    public void orderList(final boolean refresh, int status) {
        if (refresh){
            pages = "0";
            hasMoreData = true;
        }

        Map<String, String> map = new HashMap<>();
        map.put("status", String.valueOf(status));
        // pages holds an order id cursor, not a page number: "0" first, then the id of the last
        // order received.
        map.put("pages", pages);
        addDisposable(apiServer.orderList(map), new BaseObserver<List<OrderBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<OrderBean>> response) {
                if (refresh){
                    getView().closeRefresh(true);
                    mList.clear();
                } else {
                    getView().closeLoadMore(hasMoreData);
                }
                if (!Utils.isNullOrEmpty(response.getData())&& hasMoreData){
                    mList.addAll(response.getData());
                    // For example, 10 orders ending with id "120" set pages to "120", and a later
                    // page of 6 orders ends paging.
                    if (response.getData().size()<10){
                        hasMoreData = false;
                        getView().closeLoadMore(hasMoreData);
                    }else {
                        hasMoreData = true;
                        pages = mList.get(mList.size()-1).getId();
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

    @Override
    public void orderDetail(String orderId) {
        addDisposable(apiServer.orderDetail(orderId), new BaseObserver<OrderDetailBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<OrderDetailBean> response) {
                getView().onDetailSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                // Besides the toast, this is the only call that reports failure to the view,
                // through onDetailError.
                getView().onDetailError();
            }
        });
    }

    @Override
    public void orderCancel(String orderId, final int position) {
        addDisposable(apiServer.orderCancel(orderId), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // The reply body is ignored; only the position the caller gave is passed back.
                getView().onOrderCancel(position);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void payWay(String orderId, final int position) {
        addDisposable(apiServer.payWay(orderId), new BaseObserver<PayWay>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<PayWay> response) {
                // The position given by the caller is returned together with the PayWay data.
                getView().onPayWay(response.getData(), position);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void pay(String orderId, final String pay_method, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("pay_method", pay_method);
        addDisposable(apiServer.pay(map), new BaseObserver<PayBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<PayBean> response) {
                // pay_method is returned with the PayBean, so the view knows which payment method
                // the returned data belongs to.
                getView().onPay(response.getData(), position, pay_method);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void orderConfirm(String orderId, String item) {
        Map<String, Object> map = new HashMap<>();
        // item must not be null; it is split on commas and sent as a list, so "3,7" becomes ["3",
        // "7"]. An empty string gives a list holding one empty string.
        map.put("item_id", Arrays.asList(item.split(",")));
        map.put("order_id", orderId);
        addDisposable(apiServer.orderConfirm(map), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // The server's message is toasted before the view is told that the confirmation
                // succeeded.
                ToastUtil.showShort(response.getMessage());
                getView().onOrderConfirm();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
