/*
 * Shows the "tips" title over a caller-supplied message, with null left text and an "iknow" right
 * button that has no callback.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 电量低 / 告警提示：一段说明和“知道了”。
 */
public class LowerPowerDialog extends SimpleDialog {
    public LowerPowerDialog(@NonNull Context context, String message) {
        super(context);
        setTexts(context.getString(R.string.tips), message, null, context.getString(R.string.iknow));
        onRight(null);
    }
}
