/*
 * Starts the SDK exposed through SDMSDK. init stores the application, app id and callback, copies
 * optional device values from the config's extra parameters when their types match, then calls
 * initTakuSdk. initTakuSdk builds an SDMInitConfig, calls init and then start on the SDK
 * singleton, and reports success or failure to the callback as "TakuADX", the same string
 * getPlatformType returns.
 */
package com.belvirex.ads.adapter.impl;

import android.app.Application;

import com.belvirex.ads.adapter.AdsPlatformConfig;
import com.belvirex.ads.adapter.IAdsPlatformManager;
import com.belvirex.ads.listener.AdsInitCallback;
import com.belvirex.ads.utils.MyAdsLogUtil;
import com.smartdigimkt.sdk.api.SDMInitConfig;
import com.smartdigimkt.sdk.api.SDMSDK;

import java.util.ArrayList;
import java.util.List;

public class TakuPlatformManagerAdapter implements IAdsPlatformManager {

    private final static String TAG = "TakuPlatformManagerAdapter";

    private Application mApplication;
    private AdsInitCallback mCallback;
    private String mAppId;

    private double mLongitude = 0;
    private double mLatitude = 0;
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
        // The coordinates change only when both extras are Double; otherwise both keep their 0
        // defaults.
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
        // Only the List type is tested, so the stored list is the caller's own object and its
        // elements are not checked.
        if (appListObj instanceof List) {
            mAppList = (List<String>) appListObj;
        }

        initTakuSdk();
    }

    @Override
    public String getPlatformType() {
        return "TakuADX";
    }

    private void initTakuSdk() {
        try {
            SDMInitConfig config = new SDMInitConfig.Builder(mAppId, "YOUR_TAKU_APP_KEY").build();
            // init must come before start on the same singleton. start then delivers its outcome
            // through the InitCallBack below rather than by a return value.
            SDMSDK.getInstance().init(mApplication, config);
            SDMSDK.getInstance().start(new SDMSDK.InitCallBack() {
                @Override
                public void success() {
                    // Reports under the same name getPlatformType returns, so callers can match
                    // the result to this adapter.
                    mCallback.initAdSdkSuccess("TakuADX");
                }

                @Override
                public void fail(String msg) {
                    MyAdsLogUtil.d(TAG, "[关键节点]TAKU SDK初始化失败: " + msg);
                    mCallback.initAdSdkFailed("TakuADX");
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown directly by the builder, init or start land here. Failures
            // the SDK reports through fail arrive in the callback above instead.
            MyAdsLogUtil.d(TAG, "[关键节点]TAKU SDK初始化失败: " + e);
            if (null != mCallback) {
                mCallback.initAdSdkFailed("TakuADX");
            }
        }
    }

}
