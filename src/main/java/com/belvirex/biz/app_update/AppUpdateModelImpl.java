/*
 * Sends the app-update check to the server and turns its outcome into AppUpdateCallback calls. It
 * builds a request map from the header, app version, platform and manufacturer plus optional
 * fields, sends it through MainApiV2, and maps success, business errors and other errors onto the
 * two callback methods. isBindDevice is not sent; it is only echoed back on failure.
 */
package com.belvirex.biz.app_update;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz.MainApiV2;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.raldatro.lib_common_data.bean.BaseResponseV2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class AppUpdateModelImpl implements AppUpdateModel {

    private static final String TAG = "AppUpdateModelImpl";

    @Override
    public void checkAppUpdate(Context context, final String statusType,
                               String deviceModel, String deviceVersion, boolean isBindDevice,
                               final AppUpdateCallback appUpdateCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("cur_app_version", AppUtil.getAppVersionName());
        map.put("app_type", "android");
        map.put("phone_manufacturer", Build.MANUFACTURER);

        // appid is sent only when the running package differs from
        // PlatformConstant.PKG_NAME_ZHI_LIAN.
        if (!PlatformConstant.PKG_NAME_ZHI_LIAN.equals(context.getPackageName())) {
            map.put("appid", context.getPackageName());
        }
        map.put("status_type", statusType);
        // Device fields are left out when null or empty, since TextUtils.isEmpty treats both
        // alike.
        if (!TextUtils.isEmpty(deviceModel)) {
            map.put("device_model", deviceModel);
        }
        if (!TextUtils.isEmpty(deviceVersion)) {
            map.put("device_version", deviceVersion);
        }

        MainApiV2 mainApi = RequestUtils.createMainApi(MainApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        // The context is passed as owner only when it is a LifecycleOwner; any other context
        // passes null.
        RxRequestUtils.request(
                context instanceof  LifecycleOwner ? ((LifecycleOwner) context) : null,
                mainApi.checkAppUpdate(requestBody),
                new BusinessRequestListener<BaseResponseV2<AppUpdateResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseV2<AppUpdateResponse> response) {
                        // The body is stamped with this request's statusType. A null body skips
                        // the stamp but is still forwarded.
                        if (response.getBodyInfo() != null) {
                            response.getBodyInfo().setStatus_type(statusType);
                        }
                        appUpdateCallback.onAppUpdateDataSuccess(response.getBodyInfo());
                    }

                    @Override
                    public void onBusinessError(@NonNull String errorCode, @Nullable String errorMsg) {
                        // Business errors forward the server's code and drop the message.
                        appUpdateCallback.onAppUpdateDataFailed(errorCode, isBindDevice);
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                        // Other failures run the base handling first and then report the fixed
                        // code "E_OTHER".
                        super.onError(errorCode, errorMsg);
                        appUpdateCallback.onAppUpdateDataFailed("E_OTHER", isBindDevice) ;
                    }
                }
        );
    }
}
