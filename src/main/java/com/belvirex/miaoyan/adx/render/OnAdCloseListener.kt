package com.belvirex.miaoyan.adx.render

/** 广告关闭（关闭按钮或倒计时结束）时回调。 */
fun interface OnAdCloseListener {
    fun onAdClose()
}
