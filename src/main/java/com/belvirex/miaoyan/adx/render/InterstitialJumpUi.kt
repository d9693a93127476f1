package com.belvirex.miaoyan.adx.render

/**
 * 插屏跳转区域的展示规格：按交互开关决定摇一摇图标、跳转按钮是否出现，以及关闭按钮的上边距。
 */
internal object InterstitialJumpUi {

    /**
     * @param showShake 是否显示摇一摇图标
     * @param showClickButton 是否显示“点击跳转”按钮
     * @param click 按钮是否可点（interaction.click）
     */
    data class Spec(
        val showShake: Boolean,
        val showClickButton: Boolean,
        val click: Boolean,
    )

    /**
     * 摇一摇与点击各自独立显示；两者都未开启时仍显示跳转按钮作为提示（不绑定点击）。
     */
    fun resolve(showShake: Boolean, showClick: Boolean): Spec =
        Spec(
            showShake = showShake,
            showClickButton = showClick || !showShake,
            click = showClick,
        )

    /** 全屏布局避开状态栏，半屏布局贴近卡片顶部。 */
    fun closeTopMarginDp(isFull: Boolean): Int = if (isFull) 44 else 12
}
