/*
 * Converts dp to pixels with the system display density; adding 0.5 before truncating rounds to
 * the nearest pixel.
 */
package com.quavifen.qiaoke.util;

import android.content.res.Resources;

public class DisplayUtil {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
