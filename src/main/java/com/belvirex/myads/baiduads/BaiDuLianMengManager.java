/*
 * Builds and starts the ad SDK configuration from a stored app name, app ID and WeChat app ID,
 * then reports the outcome to an AdsInitCallback under the name "BaiDuLianMeng". getInstance keeps
 * one shared manager built from the first call's arguments. getBdAdConfig runs init lazily when no
 * config exists yet. init reads the stored values, so they must be set by the constructor before
 * it runs.
 */
package com.belvirex.myads.baiduads;

import android.app.Application;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.belvirex.myads.callbacklistener.AdsInitCallback;
import com.belvirex.sdk.logger.LogUtils;

public class BaiDuLianMengManager {

    /**
     * These fields are static, so constructing any instance overwrites them for every instance.
     */
    private static Application mApplication;
    private static String mAppName;

    private static String mAppId;
    private static String mWechatAppId;  //微信的AppId
    private AdsInitCallback mCallback;
    private BDAdConfig mBdAdConfig;

    private static BaiDuLianMengManager instance;

    public BaiDuLianMengManager(Application application, String appName, String appId, String wechatAppId,
                                AdsInitCallback callback) {
        mApplication = application;
        mAppName = appName;
        mAppId = appId;
        mWechatAppId = wechatAppId;
        mCallback = callback;
    }

    /**
     * Arguments are used only on the first call. Later calls return the existing manager and
     * ignore their arguments, including a different callback.
     */
    public static BaiDuLianMengManager getInstance(Application application, String appName, String appId, String wechatAppId,
                                                   AdsInitCallback callback) {
        if (instance == null) {
            instance = new BaiDuLianMengManager(application, appName, appId, wechatAppId, callback);
        }
        return instance;
    }

    /**
     * If no config has been built yet, init runs first, so the first call here also starts SDK
     * initialisation.
     */
    public BDAdConfig getBdAdConfig() {
        if (mBdAdConfig == null) {
            LogUtils.d("xsh", "mBdAdConfig is null");
            init();
        }
        return mBdAdConfig;
    }

    /**
     * Each call builds and initialises a new config, replacing the previous one. Success or
     * failure reaches mCallback through the listener only when a callback was supplied.
     */
    public void init() {
        mBdAdConfig = new BDAdConfig.Builder()
                .setAppName(mAppName)
                .setAppsid(mAppId)
                .setDialogParams(
                        new BDDialogParams.Builder()
                                .setDlDialogType(0).setDlDialogAnimStyle(0)
                                .build())
                .setDebug(true)
                .setWXAppid(mWechatAppId)
                // SDK初始化结果回调
                .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                    @Override
                    public void fail() {
                        LogUtils.d("xsh", "baiduliangmeng SDK初始化失败");
                        if (mCallback != null) {
                            mCallback.initBaiduAdsSdkFailed("BaiDuLianMeng");
                        }
                    }

                    @Override
                    public void success() {
                        LogUtils.d("xsh", "baiduliangmeng SDK初始化成功");
                        if (mCallback != null) {
                            mCallback.initBaiduAdsSdkSuccess("BaiDuLianMeng");
                        }
                    }
                })
                .build(mApplication);
        // The outcome is not returned here; it arrives later through the init listener set on the
        // builder.
        mBdAdConfig.init();
        LogUtils.d("xsh", "mBdAdConfig.init()");
        //设置获取权限信息
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
    }


}
