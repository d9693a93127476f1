package com.belvirex.push;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.util.AppUtil;

/**
 * Keeps the push token each channel gave this phone and reports it for the signed-in user. After a
 * sign-in the kept tokens are reported again, so the server sends that user's pushes here.
 */
public class PushHelper {
    private static final String KEY_TOKEN = "push_token_";

    public static void onReportToken(String token, PushChannel channel) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        SharedPrefsManager.putString(KEY_TOKEN + channel.getCode(), token);
        new PushModelImpl().onReportToken(token, AppUtil.getAppVersionCode(), channel, null);
    }

    /** Reports every kept token under the user now signed in. */
    public static void setupPushAlias(Context context) {
        if (!PushManager.isLogin(context)) {
            return;
        }
        for (PushChannel channel : PushChannel.values()) {
            String token = SharedPrefsManager.getString(KEY_TOKEN + channel.getCode(), "");
            if (!TextUtils.isEmpty(token)) {
                new PushModelImpl().onReportToken(token, AppUtil.getAppVersionCode(), channel, null);
            }
        }
    }
}
