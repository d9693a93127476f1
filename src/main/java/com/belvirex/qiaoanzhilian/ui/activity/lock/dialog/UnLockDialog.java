/*
 * Shows a confirm/cancel dialog for unlocking. It fills R.layout.dialog_unlock with a title and
 * two button labels, and on each button press it dismisses itself and then calls the matching
 * NormalDialog listener. The long constructor stores its arguments and then calls init(), so the
 * views are ready once construction ends. The setters afterwards only relabel those views or swap
 * listeners. Unless useAgain is true, each listener is dropped after its first call.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;

public class UnLockDialog extends Dialog {

    private Context context;
    // 布局控件
    private String titleName, contentName, okName, cancelName;
    private TextView tvTitle, tvOk, tvCancel;
    private boolean useAgain;
    private int gravity; //设置content的居中方式
    // 对外接口
    private boolean canCancel; // 点外部是否可以取消dialog的显示
    private NormalDialog.OnButtonCancelListener onButtonCancelListener;
    private NormalDialog.OnButtonOkListener onButtonOkListener;

    public UnLockDialog(@NonNull Context context, String titleName, String okName, String cancelName, boolean canCancel,
                        NormalDialog.OnButtonCancelListener onButtonCancelListener, NormalDialog.OnButtonOkListener onButtonOkListener) {
        // The short form uses centered gravity and useAgain false, so each listener passed here
        // fires at most once.
        this(context,titleName,okName,cancelName,canCancel,Gravity.CENTER, onButtonCancelListener,onButtonOkListener,false);
    }

    public UnLockDialog(@NonNull Context context, String titleName, String okName, String cancelName, boolean canCancel,
                        int gravity, NormalDialog.OnButtonCancelListener onButtonCancelListener,
                        NormalDialog.OnButtonOkListener onButtonOkListener, boolean useAgain) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.titleName = titleName;
        this.contentName = contentName;
        this.okName = okName;
        this.cancelName = cancelName;
        this.canCancel = canCancel;
        this.onButtonCancelListener = onButtonCancelListener;
        this.onButtonOkListener = onButtonOkListener;
        this.gravity = gravity;
        this.useAgain = useAgain;
        // init() has to come last, because it reads the labels, flags and listeners assigned
        // above.
        init();
    }


    private void init() {

        View view =  LayoutInflater.from(context).inflate(R.layout.dialog_unlock,null);
        setContentView(view);

        //依次找到UI控件
        tvTitle = view.findViewById(R.id.title_text);
        tvTitle.setText(titleName);

        tvOk = view.findViewById(R.id.tv_ok);
        tvCancel = view.findViewById(R.id.tv_cancel);


        tvOk.setText(okName);
        tvCancel.setText(cancelName);


        setCancelable(canCancel);
        // The back key and touches outside the dialog both follow canCancel. Neither path calls
        // onButtonCancelListener; only the cancel button does.
        setCanceledOnTouchOutside(canCancel);

        //设置确定关闭
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first and closes even with no listener set, so the callback
                // runs with this dialog already dismissed.
                dismiss();
                if (onButtonOkListener != null) {
                    onButtonOkListener.onClick();
                    // Once cleared, showing the same dialog again makes the button only dismiss,
                    // until setOnButtonOkListener supplies a new listener.
                    if (!useAgain) {
                        onButtonOkListener = null;
                    }
                }

            }
        });
        //设置取消关闭
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onButtonCancelListener != null) {
                    onButtonCancelListener.onClick();
                    if (!useAgain) {
                        onButtonCancelListener = null;
                    }
                }
            }
        });


        //需要单独对window设置属性
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The height stays WRAP_CONTENT, but the MATCH_PARENT width is replaced below by a fixed
        // pixel value.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   //高度
        dialogWindow.setAttributes(lp);

        // 宽度取屏幕宽度的90%
        int width = (int) (((Activity)context).getWindowManager().getDefaultDisplay().getWidth()*0.9);
        lp.width = width;
        dialogWindow.setAttributes(lp);
    }

    // 对外接口 开始

    // 设置取消按钮名称
    public void setCancelName(String cancelName) {
        if (this.tvCancel != null && cancelName != null) {
            this.tvCancel.setText(cancelName);
        }
    }

    // 设置确定按钮名称
    public void setOKName(String okName) {
        if (okName != null && this.tvOk != null) {
            this.tvOk.setText(okName);
        }
    }

    // 设置取消回调
    public void setOnButtonCancelListener(NormalDialog.OnButtonCancelListener onButtonCancelListener) {
        // Setting a listener again re-arms the button after a one-shot listener was cleared.
        this.onButtonCancelListener = onButtonCancelListener;
    }

    // 设置确定回调
    public void setOnButtonOkListener(NormalDialog.OnButtonOkListener onButtonOkListener) {
        this.onButtonOkListener = onButtonOkListener;
    }

    // 设置标题
    public void setTitle(String title) {
        // This writes into the layout's title view, not the window title. A String argument picks
        // this overload over Dialog.setTitle(CharSequence), and null is ignored.
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
    }

}
