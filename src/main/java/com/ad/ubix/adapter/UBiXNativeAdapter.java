/*
 * Connects TradPlus native requests to the UBiX SDK, choosing template (express) or self-rendered
 * ads from the "render" server parameter. After SDK initialization, one ad of the chosen kind is
 * requested and the first one returned is stored. On a normal load it is wrapped in a UBiXNativeAd
 * and passed to downloadAndCallback. When bidding, its price goes to the bidding listener instead,
 * and a later load wraps the stored ad without a new request. clean destroys whichever SDK ad is
 * held.
 */
package com.ad.ubix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ad.ubix.UBiXInitManager;
import com.ad.ubix.bean.UBiXNativeAd;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;
import com.tradplus.ads.base.common.TPError;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.AdLoadCallbackListener;
import com.ubix.ssp.open.AdSize;
import com.ubix.ssp.open.manager.UBiXAdManager;
import com.ubix.ssp.open.nativee.NativeAd;
import com.ubix.ssp.open.nativee.UBiXNativeAdListener;
import com.ubix.ssp.open.nativee.UBiXNativeManager;
import com.ubix.ssp.open.nativee.express.NativeExpressAd;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressAdListener;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UBiXNativeAdapter extends TPNativeAdapter {

    private static final String TAG = "UBiXNativeAdapter";
    /**
     * Holds the first express or self-rendered ad from the last successful load; isExpress decides
     * which one is used.
     */
    private NativeExpressAd expressResponse;
    private NativeAd nativeResponse;
    private UBiXNativeAd UBiXNativeAd;
    private String placementId;
    /**
     * Context from the latest loadCustomAd call; the SDK load calls use this field, while the
     * wrappers use the context passed down from that same call.
     */
    private Context context;
    private boolean isC2SBidding;
    private TPBaseAdapter.OnC2STokenListener onC2STokenListener;
    private boolean isBiddingLoaded;
    /**
     * Set on every load, so the second pass after a bid follows the same branch as the bidding
     * load, provided serverExtra keeps the same "render" value.
     */
    private boolean isExpress;

    /**
     * Adds the "UBiX" prefix only when reporting to the load listener; bidding failures pass code
     * and message as given.
     */
    private void loadFailed(String code, String msg) {
        if (isC2SBidding) {
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed(code, msg);
            }
        } else {

            if (mLoadAdapterListener != null) {
                TPError error = new TPError();
                error.setErrorCode(code);
                error.setErrorMessage("UBiX " + msg);
                mLoadAdapterListener.loadAdapterLoadFailed(error);
            }
        }
    }

    @Override
    public void clean() {
        // The listener is detached before the express ad is destroyed, and the field is cleared so
        // a later clean does nothing for it.
        if (expressResponse != null) {
            expressResponse.setNativeExpressVideoListener(null);
            expressResponse.destroy();
            expressResponse = null;
        }

        if (nativeResponse != null) {
            nativeResponse.destroy();
            nativeResponse.setDownloadListener(null);
            nativeResponse = null;
        }
    }

    /**
     * Records bidding mode before loading, so the load callbacks report prices to this listener
     * instead of the load listener.
     */
    @Override
    public void getC2SBidding(final Context context, Map<String, Object> localExtra, final Map<String, String> serverExtra, OnC2STokenListener onC2STokenListener) {
        this.onC2STokenListener = onC2STokenListener;
        isC2SBidding = true;
        loadCustomAd(context, localExtra, serverExtra);
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localExtra, Map<String, String> serverExtra) {
        this.context = context;
        if (mLoadAdapterListener == null && !isC2SBidding) {
            return;
        }

        // Requires a "slot_id" key; a missing "app_id" is still passed on as null.
        if (serverExtra.isEmpty() || !serverExtra.containsKey("slot_id")) {
            loadFailed("", "UBiX Network or Custom Event adapter was configured incorrectly. ");
            return;
        }

        placementId = serverExtra.get("slot_id");

        final String render = serverExtra.get("render");
        // A null, empty or "0" render value selects express ads; any other value, such as "1",
        // selects self-rendered ads.
        isExpress = TextUtils.isEmpty(render) || TextUtils.equals(render, "0");
        String appid = serverExtra.get("app_id");
        UBiXInitManager.getInstance().initialize(context, appid, new AdLoadCallbackListener() {
            @Override
            public void onError(AdError adError) {
                loadFailed("" + adError.getErrorCode(), adError.getErrorMessage());
            }

            @Override
            public void onSuccess() {
                requestNative(context);
            }
        });
    }

    /**
     * Runs only after SDK initialization has succeeded.
     */
    private void requestNative(Context context) {

        //adapter 可以拿到 init isSuccess 为true 再进行拉取广告
        if (isC2SBidding && isBiddingLoaded) {
            if (mLoadAdapterListener != null) {
                // Bidding second pass: wraps the ad stored during the bid. Express ads are marked
                // as templates and pass false to downloadAndCallback; self-rendered ads are
                // non-templates and pass true.
                if (isExpress) {
                    UBiXNativeAd = new UBiXNativeAd(context, expressResponse);
                    UBiXNativeAd.setIsTemplate(true);
                    downloadAndCallback(UBiXNativeAd, false);
                } else {
                    UBiXNativeAd = new UBiXNativeAd(context, nativeResponse);
                    UBiXNativeAd.setIsTemplate(false);
                    downloadAndCallback(UBiXNativeAd, true);
                }
            }

        } else {

            if (isExpress) {
                requestExpressAd(context);
            } else {
                requestNativeAd(context);
            }
        }
    }

    private void requestExpressAd(final Context context) {
        UBiXNativeExpressManager nativeExpressAd = UBiXAdManager.createNativeExpressAd();
        // Requests a view as wide as its parent and as tall as its content.
        AdSize adSize = new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nativeExpressAd.loadNativeExpressAd(this.context, placementId, adSize, new UBiXNativeExpressAdListener() {
            @Override
            public void onAdLoadSucceed(List<NativeExpressAd> list) {
                // Only the first ad is used; a null or empty list, a null first element or a null
                // view each fail the load with code "0".
                if (list == null || list.isEmpty()) {
                    loadFailed("0", "ExpressResponse返回list为空");
                    return;
                }
                NativeExpressAd express = list.get(0);
                expressResponse = express;
                if (expressResponse == null) {
                    loadFailed("0", "NativeExpressAd == null");
                    return;
                }

                View expressAdView = expressResponse.getNativeExpressView();
                if (expressAdView == null) {
                    loadFailed("0", "expressAdView == null");
                    return;
                }

                // Any price, zero included, is reported; a price of 150 becomes an ecpm of 1.5,
                // and isBiddingLoaded is then set so the next load reuses this ad.
                if (isC2SBidding) {
                    if (onC2STokenListener != null) {
                        long ecpm = express.getPrice();
                        Map<String, Object> results = new HashMap<>();
                        results.put("ecpm", ecpm / 100.0);
                        onC2STokenListener.onC2SBiddingResult(results);
                        isBiddingLoaded = true;
                    }
                } else {
                    // Wraps the ad as a template and passes false to downloadAndCallback; the
                    // self-rendered path below reverses both values.
                    UBiXNativeAd = new UBiXNativeAd(context, expressResponse);
                    UBiXNativeAd.setIsTemplate(true);
                    downloadAndCallback(UBiXNativeAd, false);
                }
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                loadFailed("" + adError.getErrorCode(), adError.getErrorMessage());
            }
        });
        // Asks the SDK for one ad; the listener registered above receives the result.
        nativeExpressAd.loadAd(1);
    }

    private void requestNativeAd(final Context context) {
        UBiXNativeManager nativeAd = UBiXAdManager.createNativeAd();
        nativeAd.loadNativeAd(this.context, placementId, new UBiXNativeAdListener() {
            @Override
            public void onAdLoadSucceed(List<NativeAd> list) {
                // Same first-ad rule as the express path, but without a view check.
                if (list == null || list.isEmpty()) {
                    loadFailed("0", "ExpressResponse返回list为空");
                    return;
                }
                NativeAd native_ = list.get(0);
                nativeResponse = native_;
                if (nativeResponse == null) {
                    loadFailed("0", "nativeAdView == null");
                    return;
                }

                // Same price reporting and conversion as the express path.
                if (isC2SBidding) {
                    if (onC2STokenListener != null) {
                        long ecpm = native_.getPrice();
                        Map<String, Object> results = new HashMap<>();
                        results.put("ecpm", ecpm / 100.0);
                        onC2STokenListener.onC2SBiddingResult(results);
                        isBiddingLoaded = true;
                    }
                } else {
                    UBiXNativeAd = new UBiXNativeAd(context, nativeResponse);
                    UBiXNativeAd.setIsTemplate(false);
                    downloadAndCallback(UBiXNativeAd, true);
                }
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                loadFailed("" + adError.getErrorCode(), adError.getErrorMessage());
            }
        });
        // Requests a single self-rendered ad, delivered to the listener above.
        nativeAd.loadAd(1);
    }

    @Override
    public String getNetworkName() {
        return "UBiX";
    }

    @Override
    public String getNetworkVersion() {
        return "1.2.0";
    }
}
