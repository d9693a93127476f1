package com.belvirex.miaoyan.adx.render

/**
 * 根据图片与容器宽高比的差距，判断图片放入容器时是否会明显拉伸。
 */
internal object SplashImageFit {

    /**
     * 默认阈值：两者宽高比之比超过该值视为严重拉伸。
     */
    const val STRETCH_THRESHOLD: Float = 1.3f

    /**
     * 判断图片宽高比是否会显著偏离容器宽高比。
     *
     * @param imageW / imageH 图片尺寸。
     * @param containerW / containerH 容器尺寸。
     * @param threshold 严重偏离阈值。
     * @return 任一尺寸不为正时返回 false。
     */
    fun isSevereStretch(
        imageW: Int,
        imageH: Int,
        containerW: Int,
        containerH: Int,
        threshold: Float = STRETCH_THRESHOLD
    ): Boolean {
        // Any zero or negative size returns false and is never treated as a stretch.
        if (imageW <= 0 || imageH <= 0 || containerW <= 0 || containerH <= 0) return false
        val a = imageW.toFloat() / imageH
        val b = containerW.toFloat() / containerH
        // The ratio is always at least 1, whichever side is wider. For example, a 1080x1920 image
        // (0.5625) in a 1080x2400 container (0.45) gives 1.25, which is not above 1.3.
        val ratio = maxOf(a, b) / minOf(a, b)
        return ratio > threshold
    }
}
