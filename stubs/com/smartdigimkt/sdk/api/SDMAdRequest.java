// Stand-in for the SmartDigi ad SDK (com.smartdigimkt.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.smartdigimkt.sdk.api;

/** Options of one ad request. */
public class SDMAdRequest {
    private SDMAdRequest() {
    }

    public static class Builder {
        public SDMAdRequest build() {
            return new SDMAdRequest();
        }
    }
}
