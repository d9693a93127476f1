/*
 * Reacts to a PTZ direction value. For CAMERA_FOURTH devices it first calls hideGunPtz with the
 * value. It then passes the value to the intercom PTZ panel's showUpAndDown for every device type.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.qiaoanzhilian.ui.player.widgets.monitor.MultiMonitorView

internal class PtzDirectionHandler(
    private val monitorView: MultiMonitorView,
    private val activity: CameraLivePlayerActivity
) :
    (Int) -> Unit {

    override fun invoke(p1: Int) {
        if (monitorView.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH) {
            activity.hideGunPtz(p1)
        }
        activity.binding.intercomPtzPanel.showUpAndDown(p1)
    }
}
