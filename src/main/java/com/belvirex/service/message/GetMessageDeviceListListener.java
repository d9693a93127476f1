package com.belvirex.service.message;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 物联消息 - 获取警告消息设备列表数据回调
 */
@Keep
public interface GetMessageDeviceListListener {
    /**
     * 成功回调
     */
    void onSuccess(@Nullable MessageDeviceData deviceData);

    /**
     * 失败回调
     */
    void onFailure(@NotNull String errCode, @NotNull String errMsg);
}
