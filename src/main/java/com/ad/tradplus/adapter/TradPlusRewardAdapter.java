/*
 * Wraps a TradPlus rewarded video as a custom rewarded-video ad for the AnyThink mediation layer.
 * A load reads slot_id and app_id from serverExtra, waits for TradPlusInitManager's init success,
 * then builds a TPReward whose listener forwards the load outcome and playback events. Load
 * results go either to the bidding listener with a price or to mLoadListener, chosen by
 * isC2SBidding, while playback and reward events go to mImpressionListener. isAdReady and show
 * depend on the TPReward existing, and destory releases it.
 */
package com.ad.tradplus.adapter;

import android.app.Activity;
import android.content.Context;

import com.ad.tradplus.TradPlusInitManager;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TradPlusRewardAdapter extends CustomRewardVideoAdapter {

    private static final String TAG = "TradPlusRewardAdapter";

    /**
     * Slot id from the last load, reported by getNetworkPlacementId; it is null before any load.
     */
    private String placementId;
    /**
     * Created only after SDK init succeeds, and null before then and after destory.
     */
    private TPReward reward;

    /**
     * Set only by startBiddingRequest and never cleared, so every later load on this instance
     * reports through biddingListener.
     */
    private boolean isC2SBidding;
    private ATBiddingListener biddingListener;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Only slot_id is required; a missing app_id is passed to initialize as null.
        if (serverExtra.isEmpty() || !serverExtra.containsKey("slot_id")) {
            loadFailed("", "app_id or placement_id is empty!");
            return;
        }

        final String placementId = (String) serverExtra.get("slot_id");
        final String appId = (String) serverExtra.get("app_id");
        this.placementId = placementId;

        // The ad is requested only from onInitSuccess, so reward stays null until the manager
        // reports success.
        TradPlusInitManager.getInstance().initialize(context, appId, new TradPlusSdk.TradPlusInitListener() {
            @Override
            public void onInitSuccess() {
                requestAd(context, placementId);
            }
        });
    }

    @Override
    public void destory() {
        // The guard makes repeated calls, or a call before any load, do nothing; afterwards
        // isAdReady returns false.
        if (null != reward) {
            reward.onDestroy();
            reward = null;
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

    @Override
    public boolean isAdReady() {
        if (reward != null) {
            return reward.isReady();
        }
        return false;
    }

    @Override
    public void show(Activity activity) {
        // When no ad is loaded and ready, showing is skipped without any callback to the caller.
        if (reward != null && reward.isReady()) {
            reward.showAd(activity, null);
        }
    }

    private void requestAd(Context context, String placementId) {
        reward = new TPReward(context, placementId);
        Map<String, Object> localMap = new HashMap<>();
        // The device OAID from TradPlusSdk is sent as a custom request parameter under the key
        // tap_oaid.
        localMap.put("tap_oaid", TradPlusSdk.getDevOaid(context.getApplicationContext()));
        reward.setCustomParams(localMap);

        reward.setAdListener(new RewardAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                // In bidding mode the load becomes a bid result with no cached ad object; if
                // biddingListener is null, the result is not reported.
                if (isC2SBidding) {
                    if (biddingListener != null) {
                        // ecpmcny must be a numeric string, or parseDouble throws. The price is
                        // scaled by 0.78, so an ecpmcny of "20" bids 15.6.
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

            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onAdVideoStart(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onAdVideoEnd(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                }
            }

            @Override
            public void onAdReward(TPAdInfo tpAdInfo) {
                // The reward is forwarded as a bare onReward call; no TPAdInfo details are passed
                // on.
                if (mImpressionListener != null) {
                    mImpressionListener.onReward();
                }
            }

            @Override
            public void onAdFailed(TPAdError tpAdError) {
                // The integer error code becomes a string by concatenation, and loadFailed adds
                // the "TradPlus " prefix.
                loadFailed(tpAdError.getErrorCode() + "", tpAdError.getErrorMsg());
            }

            @Override
            public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                // Playback errors go to the impression listener rather than through loadFailed,
                // because the load has already succeeded.
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayFailed(tpAdError.getErrorCode() + "", tpAdError.getErrorMsg());
                }
            }
        });

        reward.loadAd();
    }

    /**
     * Shared failure path: it prefixes the message with "TradPlus " and routes it by isC2SBidding.
     * For example, msg "timeout" becomes "TradPlus timeout".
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
        // The method returns true at once, and the outcome arrives later through biddingListener.
        this.isC2SBidding = true;
        this.biddingListener = biddingListener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

}
