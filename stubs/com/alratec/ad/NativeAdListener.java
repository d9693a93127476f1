// Stand-in for the Octopus ad SDK (com.alratec.ad, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.alratec.ad;

public interface NativeAdListener {
    void onAdLoaded(NativeAdResponse response);

    void onAdFailed(int errorCode);
}
