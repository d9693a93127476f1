/*
 * Sends a password-reset request built from the new password and from the account and verification
 * code carried as Intent extras, then reports the outcome to the caller's listener. Bad input is
 * reported synchronously through onFailed or onPleaseInputPassword, before any request is built.
 * The request runs through RxRequestUtils, tied to the listener's lifecycle when the listener is a
 * LifecycleOwner. On success, the stored login token, phone, user id and password are cleared.
 */
package com.belvirex.biz_am.reset_pwd;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.Buglys;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class SetPasswordModelImpl implements SetPasswordModel {
    private static final String TAG = SetPasswordModelImpl.class.getSimpleName();

    @Override
    public void onSetPassword(String password, boolean isRegister, Intent intent, OnSetPasswordListener onSetPasswordListener) {
        Map<String, Object> map = new HashMap<>();
        if (null == intent) {
            onSetPasswordListener.onFailed();
            return;
        }
        // The "phone" extra may hold either a mobile number or an email address; the branch below
        // decides which request field it fills.
        String phone = intent.getStringExtra("phone");
        String auth_code = intent.getStringExtra("auth_code");
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(auth_code)) {
            onSetPasswordListener.onFailed();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            onSetPasswordListener.onPleaseInputPassword();
            return;
        }
        map.put("header", HeaderHelper.getV3Header1());
        // Picks register_mode from the account form. A mobile number gives "2" when registering
        // and "0" otherwise, while any value that is not a mobile number is sent as email with
        // "1". For example, an email-form extra with isRegister true still gets "1", because
        // isRegister is only consulted for mobile numbers.
        if (ZhengZeUtil.isMobile(phone)) {
            if (isRegister) {
                map.put("register_mode", "2");
            } else {
                map.put("register_mode", "0");
            }
            map.put("phone_no", phone);
        } else {
            map.put("register_mode", "1");
            map.put("email", phone);
        }
        map.put("verify_code", auth_code);
        map.put("password", password);
        map.put("app_version", AppUtil.getAppVersionName());
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());
        // Device identifiers are not sent for the ARMYSEECLOUD package
        if (intent.getComponent() == null || !PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(intent.getComponent().getPackageName())) {
            // Empty identifiers are left out of the map rather than sent as empty values, so the
            // server may receive neither, one or both keys.
            if (!TextUtils.isEmpty(AppUtil.getImei())) {
                map.put("phone_identifier_1", AppUtil.getImei());
            }
            if (!TextUtils.isEmpty(AppUtil.getOaid())) {
                map.put("phone_identifier_2", AppUtil.getOaid());
            }
        }
        AMApiV3 amApiV3 = RequestUtils.createMainApi(AMApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        // Stays null when the listener is not a LifecycleOwner, and RxRequestUtils is then given
        // no owner to bind to.
        LifecycleOwner lifecycleOwner = null;
        if (onSetPasswordListener instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) onSetPasswordListener;
        }
        RxRequestUtils.request(lifecycleOwner, amApiV3.resetPassword(requestBody), new BusinessRequestListener<BaseResponseV3<BaseResponese>>() {

            @Override
            public void onBusinessError(@NonNull String errorCode, @Nullable String errorMessage) {
                LogUtils.i(TAG, "onSetPassword onBusinessError error_code=" + errorCode);
                // The server's error code is turned into the text passed to onFailed, with "" as
                // the second argument. The raw errorMessage only goes to the Buglys log.
                onSetPasswordListener.onFailed(HttpResultUtilV3.requestSuccessShow(errorCode, ""));
                Buglys.LogInString("info", "重置密码", errorMessage);
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMessage) {
                // The base listener's handling runs first, before the failure is logged and
                // reported.
                super.onError(errorCode, errorMessage);
                LogUtils.i(TAG, "onSetPassword onError error_code=" + errorCode);
                onSetPasswordListener.onFailed();
                Buglys.LogInString("Error", "重置密码", errorMessage);
            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> baseResponese) {
                // The listener is notified before local credentials are cleared, so code reacting
                // to onSuccess still sees the old stored values.
                onSetPasswordListener.onSuccess(HttpResultUtilV3.requestSuccessShow(baseResponese, HttpResultUtilV3.setSuccess()));
                SharedPrefsManager.remove("login_token");
                SharedPrefsManager.remove("phone");
                AccountManager.clearPwd();
                SharedPrefsManager.remove("login_userid");
            }
        });

    }

}
