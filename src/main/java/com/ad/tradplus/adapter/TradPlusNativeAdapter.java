/*
 * Wraps a TradPlus native ad as a custom native ad for the AnyThink mediation layer. A load reads
 * slot_id and app_id from serverExtra, waits for TradPlusInitManager's init success, then creates
 * a TPNative and loads it with a TradPlusAdListener. On load, the TradPlus ad is wrapped in a
 * TradPlusNativeAd and handed to the bidding listener or to mLoadListener, depending on
 * isC2SBidding. The wrapper is also kept in adaptNativeAd so that the listener can relay later
 * impression, click, video and close events to it. destory releases the TPNative.
 */
package com.ad.tradplus.adapter;

import android.content.Context;

import com.ad.tradplus.TradPlusInitManager;
import com.ad.tradplus.bean.TradPlusNativeAd;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TradPlusNativeAdapter extends CustomNativeAdapter {

    private static final String TAG = "TradPlusNativeAdapter";

    /**
     * Reported by getNetworkPlacementId; it is null before the first load.
     */
    private String placementId;
    /**
     * Created in requestAd after SDK init succeeds; onAdLoaded reads the loaded native ad back
     * from this object.
     */
    private TPNative nativeAd;

    /**
     * Set only by startBiddingRequest and never cleared, so every later load on this instance
     * reports through biddingListener instead of mLoadListener.
     */
    private boolean isC2SBidding;
    private ATBiddingListener biddingListener;

    private boolean isTemplate;// 是否模板类型广告
    /**
     * Wrapper built on each successful load and shared with TradPlusAdListener; events that arrive
     * while it is null are dropped.
     */
    private TradPlusNativeAd adaptNativeAd;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Only slot_id is required; a missing app_id is passed to initialize as null.
        if (serverExtra.isEmpty() || !serverExtra.containsKey("slot_id")) {
            loadFailed("", "app_id or placement_id is empty!");
            return;
        }

        final String placementId = (String) serverExtra.get("slot_id");
        final String appId = (String) serverExtra.get("app_id");
        // Assigned before initialize because requestAd reads this field rather than taking the id
        // as a parameter.
        this.placementId = placementId;

        TradPlusInitManager.getInstance().initialize(context, appId, new TradPlusSdk.TradPlusInitListener() {
            @Override
            public void onInitSuccess() {
                requestAd(context);
            }
        });
    }

    @Override
    public void destory() {
        // The guard makes repeated calls, or a call before any load, do nothing.
        if (null != nativeAd) {
            nativeAd.onDestroy();
            nativeAd = null;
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
        return this.placementId;
    }

    private void requestAd(Context context) {
        nativeAd = new TPNative(context, placementId);
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("tap_oaid", TradPlusSdk.getDevOaid(context.getApplicationContext()));
        nativeAd.setCustomParams(localMap);
        nativeAd.setAdListener(new TradPlusAdListener() {

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
                // The ad object is fetched from the TPNative rather than taken from the callback
                // arguments, and a null result is reported as a load failure.
                TPCustomNativeAd tpCustomNativeAd = nativeAd.getNativeAd();

                if (tpCustomNativeAd == null) {
                    loadFailed("", "tp native ad is null");
                    return;
                }

                // 1 表示模板渲染的原生广告
                int nativeAdType = tpBaseAd.getNativeAdType();

                // isTemplate is stored on the adapter and passed to the wrapper, so each load
                // overwrites it.
                isTemplate = nativeAdType == 1;

                if (isC2SBidding) {
                    // In bidding mode with no bidding listener, no wrapper is built and
                    // adaptNativeAd keeps its previous value.
                    if (biddingListener != null) {
                        // ecpmcny must be a numeric string, or parseDouble throws. The price is
                        // scaled by 0.78, so an ecpmcny of "5" bids 3.9.
                        double realPrice = Double.parseDouble(tpAdInfo.ecpmcny) * 0.78;
                        String cacheId = UUID.randomUUID().toString();
                        ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;// 价格单位为人民币
                        ATBiddingResult result = ATBiddingResult.success(realPrice, cacheId, null, currency);

                        // Unlike the interstitial and reward adapters, the bid result here carries
                        // the wrapped ad, so the ad is cached together with the bid.
                        adaptNativeAd = new TradPlusNativeAd(context, tpCustomNativeAd, tpBaseAd, isTemplate);
                        biddingListener.onC2SBiddingResultWithCache(result, adaptNativeAd);
                    }
                } else {
                    if (mLoadListener != null) {
                        adaptNativeAd = new TradPlusNativeAd(context, tpCustomNativeAd, tpBaseAd, isTemplate);
                        mLoadListener.onAdCacheLoaded(adaptNativeAd);
                    }
                }
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                // The integer error code becomes a string by concatenation, and loadFailed adds
                // the "TradPlus " prefix.
                loadFailed(tpAdError.getErrorCode() + "", tpAdError.getErrorMsg());
            }
        });
        nativeAd.loadAd();

    }

    /**
     * Shared failure path: it prefixes the message with "TradPlus " and routes it by isC2SBidding,
     * the same choice onAdLoaded makes.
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
        // The method returns true before the load completes.
        this.isC2SBidding = true;
        this.biddingListener = biddingListener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    /**
     * Relays TradPlus display events to the current adaptNativeAd; as an inner class, it reads
     * that field from the enclosing adapter.
     */
    public class TradPlusAdListener extends NativeAdListener {

        @Override
        public void onAdImpression(TPAdInfo tpAdInfo) {
            if (adaptNativeAd != null) {
                adaptNativeAd.notifyAdImpression();
            }
        }

        @Override
        public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {

        }

        @Override
        public void onAdVideoStart(TPAdInfo tpAdInfo) {
            if (adaptNativeAd != null) {
                adaptNativeAd.notifyAdVideoStart();
            }
        }

        @Override
        public void onAdVideoEnd(TPAdInfo tpAdInfo) {
            if (adaptNativeAd != null) {
                adaptNativeAd.notifyAdVideoEnd();
            }
        }

        @Override
        public void onAdClicked(TPAdInfo tpAdInfo) {
            if (adaptNativeAd != null) {
                adaptNativeAd.notifyAdClicked();
            }
        }

        /**
         * A close from TradPlus is reported to the wrapper as a dislike click.
         */
        @Override
        public void onAdClosed(TPAdInfo tpAdInfo) {
            if (adaptNativeAd != null) {
                adaptNativeAd.notifyAdDislikeClick();
            }
        }
    }
}
