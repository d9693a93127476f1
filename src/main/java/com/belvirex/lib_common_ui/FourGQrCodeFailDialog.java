/*
 * Shows a one-button notice built from dialog_four_g_qr_code_fail. The listener is attached to
 * dismissal, not to the button, so it runs however a shown dialog closes.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

/**
 * 扫到的不是 4G 设备二维码时的提示；“知道了”关闭，关闭后回调 DismissListener（例如恢复扫码）。
 */
public class FourGQrCodeFailDialog {
    private final Context context;
    private final DismissListener dismissListener;
    private AlertDialog dialog;

    public FourGQrCodeFailDialog(Context context, DismissListener dismissListener) {
        this.context = context;
        this.dismissListener = dismissListener;
    }

    public void showUnattendedDialog(Activity activity) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_four_g_qr_code_fail, null);
        Button btnKnow = view.findViewById(R.id.btn_got_it);
        btnKnow.setOnClickListener(v -> dialog.dismiss());
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        // It runs on the button and also on a back-press cancel, since a cancel leads to dismiss.
        // It does not run when the dialog was never shown.
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
        dialog.setContentView(view);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
