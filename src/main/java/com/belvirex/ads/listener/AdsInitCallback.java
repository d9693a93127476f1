/*
 * Reports whether one ad platform's SDK finished initialising, passing that platform's type
 * string, which may be null.
 */
package com.belvirex.ads.listener;

import org.jetbrains.annotations.Nullable;

/**
 * 广告平台 SDK 初始化结果，参数为平台类型（IAdsPlatformManager.getPlatformType()）。
 */
public interface AdsInitCallback {
    void initAdSdkSuccess(@Nullable String platformType);

    void initAdSdkFailed(@Nullable String platformType);
}
