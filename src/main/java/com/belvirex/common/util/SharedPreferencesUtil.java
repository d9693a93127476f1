/*
 * Stores and reads single values in a named private SharedPreferences file through one shared
 * instance. setData picks the typed put from the value's runtime class and getParam picks the
 * typed get from the default's class, so a key has to be read with a default of the same type it
 * was written with.
 */
package com.belvirex.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名存取 SharedPreferences，值的类型由默认值（读）或传入值（写）决定
 */
public class SharedPreferencesUtil {
    private static final SharedPreferencesUtil INSTANCE = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return INSTANCE;
    }

    public void setData(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        // Double, Short and any other type fall through to the string branch and are stored as
        // text, e.g. 1.5 as "1.5".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value stores a null string, which SharedPreferences treats as removing the
            // key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes to disk in the background and returns at once; a read straight after it
        // still sees the new value from memory.
        editor.apply();
    }

    public Object getParam(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            // A key stored with another type makes the typed getter throw ClassCastException, e.g.
            // an int key read with a Boolean default.
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A default of any other type, such as a Double, is turned into text and the result is a
        // String.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
