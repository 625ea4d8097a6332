/*
 * Writes debug logs under one tag; String.valueOf turns a null message into "null".
 */
package com.quavifen.qiaoke.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "qiaoke";

    public static void logd(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
