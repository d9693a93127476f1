// Stand-in for the Octopus ad SDK (com.alratec.ad, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.alratec.ad;

import android.content.Context;

/** What all Octopus placements share: bidding notices, validity and the no-fill answer. */
abstract class BaseAd {
    protected final Context context;
    protected final String adUnitId;
    protected boolean openInNativeBrowser;
    protected boolean destroyed;

    BaseAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Price of the loaded ad in cents; nothing is loaded here. */
    public int getPrice() {
        return 0;
    }

    public boolean isValid() {
        return false;
    }

    public void openAdInNativeBrowser(boolean open) {
        this.openInNativeBrowser = open;
    }

    public void sendWinNotice(int secondPrice) {
    }

    public void sendLossNotice(int winPrice, String lossReason, String winBidder) {
    }

    public void destroy() {
        destroyed = true;
    }

    /** Runs the no-fill answer on the main looper, unless destroyed meanwhile. */
    protected void answerNoFill(final java.util.function.IntConsumer onFail) {
        StandIn.post(() -> {
            if (!destroyed && onFail != null) onFail.accept(StandIn.NO_FILL);
        });
    }
}
