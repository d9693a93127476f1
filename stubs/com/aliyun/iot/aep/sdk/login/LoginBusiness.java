// Stand-in for the Aliyun IoT Living SDK (com.aliyun.iot.aep, not served): the Aliyun account session. The
// Aliyun account sign-in service is not available here, so there is never a session: a sign-in is refused
// through its callback.
package com.aliyun.iot.aep.sdk.login;

public class LoginBusiness {
    public static final int CODE_SERVICE_UNAVAILABLE = 503;

    public static boolean isLogin() {
        return false;
    }

    public static void authCodeLogin(String authCode, ILoginCallback callback) {
        if (callback != null) {
            callback.onLoginFailed(CODE_SERVICE_UNAVAILABLE, "Aliyun account sign-in unavailable");
        }
    }

    public static void logout(ILogoutCallback callback) {
        if (callback != null) {
            callback.onLogoutSuccess();
        }
    }
}
