package com.raldatro.lib_common_data;

/** Placement id of the incentive ad shown before a verification code; from the setting "belvirex.ad.placement". */
public class HttpVerificationCodeUtil {
    public static String getplacementId() {
        return System.getProperty("belvirex.ad.placement", "");
    }
}
