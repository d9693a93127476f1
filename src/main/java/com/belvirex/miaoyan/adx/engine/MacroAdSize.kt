package com.belvirex.miaoyan.adx.engine

/**
 * 广告容器宽高管理。
 *
 * - [resolveInitial]：初始宽高，优先传入的正值，否则回退到 placementConfig 的值
 * - [applyMeasured]：容器 measure 完成后以真实像素覆盖
 */
object MacroAdSize {

    /**
     * 初始宽高解析。
     *
     * 规则：
     * - [width]/[height] 为正值时直接使用。
     * - 否则使用 [placementConfigW]/[placementConfigH]；为 null 时取 0。
     *
     * @return (width, height)，若所有来源均无效则为 (0, 0)。
     */
    fun resolveInitial(
        width: Int,
        height: Int,
        placementConfigW: Int?,
        placementConfigH: Int?,
    ): Pair<Int, Int> {
        // Only a positive width wins. Otherwise the config value is used as is, even if it is zero
        // or negative. For example, (0, config 720) gives 720, and (-1, null) gives 0.
        val adContainerW = width.takeIf { it > 0 } ?: placementConfigW ?: 0
        val adContainerH = height.takeIf { it > 0 } ?: placementConfigH ?: 0
        return adContainerW to adContainerH
    }

    /**
     * 以测量得到的真实像素覆盖宽高。
     * 传入 <=0 的值视为无效，不覆盖。
     */
    fun applyMeasured(ctx: MacroContext, width: Int, height: Int) {
        // Each dimension is applied independently, so a measured width of 0 still lets the height
        // update.
        if (width > 0) ctx.width = width
        if (height > 0) ctx.height = height
    }
}
