/*
 * Loads the category list: getCate hands the apiServer.cate request and an observer to
 * addDisposable, and the observer passes the response's data to the bound view on success or shows
 * the error message as a short toast.
 */
package com.quavifen.qiaoke.ui.classModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.CateInfo;
import com.quavifen.qiaoke.ui.classModel.contract.ClassContract;
import com.quavifen.qiaoke.util.ToastUtil;

import java.util.List;

public class ClassPresenter extends ClassContract.Presenter {
    @Override
    public void getCate() {
        addDisposable(apiServer.cate(), new BaseObserver<List<CateInfo>>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<List<CateInfo>> response) {
                getView().onSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
