package com.belvirex.service.cloudStorage;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 获取云存储套餐列表结果回调监听
 */
@Keep
public interface GetVasPageListener {
    /**
     * 获取云存储套餐列表成功的回调
     *
     * @param data 解析的响应数据
     */
    void onSuccess(@Nullable VasPageResp data);
    /**
     * 获取云存储套餐列表失败的回调
     *
     */
    void onFailure(@NotNull String errCode, @NotNull String errMsg);
}
