package com.belvirex.service.cloudStorage;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 获取日历数据功能结果回调监听
 */

@Keep
public interface GetCalendarDataListener {
    /**
     * 获取日历数据功能成功的回调
     *
     * @param data 解析的响应数据
     */
    void onSuccess(@Nullable List<CalendarDateItem> data);
    /**
     * 获取日历数据功能失败的回调
     *
     */
    void onFailure(@NotNull String erroCode, @NotNull String errMsg);
}
