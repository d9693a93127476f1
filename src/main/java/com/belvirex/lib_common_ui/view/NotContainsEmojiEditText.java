/*
 * Makes sure the shared EMOJI_FILTER is in every filter array set on the field, by overriding
 * setFilters. Each constructor calls that override once, so the filter is present from the start.
 * The filter checks each inserted span one UTF-16 char at a time. It builds a new string only
 * after it meets the first unwanted char.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;

/**
 * 不能输入表情的输入框：输入（含粘贴）中的表情字符被去掉。调用方另设的过滤器与表情过滤一起生效。
 */
public class NotContainsEmojiEditText extends AppCompatEditText {

    /** 去掉表情（代理对、杂项符号、变体选择符等）的过滤器 */
    public static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // kept stays null until the first unwanted char. After that, it holds everything
            // before that char plus each later char that passes. A pasted "a", surrogate pair, "b"
            // becomes "ab"; a span made only of emoji becomes empty.
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmojiChar(c)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            return kept; // null = 原样接受
        }
    };

    public NotContainsEmojiEditText(Context context) {
        super(context);
        // This constructor passes an empty array, so the field ends up with only the emoji filter.
        setFilters(new InputFilter[0]);
    }

    public NotContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passes the filters already set during construction back through the override, so the
        // emoji filter is added to them.
        setFilters(getFilters());
    }

    public NotContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(getFilters());
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        for (InputFilter filter : filters) {
            // The filter is matched by identity, so passing the same array back does not add it
            // twice.
            if (filter == EMOJI_FILTER) {
                super.setFilters(filters);
                return;
            }
        }
        // The emoji filter is put at the end of a copy of the caller's array.
        InputFilter[] all = Arrays.copyOf(filters, filters.length + 1);
        all[filters.length] = EMOJI_FILTER;
        super.setFilters(all);
    }

    static boolean isEmojiChar(char c) {
        // Both surrogate halves match, so any character outside the basic plane is removed whole.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)   // 杂项符号、装饰符号
                || (c >= 0xFE00 && c <= 0xFE0F)   // 变体选择符
                || c == 0x200D                    // 零宽连接符
                || c == 0x20E3;                   // 组合键帽
    }
}
