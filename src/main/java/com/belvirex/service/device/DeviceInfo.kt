package com.belvirex.service.device

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a partly filled instance leaves the missing
 * values null rather than failing. Java serialization needs every non-null nested value, including
 * the list elements and the objects behind the list fields, to be Serializable at runtime. Because
 * the fields are var and equals/hashCode cover all of them, changing a field after the instance is
 * placed in a hash set or map breaks its lookup.
 */
data class DeviceInfo(
        var uid: String? = null, // 设备ID
        var solution: String? = null, // 设备通道 JAAAA，JBBBB,JCCCC
        var aliLVDeviceInfo: AliLVDeviceInfo? = null, // 阿里对讲设备信息
        var belvirexDeviceInfo: BelvirexDeviceInfo? = null, // jooan对讲设备信息
        var mqttOfflineTime: Long? = null, // 阿里云离线标识状态
        var status: Int? = null, // 券商状态(1未购买 2已购买 3有优惠券却未领取 4新券未领取 5前券失效 6主动加 7被邀请加)
        var csClaimStatus: String? = null, // cs产品领取状态
        var csDisplay: String? = null, // CS状态显示(0:不显示 1显示) 以前cs设置界面是否显示
        var fcPackageStatus: Int? = null, // 视频质量套餐是否过期 ; 0：有效期内 1：使用中 2：已过期
        var callStatus: String? = null, // 门铃呼叫状态(on：开启关闭状态 other：除开启的其他都是关闭状态)
        var csVasType: Int? = null, // 智能分析服务类型 0:未领取 1：实时智能分析
        var fcVasType: Int? = null, // 视频质量服务类型 1：基础版、2：高级版、3：AI增强版
        var preConnect: Boolean? = null, // 是否开启预连接
        var clusterId: String? = null, // mqtt群集ID（第一群集）
        var mongoClusterId: String? = null, // mqtt群集ID（第二群集）
        var clusterUrl: String? = null, // 全局默认的mqtt服务器地址
        var devicePwd: String? = null,
        var lowPowerConsumption: Boolean? = null, // 是否支持低功耗(true 支持)
        var binocularLensType: Int? = null, // 双镜头适配类型
        var deviceVersion: String? = null, // 设备版本
        var isFlow: Boolean? = null, // 是否是4G设备
        var isSupportPhoneReminder: Boolean? = null, // 是否支持提醒手机下载安装包
        var msgpushEnable: Boolean? = null, // 推送总开关
        var msgpushSchedule: Schedule? = null, // 推送开关时间段
        var newMsgPushSchedule: NewSchedule? = null,
        var capacity: Int? = null, // 设备能力集(通过兼容列表对设备能力集一个总的汇总起来)
        var macAddress: String? = null, // 设备MAC
        var permissionId: List<Int>? = null, // 总权限列表
        var whether4GDevice: String? = null, // 是否4G设备
        var algOpenStatus: Int? = null,
        var inSpiritDevice: Boolean? = null, // 设备分享状态（共享 true, 绑定 false)
        var csLiveThumbnailTips: String? = null, // 获取缩略图的时间
        var hasPromotion: Int? = null, // 是否有优惠券

        //     临时开关
        var video_on_off_enable: Int? = null, // 是否支持临时关闭隐私（0 不支持 1 支持）
        var video_on_off_switch: Int? = null, // 临时隐私开关状态(0:关闭 1:弹窗隐藏  2:直接弹出确认隐藏)

        var pairingCode: String? = null, //房间配对码
        var bannerList: List<Banner>? = null,
        var supportNewCloud: Boolean? = null,
        var supportBigModel: Boolean? = null,
        var hasNew: Boolean? = null
) : Serializable
