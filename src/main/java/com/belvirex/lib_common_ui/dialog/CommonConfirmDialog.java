/*
 * Single-button confirm dialog that is configured through setters and built only when showDialog
 * runs. Content, ok text, outside-touch behavior and the listener must be set before showDialog.
 * showDialog inflates a fresh view on each call, applies those values, shows the dialog and then
 * sizes the window to 85% of the display width. The ok button only notifies the listener; closing
 * goes through dismissDialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class CommonConfirmDialog extends Dialog {

    private String content;
    private String ok;

    /**
     * Defaults to true. False also blocks the back key.
     */
    private boolean isCanceledOnTouch = true;

    private Context context;

    public CommonConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void dismissDialog() {
        this.dismiss();
    }

    public void isCanceledOnTouch(boolean cancel) {
        this.isCanceledOnTouch = cancel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public interface OkClickListener {
        void okClick();
    }

    private OkClickListener okClickListener;

    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_confirm_layout, null);
        TextView contentTV = view.findViewById(R.id.tv_dialog_content);
        contentTV.setText(content);
        TextView okTV = view.findViewById(R.id.tv_ok);
        // Null or empty ok text keeps the button label from the layout.
        if (!TextUtils.isEmpty(ok)) {
            okTV.setText(ok);
        }
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okClickListener != null) {
                    okClickListener.okClick();
                }
            }
        });

        setContentView(view);

        // True only enables outside-touch cancel and leaves back-key cancel at the dialog's
        // current setting.
        if (isCanceledOnTouch) {
            setCanceledOnTouchOutside(true);
        } else {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }

        // Shown before the window is sized. On a 1080px display the width becomes 0.85 × 1080 =
        // 918px, and the cast below needs an Activity context.
        this.show();

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        lp.width = (int) (0.85 * ((android.app.Activity) context).getWindowManager().getDefaultDisplay()
                .getWidth());

        window.setAttributes(lp);
    }
}
