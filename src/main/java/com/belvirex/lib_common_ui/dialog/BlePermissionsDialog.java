/*
 * Wraps an AlertDialog that each showDialog call builds anew from dialog_ble_permissions, filling
 * its four texts from the arguments. The listener field is read only when a button is tapped, so
 * setting it after showDialog still takes effect. dialog holds the dialog most recently shown, and
 * isShowing and dismiss act only on that one.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * 蓝牙未开启/无权限提示：标题、说明、左右两个按钮；点任一按钮先关闭再回调。
 */
public class BlePermissionsDialog {

    public interface onClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }

    private final Context context;
    private AlertDialog dialog;
    private onClickListener onClickListener;

    public BlePermissionsDialog(Context context) {
        this.context = context;
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog(String title, String content, String leftText, String rightText) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ble_permissions, null);
        ((TextView) view.findViewById(R.id.tv_tip)).setText(title);
        ((TextView) view.findViewById(R.id.tx_content)).setText(content);
        TextView tvLeft = view.findViewById(R.id.bt_reject);
        TextView tvRight = view.findViewById(R.id.bt_permit);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        // Dismisses before calling back, so a callback that calls showDialog again does not have
        // its new dialog closed by this handler.
        tvLeft.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onLeftBtnClick();
            }
        });
        tvRight.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onRightBtnClick();
            }
        });
        // Closes any earlier dialog still on screen before the field is overwritten, since only
        // the dialog held in the field can be dismissed later.
        dismiss();
        // Not cancelable: back presses and outside taps do nothing, so the user leaves only
        // through one of the two buttons.
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        dialog.show();
    }
}
