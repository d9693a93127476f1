/*
 * Sends one setApModelPassword command, carrying the new password as ipcpassword1, to the device
 * web server through the CGI setting service. The reply becomes a call to one of the two callback
 * methods. A transport failure, an empty or non-JSON body, or a result field other than "success"
 * (in any case) all end in onSetFailed.
 */
package com.belvirex.biz_dm.local_connect;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.cgi.listener.CallCgiResultListener;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.constant.DeviceConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the AP-mode password on the device web server, the counterpart of the
 * checkApModelPassword query: only an answer whose result is "success" counts.
 */
public class LocalAPSetPasswordModelImpl implements LocalAPSetPasswordModel {

    @Override
    public void onSetPassword(String pwd, OnSetPasswordCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // singleCMD selects which command the device's settings endpoint runs.
        params.put("singleCMD", "setApModelPassword");
        params.put("ipcpassword1", pwd);
        String url = DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/setOtherSetttings";
        LiveServiceFactory.getCgiSettingService().callCig(null, url, params, new CallCgiResultListener() {
            @Override
            public void onSuccess(@Nullable String result) {
                // Stays null when the body is empty or cannot be parsed, which leads to the
                // failure branch below.
                Map<?, ?> answer = null;
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // Gson reads the reply into a plain Map, so only the top-level result key
                        // matters. For example, {"result":"Success"} succeeds, while
                        // {"result":"fail"} or {} fails.
                        answer = new Gson().fromJson(result, Map.class);
                    } catch (RuntimeException ignored) {
                        // an unreadable answer is a failure
                    }
                }
                // String.valueOf turns a missing result key into "null", which never equals
                // "success".
                if (answer != null && "success".equalsIgnoreCase(String.valueOf(answer.get("result")))) {
                    callback.onSetSuccess();
                } else {
                    callback.onSetFailed();
                }
            }

            @Override
            public void onFailure() {
                // callback is used without a null check here and in onSuccess, so callers must
                // pass one.
                callback.onSetFailed();
            }
        });
    }
}
