package com.belvirex.biz_am.manager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callbacks for the splash ad flow. A load timeout and a missing ad are separate callbacks, so
 * handling only onNoAdError will not catch timeouts.
 */
public interface MiaoYanAdxSplashListener {
    /**
     * 界面加载完成
     *
     * @param hotStartFlag 是否是热启动
     */
    void onAdLoaded(boolean hotStartFlag);
    /**
     * 资源加载失败时回调
     *
     * @param adError 错误信息
     */
    void onNoAdError(@NotNull MiaoYanAdxAdError adError);

    /**
     * 广告曝光时回调
     *
     * @param adInfo 广告信息
     */
    void onAdShow(@Nullable MiaoYanAdxAdInfo adInfo);

    /**
     * 广告点击时回调
     *
     * @param adInfo 广告信息
     */
    void onAdClick(@Nullable MiaoYanAdxAdInfo adInfo);

    /**
     * 广告关闭/跳过时回调
     *
     * @param adInfo 广告信息
     */
    void onAdDismiss(@Nullable MiaoYanAdxAdInfo adInfo,
                     @Nullable MiaoYanAdxSplashExtraInfo splashExtraInfo);

    /**
     * 跳转到主页时的回调
     */
    void onSkipToMain();

    /**
     * 广告加载的超时回调
     */
    void onAdLoadTimeout();
}
