/*
 * Initializes the UBiX SDK through a lazily held singleton, and each adapter calls it before
 * loading ads. initialize builds settings from the custom controller, sets debug logging to match
 * TradPlus, launches the SDK and forwards the outcome to the caller's listener. The static flag
 * short-circuits later calls, but only after a launch that succeeded with a non-empty OAID.
 */
package com.ad.ubix;

import android.content.Context;
import android.text.TextUtils;

import com.tradplus.ads.base.common.TPDataManager;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.AdLoadCallbackListener;
import com.ubix.ssp.open.UBiXAdSetting;
import com.ubix.ssp.open.UBiXInitManger;
import com.ubix.ssp.open.manager.InitManager;

public final class UBiXInitManager {

    private static final String TAG = "UBiXInitManager";
    private UBiXCustomController controller;
    /**
     * Static and volatile so a completed launch is seen from any thread; once true, later calls
     * skip launching and report success immediately.
     */
    private static volatile boolean isInit;

    public static UBiXInitManager getInstance() {
        return UBiXInitManager.Singleton.instance;
    }

    public static class Singleton {
        private final static UBiXInitManager instance = new UBiXInitManager();

        private Singleton() {
        }
    }

    private UBiXInitManager() {

    }

    public void initialize(Context context, String appid, AdLoadCallbackListener callback) {
        // A controller set after the SDK has been marked initialized has no effect; until one is
        // set, a fresh default controller is created on each call.
        initialize(context, appid, controller == null ? new UBiXCustomController() : controller, callback);
    }

    public void setUBiXCustomController(UBiXCustomController controller) {
        this.controller = controller;
    }

    /**
     * Launches the SDK once; initialization is only remembered when an OAID was available.
     *
     * @param context           请传ApplicationContext
     */
    private void initialize(Context context, final String appid, UBiXCustomController customController, final AdLoadCallbackListener callbackListener) {
        if (isInit) {
            if (callbackListener != null) {
                callbackListener.onSuccess();
            }
            return;
        }

        UBiXAdSetting setting = customController.buildSettings(context);
        // Captured before the launch so the callback can decide whether to remember success; with
        // an empty OAID, every later call launches the SDK again.
        final boolean isOaidNull = TextUtils.isEmpty(setting.getPrivacyManager().getOaid());
        InitManager init = UBiXInitManger.getInstance(context.getApplicationContext());
        init.setDebugLog(TPDataManager.getInstance().isDebugMode());
        init.launchSDK(appid, setting, new AdLoadCallbackListener() {
            @Override
            public void onSuccess() {
                if (!isOaidNull) {
                    isInit = true;
                }

                if (callbackListener != null) {
                    callbackListener.onSuccess();
                }
            }

            @Override
            public void onError(AdError adError) {
                if (callbackListener != null) {
                    callbackListener.onError(adError);
                }
            }
        });
    }
}
