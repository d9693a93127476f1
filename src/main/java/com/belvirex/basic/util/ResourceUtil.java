package com.belvirex.basic.util;

import android.content.Context;

/** Resources of the application, for code that has no context at hand. */
public class ResourceUtil {

    public static String getString(int resId) {
        Context context = AppContextHolder.get();
        return context == null ? "" : context.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        Context context = AppContextHolder.get();
        return context == null ? "" : context.getString(resId, formatArgs);
    }
}
