package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.Achievement;

import java.util.List;

public interface AchievementContact {

    interface View extends BaseView  {
        /**
         * Gets the isMore flag from achievement(), the list entries, and the whole Achievement.
         */
        void onSuccess(boolean isMore, List<Achievement.Listinfo>list, Achievement achievement);

        void closeRefresh(boolean isLoad);

        void closeLoadMore(boolean canLoad);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Month and type are passed as strings, unparsed.
         */
        public abstract void achievement(boolean isMore, String month, String type);

    }
}
