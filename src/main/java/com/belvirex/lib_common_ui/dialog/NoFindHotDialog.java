/*
 * Fixed help dialog: the title and content come from string resources, the left text is null, and
 * the right "iknow" button has no callback.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 找不到设备热点时的处理说明；“知道了”关闭。
 */
public class NoFindHotDialog extends SimpleDialog {
    public NoFindHotDialog(@NonNull Context context) {
        super(context);
        setTexts(context.getString(R.string.no_find_hot_title), context.getString(R.string.no_find_hot_content), null, context.getString(R.string.iknow));
        onRight(null);
    }
}
