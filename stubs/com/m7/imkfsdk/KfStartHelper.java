// Stand-in for the 7moor customer-service SDK (not served). The customer-service cloud is not
// reached here: initSdkChat records the visitor and reports the service unavailable (a toast), so
// no chat screen opens.
package com.m7.imkfsdk;

import android.util.Log;

import com.moor.imkf.utils.YKFUtils;
import com.m7.imkfsdk.utils.ToastUtils;

public class KfStartHelper {
    private static KfStartHelper instance;
    private ImageLoader imageLoader;
    private String chatActivityLeftText;
    private String firstSendText;
    private String accessId;
    private String userName;
    private String userId;

    public static synchronized KfStartHelper getInstance() {
        if (instance == null) instance = new KfStartHelper();
        return instance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setChatActivityLeftText(String text) {
        chatActivityLeftText = text;
    }

    public void setFirstSendText(String text) {
        firstSendText = text;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        this.accessId = accessId;
        this.userName = userName;
        this.userId = userId;
        Log.w("KfStartHelper", "7moor customer service not available; chat for " + userId + " not opened");
        if (YKFUtils.getContext() != null) {
            ToastUtils.showShort(YKFUtils.getContext(), "Customer service not available");
        }
    }
}
