/*
 * Callback for a network-state query: a non-null NetWorkState on success, and an argument-less
 * onFailure otherwise.
 */
package com.belvirex.androidmysdk.cgi.listener;

import com.belvirex.androidmysdk.cgi.bean.NetWorkState;

import org.jetbrains.annotations.NotNull;

public interface DeviceNetworkStateListener {

    public void onSuccess(@NotNull NetWorkState netWorkState);

    public void onFailure();

}
