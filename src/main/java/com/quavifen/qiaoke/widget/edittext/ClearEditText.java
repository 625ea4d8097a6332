/*
 * Adds a clear button to an EditText by putting a drawable in the end compound-drawable slot while
 * the field has text and removing it when the field is empty, leaving the start, top and bottom
 * drawables untouched. init runs from every constructor to size the icon, and onTextChanged keeps
 * the slot in step after that. A touch released over the end area, the icon width plus drawable
 * padding plus end padding, empties the field instead of moving the cursor.
 */
package com.quavifen.qiaoke.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClear;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClear = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (mClear != null) {
            // The icon's square side follows the font size: 40 px text gives a 48 px icon.
            int size = (int) (getTextSize() * 1.2f);
            mClear.setBounds(0, 0, size, size);
        }
        updateClear();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before init().
        if (mClear != null) updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawablesRelative();
        Drawable end = length() > 0 ? mClear : null;
        // The drawables are set only on a change, so typing more text into a field that already
        // shows the icon does not reset them.
        if (d[2] != end) setCompoundDrawablesRelative(d[0], d[1], end, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && length() > 0 && mClear != null) {
            int iconArea = mClear.getBounds().width() + getCompoundDrawablePadding() + getPaddingEnd();
            boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            // In right-to-left layouts the end is on the left, so the icon area is measured from x
            // 0 instead of from the right edge.
            boolean onIcon = rtl ? event.getX() <= iconArea : event.getX() >= getWidth() - iconArea;
            if (onIcon) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
