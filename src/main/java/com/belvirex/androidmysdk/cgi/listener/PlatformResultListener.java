/*
 * Callback for a platform-info query. onSuccess receives a non-null DevicePlatformInfo, and
 * onFailure reports no cause.
 */
package com.belvirex.androidmysdk.cgi.listener;

import com.belvirex.androidmysdk.cgi.bean.DevicePlatformInfo;

import org.jetbrains.annotations.NotNull;

public interface PlatformResultListener {

    public void onSuccess(@NotNull DevicePlatformInfo devicePlatformInfo);

    public void onFailure();

}
