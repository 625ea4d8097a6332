/*
 * Pairs a view that receives a list of CateInfo with a presenter whose getCate call starts loading
 * that list; the presenter is typed to that view.
 */
package com.quavifen.qiaoke.ui.classModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.CateInfo;

import java.util.List;

public interface ClassContract {
    interface View extends BaseView {
        void onSuccess(List<CateInfo> data);
    }

    abstract class Presenter extends BasePresenter<ClassContract.View> {
        public abstract void getCate();
    }
}
