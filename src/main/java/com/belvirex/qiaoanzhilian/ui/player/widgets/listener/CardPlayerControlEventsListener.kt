/*
 * Gives card-style player controls empty default handlers for mode switching, four-picture, PTZ,
 * volume, privacy mask and reply, and keeps full-screen visibility at View.VISIBLE, so subclasses
 * implement only the remaining playback callbacks.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.listener

import android.view.View
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

abstract class CardPlayerControlEventsListener : PlayerControlEventsListener {
    override val currentFullScreen = View.VISIBLE
    override var onShowModeSwitch: () -> Unit = {}
    override val selectedFourPictureDeviceInfo: NewDeviceInfo? = null
    override var onFourCameraClick: (Boolean) -> Unit = {}
    override var onPtzClick: (Boolean) -> Unit = {}
    override var onVolumeClick: (Boolean) -> Unit = {}
    override var onPrivacyMaskClick: (Boolean) -> Unit = {}
    override var onReplyClick: () -> Unit = {}
}
