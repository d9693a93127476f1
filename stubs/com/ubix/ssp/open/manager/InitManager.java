// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open.manager;

import android.content.Context;

import com.ubix.ssp.open.AdLoadCallbackListener;
import com.ubix.ssp.open.StandIn;
import com.ubix.ssp.open.UBiXAdPrivacyManager;
import com.ubix.ssp.open.UBiXAdSetting;

/** SDK launch: it succeeds at once (answered on the main looper). */
public class InitManager {
    private static InitManager instance;
    private final Context context;
    private boolean debugLog;
    private String appId;
    private boolean launched;
    private UBiXAdPrivacyManager privacyManager;

    private InitManager(Context context) {
        this.context = context;
    }

    public static synchronized InitManager get(Context context) {
        if (instance == null) {
            instance = new InitManager(context != null ? context.getApplicationContext() : null);
        }
        return instance;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public void launchSDK(String appId) {
        this.appId = appId;
        this.launched = true;
    }

    public void launchSDK(String appId, UBiXAdPrivacyManager privacyManager) {
        this.privacyManager = privacyManager;
        launchSDK(appId);
    }

    public void launchSDK(String appId, UBiXAdSetting setting, final AdLoadCallbackListener listener) {
        launchSDK(appId);
        StandIn.post(() -> {
            if (listener != null) listener.onSuccess();
        });
    }

    public boolean isLaunched() {
        return launched;
    }
}
