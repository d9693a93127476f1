// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.base;

import android.os.Handler;
import android.os.Looper;

/** Posts the SDK's answers on the main looper, as the real SDK calls back on the UI thread. */
public final class StandIn {
    public static final int NO_FILL_CODE = 12;
    public static final String NO_FILL_MSG = "no fill";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }
}
