/*
 * Fills a SimpleDialog with four string resources and maps its left button to the listener's
 * onCancel and its right button to onSure. With a null listener, null is passed for both buttons.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 开启 AOV（全天低功耗录像）模式前的说明：取消 / 开启。横屏时窗口收窄到屏宽一半。
 */
public class AovModeDialog extends SimpleDialog {

    public interface OnClickListener {
        void onSure();

        void onCancel();
    }

    public AovModeDialog(@NonNull Context context, OnClickListener listener, int orientation) {
        super(context);
        setTexts(context.getString(R.string.aov_mode_title), context.getString(R.string.aov_mode_content),
                context.getString(R.string.cancel), context.getString(R.string.aov_mode_open));
        onLeft(listener == null ? null : listener::onCancel);
        onRight(listener == null ? null : listener::onSure);
        // orientation comes from the caller, not from the current configuration, and a null window
        // leaves the size untouched. Example: a display 2400 pixels wide gives a 1200-pixel window
        // whose height wraps its content.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && getWindow() != null) {
            getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels / 2,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
