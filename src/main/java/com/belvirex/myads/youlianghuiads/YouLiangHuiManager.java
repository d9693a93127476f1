/*
 * Initialises the ad SDK with the app ID without starting it, then starts it and reports the
 * result to an AdsInitCallback under the name "GuangDianTong". getInstance keeps one shared
 * manager built from the first call's arguments.
 */
package com.belvirex.myads.youlianghuiads;

import android.app.Application;

import com.belvirex.myads.callbacklistener.AdsInitCallback;
import com.belvirex.sdk.logger.LogUtils;
import com.qq.e.comm.managers.GDTAdSdk;

public class YouLiangHuiManager {

    /**
     * These fields are static, so constructing any instance overwrites them for every instance.
     */
    private static Application mApplication;
    private static String mAppId;
    private AdsInitCallback mCallback;

    private static YouLiangHuiManager instance;

    public YouLiangHuiManager(Application application, String appId, AdsInitCallback callback) {
        mApplication = application;
        mAppId = appId;
        mCallback = callback;
    }

    public static YouLiangHuiManager getInstance(Application application, String appId, AdsInitCallback callback) {
        if (instance == null) {
            instance = new YouLiangHuiManager(application, appId, callback);
        }
        return instance;
    }

    public void init() {
        GDTAdSdk.initWithoutStart(mApplication, mAppId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            // The exception is neither logged nor passed on; the caller receives only the SDK
            // name.
            @Override
            public void onStartFailed(Exception e) {
                LogUtils.d("xsh", "GDTAdSdk init failed");
                mCallback.initBaiduAdsSdkFailed("GuangDianTong");
            }
            @Override
            public void onStartSuccess() {
                LogUtils.d("xsh", "GDTAdSdk init Success");
                // 启动成功，可以开始请求广告
                mCallback.initBaiduAdsSdkSuccess("GuangDianTong");
            }
        });
    }

}
