package com.belvirex.service.message;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 物联消息 - 获取警告消息数据回调
 */

@Keep
public interface GetWarnMessageListener {
    /**
     * 成功回调
     */
    void onSuccess(@Nullable List<WarnMessage> warnMessageList);

    /**
     * 失败回调
     */
    void onFailure(@NotNull String errCode, @NotNull String errMsg);
}
