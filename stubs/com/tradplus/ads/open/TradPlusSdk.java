// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.open;

import android.content.Context;

import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.StandIn;
import com.tradplus.ads.base.TradPlus;

/** SDK entry: init succeeds at once (on the main looper). */
public final class TradPlusSdk {
    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    private static TradPlusInitListener initListener;
    private static boolean initialized;
    private static boolean openPersonalizedAd = true;

    private TradPlusSdk() {
    }

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    public static void initSdk(Context context, String appId) {
        GlobalTradPlus.getInstance().setContext(context);
        final TradPlusInitListener l = initListener;
        StandIn.post(() -> {
            initialized = true;
            if (l != null) l.onInitSuccess();
        });
    }

    public static boolean getIsInit() {
        return initialized;
    }

    public static String getDevOaid(Context context) {
        return TradPlus.getDevOaid(context);
    }

    public static boolean isOpenPersonalizedAd() {
        return openPersonalizedAd;
    }

    public static void setOpenPersonalizedAd(boolean open) {
        openPersonalizedAd = open;
    }
}
