/*
 * Receives the events of an ad being shown. The one-argument dismiss and the skip defaults both
 * funnel into onAdDismissed(bean, closeType), so implementers handle every close in that one
 * method. Failures are dropped unless onAdFailed is overridden.
 */
package com.belvirex.ads.listener;

import com.belvirex.ads.bean.MYAdsLoadedBean;
import com.belvirex.ads.bean.MyAdResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 广告展示过程中的事件：曝光、点击、跳过、关闭、失败。
 * closeType：1 跳过，2 平台关闭回调，3 倒计时结束 / 自动关闭。
 */
public interface OnLoadAdsResultCallback {
    void onAdExposed(@Nullable MYAdsLoadedBean bean);

    void onAdClick(@Nullable MYAdsLoadedBean bean);

    void onAdDismissed(@Nullable MYAdsLoadedBean bean, int closeType);

    /** 平台关闭回调未给出原因时按平台关闭（2）处理 */
    default void onAdDismissed(@Nullable MYAdsLoadedBean bean) {
        onAdDismissed(bean, 2);
    }

    default void onAdSkip(@Nullable MYAdsLoadedBean bean) {
        // A skip arrives as a dismissal with closeType 1.
        onAdDismissed(bean, 1);
    }

    default void onAdFailed(@Nullable MYAdsLoadedBean bean, @NotNull MyAdResult result) {
    }
}
