/*
 * Bridges the Octopus interstitial ad into TradPlus mediation, both for a normal load and for
 * client-side bidding. A load reads slot_id and app_id from tpParams, makes sure the SDK is
 * initialized, then builds and loads an InterstitialAd. Its listener sends load results to the
 * load listener or the bidding listener, and show events to the show listener. In bidding, the ad
 * loaded while bidding is kept and handed over on the next loadCustomAd call instead of loading
 * again.
 */
package com.alratec.sdk.adapter;

import android.app.Activity;
import android.content.Context;

import com.alratec.ad.InterstitialAd;
import com.alratec.ad.InterstitialAdListener;
import com.alratec.sdk.OctopusInitManager;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public final class OctopusInterstitialAdapter extends TPInterstitialAdapter {

    private static final String TAG = "OctopusInterstitialAdapter";

    /**
     * Created by requestAd, reused after a bidding load, released by clean and shown by showAd.
     */
    private InterstitialAd interstitialAd;
    private OnC2STokenListener onC2STokenListener;
    /**
     * Once set by getC2SBidding it stays true for this adapter, so later load results and failures
     * go through the bidding branches.
     */
    private boolean isC2SBidding;
    /**
     * True after a bidding load reported a positive price; the next requestAd then delivers the
     * cached ad rather than loading a new one.
     */
    private boolean isBiddingLoaded;

    @Override
    public String getNetworkName() {
        return "octopus";
    }

    @Override
    public String getNetworkVersion() {
        return "1.0.0";
    }

    @Override
    public void clean() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void getC2SBidding(final Context context, final Map<String, Object> localParams, final Map<String, String> tpParams, final OnC2STokenListener onC2STokenListener) {
        this.onC2STokenListener = onC2STokenListener;
        isC2SBidding = true;
        loadCustomAd(context, localParams, tpParams);
    }

    @Override
    public boolean isReady() {
        // Ready only when an ad object exists and the SDK still reports it as valid.
        return interstitialAd != null && interstitialAd.isValid();
    }

    @Override
    public void loadCustomAd(final Context context, final Map<String, Object> localParams, final Map<String, String> tpParams) {

        // Outside bidding and without a load listener nobody would receive the result, so the
        // request is dropped silently.
        if (mLoadAdapterListener == null && !isC2SBidding) {
            return;
        }
        // Missing params or a missing slot_id fail through loadFailed, which picks the bidding or
        // normal error path.
        if (tpParams.isEmpty() || !tpParams.containsKey("slot_id")) {
            loadFailed("", "UBiX Network or Custom Event adapter was configured incorrectly.");
            return;
        }
        final String placementId = tpParams.get("slot_id");
        // app_id may be null; it is passed as is, and the init manager ignores it once the SDK is
        // already initialized.
        String appId = tpParams.get("app_id");
        // The callback runs synchronously inside initialize, either after the first Octopus.init
        // or at once if init ran before.
        OctopusInitManager.getInstance().initialize(context, appId, new OctopusInitManager.AdLoadCallbackListener() {
            @Override
            public void onSuccess() {
                requestAd(context, placementId);
            }
        });

    }


    private void requestAd(final Context context, String placementId) {
        // Second pass of a bidding flow: the ad loaded during bidding is attached and reported as
        // loaded without a new request.
        if (isC2SBidding && isBiddingLoaded) {
            if (mLoadAdapterListener != null) {
                setNetworkObjectAd(interstitialAd);
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
            return;
        }
        // A new InterstitialAd replaces any earlier one; the listener reads the field, so getPrice
        // is called on this newest ad.
        interstitialAd = new InterstitialAd(context, placementId, new InterstitialAdListener() {

            @Override
            public void onAdFailedToLoad(int code) {
                loadFailed("" + code, "interstitial load failed");
            }

            @Override
            public void onAdLoaded() {
                // In bidding the price is reported instead of a load, e.g. getPrice 250 becomes
                // ecpm 2.5; only a positive price marks the ad as bid-loaded, while zero or less
                // reports a bidding failure.
                if (isC2SBidding) {
                    if (onC2STokenListener != null) {
                        long ecpmLevel = interstitialAd.getPrice();
                        if (ecpmLevel > 0) {
                            Map<String, Object> mExtra = new HashMap<>();
                            mExtra.put("ecpm", ecpmLevel / 100.0);
                            onC2STokenListener.onC2SBiddingResult(mExtra);
                            isBiddingLoaded = true;
                        } else {
                            onC2STokenListener.onC2SBiddingFailed("", "ecpmLevel is Empty");
                        }
                    }
                } else {
                    if (mLoadAdapterListener != null) {
                        setNetworkObjectAd(interstitialAd);
                        mLoadAdapterListener.loadAdapterLoaded(null);
                    }
                }
            }

            @Override
            public void onAdShown() {
                if (mShowListener != null) {
                    mShowListener.onAdShown();
                }
            }

            @Override
            public void onAdClicked() {
                if (mShowListener != null) {
                    mShowListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (mShowListener != null) {
                    mShowListener.onAdClosed();
                }
            }

            // Cache load results are not forwarded.
            @Override
            public void onAdCacheLoaded(boolean isSuccess) {
            }

        });
        // Clicks are set to open in the native browser before loadAd, so the setting applies to
        // this ad.
        interstitialAd.openAdInNativeBrowser(true);
        interstitialAd.loadAd();
    }

    @Override
    public void showAd() {
        // The ad is shown on the activity that TradPlus tracks globally, not on the context used
        // for loading.
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if (activity == null) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Context is not Acvitiy context"));
            }
            return;
        }
        // Reached when show is called before any requestAd; the error goes to the show listener
        // instead of being thrown.
        if (interstitialAd == null) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Didn't find valid adv.Show Failed"));
            }
            return;
        }
        interstitialAd.show(activity);
    }

    /**
     * Routes errors by mode: bidding failures pass the raw code and message to the token listener,
     * normal loads wrap them in a TPError for the load listener, and with no matching listener the
     * error is dropped.
     */
    private void loadFailed(String codeMsg, String msg) {
        if (isC2SBidding) {
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed(codeMsg, msg);
            }
        } else {
            if (mLoadAdapterListener != null) {
                TPError tpError = new TPError();
                tpError.setErrorCode(codeMsg);
                tpError.setErrorMessage(msg);
                mLoadAdapterListener.loadAdapterLoadFailed(tpError);
            }
        }
    }

}
