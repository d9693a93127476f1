/*
 * Wraps a TradPlus interstitial as a custom interstitial for the AnyThink mediation layer. A load,
 * whether plain or started through startBiddingRequest, reads slot_id and app_id from serverExtra.
 * It waits for TradPlusInitManager to report SDK init success, then builds a TPInterstitial whose
 * listener forwards load results and playback events. The isC2SBidding flag decides whether
 * results go to the bidding listener with a price or to mLoadListener. isAdReady and show only act
 * once that TPInterstitial exists, and destory releases it.
 */
package com.ad.tradplus.adapter;

import android.app.Activity;
import android.content.Context;

import com.ad.tradplus.TradPlusInitManager;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TradPlusInterstitialAdapter extends CustomInterstitialAdapter {

    private static final String TAG = "TradPlusInterstitialAdapter";

    /**
     * Slot id from the last load, reported by getNetworkPlacementId; it is null before any load.
     */
    private String placementId;
    /**
     * Created only after SDK init succeeds, and null before then and after destory; isAdReady and
     * show both check for this.
     */
    private TPInterstitial interstitial;

    /**
     * Set only by startBiddingRequest and never cleared, so every later load on this instance
     * reports through biddingListener instead of mLoadListener.
     */
    private boolean isC2SBidding;
    private ATBiddingListener biddingListener;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Only slot_id is required; a missing app_id leaves appId null, and that null is still
        // handed to initialize. This early failure is routed through loadFailed like any other
        // load failure.
        if (serverExtra.isEmpty() || !serverExtra.containsKey("slot_id")) {
            loadFailed("", "app_id or placement_id is empty!");
            return;
        }

        final String placementId = (String) serverExtra.get("slot_id");
        final String appId = (String) serverExtra.get("app_id");
        this.placementId = placementId;

        // The ad is requested only from onInitSuccess, so no TPInterstitial exists until the
        // manager reports success.
        TradPlusInitManager.getInstance().initialize(context, appId, new TradPlusSdk.TradPlusInitListener() {
            @Override
            public void onInitSuccess() {
                requestAd(context, placementId);
            }
        });
    }

    @Override
    public void destory() {
        // The guard makes repeated calls, or a call before any load, do nothing; nulling the field
        // makes isAdReady return false afterwards.
        if (null != interstitial) {
            interstitial.onDestroy();
            interstitial = null;
        }
    }

    @Override
    public String getNetworkName() {
        return "tradplus";
    }

    @Override
    public String getNetworkSDKVersion() {
        return "1.1.0";
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdReady() {
        if (null != interstitial) {
            return interstitial.isReady();
        }
        return false;
    }

    @Override
    public void show(Activity activity) {
        // When no ad is loaded and ready, showing is skipped without any callback to the caller.
        if (interstitial != null && interstitial.isReady()) {
            interstitial.showAd(activity, null);
        }
    }

    private void requestAd(Context context, String placementId) {
        interstitial = new TPInterstitial(context, placementId);
        Map<String, Object> localMap = new HashMap<>();
        // The device OAID from TradPlusSdk is passed as a custom request parameter under the key
        // tap_oaid.
        localMap.put("tap_oaid", TradPlusSdk.getDevOaid(context.getApplicationContext()));
        interstitial.setCustomParams(localMap);
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                // In bidding mode the load is reported as a bid result instead of a cache load; if
                // biddingListener is null, the result is not reported at all.
                if (isC2SBidding) {
                    if (biddingListener != null) {
                        // ecpmcny must be a numeric string, or parseDouble throws. The price is
                        // scaled by 0.78, so an ecpmcny of "10" bids 7.8.
                        double realPrice = Double.parseDouble(tpAdInfo.ecpmcny) * 0.78;
                        // A fresh random id is generated for each bid result and used as its cache
                        // id.
                        String cacheId = UUID.randomUUID().toString();
                        ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;// 价格单位为人民币
                        ATBiddingResult result = ATBiddingResult.success(realPrice, cacheId, null, currency);

                        biddingListener.onC2SBiddingResultWithCache(result, null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onAdVideoStart(TPAdInfo tpAdInfo) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoStart();
                }
            }

            @Override
            public void onAdVideoEnd(TPAdInfo tpAdInfo) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoEnd();
                }
            }

            @Override
            public void onAdFailed(TPAdError tpAdError) {
                // The integer error code becomes a string by concatenation, and loadFailed adds
                // the TradPlus prefix to the message.
                loadFailed(tpAdError.getErrorCode() + "", tpAdError.getErrorMsg());
            }

            @Override
            public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                // Playback errors go to the impression listener rather than through loadFailed,
                // because the load has already succeeded by then.
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError(tpAdError.getErrorCode() + "", tpAdError.getErrorMsg());
                }
            }
        });
        interstitial.loadAd();

    }

    /**
     * Shared failure path: it prefixes the message with "TradPlus " and, like onAdLoaded, picks
     * the bidding listener or mLoadListener by isC2SBidding. For example, msg "no fill" becomes
     * "TradPlus no fill".
     */
    private void loadFailed(String code, String msg) {
        String error = "TradPlus " + msg;
        if (isC2SBidding) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code, error);// 广告加载失败
            }
        }
    }

    /**
     * 发起C2S竞价：以竞价模式加载广告
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String,
            Object> localExtra, ATBiddingListener biddingListener) {
        // The flag and listener must be set before loading so that the callbacks see bidding mode.
        // The method returns true at once, before the load finishes, and the outcome arrives later
        // through biddingListener.
        this.isC2SBidding = true;
        this.biddingListener = biddingListener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }
}
