/*
 * Initialises and starts the ad SDK with the stored app ID and name, forwarding the start result
 * to an AdsInitCallback under the name "KuaiShou". getInstance keeps one shared manager built from
 * the first call's arguments. init hands the SDK a config carrying two callbacks and then calls
 * start. Only the start callback reports success to the caller, while a failure from either
 * callback is reported.
 */
package com.belvirex.myads.kuaishouads;

import android.app.Application;

import com.belvirex.myads.callbacklistener.AdsInitCallback;
import com.belvirex.sdk.logger.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

public class KaishouManager {

    private static final String TAG = "xsh";
    /**
     * These fields are static, so constructing any instance overwrites them for every instance.
     */
    private static Application mApplication;
    private static String mAppId;
    private static String mAppName;
    private AdsInitCallback mCallback;

    private static KaishouManager instance;


    public KaishouManager(Application application, String appId, String appName, AdsInitCallback callback) {
        mApplication = application;
        mAppId = appId;
        mAppName = appName;
        mCallback = callback;
    }


    /**
     * Only the first call's arguments are kept; later calls return the existing manager unchanged.
     */
    public static KaishouManager getInstance(Application application, String appId, String appName, AdsInitCallback callback) {
        if (instance == null) {
            instance = new KaishouManager(application, appId, appName, callback);
        }
        return instance;
    }

    public void init() {
        // This is captured before init so that the start-success log shows the milliseconds from
        // init to a successful start.
        final long startTime = System.currentTimeMillis();
        KsAdSDK.init(mApplication , new SdkConfig.Builder()
                .appId(mAppId)
                .appName(mAppName)
                .showNotification(true)
                .debug(false)
                .setInitCallback(new KsInitCallback() {
                    // An init failure is reported to the caller as a failure, just like a start
                    // failure.
                    @Override
                    public void onFail(int code, String msg) {
                        LogUtils.d(TAG, "kaishou init fail code:" + code + "--msg:" + msg);
                        mCallback.initBaiduAdsSdkFailed("KuaiShou");
                    }

                    // Init success is only logged. The caller hears of success only once the start
                    // callback succeeds.
                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "kaishou init success time: ");
                    }
                } )
                .setStartCallback(new KsInitCallback() {
                    @Override
                    public void onFail(int i, String msg) {
                        LogUtils.d(TAG, "kaishou start SDK启动失败 msg: " + msg);
                        mCallback.initBaiduAdsSdkFailed("KuaiShou");
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, " kaishou start SDK启动成功" + (System.currentTimeMillis() - startTime));
                        mCallback.initBaiduAdsSdkSuccess("KuaiShou");
                    }
                })
                .build());
        // 启动SDK，结果通过 setStartCallback 回调
        KsAdSDK.start();
    }

}
