// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.core.common.model;

/** The SDK's internal answer to one ad request. */
public class AdResponse {
    public String requestId;
}
