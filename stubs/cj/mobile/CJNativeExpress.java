// Stand-in for the CJ / LingYe ad SDK (cj.mobile, vendor AAR, not served): the network is not rebuilt; every load answers "no fill" on the main looper.
package cj.mobile;

import android.app.Activity;

import cj.mobile.listener.CJNativeExpressListener;

/** A template feed placement; every load answers onError (no fill). */
public class CJNativeExpress {
    public int getEcpm() {
        return 0;
    }

    public void loadAd(Activity activity, int width, int height, String posId, final CJNativeExpressListener listener) {
        StandIn.post(() -> {
            if (listener != null) listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MSG);
        });
    }

    public void destroy() {
    }
}
