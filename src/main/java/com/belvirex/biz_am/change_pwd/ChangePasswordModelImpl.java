/*
 * Validates a password-change request, then sends it to the server and maps the outcome onto the
 * listener callbacks. Checks run in order: empty phone, empty old or new password, then length
 * limits, and only input passing all three reaches the network call. On success the listener is
 * told first, and the stored login token, phone, password and user id are removed afterwards.
 */
package com.belvirex.biz_am.change_pwd;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordModelImpl implements ChangePasswordModel {

    private static final String TAG = "ChangePasswordModelImpl";

    @Override
    public void onChangePassword(final String phone, String oldPwd, String newPwd, final onChangePasswordListener listener) {

        // TextUtils.isEmpty treats null as empty, so null strings end here or in the next check
        // instead of throwing; the listener itself must not be null.
        if (TextUtils.isEmpty(phone)){
            listener.onPhoneIsEmpty();
        }else if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)){
            listener.onPasswordIsEmpty();
        }else {
            // Inclusive bounds: old 6 to 20 characters, new 8 to 20. For example, old "abc123" (6)
            // passes but new "abcdefg" (7) fails, giving onPasswordLengthError.
            if (oldPwd.length() >= 6 &&
                    newPwd.length() >= 8 &&
                    oldPwd.length() <= 20 &&
                    newPwd.length() <= 20){
                //上传参数
                Map<String, Object> map = new HashMap<>();
                // phone is only validated above; the body carries the header, both passwords and
                // device details, not the phone number.
                map.put("header", HeaderHelper.getV3Header2());
                map.put("old_password", oldPwd);
                map.put("password", newPwd);

                map.put("app_version", AppUtil.getAppVersionName());
                map.put("phone_model", AppUtil.getPhoneModel());
                map.put("system_version", AppUtil.getSystemVersion());

                RxRequestUtils.request(RequestUtils
                        .createMainApi(AMApiV3.class)
                        .modifyPassword(RequestUtils.createRequestBody(map)), new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onError(@NonNull String error_code, @Nullable String http_msg) {
                        super.onError(error_code, http_msg);
                        LogUtils.i(TAG, "onChangePassword onNext error_code=" + error_code);

                        // Only this code maps to onTokenError; every other error code goes to
                        // onChangeFailed with a message built from the code.
                        if ("E_000_003".equals(error_code)) {
                            /** token失效**/
                            listener.onTokenError();

                        } else {
                            listener.onChangeFailed(HttpResultUtilV3.requestSuccessShow(error_code, ""));
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponseV3<BaseResponese> baseResponesesBaseResponseV3) {
                        listener.onChangeSuccess(HttpResultUtilV3.changePwdSuccess());

                        // These removals run after onChangeSuccess returns, so the listener still
                        // sees the old stored values during that callback.
                        SharedPrefsManager.remove("login_token");
                        SharedPrefsManager.remove("phone");
                        AccountManager.clearPwd();
                        SharedPrefsManager.remove("login_userid");
                    }
                });

            }else {
                listener.onPasswordLengthError();
            }

        }
    }
}
