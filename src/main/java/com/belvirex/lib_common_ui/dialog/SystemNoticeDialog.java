/*
 * Shows a notice with the given title and body, no left button text and a right button labelled
 * from R.string.iknow.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 系统公告：公告标题、正文、“知道了”。
 */
public class SystemNoticeDialog extends SimpleDialog {
    public SystemNoticeDialog(@NonNull Context context) {
        super(context);
    }

    public void showDialog(String title, String content) {
        setTexts(title, content, null, getContext().getString(R.string.iknow));
        onRight(null);
        show();
    }
}
