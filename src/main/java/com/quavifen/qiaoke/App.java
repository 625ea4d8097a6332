/*
 * Keeps a list of the live activities, using a lifecycle callback registered at process start that
 * adds each activity when it is created and removes it when it is destroyed, so finishOther can
 * close the rest of the stack. Also sets up the download library and exposes the single instance
 * through a static field. The login state is not held in memory: each call reads it from the saved
 * preferences.
 */
package com.quavifen.qiaoke;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.liulishuo.filedownloader.FileDownloader;
import com.quavifen.qiaoke.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the live activities and tells whether a user is logged in.
 */
public class App extends Application {
    /**
     * Set in onCreate; getInstance returns null until the application's onCreate has run.
     */
    private static App instance;
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Set up here, before any activity's onCreate runs.
        FileDownloader.setup(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * A user is logged in while a token is saved.
     */
    public boolean isLogin() {
        // A null value and an empty string both count as logged out; the default "" covers a
        // missing key.
        return !TextUtils.isEmpty((String) SpUtils.getParam("token", ""));
    }

    /**
     * Finishes every live activity except those of the given class, the caller included.
     */
    public void finishOther(Class<?> keep) {
        // Iterates over a copy because onActivityDestroyed removes entries from the live list. The
        // class match is exact, so subclasses of keep are finished too.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != keep) activity.finish();
        }
    }
}
