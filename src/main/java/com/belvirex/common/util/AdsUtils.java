package com.belvirex.common.util;

import com.belvirex.biz_am.AMManager;

/** Values the ad SDKs are set up with. */
public class AdsUtils {
    /** The WeChat app id that ad landing pages open mini programs with (the app's own). */
    public static String getWechatAppId() {
        return AMManager.sWeChatAppId;
    }
}
