// Stand-in for the Aliyun IoT Living SDK (not served): the sign-out result callback.
package com.aliyun.iot.aep.sdk.login;

public interface ILogoutCallback {
    void onLogoutSuccess();

    void onLogoutFailed(int code, String error);
}
