// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open;

import android.os.Handler;
import android.os.Looper;

/** Posts the SDK's answers on the main looper, as the real SDK calls back on the UI thread. */
public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static AdError noFill(String placementId) {
        return new AdError(AdError.NO_FILL, "no fill (placement " + placementId + ")");
    }
}
