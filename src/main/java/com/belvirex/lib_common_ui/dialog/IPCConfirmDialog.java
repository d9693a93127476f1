/*
 * Wraps a confirm/cancel prompt without extending Dialog. It keeps the last AlertDialog that
 * showDialog created. Each showDialog call inflates a new content view and dismisses any dialog
 * still showing before it creates and shows a new one, so repeated calls never stack. Listeners
 * are read when a button is clicked, so they can be set before or after showing.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class IPCConfirmDialog {

    private Context context;
    private AlertDialog dialog;
    private OkClickListener okClickListener;
    private CancelClickListener cancelClickListener;
    public IPCConfirmDialog(Context context){
        this.context = context;
    }

    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Returns false before the first showDialog call, because no AlertDialog exists yet.
     */
    public boolean isShowing(){
        if (dialog == null){
            return  false;
        }
        return dialog.isShowing();
    }

    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void showDialog(){
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_ipc_confirm_layout, null);
        TextView tvOk = contentView.findViewById(R.id.tv_ok);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cancel listener takes over from the default dismiss, so it must close the
                // dialog itself, for example through dismissDialog.
                if (cancelClickListener != null) {
                    cancelClickListener.cancelClick();
                } else {
                    dismissDialog();
                }
            }
        });
        // The OK button does not dismiss the dialog; a listener must be set before the user can
        // press OK.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okClickListener.okClick();
            }
        });

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // The content view is set after show, and tapping outside the dialog closes it.
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
    }

    public interface OkClickListener {
        void okClick();
    }

    public interface CancelClickListener {
        void cancelClick();
    }
}
