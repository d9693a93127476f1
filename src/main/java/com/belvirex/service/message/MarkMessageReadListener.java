package com.belvirex.service.message;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * 物联消息 - 标记消息已读回调
 */

@Keep
public interface MarkMessageReadListener {

    /**
     * 成功回调
     */
    void onSuccess();

    /**
     * 失败回调
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onFailure(@NotNull String errCode, @NotNull String errMsg);

}
