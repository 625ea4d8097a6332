package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.SingleDetail;
import com.quavifen.qiaoke.bean.SingleInfo;

import java.util.List;

/**
 * Delivery orders: paged list, detail, submit and delivery.
 */
public interface SingleContract {

    interface View extends BaseView {

        void onSuccess(List<SingleInfo> list);

        void closeRefresh(boolean isLoad);

        void closeLoadMore(boolean canLoad);

        void onDetailSuccess(SingleDetail detail);

        /**
         * Detail failures have their own callback.
         */
        void onDetailError();

        void onSingleSubmitSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void singleList(boolean isMore, int position);

        public abstract void single_detail(String orderId);

        /**
         * operate_type and image are passed as strings.
         */
        public abstract void singleSubmit(String orderId, String operate_type, String image);

        /**
         * Takes an order number, while single_detail and singleSubmit take an orderId.
         */
        public abstract void single_delivery(String order_no);

    }
}
