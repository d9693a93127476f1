/*
 * Initializes the Octopus SDK at most once per process through a lazily created singleton. Callers
 * pass a listener that is told of success right after the first init, or at once if init already
 * ran. An optional custom controller set beforehand replaces the default OctopusController.
 */
package com.alratec.sdk;

import android.content.Context;

import com.alratec.ad.Octopus;

public final class OctopusInitManager {

    private static final String TAG = "OctopusInitManager";

    private OctopusController controller;
    /**
     * Static, so the first initialize call marks init as done for the whole process; later calls,
     * even with another app ID or controller, skip Octopus.init.
     */
    private static volatile boolean isInit;

    /**
     * Holder class: the instance is built only when getInstance first touches it, relying on JVM
     * class initialization for one-time creation.
     */
    public static class Singleton {
        private static final OctopusInitManager instance = new OctopusInitManager();

        private Singleton() {}
    }

    private OctopusInitManager() {

    }

    public static OctopusInitManager getInstance() {
        return Singleton.instance;
    }

    public void initialize(Context context, String appId, AdLoadCallbackListener loadCallbackListener) {
        if (controller != null) {
            initialize(context, appId, controller, loadCallbackListener);
        } else {
            initialize(context, appId, new OctopusController(context), loadCallbackListener);
        }
    }

    private void initialize(Context context, String appId, OctopusController controller, AdLoadCallbackListener loadCallbackListener) {
        if (isInit) {
            if (loadCallbackListener != null) {
                loadCallbackListener.onSuccess();
            }
            return;
        }

        // The application context is used so the SDK does not hold on to the caller's context.
        Octopus.init(context.getApplicationContext(), appId, controller);
        isInit = true;

        if (loadCallbackListener != null) {
            loadCallbackListener.onSuccess();
        }

    }

    public void setOctopusCustomController(OctopusController controller) {
        this.controller = controller;
    }

    public interface AdLoadCallbackListener {
        void onSuccess();
    }
}
