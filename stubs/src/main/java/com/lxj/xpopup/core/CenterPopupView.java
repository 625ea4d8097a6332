/*
 * Stand-in for XPopup 1.8/2.0's CenterPopupView (com.lxj.xpopup, library not served); written from the
 * app's calls. Centred on the screen, no wider than getMaxWidth().
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placePopup(ViewGroup host, FrameLayout.LayoutParams popupParams,
                              FrameLayout.LayoutParams contentParams) {
        contentParams.gravity = Gravity.CENTER;
    }
}
