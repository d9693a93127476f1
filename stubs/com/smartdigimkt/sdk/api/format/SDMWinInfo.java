// Stand-in for the SmartDigi ad SDK (com.smartdigimkt.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.smartdigimkt.sdk.api.format;

import com.smartdigimkt.sdk.api.SDMAdConst;

/** Bid-win notice: the price paid. */
public class SDMWinInfo {
    private final double secondPrice;
    private final SDMAdConst.CURRENCY currency;

    public SDMWinInfo(double secondPrice, SDMAdConst.CURRENCY currency) {
        this.secondPrice = secondPrice;
        this.currency = currency;
    }

    public double getSecondPrice() {
        return secondPrice;
    }

    public SDMAdConst.CURRENCY getCurrency() {
        return currency;
    }
}
