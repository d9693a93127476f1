// Stand-in for the Qumeng ad SDK (com.qumeng.advlib, vendor AAR, not served): the network is not rebuilt; init succeeds, every request answers "no fill" on the main looper.
package com.qumeng.advlib.api;

import android.os.Handler;
import android.os.Looper;

import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.QMConfig;

/** SDK entry: init is kept; every request answers onAdFailed (no fill) on the main looper. */
public final class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();
    private static final String NO_FILL = "no fill";
    private final Handler main = new Handler(Looper.getMainLooper());
    private QMConfig config;

    private AiClkAdManager() {
    }

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public void init(QMConfig config) {
        this.config = config;
    }

    /** A request sender, or null before init. */
    public IMultiAdRequest createAdRequest() {
        if (config == null) {
            return null;
        }
        return param -> main.post(() -> {
            AdRequestParam.ADLoadListener l = param != null ? param.getAdLoadListener() : null;
            if (l != null) l.onAdFailed(NO_FILL + " (slot " + param.getAdslotID() + ")");
        });
    }
}
