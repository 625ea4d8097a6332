/*
 * Stand-in for zyyoona7 WheelPicker's OnDateSelectedListener (com.zyyoona7.picker, library not
 * served); written from the app's calls. month is 1-based.
 */
package com.zyyoona7.picker.listener;

import com.zyyoona7.picker.base.BaseDatePickerView;

import java.util.Date;

public interface OnDateSelectedListener {

    void onDateSelected(BaseDatePickerView datePickerView, int year, int month, int day, Date date);
}
