package com.belvirex.miaoyan.adx.detect

/**
 * 摇一摇仲裁优先级：同时有多个广告监听摇动时，[ShakeCoordinator] 把事件交给 value 最大者。
 * 插屏盖在页面之上，优先于开屏，开屏优先于信息流。
 */
enum class ShakePriority(val value: Int) {
    FEED(1),
    SPLASH(2),
    INTERSTITIAL(3),
}
