/*
 * Both constructors end here, and the inherited ClearEditText is set up with setIcons(true, true).
 * ShowEditText differs only in passing false as the first flag.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 密码输入框：右侧有清除按钮（有内容且有焦点时）和切换明文/密文的“眼睛”。
 */
public class ShowAndClearEditText extends ClearEditText {
    public ShowAndClearEditText(Context context) {
        this(context, null);
    }

    public ShowAndClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIcons(true, true);
    }
}
