package com.quavifen.qiaoke.util;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shake animation for a field with invalid input (plain ObjectAnimator on translationX).
 */
public class YoYoUtils {

    public static void shake(View view) {
        float d = DisplayUtil.dip2px(8);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                0, d, -d, d, -d, d / 2, -d / 2, d / 4, -d / 4, 0);
        animator.setDuration(600);
        animator.start();
    }
}
