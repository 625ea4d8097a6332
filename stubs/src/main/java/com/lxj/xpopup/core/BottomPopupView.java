/*
 * Stand-in for XPopup 1.8/2.0's BottomPopupView (com.lxj.xpopup, library not served); written from the
 * app's calls. Full width at the bottom of the screen, as tall as its content up to getMaxHeight().
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placePopup(ViewGroup host, FrameLayout.LayoutParams popupParams,
                              FrameLayout.LayoutParams contentParams) {
        contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentParams.gravity = Gravity.BOTTOM;
    }
}
