/*
 * Help dialog that takes its content as a CharSequence, so spans such as clickable links are kept.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 设备离线帮助：标题、说明（可含可点的链接）、“知道了”。
 */
public class OfflineHelpDialog extends SimpleDialog {
    public OfflineHelpDialog(@NonNull Context context, String title, CharSequence content) {
        super(context);
        setTexts(title, content, null, context.getString(R.string.iknow));
        // Without LinkMovementMethod, clickable spans in the content would be drawn but would not
        // respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        onRight(null);
    }
}
