/*
 * Declares what the intercom purchase page needs from its presenter. That covers opening a buy
 * page for the intercom or another value-added type, querying package status or idle packages by
 * device uId, and reading non-null package data.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.twecall

import android.content.Context

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo

/**
 * Des:获取购买智能对讲列表接口
 */
interface TweCallPresenter {
    fun queryTweCallBuyPage(context: Context, deviceInfo: NewDeviceInfo?, isTweCall: Boolean)
    fun queryVasTypeBuyPage(context: Context, vasType: String, deviceInfo: NewDeviceInfo?, isTweCall: Boolean)
    fun requestTweCallPkgStatus(uId: String)
    fun getTweCallInfo(): TweCallPkgInfo.Data
    fun getIdleTweCallPkg(uId: String)
}
