// Stand-in for the SmartDigi ad SDK (com.smartdigimkt.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.smartdigimkt.sdk.api;

public final class SDMAdConst {
    private SDMAdConst() {
    }

    public enum CURRENCY {
        USD, RMB, RMB_CENT
    }
}
