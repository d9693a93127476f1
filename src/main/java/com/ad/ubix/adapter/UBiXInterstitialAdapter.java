/*
 * Connects TradPlus interstitial requests to the UBiX SDK, either as a normal load or as
 * client-side (C2S) bidding. Both paths initialize the SDK first, then request an ad. The ad's
 * listener reports load results to TradPlus's load listener or, when bidding, reports a price to
 * the bidding listener. After a positive bid, a later loadCustomAd finds the ad already held and
 * reports it as loaded without a new request. Show callbacks are relayed to TradPlus's show
 * listener, and clean releases the held ad.
 */
package com.ad.ubix.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ad.ubix.UBiXInitManager;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.common.TPError;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.AdLoadCallbackListener;
import com.ubix.ssp.open.interstitial.UBiXInterstitialAdListener;
import com.ubix.ssp.open.interstitial.UBiXInterstitialManager;
import com.ubix.ssp.open.manager.UBiXAdManager;

import java.util.HashMap;
import java.util.Map;

public final class UBiXInterstitialAdapter extends TPInterstitialAdapter {

    private static final String TAG = "UBiXInterstitialAdapter";
    /**
     * Set only once a bid with a positive price has been reported; it turns the next load into a
     * report of the held ad.
     */
    private boolean isBiddingLoaded;
    private UBiXInterstitialManager interstitialAd;
    /**
     * Decides where each failure and success goes: the bidding listener when true, the load
     * listener otherwise.
     */
    private boolean isC2SBidding;
    private TPBaseAdapter.OnC2STokenListener onC2STokenListener;

    /**
     * Adds the "UBiX" prefix to the message only on the load-listener path; the bidding path
     * passes code and message unchanged.
     */
    private void loadFailed(String code, String message) {
        if (isC2SBidding) {
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed(code, message);
            }
        } else {
            if (mLoadAdapterListener != null) {
                TPError error = new TPError();
                error.setErrorCode(code);
                error.setErrorMessage("UBiX " + message);
                mLoadAdapterListener.loadAdapterLoadFailed(error);
            }
        }
    }

    /**
     * Stores the listener and bidding flag before loading, since loadFailed and the load callbacks
     * read them.
     */
    @Override
    public void getC2SBidding(final Context context, Map<String, Object> localExtra, final Map<String, String> serverExtra, OnC2STokenListener onC2STokenListener) {
        this.onC2STokenListener = onC2STokenListener;
        isC2SBidding = true;
        loadCustomAd(context, localExtra, serverExtra);
    }

    @Override
    public boolean isReady() {
        // False until a load has succeeded and stored the ad; afterwards it defers to the SDK's
        // own validity check.
        if (interstitialAd != null) {
            return interstitialAd.isValid();
        }
        return false;
    }

    @Override
    public void loadCustomAd(final Context context, Map<String, Object> localExtra, Map<String, String> serverExtra) {

        // Without a load listener, a normal load has nowhere to report, so nothing is requested;
        // bidding loads go on because they report through the bidding listener.
        if (mLoadAdapterListener == null && !isC2SBidding) {
            return;
        }

        if (serverExtra == null || serverExtra.isEmpty()) {
            loadFailed("", "UBiX Network or Custom Event adapter was configured incorrectly.");
            return;
        }

        // A missing "slot_id" or "app_id" is passed on as null; only a null or empty map is
        // rejected above.
        final String  placementId = serverExtra.get("slot_id");

        String appid=serverExtra.get("app_id");

        UBiXInitManager.getInstance().initialize(context, appid, new AdLoadCallbackListener() {
            @Override
            public void onError(AdError adError) {
                String errorCode = "" + adError.getErrorCode();
                String errorMessage = adError.getErrorMessage();
                loadFailed(errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                requestAd(context, placementId);
            }
        });
    }

    @Override
    public void showAd() {
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if (activity == null) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Context is not Acvitiy context"));
            }
            return;
        }

        if (interstitialAd == null) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Didn't find valid adv.Show Failed"));
            }
            return;
        }

        interstitialAd.showAd(activity);
    }

    /**
     * Called only after SDK initialization has succeeded.
     */
    private void requestAd(Context context, final String placementId) {

        //adapter 可以拿到 init isSuccess 为true 再进行拉取广告
        if (isC2SBidding && isBiddingLoaded) {
            // Second pass after a successful bid: hands the ad stored by the bidding load to
            // TradPlus instead of requesting another.
            if (mLoadAdapterListener != null) {
                setNetworkObjectAd(interstitialAd);
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
        } else {
            // Kept in a local until the load succeeds, so a failed request does not replace the ad
            // held in the field.
            final UBiXInterstitialManager interstitialAd = UBiXAdManager.createInterstitialAd();
            interstitialAd.loadInterstitialAd(context, placementId, new UBiXInterstitialAdListener() {
                @Override
                public void onAdExposeFailed(AdError adError) {
                    // Expose failures are logged and reported to the show listener.
                    Log.i(TAG, "onAdExposeFailed, code :" + adError.getErrorCode() + ", msg : " + adError.getErrorMessage());
                    if (mShowListener != null) {
                        TPError error = new TPError("Show Failed");
                        error.setErrorCode("" + adError.getErrorCode());
                        error.setErrorMessage(adError.getErrorMessage());
                        mShowListener.onAdVideoError(error);
                    }
                }

                @Override
                public void onAdExposed() {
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

                @Override
                public void onAdLoadFailed(AdError adError) {
                    String errorCode = "" + adError.getErrorCode();
                    String errorMessage = adError.getErrorMessage();
                    loadFailed(errorCode, errorMessage);
                }

                @Override
                public void onAdLoadSucceed() {
                    // Stored before reporting so that isReady, showAd and clean act on this ad.
                    UBiXInterstitialAdapter.this.interstitialAd = interstitialAd;
                    if (isC2SBidding) {
                        if (onC2STokenListener != null) {
                            long ecpm = interstitialAd.getPrice();
                            // A zero or negative price fails the bid and leaves isBiddingLoaded
                            // false.
                            if (ecpm <= 0) {
                                onC2STokenListener.onC2SBiddingFailed("", "ecpmLevel is Empty");
                            } else {
                                Map<String, Object> results = new HashMap<>();
                                // The SDK price is divided by 100 for TradPlus, so a price of 250
                                // is reported as an ecpm of 2.5.
                                results.put("ecpm", ecpm / 100.0);
                                onC2STokenListener.onC2SBiddingResult(results);
                                isBiddingLoaded = true;
                            }
                        }

                    } else {
                        if (mLoadAdapterListener != null) {
                            setNetworkObjectAd(interstitialAd);
                            mLoadAdapterListener.loadAdapterLoaded(null);
                        }
                    }
                }
            });
            // Starts the request; results arrive through the listener registered just above.
            interstitialAd.loadAd();
        }
    }

    @Override
    public String getNetworkName() {
        return "UBiX";
    }

    @Override
    public String getNetworkVersion() {
        return "1.2.0";
    }

    @Override
    public void clean() {
        super.clean();
        // Destroys the SDK ad and drops the reference, so isReady returns false and showAd reports
        // an error afterwards.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
