package com.belvirex.androidmysdk.live.bean

/** Stream quality; code is the value the device uses (1 high, 2 smooth, 3 super, 6 auto). */
enum class MYVideoDefinitionEnum(val code: Int) {
    AVIOCTRL_QUALITY_HIGH(1),
    AVIOCTRL_QUALITY_LOW(2),
    AVIOCTRL_QUALITY_SUPER(3),
    AVIOCTRL_QUALITY_AUTO(6);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): MYVideoDefinitionEnum? = values().firstOrNull { it.code == code }
    }
}
