// Stand-in for the Baidu Union ad SDK (com.baidu.mobads.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.LinkedHashMap;

/** A loaded template feed ad. */
public interface ExpressResponse {
    interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String reason, int code);

        void onAdUnionClick();
    }

    void setInteractionListener(ExpressInteractionListener listener);

    String getECPMLevel();

    void render();

    View getExpressAdView();

    void biddingSuccess(LinkedHashMap<String, Object> result, BiddingListener listener);

    void biddingFail(LinkedHashMap<String, Object> result, BiddingListener listener);
}
