/*
 * Stand-in for SuperTextView's SuperButton (com.allen.library, library not served); written from
 * the app's calls. An ordinary Button; styling comes from standard attributes and drawables. While
 * disabled it takes no clicks, performClick included.
 */
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        return isEnabled() && super.performClick();
    }
}
