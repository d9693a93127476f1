// Stand-in for the CJ / LingYe ad SDK (cj.mobile, vendor AAR, not served): the network is not rebuilt; every load answers "no fill" on the main looper.
package cj.mobile;

import android.os.Handler;
import android.os.Looper;

/** Posts the SDK's answers on the main looper, as the real SDK calls back on the UI thread. */
final class StandIn {
    /** The SDK's code for "no ad". */
    static final String NO_FILL = "10001";
    static final String NO_FILL_MSG = "no fill";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }
}
