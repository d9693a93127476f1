package com.belvirex.myads.callbacklistener;

import com.belvirex.myads.bean.MYAdsLoadedBean;

import org.jetbrains.annotations.Nullable;

/**
 * Events of one MYAds splash: load result, show, click, skip, close; customFunction is the host's hook run when an
 * API-only bidding round has answered.
 */
public interface OnLoadAdsResultCallback {
    void onAdLoaded(@Nullable MYAdsLoadedBean bean);

    void onAdFailed(@Nullable MYAdsLoadedBean bean);

    void onAdExposed(@Nullable MYAdsLoadedBean bean);

    void onAdClick(@Nullable MYAdsLoadedBean bean);

    void onAdSkip(@Nullable MYAdsLoadedBean bean);

    void onAdDismissed(@Nullable MYAdsLoadedBean bean);

    void customFunction();
}
