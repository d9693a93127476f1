/*
 * Callback for setting the RTSP key: a non-null SetRtspKeyResult on success, and no detail on
 * failure.
 */
package com.belvirex.androidmysdk.cgi.listener;

import com.belvirex.androidmysdk.cgi.bean.SetRtspKeyResult;

import org.jetbrains.annotations.NotNull;

public interface SetRtspKeyListener {

    public void onSuccess(@NotNull SetRtspKeyResult setRtspKeyResult);

    public void onFailure();

}
