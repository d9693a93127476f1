package com.belvirex.service.cloudStorage;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 设备云存储相关功能
 */
public interface ICloudStorageService {
    /**
     * 绑定云存储套餐
     *
     * @param lifecycleOwner 生命周期持有者
     * @param devId 设备唯一ID
     * @param packageId 套餐ID
     * @param listener 绑定云存储套餐结果回调监听
     */
    void bindingCloudStoragePackage(@Nullable LifecycleOwner lifecycleOwner,
                                    @NotNull String devId,
                                    @NotNull String packageId,
                                    @Nullable BindingCloudStoragePackageListener listener);

    /**
     * 领取免费云存储
     *
     * @param lifecycleOwner 生命周期持有者
     * @param devId 设备唯一ID
     * @param listener  领取免费云存储结果回调监听
     */
    void claimFreeCloudStorage(@Nullable LifecycleOwner lifecycleOwner,
                               @NotNull String devId,
                               @Nullable ClaimFreeCloudStorageListener listener);

    /**
     * 获取日历数据功能
     *
     * @param lifecycleOwner 生命周期持有者
     * @param devId 设备唯一ID
     * @param listener 回调数据
     */
    void getCalendarData(@Nullable LifecycleOwner lifecycleOwner,
                         @NotNull String devId,
                         @Nullable GetCalendarDataListener listener);

    /**
     * 根据日期获取云录像信息
     *
     * @param lifecycleOwner 生命周期持有者
     * @param devId 设备唯一ID
     * @param startTime 所要查询的时间范围：起始时间
     * @param endTime 所要查询的时间范围：结束时间
     * @param fileId  文件ID
     * @param channelId 通道号
     * @param listener 根据日期获取云录像信息结果回调监听
     */
    void getCloudVideoInfo(@Nullable LifecycleOwner lifecycleOwner,
                           @NotNull String devId,
                           @NotNull String startTime,
                           @NotNull String endTime,
                           @NotNull String fileId,
                           @NotNull String channelId,
                           @Nullable CloudVideoInfoListener listener);

    /**
     * 获取云存储套餐列表
     *
     * @param lifecycleOwner 生命周期持有者
     * @param devId 设备唯一ID
     * @param packageType 套餐类型，可为空
     * @param listener 获取云存储套餐列表结果回调监听
     */
    void getVasPage(@Nullable LifecycleOwner lifecycleOwner,
                    @NotNull String devId,
                    @Nullable Integer packageType,
                    @Nullable GetVasPageListener listener);

    /**
     * 获取云端事件缩略图链接
     *
     * @param lifecycleOwner 生命周期持有者
     * @param cloudEventImageData 请求体数据
     * @param listener 获取云端事件缩略图链接结果回调监听
     */
    void getCloudEventImage(@Nullable LifecycleOwner lifecycleOwner,
                            @NotNull CloudEventImageData cloudEventImageData,
                            @Nullable GetCloudEventImageListener listener);



}
