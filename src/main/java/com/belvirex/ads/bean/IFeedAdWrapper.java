/*
 * Getting a feed ad on screen takes two steps: getAdView may give a View or null, and renderAd
 * takes a container plus that View. Exposure and click reports, and the raw platform object, sit
 * beside those steps.
 */
package com.belvirex.ads.bean;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.Nullable;

/**
 * 信息流广告的统一包装：取广告 View、渲染进容器、上报曝光与点击。
 */
public interface IFeedAdWrapper {
    boolean isReady();

    /** eCPM（分） */
    double getPrice();

    /** 取广告 View（参数为平台需要的上下文，如 Activity）；由平台直接渲染时可为 null */
    @Nullable
    View getAdView(@Nullable Object context);

    /** 把广告 View 放进容器 */
    void renderAd(@Nullable ViewGroup container, @Nullable View adView);

    void reportExposure();

    void reportClick();

    @Nullable
    Object getOriginalAd();
}
