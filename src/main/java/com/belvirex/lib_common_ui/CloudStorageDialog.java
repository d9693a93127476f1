/*
 * Builds and shows a modal cloud-storage prompt with one action button and a close icon. The
 * constructor stores the context and a flag that picks the button label, and setButtonOkListener
 * supplies the callbacks. showUnattendedDialog then inflates the layout, wires the clicks,
 * replaces any dialog still showing and returns the new one. The action button dismisses the
 * dialog first and then calls onClick. The close icon calls onCloseBtnClick first and then
 * dismisses.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldatro.lib_common_data.PlatformAdapter;

/**
 * 开启云存储提示框
 */
public class CloudStorageDialog {
    //显示免费领用按钮，否则显示立即开通
    public boolean mIsRedPkg;

    public TextView tv_color_tip;
    private Context context;
    private AlertDialog dialog;
    public Button btn_open;
    public ImageView img_close;
    private ButtonOkListener buttonOkListener;

    public CloudStorageDialog(Context context,boolean isRedPkg) {
        this.context = context;
        this.mIsRedPkg = isRedPkg;
    }

    public void setButtonOkListener(ButtonOkListener buttonOkListener) {
        this.buttonOkListener = buttonOkListener;
    }


    /**
     * The constructor's context must be an Activity, because it is cast to one to read the display
     * width. mContext is only checked with isFinishing. Each call inflates a fresh view and
     * overwrites the public view fields.
     */
    public Dialog showUnattendedDialog(Activity mContext) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cloud_storage, null);
        btn_open = (Button) view.findViewById(R.id.btn_open);
        img_close = (ImageView) view.findViewById(R.id.img_close);
        tv_color_tip = (TextView) view.findViewById(R.id.tv_color_tip);
        if(mIsRedPkg) {
            btn_open.setText(R.string.free_collection);
        } else {
            btn_open.setText(R.string.open_recharge_now);
        }
        // The tip is made visible only when the package name matches one of the two literals or
        // the PlatformAdapter constant. Otherwise it keeps its inflated visibility.
        if ("com.belvirex.AndroidArmySeeCloud".equals(context.getPackageName()) || "com.belvirex.leanfu".equals(context.getPackageName()) ||  PlatformAdapter.PKG_NAME_TCL.equals(context.getPackageName())) {
            tv_color_tip.setVisibility(View.VISIBLE);
        }

        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                if (buttonOkListener != null) {
                    buttonOkListener.onClick();
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttonOkListener != null) {
                    buttonOkListener.onCloseBtnClick();
                }

                if (dialog != null)
                    dialog.dismiss();
            }
        });

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context,
                AlertDialog.THEME_HOLO_DARK).create();
        // When the Activity is finishing, show is skipped, but the dialog is still sized, filled
        // and returned.
        if (!mContext.isFinishing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Overwrites the MATCH_PARENT width with 85% of the display width, truncated. On a 1080 px
        // display that is (int)(1080 * 0.85) = 918.
        lp.width = (int) (((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth() * 0.85);
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public interface ButtonOkListener {
        void onClick();
        void onCloseBtnClick();
    }


}
