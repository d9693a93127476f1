package com.belvirex.service.cloudStorage;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 领取免费云存储结果回调监听
 */

@Keep
public interface ClaimFreeCloudStorageListener {
    /**
     *  领取免费云存储成功的回调
     *
     * @param data 解析的响应数据
     */
    void onSuccess(@Nullable ClaimVasPkgResp data);
    /**
     *  领取免费云存储失败的回调
     *
     */
    void onFailure(@NotNull String errCode, @NotNull String errMsg);
}
