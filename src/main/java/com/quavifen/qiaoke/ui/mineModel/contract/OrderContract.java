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

        void closeRefresh(boolean success);

        void closeLoadMore(boolean hasMoreData);

        void onDetailSuccess(OrderDetailBean orderDetailBean);

        /**
         * The detail request has a separate error callback, unlike the list requests.
         */
        void onDetailError();

        void onPayWay(PayWay payWay,int position);

        /**
         * Gets back the position with the PayBean, plus payWay as a string.
         */
        void onPay(PayBean payBean,int position,String payWay);

        void onOrderCancel(int position);

        void onOrderConfirm();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void orderList(boolean refresh,int status);

        public abstract void orderCancel(String orderId, int position);
        /**
         * item holds the item ids as one comma-separated String.
         */
        public abstract void orderConfirm(String orderId,String item);

        /**
         * pay and payWay both take a position as an int, next to the order id.
         */
        public abstract void pay(String orderId, String pay_method,int position);
        public abstract void payWay(String orderId,int position);
        public abstract void orderDetail(String orderId);

    }
}
