// Stand-in for the Leyou fusion ad SDK (com.leyou.fusionsdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.leyou.fusionsdk.ads.nativ;

import android.view.View;

import java.util.List;

public interface NativeExpressAdListener {
    void onNativeExpressAdLoad(List<NativeExpressAd> nativeExpressAds);

    void onAdShow(NativeExpressAd nativeExpressAd);

    void onAdClicked(NativeExpressAd nativeExpressAd, View view);

    void onAdClosed(NativeExpressAd nativeExpressAd);

    void onRenderSuccess(NativeExpressAd nativeExpressAd);

    void onRenderFail(NativeExpressAd nativeExpressAd);

    void onError(int code, int errorCode, String msg);
}
