package com.belvirex.MYDeviceLinkCore.wifi.baseCallback;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the default behaviour of IWifiScanner.WifiScanCallback.onScanStateChanged for a Java
 * implementation that overrides it and wants the interface's own handling as well.
 */
public final class glU {
    private glU() {
    }

    public static void Mrc(@NotNull IWifiScanner.WifiScanCallback callback, @NotNull IWifiScanner.ScanState scanState,
                           @NotNull String message) {
        IWifiScanner.WifiScanCallback.DefaultImpls.onScanStateChanged(callback, scanState, message);
    }
}
