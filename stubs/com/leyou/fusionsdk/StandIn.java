// Stand-in for the Leyou fusion ad SDK (com.leyou.fusionsdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.leyou.fusionsdk;

import android.os.Handler;
import android.os.Looper;

/** Posts the SDK's answers on the main looper, as the real SDK calls back on the UI thread. */
final class StandIn {
    /** The SDK's code for a failed request, and the network's "no ad" code. */
    static final int ERROR_LOAD = 1;
    static final int NO_FILL = 20001;
    static final String NO_FILL_MSG = "no fill";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }
}
