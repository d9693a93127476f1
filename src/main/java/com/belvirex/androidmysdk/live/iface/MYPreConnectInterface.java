/*
 * Declares device pre-connection: a check-and-preconnect call taking a string, a listener for
 * waking visible devices, and calls that start or cancel that wake-up.
 */
package com.belvirex.androidmysdk.live.iface;

import com.belvirex.androidmysdk.live.listener.PreConnectServiceListener;

import org.jetbrains.annotations.NotNull;

public interface MYPreConnectInterface  {

    void checkAndPreConn(@NotNull String lanScanViewList);

    void setAwakeVisibleDevicesListener(@NotNull PreConnectServiceListener connectServiceListener);

    void cancelWakeUpVisibleDevices();

    void startWakeUpVisibleDevices();
}
