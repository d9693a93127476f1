/*
 * Shows a confirm dialog built from dialog_delete_four. OK dismisses it and then calls the
 * listener, Cancel only dismisses, and a touch outside does not close it. The listener field is
 * read when OK is pressed, so it may be set before or after showing. Each show builds a new
 * AlertDialog and replaces the field, so dialogIsShow reports only the latest one.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

/**
 * 四画面里移除一路画面前的确认弹框：“确定”关闭并回调，“取消”只关闭。
 */
public class DeleteFourDialog {
    private ButtonOkListener buttonOkListener;
    private final Context context;
    private AlertDialog dialog;

    public DeleteFourDialog(Context context) {
        this.context = context;
    }

    public void setButtonOkListener(ButtonOkListener buttonOkListener) {
        this.buttonOkListener = buttonOkListener;
    }

    public boolean dialogIsShow() {
        return dialog != null && dialog.isShowing();
    }

    public void showUnattendedDialog(Activity activity) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_four, null);
        Button btnOk = view.findViewById(R.id.btn_ok);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            if (buttonOkListener != null) {
                buttonOkListener.onClick();
            }
        });
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        // If the activity is finishing, the dialog is built but never shown.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        dialog.setContentView(view);
    }

    public interface ButtonOkListener {
        void onClick();
    }
}
