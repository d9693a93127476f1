package com.belvirex.miaoyan.adx.render

/** 开屏广告被用户跳过时回调。 */
fun interface OnAdSkipListener {
    fun onAdSkip()
}
