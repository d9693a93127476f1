/*
 * Handles a rejected page domain by showing a single confirm dialog and posting the domain on the
 * default EventBus. The confirm button dismisses the dialog, clears the static reference, and
 * finishes the host when the context is an Activity.
 */
package com.belvirex.lib_common_ui.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;

import org.greenrobot.eventbus.EventBus;

public class H5ExceptionTools {

    /**
     * Replaced only when no dialog is showing, so the confirm button dismisses the dialog it
     * belongs to.
     */
    private static CommonDialog1 dialog;
    private static final String SCENE_ILLEGAL_DOMAIN = "illegal_domain";

    /**
     * 通过 EventBus 发送h5异常信息
     */
    private static void h5ExLogUpload(String domain) {
        // Null or empty domains are not posted; subscribers receive the domain as a plain String
        // event.
        if (!TextUtils.isEmpty(domain)) {
            EventBus.getDefault().post(domain);
        }
    }

    /**
     * 显示异常提示弹出框
     */
    private static void showExDialog(final Context context) {
        // A second report that arrives while the dialog is up stops here, but showH5Ex still posts
        // its domain.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new CommonDialog1(context, context.getString(R.string.tips), context.getString(R.string.illegal_links),
                context.getString(R.string.confirm), new CommonDialog1.KnowListener() {
            @Override
            public void clickKnow() {
                dialog.dismiss();
                dialog = null;
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 显示异常提示弹出框并发送异常信息
     */
    public static void showH5Ex(Context context, String domain) {
        showExDialog(context);
        h5ExLogUpload(domain);
    }
}
