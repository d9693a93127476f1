/*
 * Process-wide singleton with one slot for a button dialog and one for a waiting dialog; each show
 * dismisses whatever occupies its slot before creating a new Dialog. Every function or prompt show
 * clears the shared ok and cancel listener fields, so callers must register listeners after
 * calling showFunctionDialog or promptDialog, not before. All methods create or touch views, so
 * calls belong on the main thread.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * 全局共用的提示框：一个带确定/取消的功能对话框、一个只有确定的提示框、一个等待框。
 * 同一时刻每种只显示一个，再次显示时先关掉上一个。确定/取消先关闭对话框再回调，
 * 回调只对当前这一次显示有效（显示新的对话框时清空）。
 */
public class NormalDialog {

    public interface OnButtonOkListener {
        void onClick();
    }

    public interface OnButtonCancelListener {
        void onClick();
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile NormalDialog instance;

    private Dialog functionDialog;
    private Dialog waitingDialog;
    private OnButtonOkListener onButtonOkListener;
    private OnButtonCancelListener onButtonCancelListener;

    public static NormalDialog getInstance() {
        if (instance == null) {
            synchronized (NormalDialog.class) {
                if (instance == null) {
                    instance = new NormalDialog();
                }
            }
        }
        return instance;
    }

    public void setOnButtonOkListener(OnButtonOkListener onButtonOkListener) {
        this.onButtonOkListener = onButtonOkListener;
    }

    public void setOnButtonCancelListener(OnButtonCancelListener onButtonCancelListener) {
        this.onButtonCancelListener = onButtonCancelListener;
    }

    /** 标题、内容、确定和取消两个按钮 */
    public Dialog showFunctionDialog(Context context, String title, String content, String okText,
                                     String cancelText, boolean cancelable) {
        return show(context, title, content, okText, cancelText, cancelable);
    }

    /** 只有内容和一个确定按钮 */
    public Dialog promptDialog(Context context, String content, String okText) {
        // The null cancel text hides the cancel button and the null title hides the title. The
        // dialog is not cancelable, so only the ok button closes it.
        return show(context, null, content, okText, null, false);
    }

    private Dialog show(Context context, String title, String content, String okText, String cancelText,
                        boolean cancelable) {
        dismissFunctionDialog();
        // Clearing the listeners here makes each one apply to a single showing. Because this
        // happens before the finishing check, even a refused show drops earlier listeners.
        onButtonOkListener = null;
        onButtonCancelListener = null;
        // Nothing is shown on a finishing Activity, and null is returned; a context that is not an
        // Activity always passes this check.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        dialog.setContentView(view);
        TextView tvTitle = view.findViewById(R.id.title_text);
        TextView tvContent = view.findViewById(R.id.content_text);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvTitle.setText(title);
        // Only null hides the title; an empty string leaves an empty title row visible.
        tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        tvOk.setText(okText);
        tvCancel.setText(cancelText);
        tvCancel.setVisibility(cancelText == null ? View.GONE : View.VISIBLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        tvOk.setOnClickListener(v -> {
            // The listener is read before dismissing and calling back. If the callback calls show
            // again, the fields are reset for the new dialog without affecting this call.
            OnButtonOkListener listener = onButtonOkListener;
            dismissFunctionDialog();
            if (listener != null) {
                listener.onClick();
            }
        });
        tvCancel.setOnClickListener(v -> {
            OnButtonCancelListener listener = onButtonCancelListener;
            dismissFunctionDialog();
            if (listener != null) {
                listener.onClick();
            }
        });
        functionDialog = dialog;
        dialog.show();
        return dialog;
    }

    public void dismissFunctionDialog() {
        if (functionDialog != null) {
            // This check covers a dialog already closed by back or an outside tap; the reference
            // is cleared either way.
            if (functionDialog.isShowing()) {
                functionDialog.dismiss();
            }
            functionDialog = null;
        }
    }

    /** 等待框：转圈加一行文字 */
    public Dialog showWaitingDialog(Context context, String message, boolean cancelable) {
        dismissWaitingDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_waiting, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_waiting_message)).setText(message);
        dialog.setCancelable(cancelable);
        // Outside taps never close the waiting dialog; the cancelable flag only governs back.
        dialog.setCanceledOnTouchOutside(false);
        waitingDialog = dialog;
        dialog.show();
        return dialog;
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null) {
            // A waiting dialog cancelled by back stays referenced until this method runs; in that
            // case only the reference is cleared.
            if (waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
            waitingDialog = null;
        }
    }
}
