/*
 * Hands a date picker base class this app's layout and the ids of its year, month and day wheels.
 * The base class inflates the layout and finds each wheel by these ids, so every id returned here
 * must exist inside layout_day_date_picker.
 */
package com.quavifen.qiaoke.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.quavifen.qiaoke.R;
import com.zyyoona7.picker.base.BaseDatePickerView;

/**
 * Year, month and day wheels side by side (layout_day_date_picker), starting on today.
 */
public class DayDatePickerView extends BaseDatePickerView {

    public DayDatePickerView(Context context) {
        super(context);
    }

    public DayDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayDatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base class inflates this layout, then looks up the three wheel ids below inside it.
     */
    @Override
    protected int getDatePickerViewLayoutId() {
        return R.layout.layout_day_date_picker;
    }

    @Override
    protected int getYearWheelViewId() {
        return R.id.wv_picker_year;
    }

    @Override
    protected int getMonthWheelViewId() {
        return R.id.wv_picker_month;
    }

    @Override
    protected int getDayWheelViewId() {
        return R.id.wv_picker_day;
    }
}
