/* Stand-in for XPopup 1.8/2.0's XPopupCallback (library not served); written from the app's calls. */
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    /** After the popup is shown. */
    void onShow();

    /** After the popup is closed, whatever closed it. */
    void onDismiss();
}
