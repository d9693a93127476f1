// Stand-in for the Aliyun IoT Living SDK (not served): the IoT-cloud account session. The IoT cloud's
// sign-in service is not available here, so a sign-in is refused through the callback and no session starts.
package com.aliyun.iot.aep.sdk.login;

public final class LoginBusiness {
    public static final int CODE_SERVICE_UNAVAILABLE = 503;
    private static volatile boolean loggedIn;

    private LoginBusiness() {
    }

    public static boolean isLogin() {
        return loggedIn;
    }

    public static void authCodeLogin(String authCode, ILoginCallback callback) {
        if (callback != null) {
            callback.onLoginFailed(CODE_SERVICE_UNAVAILABLE, "IoT cloud sign-in unavailable");
        }
    }

    public static void logout(ILogoutCallback callback) {
        loggedIn = false;
        if (callback != null) {
            callback.onLogoutSuccess();
        }
    }
}
