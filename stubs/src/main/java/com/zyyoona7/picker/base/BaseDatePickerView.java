/*
 * Stand-in for zyyoona7 WheelPicker's BaseDatePickerView (com.zyyoona7.picker, library not served);
 * written from the app's calls and the app's subclass. A FrameLayout that inflates the subclass's
 * layout and fills its year, month (1-12) and day WheelViews, starting on today. Whenever a wheel
 * changes, the day wheel is refitted to the month and the listener gets the date.
 */
package com.zyyoona7.picker.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.zyyoona7.picker.listener.OnDateSelectedListener;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class BaseDatePickerView extends FrameLayout {
    private static final int START_YEAR = 1970;
    private final WheelView<Integer> yearWheel;
    private final WheelView<Integer> monthWheel;
    private final WheelView<Integer> dayWheel;
    private OnDateSelectedListener onDateSelectedListener;
    // True while fitDays reselects the day, so that change is not reported on its own.
    private boolean fitting;

    public BaseDatePickerView(Context context) {
        this(context, null);
    }

    public BaseDatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public BaseDatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getDatePickerViewLayoutId(), this);
        yearWheel = findViewById(getYearWheelViewId());
        monthWheel = findViewById(getMonthWheelViewId());
        dayWheel = findViewById(getDayWheelViewId());

        Calendar today = Calendar.getInstance();
        yearWheel.setData(range(START_YEAR, today.get(Calendar.YEAR) + 20));
        yearWheel.setValue(today.get(Calendar.YEAR) - START_YEAR);
        monthWheel.setData(range(1, 12));
        monthWheel.setValue(today.get(Calendar.MONTH));
        fitDays();
        dayWheel.setValue(today.get(Calendar.DAY_OF_MONTH) - 1);

        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (fitting) {
                    return;
                }
                if (picker != dayWheel) {
                    fitDays();
                }
                if (onDateSelectedListener != null) {
                    int year = START_YEAR + yearWheel.getValue();
                    int month = monthWheel.getValue() + 1;
                    int day = dayWheel.getValue() + 1;
                    Calendar calendar = Calendar.getInstance();
                    calendar.clear();
                    calendar.set(year, month - 1, day);
                    onDateSelectedListener.onDateSelected(BaseDatePickerView.this, year, month, day, calendar.getTime());
                }
            }
        };
        yearWheel.setOnValueChangedListener(listener);
        monthWheel.setOnValueChangedListener(listener);
        dayWheel.setOnValueChangedListener(listener);
    }

    protected abstract int getDatePickerViewLayoutId();

    protected abstract int getYearWheelViewId();

    protected abstract int getMonthWheelViewId();

    protected abstract int getDayWheelViewId();

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    /**
     * Sets the day wheel to the days of the selected month, keeping the day (or the month's last
     * day if it is shorter).
     */
    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + yearWheel.getValue(), monthWheel.getValue(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = dayWheel.getValue();
        if (dayWheel.getMaxValue() != days - 1) {
            fitting = true;
            dayWheel.setData(range(1, days));
            dayWheel.setValue(Math.min(day, days - 1));
            fitting = false;
        }
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }
}
