// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.base.bean;

/** The error a TradPlus placement reports to the app. */
public class TPAdError {
    private final int errorCode;
    private final String errorMsg;

    public TPAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The no-fill answer of a placement. */
    public static TPAdError ofNoFill(String adUnitId) {
        return new TPAdError(com.tradplus.ads.base.StandIn.NO_FILL_CODE,
                com.tradplus.ads.base.StandIn.NO_FILL_MSG + " (ad unit " + adUnitId + ")");
    }
}
