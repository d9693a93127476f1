/*
 * Answers layout questions for a guide popup by reading the live player activity's binding flags
 * and device config. It also shows or hides the media controller on request. The small-screen
 * check compares the screen height left over after the bottom bar against the monitor view's
 * height.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.GuideCallback
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class CameraGuideCallback(private val activity: CameraLivePlayerActivity) : GuideCallback {

    override fun isTwoPlusTwoMode(): Boolean {
        return activity.binding.twoPlusTwoMode
    }

    override fun isOnePlusTwoMode(): Boolean {
        return activity.binding.onePlusTwoMode
    }

    override fun isFullScreen(): Boolean {
        return activity.binding.fullScreen
    }

    override fun supportZoom(): Boolean {
        return DeviceConfig.supportZoomGunBall(activity.mDeviceInfo)
    }

    override fun showMediaController(show: Boolean) {
        if (show) activity.showMediaController()
        else activity.hideMediaController()
    }

    override fun isSmallScreen(): Boolean {
        var screenHeight = QMUIDisplayHelper.getScreenHeight(activity)
        // Heights come from the views' measured sizes, so they read zero before layout. Example: a
        // screen 2000 tall with a 600 bottom bar leaves 1400, so a monitor 1500 tall counts as
        // small.
        screenHeight -= activity.binding.viewBottom.height
        if (screenHeight < activity.binding.multiMonitor.height) {
            return true
        }
        return false
    }
}
