/*
 * Gson-mapped data classes for a bid response: an error code and message, a Data payload with the
 * chosen ad (SureAd), interaction settings, props and a price, plus a timestamp. Every class
 * implements java.io.Serializable, so a parsed response can be Java-serialized whole.
 * SourceStyleConfig is nested directly in BidResponse, not in Data, yet only SureAd refers to it.
 * Fields typed Any accept whatever JSON type arrives, so callers must check the runtime type
 * before use. Some JSON keys come in two spellings, and helper getters pick one of them.
 */
package com.belvirex.miaoyan.adx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 竞价响应返回实体类
 */
data class BidResponse(
    @SerializedName("error_code")
    val errorCode: String? = null,

    @SerializedName("error_msg")
    val errorMsg: String? = null,

    @SerializedName("data")
    val data: Data? = null,

    @SerializedName("timestamp")
    val timestamp: Any? = null
) : Serializable {


    /**
     * Every field is nullable, so a response that omits "data" or any sub-object parses without
     * error and leaves it null. adPrice is Any because its JSON form is not fixed: Gson turns a
     * number into a Double and a string into a String.
     */
    data class Data(
        @SerializedName("sureAd")
        val sureAd: SureAd? = null,

        @SerializedName("interaction")
        val interaction: Interaction? = null,

        @SerializedName("props")
        val props: Props? = null,

        @SerializedName("adPrice")
        val adPrice: Any? = null
    ) : Serializable {

        /**
         * 交互配置实体类
         */
        data class Interaction(
            @SerializedName("interaction")
            val interaction: Int? = null,

            @SerializedName("Interaction")
            val interactionCapital: Int? = null,

            @SerializedName("click")
            val click: Boolean = false,

            @SerializedName("shake")
            val shake: Boolean = false,

            @SerializedName("shakeSensitivity")
            val shakeSensitivity: Float? = null,

            @SerializedName("shakeDuration")
            val shakeDuration: Any? = null
        ) : Serializable {
            /**
             * Reads the lowercase "interaction" key first and uses the capitalized "Interaction"
             * key only when the first is absent. For example, {"Interaction":2} yields 2,
             * {"interaction":1,"Interaction":2} yields 1, and with neither key the result is null.
             */
            val interactionType: Int?
                get() = interaction ?: interactionCapital
        }

        /**
         * Holds its own shakeSensitivity, apart from the one in Interaction; which of the two
         * applies is left to the caller.
         */
        data class Props(
            @SerializedName("shakeSensitivity")
            val shakeSensitivity: Float? = null
        ) : Serializable

        /**
         * 获取到的广告实体类
         */
        data class SureAd(
            @SerializedName("ad")
            val ad: AdMaterialResultVO? = null,

            /**
             * 广告ID
             */
            @SerializedName("adId")
            val adId: String? = null,

            /**
             * 平台名称
             */
            @SerializedName("platform")
            val platform: String? = null,

            /**
             * 备用平台名称
             */
            @SerializedName("platformCode")
            val platformCode: String? = null,

            /**
             * 广告素材ID
             */
            @SerializedName("sourceId")
            val sourceId: String? = null,

            @SerializedName("apiSourceId")
            val apiSourceId: String? = null,

            @SerializedName("segmentId")
            val segmentId: String? = null,

            @SerializedName("segmnetId")
            val segmnetId: String? = null,

            /**
             * 接口请求ID
             */
            @SerializedName("apiSourceRequestId")
            val apiSourceRequestId: String? = null,

            /**
             * 样式配置
             */
            @SerializedName("sourceStyleConfig")
            val sourceStyleConfig: SourceStyleConfig? = null,

            /**
             * 交互信息
             */
            @SerializedName("interaction")
            val interaction: Interaction? = null
        ) : Serializable {

            /**
             * 优先取 platform，缺省时回退到 platformCode
             */
            fun resolvePlatform(): String? {
                // The fallback checks only for null. With platform = null and platformCode = "x"
                // the result is "x", but a blank platform string is returned as it is.
                return platform ?: platformCode
            }
        }
    }

    /**
     * 样式配置
     */
    data class SourceStyleConfig(
        /**
         * 广告样式
         */
        @SerializedName("adStyle")
        val adStyle: Int = 1,

        /**
         * 点击区域
         */
        @SerializedName("clickArea")
        val clickArea: Int = 0,

        /**
         * 素材版本
         */
        @SerializedName("materialFormat")
        val materialFormat: Int = 0,

        /**
         * 声音设置
         */
        @SerializedName("soundSetting")
        val soundSetting: Int = 0,

        /**
         * 展示关闭按钮剩余秒数
         */
        @SerializedName("secondsUntilTheCloseIcon")
        val secondsUntilTheCloseIcon: Int = 0
    ) : Serializable
}
