package com.ad.tradplus;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tradplus.ads.open.TradPlusSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the TradPlus SDK once for all TradPlus adapters. Callers arriving while the start is running wait for it;
 * once started, every later caller is answered at once.
 */
public final class TradPlusInitManager {

    private static final String TAG = "TradPlusInitManager";

    private TradPlusCustomController controller;
    private final List<TradPlusSdk.TradPlusInitListener> waiting = new ArrayList<>();
    private boolean starting;

    public static TradPlusInitManager getInstance() {
        return Singleton.instance;
    }

    private static class Singleton {
        private static final TradPlusInitManager instance = new TradPlusInitManager();
    }

    private TradPlusInitManager() {
    }

    public void setTradPlusCustomController(TradPlusCustomController controller) {
        this.controller = controller;
    }

    public void initialize(Context context, String appId, TradPlusSdk.TradPlusInitListener listener) {
        if (TradPlusSdk.getIsInit()) {
            if (listener != null) {
                listener.onInitSuccess();
            }
            return;
        }
        synchronized (this) {
            if (listener != null) {
                waiting.add(listener);
            }
            if (starting) {
                return;
            }
            starting = true;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TradPlusCustomController c = controller != null ? controller : new TradPlusCustomController();
        String oaid = c.getOAID(app);
        Log.d(TAG, "initialize appId=" + appId + " oaid=" + (TextUtils.isEmpty(oaid) ? "none" : "set"));
        TradPlusSdk.setTradPlusInitListener(() -> {
            List<TradPlusSdk.TradPlusInitListener> ready;
            synchronized (TradPlusInitManager.this) {
                starting = false;
                ready = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (TradPlusSdk.TradPlusInitListener l : ready) {
                l.onInitSuccess();
            }
        });
        TradPlusSdk.initSdk(app, appId);
    }
}
