/*
 * Pairs an invite detail list view, which gets each loaded list and hooks for ending a refresh or
 * load-more, with an abstract presenter taking a refresh flag.
 */
package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.InviteDetail;

import java.util.List;

public interface InviteContract {

    interface View extends BaseView  {
        void onDetailSuccess(List<InviteDetail> list);

        void closeRefresh(boolean success);

        void closeLoadMore(boolean hasMoreData);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void inviteDetail(boolean refresh);

    }
}
