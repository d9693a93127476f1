/*
 * Shows a two-button message dialog with either caller-given text and button labels or, through
 * the packName constructor, a fixed message string. showDialog inflates a new view and AlertDialog
 * each time and dismisses a previous one that is still showing; dismissDialog and isShowing act on
 * the latest dialog. Button taps go to the optional cancel listener and the required ok listener.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class WiFiSwitchFailDialog {

    private Context context;
    private String content;
    private OkClickListener okClickListener;
    private CancelClickListener cancelClickListener;
    private AlertDialog dialog;
    /**
     * When true, the fixed message replaces any content text in showDialog.
     */
    private boolean mIsPackageName = false;

    private String leftStr;
    private String rightStr;


    public WiFiSwitchFailDialog(Context context, String content, String leftStr, String rightStr) {
        this.context = context;
        this.content = content;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
    }


    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    /**
     * dialog 确认弹窗
     */
    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_switch_fail_layout, null);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tx_content = view.findViewById(R.id.tx_content);
        // A null or empty text leaves the layout's own message or label in place.
        if (!TextUtils.isEmpty(content)) {
            tx_content.setText(content);
        }

        if (mIsPackageName) {
            tx_content.setText(context.getString(R.string.not_support_24g_switch_wifi));
        }

        if (!TextUtils.isEmpty(leftStr)) {
            tv_cancel.setText(leftStr);
        }

        if (!TextUtils.isEmpty(rightStr)) {
            tv_ok.setText(rightStr);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cancel listener takes over completely: the dialog is dismissed here only when
                // no listener is set, so a listener has to close it itself.
                if (null != cancelClickListener) {
                    cancelClickListener.cancelClick();
                } else {
                    dismissDialog();
                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ok listener must be set before the dialog is shown, and this tap does not
                // dismiss the dialog.
                okClickListener.okClick();
            }
        });
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The content is set after show, so the custom view replaces the AlertDialog's own layout.
        dialog = new AlertDialog.Builder(context, 2).create();
        dialog.show();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

    }

    /**
     * Leaves the content and button labels null, so the layout defaults are used, apart from the
     * fixed message when packName is true.
     */
    public WiFiSwitchFailDialog(Context context, boolean packName) {
        this.context = context;
        this.mIsPackageName = packName;
    }


    public interface OkClickListener {
        void okClick();
    }

    public interface CancelClickListener {
        void cancelClick();
    }
}
