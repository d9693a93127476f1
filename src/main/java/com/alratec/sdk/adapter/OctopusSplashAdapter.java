/*
 * Connects an Octopus splash ad to TradPlus's splash adapter using the same flow as the reward
 * adapter. The ids come from tpParams, the SDK is initialized through OctopusInitManager, and
 * requestAd runs on success. Load results go to onC2STokenListener in bidding mode or to
 * mLoadAdapterListener otherwise. Shown, clicked and closed events go to mShowListener, while tick
 * and cache callbacks are ignored. showAd draws the ad into mAdContainerView.
 */
package com.alratec.sdk.adapter;

import android.content.Context;
import android.util.Log;

import com.alratec.ad.SplashAd;
import com.alratec.ad.SplashAdListener;
import com.alratec.sdk.OctopusInitManager;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public final class OctopusSplashAdapter extends TPSplashAdapter {

    private static final String TAG = "OctopusSplashAdapter";

    /**
     * Created in requestAd. It is kept after a bidding load so that the following loadCustomAd
     * call can return it.
     */
    private SplashAd splashAd;

    /**
     * Set to true only by getC2SBidding. It sends results to the bidding listener instead of the
     * load listener.
     */
    private boolean isC2SBidding;
    /**
     * Becomes true after a non-negative price is reported. The next requestAd then reports the
     * stored ad without loading again.
     */
    private boolean isBiddingLoaded;
    private TPBaseAdapter.OnC2STokenListener onC2STokenListener;

    @Override public String getNetworkName() {
        return "octopus";
    }

    @Override public void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams) {

        // Without a load listener and outside bidding mode there is no receiver for the result, so
        // nothing is loaded.
        if (mLoadAdapterListener != null || isC2SBidding){

            if (!tpParams.isEmpty() && tpParams.containsKey("slot_id")) {
                String placementId = tpParams.get("slot_id");
                String appId = tpParams.get("app_id");

                // The ad request waits for the init manager's onSuccess callback.
                OctopusInitManager.getInstance().initialize(context,appId, new OctopusInitManager.AdLoadCallbackListener() {
                    @Override
                    public void onSuccess() {
                        requestAd(context,placementId);
                    }
                });
            }else {
                loadFailed("", "UBiX Network or Custom Event adapter was configured incorrectly.");
            }

        }
    }

    private void requestAd(Context context,String placementId){

        // In the delivery step of a bidding round, the ad priced earlier is handed to TradPlus as
        // loaded.
        if (isC2SBidding && isBiddingLoaded){
            if (mLoadAdapterListener != null) {
                setNetworkObjectAd(splashAd);
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
            return;
        }

        splashAd = new SplashAd(context, placementId, new SplashAdListener() {
            @Override public void onAdTick(long time) {

            }

            @Override public void onAdLoaded() {
                if (isC2SBidding){
                    if (onC2STokenListener != null) {
                        // Only a negative price fails the bid here, so a price of 0 is reported as
                        // 0.0. A price of 250 becomes 2.5.
                        long ecpmLevel = splashAd.getPrice();
                        if (ecpmLevel < 0) {
                            onC2STokenListener.onC2SBiddingFailed("", "ecpmLevel is Empty");
                        } else {
                            Map<String, Object> result = new HashMap<>();
                            result.put("ecpm", ecpmLevel / 100.0);
                            onC2STokenListener.onC2SBiddingResult(result);
                            // The flag is set after the result has been delivered to the bidding
                            // listener.
                            isBiddingLoaded =true;
                        }
                    }
                }else {
                    if (mLoadAdapterListener != null) {
                        setNetworkObjectAd(splashAd);
                        mLoadAdapterListener.loadAdapterLoaded(null);
                    }
                }
            }

            @Override public void onAdCacheLoaded(boolean isSuccess) {

            }

            @Override public void onAdShown() {
                if (mShowListener != null) {
                    mShowListener.onAdShown();
                }
            }

            @Override public void onAdClicked() {
                if (mShowListener != null) {
                    mShowListener.onAdClicked();
                }
            }

            @Override public void onAdClosed() {
                if (mShowListener != null) {
                    mShowListener.onAdClosed();
                }
            }

            @Override public void onAdFailedToLoad(int code) {
                // The network's integer code is passed on as text, for example 3 becomes "3".
                loadFailed(""+code, "splash load failed");
            }
        });
        splashAd.openAdInNativeBrowser(true);
        splashAd.loadAd();

    }

    /**
     * Sends a failure to whichever listener the current mode uses.
     */
    private void loadFailed(String errorCode,String errorMsg) {

        if (isC2SBidding){
            if (onC2STokenListener != null){
                onC2STokenListener.onC2SBiddingFailed(errorCode, errorMsg);
            }
        }else {
            if (mLoadAdapterListener != null) {
                TPError TPError = new TPError();
                TPError.setErrorCode(errorCode);
                TPError.setErrorMessage(errorMsg);
                mLoadAdapterListener.loadAdapterLoadFailed(TPError);
            }
        }
    }

    @Override
    public void clean() {
        if (splashAd != null){
            splashAd.destroy();
        }
    }



    @Override public boolean isReady() {
         // Requires both a created ad and a true result from the network's isValid.
         return splashAd!= null && splashAd.isValid();
    }

    @Override public void showAd() {
        if (splashAd != null) {
            // The ad is drawn into the container view supplied by the TradPlus base class.
            splashAd.showAd(mAdContainerView);
        } else {
            // Without an ad, the failure is reported through the load listener with a generic
            // error, and a log line is written.
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Unspecified error."));
            }
            Log.i(TAG, "showAd, but mTapSplashAd == null or mAdContainerView == null");
        }
    }

    @Override public String getNetworkVersion() {
        return "1.0.0";
    }


    @Override
    public void getC2SBidding(Context context, Map<String, Object> localParams, Map<String, String> tpParams, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        // Bidding state is stored first, because the loadCustomAd guard and the load callbacks
        // depend on it.
        this.onC2STokenListener = onC2STokenListener;
        isC2SBidding =true;
        loadCustomAd(context,localParams,tpParams);
    }
}
