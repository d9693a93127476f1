/*
 * Checks one ad wrapper against the fields that decide whether a Splash, Feed or Interstitial ad
 * can show, and logs every unmet one. diagnose calls collectProblems, which passes one mutable
 * list to each check helper in a fixed order: material, text fields, jump URL, interaction,
 * platform, style config and price. Only a null ad stops collection early. Otherwise every check
 * runs and appends on its own, so the list order is also the log order. Results go only to
 * SdkLogger, and nothing is returned to the caller.
 */
package com.belvirex.miaoyan.adx.render

import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.AdMaterialResultVO
import com.belvirex.miaoyan.adx.bean.BidResponse
import com.belvirex.miaoyan.adx.bean.MaterialVO
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper

/**
 * UI 显示条件诊断器（Debug）
 *
 * 按广告类型（Splash/Feed/Interstitial）逐项检查 [MiaoyanBidAdWrapper] 中影响展示的字段，
 * 找出不展示的原因并打日志。
 *
 * 仅打日志，不影响渲染流程。
 *
 * 日志格式：
 *  - 全满足展示：`[类型] all display conditions satisfied`
 *  - 不满足：汇总行 `[类型] N display condition(s) NOT met:`，随后逐条输出 `#序号 字段 -> 原因`
 */
object UiDisplayDiagnostics {

    /**
     * Shared tag for the summary line and every per-problem line written by diagnose.
     */
    private const val TAG = "UiDiag"

    /**
     * collectProblems compares these by equality only, so any other string is checked like
     * TYPE_INTERSTITIAL: it gets the text checks and the non-Feed interaction check.
     */
    const val TYPE_SPLASH = "Splash"
    const val TYPE_FEED = "Feed"
    const val TYPE_INTERSTITIAL = "Interstitial"

    /** 单条不展示原因：{字段路径, 原因说明} */
    data class DisplayProblem(val element: String, val reason: String)

    /** Feed interaction 仅校验 shakeSensitivity */
    private fun checkFeedInteraction(wrapper: MiaoyanBidAdWrapper, problems: MutableList<DisplayProblem>) {
        /**
         * For Feed a missing interaction object is not reported, unlike checkInteractionAfterMap.
         */
        val interaction = wrapper.interaction ?: return
        val sensitivity = interaction.shakeSensitivity
        /**
         * Sensitivity only matters when shake is on. For example, shake=true with 0f is reported,
         * while shake=false with null adds nothing.
         */
        if (interaction.shake && (sensitivity == null || sensitivity <= 0f)) {
            problems.add(DisplayProblem("interaction.shakeSensitivity", "shake=true but shakeSensitivity is null or <=0, using default 8.5f"))
        }
    }

    /**
     * Splash/Interstitial interaction 的展示必需项 = 「有 interaction 对象」+「interactionType 或 shake/click 可判定交互模式」。
     * 另外 shake=true 时校验 shakeSensitivity。
     */
    private fun checkInteractionAfterMap(wrapper: MiaoyanBidAdWrapper, problems: MutableList<DisplayProblem>) {
        val interaction = wrapper.interaction
        if (interaction == null) {
            problems.add(DisplayProblem("interaction", "Interaction is null -> neither shake nor click button will show"))
            return
        }
        val shake = interaction.shake
        val click = interaction.click
        // interactionType 缺失且 shake/click 都为 false → 任何交互元素都不渲染
        if (interaction.interactionType == null && !shake && !click) {
            problems.add(
                DisplayProblem(
                    "interaction",
                    "Interaction exists but interactionType=null and shake=false, click=false; cannot infer interaction mode -> no interaction element shows"
                )
            )
        }
        // This cannot fire together with the inference problem above, because that one needs
        // shake=false and this one needs shake=true.
        val sensitivity = interaction.shakeSensitivity
        if (shake && (sensitivity == null || sensitivity <= 0f)) {
            problems.add(DisplayProblem("interaction.shakeSensitivity", "shake=true but shakeSensitivity is null or <=0, using default 8.5f"))
        }
    }

    /**
     * 跳转链接：落地页取 landing ?: materialDetail.land ?: materialDetail.dpLink，
     * deeplink 取 deeplink ?: materialDetail.dpLink；两者都为空 → 点击无效。
     */
    private fun checkJumpUrlAfterMap(
        ad: AdMaterialResultVO,
        mat: MaterialVO.DetailMaterialVO?,
        problems: MutableList<DisplayProblem>
    ) {
        // The elvis operator falls back only on null, so an empty ad.landing stops the chain. For
        // example, landing="" with mat.land set gives land="", and the problem is still reported
        // unless deeplink or dpLink is non-empty. A non-empty dpLink alone fills both values.
        val land = ad.landing ?: mat?.land ?: mat?.dpLink
        val deeplink = ad.deeplink ?: mat?.dpLink
        if (land.isNullOrEmpty() && deeplink.isNullOrEmpty()) {
            problems.add(
                DisplayProblem(
                    "jumpUrl",
                    "all of deeplink/landing/land/dpLink are null/empty; field mapping cannot recover -> click will NO-OP"
                )
            )
        }
    }

    /**
     * 文本字段：ad 与 materialDetail 的同名字段都为空时，该元素不展示。
     */
    private fun checkTextFieldAfterMap(
        element: String,
        adValue: String?,
        materialValue: String?,
        problems: MutableList<DisplayProblem>
    ) {
        // An empty string counts as missing, but a whitespace-only value counts as present. When
        // materialDetail is null, materialValue is null, so only the ad value decides.
        if (adValue.isNullOrEmpty() && materialValue.isNullOrEmpty()) {
            problems.add(
                DisplayProblem(
                    element,
                    "both ad.$element and materialDetail.$element are null/empty; field mapping cannot recover -> element will NOT show"
                )
            )
        }
    }

    /** 收集所有不满足展示的条件；全部满足时返回空列表 */
    private fun collectProblems(adType: String, wrapper: MiaoyanBidAdWrapper): List<DisplayProblem> {
        // Shared accumulator that each check helper appends to.
        val p = mutableListOf<DisplayProblem>()

        val ad = wrapper.ad
        if (ad == null) {
            p.add(DisplayProblem("ad", "AdMaterialResultVO is null, nothing to render"))
            // A null ad yields exactly one problem; none of the other checks run.
            return p
        }
        val mate = ad.material
        val det = mate?.materialDetail

        // 1) 素材（所有类型都需要至少一个图片 url）
        if (mate == null) {
            // The else-if chain reports only the first missing level of material, then detail,
            // then url, so at most one of these three problems is added.
            p.add(DisplayProblem("material", "MaterialVO is null, no creative to display"))
        } else if (det == null) {
            p.add(DisplayProblem("materialDetail", "DetailMaterialVO is null, no creative url"))
        } else if (det.url.isNullOrEmpty()) {
            p.add(DisplayProblem("materialDetail.url", "url list is null or empty, no image to load"))
        }

        // 2) 文本（标题/描述/图标）：Splash 不参与校验；
        //	  其他类型取值：ad.X 或 materialDetail.X
        if (adType != UiDisplayDiagnostics.TYPE_SPLASH) {
            checkTextFieldAfterMap("title", ad.title, det?.title, p)
            checkTextFieldAfterMap("desc", ad.desc, det?.desc, p)
            checkTextFieldAfterMap("icon", ad.icon, det?.icon, p)
        }

        // 3) 跳转链接是否可用
        checkJumpUrlAfterMap(ad, det, p)

        // 4) Interaction 交互控件：Feed 走独立校验
        if (adType == TYPE_FEED) {
            // For Feed a null interaction is not reported; every other type goes through the
            // stricter check below.
            checkFeedInteraction(wrapper, p)
        } else {
            checkInteractionAfterMap(wrapper, p)
        }

        // 5) 平台是否显示
        if (wrapper.platform.isNullOrEmpty()) {
            p.add(DisplayProblem("platform", "platform is null or empty, ad label logo may missing"))
        }

        // 6) 广告样式配置（影响 closeSeconds / clickArea / adStyle）
        if (wrapper.sourceStyleConfig == null) {
            p.add(DisplayProblem("sourceStyleConfig", "SourceStyleConfig is null, using default closeSeconds/clickArea/adStyle"))
        }

        // 7) 广告价格是否大于 0
        if (wrapper.adPrice <= 0) {
            // Negative prices are reported too, and the actual value is embedded in the reason.
            p.add(DisplayProblem("adPrice", "adPrice=${wrapper.adPrice} <= 0, may be filtered by price logic"))
        }

        return p
    }

    /**
     * 诊断一条广告的 UI 展示条件。
     *
     * @param adType  广告类型（[TYPE_SPLASH]/[TYPE_FEED]/[TYPE_INTERSTITIAL]）
     * @param wrapper 待诊断的广告数据
     */
    fun diagnose(adType: String, wrapper: MiaoyanBidAdWrapper) {
        // An empty result means every check passed.
        val problems = collectProblems(adType, wrapper)
        // 全部满足展示
        if (problems.isEmpty()) {
            SdkLogger.d(TAG, "[$adType] all display conditions satisfied")
            return
        }

        // 先输出汇总行，再逐条输出不满足的条件
        SdkLogger.w(TAG, "[$adType] ${problems.size} display condition(s) NOT met:")
        // Problems are numbered from 1 in list order, which is the order of the checks above.
        problems.forEachIndexed { i, prob ->
            SdkLogger.w(TAG, "[$adType] #${i + 1} ${prob.element} -> ${prob.reason}")
        }
    }
}
