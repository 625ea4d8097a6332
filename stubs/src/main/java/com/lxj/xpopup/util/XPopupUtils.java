/* Stand-in for XPopup 1.8/2.0's XPopupUtils (library not served); written from the app's calls. */
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class XPopupUtils {

    /** Usable window height in px. */
    public static int getWindowHeight(Context context) {
        return windowSize(context).y;
    }

    /** Usable window width in px. */
    public static int getWindowWidth(Context context) {
        return windowSize(context).x;
    }

    private static Point windowSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getSize(size);
        } else {
            size.set(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
        }
        return size;
    }
}
