package com.quavifen.qiaoke.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Writes a phone number typed at the end of the field in the spaced 3-4-4 form
 * ("138 1234 5678"), inserting and removing the spaces as characters are typed or deleted.
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    private final EditText mEditText;

    public PhoneNumberTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        String phone = null;
        int length = cs.length();
        // A deletion that leaves a trailing space also drops that space.
        if (count == 0) {
            if (length == 4) phone = cs.subSequence(0, 3).toString();
            if (length == 9) phone = cs.subSequence(0, 8).toString();
        }
        // A single typed char at length 4 or 9 gets a space before it.
        if (count == 1) {
            if (length == 4) phone = cs.subSequence(0, 3) + " " + cs.subSequence(3, length);
            if (length == 9) phone = cs.subSequence(0, 8) + " " + cs.subSequence(8, length);
        }
        // setText re-enters with count = new length (3, 5, 8 or 10), which never matches above.
        if (phone != null) mEditText.setText(phone);
    }

    @Override
    public void afterTextChanged(Editable s) {
        mEditText.setSelection(mEditText.getText().length());
    }
}
