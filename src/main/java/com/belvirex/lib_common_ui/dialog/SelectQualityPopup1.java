/*
 * Landscape side-panel quality picker. isAuto rebuilds the options using the context kept by
 * OptionSidePopup.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

/**
 * 直播清晰度选择（横屏，右侧弹出）；isAuto 决定是否列出“自动”。
 */
public class SelectQualityPopup1 extends OptionSidePopup<Integer> {
    public SelectQualityPopup1(Context context) {
        super(context);
        isAuto(false);
    }

    public void isAuto(boolean supportAuto) {
        QualityOptions.fill(context, supportAuto, values, labels);
    }
}
