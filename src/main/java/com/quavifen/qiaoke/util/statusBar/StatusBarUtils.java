package com.quavifen.qiaoke.util.statusBar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The window draws under a translucent status bar (AppTheme); top bars make room for it.
 */
public class StatusBarUtils {
    public static void setPaddingSmart(Context context, View view) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) lp.height += height;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
