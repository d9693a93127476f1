// Stand-in for the Octopus ad SDK (com.alratec.ad, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.alratec.ad.internal.nativead;

public interface NativeAdEventListener {
    void onADExposed();

    void onAdClick();

    void onAdClose();

    void onAdRenderFailed(int errorCode);
}
