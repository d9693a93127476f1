// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open;

/** Why a UBiX bid lost, reported back to the network. */
public class UBiXAdLossInfo {
    public String lossReason;
    public long winPrice;
    public String winPlatform;
    /** Which parts of the winning ad's meta data are reported back (e.g. "URL"). */
    public String[] adMeta;

    public String getLossReason() {
        return lossReason;
    }

    public void setLossReason(String lossReason) {
        this.lossReason = lossReason;
    }

    public long getWinPrice() {
        return winPrice;
    }

    public void setWinPrice(long winPrice) {
        this.winPrice = winPrice;
    }

    public String getWinPlatform() {
        return winPlatform;
    }

    public void setWinPlatform(String winPlatform) {
        this.winPlatform = winPlatform;
    }
}
