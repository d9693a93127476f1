// Stand-in for the GDT / YouLiangHui ad SDK (com.qq.e, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

/** Posts the SDK's answers on the main looper, as the real SDK calls back on the UI thread. */
public final class StandIn {
    /** The SDK's code for "no ad". */
    public static final int NO_FILL = 5004;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static AdError noFill(String posId) {
        return new AdError(NO_FILL, "no fill (pos " + posId + ")");
    }
}
