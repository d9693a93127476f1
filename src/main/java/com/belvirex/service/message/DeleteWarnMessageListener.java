package com.belvirex.service.message;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * 物联消息 - 删除消息接口
 */

@Keep
public interface DeleteWarnMessageListener {

    /**
     * 删除成功回调
     */
    void onSuccess();

    /**
     * 删除失败回调
     *
     * @param err_code    返回码
     * @param err_message 错误信息
     */
    void onFailure(@NotNull String err_code, @NotNull String err_message);

}
