/*
 * Declares the view callbacks and presenter requests for confirming an order. The requests cover
 * loading the order preview, paging coupons with refresh and load-more, listing service times,
 * submitting the order, listing payment methods, and paying. Each presenter request answers
 * through its matching view callback. payWay and pay both take an order id, such as the one
 * onSubmitOrder delivers.
 */
package com.quavifen.qiaoke.ui.homeModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.ConfirmOrder;
import com.quavifen.qiaoke.bean.CouponBean;
import com.quavifen.qiaoke.bean.PayBean;
import com.quavifen.qiaoke.bean.PayWay;
import com.quavifen.qiaoke.bean.SendTime;

import java.util.List;

public interface ConfirmOrderContract {
    interface View extends BaseView {
        void onSuccess(ConfirmOrder detail);

        void closeRefresh(boolean success);

        void closeLoadMore(boolean hasMoreData);

        void onCouponSuccess(List<CouponBean> list);

        void onSendTimeSuccess(List<SendTime> list);

        //提交订单
        void onSubmitOrder(String order_id);

        void onPayWay(PayWay payWay);

        /**
         * The payWay string passed here is the pay_method that was given to pay, handed back
         * unchanged with the result.
         */
        void onPay(PayBean payBean, String payWay);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * key chooses the request shape: "buy" sends commodity_id, buysum and an optional
         * product_sku_id, while any other key sends cart_id as a comma-separated list.
         */
        public abstract void confirmOrder(String key, String commodity_id, String cart_id, int buysum, String product_sku_id);

        public abstract void couponList(boolean isRefresh, String amount);

        public abstract void send_time();

        public abstract void submitOrder(String key, String addr_id, String commodity_id, String cart_id, int buysum, String product_sku_id, String service_time, String coupon_code, String note);

        public abstract void payWay(String order_id);

        public abstract void pay(String order_id, String pay_method);
    }
}
