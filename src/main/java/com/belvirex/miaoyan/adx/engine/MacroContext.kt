package com.belvirex.miaoyan.adx.engine

/**
 * 宏替换运行时取证上下文。
 *
 * 点击 / 摇一摇 / 曝光检测把坐标、时间、加速度写入这里；[TrackingReporter] 在上报前补齐
 * 设备与应用公共字段；[MacroEngine.resolve] 按宏名从这里取值。
 * 同一个实例贯穿一条广告的曝光、点击与竞价上报，因此字段均可变。
 */
class MacroContext(
    /** 素材图片原始宽高（来自 materialDetail），仅供渲染参考 */
    var imgWidth: Int = 0,
    var imgHeight: Int = 0,
    /** 广告容器宽高（像素），曝光时由 [MacroAdSize.applyMeasured] 覆盖 */
    var width: Int = 0,
    var height: Int = 0,
) {
    // 点击区：view 内相对坐标
    var downX: Float = 0f
    var downY: Float = 0f
    var upX: Float = 0f
    var upY: Float = 0f
    // 屏幕绝对坐标
    var aDownX: Float = 0f
    var aDownY: Float = 0f
    var aUpX: Float = 0f
    var aUpY: Float = 0f
    var clickId: String? = null
    var clickArea: Int = 0
    /** 1 = 点击，3 = 摇一摇 */
    var clickType: Int = 0
    /** 1 = 点击，2 = 摇一摇 */
    var sld: String? = null

    // 物理量
    var turnX: Float = 0f
    var turnY: Float = 0f
    var turnZ: Float = 0f
    var turnTime: String? = null
    var xMaxAcc: Float = 0f
    var yMaxAcc: Float = 0f
    var zMaxAcc: Float = 0f

    // 时间
    var timeStartMs: Long = 0L
    var timeEndMs: Long = 0L
    var time: String? = null
    var timestamp: String? = null

    /** 按下到抬起的毫秒数；两端都有时才有意义 */
    val duration: Long
        get() = if (timeStartMs > 0 && timeEndMs >= timeStartMs) timeEndMs - timeStartMs else 0L

    // 设备 / 应用
    var ip: String? = null
    var ua: String? = null
    var oaid: String? = null
    var appPkg: String? = null
    var appName: String? = null

    // 竞价胜负
    var winPrice: String? = null
    var lossPrice: String? = null
    var lossCode: String? = null

    // deeplink
    var dpResult: String? = null
    var dpReason: String? = null

    /** A copy of every field as it is now, for reports that are expanded later on another thread. */
    fun snapshot(): MacroContext = MacroContext().also { copy ->
        javaClass.declaredFields.filterNot { java.lang.reflect.Modifier.isStatic(it.modifiers) }
            .forEach { it.isAccessible = true; it.set(copy, it.get(this)) }
    }
}
