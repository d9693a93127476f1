/*
 * Builds a gray-tip confirmation dialog from dialog_normal_gray_tip while it is being constructed.
 * It fills in the title, content, tip and two button labels, aligns the content by gravity and
 * sizes the window to 90% of the display width. Each button dismisses the dialog and then calls
 * its NormalDialog listener. Unless useAgain is true, that listener is dropped after its first
 * call, so later taps only dismiss until a setter installs a new one. The context must be an
 * Activity because init casts it to read the display.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

public class CommonGrayTipDialog extends Dialog{
    private Context context;
    private String titleName;
    private String contentName;
    private String tipName;
    private String okName;
    private String cancelName;
    private boolean canCancel;
    private NormalDialog.OnButtonOkListener onButtonOkListener;
    private NormalDialog.OnButtonCancelListener onButtonCancelListener;
    private int gravity;
    /**
     * When false, each listener fires at most once per assignment; the two setters re-arm it.
     */
    private boolean useAgain;// 重复使用



    /**
     * Defaults to left-aligned content (Gravity.LEFT) and useAgain false, so each listener runs
     * only once.
     */
    public CommonGrayTipDialog(@NonNull Context context, String titleName, String contentName, String tipName, String okName, String cancelName, boolean canCancel, NormalDialog.OnButtonCancelListener onButtonCancelListener, NormalDialog.OnButtonOkListener onButtonOkListener) {
        this(context, titleName, contentName, tipName, okName, cancelName, canCancel, Gravity.LEFT, onButtonCancelListener, onButtonOkListener, false);
    }



    public CommonGrayTipDialog(@NonNull Context context, String titleName, String contentName, String tipName, String okName, String cancelName, boolean canCancel, int gravity, NormalDialog.OnButtonCancelListener onButtonCancelListener, NormalDialog.OnButtonOkListener onButtonOkListener, boolean useAgain) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.titleName = titleName;
        this.contentName = contentName;
        this.tipName = tipName;
        this.okName = okName;
        this.cancelName = cancelName;
        this.canCancel = canCancel;
        this.onButtonCancelListener = onButtonCancelListener;
        this.onButtonOkListener = onButtonOkListener;
        this.gravity = gravity;
        this.useAgain = useAgain;

        init();
    }

    private void init(){
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_gray_tip, null);
        setContentView(rootView);
        TextView title_text = rootView.findViewById(R.id.title_text);
        title_text.setText(titleName);
        TextView contentText = rootView.findViewById(R.id.content_text);
        TextView tip_text = rootView.findViewById(R.id.tip_text);
        contentText.setText(contentName);
        tip_text.setText(tipName);
        // gravity goes to setGravity unchanged, so any Gravity constant or combination, such as
        // Gravity.CENTER, sets how the content text is aligned.
        contentText.setGravity(gravity);


        TextView tv_ok = rootView.findViewById(R.id.tv_ok);
        TextView tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_ok.setText(okName);
        tv_cancel.setText(cancelName);

        // With canCancel false, neither the back key nor a tap outside closes the dialog; only the
        // buttons dismiss it.
        setCancelable(canCancel);


        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonGrayTipDialog.this.dismiss();
                if (onButtonOkListener != null){
                    onButtonOkListener.onClick();
                    // The listener is cleared only after it returns. The cancel listener is held
                    // separately, so it still fires if the dialog is shown again and cancel is
                    // tapped.
                    if (!useAgain) {
                        onButtonOkListener = null;
                    }
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonGrayTipDialog.this.dismiss();
                if (onButtonCancelListener != null){
                    onButtonCancelListener.onClick();
                    if (!useAgain) {
                        onButtonCancelListener = null;
                    }
                }
            }
        });


        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();

        // For example, a 1080 px display gives (int)(1080 * 0.9) = 972 px; the height stays
        // WRAP_CONTENT as set above.
        params.width = (int)(d.getWidth() * 0.9);
        window.setAttributes(params);

    }


    /**
     * Replaces the cancel listener, which also restores one cleared after use when useAgain is
     * false.
     */
    public void setOnButtonCancelListener(NormalDialog.OnButtonCancelListener onButtonCancelListener) {
        this.onButtonCancelListener = onButtonCancelListener;
    }


    /**
     * Replaces the OK listener, which also restores one cleared after its single use.
     */
    public void setOnButtonOkListener(NormalDialog.OnButtonOkListener onButtonOkListener) {
        this.onButtonOkListener = onButtonOkListener;
    }

}
