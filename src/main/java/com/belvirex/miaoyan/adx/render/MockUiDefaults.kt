/*
 * Prepares an ad wrapper for rendering. Null ad fields are filled from the material detail, and an
 * interaction type is turned into explicit click and shake switches. Only when mock UI is enabled
 * is whatever is still null replaced with local placeholders. applyIfEnabled is the public entry:
 * it merges, infers, copies the wrapper, re-applies the cls impression flag and logs mapped
 * fields, then in mock mode passes the result to fillDefaults, which calls ensureMaterialUrl so
 * the ad ends with a material whose url list is non-empty.
 */
package com.belvirex.miaoyan.adx.render

import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.AdMaterialResultVO
import com.belvirex.miaoyan.adx.bean.BidResponse.Data.Interaction
import com.belvirex.miaoyan.adx.bean.MaterialVO
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper

/**
 * 广告字段映射与调试兜底：
 *  - 广告字段为空时从素材详情（materialDetail）合并
 *  - 交互开关缺失时按 interactionType 推断 click/shake
 *  - 仅在 [MiaoyanBidSdk.mockUiEnabled] 为 true 时，为仍为空的字段填充本地默认值
 */
internal object MockUiDefaults {

    private const val TAG = "MockUiDefaults"

    /**
     * Placeholder values used by fillDefaults and ensureMaterialUrl, so they apply only when mock
     * UI is enabled and the merged value is still null.
     */
    private const val DEFAULT_TITLE = "测试广告标题-ADX Debug"
    private const val DEFAULT_DESC = "这是一条用于调试的默认广告描述"
    private const val DEFAULT_ICON = "https://dmugc-cn.domobcdn.com/production/2022/03/1cd7fd82728e25aabc151b75b80200cb.png"
    private const val DEFAULT_LANDING = "https://www.baidu.com"
    private const val DEFAULT_PLATFORM = "ADX_DEBUG"

    /** 素材缺失或素材 url 为空时使用的默认素材图 */
    private const val DEFAULT_MATERIAL_URL = "https://qh-material.taobao.com/dsp/img/kgyzww3fwftfi44ez6ze4nnew4jgzjmz.jpg"

    private const val DEFAULT_DEEPLINK = ""

    /** interactionType 取值 */
    private const val INTERACTION_CLICK = 1
    /**
     * Codes read from interactionType by inferInteraction; any other code is treated like a click.
     */
    private const val INTERACTION_SHAKE = 2
    private const val INTERACTION_SHAKE_OR_CLICK = 3


    /**
     * 保证素材带有可展示的图片 url：素材或素材详情缺失时构造默认素材，
     * url 为空时补上默认素材图。
     */
    private fun ensureMaterialUrl(material: MaterialVO?, detail: MaterialVO.DetailMaterialVO?): MaterialVO {
        // With no material at all, builds an image material whose detail is 1080 wide and 1920
        // tall (sizeH goes to width), the same size used when only the detail is missing.
        if (material == null) {
            val sizeW = 1920
            val sizeH = 1080
            val single = DEFAULT_MATERIAL_URL
            val defaultDetail = MaterialVO.DetailMaterialVO(
                url = listOf(single),
                title = DEFAULT_TITLE,
                desc = DEFAULT_DESC,
                icon = DEFAULT_ICON,
                land = DEFAULT_LANDING,
                sizeWidth = sizeH,
                sizeHeight = sizeW
            )
            return MaterialVO(
                defaultDetail,
                "image"
            )
        }
        // A material without a detail keeps its other fields through copy and receives a full
        // placeholder detail.
        if (detail == null) return material.copy(
            materialDetail = MaterialVO.DetailMaterialVO(
                url = listOf(DEFAULT_MATERIAL_URL),
                title = DEFAULT_TITLE,
                desc = DEFAULT_DESC,
                icon = DEFAULT_ICON,
                land = DEFAULT_LANDING,
                sizeWidth = 1080,
                sizeHeight = 1920
            )
        )
        // An empty url list counts as missing, so both null and an empty list get the default
        // image while the other detail fields are kept.
        val hasUrl = !detail.url.isNullOrEmpty()
        return if (hasUrl) material else material.copy(
            materialDetail = detail.copy(url = listOf(DEFAULT_MATERIAL_URL))
        )
    }

    /**
     * 字段级兜底：每个字段独立决策，服务端字段非 null 时透传，为 null 时填本地默认值。
     */
    private fun fillDefaults(
        source: MiaoyanBidAdWrapper,
        material: MaterialVO?,
        detail: MaterialVO.DetailMaterialVO?
    ): MiaoyanBidAdWrapper {
        // The only caller, applyIfEnabled, returns early on a null ad and always sets ad in the
        // copy it passes here.
        val ad = source.ad!!
        val title = (ad.title ?: DEFAULT_TITLE)
        val desc = (ad.desc ?: DEFAULT_DESC)
        val icon = (ad.icon ?: DEFAULT_ICON)
        val landing = (ad.landing ?: DEFAULT_LANDING)
        val deeplink = (ad.deeplink ?: DEFAULT_DEEPLINK)
        // Uses the material captured before mapping; mapping does not change material, so it is
        // the one on source.
        val material = ensureMaterialUrl(material, detail)
        // inferInteraction returns null for a null interaction, so in mock mode a missing
        // interaction becomes click-only.
        val interaction = (source.interaction ?: Interaction(
            interaction = INTERACTION_CLICK,
            click = true,
            shake = false
        ))
        val platform = (source.platform ?: DEFAULT_PLATFORM)

        val result = source.copy(
            ad = ad.copy(
                title = title,
                desc = desc,
                icon = icon,
                landing = landing,
                deeplink = deeplink,
                material = material
            ),
            interaction = interaction,
            platform = platform
        )
        // 保留 cls 曝光标记
        preserveClsImpressionFlag(source, result)
        // Values are cut to 20 or 30 characters to keep the log line short.
        SdkLogger.d(TAG, "fillDefaults: title=${title.take(20)}, desc=${desc.take(20)}, icon=${icon.take(30)}, landing=${landing.take(30)}, platform=$platform")
        return result
    }

    /**
     * click 与 shake 均未开启时，按 interactionType 推算出明确开关：
     *  - `1` → 点击
     *  - `2` → 摇一摇
     *  - `3` → 点击 + 摇一摇
     *  - 其他 → 点击
     * interaction 为 null 时返回 null，interactionType 为 null 时原样返回。
     */
    private fun inferInteraction(mergedInteraction: Interaction?): Interaction? {
        val source = mergedInteraction ?: return null
        // 已明确任一开关时，保留原对象
        if (source.click || source.shake) return source
        // With neither switch on and no type given, the object comes back with both switches off.
        val type = source.interactionType ?: return source
        val click: Boolean
        val shake: Boolean
        // Example: click=false, shake=false, interactionType=3 gives click and shake both true;
        // interactionType=7 falls to else and gives click only.
        when (type) {
            INTERACTION_CLICK -> {
                click = true
                shake = false
            }
            INTERACTION_SHAKE -> {
                click = false
                shake = true
            }
            INTERACTION_SHAKE_OR_CLICK -> {
                click = true
                shake = true
            }
            else -> {
                click = true
                shake = false
            }
        }
        return source.copy(click = click, shake = shake)
    }

    /**
     * 命中关键映射时打印一行汇总日志，方便联调时一眼看出哪些字段是合并来的。
     */
    private fun logMappingIfNeeded(
        ad: AdMaterialResultVO,
        detail: MaterialVO.DetailMaterialVO?,
        originalInteraction: Interaction?,
        mergedInteraction: Interaction?
    ) {
        val messages = mutableListOf<String>()
        if (ad.title.isNullOrEmpty() && !detail?.title.isNullOrEmpty()) messages += "title<-materialDetail.title"
        if (ad.desc.isNullOrEmpty() && !detail?.desc.isNullOrEmpty()) messages += "desc<-materialDetail.desc"
        if (ad.icon.isNullOrEmpty() && !detail?.icon.isNullOrEmpty()) messages += "icon<-materialDetail.icon"
        if (ad.landing.isNullOrEmpty() && !detail?.land.isNullOrEmpty()) messages += "landing<-materialDetail.land"
        if (ad.deeplink.isNullOrEmpty() && !detail?.dpLink.isNullOrEmpty()) messages += "deeplink<-materialDetail.dpLink"
        // inferInteraction returns the original object whenever a switch is already on, so these
        // entries appear only when both switches started off.
        if (originalInteraction != null && mergedInteraction != null) {
            if (!originalInteraction.click && mergedInteraction.click) {
                messages += "interaction.click<-inferred(type=${mergedInteraction.interactionType})"
            }
            if (!originalInteraction.shake && mergedInteraction.shake) {
                messages += "interaction.shake<-inferred(type=${mergedInteraction.interactionType})"
            }
        }
        if (messages.isNotEmpty()) {
            SdkLogger.d(TAG, "field mapping: ${messages.joinToString(", ")}")
        }
    }

    /**
     * 源 wrapper 已上报 cls 曝光时，在新 wrapper 上同步该标记。
     */
    private fun preserveClsImpressionFlag(source: MiaoyanBidAdWrapper, target: MiaoyanBidAdWrapper) {
        // Only sets the flag on the target; an unset source flag never clears one the target
        // already has.
        if (source.hasClsImpressionReported()) {
            target.markClsImpressionReported()
        }
    }

    /**
     * 入口：合并素材详情字段并推断交互开关；[MiaoyanBidSdk.mockUiEnabled] 为 true 时再填充默认值。
     */
    fun applyIfEnabled(wrapper: MiaoyanBidAdWrapper): MiaoyanBidAdWrapper {
        val ad = wrapper.ad
        // A wrapper without an ad is returned as is; the warning is logged only in mock mode,
        // where defaults would otherwise be filled.
        if (ad == null) {
            if (MiaoyanBidSdk.mockUiEnabled) {
                SdkLogger.w(TAG, "apply: ad is null, cannot fill defaults")
            }
            return wrapper
        }
        val detail = ad.material?.materialDetail
        val material = ad.material
        // The elvis operator replaces only null, so an empty string from the server is kept rather
        // than taken from the detail.
        val title = ad.title ?: detail?.title
        val desc = ad.desc ?: detail?.desc
        val icon = ad.icon ?: detail?.icon
        // Landing falls back to land and then dpLink; e.g. landing and land null with dpLink "d"
        // sets both landing and deeplink to "d".
        val landing = ad.landing ?: detail?.land ?: detail?.dpLink
        val deeplink = ad.deeplink ?: detail?.dpLink
        val merged = inferInteraction(wrapper.interaction)

        val mapped = wrapper.copy(
            ad = ad.copy(
                title = title,
                desc = desc,
                icon = icon,
                landing = landing,
                deeplink = deeplink
            ),
            interaction = merged
        )
        // The copy is a new wrapper, so the input's cls impression flag is set on it before it is
        // returned or passed on.
        preserveClsImpressionFlag(wrapper, mapped)
        logMappingIfNeeded(ad, detail, wrapper.interaction, merged)

        // Outside mock mode, fields that neither the ad nor the detail provided stay null.
        if (!MiaoyanBidSdk.mockUiEnabled) return mapped
        // fillDefaults fills only values still null after the merge, so server and detail values
        // take precedence over placeholders.
        return fillDefaults(mapped, material, detail)
    }
}
