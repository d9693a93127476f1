/*
 * init receives the shared config and may report its outcome through the callback, which can be
 * null; getPlatformType names the platform.
 */
package com.belvirex.ads.adapter;

import com.belvirex.ads.listener.AdsInitCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 一个广告平台 SDK 的接入：初始化，并以平台类型标识自己（与其 IAdsLoadAdapter 的平台类型一致）。
 */
public interface IAdsPlatformManager {
    void init(@NotNull AdsPlatformConfig config, @Nullable AdsInitCallback callback);

    @NotNull
    String getPlatformType();
}
