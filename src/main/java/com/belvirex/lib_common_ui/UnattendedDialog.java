/*
 * Shows a two-button prompt built from dialog_unattended. Optional text replaces the layout's
 * default message and OK label. Continue dismisses and then calls the listener, Exit only
 * dismisses. Each show first closes any dialog still open from an earlier show, then builds a new
 * one and returns it.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 无人值守提醒弹框：长时间观看无操作后暂停播放，询问是否继续。
 * “继续”关闭弹框并回调 ButtonOkListener，“退出”只关闭弹框。
 */
public class UnattendedDialog {
    private ButtonOkListener buttonOkListener;
    private final Context context;
    private final String content;
    private final String okText;
    private AlertDialog dialog;

    public UnattendedDialog(Context context) {
        this(context, null, null);
    }

    /** content / okText 为空时用默认文字 */
    public UnattendedDialog(Context context, String content, String okText) {
        this.context = context;
        this.content = content;
        this.okText = okText;
    }

    public void setButtonOkListener(ButtonOkListener buttonOkListener) {
        this.buttonOkListener = buttonOkListener;
    }

    public AlertDialog showUnattendedDialog(Activity activity) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_unattended, null);
        TextView txContent = view.findViewById(R.id.tx_content);
        Button btnContinue = view.findViewById(R.id.btn_continue);
        Button btnExit = view.findViewById(R.id.btn_exit);
        // Null or empty strings keep the layout's default text.
        if (!TextUtils.isEmpty(content)) {
            txContent.setText(content);
        }
        if (!TextUtils.isEmpty(okText)) {
            btnContinue.setText(okText);
        }
        btnExit.setOnClickListener(v -> dismiss());
        btnContinue.setOnClickListener(v -> {
            dismiss();
            if (buttonOkListener != null) {
                buttonOkListener.onClick();
            }
        });
        // Closing the previous dialog before building a new one keeps at most one of this object's
        // dialogs on screen.
        dismiss();
        dialog = new AlertDialog.Builder(context).create();
        // Not cancelable, so neither back nor an outside touch closes it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        dialog.setContentView(view);
        return dialog;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Does nothing before the first show or when the dialog is already closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ButtonOkListener {
        void onClick();
    }
}
