// Stand-in for the Baidu Union ad SDK (com.baidu.mobads.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

/** The network's answer to a bidding notice. */
public interface BiddingListener {
    void onBiddingResult(boolean result, String msg, HashMap<String, Object> extras);
}
