/*
 * Portrait bottom quality picker. The constructor lists the three fixed qualities, and isAuto
 * rebuilds the options with or without auto.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 直播清晰度选择（竖屏，底部弹出）；isAuto 决定是否列出“自动”。
 */
public class SelectQualityPopup extends OptionBottomDialog<Integer> {
    public SelectQualityPopup(@NonNull Context context) {
        super(context);
        isAuto(false);
    }

    public void isAuto(boolean supportAuto) {
        QualityOptions.fill(getContext(), supportAuto, values, labels);
    }
}
