package com.belvirex.ads.listener;

import com.belvirex.ads.bean.MYAdsLoadedBean;
import com.belvirex.ads.bean.MyAdResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * onAdFailed may get a null bean, but its MyAdResult is declared non-null.
 */
public interface MyAdLoadListener {
    /**
     * 广告加载成功
     *
     * @param myAdBean    广告内容，可能为 null
     */
    void onAdLoaded(@Nullable MYAdsLoadedBean myAdBean);

    /**
     * 广告加载失败
     *
     * @param myAdBean    广告内容，可能为 null
     * @param result      广告错误原因
     */
    void onAdFailed(@Nullable MYAdsLoadedBean myAdBean, @NotNull MyAdResult result);
}
