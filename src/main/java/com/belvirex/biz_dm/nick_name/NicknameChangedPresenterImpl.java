/*
 * Renames a device on the server. It builds a body from the V3 header for the device, its id and
 * the new alias, then posts it through DMApiV3.modifyDeviceAliasName. The outcome goes to the
 * caller's optional callback. On success it calls onSuccess without inspecting the returned
 * header. On error it first runs the default listener's handling, logs the code, and then passes
 * the server's code to onFailed.
 */
package com.belvirex.biz_dm.nick_name;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

/** Sends a device's new name (/v3/am/modify_device_alias_name); a failure passes the error code on. */
public class NicknameChangedPresenterImpl implements NicknameChangedPresenter {
    private static final String TAG = "NicknameChangedPresenterImpl";

    @Override
    public void notifyNicknameChanged(String deviceId, String nickname, NicknameChangedCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The header is built for this device id.
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        params.put("device_id", deviceId);
        params.put("alias_name", nickname);
        DMApiV3 api = RequestUtils.createMainApi(DMApiV3.class);
        // The params map becomes the request body, and RxRequestUtils runs the call and delivers
        // the result to the listener.
        RxRequestUtils.request(api.modifyDeviceAliasName(RequestUtils.createRequestBody(params)), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader header) {
                // With a null callback the result is silently dropped, on both success and error.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                // Keeps DefaultRequestListener's own error handling before reporting to the
                // caller.
                super.onError(code, msg);
                LogUtils.i(TAG, "notifyNicknameChanged error_code=" + code);
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

    /**
     * Receives the rename outcome; onFailed gets the server's error code string.
     */
    public interface NicknameChangedCallback {
        void onSuccess();

        void onFailed(String code);
    }
}
