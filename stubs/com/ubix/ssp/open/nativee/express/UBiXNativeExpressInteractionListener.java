// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open.nativee.express;

import android.view.View;

import com.ubix.ssp.open.AdError;

public interface UBiXNativeExpressInteractionListener {
    void onAdExposed();

    void onAdExposeFailed(AdError adError);

    void onAdRenderSucceed(View view);

    void onAdRenderFailed(AdError adError);

    void onAdClicked(View view);

    void onAdClosed();
}
