/*
 * Sends the user's feedback text to the server. On success it toasts the server's reply message
 * and tells the view it is done.
 */
package com.quavifen.qiaoke.ui.mineModel.presenter;

import android.text.TextUtils;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.ui.mineModel.contract.FeedBackContract;
import com.quavifen.qiaoke.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedBackPresenter extends FeedBackContract.Presenter {
    @Override
    public void feed_back(String content) {
        Map<String, String> map = new HashMap<>();
        // Null or empty text leaves the "note" key out, but the request is still sent, with an
        // empty map.
        if (!TextUtils.isEmpty(content)){
            map.put("note", content);
        }
        addDisposable(apiServer.feed_back(map), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                ToastUtil.showShort(response.getMessage());
                getView().onSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
