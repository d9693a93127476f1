/*
 * Bridges the Octopus native ad into TradPlus mediation for normal loads and client-side bidding.
 * loadCustomAd reads slot_id, app_id and the render flag, initializes the SDK, then requestNative
 * either reuses a bid-loaded ad or starts a fresh NativeAd load. A loaded NativeAdResponse is
 * wrapped with its NativeAd in an OctopusNativeAd and passed to downloadAndCallback; in bidding
 * only the price is reported first, and the wrapping happens on the next load call.
 */
package com.alratec.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.alratec.ad.NativeAd;
import com.alratec.ad.NativeAdListener;
import com.alratec.ad.NativeAdResponse;
import com.alratec.sdk.OctopusInitManager;
import com.alratec.sdk.bean.OctopusNativeAd;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public final class OctopusNativeAdapter extends TPNativeAdapter {
    private static final String TAG = "UBiXNativeAdapter";

    private NativeAd nativeAd;
    /**
     * Response from the last successful load, kept so the bidding second pass can wrap it and
     * destroyed in clean together with nativeAd.
     */
    private NativeAdResponse adResponse;
    private OnC2STokenListener onC2STokenListener;

    /**
     * Kept as a field because requestAd runs later from the init callback without parameters.
     */
    private String placementId;
    /**
     * True when render is missing, empty or "0"; any other value, e.g. "1", gives false.
     */
    private boolean isExpress;
    private boolean isC2SBidding;
    /**
     * Set once the bidding price was reported; the next load then wraps the cached response
     * instead of requesting again.
     */
    private boolean isBiddingLoaded;

    @Override
    public void clean() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        if (adResponse != null) {
            adResponse.destroy();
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
        return nativeAd != null && nativeAd.isValid();
    }

    @Override
    public void loadCustomAd(final Context context, final Map<String, Object> map, final Map<String, String> tpParams) {
        // Outside bidding there is no receiver for the result without a load listener, so nothing
        // is loaded.
        if (mLoadAdapterListener == null && !isC2SBidding) {
            return;
        }
        if (tpParams.isEmpty() || !tpParams.containsKey("slot_id")) {
            loadFailed("", "UBiX Network or Custom Event adapter was configured incorrectly.");
            return;
        }
        placementId = tpParams.get("slot_id");
        String adType = tpParams.get("render");
        // downloadAndCallback receives the negation of this flag as its second argument in both
        // load paths.
        isExpress = TextUtils.isEmpty(adType) || TextUtils.equals(adType, "0");
        String appId = tpParams.get("app_id");
        OctopusInitManager.getInstance().initialize(context, appId, new OctopusInitManager.AdLoadCallbackListener() {
            @Override
            public void onSuccess() {
                requestNative(context);
            }
        });
    }

    @Override
    public String getNetworkName() {
        return "octopus";
    }

    @Override
    public String getNetworkVersion() {
        return "1.0.0";
    }

    private void requestNative(final Context context) {

        // Bidding second pass: builds the wrapper from the stored response and ad; with no load
        // listener attached nothing is reported.
        if (isC2SBidding && isBiddingLoaded) {
            if (mLoadAdapterListener != null) {
                OctopusNativeAd tpNativeAd = new OctopusNativeAd(context, adResponse, isExpress, nativeAd);
                if (isExpress) {
                    downloadAndCallback(tpNativeAd, false);
                } else {
                    downloadAndCallback(tpNativeAd, true);
                }
            }
        } else {
            requestAd(context);
        }
    }

    private void requestAd(final Context context) {
        // Each call replaces nativeAd; the load callbacks read the field, so the price comes from
        // this newest ad.
        nativeAd = new NativeAd(context, placementId, new NativeAdListener() {
            @Override
            public void onAdFailed(int code) {
                loadFailed("" + code, "load native express failed");
            }

            @Override
            public void onAdLoaded(NativeAdResponse adResponse) {
                // A null response is reported as a failure with code "0".
                if (adResponse == null) {
                    loadFailed("0", "nativeAdView == null");
                    return;
                }
                // Stored before branching so both the bidding second pass and clean can reach it.
                OctopusNativeAdapter.this.adResponse = adResponse;
                // Here the price is reported for any value, zero included, e.g. 1234 becomes ecpm
                // 12.34; no loaded event reaches TradPlus in this branch.
                if (isC2SBidding) {                      //bidding
                    if (onC2STokenListener != null) {
                        long mPrice = nativeAd.getPrice();
                        Map<String, Object> mExtra = new HashMap<>();
                        mExtra.put("ecpm", mPrice / 100.0);
                        onC2STokenListener.onC2SBiddingResult(mExtra);
                        isBiddingLoaded = true;
                    }
                } else {
                    OctopusNativeAd tpNativeAd = new OctopusNativeAd(context, adResponse, isExpress, nativeAd);
                    downloadAndCallback(tpNativeAd, !isExpress);
                }
            }
        });

        // Clicks are set to open in the native browser before loadAd, so the setting applies to
        // this ad.
        nativeAd.openAdInNativeBrowser(true);
        nativeAd.loadAd();

    }

    /**
     * Bidding failures go to the token listener with the raw code and message; other failures
     * become a TPError for the load listener, and with no matching listener they are dropped.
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
