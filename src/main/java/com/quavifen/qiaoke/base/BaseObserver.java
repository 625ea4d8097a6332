/*
 * Turns each response envelope into either onSuccess or onError(String), so presenters handle only
 * parsed data or a ready-made message. onStart shows the loading view when the stream is
 * subscribed, and onComplete or onError(Throwable) hides it. Transport and parse failures are
 * mapped to fixed user-facing texts.
 */
package com.quavifen.qiaoke.base;

import com.google.gson.JsonParseException;
import com.quavifen.qiaoke.http.ApiException;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Hands a response to onSuccess, or its message to onError, and drives the view's loading state.
 * Its fields stay private so that the presenters' own names win inside their anonymous observers.
 */
public abstract class BaseObserver<T> extends DisposableObserver<BaseResponse<T>> {
    private final BaseView baseView;
    private final boolean showLoading;

    public BaseObserver(BaseView view, boolean showLoading) {
        this.baseView = view;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(BaseResponse<T> response);

    public abstract void onError(String msg);

    @Override
    protected void onStart() {
        if (showLoading && baseView != null) baseView.showLoading();
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Any status other than 200 goes to onError with the server's message; the loading view is
        // then hidden by onComplete, not here.
        if (response.success()) {
            onSuccess(response);
        } else {
            onError(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (showLoading && baseView != null) baseView.hideLoading();
        String msg;
        // ApiException is checked first, so its own message is shown unchanged.
        if (e instanceof ApiException) {
            msg = e.getMessage();
        } else if (e instanceof HttpException) {
            // Appends the HTTP status code; a 500 reply, for example, gives the network-error text
            // followed by 500.
            msg = "网络错误：" + ((HttpException) e).code();
        } else if (e instanceof JsonParseException) {
            msg = "数据解析错误";
        } else if (e instanceof IOException) {
            msg = "网络连接失败，请稍后重试";
        } else {
            // String.valueOf turns a null message into the text "null" instead of passing null on.
            msg = String.valueOf(e.getMessage());
        }
        onError(msg);
    }

    @Override
    public void onComplete() {
        if (showLoading && baseView != null) baseView.hideLoading();
    }
}
