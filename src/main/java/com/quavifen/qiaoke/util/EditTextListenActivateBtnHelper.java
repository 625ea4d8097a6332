/*
 * Enables a view only while every watched text field is non-empty. One shared TextWatcher re-runs
 * check after each edit. Fields passed to the constructor or to setPwdTextList join the same list,
 * and each addition runs check at once.
 */
package com.quavifen.qiaoke.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps a button enabled only while every watched field holds text.
 */
public class EditTextListenActivateBtnHelper {

    private final View mButton;
    private final List<TextView> mFields = new ArrayList<>();

    /**
     * A single watcher instance serves every field, so a change in any field re-checks all of
     * them.
     */
    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            check();
        }
    };

    public EditTextListenActivateBtnHelper(View button, TextView... fields) {
        mButton = button;
        add(fields);
    }

    /** Adds the password fields to the watched set. */
    public void setPwdTextList(TextView... pwd) {
        add(pwd);
    }

    private void add(TextView[] fields) {
        for (TextView field : fields) {
            field.addTextChangedListener(mWatcher);
        }
        // Adding the same field twice registers the watcher twice and lists the field twice; the
        // result of check does not change.
        mFields.addAll(Arrays.asList(fields));
        // Checked immediately, so the button matches the current text without waiting for an edit.
        check();
    }

    private void check() {
        // Starts as true, so the button is enabled when no fields are listed; the first empty
        // field sets it to false.
        boolean enabled = true;
        for (TextView field : mFields) {
            if (TextUtils.isEmpty(field.getText())) {
                enabled = false;
                break;
            }
        }
        mButton.setEnabled(enabled);
    }
}
