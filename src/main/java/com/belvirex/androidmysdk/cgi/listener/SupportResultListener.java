/*
 * Callback for the LAN P2P support check. Unlike the other listeners, its failure path, onError,
 * carries a required message and an optional error code.
 */
package com.belvirex.androidmysdk.cgi.listener;

import com.belvirex.androidmysdk.cgi.bean.LocalApResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SupportResultListener {
    public void onSuccess(@NotNull LocalApResult localApResult);

    public void onError(@NotNull String error, @org.jetbrains.annotations.Nullable String errCode);
}
