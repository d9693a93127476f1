// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.core.api;

public final class ATSDK {
    private static final String VERSION = "standin-1.0";

    private ATSDK() {
    }

    public static String getSDKVersionName() {
        return VERSION;
    }
}
