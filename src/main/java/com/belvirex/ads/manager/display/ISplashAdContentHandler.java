package com.belvirex.ads.manager.display;

import com.belvirex.ads.bean.MYAdsRequestResponse;
import com.belvirex.ads.manager.AdParameterReplacer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 开屏广告内容处理接口
  */
public interface ISplashAdContentHandler {
    
    /**
     * 获取广告图片URL
     * 
     * @param bidding 竞价信息
     * @return 图片URL，如果没有返回null
     */
    @Nullable
    String getImageUrl(@NotNull MYAdsRequestResponse.SureAd bidding);
    
    /**
     * 获取广告落地页URL
     * 
     * @param bidding 竞价信息
     * @return 落地页URL，如果没有返回null
     */
    @Nullable
    String getLandingUrl(@NotNull MYAdsRequestResponse.SureAd bidding);
    
/**
     * 上报竞胜通知
     *
     * @param bidding         竞价信息
     * @param adInfoPre       预加载的广告信息
     * @param replacer        参数替换器
     * @param clickUrlCallback 点击URL更新回调
     */
    void reportWinNotice(
            @NotNull MYAdsRequestResponse.SureAd bidding,
            @NotNull MYAdsRequestResponse.Data adInfoPre,
            @NotNull AdParameterReplacer replacer,
            @NotNull Function1<? super String, Unit> clickUrlCallback
    );

    /**
     * 上报广告曝光
     * 
     * @param bidding 竞价信息
     * @param adInfoPre 预加载的广告信息
     * @param displayDuration 广告展示时长
     * @param replacer 参数替换器
     * @param clickUrlCallback 点击URL回调
     */
    void reportExposure(
        @NotNull MYAdsRequestResponse.SureAd bidding,
        @NotNull MYAdsRequestResponse.Data adInfoPre,
        long displayDuration,
        @NotNull AdParameterReplacer replacer,
        @NotNull Function1<? super String, Unit> clickUrlCallback
    );
    
    /**
     * 获取平台标识（用于日志）
     * 
     * @return 平台标识
     */
    @NotNull
    String getPlatform();
}
