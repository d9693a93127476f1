// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open.nativee;

import com.ubix.ssp.open.AdError;

public interface UBiXNativeVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoProgressUpdate(long elapsedTime, long duration);
}
