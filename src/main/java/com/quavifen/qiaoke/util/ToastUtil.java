/*
 * Shows a short toast from the application context, so no activity is needed; null or empty text
 * shows nothing.
 */
package com.quavifen.qiaoke.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.quavifen.qiaoke.App;

public class ToastUtil {
    public static void showShort(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
