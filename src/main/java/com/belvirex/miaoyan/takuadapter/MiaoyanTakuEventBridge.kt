package com.belvirex.miaoyan.takuadapter

/**
 * Taku 广告事件桥接接口，用于转发广告生命周期事件。
 */
interface MiaoyanTakuEventBridge {
    /** 广告曝光 */
    fun onAdShow()

    /** 广告点击 */
    fun onAdClick()

    /** 广告关闭 */
    fun onAdClose()

    /** 展示失败 */
    fun onAdShowFail(msg: String?)
}
