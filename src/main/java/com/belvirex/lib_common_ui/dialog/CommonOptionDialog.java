/*
 * Wraps an AlertDialog that is built afresh from dialog_common_option_layout on every show call.
 * Title, content and button labels wait in fields until then. Callers set the fields and listeners
 * first, then call showDialog or newShowDialog; any dialog still showing from an earlier call is
 * dismissed, and the field then points to the new one. The OK button never dismisses by itself,
 * and the cancel button dismisses only when no cancel listener is set. dismissDialog, isShowing
 * and setOnDismissListener act on the latest dialog only.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class CommonOptionDialog {

    private Context context;
    private String title;
    private String content;
    private String positive;
    private String nagetive;
    /**
     * Null until the first show call and replaced on every later one.
     */
    private AlertDialog dialog;
    private OkClickListener okClickListener;

    private CancelClickListener cancelClickListener;

    public CommonOptionDialog(Context context) {
        this.context = context;
    }

    /**
     * 关闭dialog
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dialog 是否在展示
     */
    public boolean isShowing() {
        if (dialog == null) {
            return false;
        } else {
            return dialog.isShowing();
        }
    }

    /**
     * Same as showDialog, except that it also fills title_text from title; showDialog leaves the
     * title as the layout defines it.
     */
    public void newShowDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_option_layout, null);
        TextView tvDialogContent = view.findViewById(R.id.tv_dialog_content);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.title_text);

        tvDialogContent.setText(content);
        tvTitle.setText(title);
        // Null or empty labels leave the layout's default button text in place.
        if (!TextUtils.isEmpty(positive)) {
            tvOk.setText(positive);
        }
        if (!TextUtils.isEmpty(nagetive)) {
            tvCancel.setText(nagetive);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cancel listener, when set, takes over closing, so it must call dismissDialog
                // itself if the dialog should close.
                if (cancelClickListener != null) {
                    cancelClickListener.cancelClick();
                } else {
                    dismissDialog();
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // okClick runs without dismissing, so the listener decides whether to close the
                // dialog through dismissDialog.
                okClickListener.okClick();
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
        // The earlier dialog is dismissed before the field is overwritten, so this wrapper shows
        // only one dialog at a time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.show();
        // setContentView comes after show(), so the inflated view replaces the content that
        // AlertDialog installs when it is first shown.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNagetive(String nagetive) {
        this.nagetive = nagetive;
    }

    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    /**
     * Applies only to the current dialog. It does nothing before the first show call and must be
     * repeated after each new one.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Fills only content and button labels; the title view keeps the layout's text.
     */
    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_option_layout, null);
        TextView tvDialogContent = view.findViewById(R.id.tv_dialog_content);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvDialogContent.setText(content);
        if (!TextUtils.isEmpty(positive)) {
            tvOk.setText(positive);
        }
        if (!TextUtils.isEmpty(nagetive)) {
            tvCancel.setText(nagetive);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.cancelClick();
                } else {
                    dismissDialog();
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okClickListener.okClick();
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.show();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
    }

    public interface CancelClickListener {
        void cancelClick();
    }

    public interface OkClickListener {
        void okClick();
    }
}
