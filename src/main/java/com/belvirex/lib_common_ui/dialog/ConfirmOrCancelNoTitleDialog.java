/*
 * Untitled version of the parent dialog; its own two-method listener is adapted to the parent's
 * three-method one, with back mapped to dismiss.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 无标题的确认框：一句话、取消 / 确定。按钮只回调，关闭由调用方决定；没设回调时按钮直接关闭；返回键关闭。
 */
public class ConfirmOrCancelNoTitleDialog extends ConfirmOrCancelDialog {

    public interface onClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }

    public ConfirmOrCancelNoTitleDialog(@NonNull Context context, String content) {
        super(context, null, content, context.getString(R.string.cancel), context.getString(R.string.confirm));
    }

    public void setOnClickListener(onClickListener listener) {
        // A null listener is passed through as null, so the buttons fall back to dismissing. Back
        // then gets the default handling, which does nothing here because the dialog is not
        // cancelable.
        setOnClickListener(listener == null ? null : new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                listener.onLeftBtnClick();
            }

            @Override
            public void onRightBtnClick() {
                listener.onRightBtnClick();
            }

            @Override
            public void onKeyBack() {
                dismiss();
            }
        });
    }
}
