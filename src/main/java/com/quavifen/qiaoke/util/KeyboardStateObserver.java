/*
 * Reports when the soft keyboard is shown or hidden in an activity. The factory builds an observer
 * that adds a global-layout listener to the content view. On each layout, checkKeyboard compares
 * the visible window frame with the root height and calls the listener only when the computed
 * state flips. hideKeyboard is a separate static helper.
 */
package com.quavifen.qiaoke.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Watches the activity's content view for the soft keyboard: when the visible part of the
 * window shrinks by more than a quarter of the root height the keyboard counts as shown.
 */
public class KeyboardStateObserver {

    private final View mContent;
    private OnKeyboardVisibilityListener mListener;
    private boolean mVisible;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        mContent = activity.findViewById(android.R.id.content);
        // The listener stays registered and runs on every layout pass of the view tree.
        mContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboard();
            }
        });
    }

    private void checkKeyboard() {
        View root = mContent.getRootView();
        int rootHeight = root.getHeight();
        // The root height is 0 before the first layout; returning here keeps that case from
        // counting as a state.
        if (rootHeight == 0) return;
        Rect r = new Rect();
        mContent.getWindowVisibleDisplayFrame(r);
        // With a 2000 px root and a visible bottom at 1200, 800 > 500, so the keyboard counts as
        // shown. With the bottom at 1900, 100 is not above 500, so it counts as hidden.
        boolean visible = rootHeight - r.bottom > rootHeight / 4;
        // mVisible starts false, so a first layout with the keyboard hidden fires nothing.
        if (visible == mVisible) return;
        mVisible = visible;
        // The state is recorded even with no listener, so a listener set later hears only the next
        // change.
        if (mListener == null) return;
        if (visible) {
            mListener.onKeyboardShow();
        } else {
            mListener.onKeyboardHide();
        }
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        mListener = listener;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the view's window token; a null manager is ignored.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
