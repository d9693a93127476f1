/*
 * Preset of the parent dialog: the "tips" title, the given content, cancel on the left and confirm
 * on the right, and not cancelable through the five-argument constructor.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 私有云存储页的确认框：标题“提示”、一句话、取消 / 确定；按钮和返回键只回调。
 */
public class ConfirmOrCancelDialog2 extends ConfirmOrCancelDialog {
    public ConfirmOrCancelDialog2(@NonNull Context context, String content) {
        super(context, context.getString(R.string.tips), content, context.getString(R.string.cancel),
                context.getString(R.string.confirm));
    }
}
