/*
 * Stand-in for XPopup 1.8/2.0's BasePopupView (com.lxj.xpopup, library not served); written from the
 * app's calls. A popup is a plain view: show() adds it over the Activity's content view as a dimmed
 * full-size layer holding the popup content; dismiss() removes it, keeping the instance for re-show.
 * The first show inflates getImplLayoutId() and calls onCreate() once per instance. No animation.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

public class BasePopupView extends FrameLayout {
    /** Options from XPopup.Builder.asCustom; these defaults apply to a popup shown without one. */
    public PopupInfo popupInfo = new PopupInfo();

    private final ContentLayout contentLayout;
    private boolean created;
    private boolean touchDownOutside;
    private OnBackPressedCallback backCallback;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setFocusableInTouchMode(true);
        contentLayout = new ContentLayout(context);
        addView(contentLayout);
    }

    /** Layout of the popup content, inflated on the first show. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Cap on the content width in px; 0 means none. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Cap on the content height in px; 0 means none. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Called once per instance, on the first show, after the content layout is inflated. */
    protected void onCreate() {
    }

    /** Called after every show, before the callback's onShow. */
    protected void onShow() {
    }

    /** Called after every dismissal, before the callback's onDismiss. */
    protected void onDismiss() {
    }

    /**
     * Where the popup goes: popupParams place the dimmed layer in the Activity's content view
     * (full size by default), contentParams place the content inside the layer (centred by default).
     */
    protected void placePopup(ViewGroup host, FrameLayout.LayoutParams popupParams,
                              FrameLayout.LayoutParams contentParams) {
        contentParams.gravity = android.view.Gravity.CENTER;
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return this;
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) {
            return this;
        }
        FrameLayout.LayoutParams popupParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        placePopup(host, popupParams, contentParams);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setTranslationY(0);
        host.addView(this, popupParams);

        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentLayout, true);
            }
            onCreate();
        }

        requestFocus();
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    backPressed();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                moveAboveKeyboard();
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            openSoftInput();
        }
        return this;
    }

    /** Every close path (own controls, touch outside, back) comes through here. */
    public void dismiss() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        View focused = findFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
        if (keyboardListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    private void backPressed() {
        if (Boolean.TRUE.equals(popupInfo.dismissOnBackPressed)) {
            dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getParent() != null) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                backPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Touches that reach the layer are kept from the screen below; a tap outside the content closes. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean outside = !isOverContent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownOutside = outside;
                break;
            case MotionEvent.ACTION_UP:
                if (touchDownOutside && outside && Boolean.TRUE.equals(popupInfo.dismissOnTouchOutside)) {
                    touchDownOutside = false;
                    dismiss();
                }
                touchDownOutside = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchDownOutside = false;
                break;
        }
        return true;
    }

    private boolean isOverContent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float top = contentLayout.getTop() + contentLayout.getTranslationY();
        return x >= contentLayout.getLeft() && x < contentLayout.getRight()
                && y >= top && y < top + contentLayout.getHeight();
    }

    /** With moveUpToKeyboard, lifts the content so the soft keyboard does not cover it. */
    private void moveAboveKeyboard() {
        if (!Boolean.TRUE.equals(popupInfo.moveUpToKeyboard) || getParent() == null) {
            return;
        }
        View root = getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int[] rootLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        int keyboard = rootLocation[1] + root.getHeight() - visible.bottom;
        float shift = 0;
        if (keyboard > root.getHeight() / 5) {
            int[] location = new int[2];
            contentLayout.getLocationOnScreen(location);
            int bottom = (int) (location[1] - contentLayout.getTranslationY()) + contentLayout.getHeight();
            shift = Math.max(0, Math.min(bottom - visible.bottom, contentLayout.getTop()));
        }
        if (contentLayout.getTranslationY() != -shift) {
            contentLayout.setTranslationY(-shift);
        }
    }

    private void openSoftInput() {
        final EditText editText = firstEditText(contentLayout);
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holds the inflated content, measured no larger than getMaxWidth() / getMaxHeight(). */
    private class ContentLayout extends FrameLayout {
        ContentLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(cap(widthMeasureSpec, BasePopupView.this.getMaxWidth()),
                    cap(heightMeasureSpec, BasePopupView.this.getMaxHeight()));
        }

        private int cap(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(spec), max), mode);
        }
    }
}
