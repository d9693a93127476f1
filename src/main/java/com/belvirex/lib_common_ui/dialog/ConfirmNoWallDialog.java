/*
 * Fixed-text tip dialog: the title and content come from string resources, the left button text is
 * null, and the right button is labelled with the "iknow" string and given no callback.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 配网时确认设备附近没有墙体遮挡的提示；“知道了”关闭。
 */
public class ConfirmNoWallDialog extends SimpleDialog {
    public ConfirmNoWallDialog(@NonNull Context context) {
        super(context);
        setTexts(context.getString(R.string.confirm_no_wall_title), context.getString(R.string.confirm_no_wall_content), null, context.getString(R.string.iknow));
        onRight(null);
    }
}
