/*
 * Gives every presenter the API interface and a CompositeDisposable, so each request subscribed
 * through addDisposable is cancelled by detachView when the owning screen or fragment view is
 * destroyed.
 */
package com.quavifen.qiaoke.base;

import com.quavifen.qiaoke.http.ApiServer;
import com.quavifen.qiaoke.http.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view and the requests a screen has running; they end with the view.
 */
public abstract class BasePresenter<V extends BaseView> {
    /**
     * Fetched from RetrofitUtil once, when the presenter is constructed.
     */
    protected ApiServer apiServer = RetrofitUtil.getApiServer();
    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void setView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    protected <T> void addDisposable(Observable<BaseResponse<T>> observable, BaseObserver<T> observer) {
        // The request runs on the IO scheduler and the observer's callbacks on the main thread, so
        // those callbacks may touch views. subscribeWith returns the observer itself, and that
        // observer is the Disposable stored.
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void detachView() {
        // clear disposes every running request but, unlike dispose, leaves the container usable
        // for later adds.
        disposables.clear();
    }
}
