/*
 * Launches the SDK behind UBiXInitManger. init stores the application, app id and callback, copies
 * device values from the config's extra parameters when their types match, then calls initUbixSdk.
 * initUbixSdk turns consent switches from the shared MyAdConfig into a UBiXAdPrivacyManager and
 * hands it the stored device values. It then launches the SDK with the app id and reports the
 * result to the callback as "Ubix".
 */
package com.belvirex.ads.adapter.impl;

import android.app.Application;

import com.belvirex.ads.MyAdConfig;
import com.belvirex.ads.adapter.AdsPlatformConfig;
import com.belvirex.ads.adapter.IAdsPlatformManager;
import com.belvirex.ads.listener.AdsInitCallback;
import com.belvirex.ads.utils.MyAdsLogUtil;
import com.ubix.ssp.open.UBiXAdPrivacyManager;
import com.ubix.ssp.open.UBiXInitManger;

import java.util.ArrayList;
import java.util.List;

public class UbixPlatformManagerAdapter implements IAdsPlatformManager {

    private final static String TAG = "UbixPlatformManagerAdapter";

    private Application mApplication;
    private AdsInitCallback mCallback;
    private String mAppId;

    /**
     * Passed to setLocation as they are, so a config without two Double coordinates yields (0, 0).
     */
    private double mLongitude = 0;
    private double mLatitude = 0;
    /**
     * The device strings default to empty and are forwarded to the privacy builder even when none
     * were supplied.
     */
    private String mImei = "";
    private String mOaid = "";
    private String mAndroidId = "";
    private String mMac = "";
    private List<String> mAppList = new ArrayList<>();

    @Override
    public void init(AdsPlatformConfig config, AdsInitCallback callback) {
        mApplication = config.getApplication();
        mAppId = config.getAppId();
        mCallback = callback;

        Object longitudeObj = config.getExtraParam("longitude");
        Object latitudeObj = config.getExtraParam("latitude");
        if (longitudeObj instanceof Double && latitudeObj instanceof Double) {
            mLongitude = (double) longitudeObj;
            mLatitude = (double) latitudeObj;
        }

        Object imeiObj = config.getExtraParam("imei");
        if (imeiObj instanceof String) {
            mImei = (String) imeiObj;
        }

        Object oaidObj = config.getExtraParam("oaid");
        if (oaidObj instanceof String) {
            mOaid = (String) oaidObj;
        }

        Object androidIdObj = config.getExtraParam("androidId");
        if (androidIdObj instanceof String) {
            mAndroidId = (String) androidIdObj;
        }

        Object macObj = config.getExtraParam("mac");
        if (macObj instanceof String) {
            mMac = (String) macObj;
        }

        Object appListObj = config.getExtraParam("appList");
        if (appListObj instanceof List) {
            mAppList = (List<String>) appListObj;
        }

        // Called after all fields are assigned because the privacy builder reads each of them.
        initUbixSdk();
    }

    @Override
    public String getPlatformType() {
        return "Ubix";
    }

    private void initUbixSdk() {
        try {
            // The SDK's personalized state is the inverse of this flag: allowing personalized
            // recommendation sends 0, and disallowing it sends 1.
            boolean personalizedState = MyAdConfig.Companion.getInstance().isAllowPersonalizedRecommendation();
            int personalizedStateValue;
            if (personalizedState) {
                personalizedStateValue = 0;
            } else {
                personalizedStateValue = 1;
            }
            // Two consent flags drive most switches. The WiFi flag gates both WiFi state and MAC
            // address, and the personalized flag gates OAID, phone state, app list and Android ID.
            // External write is always enabled, and location follows its own flag.
            UBiXAdPrivacyManager manager = new UBiXAdPrivacyManager.Builder()
                    .setCanUseLocation(MyAdConfig.Companion.getInstance().isAllowLocationInfo())//是否可以采集地理位置信息
                    .setCanUseWifiState(MyAdConfig.Companion.getInstance().isAllowWifiInfo())//是否可以获取wifi信息
                    .setCanUseWriteExternal(true)//是否可以使用外部存储写权限
                    .setCanUseMacAddress(MyAdConfig.Companion.getInstance().isAllowWifiInfo())//是否可以获得mac信息
                    .setCanUseOaid(MyAdConfig.Companion.getInstance().isAllowPersonalizedRecommendation())//是否可以获取OAID
                    .setCanUsePhoneState(MyAdConfig.Companion.getInstance().isAllowPersonalizedRecommendation())//是否可以获取设备信息
                    .setCanGetAppList(MyAdConfig.Companion.getInstance().isAllowPersonalizedRecommendation())//是否可以获取应用列表信息
                    .setCanUseAndroidId(MyAdConfig.Companion.getInstance().isAllowPersonalizedRecommendation())
                    .setLocation(mLongitude, mLatitude)
                    .setAppList(mAppList)//设置应用列表
                    .setDevImei(mImei)//设置imei
                    .setDevOaid(mOaid)
                    .setAndroidId(mAndroidId) //设置AndroidId
                    .setMacAddress(mMac)//设置macaddr
                    .setPersonalizedState(personalizedStateValue)
                    .setProgrammaticRecommendState(true)//是否可用于程序化广告推荐
                    .build();
            // The app id and the privacy manager are passed at launch.
            UBiXInitManger.getInstance(mApplication).launchSDK(mAppId, manager);
            // Success is logged and reported as soon as launchSDK returns without throwing; no
            // later completion is waited for.
            MyAdsLogUtil.d(TAG, "ubix SDK初始化成功");

            if (null != mCallback) {
                mCallback.initAdSdkSuccess(getPlatformType());
            }
        } catch (Exception e) {
            // Only the message is logged, and it can be null for some exceptions. The callback is
            // still told of the failure when present.
            MyAdsLogUtil.d(TAG, "ubix SDK初始化失败: " + e.getMessage());
            if (null != mCallback) {
                mCallback.initAdSdkFailed(getPlatformType());
            }
        }
    }
}
