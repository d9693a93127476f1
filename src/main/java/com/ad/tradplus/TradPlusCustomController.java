package com.ad.tradplus;

import android.content.Context;

import com.tradplus.ads.open.TradPlusSdk;

/**
 * What the host lets the TradPlus SDK know about the device; subclasses override the getters.
 */
public class TradPlusCustomController {

    /** The device OAID; by default the one the SDK reads itself. */
    public String getOAID(Context context) {
        return TradPlusSdk.getDevOaid(context);
    }
}
