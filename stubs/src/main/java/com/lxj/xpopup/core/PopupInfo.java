/*
 * Stand-in for XPopup 1.8/2.0's popup options (com.lxj.xpopup, library not served): what
 * XPopup.Builder collects, with the defaults a popup shown without a Builder uses.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean dismissOnTouchOutside = true;
    public Boolean dismissOnBackPressed = true;
    public Boolean moveUpToKeyboard = true;
    public Boolean autoOpenSoftInput = false;
    public View atView;
    public XPopupCallback xPopupCallback;
}
