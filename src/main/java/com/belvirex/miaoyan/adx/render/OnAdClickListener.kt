package com.belvirex.miaoyan.adx.render

/** 广告被点击（或摇一摇触发跳转）时回调。 */
fun interface OnAdClickListener {
    fun onAdClick()
}
