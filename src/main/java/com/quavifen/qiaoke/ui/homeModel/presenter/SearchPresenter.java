/*
 * Loads the hot search keywords and passes them unchanged to the view, or shows the error message
 * as a short toast.
 */
package com.quavifen.qiaoke.ui.homeModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.ui.homeModel.contract.SearchContract;
import com.quavifen.qiaoke.util.ToastUtil;

import java.util.List;

public class SearchPresenter extends SearchContract.Presenter{
    @Override
    public void getHotKey() {
        addDisposable(apiServer.hotkey(), new BaseObserver<List<String>>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<List<String>> response) {
                // The data is a plain list of keyword strings and is passed on without any
                // filtering.
                getView().onSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
