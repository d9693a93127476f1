package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum

/**
 * What FourPictureView tells the player screen that hosts it: selection, PTZ, quality, sound,
 * full-screen and the record/intercom stops it needs when the selected device changes.
 */
interface FourPictureEventListener {
    /** A cell was tapped; true when the tap changed the selection. */
    fun onShowMediaController(show: Boolean)

    fun showPtz(show: Boolean, topAndBottom: Boolean)

    fun setSupportPtzState(supported: Boolean)

    fun onExitFourPicture()

    fun changeVideoDefinition(videoDefinitionEnum: MYVideoDefinitionEnum)

    fun changeSingleFullScreen(isFullScreen: Boolean)

    fun onDeviceOPenSound(info: MYDeviceInfo?, enable: Boolean)

    fun onDeviceSelected(deviceInfo: MYDeviceInfo)

    fun closeRecord()

    /** The intercom of the device being left is stopped by FourPictureView itself. */
    fun stopIntercom() {}
}
