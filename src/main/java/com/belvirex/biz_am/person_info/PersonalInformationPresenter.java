/*
 * Sends a logout request for a user id and token supplied by the caller, and reports the server's
 * answer to the view. logout builds a header from those two values plus a sequence number, app id,
 * version, phone model and language. It wraps that header with device details into the body and
 * posts it through the v3 API. If the view is also a LifecycleOwner, it is passed to the request
 * as the owner; otherwise null is passed. Success and error both go back to the same view, which
 * may be null.
 */
package com.belvirex.biz_am.person_info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

/**
 * 退出登录: ends the session of the given user id and token on the server and tells the view.
 */
public class PersonalInformationPresenter {
    private static final String TAG = PersonalInformationPresenter.class.getSimpleName();
    private final PersonalInformationView personalInformationView;

    public PersonalInformationPresenter(PersonalInformationView personalInformationView) {
        this.personalInformationView = personalInformationView;
    }

    /**
     * Returns null when the view is not a LifecycleOwner, and also when the view itself is null,
     * because instanceof is false for null.
     */
    private LifecycleOwner getOwner() {
        if (personalInformationView instanceof LifecycleOwner) {
            return (LifecycleOwner) personalInformationView;
        }
        return null;
    }

    public void logout(String userId, String token) {
        // The header names the session to end, as given by the caller.
        Map<String, Object> header = new HashMap<>();
        header.put("seqno", CommonUtil.getSeqno());
        header.put("user_id", userId);
        header.put("token", token);
        header.put("package_name", CommonManager.sAppId);
        header.put("client_version", AppUtil.getAppVersionName());
        header.put("phone_model", AppUtil.getPhoneModel());
        header.put("language", CommonUtil.getLanguge());
        // The body repeats the version and phone model outside the header, and the system version
        // appears only here.
        Map<String, Object> map = new HashMap<>();
        map.put("header", header);
        map.put("app_version", AppUtil.getAppVersionName());
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());

        RxRequestUtils.request(getOwner(), RequestUtils.createMainApi(AMApiV3.class).logout(RequestUtils.createRequestBody(map)),
                new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSuccess(BaseResponseV3<BaseResponese> response) {
                        // The view may be null because the constructor accepts any value, so both
                        // callbacks check it before calling.
                        if (personalInformationView != null) {
                            personalInformationView.onLogoutSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        // Only the error code is logged and passed on; errorMsg is not used here.
                        LogUtils.i(TAG, "logout error_code=" + errorCode);
                        if (personalInformationView != null) {
                            personalInformationView.onLogoutFailed(errorCode);
                        }
                    }
                });
    }
}
