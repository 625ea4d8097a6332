/*
 * Stand-in for XPopup 1.8/2.0's PartShadowPopupView (com.lxj.xpopup, library not served); written from
 * the app's calls. Full width, directly below the Builder's atView; only the part of the screen below
 * that view is dimmed and catches touches.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placePopup(ViewGroup host, FrameLayout.LayoutParams popupParams,
                              FrameLayout.LayoutParams contentParams) {
        View atView = popupInfo.atView;
        if (atView != null) {
            int[] anchor = new int[2];
            int[] origin = new int[2];
            atView.getLocationInWindow(anchor);
            host.getLocationInWindow(origin);
            popupParams.topMargin = Math.max(0, anchor[1] + atView.getHeight() - origin[1]);
        }
        contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentParams.gravity = Gravity.TOP;
    }
}
