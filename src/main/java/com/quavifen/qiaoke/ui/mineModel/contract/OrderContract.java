package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.OrderBean;
import com.quavifen.qiaoke.bean.OrderDetailBean;
import com.quavifen.qiaoke.bean.PayBean;
import com.quavifen.qiaoke.bean.PayWay;

import java.util.List;

/**
 * Order list, detail, cancel, confirm and payment calls, each with its own View callback.
 */
public interface OrderContract {

    interface View extends BaseView  {

        void onSuccess(List<OrderBean> list);

        void closeRefresh(boolean isLoad);

        void closeLoadMore(boolean canLoad);

        void onDetailSuccess(OrderDetailBean orderDetailBean);

        /**
         * The detail request has a separate error callback, unlike the list requests.
         */
        void onDetailError();

        void onPayWay(PayWay payWay,int position);

        /**
         * Gets back a type with the PayBean, plus payType as a string.
         */
        void onPay(PayBean payBean,int type,String payType);

        void onOrderCancel(int position);

        void onOrderConfirm();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void orderList(boolean isMore,int position);

        public abstract void orderCancel(String orderId, int position);
        /**
         * The position here is a String, while orderCancel takes an int.
         */
        public abstract void orderConfirm(String orderId,String position);

        /**
         * pay and payWay both take a type as an int, next to the order number.
         */
        public abstract void pay(String payWay, String orderNo,int type);
        public abstract void payWay(String orderNo,int type);
        public abstract void orderDetail(String orderNo);

    }
}
