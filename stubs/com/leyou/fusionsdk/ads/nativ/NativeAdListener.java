// Stand-in for the Leyou fusion ad SDK (com.leyou.fusionsdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.leyou.fusionsdk.ads.nativ;

import java.util.List;

public interface NativeAdListener {
    void onNativeAdLoad(List<NativeAd> nativeAds);

    void onAdShow(NativeAd nativeAd);

    void onAdClicked(NativeAd nativeAd);

    void onError(int code, int errorCode, String msg);
}
