package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.MessageBean;

import java.util.List;

public interface MessageContract {

    interface View extends BaseView  {

        void onSuccess(List<MessageBean> list);

        void closeRefresh(boolean success);

        void closeLoadMore(boolean hasMoreData);

        /**
         * Gets back the type and position given to msgRead, so the view can update that row
         * directly.
         */
        void onReadSuccess(String type,int position);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * type is passed through as a string.
         */
        public abstract void msgRead(String type,int position,String id);

        public abstract void msgList(boolean refresh);

    }
}
