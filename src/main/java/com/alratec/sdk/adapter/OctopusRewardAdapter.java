/*
 * Connects an Octopus reward video ad to TradPlus's reward adapter contract. loadCustomAd reads
 * slot_id and app_id from tpParams, initializes through OctopusInitManager, and calls requestAd
 * once initialization succeeds. The ad's listener sends load results either to onC2STokenListener
 * in bidding mode or to mLoadAdapterListener, and passes show, click, close and reward events to
 * mShowListener. getC2SBidding switches on bidding mode and runs the same load. After a price is
 * reported, isBiddingLoaded lets the next load call hand over the ad already fetched.
 */
package com.alratec.sdk.adapter;

import android.app.Activity;
import android.content.Context;

import com.alratec.ad.RewardItem;
import com.alratec.ad.RewardVideoAd;
import com.alratec.ad.RewardVideoAdListener;
import com.alratec.sdk.OctopusInitManager;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public final class OctopusRewardAdapter extends TPRewardAdapter {
    private static final String TAG = "OctopusRewardAdapter";

    /**
     * Created by requestAd and read by isReady, showAd and clean. In bidding mode it is kept
     * between the price report and the later load call that delivers it.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Set to true only by getC2SBidding. It decides which listener receives load results in
     * loadFailed and in onRewardVideoAdLoaded.
     */
    private boolean isC2SBidding;
    /**
     * Becomes true only when a bidding load reports a positive price. After that, requestAd
     * returns the stored ad instead of loading a new one.
     */
    private boolean isBiddingLoaded;
    private TPBaseAdapter.OnC2STokenListener onC2STokenListener;

    @Override
    public String getNetworkName() {
        return "octopus";
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams) {
        // Loading only goes ahead when something can take the result: a load listener for a normal
        // load, or bidding mode where onC2STokenListener does. Otherwise the call does nothing.
        if (mLoadAdapterListener != null || isC2SBidding) {
            // Only slot_id is checked. If app_id is absent, Map.get returns null and that null is
            // passed to initialize.
            if (!tpParams.isEmpty() && tpParams.containsKey("slot_id")) {
                String placementId = tpParams.get("slot_id");
                String appId = tpParams.get("app_id");
                // requestAd runs only from onSuccess, so the ad is never requested before the SDK
                // initialization reports success.
                OctopusInitManager.getInstance().initialize(context, appId, new OctopusInitManager.AdLoadCallbackListener() {
                    @Override
                    public void onSuccess() {
                        requestAd(context, placementId);
                    }
                });

            } else {
                loadFailed("", "UBiX Network or Custom Event adapter was configured incorrectly.");
            }
        }
    }


    private void requestAd(Context context,String placementId){

        // This is the second step of a bidding round. The ad was loaded and priced during
        // getC2SBidding, so the later loadCustomAd call lands here and reports that same ad as
        // loaded without a new request.
        if (isC2SBidding && isBiddingLoaded){
            if (mLoadAdapterListener != null) {
                setNetworkObjectAd(rewardVideoAd);
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
            return;
        }

        rewardVideoAd = new RewardVideoAd(context, placementId,
                new RewardVideoAdListener() {
                    @Override
                    public void onRewardVideoAdShown() {
                        if (mShowListener != null) {
                            mShowListener.onAdShown();
                            mShowListener.onAdVideoStart();
                        }
                    }

                    @Override
                    public void onRewardVideoAdClicked() {
                        if (mShowListener != null) {
                            mShowListener.onAdVideoClicked();
                        }
                    }

                    @Override
                    public void onRewardVideoAdClosed() {
                        if (mShowListener != null) {
                            mShowListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onRewardVideoAdFailedToLoad(int code) {
                        // The integer code becomes the error code string, so code 3 is passed on
                        // as "3".
                        loadFailed(""+code, "reward video load failed");
                    }

                    @Override
                    public void onRewardVideoAdLoaded() {

                        if (isC2SBidding){
                            if (onC2STokenListener != null) {
                                // A price of zero or less counts as a failed bid. A positive price
                                // is divided by 100.0, so 250 is reported as 2.5 under "ecpm".
                                long ecpm = rewardVideoAd.getPrice();
                                if (ecpm <= 0) {
                                    onC2STokenListener.onC2SBiddingFailed("", "ecpmLevel is Empty");
                                } else {
                                    isBiddingLoaded = true;
                                    Map<String, Object> result = new HashMap<>();
                                    result.put("ecpm", ecpm / 100.0);
                                    onC2STokenListener.onC2SBiddingResult(result);
                                }
                            }
                        }else {
                            // In a normal load, the ad object is registered with TradPlus before
                            // the loaded callback fires.
                            if (mLoadAdapterListener != null) {
                                setNetworkObjectAd(rewardVideoAd);
                                mLoadAdapterListener.loadAdapterLoaded(null);
                            }
                        }
                    }

                    @Override
                    public void onRewardVideoCached(boolean isSuccess) {

                    }

                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        if (mShowListener != null) {
                            mShowListener.onReward();
                        }
                    }
                });
        // 设置是否在原生浏览器打开广告
        rewardVideoAd.openAdInNativeBrowser(true);
        rewardVideoAd.loadAd();
    }

    /**
     * Handles both configuration errors and network load failures, sending each to the listener
     * that matches the current mode.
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
        // The ad exists only if requestAd got as far as creating it.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }

    @Override
    public boolean isReady() {
        // Ready requires both an ad created by requestAd and the network's own isValid check.
        return rewardVideoAd != null && rewardVideoAd.isValid();
    }

    @Override
    public void showAd() {
        // Show errors go to onAdVideoError, not to the load listener.
        if (rewardVideoAd == null) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Didn't find valid adv.Show Failed"));
            }
            return;
        }
        // Showing uses the current Activity held by GlobalTradPlus, not the Context given at load
        // time.
        Activity act = GlobalTradPlus.getInstance().getActivity();
        if (act == null) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Context is not Acvitiy context"));
            }
            return;
        }
        rewardVideoAd.show(act);
    }

    @Override
    public String getNetworkVersion() {
        return "1.0.0";
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> localParams, Map<String, String> tpParams, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        // The listener and flag must be set before loadCustomAd runs, because its guard and every
        // result path read them.
        this.onC2STokenListener = onC2STokenListener;
        isC2SBidding =true;
        loadCustomAd(context,localParams,tpParams);
    }
}
