/*
 * Builds a once-a-second countdown whose callbacks run on the main thread.
 */
package com.quavifen.qiaoke.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RxHelper {
    /**
     * Counts the given seconds down on the main thread, once a second, then finishes.
     */
    public static Disposable countdown(long seconds, onCountdownOnClickListener listener) {
        // Emits 0 to seconds-1, the first one at once. For 60 the listener gets 60, 59 … 1 and
        // then onFinish when the stream completes. An error also ends in onFinish.
        return Observable.intervalRange(0, seconds, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> listener.onCountdown(seconds - i), e -> listener.onFinish(), listener::onFinish);
    }

    public interface onCountdownOnClickListener {
        void onCountdown(long time);

        void onFinish();
    }
}
