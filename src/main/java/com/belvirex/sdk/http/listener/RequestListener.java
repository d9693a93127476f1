package com.belvirex.sdk.http.listener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RequestListener<T> {
    /** 是否正在加载 */
    void onLoading(boolean isLoading);

    /** 成功返回结果包 */
    void onSuccess(T result);

    /**
     * 失败结果
     * @param msg 信息
     * @param code 错误码
     * @param throwable 详情
     */
    void onError(@NotNull String msg, @Nullable String code, @Nullable Throwable throwable);

}
