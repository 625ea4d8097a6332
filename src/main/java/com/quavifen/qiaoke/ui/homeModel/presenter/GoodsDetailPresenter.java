/*
 * Backs the goods detail screen. Each request registers a BaseObserver through addDisposable,
 * which reports to the view on success and shows a short toast on error. Coupons are paged by a
 * cursor instead of a page number: pages starts as "0", and after each page of 10 or more it holds
 * the coupon_id of the last coupon in mList. mList and hasMoreData persist between calls, and a
 * refresh resets the cursor and the flag before sending. A successful addCart posts RefreshEvent
 * code 15 on RxBus.
 */
package com.quavifen.qiaoke.ui.homeModel.presenter;

import android.text.TextUtils;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.CartNum;
import com.quavifen.qiaoke.bean.CouponBean;
import com.quavifen.qiaoke.bean.GoodsDetailBean;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.homeModel.contract.GoodsDetailContract;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailPresenter extends GoodsDetailContract.Presenter {
    /**
     * Cursor sent to goodsDetailCoupon: "0" for the first page, and otherwise the id of the last
     * loaded coupon.
     */
    private String pages = "0";
    private boolean hasMoreData = true;
    private List<CouponBean> mList = new ArrayList<>();

    @Override
    public void allsum() {
        addDisposable(apiServer.allsum(), new BaseObserver<CartNum>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<CartNum> data) {
                // The cart count goes to onCartNum unchanged.
                getView().onCartNum(data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getDetail(String commodity_id) {
        Map<String, String> map = new HashMap<>();

        map.put("commodity_id", commodity_id);
        addDisposable(apiServer.goodsDetail(map), new BaseObserver<GoodsDetailBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<GoodsDetailBean> data) {
                getView().onSuccess(data.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void goodsDetailCoupon(final boolean refresh) {
        // The reset happens before the request is sent. A failed refresh therefore still leaves
        // the cursor at "0" and hasMoreData true, while mList keeps the old coupons.
        if (refresh) {
            pages = "0";
            hasMoreData = true;
        }

        addDisposable(apiServer.goodsDetailCoupon(pages), new BaseObserver<List<CouponBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<CouponBean>> data) {


                // mList is emptied only when the refresh response arrives, so the old list stays
                // in place until then.
                if (refresh) {
                    getView().closeRefresh(true);
                    mList.clear();
                } else {
                    // This call uses the flag from before the page is checked, and the branches
                    // below call closeLoadMore again with the updated value, so a load-more calls
                    // it twice.
                    getView().closeLoadMore(hasMoreData);
                }


                // Example: a refresh that returns 10 coupons fills mList, sets pages to the tenth
                // coupon's id and calls closeLoadMore(true). A next page of 3 then appends them
                // and calls closeLoadMore(false). A null or empty page, or any page that arrives
                // while hasMoreData is false, appends nothing and sets hasMoreData false.
                if (!Utils.isNullOrEmpty(data.getData()) && hasMoreData) {
                    mList.addAll(data.getData());

                    if (data.getData().size() < 10) {
                        hasMoreData = false;
                        getView().closeLoadMore(hasMoreData);
                    } else {
                        // the next page is requested from the last loaded coupon's id
                        pages = mList.get(mList.size() - 1).getCoupon_id();
                        hasMoreData = true;
                        getView().closeLoadMore(hasMoreData);
                    }

                } else {
                    hasMoreData = false;
                    getView().closeLoadMore(hasMoreData);
                }


                // The whole gathered mList goes to the view, even when nothing was appended.
                getView().onCouponSuccess(mList);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getCoupon(String coupon_id, final int position) {
        addDisposable(apiServer.getCoupon(coupon_id), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> data) {
                // The view receives back only the position that was passed in, and the response
                // body is not read.
                getView().getCouponSuccess(position);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void addCart(String commodity_id, int buysum, String product_sku_id) {
        Map<String, String> map = new HashMap<>();

        map.put("commodity_id", commodity_id);
        // The SKU is sent only when it is non-empty, and buysum is sent as a decimal string.
        if (!TextUtils.isEmpty(product_sku_id))
            map.put("product_sku_id", product_sku_id);
        map.put("buysum", String.valueOf(buysum));
        addDisposable(apiServer.addCart(map), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> data) {
                getView().addCard();
                // After the view's addCard callback, RefreshEvent code 15 with no payload is
                // posted on the RxBus default bus.
                RxBus.getDefault().post(new RefreshEvent<>(15, null));
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
