/*
 * Saves and reads app settings in one private SharedPreferences file. The typed setter or getter
 * is chosen from the runtime type of the value being saved or of the default being read.
 */
package com.quavifen.qiaoke.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavifen.qiaoke.App;

/**
 * The app's saved settings; a value keeps the type of what was saved.
 */
public class SpUtils {
    private static final String FILE_NAME = "qiaoke";

    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any type other than Integer, Boolean, Float or Long is stored as its toString, so a
            // Double 1.5 is read back as the String "1.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply changes the in-memory values now and writes to disk in the background, with no
        // result.
        editor.apply();
    }

    public static Object getParam(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        // Reading with a default whose type differs from the stored value's type makes
        // SharedPreferences throw ClassCastException.
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        // A null default falls through to getString. A non-String default of any other type fails
        // this cast.
        return sp.getString(key, (String) defaultValue);
    }
}
