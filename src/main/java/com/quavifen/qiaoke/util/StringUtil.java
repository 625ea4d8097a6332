package com.quavifen.qiaoke.util;

import android.text.TextUtils;

public class StringUtil {
    /**
     * The number as typed, without the spaces shown between its groups.
     */
    public static String formatPhoneNum(String phone) {
        return phone == null ? "" : phone.replace(" ", "");
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3 to 9.
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * Masks all but the last four digits of a card number.
     */
    public static String hideCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo) || cardNo.length() <= 4) return cardNo;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cardNo.length() - 4; i++) builder.append('*');
        return builder.append(cardNo.substring(cardNo.length() - 4)).toString();
    }

    /**
     * Puts a space after every four characters.
     */
    public static String addblankinmiddle(String str) {
        if (str == null) return null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0 && i % 4 == 0) builder.append(' ');
            builder.append(str.charAt(i));
        }
        return builder.toString();
    }
}
