package com.belvirex.biz_am.manager

/**
 * 单次 App 生命周期内，插屏是否还可展示（与 Activity 生命周期无关）。
 * [oncePerAppLifecycle] 为 true 时，首次展示成功后不再允许第二次。
 */
class InterstitialAppLifecycleGate(
    @Volatile var oncePerAppLifecycle: Boolean = true
) {

    @Volatile
    private var shown = false

    /**
     * With the once-per-lifecycle flag off, showing is always allowed, whatever was shown before.
     */
    fun canShow(): Boolean = !oncePerAppLifecycle || !shown

    fun markShown() {
        shown = true
    }

    fun hasShown(): Boolean = shown
}
