package com.belvirex.biz_am.ali;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.belvirex.sdk.logger.LogUtils;

/**
 * The account on the IoT cloud (Aliyun IoT Living SDK): signs in with the one-time code the
 * business server hands out at login, signs out, and sets the account's country.
 */
public class AliAccountHelper {
    private static final String TAG = AliAccountHelper.class.getSimpleName();

    public interface AuthCodeLoginCallback {
        void onLoginSuccess();

        void onLoginFailed(String error);
    }

    private AliAccountHelper() {
    }

    public static void authCodeLogin(String code, AuthCodeLoginCallback callback) {
        LoginBusiness.authCodeLogin(code, new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                LogUtils.i(TAG, "authCodeLogin success");
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }

            @Override
            public void onLoginFailed(int code, String error) {
                LogUtils.e(TAG, "authCodeLogin failed " + code + " " + error);
                if (callback != null) {
                    callback.onLoginFailed(error);
                }
            }
        });
    }

    /** Signs out of the IoT cloud when signed in there. */
    public static void logout() {
        if (!LoginBusiness.isLogin()) {
            return;
        }
        LoginBusiness.logout(new ILogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                LogUtils.i(TAG, "logout success");
            }

            @Override
            public void onLogoutFailed(int code, String error) {
                LogUtils.e(TAG, "logout failed " + code + " " + error);
            }
        });
    }

    public static void setCountry(IoTSmart.Country country, IoTSmart.ICountrySetCallBack callBack) {
        IoTSmart.setCountry(country, callBack);
    }
}
