package com.belvirex.service.cloudStorage;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 获取云端事件缩略图链接结果回调监听
 */
@Keep
public interface GetCloudEventImageListener {
    /**
     * 获取云端事件缩略图链接成功的回调
     *
     * @param data 解析的响应数据
     */
    void onSuccess(@Nullable CloudEventImageResp data);
    /**
     * 获取云端事件缩略图链接失败的回调
     *
     */
    void onFailure(@NotNull String errCode, @NotNull String errMsg);
}
