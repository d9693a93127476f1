package com.belvirex.service.share;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description 分享服务类
 */

public interface IShareService {

    /**
     * @param lifecycleOwner         activity或fragment生命周期
     * @param deviceId               设备ID
     * @param account                用户账号
     * @param optExpired             有效期限（小时） 0永久
     * @param operation              操作码（0：添加好友 1：删除好友/分享用户 2：删除全部好友/分享用户 3：删除分享设备）
     * @param deviceShareListener    分享回调
     */
    void deviceShare(@Nullable LifecycleOwner lifecycleOwner,
                     @NotNull String deviceId,
                     @NotNull String account,
                     @Nullable String optExpired,
                     @NotNull ShareOperation operation,
                     @Nullable DeviceShareListener deviceShareListener);

}
