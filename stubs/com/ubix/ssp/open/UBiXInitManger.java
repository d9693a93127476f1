// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open;

import android.content.Context;

import com.ubix.ssp.open.manager.InitManager;

public final class UBiXInitManger {
    private UBiXInitManger() {
    }

    public static InitManager getInstance(Context context) {
        return InitManager.get(context);
    }
}
