/*
 * Supplies the Octopus SDK with device identity settings: the OAID is read through TradPlus for
 * the stored context, and phone-state use is always reported as not allowed.
 */
package com.alratec.sdk;

import android.content.Context;

import com.alratec.ad.OctopusAdSdkController;
import com.tradplus.ads.base.TradPlus;

class OctopusController extends OctopusAdSdkController {
    private final Context context;

    public OctopusController(Context context) {
        this.context = context;
    }

    @Override
    public String getOaid() {
        return TradPlus.getDevOaid(context);
    }

    @Override
    public boolean isCanUsePhoneState() {
        return false;
    }
}
