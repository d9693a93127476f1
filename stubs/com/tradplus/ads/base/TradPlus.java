// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.base;

import android.content.Context;

public final class TradPlus {
    private TradPlus() {
    }

    /** The device OAID the SDK read; this stand-in reads none. */
    public static String getDevOaid(Context context) {
        return "";
    }
}
