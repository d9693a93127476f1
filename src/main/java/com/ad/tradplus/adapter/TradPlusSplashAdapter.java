/*
 * Bridges a TradPlus splash ad into the AnyThink splash mediation interface. A load reads the slot
 * and app ids from serverExtra and initializes the TradPlus SDK through TradPlusInitManager. Only
 * after that succeeds does it create a TPSplash and start loading it. The isC2SBidding flag is set
 * by startBiddingRequest before it delegates to loadCustomNetworkAd, and it decides whether load
 * outcomes go to the bidding listener or to mLoadListener. Show, click and close events go to
 * mImpressionListener when it is set, and the splash field holds the latest ad until destory
 * releases it.
 */
package com.ad.tradplus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ad.tradplus.TradPlusInitManager;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.open.splash.TPSplash;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TradPlusSplashAdapter extends CustomSplashAdapter {
    private static final String TAG = "TradPlusSplashAdapter";
    //Network placement id
    private String placementId;
    /**
     * Set only by startBiddingRequest and used only while isC2SBidding is true.
     */
    private ATBiddingListener biddingListener;
    //Whether to bid
    private boolean isC2SBidding;

    //Splash ad instance
    private TPSplash splash;

    @Override
    public void destory() {
        if (splash != null) {
            // Clearing the field afterwards makes isAdReady return false and show do nothing until
            // a new load creates another instance.
            splash.onDestroy();
            splash = null;
        }
    }

    /**
     * Report a failed ad load to the bidding or load listener
     *
     * @param errorCode error code
     * @param msg error message
     */
    private void loadFailed(String errorCode, String msg) {
        // In bidding mode the error code is dropped and only the prefixed message is reported as a
        // failed bid, otherwise both go to the load listener; if the chosen listener is null the
        // failure is not reported anywhere.
        String error = "TradPlus " + msg;
        if (isC2SBidding) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(errorCode, error);
            }
        }
    }

    /**
     * Return the name of the third-party network
     */
    @Override
    public String getNetworkName() {
        return "tradplus";
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    /**
     * Load the splash ad
     *
     * @param placementId network placement id
     */
    private void requestAd(Context context, String placementId) {

        // Each request builds a new TPSplash and overwrites the field, so isAdReady and show
        // always refer to the latest request.
        splash = new TPSplash(context, placementId);

        Map<String, Object> customParams = new HashMap<>();
        customParams.put("tap_oaid", TradPlusSdk.getDevOaid(context.getApplicationContext()));
        // Custom params and the listener are both set before loadAd, so the request carries them
        // and no callback can arrive before the listener exists.
        splash.setCustomParams(customParams);

        splash.setAdListener(new SplashAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
                if (isC2SBidding) {
                    if (biddingListener != null) {
                        // The bid price is the CNY eCPM string parsed and scaled by 0.78, for
                        // example "10" becomes 7.8; a null or non-numeric string throws here, and
                        // a random UUID serves as the bid token.
                        Double ecpm = Double.parseDouble(tpAdInfo.ecpmcny) * 0.78;
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, UUID.randomUUID().toString(), null, ATAdConst.CURRENCY.RMB), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                // The numeric error code is turned into a string by concatenation before it is
                // routed through loadFailed.
                loadFailed(tpAdError.getErrorCode() + "", tpAdError.getErrorMsg());
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdShow();
                }
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdClicked();
                }
            }
        });
        // Results arrive only through the listener set above.
        splash.loadAd(null);
    }

    /**
     * Does the advertisement exist
     */
    @Override
    public boolean isAdReady() {
        return splash != null && splash.isReady();
    }

    /**
     * Load the advertisement
     *
     * @param context
     * @param serverExtra
     * @param localExtra
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // The load fails early when serverExtra is empty or lacks a slot_id key; app_id is not
        // checked, so it may be null when passed to initialization.
        if(serverExtra.isEmpty() || !serverExtra.containsKey("slot_id")){
            loadFailed("", "app_id or placement_id is empty!");
            return;
        }
        String placementId = (String) serverExtra.get("slot_id");
        String app_id = (String) serverExtra.get("app_id");
        // Stored so getNetworkPlacementId can report it before the ad finishes loading.
        this.placementId = placementId;
        //Initialize the SDK, then request the splash ad
        TradPlusInitManager.getInstance().initialize(context, app_id, new TradPlusSdk.TradPlusInitListener() {
            @Override
            public void onInitSuccess() {
                // The request starts only on init success and uses the captured local placementId
                // rather than the field.
                requestAd(context, placementId);
            }
        });
    }

    /**
     * Start a C2S bidding request
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        // The flag must be set before delegating so the load callbacks route to the bidding
        // listener; nothing in this class sets it back to false.
        this.isC2SBidding = true;
        this.biddingListener = biddingListener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    /**
     * Show the splash ad in the container
     *
     * @param activity
     * @param container
     */
    @Override
    public void show(Activity activity, ViewGroup container) {
        // A missing splash or null container makes this a no-op; readiness is not checked before
        // showing.
        if (this.splash != null && container != null) {
            splash.showAd(container);
        }
    }

    /**
     * Return the current third-party network SDK version
     */
    @Override
    public String getNetworkSDKVersion() {
        return "1.1.0";
    }

}
