package com.belvirex.service.message;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description 物联消息服务类接口
 */

public interface IMessageService {

    /**
     * 获取单个设备报警消息列表V4
     *
     * @param lifecycleOwner    activity或fragment生命周期
     * @param param             输入参数
     * @param getWarnMsgListner 回调
     */
    void getDeviceWarnMessageListV4(
            @Nullable LifecycleOwner lifecycleOwner,
            @NotNull DeviceWarnMessageParamV4 param,
            @Nullable GetWarnMessageListener getWarnMsgListner);

    /**
     * Same request as the overload above, without a LifecycleOwner to bind it to.
     */
    void getDeviceWarnMessageListV4(
            @NotNull DeviceWarnMessageParamV4 param,
            @Nullable GetWarnMessageListener getWarnMsgListner);

    /**
     * 获取单个设备报警消息列表V2
     *
     * @param lifecycleOwner    activity或fragment生命周期
     * @param param             输入参数
     * @param getWarnMsgListner 回调
     */
    void getDeviceWarnMessageListV2(
            @Nullable LifecycleOwner lifecycleOwner,
            @NotNull DeviceWarnMessageParam param,
            @Nullable GetWarnMessageListener getWarnMsgListner);

    /**
     * Same request as the overload above, without a LifecycleOwner to bind it to.
     */
    void getDeviceWarnMessageListV2(
            @NotNull DeviceWarnMessageParam param,
            @Nullable GetWarnMessageListener getWarnMsgListner);

    /**
     * 获取物联消息页面设备列表
     *
     * @param lifecycleOwner    activity或fragment生命周期
     * @param beginIndex        开始索引
     * @param model             机型
     * @param getMsgListner     获取物联消息设备列表回调
     */
    void getMessageDeviceList(
            @Nullable LifecycleOwner lifecycleOwner,
            int beginIndex,
            @Nullable String model,
            @Nullable GetMessageDeviceListListener getMsgListner);

    /**
     * Same request as the overload above, without a LifecycleOwner; beginIndex and model are
     * passed as given.
     */
    void getMessageDeviceList(
            int beginIndex,
            @Nullable String model,
            @Nullable GetMessageDeviceListListener getMsgListner);

    /**
     * 标记消息已读
     *
     * @param lifecycleOwner    activity或fragment生命周期
     * @param userId            用户ID
     * @param warnMessageList   消息列表
     * @param markMsgListener   消息已读回调
     */
    void markMessageRead(
            @Nullable LifecycleOwner lifecycleOwner,
            @NotNull String userId,
            @NotNull List<WarnMessage> warnMessageList,
            @Nullable MarkMessageReadListener markMsgListener
    );

    /**
     * Same request as the overload above, without a LifecycleOwner; the whole list is marked read
     * in one call.
     */
    void markMessageRead(
            @NotNull String userId,
            @NotNull List<WarnMessage> warnMessageList,
            @Nullable MarkMessageReadListener markMsgListener
    );

    /**
     * 删除物联消息
     *
     * @param lifecycleOwner      activity或fragment生命周期
     * @param userId              用户ID
     * @param warnMessageList     消息列表
     * @param deleteMsgListener   消息删除回调
     */
    void deleteDeviceWarnMessage(
            @Nullable LifecycleOwner lifecycleOwner,
            @NotNull String userId,
            @NotNull List<WarnMessage> warnMessageList,
            @Nullable DeleteWarnMessageListener deleteMsgListener);

    /**
     * Same request as the overload above, without a LifecycleOwner; the whole list is deleted in
     * one call.
     */
    void deleteDeviceWarnMessage(
            @NotNull String userId,
            @NotNull List<WarnMessage> warnMessageList,
            @Nullable DeleteWarnMessageListener deleteMsgListener);

}
