/*
 * Same fixed-text pattern with the no-voice title and content, null left text, and an "iknow"
 * right button without a callback.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 配网时听不到设备提示音的处理说明；“知道了”关闭。
 */
public class NoVoiceDialog extends SimpleDialog {
    public NoVoiceDialog(@NonNull Context context) {
        super(context);
        setTexts(context.getString(R.string.no_voice_title), context.getString(R.string.no_voice_content), null, context.getString(R.string.iknow));
        onRight(null);
    }
}
