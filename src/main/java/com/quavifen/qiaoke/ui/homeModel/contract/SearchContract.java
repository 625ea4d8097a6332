/*
 * Declares the contract for the search screen: getHotKey asks for keywords, which the view
 * receives as plain strings through onSuccess.
 */
package com.quavifen.qiaoke.ui.homeModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;

import java.util.List;

public interface SearchContract {
    interface View extends BaseView {
        // 显示查询结果
        void onSuccess(List<String> list);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getHotKey();
    }
}
