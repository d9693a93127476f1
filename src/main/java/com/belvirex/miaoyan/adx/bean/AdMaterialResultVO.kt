package com.belvirex.miaoyan.adx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 竞价返回的广告素材（sureAd.ad）：文案、素材、跳转地址、各类追踪 URL 与宏替换规则。
 */
data class AdMaterialResultVO(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    /** 顶层单图；materialDetail 缺失时兜底使用 */
    @SerializedName("imgurl")
    val imgurl: String? = null,
    /** 落地页 */
    @SerializedName("landing")
    val landing: String? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @SerializedName("material")
    val material: MaterialVO? = null,

    @SerializedName("impressionTrackingURLs")
    val impressionTrackingURLs: List<String>? = null,
    @SerializedName("clickTrackingURLs")
    val clickTrackingURLs: List<String>? = null,
    @SerializedName("deepLinkStartURLs")
    val deepLinkStartURLs: List<String>? = null,
    @SerializedName("deepLinkSuccessURLs")
    val deepLinkSuccessURLs: List<String>? = null,
    @SerializedName("deepLinkFailureURLs")
    val deepLinkFailureURLs: List<String>? = null,
    @SerializedName("downloadStartURLs")
    val downloadStartURLs: List<String>? = null,
    @SerializedName("downloadCompleteURLs")
    val downloadCompleteURLs: List<String>? = null,
    @SerializedName("installStartURLs")
    val installStartURLs: List<String>? = null,
    @SerializedName("installCompleteURLs")
    val installCompleteURLs: List<String>? = null,
    @SerializedName("winTrackingURLs")
    val winTrackingURLs: List<String>? = null,
    @SerializedName("lossTrackingURLs")
    val lossTrackingURLs: List<String>? = null,

    /** 素材级宏替换规则：key = URL 中的原始占位符 */
    @SerializedName("microReplace")
    val microReplace: Map<String, MacroReplaceRule>? = null,
) : Serializable {

    /**
     * 单条宏替换规则。
     * type：1 固定取值 / 2 枚举映射（value 为 动态值→下发值）/ 3 加密 / 4 固定值（key 为空时取 value 第一项）。
     */
    data class MacroReplaceRule(
        @SerializedName("type")
        val type: Int? = null,
        @SerializedName("key")
        val key: String? = null,
        @SerializedName("value")
        val value: Map<String, String>? = null,
    ) : Serializable
}
