/*
 * Landscape side panel whose option values are the given playback multiples, each labelled through
 * OptionRows.multiplyLabel.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import java.util.List;

/**
 * 回放倍速选择（横屏，右侧弹出）：选项是设备支持的倍数，显示为“nX”。
 */
public class SelectMultiplyLandPopup extends OptionSidePopup<Integer> {
    public SelectMultiplyLandPopup(Context context, List<Integer> multiples) {
        super(context);
        // A null list leaves the panel with no options.
        if (multiples != null) {
            for (Integer multiply : multiples) {
                values.add(multiply);
                labels.add(OptionRows.multiplyLabel(multiply));
            }
        }
    }
}
