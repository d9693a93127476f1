// Stand-in for the Baidu Union ad SDK (com.baidu.mobads.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

/** Bidding part shared by the placements: nothing is loaded, so the price level is "0". */
abstract class BaiduBidding {
    public String getECPMLevel() {
        return "0";
    }

    /** The placement's price (nothing is loaded, so "0"). */
    public String getPECPM() {
        return "0";
    }

    public boolean isReady() {
        return false;
    }

    public void biddingSuccess(LinkedHashMap<String, Object> result, BiddingListener listener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> result, BiddingListener listener) {
    }
}
