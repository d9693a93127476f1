package com.belvirex.qiaoanzhilian.ali.view.setting.twecall

import com.belvirex.biz_dm.view.LoadDataView
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo

/** What TweCallPresenterImpl reports back: the device's video-call package state and an unused package. */
interface TweCallView : LoadDataView {
    fun getTweCallPkgStatusSuccess(data: TweCallPkgInfo.Data?)
    fun getTweCallPkgStatusFailed()
    fun getIdleTweCallPkgSuccess(info: TweCallIdlePkgInfo?)
    fun getIdleTweCallPkgFailed()
}
