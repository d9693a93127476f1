// Stand-in for the Baidu Union ad SDK (com.baidu.mobads.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

/** A template feed placement; every load answers onNoAd (no fill). */
public class BaiduNativeManager {
    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int reason, String errorMsg, ExpressResponse response);

        void onNoAd(int reason, String errorMsg, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadExpressAd(RequestParameters params, final ExpressAdListener listener) {
        StandIn.post(() -> {
            if (listener != null) listener.onNoAd(StandIn.NO_FILL, StandIn.NO_FILL_MSG, null);
        });
    }
}
