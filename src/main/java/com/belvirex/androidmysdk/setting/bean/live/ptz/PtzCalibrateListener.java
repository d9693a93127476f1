/*
 * Callback with a single method that gives the implementer a non-null PtzCalibrateResp.
 */
package com.belvirex.androidmysdk.setting.bean.live.ptz;

import org.jetbrains.annotations.NotNull;

public interface PtzCalibrateListener {
    void getResultData(@NotNull PtzCalibrateResp ptzCalibrateResp);
}
