/*
 * Copies text into a new SpannableStringBuilder, which keeps existing spans. It adds a foreground
 * color span only when the range is valid.
 */
package com.belvirex.lib_common_ui.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字效果：给一段文字中的 [start, end) 着色，已有的样式保留，可以连续套用。
 */
public class TextEffectUtils {
    public static CharSequence setTextColor(CharSequence text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // An out-of-range or empty range returns the copy unchanged. For example, on 'Hello',
        // start 0 and end 2 color 'He', while end 6 colors nothing.
        if (start >= 0 && end <= builder.length() && start < end) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
