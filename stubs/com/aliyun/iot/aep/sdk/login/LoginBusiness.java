// Stand-in for the Aliyun IoT Living SDK (com.aliyun.iot.aep, not served): the Aliyun account session. The
// Aliyun account sign-in service is not available here, so there is never a session.
package com.aliyun.iot.aep.sdk.login;

public class LoginBusiness {
    public static boolean isLogin() {
        return false;
    }
}
