/*
 * Pairs an order-taking view with an abstract presenter. The view has callbacks for the list,
 * refresh and load-more endings, a detail or its failure, and submission success. The presenter
 * lists orders by refresh flag and int status, loads a detail, submits an item, and calls
 * single_delivery by order id.
 */
package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.SingleDetail;
import com.quavifen.qiaoke.bean.SingleInfo;

import java.util.List;

public interface SingleContract {

    interface View extends BaseView {

        void onSuccess(List<SingleInfo> list);

        void closeRefresh(boolean success);

        void closeLoadMore(boolean hasMoreData);

        void onDetailSuccess(SingleDetail detail);

        void onDetailError();

        void onSingleSubmitSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void singleList(boolean refresh, int status);

        public abstract void single_detail(String orderId);

        /**
         * itemId and delivery are passed as strings.
         */
        public abstract void singleSubmit(String itemId, String orderId, String delivery);

        public abstract void single_delivery(String orderId);

    }
}
