/*
 * Turns pan-tilt position reports into UI updates on the control panel, the four-picture view or
 * the multi-monitor position overlay, plus an edge-reached toast. At construction it registers
 * itself as the four-picture view's listener and makes the control panel the steering-wheel
 * listener, so reports coming from the four-picture view are passed on to the wheel. Device
 * reports enter through updatePtzState with a PtzStateResult. On devices that support image flip
 * and have flipMirror set, step coordinates are inverted before the overlay draws them. The
 * overlay is rescheduled to hide three seconds after the latest moving report.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.tools

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow

import com.belvirex.androidmysdk.live.bean.PtzPosition
import com.belvirex.basic.arch.ext.setInVisible
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.UpdatePtzStateListener
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.UpdateSteeringWheelListener
import com.belvirex.qiaoanzhilian.ui.player.PtzStateResult
import com.belvirex.qiaoanzhilian.ui.player.widgets.IntercomPtzControlPanel
import com.belvirex.qiaoanzhilian.ui.player.widgets.monitor.MultiMonitorView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class PtzStatusHelper(
    val activity: Activity,
    val ptzPanel: IntercomPtzControlPanel,
    val fourPictureView: FourPictureView,
    val multiMonitorView: MultiMonitorView,
) : UpdatePtzStateListener {
     /*监听方向盘用的*/
    private var wheelListener: UpdateSteeringWheelListener? = null

    private val mPtzToast by lazy {
        val mPtzToast = PopupWindow(activity)
        mPtzToast.contentView = LayoutInflater.from(activity).inflate(
            R.layout.toast_custom_new, null
        )
        mPtzToast.setBackgroundDrawable(ColorDrawable(0))
        mPtzToast
    }

    private val hideToastRunnable by lazy {
        Runnable {
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (mPtzToast.isShowing) {
                    mPtzToast.dismiss()
                }
            }
        }
    }

    /**
     * A single instance is kept so that removeCallbacks can cancel a pending hide. It checks that
     * the activity is still alive before touching the overlay.
     */
    private val hidePtzPositionViewRunnable by lazy {
        Runnable {
            if (!activity.isFinishing && !activity.isDestroyed) {
                multiMonitorView.ptzPositionView.setInVisible(true)
            }
        }
    }

    init {
        fourPictureView.setUpdatePtzListener(this)
        setWheelListener(ptzPanel)
    }

    /**
     * Removing before posting restarts the 3000 ms countdown, so a stream of reports keeps the
     * overlay until 3 s after the last one.
     */
    private fun hidePtzPositionView() {
        multiMonitorView.removeCallbacks(hidePtzPositionViewRunnable)
        multiMonitorView.postDelayed(hidePtzPositionViewRunnable, 3000)
    }

    private fun showPtzToast(show: Boolean) {
        // A false flag does nothing; it does not dismiss a toast that is already showing.
        if (activity.isFinishing || activity.isDestroyed) return
        if (show) {
            ToastUtil.showShort(R.string.rotation_approach_edge)
        }
    }

    private fun showRotationToast(
        deviceInfo: NewDeviceInfo?,
        ptzPosition: PtzPosition,
        showToast: Boolean
    ) {
        if (deviceInfo == null) {
            return
        }
        // When isUpDown is true, the edge checked for each direct code moves to the opposite end
        // of the axis. Example: direct 501 with xMaxSteps 100 shows the toast at xCurStep 0 when
        // unflipped and at xCurStep 100 when flipped. Codes other than 501 to 504 show nothing.
        val isUpDown =
            !DeviceConfig.notSupportImageFlip(deviceInfo) && deviceInfo.flipMirror != 0
        when (ptzPosition.direct) {
            501 -> showPtzToast(if (isUpDown) ptzPosition.xCurStep == ptzPosition.xMaxSteps && showToast else ptzPosition.xCurStep == 0 && showToast)
            502 -> showPtzToast(if (isUpDown) ptzPosition.xCurStep == 0 && showToast else ptzPosition.xCurStep == ptzPosition.xMaxSteps && showToast)
            503 -> showPtzToast(if (isUpDown) ptzPosition.yCurStep == ptzPosition.yMaxSteps && showToast else ptzPosition.yCurStep == 0 && showToast)
            504 -> showPtzToast(if (isUpDown) ptzPosition.yCurStep == 0 && showToast else ptzPosition.yCurStep == ptzPosition.yMaxSteps && showToast)
            else -> {

            }
        }
    }


    /**
     * This replaces any earlier listener; init sets it to ptzPanel.
     */
    fun setWheelListener(wheelListener: UpdateSteeringWheelListener){
        this.wheelListener = wheelListener
    }

    /**
     * 设备回调摇头机
     *
     * @param deviceInfo
     * @param isSelected
     * @param info
     */
    fun updatePtzState(deviceInfo: NewDeviceInfo?, isSelected: Boolean, info: PtzStateResult) {
        if (deviceInfo == null) {
            return
        }
        val position = info.position
        // Only status 0 reports are handled; any other status leaves every view unchanged. The
        // panel is updated first, whichever view is selected.
        if (position.status == 0) {
            val isFlipMirror =
                !DeviceConfig.notSupportImageFlip(deviceInfo) && deviceInfo.flipMirror != 0
            // 拖动摇头机
            ptzPanel.updatePtzPosition(position, isFlipMirror)

            // 可控制摇头机
            if (position.direct > 0) {
                showRotationToast(
                    deviceInfo,
                    PtzPosition(
                        direct = position.direct,
                        xMaxSteps = position.x_max_steps,
                        yMaxSteps = position.y_max_steps,
                        xCurStep = position.x_cur_step,
                        yCurStep = position.y_cur_step
                    ),
                    info.showToast
                )

                if (isSelected) {
                    fourPictureView.updateOrSetPtzPosition(false, null, position, position.direct)
                } else {
                    // Flipped devices mirror the step across the axis. Example: x_max_steps 200
                    // and x_cur_step 50 draw at 150.
                    val pxCurStep =
                        if (isFlipMirror) position.x_max_steps - position.x_cur_step else position.x_cur_step
                    val pyCurStep =
                        if (isFlipMirror) position.y_max_steps - position.y_cur_step else position.y_cur_step
                    // Overlay visibility follows info.showToast, while the hide is rescheduled on
                    // every moving report either way.
                    multiMonitorView.ptzPositionView.setVisible(info.showToast)
                    multiMonitorView.ptzPositionView.updatePosition(
                        pxCurStep,
                        pyCurStep,
                        position.x_max_steps,
                        position.y_max_steps,
                        position.direct
                    )

                    // 3 秒后隐藏摇头机坐标视图
                    hidePtzPositionView()
                }

            } else {
                // With direct 0 or less, there is no toast check and no hide scheduling. The
                // four-picture view gets true, and the overlay's position is set without changing
                // its visibility.
                if (isSelected) {
                    fourPictureView.updateOrSetPtzPosition(true, null, position, position.direct)
                } else {
                    val pxCurStep =
                        if (isFlipMirror) position.x_max_steps - position.x_cur_step else position.x_cur_step
                    val pyCurStep =
                        if (isFlipMirror) position.y_max_steps - position.y_cur_step else position.y_cur_step
                    multiMonitorView.ptzPositionView.setPosition(
                        pxCurStep,
                        pyCurStep,
                        position.x_max_steps,
                        position.y_max_steps
                    )
                }
            }
        }

    }

    /**
     * This is the entry point for reports from the four-picture view. It always runs the edge
     * check with showToast forced true, then forwards the same position and selection to the wheel
     * listener if one is set.
     */
    override fun updatePtzState(deviceInfo: NewDeviceInfo?, info: PtzPosition, isSelected: Boolean) {
        showRotationToast(deviceInfo, info, true)
        wheelListener?.updateWheel(info,isSelected)
    }


}
