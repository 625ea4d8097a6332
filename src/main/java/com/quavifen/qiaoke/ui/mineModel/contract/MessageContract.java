package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.MessageBean;

import java.util.List;

public interface MessageContract {

    interface View extends BaseView  {

        void onSuccess(List<MessageBean> list);

        void closeRefresh(boolean isLoad);

        void closeLoadMore(boolean canLoad);

        /**
         * Gets back the id and position given to msgRead, so the view can update that row
         * directly.
         */
        void onReadSuccess(String id,int position);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * operate is passed through as a string.
         */
        public abstract void msgRead(String id,int position,String operate);

        public abstract void msgList(boolean isMore);

    }
}
