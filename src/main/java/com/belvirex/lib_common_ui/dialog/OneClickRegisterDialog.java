/*
 * Two-button prompt: the left button reports a return to login and the right button reports
 * registration, both through OkClickListener. showDialog simply calls show.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 一键登录时号码尚未注册：返回登录 / 去注册。
 */
public class OneClickRegisterDialog extends SimpleDialog {

    public interface OkClickListener {
        void onRegistration();

        void onReturnToLogin();
    }

    /**
     * Read at tap time, so it can be set after construction or after show; while it is null, taps
     * run no callback.
     */
    private OkClickListener okClickListener;

    public OneClickRegisterDialog(@NonNull Context context) {
        super(context);
        setTexts(context.getString(R.string.tips), context.getString(R.string.one_click_not_registered),
                context.getString(R.string.return_to_login), context.getString(R.string.go_register));
        onLeft(() -> {
            if (okClickListener != null) {
                okClickListener.onReturnToLogin();
            }
        });
        onRight(() -> {
            if (okClickListener != null) {
                okClickListener.onRegistration();
            }
        });
    }

    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void showDialog() {
        show();
    }
}
