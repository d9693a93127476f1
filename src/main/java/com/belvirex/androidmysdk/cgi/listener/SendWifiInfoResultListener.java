/*
 * Callback for sending Wi-Fi credentials. onSuccess gets a non-null SetupWifiInfoResult, and
 * onFailure carries no detail.
 */
package com.belvirex.androidmysdk.cgi.listener;

import com.belvirex.androidmysdk.cgi.bean.SetupWifiInfoResult;

import org.jetbrains.annotations.NotNull;

public interface SendWifiInfoResultListener {

    public void onSuccess(@NotNull SetupWifiInfoResult setupWifiInfoResult);

    public void onFailure();

}
