/*
 * Stand-in for zyyoona7 WheelView 1.x (com.zyyoona7.wheel, library not served); written from the
 * app's calls. A NumberPicker showing toString() of the items, the selected one in the middle,
 * position 0 after setData. Its OnValueChangeListener also hears setValue, so a selection made in
 * code reaches the same listener as one made by scrolling.
 */
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView<T> extends NumberPicker {
    private OnValueChangeListener valueChangeListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<T> data) {
        String[] labels = new String[data.isEmpty() ? 1 : data.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = data.isEmpty() ? "" : String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setWrapSelectorWheel(false);
        super.setValue(0);
    }

    public int getSelectedItemPosition() {
        return getValue();
    }

    @Override
    public void setOnValueChangedListener(OnValueChangeListener listener) {
        valueChangeListener = listener;
        super.setOnValueChangedListener(listener);
    }

    @Override
    public void setValue(int value) {
        int old = getValue();
        super.setValue(value);
        if (valueChangeListener != null && old != getValue()) {
            valueChangeListener.onValueChange(this, old, getValue());
        }
    }
}
