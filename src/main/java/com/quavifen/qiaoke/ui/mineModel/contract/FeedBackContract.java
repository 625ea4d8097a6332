/*
 * Pairs a view with one success callback and an abstract presenter that sends feedback content as
 * a String.
 */
package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;

public interface FeedBackContract {

    interface View extends BaseView  {

        void onSuccess();

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void feed_back(String content);

    }
}
