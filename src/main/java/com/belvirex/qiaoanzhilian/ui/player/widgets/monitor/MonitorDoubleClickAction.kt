/*
 * Switches a multi-camera preview between its grid layout and one enlarged monitor when a monitor
 * is double-clicked. The action is a function object bound to one MultiMonitorView, and it reads
 * and writes that view's state: deviceType, the two layout-mode flags, landscape, the monitors
 * list and currentFullScreen. currentFullScreen 0 means grid, and 1 to 4 record the enlarged
 * monitor's index plus one. From a non-zero state the next accepted double-click restores the
 * recorded monitor, whichever monitor was tapped. Entering hides the other monitors and resizes
 * the chosen one's ConstraintLayout params, and leaving reverses that; both directions then call
 * onShowHideSwitch.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.qiaoanzhilian.ComponentManager
import com.belvirex.qiaoanzhilian.ui.player.isFakeTreeCamera
import com.belvirex.qiaoanzhilian.ui.player.isFourCamera
import com.belvirex.qiaoanzhilian.ui.player.isTreeCamera

/**
 * Invoked with the double-clicked MonitorView; a chain of early returns drops the event unless
 * device type, layout mode, orientation and monitor count all allow it.
 */
internal class MonitorDoubleClickAction(
    private val multiMonitorView: MultiMonitorView
) : (MonitorView) -> Unit {
    override fun invoke(it: MonitorView) {
        // 只有三目/四目的多画面模式才响应双击
        if (   !(isTreeCamera(multiMonitorView.deviceType) || isFourCamera(multiMonitorView.deviceType))
        ) {
            return
        }
        // Besides the device type, one of the two multi-view layout modes must be active.
        if (    !(multiMonitorView.onePlusTwoMode || multiMonitorView.twoPlusTwoMode)
        ) {
            return
        }
        if (!isFourCamera(multiMonitorView.deviceType) && multiMonitorView.landscape) {
            //三目横屏不允许双击传递过来的
            return
        }
        // For four-camera devices onePlusTwoMode alone is not enough; twoPlusTwoMode is required.
        if (isFourCamera(multiMonitorView.deviceType)) {
            if (!multiMonitorView.twoPlusTwoMode) return
            if (multiMonitorView.landscape && multiMonitorView.currentFullScreenWhenLandscape != 0) {
                //四目只在两加二模式下有效，横屏时还需未处于横屏全屏
                return
            }
        }

        // The branches below index monitors[2] directly (and monitors[3] for four-camera devices),
        // so fewer than three monitors ends the call here.
        if (multiMonitorView.monitors.size < 3) {
            return
        }

        if (isFourCamera(multiMonitorView.deviceType)) {
            multiMonitorView.groupsZoom.setVisible(false)
        }

        // Snapshot of the current height, taken before any layout changes; the fake three-camera
        // branches use it to pin gunMonitorContainer's height.
        multiMonitorView.currentScreenHeight = multiMonitorView.height
        // indexOf gives -1 for a view not in the list; no branch of the when below matches -1, so
        // currentFullScreen stays 0 and only the selection and callbacks after it run.
        val position = multiMonitorView.monitors.indexOf(it)
        // In portrait 2+2 four-camera mode, monitors 0 and 1 get group zoom enabled when entering
        // from the grid (currentFullScreen 0) and disabled when leaving an enlarged state.
        if (isFourCamera(multiMonitorView.deviceType) && !multiMonitorView.landscape && multiMonitorView.twoPlusTwoMode) {
            (multiMonitorView.monitors[0] as MonitorView).setGroupZoomCanShow(multiMonitorView.currentFullScreen == 0)
            if (multiMonitorView.monitors.size > 1) {
                (multiMonitorView.monitors[1] as MonitorView).setGroupZoomCanShow(multiMonitorView.currentFullScreen == 0)
            }
        }
        //预览全屏了
        if (multiMonitorView.currentFullScreen == 0) {
            // The tapped index picks which monitor to enlarge and which others to hide.
            when (position) {
                0 -> {
                    (multiMonitorView.gunMonitorContainer).setVisible(false)
                    val monitorParams =
                        multiMonitorView.monitors[position].layoutParams as ConstraintLayout.LayoutParams
                    // Landscape uses the swapped screen size (width mHeight, height mWidth) with
                    // no ratio. Portrait uses the full mWidth with height 0, so monitorRatio sets
                    // the height. For other device types the params are written back unchanged.
                    if (isFourCamera(multiMonitorView.deviceType)) {
                        monitorParams.width =
                            if (multiMonitorView.landscape) ComponentManager.mHeight else ComponentManager.mWidth
                        monitorParams.height =
                            if (multiMonitorView.landscape) ComponentManager.mWidth else 0
                        monitorParams.dimensionRatio =
                            if (multiMonitorView.landscape) null else multiMonitorView.monitorRatio
                    }

                    multiMonitorView.monitors[position].layoutParams = monitorParams
                    // Stores index plus one, so the exit path can find this monitor again.
                    multiMonitorView.currentFullScreen = 1
                }
                // Enlarges monitor 1 by hiding monitors 0 and 2. Fake three-camera devices also
                // pin the container to the snapshot height and clear the ratio.
                1 -> {
                    multiMonitorView.monitors[0].setVisible(false)
                    val gunLayoutParams =
                        (multiMonitorView.gunMonitorContainer).layoutParams as ConstraintLayout.LayoutParams
                    if (isFakeTreeCamera(multiMonitorView.deviceType)) {
                        gunLayoutParams.height = multiMonitorView.currentScreenHeight
                    }
                    (multiMonitorView.gunMonitorContainer).layoutParams = gunLayoutParams
                    multiMonitorView.monitors[2].setVisible(false)
                    val monitorParams =
                        multiMonitorView.monitors[position].layoutParams as ConstraintLayout.LayoutParams
                    // Height 0 lets the constraints and ratio size the view. The four-camera
                    // branch below then overrides width, height and ratio.
                    monitorParams.height = 0
                    if (isFakeTreeCamera(multiMonitorView.deviceType)) {
                        monitorParams.dimensionRatio = null
                    } else if (isFourCamera(multiMonitorView.deviceType)) {
                        monitorParams.width =
                            if (multiMonitorView.landscape) ComponentManager.mHeight else ComponentManager.mWidth
                        monitorParams.height =
                            if (multiMonitorView.landscape) ComponentManager.mWidth else 0
                        monitorParams.dimensionRatio =
                            if (multiMonitorView.landscape) null else multiMonitorView.monitorRatio
                    }
                    multiMonitorView.monitors[1].layoutParams = monitorParams
                    (multiMonitorView.monitors[position] as MonitorView).scaleTransformMonitor.transFormVideo()
                    (multiMonitorView.monitors[position] as MonitorView).setFullMargin(true)
                    // Four-camera devices also hide monitor 3 and show the zoom view. The exit
                    // path undoes this with showZoomView(true, false).
                    if (isFourCamera(multiMonitorView.deviceType)) {
                        multiMonitorView.monitors[3].setVisible(false)
                        (multiMonitorView.monitors[position] as MonitorView).showZoomView(true, true)
                    }
                    multiMonitorView.currentFullScreen = 2
                }
                // Same pattern as index 1 but enlarges monitor 2 and hides monitor 1. No zoom view
                // is shown here.
                2 -> {
                    multiMonitorView.monitors[0].setVisible(false)
                    val gunLayoutParams =
                        (multiMonitorView.gunMonitorContainer).layoutParams as ConstraintLayout.LayoutParams
                    if (isFakeTreeCamera(multiMonitorView.deviceType)) {
                        gunLayoutParams.height = multiMonitorView.currentScreenHeight
                    }
                    (multiMonitorView.gunMonitorContainer).layoutParams = gunLayoutParams
                    multiMonitorView.monitors[1].setVisible(false)
                    val monitorParams =
                        multiMonitorView.monitors[position].layoutParams as ConstraintLayout.LayoutParams
                    monitorParams.height = 0
                    if (isFakeTreeCamera(multiMonitorView.deviceType)) {
                        monitorParams.dimensionRatio = null
                    } else if (isFourCamera(multiMonitorView.deviceType)) {
                        monitorParams.width =
                            if (multiMonitorView.landscape) ComponentManager.mHeight else ComponentManager.mWidth
                        monitorParams.height =
                            if (multiMonitorView.landscape) ComponentManager.mWidth else 0
                        monitorParams.dimensionRatio =
                            if (multiMonitorView.landscape) null else multiMonitorView.monitorRatio
                    }
                    multiMonitorView.monitors[2].layoutParams = monitorParams
                    (multiMonitorView.monitors[position] as MonitorView).scaleTransformMonitor.transFormVideo()
                    (multiMonitorView.monitors[position] as MonitorView).setFullMargin(true)
                    if (isFourCamera(multiMonitorView.deviceType)) {
                        multiMonitorView.monitors[3].setVisible(false)
                    }
                    multiMonitorView.currentFullScreen = 3
                }
                // Hides monitors 0 to 2 and applies the full-screen sizing without a device-type
                // check. Only a list with at least four monitors reaches this index.
                3 -> {
                    multiMonitorView.monitors[0].setVisible(false)
                    multiMonitorView.monitors[1].setVisible(false)
                    multiMonitorView.monitors[2].setVisible(false)
                    val monitorParams =
                        multiMonitorView.monitors[position].layoutParams as ConstraintLayout.LayoutParams
                    monitorParams.width =
                        if (multiMonitorView.landscape) ComponentManager.mHeight else ComponentManager.mWidth
                    monitorParams.height = if (multiMonitorView.landscape) ComponentManager.mWidth else 0
                    monitorParams.dimensionRatio =
                        if (multiMonitorView.landscape) null else multiMonitorView.monitorRatio
                    multiMonitorView.monitors[position].layoutParams = monitorParams
                    (multiMonitorView.monitors[position] as MonitorView).scaleTransformMonitor.transFormVideo()
                    (multiMonitorView.monitors[position] as MonitorView).setFullMargin(true)
                    multiMonitorView.currentFullScreen = 4
                }
            }
            // In landscape four-camera mode a visible zoom bar is switched to its single-screen
            // layout after the resize.
            if (multiMonitorView.landscape && isFourCamera(multiMonitorView.deviceType) && it.isZoomBarVisible()) {
                it.applyZoomLayoutForSingleScreen()
            }
            // When selectMonitor returns false, the screen-click callback fires instead.
            val isPositionMonitor = multiMonitorView.selectMonitor(it)
            if (!isPositionMonitor) {
                multiMonitorView.onScreenClick?.invoke()
            }
            // false on entering an enlarged state; every exit path below passes true.
            multiMonitorView.onShowHideSwitch?.invoke(false)
            return
        }
        //退回到四分屏
        if (multiMonitorView.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH && multiMonitorView.twoPlusTwoMode && !multiMonitorView.landscape) {
            // Only state 1 hid gunMonitorContainer.
            if (multiMonitorView.currentFullScreen == 1) {
                (multiMonitorView.gunMonitorContainer).setVisible(true)
            }
            // Reverses the showZoomView(true, true) done when monitor 1 was enlarged.
            if (multiMonitorView.currentFullScreen == 2) {
                (multiMonitorView.monitors[1] as MonitorView).showZoomView(true, false)
            }
            // Removing the bottom constraint and using WRAP_CONTENT lets the view size to its
            // contents again.
            multiMonitorView.layoutParams = (multiMonitorView.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = ConstraintSet.UNSET
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
            multiMonitorView.showMonitorsInFourCameras(true)
            multiMonitorView.switchTwoPlusTwoMode()

            (multiMonitorView.monitors[2] as MonitorView).setFullMargin(false)
            (multiMonitorView.monitors[3] as MonitorView).setFullMargin(false)
            multiMonitorView.currentFullScreen = 0
            multiMonitorView.onShowHideSwitch?.invoke(true)
            return
        }

        // 预览统一退回来全屏状态状态
        if (multiMonitorView.currentFullScreen == 1) {
            (multiMonitorView.gunMonitorContainer).setVisible(true)
            // State 1 changed monitors[0]'s own params, so those are restored here. Four-camera
            // devices get half the screen: portrait mWidth 1080 gives width 540, with height 0
            // sized by the ratio. Landscape with mHeight 2340 and mWidth 1080 gives 1170 x 540.
            var gunLayoutParams =
                multiMonitorView.monitors[0].layoutParams as ConstraintLayout.LayoutParams

            if (isFourCamera(multiMonitorView.deviceType)) {
                gunLayoutParams.width =
                    ((if (multiMonitorView.landscape) ComponentManager.mHeight else ComponentManager.mWidth) * .5f).toInt()
                gunLayoutParams.height =
                    (if (multiMonitorView.landscape) ComponentManager.mWidth * .5f else 0f).toInt()
                gunLayoutParams.dimensionRatio =
                    if (multiMonitorView.landscape) null else multiMonitorView.monitorRatio
            }
            multiMonitorView.monitors[0].layoutParams = gunLayoutParams
            multiMonitorView.currentFullScreen = 0
            multiMonitorView.onShowHideSwitch?.invoke(true)
            return
        } else if (multiMonitorView.currentFullScreen == 2) {
            multiMonitorView.monitors[0].setVisible(true)
            var gunLayoutParams =
                (multiMonitorView.gunMonitorContainer).layoutParams as ConstraintLayout.LayoutParams

            gunLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            (multiMonitorView.gunMonitorContainer).layoutParams = gunLayoutParams

            multiMonitorView.monitors[2].setVisible(true)
            var monitorParams =
                multiMonitorView.monitors[1].layoutParams as ConstraintLayout.LayoutParams

            // Sizing depends on the exact device type. CAMERA_FOURTH gets half the screen, as in
            // state 1. CAMERA_REAL_THIRD gets 0 x 0 so the constraints and monitorRatio decide.
            // Every other type gets the fixed fakeGunHeight with no ratio.
            if (multiMonitorView.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH) {
                monitorParams.width =
                    ((if (multiMonitorView.landscape) ComponentManager.mHeight else ComponentManager.mWidth) * 0.5f).toInt()
                monitorParams.height =
                    (if (multiMonitorView.landscape) ComponentManager.mWidth * 0.5f else .0f).toInt()
                monitorParams.dimensionRatio =
                    if (multiMonitorView.landscape) null else multiMonitorView.monitorRatio
            } else if (multiMonitorView.deviceType == MYDeviceTypeEnum.CAMERA_REAL_THIRD) {
                monitorParams.height = 0
                monitorParams.width = 0
                monitorParams.dimensionRatio = multiMonitorView.monitorRatio
            } else {
                monitorParams.height = multiMonitorView.fakeGunHeight
                monitorParams.dimensionRatio = null
            }
            multiMonitorView.monitors[1].layoutParams = monitorParams
            (multiMonitorView.monitors[1] as MonitorView).scaleTransformMonitor.transFormVideo()
            (multiMonitorView.monitors[1] as MonitorView).setFullMargin(multiMonitorView.twoPlusTwoMode)
            if (isFourCamera(multiMonitorView.deviceType)) {
                multiMonitorView.monitors[3].setVisible(true)
                // currentFullScreen is still 2 here, so this picks monitor 1. It must run before
                // the reset below.
                val monitor = multiMonitorView.monitors[multiMonitorView.currentFullScreen - 1] as MonitorView
                if (multiMonitorView.landscape && monitor.isZoomBarVisible()) {
                    monitor.restoreZoomLayoutForGrid()
                }
            }
            multiMonitorView.currentFullScreen = 0
            multiMonitorView.onShowHideSwitch?.invoke(true)
            return
        } else if (multiMonitorView.currentFullScreen == 3) {
            multiMonitorView.monitors[0].setVisible(true)
            var gunLayoutParams =
                (multiMonitorView.gunMonitorContainer).layoutParams as ConstraintLayout.LayoutParams

            gunLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            (multiMonitorView.gunMonitorContainer).layoutParams = gunLayoutParams

            multiMonitorView.monitors[1].setVisible(true)
            var monitorParams =
                multiMonitorView.monitors[2].layoutParams as ConstraintLayout.LayoutParams
            if (multiMonitorView.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH) {
                monitorParams.width =
                    ((if (multiMonitorView.landscape) ComponentManager.mHeight else ComponentManager.mWidth) * 0.5f).toInt()
                monitorParams.height =
                    (if (multiMonitorView.landscape) ComponentManager.mWidth * 0.5f else .0f).toInt()
                monitorParams.dimensionRatio =
                    if (multiMonitorView.landscape) null else multiMonitorView.monitorRatio
            } else if (multiMonitorView.deviceType == MYDeviceTypeEnum.CAMERA_REAL_THIRD) {
                monitorParams.height = 0
                monitorParams.width = 0
                monitorParams.dimensionRatio = multiMonitorView.monitorRatio
            } else {
                monitorParams.height = multiMonitorView.fakeGunHeight
                monitorParams.dimensionRatio = null
            }
            multiMonitorView.monitors[2].layoutParams = monitorParams
            (multiMonitorView.monitors[2] as MonitorView).scaleTransformMonitor.transFormVideo()
            (multiMonitorView.monitors[2] as MonitorView).setFullMargin(false)
            if (isFourCamera(multiMonitorView.deviceType)) {
                multiMonitorView.monitors[3].setVisible(true)
            }
            multiMonitorView.currentFullScreen = 0
            multiMonitorView.onShowHideSwitch?.invoke(true)
            return
        }
        // Restores from monitor 3 enlarged: monitors 0 to 2 are shown again, and monitor 3 is
        // half-sized with no device-type check.
        if (multiMonitorView.currentFullScreen == 4) {
            multiMonitorView.monitors[0].setVisible(true)
            var gunLayoutParams =
                (multiMonitorView.gunMonitorContainer).layoutParams as ConstraintLayout.LayoutParams

            gunLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            (multiMonitorView.gunMonitorContainer).layoutParams = gunLayoutParams

            multiMonitorView.monitors[1].setVisible(true)
            multiMonitorView.monitors[2].setVisible(true)
            var monitorParams =
                multiMonitorView.monitors[3].layoutParams as ConstraintLayout.LayoutParams

            monitorParams.width =
                ((if (multiMonitorView.landscape) ComponentManager.mHeight else ComponentManager.mWidth) * 0.5f).toInt()
            monitorParams.height =
                (if (multiMonitorView.landscape) ComponentManager.mWidth * 0.5f else 0f).toInt()
            monitorParams.dimensionRatio =
                if (multiMonitorView.landscape) null else multiMonitorView.monitorRatio

            multiMonitorView.monitors[3].layoutParams = monitorParams
            (multiMonitorView.monitors[3] as MonitorView).scaleTransformMonitor.transFormVideo()
            (multiMonitorView.monitors[3] as MonitorView).setFullMargin(false)
            multiMonitorView.currentFullScreen = 0
            multiMonitorView.onShowHideSwitch?.invoke(true)
            return
        }
    }
}
