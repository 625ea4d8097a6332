/*
 * Masks text as one '*' per character while keeping the source's length, so the masked text has as
 * many characters as the real text.
 */
package com.quavifen.qiaoke.util;

/**
 * Shows a password as one '*' per character; used from a TransformationMethod.
 */
public class PasswordCharSequence implements CharSequence {

    private final CharSequence mSource;

    public PasswordCharSequence(CharSequence source) {
        mSource = source;
    }

    @Override
    public int length() {
        return mSource.length();
    }

    @Override
    public char charAt(int index) {
        return '*';
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Sub-ranges are wrapped again, so any slice also shows only stars.
        return new PasswordCharSequence(mSource.subSequence(start, end));
    }

    @Override
    public String toString() {
        char[] chars = new char[length()];
        java.util.Arrays.fill(chars, '*');
        return new String(chars);
    }
}
