/*
 * Both constructors end in setIcons(false, true) on the inherited ClearEditText. Only that first
 * flag differs from ShowAndClearEditText.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 密码输入框：右侧“眼睛”切换明文/密文，没有清除按钮。
 */
public class ShowEditText extends ClearEditText {
    public ShowEditText(Context context) {
        this(context, null);
    }

    public ShowEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIcons(false, true);
    }
}
