/*
 * Stand-in for Android-PickerView 4.1.x's OnOptionsSelectListener (com.bigkoo.pickerview, library
 * not served); written from the app's calls. Called on confirm with the three selected positions.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
