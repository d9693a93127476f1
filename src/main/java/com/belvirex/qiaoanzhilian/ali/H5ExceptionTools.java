package com.belvirex.qiaoanzhilian.ali;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belvirex.androidmysdk.cls.MainMonitorClsLogger;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.qiaoanzhilian.R;

/**
 * h5加载非法域名时的弹窗提示与上报
 */
public class H5ExceptionTools {

    /**
     * A single reference shared by all calls. Each showExDialog call replaces it, and the click
     * handler dismisses its own dialog and clears this reference if it still holds that dialog.
     */
    private static CommonDialog1 dialog;


    //监控场景：非法域名的上报
    public static final String SCENE_ILLEGAL_DOMAIN = "illegal_domain";

    /**
     * h5加载异常日志上报
     */
    private static void h5ExLogUpload(String failedUrl) {
        //非法域名上报
        if (!TextUtils.isEmpty(failedUrl)) {
            MainMonitorClsLogger.monitor("", SCENE_ILLEGAL_DOMAIN, failedUrl).create();
        }
    }

    /**
     * h5加载异常弹窗提示
     */
    private static void showExDialog(Context context) {

        final CommonDialog1[] shown = new CommonDialog1[1];
        shown[0] = new CommonDialog1(context, context.getString(R.string.tips),
                context.getString(R.string.illegal_links), context.getString(R.string.confirm), new CommonDialog1.KnowListener() {
            @Override
            public void clickKnow() {
                shown[0].dismiss();
                if (dialog == shown[0]) {
                    dialog = null;
                }
                // Only an Activity context is finished. For other contexts the dialog just closes.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        dialog = shown[0];
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 对外暴露的公共方法
     * @param context
     * @param failedUrl 加载失败的地址
     */
    public static void showH5Ex(Context context, String failedUrl){
        // The dialog is shown even when failedUrl is empty. Only a non-empty URL is reported.
        showExDialog(context);
        h5ExLogUpload(failedUrl);
    }

}
