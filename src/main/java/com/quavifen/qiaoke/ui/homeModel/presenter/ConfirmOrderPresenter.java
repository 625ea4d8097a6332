/*
 * Drives the order confirmation screen through apiServer. Each request registers a BaseObserver
 * with addDisposable, which passes data to the view on success and shows the error text in a short
 * toast on failure. The coupon list is paged: mList, pages and hasMoreData persist across calls, a
 * refresh asks for page 1, and a page shorter than 10 ends paging. confirmOrder and submitOrder
 * build either a single-product request or a cart id list, depending on key. A successful cart_buy
 * submit posts RefreshEvent code 10 on RxBus.
 */
package com.quavifen.qiaoke.ui.homeModel.presenter;

import android.text.TextUtils;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.ConfirmOrder;
import com.quavifen.qiaoke.bean.CouponBean;
import com.quavifen.qiaoke.bean.PayBean;
import com.quavifen.qiaoke.bean.PayWay;
import com.quavifen.qiaoke.bean.SendTime;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.homeModel.contract.ConfirmOrderContract;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderPresenter extends ConfirmOrderContract.Presenter {
    /**
     * Page to request on the next load-more. It starts at 1 and grows by one after each full page
     * of 10 or more.
     */
    private int pages = 1;
    /**
     * Turns false once a page returns fewer than 10 coupons. While it is false, the results of a
     * load-more are not appended.
     */
    private boolean hasMoreData = true;
    /**
     * Coupons gathered across pages. The same list instance is handed to the view after every
     * success.
     */
    private List<CouponBean> mList = new ArrayList<>();

    @Override
    public void send_time() {


        addDisposable(apiServer.send_time(), new BaseObserver<List<SendTime>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<SendTime>> data) {
                // The send times go straight to the view. A failure only shows a toast and makes
                // no view callback.
                getView().onSendTimeSuccess(data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void couponList(final boolean refresh, String amount) {
        // A refresh goes out for page 1. The page counter is reset only when it succeeds, so a
        // failed refresh keeps paging the old list.
        Map<String, String> map = new HashMap<>();
        // Every page request sends type "2" and the given amount along with the page number.
        map.put("type", "2");
        map.put("amount", amount);
        map.put("pages", String.valueOf(refresh ? 1 : pages));

        addDisposable(apiServer.couponList(map), new BaseObserver<List<CouponBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<CouponBean>> data) {

                // A successful refresh resets the counters and empties mList before appending, so
                // stale pages do not linger. A load-more instead reports closeLoadMore with the
                // hasMoreData value from before this page is checked.
                if (refresh) {
                    pages = 1;
                    hasMoreData = true;
                    getView().closeRefresh(true);
                    mList.clear();
                } else {
                    getView().closeLoadMore(hasMoreData);
                }


                // Example: after a refresh, a page of 10 coupons keeps hasMoreData true and moves
                // pages from 1 to 2. A later page of 4 appends them, sets hasMoreData false and
                // calls closeLoadMore(false). A null or empty page appends nothing and leaves
                // pages and hasMoreData as they were.
                if (!Utils.isNullOrEmpty(data.getData())) {
                    // Once hasMoreData is false, the coupons from a load-more are dropped, though
                    // the view still receives mList below.
                    if (hasMoreData) {
                        mList.addAll(data.getData());

                        if (data.getData().size() < 10) {
                            hasMoreData = false;
                            getView().closeLoadMore(hasMoreData);
                        } else {
                            hasMoreData = true;
                            pages++;
                        }
                    }

                }


                // The view gets the whole gathered list, not just the new page, on every success,
                // including empty pages.
                getView().onCouponSuccess(mList);
            }

            @Override
            public void onError(String msg) {
                // A failure ends whichever gesture started the call, passing false in both cases.
                // pages and mList stay as they were.
                if (refresh) {
                    getView().closeRefresh(false);
                } else {
                    getView().closeLoadMore(false);
                }
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void confirmOrder(String key, String commodity_id, String cart_id, int buysum, String product_sku_id) {

        Map<String, Object> map = new HashMap<>();
        // key must be non-null. "buy" sends one product, with its quantity as a string and the SKU
        // only when non-empty, and any other key sends cart_id split on commas.
        if (key.equals("buy")) {
            map.put("commodity_id", commodity_id);
            map.put("buysum", String.valueOf(buysum));
            if (!TextUtils.isEmpty(product_sku_id))
                map.put("product_sku_id", product_sku_id);
        } else {
            // cart_id must be non-null in this branch because split is called on it. Example:
            // "12,15" becomes the list ["12", "15"], and since that value is a List the map holds
            // Objects.
            map.put("cart_id", Arrays.asList(cart_id.split(",")));
        }

        addDisposable(apiServer.confirmOrder(map), new BaseObserver<ConfirmOrder>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<ConfirmOrder> data) {
                getView().onSuccess(data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void submitOrder(final String key, String addr_id, String commodity_id, String cart_id, int buysum, String product_sku_id, String service_time, String coupon_code, String note) {
        Map<String, Object> map = new HashMap<>();
        // Uses the same product-or-cart shape as confirmOrder, and adds the address, the service
        // time, and the coupon code and note only when they are non-empty.
        map.put("addr_id", addr_id);
        if (key.equals("buy")) {
            map.put("commodity_id", commodity_id);
            map.put("buysum", String.valueOf(buysum));
            if (!TextUtils.isEmpty(product_sku_id))
                map.put("product_sku_id", product_sku_id);
        } else {
            map.put("cart_id", Arrays.asList(cart_id.split(",")));
        }
        map.put("service_time", service_time);
        if (!TextUtils.isEmpty(coupon_code))
            map.put("coupon_code", coupon_code);
        if (!TextUtils.isEmpty(note))
            map.put("note", note);
        addDisposable(apiServer.submitOrder(map), new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                getView().onSubmitOrder(data.getData());
                // Only the "cart_buy" key posts RefreshEvent code 10 with no payload, and it does
                // so after the view has the new order id. "buy" and any other key post nothing.
                if (key.equals("cart_buy")) RxBus.getDefault().post(new RefreshEvent<>(10, null));
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void payWay(String order_id) {
        // Loads the payment options for order_id and hands the PayWay to onPayWay unchanged.
        addDisposable(apiServer.payWay(order_id), new BaseObserver<PayWay>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<PayWay> data) {
                getView().onPayWay(data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void pay(String order_id, final String pay_method) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        // pay_method goes to the server and is also passed back to onPay together with the result.
        map.put("pay_method", pay_method);

        addDisposable(apiServer.pay(map), new BaseObserver<PayBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<PayBean> data) {

                getView().onPay(data.getData(), pay_method);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
