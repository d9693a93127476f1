/*
 * Asks the server to move a device to another user and turns the outcome into one of three
 * callbacks. This presenter holds no view. The caller passes a TransferDeviceCallback on each
 * call, and that callback doubles as lifecycle owner when it implements LifecycleOwner. The
 * request also carries the app version, phone model and system version. The error handler maps
 * server codes to a token error, a fixed string resource or a general message.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.util.ResourceUtil;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class TransferDevicePresenterImpl implements TransferDevicePresenter {
    public static final String TAG = "TransferDevicePresenterImpl";

    @Override
    public void transferDevice(String to_user, String deviceId, TransferDeviceCallback callback) {
        // data_transfer is always the literal "Y". The three device-info fields are read fresh at
        // call time.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        params.put("to_user", to_user);
        params.put("data_transfer", "Y");
        params.put("app_version", AppUtil.getAppVersionName());
        params.put("phone_model", AppUtil.getPhoneModel());
        params.put("system_version", AppUtil.getSystemVersion());

        DMApiV3 api = RequestUtils.createMainApi(DMApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(params);

        // callback must be non-null. A null callback fails the instanceof test and only turns into
        // a null owner, but both listener methods then call it.
        RxRequestUtils.request(callback instanceof LifecycleOwner ? (LifecycleOwner) callback : null,
                api.transferDevice(body),
                new DefaultRequestListener<NewBaseHeader>() {
                    @Override
                    public void onSuccess(NewBaseHeader baseResponse) {
                        callback.transferDeviceSuccess();
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String message) {
                        super.onError(errorCode, message);
                        // Codes are compared ignoring case, with the literal first. For example,
                        // "e_006_135" still takes the second branch, and any other code falls
                        // through to the last.
                        if ("E_000_003".equalsIgnoreCase(errorCode)) {
                            callback.transferDeviceTokenError();
                        } else if ("E_006_135".equalsIgnoreCase(errorCode)) {
                            callback.transferDeviceFail(ResourceUtil.getString(R.string.device_can_not_transfer));
                        } else {
                            // For codes that match neither branch, the text comes from
                            // HttpResultUtilV3 using only the code; the server's own message is
                            // not used.
                            callback.transferDeviceFail(HttpResultUtilV3.requestSuccessShow(errorCode, ""));
                        }
                    }
                });
    }

    /**
     * The caller implements this. Each listener outcome triggers exactly one method: success on
     * any successful response, token error only for E_000_003, and fail otherwise.
     */
    public interface TransferDeviceCallback {
        void transferDeviceFail(String error_msg);

        void transferDeviceSuccess();

        void transferDeviceTokenError();
    }
}
