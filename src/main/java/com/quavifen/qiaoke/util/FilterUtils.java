/*
 * Adds two InputFilters to an EditText. One drops text that contains emoji and shows a toast; the
 * other silently drops text that contains any listed punctuation. Each filter looks only at the
 * newly inserted span, and one matching character drops the whole insertion, so pasting "hello!"
 * inserts nothing.
 */
package com.quavifen.qiaoke.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input filters that reject emoji and special symbols; the field keeps its own filters
 * (e.g. maxLength).
 */
public class FilterUtils {

    /**
     * Matches two surrogate-pair ranges plus the single-char block U+2600 to U+27FF.
     */
    private static final Pattern EMOJI = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    private static final Pattern SYMBOL = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");

    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" replaces the inserted span with nothing, and null keeps it unchanged,
            // as the InputFilter contract defines.
            if (EMOJI.matcher(source.subSequence(start, end)).find()) {
                ToastUtil.showShort("不支持输入表情");
                return "";
            }
            return null;
        }
    };

    private static final InputFilter SYMBOL_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (SYMBOL.matcher(source.subSequence(start, end)).find()) return "";
            return null;
        }
    };

    public static void setFilter(EditText editText) {
        // Existing filters stay ahead of the new pair, so a length limit still applies. Calling
        // this twice appends the pair twice.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 2];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = EMOJI_FILTER;
        filters[old.length + 1] = SYMBOL_FILTER;
        editText.setFilters(filters);
    }
}
