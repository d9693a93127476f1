package com.belvirex.service.cloudStorage;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * 绑定云存储套餐结果回调监听
 */
@Keep
public interface BindingCloudStoragePackageListener {
    /**
     * 绑定套餐成功的回调
      */
    void onSuccess();
    /**
     * 绑定套餐失败的回调
     *
     */
    void onFailure(@NotNull String errCode, @NotNull String errMsg);
}
