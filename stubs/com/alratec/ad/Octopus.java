// Stand-in for the Octopus ad SDK (com.alratec.ad, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.alratec.ad;

import android.content.Context;

/** SDK entry: init succeeds. */
public final class Octopus {
    private static Context appContext;
    private static String appId;
    private static OctopusAdSdkController controller;

    private Octopus() {
    }

    public static void init(Context context, String id, OctopusAdSdkController sdkController) {
        appContext = context != null ? context.getApplicationContext() : null;
        appId = id;
        controller = sdkController;
    }

    public static boolean isInit() {
        return appId != null;
    }
}
