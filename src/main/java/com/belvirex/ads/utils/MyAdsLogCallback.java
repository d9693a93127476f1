package com.belvirex.ads.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 外部日志回调接口。
 * <p>
 * 设置后，SDK 内所有 d/i/w/e/v 日志都会通过此接口通知。
 */
public interface MyAdsLogCallback {
    /**
     * 日志回调方法
     *
     * @param level 日志级别: "D", "I", "W", "E", "V"
     * @param tag   日志 tag
     * @param msg   日志消息
     */
    void onLog(@NotNull String level, @Nullable String tag, @Nullable String msg);
}
