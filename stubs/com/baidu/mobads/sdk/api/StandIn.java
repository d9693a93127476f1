// Stand-in for the Baidu Union ad SDK (com.baidu.mobads.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

/** Posts the SDK's answers on the main looper, as the real SDK calls back on the UI thread. */
final class StandIn {
    /** The SDK's code for "no ad". */
    static final int NO_FILL = 200000;
    static final String NO_FILL_MSG = "no fill";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }
}
