// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.kwad.sdk.api.model;

/** Splash options. */
public class SplashAdExtraData {
    private boolean disableShakeStatus;

    public boolean getDisableShakeStatus() {
        return disableShakeStatus;
    }

    public void setDisableShakeStatus(boolean disableShakeStatus) {
        this.disableShakeStatus = disableShakeStatus;
    }
}
