/*
 * Sets the given title and content, leaves the left button text null, labels the right button from
 * R.string.iknow, then shows the dialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 设备网页（Web 守护）页面的出错提示：标题、说明、“知道了”。
 */
public class WebGuardDialog extends SimpleDialog {
    public WebGuardDialog(@NonNull Context context) {
        super(context);
    }

    public void showDialog(String title, String content) {
        setTexts(title, content, null, getContext().getString(R.string.iknow));
        onRight(null);
        show();
    }
}
