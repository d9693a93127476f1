/*
 * Resource helpers. The getters resolve strings, colors and drawables through the application
 * context from BaseApplication. They need no caller context, but they do not see an activity's
 * theme. The compound-drawable setters map a side to an index (0 left, 1 top, 2 right) and load
 * the drawable when given an id. They then size it and replace only that side on the TextView.
 */
package com.belvirex.lib_common_ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.belvirex.androidmysdk.BaseApplication;

/**
 * 资源读取工具：从应用上下文取字符串、颜色、图片，并给 TextView 设置指定大小的四周图标。
 */
public class ResUtils {

    private static Context context() {
        return BaseApplication.getContext();
    }

    public static String getString(@StringRes int resId) {
        return context().getString(resId);
    }

    /**
     * formatArgs fill the placeholders of the resource string in order, as String.format does.
     */
    public static String getString(@StringRes int resId, Object... formatArgs) {
        return context().getString(resId, formatArgs);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    /** 左侧图标；resId 为 null 时清除。 */
    public static void setCompoundDrawableLeft(Context context, TextView textView, Integer resId, int width, int height) {
        setCompoundDrawable(context, textView, resId, width, height, 0);
    }

    /** 顶部图标；resId 为 null 时清除。 */
    public static void setCompoundDrawableTop(Context context, TextView textView, Integer resId, int width, int height) {
        setCompoundDrawable(context, textView, resId, width, height, 1);
    }

    /** 右侧图标；resId 为 null 时清除。 */
    public static void setCompoundDrawableRight(Context context, TextView textView, int resId, int width, int height) {
        setCompoundDrawable(context, textView, resId, width, height, 2);
    }

    /** 右侧图标（已有的 Drawable）；drawable 为 null 时清除。 */
    public static void setCompoundDrawableRight(Context context, TextView textView, Drawable drawable, int width, int height) {
        setCompoundDrawable(textView, drawable, width, height, 2);
    }

    private static void setCompoundDrawable(Context context, TextView textView, Integer resId, int width, int height, int side) {
        Drawable drawable = null;
        // Both null and 0 count as no drawable, so the call clears that side instead of loading a
        // resource.
        if (resId != null && resId != 0) {
            drawable = ContextCompat.getDrawable(context, resId);
        }
        setCompoundDrawable(textView, drawable, width, height, side);
    }

    /**
     * width and height are applied as raw pixel bounds. setCompoundDrawables draws with the
     * drawable's own bounds, so an unsized drawable would not take the requested size.
     */
    private static void setCompoundDrawable(TextView textView, Drawable drawable, int width, int height, int side) {
        // A null TextView makes the whole call a no-op.
        if (textView == null) {
            return;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        // 其它三边保留原有图标
        Drawable[] current = textView.getCompoundDrawables();
        // side indexes the left, top, right, bottom order of getCompoundDrawables; for example,
        // side 2 replaces only the right icon.
        current[side] = drawable;
        textView.setCompoundDrawables(current[0], current[1], current[2], current[3]);
    }
}
