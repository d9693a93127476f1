/*
 * isReady and getPrice describe a loaded interstitial, and show puts it on screen over the given
 * Activity.
 */
package com.belvirex.ads.bean;

import android.app.Activity;

import org.jetbrains.annotations.Nullable;

/**
 * 插屏广告的统一包装。
 */
public interface IInterstitialAdWrapper {
    boolean isReady();

    /** eCPM（分） */
    double getPrice();

    /** 在 Activity 上展示插屏 */
    void show(@Nullable Activity activity);

    @Nullable
    Object getOriginalAd();
}
