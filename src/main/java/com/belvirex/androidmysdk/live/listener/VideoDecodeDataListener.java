/*
 * Single callback that hands over a non-null byte array on each call.
 */
package com.belvirex.androidmysdk.live.listener;

import org.jetbrains.annotations.NotNull;

public interface VideoDecodeDataListener {

    void getVideoDecodeData(@NotNull byte[] decodeData);

}
