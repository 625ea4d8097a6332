/* Stand-in for XPopup 1.8/2.0's SimpleCallback (library not served); written from the app's calls. */
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
