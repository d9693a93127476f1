package com.belvirex.qiaoanzhilian.ui.player.widgets.listener

import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper

/**
 * Events of the intercom / PTZ panel under the live view.
 */
interface IntercomPtzEventListener {
    /** Whether the live sound is on (the intercom needs it in half-duplex mode). */
    val soundIsOpen: Boolean

    /** Whether the intercom may be opened now. */
    val canOpenIntercom: Boolean

    fun isShowBanner(): Boolean

    fun isSingle(): Boolean

    fun onIntercom(state: Boolean, single: Boolean, isChangeVoice: Boolean)

    fun onStopPtz(helper: PtzHelper)

    fun onSwitchClick()

    fun onUpdatePtz(direction: MYPtzControlEnum, helper: PtzHelper)

    fun onVideoCallClick()

    fun onWipersClick()

    fun onZoomSetViewShow(state: Boolean)
}
