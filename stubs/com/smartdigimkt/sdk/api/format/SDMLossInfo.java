// Stand-in for the SmartDigi ad SDK (com.smartdigimkt.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.smartdigimkt.sdk.api.format;

import com.smartdigimkt.sdk.api.SDMAdConst;

/** Bid-loss notice: why, and the winning price. */
public class SDMLossInfo {
    public enum LOSS_REASON {
        LOSS_TO_HIGHER_BID, NO_AD, TIMEOUT, OTHER
    }

    private final LOSS_REASON reason;
    private final double winPrice;
    private final SDMAdConst.CURRENCY currency;

    public SDMLossInfo(LOSS_REASON reason, double winPrice, SDMAdConst.CURRENCY currency) {
        this.reason = reason;
        this.winPrice = winPrice;
        this.currency = currency;
    }

    public LOSS_REASON getReason() {
        return reason;
    }

    public double getWinPrice() {
        return winPrice;
    }

    public SDMAdConst.CURRENCY getCurrency() {
        return currency;
    }
}
