/*
 * Callback that gives a long timestamp together with a non-null device time string.
 */
package com.belvirex.androidmysdk.live.listener;

import org.jetbrains.annotations.NotNull;

public interface MyRegisterCameraTimeListener {

    void getDeviceTime(long timestamp, @NotNull String deviceTime);

}
