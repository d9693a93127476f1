package com.belvirex.basic.setting;

import com.belvirex.basic.data.prefs.EnvironmentConfig;

public class Global {

    /** Set on the login screen: log in without a verification code. */
    public static boolean login_no_vcode = false;

    /** The test environment is on while a custom server environment is switched on. */
    public static boolean isTestEnv() {
        return EnvironmentConfig.getEnabled();
    }

    public static boolean isPrdEnv() {
        return !isTestEnv();
    }
}
