/*
 * Wraps a single-button AlertDialog that is built from dialog_confirm on each showDialog call,
 * with content and button text kept in fields until then. The button cancels the dialog and then
 * calls listener.onClick. A back-key press calls listener.onKeyBack and still lets the dialog
 * handle the key. Any earlier dialog from this wrapper is dismissed before a new one replaces it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class ConfirmDialog {
    private Context context;
    private String content;
    private String btnStr;
    /**
     * Public and read at event time, so it can be replaced at any point, even while the dialog is
     * shown.
     */
    public OnClickListener listener;
    private AlertDialog dialog;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (dialog != null && isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    public void setBtnStr(String btnStr) {
        this.btnStr = btnStr;
    }

    /**
     * Acts on the current dialog only, and showDialog sets each new dialog back to true, so call
     * this after showDialog.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnClickLister(OnClickListener onClickLister) {
        this.listener = onClickLister;
    }

    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        // In this layout, the view with id tv_cancel is the confirm button.
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_update_name);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(btnStr)) {
            tvConfirm.setText(btnStr);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    // cancel() rather than dismiss() also runs any cancel listener set on the
                    // dialog before it closes.
                    dialog.cancel();
                }
                if (listener != null) {
                    listener.onClick();
                }
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
        dismiss();
        dialog = builder.create();
        dialog.show();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
                // onKey receives both the down and the up event, so onKeyBack can run for each.
                // Returning false leaves the back key to the dialog, which then cancels as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (listener != null) {
                        listener.onKeyBack();
                    }
                }
                return false;
            }
        });
    }

    public interface OnClickListener {
        void onClick();

        void onKeyBack();
    }
}
