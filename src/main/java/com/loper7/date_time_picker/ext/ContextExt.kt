/*
 * Converts between dp and px using the screen density, rounding half up.
 */
package com.loper7.date_time_picker.ext

import android.content.Context

/**
 * 将dp转化为px
 */
fun Context.dip2px(dpValue: Float): Int {
    val scale = this.resources.displayMetrics.density
    // Adding 0.5 before truncation rounds: 3dp at density 1.5 gives 4.5 + 0.5, so 5.
    return (dpValue * scale + 0.5f).toInt()
}


/**
 * 将px转化为dp
 */
fun Context.px2dip(pxValue: Float): Int {
    val scale = this.resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}
