/*
 * Titled confirmation with cancel on the left and confirm on the right; setSureText can relabel
 * the right button afterwards.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.belvirex.lib_common_ui.R;

/**
 * 删除确认：标题、说明、取消 / 确定；确定先关闭再回调 ClickListener。
 */
public class DeleteCommonDialog extends SimpleDialog {

    public interface ClickListener {
        void onSure();
    }

    public DeleteCommonDialog(@NonNull Context context, String title, String message, ClickListener listener) {
        super(context);
        setTexts(title, message, context.getString(R.string.cancel), context.getString(R.string.confirm));
        onLeft(null);
        // The guard is needed because listener::onSure on a null listener throws
        // NullPointerException when the reference is created.
        onRight(listener == null ? null : listener::onSure);
    }

    public void setSureText(@StringRes int resId) {
        tvRight.setText(resId);
    }
}
