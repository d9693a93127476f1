// Stand-in for the CJ / LingYe ad SDK (cj.mobile, vendor AAR, not served): the network is not rebuilt; every load answers "no fill" on the main looper.
package cj.mobile;

import android.app.Activity;
import android.view.ViewGroup;

import cj.mobile.listener.CJSplashListener;

/** A splash placement; every load answers onError (no fill). */
public class CJSplash {
    /** eCPM of the loaded ad; nothing is loaded here. */
    public int getEcpm() {
        return 0;
    }

    public void loadAd(Activity activity, String posId, int width, int height, final CJSplashListener listener) {
        StandIn.post(() -> {
            if (listener != null) listener.onError(StandIn.NO_FILL, StandIn.NO_FILL_MSG);
        });
    }

    public void showAd(Activity activity, ViewGroup container) {
    }

    public void destroy() {
    }
}
