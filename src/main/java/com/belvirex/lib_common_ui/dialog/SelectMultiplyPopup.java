/*
 * Portrait bottom picker whose option values are the given playback multiples, labelled through
 * OptionRows.multiplyLabel.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 回放倍速选择（竖屏，底部弹出）：选项是设备支持的倍数，显示为“nX”。
 */
public class SelectMultiplyPopup extends OptionBottomDialog<Integer> {
    public SelectMultiplyPopup(@NonNull Context context, List<Integer> multiples) {
        super(context);
        // A null list leaves the dialog with no options.
        if (multiples != null) {
            for (Integer multiply : multiples) {
                values.add(multiply);
                labels.add(OptionRows.multiplyLabel(multiply));
            }
        }
    }
}
