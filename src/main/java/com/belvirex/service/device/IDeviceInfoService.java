package com.belvirex.service.device;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDeviceInfoService {
    /**
     * 绑定设备
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param bindDeviceParams 设备绑定请求参数
     * @param listener 绑定设备的回调接口
     */
    void bindDevice(@Nullable LifecycleOwner lifecycleOwner,
                    @NotNull DeviceBindParams bindDeviceParams,
                    @Nullable BingDeviceListener listener);

    /**
     * 绑定设备
     *
     * @param bindDeviceParams 设备绑定请求参数
     * @param listener 绑定设备的回调接口
     */
    void bindDevice(@NotNull DeviceBindParams bindDeviceParams,
                    @Nullable BingDeviceListener listener);


    /**
     * 获取设备列表
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param groupId 分组Id
     * @param page 页码
     * @param keyword 关键字
     * @param listener 获取设备列表数据的回调接口
     */
    void getDeviceList(@Nullable LifecycleOwner lifecycleOwner,
                       @Nullable Integer groupId,
                       int page,
                       @Nullable String keyword,
                       @Nullable DeviceListResultListener listener);

    /**
     * 获取设备列表
     *
     * @param groupId 分组Id
     * @param page 页码
     * @param keyword 关键字
     * @param listener 获取设备列表数据的回调接口
     */
    void getDeviceList(@Nullable Integer groupId,
                       int page,
                       @Nullable String keyword,
                       @Nullable DeviceListResultListener listener);

    /**
     * 移除分组
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param group_id  分组ID
     * @param listener 移除分组回调接口
     */
    void removeGroup(@Nullable LifecycleOwner lifecycleOwner,
                       int group_id,
                       @Nullable RemoveGroupResultListener listener);

    /**
     * 移除分组
     *
     * @param group_id 分组ID
     * @param listener 移除分组回调接口
     */
    void removeGroup(int group_id,
                       @Nullable RemoveGroupResultListener listener);

    /**
     * 添加分组
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param groupName 分组名称
     * @param listener  添加分组回调接口
     */
    void addGroup(@Nullable LifecycleOwner lifecycleOwner,
                  @NotNull String groupName,
                  @Nullable AddGroupResultListener listener);

    /**
     * 添加分组
     *
     * @param groupName 分组名称
     * @param listener  添加分组回调接口
     */
    void addGroup(@NotNull String groupName,
                  @Nullable AddGroupResultListener listener);

    /**
     * 获取分组列表
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param listener  获取分组列表的回调接口
     */
    void getGroupList(@Nullable LifecycleOwner lifecycleOwner,
                      @Nullable GetGroupResultListener listener);

    /**
     * 获取分组列表
     *
     * @param listener  获取分组列表的回调接口
     */
    void getGroupList(@Nullable GetGroupResultListener listener);

    /**
     * 添加设备到分组
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param devIds 设备编号列表
     * @param groupId 分组ID
     * @param listener  添加设备到分组回调接口
     */
    void addDeviceToGroup(@Nullable LifecycleOwner lifecycleOwner,
                          @NotNull List<String> devIds,
                          int groupId,
                          @Nullable AddDevicesToGroupListener listener);
    /**
     * 添加设备到分组
     *
     * @param devIds 设备编号列表
     * @param groupId 分组ID
     * @param listener  添加设备到分组回调接口
     */
    void addDeviceToGroup(@NotNull List<String> devIds,
                          int groupId,
                          @Nullable AddDevicesToGroupListener listener);

    /**
     * 从分组中移除设备
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param devIds 设备编号列表
     * @param groupId 分组ID
     * @param listener  从分组中移除设备回调接口
     */
    void removeDeviceFromGroup(@Nullable LifecycleOwner lifecycleOwner,
                              @NotNull List<String> devIds,
                              int groupId,
                              @Nullable RemoveDevicesFromGroupListener listener);

    /**
     * 从分组中移除设备
     *
     * @param devIds 设备编号列表
     * @param groupId 分组ID
     * @param listener  从分组中移除设备回调接口
     */
    void removeDeviceFromGroup(@NotNull List<String> devIds,
                               int groupId,
                               @Nullable RemoveDevicesFromGroupListener listener);




    /**
     * 获取查询分组内设备的信息
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param groupId 分组ID
     * @param page  页码
     * @param keyword  关键字
     * @param listener 获取查询分组内设备的信息回调接口
     */
    void getGroupDeviceInfo(@Nullable LifecycleOwner lifecycleOwner,
                         int groupId,
                         int page,
                         @Nullable String keyword,
                         @Nullable GroupDeviceInfoResultListener listener);

    /**
     * 获取查询分组内设备的信息
     *
     * @param groupId 分组ID
     * @param page  页码
     * @param keyword  关键字
     * @param listener 获取查询分组内设备的信息回调接口
     */
    void getGroupDeviceInfo(int groupId,
                            int page,
                            @Nullable String keyword,
                            @Nullable GroupDeviceInfoResultListener listener);

    /**
     * 排列分组列表
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param group_ids  分组排序项列表
     * @param listener  回调接口
     */
    void sortGroupList(@Nullable LifecycleOwner lifecycleOwner,
                          @NotNull List<GroupSortItem> group_ids,
                          @Nullable SortGroupsResultListener listener);


    /**
     * 排列分组列表
     *
     * @param group_ids  分组排序项列表
     * @param listener  回调接口
     */
    void sortGroupList(@NotNull List<GroupSortItem> group_ids,
                       @Nullable SortGroupsResultListener listener);

    /**
     * 获取设备详情
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param devId 设备唯一ID。
     * @param listener  回调接口
     */
    void getDeviceDetail(@Nullable LifecycleOwner lifecycleOwner,
                        @NotNull String devId,
                        @Nullable DeviceDetailResultListener listener);

    /**
     * 获取设备详情
     *
     * @param devId 设备唯一ID。
     * @param listener  回调接口
     */
    void getDeviceDetail(@NotNull String devId,
                         @Nullable DeviceDetailResultListener listener);


    /**
     * 修改分组名称
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param group_name  修改后的新分组名称
     * @param group_id 要修改的分组ID
     * @param listener 回调接口
     */
    void modifyGroupName(@Nullable LifecycleOwner lifecycleOwner,
                         @NotNull String group_name,
                         int group_id,
                         @Nullable ModifyGroupNameListener listener);

    /**
     * 修改分组名称
     *
     * @param group_name  修改后的新分组名称
     * @param group_id 要修改的分组ID
     * @param listener 回调接口
     */
    void modifyGroupName(@NotNull String group_name,
                         int group_id,
                         @Nullable ModifyGroupNameListener listener);

    /**
     * 查询设备接入进度
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param devId 设备id
     * @param request_id 请求ID
     * @param listener 查询设备接入进度回调接口
     */
    void queryDeviceAccessProgress(@Nullable LifecycleOwner lifecycleOwner,
                                   @NotNull String devId,
                                   @NotNull String request_id,
                                   @Nullable QueryProgressListener listener);

    /**
     * 查询设备接入进度
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param devId 设备id
     * @param request_id 请求ID
     * @param channelId 通道id
     * @param listener 查询设备接入进度回调接口
     */
    void queryDeviceAccessProgress(@Nullable LifecycleOwner lifecycleOwner,
                                   @NotNull String devId,
                                   @NotNull String request_id,
                                   @NotNull String channelId,
                                   @Nullable QueryProgressListener listener);

    /**
     * 修改设备别名
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param devId 设备id
     * @param alias 要修改的新别名
     * @param listener 修改设备别名回调接口
     */
    void modifyDeviceAliasName(@Nullable LifecycleOwner lifecycleOwner,
                               @NotNull String devId,
                               @NotNull String alias,
                               @Nullable ModifyDeviceAliasNameListener listener);

    /**
     * 修改设备别名
     *
     * @param devId 设备id
     * @param alias 要修改的新别名
     * @param listener 修改设备别名回调接口
     */
    void modifyDeviceAliasName(@NotNull String devId,
                               @NotNull String alias,
                               @Nullable ModifyDeviceAliasNameListener listener);

    /**
     * 解除绑定
     *
     * @param lifecycleOwner  可感知生命周期的持有者
     * @param devId 设备id
     * @param listener 解除绑定回调接口
     */
    void unbindDevice(@Nullable LifecycleOwner lifecycleOwner,
                      @NotNull String devId,
                      @Nullable UnbindDeviceListener listener);

    /**
     * 解除绑定
     *
     * @param devId 设备id
     * @param listener 解除绑定回调接口
     */
    void unbindDevice(@NotNull String devId,
                      @Nullable UnbindDeviceListener listener);


}
