/*
 * Callback interface that delivers the non-null response after an LCD display setting.
 */
package com.belvirex.androidmysdk.setting.bean.videoCall;

import org.jetbrains.annotations.NotNull;

public interface SetLcdDisplayListener {

    void getResultData(@NotNull SetLcdDisplayResp setLcdDisplayResp);
}
