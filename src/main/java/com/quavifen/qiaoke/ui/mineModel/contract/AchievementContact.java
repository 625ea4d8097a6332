package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.Achievement;

import java.util.List;

public interface AchievementContact {

    interface View extends BaseView  {
        /**
         * Gets the refresh flag from achievement(), the list entries, and the whole Achievement.
         */
        void onSuccess(boolean refresh, List<Achievement.Listinfo>list, Achievement achievement);

        void closeRefresh(boolean success);

        void closeLoadMore(boolean hasMoreData);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * The start and end dates are passed as strings, unparsed.
         */
        public abstract void achievement(boolean refresh, String start_time, String end_time);

    }
}
