package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.text.TextUtils
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.common.CommonManager
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.BarUtils
import com.belvirex.common.util.ScreenUtils
import com.belvirex.lib_common_ui.UnattendedDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.player.isFourCamera
import com.belvirex.qiaoanzhilian.ui.player.isRealTreeCamera
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.warkiz.widget.SizeUtils

class CameraLivePlayerActivity : BelvirexKtActivity() {

    lateinit var binding: ActivityCameraLivePlayerBinding
    var mDeviceInfo: NewDeviceInfo? = null
    var myDeviceInfo: MYDeviceInfo? = null

    private var unattendedDialog: UnattendedDialog? = null

    /**
     * 预置按钮点击事件
     */
    fun presetClick() {
        // Guards run in order, so only the first failing condition shows a toast: no live stream,
        // then offline, then privacy cover (ptzCoverState 1), then camera shut down.
        if (!binding.liveEnable) {
            return
        }
        if (binding.statusView.isOffLine) {
            ToastUtil.showToast(resources.getString(R.string.device_offline_no_operate))
            return
        }
        if (mDeviceInfo?.ptzCoverState == 1) {
            ToastUtil.showToast(resources.getString(R.string.privacy_masking_open_function_no_use))
            return
        }
        if (binding.statusView.isShutdown) {
            ToastUtil.showToast(resources.getString(R.string.the_camera_is_turned_off))
            return
        }
        // Four-camera devices select monitor 1 and show the preset panel only in non-fullscreen
        // 2+2 mode; three-camera devices select monitor 0.
        if (myDeviceInfo?.deviceType?.let { isFourCamera(it) } == true) {
            binding.multiMonitor.selectMonitor(1)
            binding.multiMonitor.showPreset(!binding.fullScreen && binding.twoPlusTwoMode)
        } else if (myDeviceInfo?.deviceType?.let { isRealTreeCamera(it) } == true) {

            binding.multiMonitor.selectMonitor(0)
        }
        if (!binding.fullScreen && !binding.twoPlusTwoMode) {
            binding.multiMonitor.showZoomFourCamera(false)
        }
        //计算控制框距离底部的距离
        val location = intArrayOf(0, 0)
        // The call fills location with screen coordinates; leaveHeight is the space from
        // location[1] to the screen bottom.
        val ballLocationY = binding.multiMonitor.getBallLocation(location)
        val leaveHeight = ScreenUtils.getAppScreenHeight(this) - location[1]
        var dis =
            if (myDeviceInfo?.deviceType?.let { isFourCamera(it) } == true) {
                if (binding.multiMonitor.twoPlusTwoMode) {
                    ballLocationY * 2
                } else {
                    //四路4联时预置按钮操作框偏移量
                    ballLocationY
                }
            } else {
                //其他非四路4联时预置按钮操作框偏移量
                ballLocationY
            }

        // Phone model "V1924A" adds no status bar spacing; every other model adds the status bar
        // height.
        var needSpacing = if (TextUtils.equals(AppUtil.getPhoneModel(), "V1924A")){
            0
        }else {
                BarUtils.getStatusBarHeight()
        }
        // Example: screen 2000, location[1] 1200, ballLocationY 100, status bar 60 gives 800 - 100
        // + 60 = 760; in four-camera 2+2 mode the offset doubles, so 660.
        dis = leaveHeight - dis + needSpacing

        // The popup and the zoom/PTZ overlays appear only when this permission check passes;
        // otherwise nothing changes.
        if (hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0
            )
        ) {
            binding.multiMonitor.showHideZoom(true)

            var presentFunction = getPresentFunction()
            // The dismiss callback hides the screen PTZ and the zoom that were shown at the
            // popup's opening.
            presentFunction.showPresetPopupWindow(dis, binding.multiMonitor.optionZoomNum) {
                binding.multiMonitor.showScreenPtz(false)
                binding.multiMonitor.showHideZoom(false)

            }
            binding.multiMonitor.showScreenPtz(true)

            binding.showMediaController = false
        }


    }//预置按钮点击事件结束.

    private fun privacyHide(coverstat: String?) {
        // Null or empty leaves the privacy mask as it is; any value other than "1" hides it.
        if (!TextUtils.isEmpty(coverstat)) {
            val isShow = TextUtils.equals("1", coverstat)
            binding.statusView.showPrivacy(isShow)
            binding.solidControlPanel.setPrivacyMask(isShow)
        }

    }

    private fun refreshPtzStyle() {
        var shouldShowPtz = binding.multiMonitor.shouldShowPtz
        var hasSoonChannel = binding.multiMonitor.monitor0channel
        var supportPtz = getSupportPtz()
        var ptzEnable = supportPtz && shouldShowPtz
        binding.controlPanel.ptzShow = ptzEnable
        // The landscape wheel also needs PTZ selected and a non-fullscreen view.
        binding.steeringWheelViewLand.setVisible(
            ptzEnable && binding.controlPanel.ptzSelected && !binding.fullScreen
        )
        binding.intercomPtzPanel.showPtz(shouldShowPtz)
        binding.intercomPtzPanel.showUpAndDown(hasSoonChannel)
        binding.multiMonitor.showHideZoom(false)


    }


    private fun resetCurrentLiveLayoutBeforeSwitchDevice() {
        if (binding.onePlusTwoMode || binding.twoPlusTwoMode) {
            // Collapses to one fullscreen monitor only in multi-view layouts whose current
            // fullscreen index is not 0.
            if (binding.multiMonitor.currentFullScreen != 0) {
                binding.multiMonitor.isOneFullScreen()
                updateVolumePosition()
            }
        }
    }

    /**
     * 设置引导界面约束关系
     */
    fun resetGuidViewConstraint(){
        if (myDeviceInfo!=null && isFourMonitor(myDeviceInfo!!)){
            var constraintLayout = binding.tvQualityFake.layoutParams as ConstraintLayout.LayoutParams
            constraintLayout.bottomToTop = if (binding.twoPlusTwoMode) R.id.center_view else R.id.view_bottom
            binding.tvQualityFake.layoutParams = constraintLayout

            var rlp = binding.zoomGuideIcon.layoutParams as RelativeLayout.LayoutParams
            rlp.topMargin = SizeUtils.dp2px(this, if (binding.twoPlusTwoMode) 70f else 380f )
            binding.zoomGuideIcon.layoutParams = rlp
        }else{
            var constraintLayout = binding.tvQualityFake.layoutParams as ConstraintLayout.LayoutParams
            // Clears bottomToTop so the view anchors only to the bottom of sv_multi_monitor.
            constraintLayout.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            constraintLayout.bottomToBottom = R.id.sv_multi_monitor
            binding.tvQualityFake.layoutParams = constraintLayout

            var rlp = binding.zoomGuideIcon.layoutParams as RelativeLayout.LayoutParams
            rlp.topMargin = SizeUtils.dp2px(this,170f)
            binding.zoomGuideIcon.layoutParams = rlp
        }
    }

    private fun restoreMonitorLayoutMode(mydte: MYDeviceTypeEnum) {
        // Only four-camera devices in 2+2 mode get that layout reapplied.
        if (isFourCamera(mydte)) {
                if (binding.twoPlusTwoMode) {
                        binding.multiMonitor.switchTwoPlusTwoMode(true)
                }
        }
    }

    /**
     * 无人值守超时后停止预览，并弹出提示框或显示遮罩
     */
    private fun stopLiveOnUnattendedTimeout(activity: CameraLivePlayerActivity) {
        // Any exception here is swallowed, so a failure partway leaves the later steps undone.
        try {
            LogUtils.i("无人值守时到达指定时间进行断流")
            activity.run {
                stopAllEvent()
                stopShow()
                getLiveService().stopPlay(myDeviceInfo)
                binding.statusView.showTimeOut(true, true)
                if (ControlFunctionsHelp.supportUnAttendedDialog()){
                    unattendedDialog  = UnattendedDialog(this).apply {
                        setButtonOkListener {
                            onUnattendedDialogConfirm(activity)
                        }
                    }
                    unattendedDialog?.showUnattendedDialog(activity)
                } else {
                    binding.statusView.showUnAttendedCover(true)
                }
            }
        } catch (e: java.lang.Exception) {

        }

        // Runs even when the stop steps above throw.
        if (CommonManager.isCowelf()) {
            activity.setPreviewDefinition(MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH)
        }
    }

}
