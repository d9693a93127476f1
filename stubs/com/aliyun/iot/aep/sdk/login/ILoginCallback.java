// Stand-in for the Aliyun IoT Living SDK (not served): the sign-in result callback.
package com.aliyun.iot.aep.sdk.login;

public interface ILoginCallback {
    void onLoginSuccess();

    void onLoginFailed(int code, String error);
}
