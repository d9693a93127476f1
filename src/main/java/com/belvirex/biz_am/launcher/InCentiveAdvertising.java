/*
 * Wraps one rewarded-video ad for an activity. The constructor picks a placement by package name
 * and starts loading at once. The listener, attached on the first load, reports fill, impression
 * and click events and forwards reward and close events to the caller's OnClickListener.
 * getATShowConfig builds the per-show configuration: it serializes user id, caller user data,
 * agent code and a timestamp to JSON, and keeps that timestamp in currentTimeMillis for onReward.
 * setScenarioId changes the scenario only for two known packages, so it has to run before
 * getATShowConfig for a show to use it.
 */
package com.belvirex.biz_am.launcher;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.gson.Gson;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.biz_am.util.AdClsReportHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.dialog.AdvertisementLoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpVerificationCodeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *
 *  激励视频广告
 */
public class InCentiveAdvertising {
    private String TAG = "InCentiveAdvertising";


    /**
     * Default placement. The constructor replaces it for two packages before loadAd builds the ad
     * object with it, and every report call also sends it.
     */
    private String placementId = "b67d9617ce4052";
    /**
     * Scenario written into each show config; setScenarioId overwrites it.
     */
    private String scenarioId ="f67d9619fdfe00";
    /**
     * Flow id passed to each AdClsReportHelper.report call; nothing in this class assigns it
     * again.
     */
    private String flowId = "";
    /**
     * 激励视频广告页面类
     */
    public ATRewardVideoAd mRewardVideoAd;
    public AdvertisementLoadingDialog mAdvertisementLoadingDialog;

    private Activity mActivity;
    private Context context;
    private OnClickListener mOnClickListener;
    private String mUserdata;
    private String agentCode;
    /**
     * The activity's package name picks the placement, while context is what the ad object is
     * built with. Loading starts before the constructor returns, so the placement has to be
     * settled before loadAd runs.
     */
    public InCentiveAdvertising(@NonNull Activity mActivity, Context context, String userdata,String agentCode, OnClickListener listener) {
        this.mActivity = mActivity;
        this.context = context;
        this.mOnClickListener = listener;
        this.mUserdata = userdata;
        this.agentCode = agentCode;
        if (BasicConstants.PKG_NAME_FINGERTIP.equals(mActivity.getPackageName())) {
            this.placementId = HttpVerificationCodeUtil.getplacementId();
            Log.e(TAG,"placementId:"+placementId);
        }else if(PlatformConstant.PKG_NAME_MAO_YAN.equals(this.mActivity.getPackageName())){
            this.placementId = "b686345dd7b94f";
        }
        loadAd();
    }

    /**
     * Millisecond timestamp taken when a show config is built; onReward passes it as the start
     * location and the reward time as the end location.
     */
    public long currentTimeMillis ;
    /**
     * 构建展示配置（场景及自定义参数）
     */
    private ATShowConfig getATShowConfig() {
        String myUserId = AccountManager.getUserId();
        String showUserId = mUserdata;
        Log.e(TAG, "userid:" + myUserId + "  userdata:" + showUserId);

         // Stored in the field as well as sent, so the reward callback can pair it with the reward
         // time. For example, a config built at 1000000 ms and a reward at 1030000 ms give
         // startLocation "1000000" and endLocation "1030000".
         currentTimeMillis = System.currentTimeMillis();

        String currentTimeMillis1 = String.valueOf(currentTimeMillis);
        Log.e(TAG, "当前时间戳（毫秒级）: " + currentTimeMillis + "  currentTimeMillis1:" + currentTimeMillis1);

        // The map mixes a Long with String values, so Gson writes location as a JSON number and
        // the other entries as strings.
        Map<String, Object> mapExtra = new HashMap<>();
        mapExtra.put("location", currentTimeMillis);
        mapExtra.put("user_id", myUserId);
        mapExtra.put("user_custom_data", showUserId);

        // ad_uid carries the same caller user data as user_custom_data, under a second key.
        mapExtra.put("ad_uid", mUserdata);
        mapExtra.put("ad_agentcode", agentCode);

        Gson gson = new Gson();
        String showCustomExt = gson.toJson(mapExtra);
        Log.e(TAG, "showCustomExt:" + showCustomExt);
        ATShowConfig.Builder builder = new ATShowConfig.Builder();
        builder.scenarioId(scenarioId);
        builder.showCustomExt(showCustomExt);
        return builder.build();

    }

    /**
     * Creates the ad and attaches the listener only on the first call, then requests a load on
     * every call. Because the listener reloads at each play start, the next ad is fetched while
     * the current one plays.
     */
    private void loadAd() {
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(context, placementId);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    // A failed load is only logged; the caller's listener is not told.
                    Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    Log.e(TAG, "onRewardedVideoAdPlayStart:" + atAdInfo.toString() +
                            "  getShowId:" + atAdInfo.getShowId() +
                            "  getLocalExtra:" + atAdInfo.getLocalExtra().get("user_custom_data") +
                            " USER_ID:" + atAdInfo.getLocalExtra().get("user_id") +
                            "  location:" + atAdInfo.getLocalExtra().get("location")
                    );

                    Log.e(TAG, "getShowCustomExt:" + atAdInfo.getShowCustomExt());

                    // Fill and impression are both reported when play starts: fill without ad
                    // info, impression with it. Both use event type "3" and source "cloud_replay".
                    LogUtils.i(TAG, "填充");
                    AdClsReportHelper.report(flowId, "3", "taku_fill", "cloud_replay", placementId, null);

                    LogUtils.i(TAG, "曝光");
                    AdClsReportHelper.report(flowId, "3", "taku_impression", "cloud_replay", placementId, atAdInfo);
                    // 预加载下一个视频，为下次观看做准备
                    mRewardVideoAd.load();
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                    Log.e(TAG, "onRewardedVideoAdPlayEnd");

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    Log.e(TAG, "onRewardedVideoAdClosed");
                    // With no listener, the close is only logged.
                    if (mOnClickListener != null) {
                        mOnClickListener.onRewardedVideoAdClosed();
                    }

                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    LogUtils.i(TAG, "点击");
                    // Clicks are reported with the ad info, under the same type and source as the
                    // play-start reports.
                    AdClsReportHelper.report(flowId, "3", "taku_click", "cloud_replay", placementId, atAdInfo);

                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    Log.e(TAG, "onReward:" + atAdInfo.toString());
                    if (mOnClickListener != null) {
                        // The start is the value saved by the latest getATShowConfig call and the
                        // end is the time the reward fires; both are passed as decimal strings.
                        String startLocation = String.valueOf(currentTimeMillis);
                        String  endLocation = String.valueOf(System.currentTimeMillis());

                        mOnClickListener.onReward(atAdInfo,startLocation,endLocation);
                    }

                }
            });

        }
        // These lookups only feed the log line below.
        String myUserId = AccountManager.getUserId();
        String showUserId = mUserdata;
        Log.e(TAG, "userid:" + myUserId + "  userdata:" + showUserId);

        // Runs only after the listener is attached, so no load callback can arrive without it.
        mRewardVideoAd.load();
    }


    /**
     * Maps ids 1 to 4 to a scenario for each of the two known packages. Any other id or package
     * leaves the current scenario unchanged, and only show configs built afterwards pick up a
     * change.
     */
    public void setScenarioId(int  taiKuPlatformId){

        if (BasicConstants.PKG_NAME_FINGERTIP.equals(mActivity.getPackageName())){
            if (taiKuPlatformId == 1){
                this.scenarioId ="f67d9619fdfe00";
            }else if (taiKuPlatformId == 2){
                this.scenarioId ="f67d961bd5f8d1";
            }else if (taiKuPlatformId == 3){
                this.scenarioId ="f67d961d20b574";
            }else if (taiKuPlatformId == 4){
                this.scenarioId ="f67d961e852966";
            }
        }else if(PlatformConstant.PKG_NAME_MAO_YAN.equals(mActivity.getPackageName())){
            if (taiKuPlatformId == 1){
                this.scenarioId ="f68637ca2b4c05";
            }else if (taiKuPlatformId == 2){
                this.scenarioId ="f68637d24ce6c6";
            }else if (taiKuPlatformId == 3){
                this.scenarioId ="f68637d30f08b2";
            }else if (taiKuPlatformId == 4){
                this.scenarioId ="f68637d3e83b4b";
            }
        }
    }

    /**
     * Caller callbacks: onReward gets the ad info plus start and end timestamps as strings, and
     * onRewardedVideoAdClosed runs after the ad is closed.
     */
    public interface OnClickListener {
        // 达到触发条件
        void onReward(ATAdInfo atAdInfo, String startLocation, String endLocation);
        void onRewardedVideoAdClosed();
    }

}
