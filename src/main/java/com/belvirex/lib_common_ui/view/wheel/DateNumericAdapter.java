/*
 * Supplies the integers minValue through maxValue, both ends included, as two-digit zero-padded
 * text, plus one text color for a wheel to draw them with.
 */
package com.belvirex.lib_common_ui.view.wheel;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * 滚轮的数字数据：[minValue, maxValue] 的整数，两位补零显示（小时、分钟）。
 */
public class DateNumericAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    private int textColor = 0xFF333333;

    public DateNumericAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        // Both ends are counted, so minValue 0 and maxValue 23 give 24 items.
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Index 0 maps to minValue, so with minValue 0 index 5 reads "05"; values with three or
        // more digits print in full, and Locale.ENGLISH keeps the digits ASCII.
        return String.format(Locale.ENGLISH, "%02d", minValue + index);
    }

    public void setTextColor(@ColorRes int colorRes) {
        // Resolves the color resource to an ARGB value at call time; getTextColor then returns
        // that stored value.
        textColor = ContextCompat.getColor(context, colorRes);
    }

    public int getTextColor() {
        return textColor;
    }
}
