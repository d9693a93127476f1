package com.belvirex.ads.bean;

import android.view.ViewGroup;

import org.jetbrains.annotations.Nullable;

/**
 * 开屏广告的统一包装：各平台的开屏对象经此给竞价与展示使用。
 */
public interface ISplashAdWrapper {
    /** 广告是否可展示 */
    boolean isReady();

    /** eCPM（分） */
    double getPrice();

    /** 把开屏展示到容器 */
    void show(@Nullable ViewGroup container);

    /** 平台原始广告对象 */
    @Nullable
    Object getOriginalAd();
}
