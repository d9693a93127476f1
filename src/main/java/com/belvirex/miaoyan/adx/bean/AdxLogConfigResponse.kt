package com.belvirex.miaoyan.adx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 日志配置接口返回实体类
 *
 * 字段说明：
 * ┌──────────────┬─────────┬────────────────────────────────────────┐
 * │ 字段          │ 类型    │ 说明                                    │
 * ├──────────────┼─────────┼────────────────────────────────────────┤
 * │ error_code   │ String  │ 返回码                                  │
 * │ error_msg    │ String  │ 状态描述                                │
 * │ data         │ Object  │ 数据主体                                │
 * │ - eventConfig│ String  │ 事件统计字段配置                         │
 * │ - ipPointInfo│ Object  │ IP&运营商                               │
 * │   - ip       │ String  │ 解析ip                                  │
 * │   - province │ String  │ 省份                                    │
 * │   - city     │ String  │ 城市                                    │
 * │   - countryCode│ String│ 国家代码                                 │
 * │   - carrier  │ String  │ 运营商代码                               │
 * └──────────────┴─────────┴────────────────────────────────────────┘
 */
data class AdxLogConfigResponse(
    /** 返回码 */
    @SerializedName("error_code")
    val errorCode: String? = null,
    /** 状态描述 */
    @SerializedName("error_msg")
    val errorMsg: String? = null,
    /** 数据主体 */
    @SerializedName("data")
    val data: Data? = null
) : Serializable {

    /**
     * 数据主体
     *
     * 包含事件配置和IP运营商信息。
     */
    data class Data(
        /** 事件统计字段配置 */
        @SerializedName("eventConfig")
        val eventConfig: String? = null,
        /** IP&运营商信息 */
        @SerializedName("ipPointInfo")
        val ipPointInfo: IpPointInfo? = null
    ) : Serializable

    /**
     * IP&运营商信息
     */
    data class IpPointInfo(
        /** 解析ip */
        @SerializedName("ip")
        val ip: String? = null,
        /** 省份 */
        @SerializedName("province")
        val province: String? = null,
        /** 城市 */
        @SerializedName("city")
        val city: String? = null,
        /** 国家代码 */
        @SerializedName("countryCode")
        val countryCode: String? = null,
        /** 运营商代码 */
        @SerializedName("carrier")
        val carrier: String? = null
    ) : Serializable
}
