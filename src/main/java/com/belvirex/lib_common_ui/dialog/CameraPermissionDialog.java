/*
 * Fills a SimpleDialog with the camera permission title, content, cancel and go-authorize texts,
 * sending the left button to onCancel and the right button to onSure.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 申请相机权限前的说明：暂不 / 去授权。
 */
public class CameraPermissionDialog extends SimpleDialog {

    public interface OnclickListener {
        void onSure();

        void onCancel();
    }

    public CameraPermissionDialog(@NonNull Context context, OnclickListener listener) {
        super(context);
        setTexts(context.getString(R.string.camera_permission_title), context.getString(R.string.camera_permission_content),
                context.getString(R.string.cancel), context.getString(R.string.go_authorize));
        // With a null listener, null is passed to both onLeft and onRight.
        onLeft(listener == null ? null : listener::onCancel);
        onRight(listener == null ? null : listener::onSure);
    }
}
