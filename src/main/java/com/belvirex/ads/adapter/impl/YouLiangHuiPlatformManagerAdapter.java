/*
 * Initializes the GDT ad SDK in two steps, initWithoutStart with the application and app id and
 * then start. It passes the start outcome to the stored callback as "GuangDianTong", the same
 * string getPlatformType returns. init reads no extra parameters from the config.
 */
package com.belvirex.ads.adapter.impl;

import android.app.Application;

import com.belvirex.ads.adapter.AdsPlatformConfig;
import com.belvirex.ads.adapter.IAdsPlatformManager;
import com.belvirex.ads.listener.AdsInitCallback;
import com.belvirex.ads.utils.MyAdsLogUtil;
import com.qq.e.comm.managers.GDTAdSdk;

public class YouLiangHuiPlatformManagerAdapter implements IAdsPlatformManager {

    private final static String TAG = "YouLiangHuiPlatformManagerAdapter";
    private Application mApplication;
    private AdsInitCallback mCallback;

    private String mAppId;

    @Override
    public void init(AdsPlatformConfig config, AdsInitCallback callback) {
        mApplication = config.getApplication();
        mAppId = config.getAppId();
        // Both listener methods call mCallback without a null check, so init needs a non-null
        // callback.
        mCallback = callback;
        initYouLiangHuiSdk();
    }

    /**
     * Both SDK calls use fields set by init, so this must run after them. The result arrives only
     * through the OnStartListener.
     */
    private void initYouLiangHuiSdk() {
        /**
         * 先用 Application ID 初始化 GDT SDK，暂不启动
         */
        GDTAdSdk.initWithoutStart(mApplication, mAppId);

        /**
         * 启动 GDT SDK，初始化结果通过回调通知
         */
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                MyAdsLogUtil.d(TAG, "GDTAdSdk init Success");
                mCallback.initAdSdkSuccess("GuangDianTong");
            }

            @Override
            public void onStartFailed(Exception e) {
                MyAdsLogUtil.d(TAG, "GDTAdSdk init failed");
                mCallback.initAdSdkFailed("GuangDianTong");
            }
        });
    }

    @Override
    public String getPlatformType() {
        return "GuangDianTong";
    }

}
