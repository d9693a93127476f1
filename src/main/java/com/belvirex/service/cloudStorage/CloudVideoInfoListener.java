package com.belvirex.service.cloudStorage;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * 根据日期获取云录像信息结果回调监听
 */
@Keep
public interface CloudVideoInfoListener {
    /**
     * 根据日期获取云录像信息成功的回调
     *
     * @param data 解析的响应数据
     */
    void onSuccess(@NotNull CloudVideoInfoResp data);
    /**
     * 根据日期获取云录像信息失败的回调
     *
     */
    void onFailure(@NotNull String errCode, @NotNull String errMsg);
}
