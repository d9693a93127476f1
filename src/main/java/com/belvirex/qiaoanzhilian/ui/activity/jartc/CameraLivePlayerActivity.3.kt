package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.util.StatusBarUtil
import com.belvirex.biz_am.tracer.EventTracer
import com.belvirex.common.util.SDCardUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.cloud.CSDisplay

class CameraLivePlayerActivity : BelvirexKtActivity() {

    /**
     * Only switches to full screen if the device is offline when this runs; applyPrivacyMaskCover
     * removes it from multiMonitor.
     */
    private var runnable: Runnable = Runnable {
        if (binding.statusView.isOffLine()) {
            setFullScreen(-1)
        }
    }

    /**
     * Read once when the activity is constructed, default 0f; cancelFullScreen restores this
     * padding.
     */
    internal val scrollViewPadding: Float = SharedPrefsManager.getFloat("scrollViewPadding", 0f)

    /**
     * A matching result code without data leaves selectedCruise unchanged; data without the extra
     * gives -1; any other result code resets it to -1.
     */
    private val launchForCruiseSet: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == rtcsdk.utils.Constants.RESULT_CODE) {
                result.data?.getIntExtra("cruiseSetSelected", -1)?.let {
                    presentFunction.selectedCruise = it
                }
            } else {
                presentFunction.selectedCruise = -1
            }
        }

    internal lateinit var binding: ActivityCameraLivePlayerBinding

    internal var mDeviceInfo: NewDeviceInfo? = null
    internal var myDeviceInfo: MYDeviceInfo? = null
    private var mPopupWindowHelper: PopupwindowHelper? = null

    /**
     * 取消全屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun cancelFullScreen() {
        LogUtils.i("RtcLivePlayer", "取消全屏")
        binding.navigationBar.setTitle(mDeviceInfo?.nickName ?: "")
        requestedOrientation = SCREEN_ORIENTATION_SENSOR_PORTRAIT
        setPadding(scrollViewPadding)
        cancelFullScreen(this)

        // 隐藏全屏模式下的摇杆盘
        binding.steeringWheelViewLand.visibility=View.GONE

        // Each layout params object is assigned back so the view requests a new layout with the
        // WRAP_CONTENT height.
        val svMultiMonitorlayout = binding.svMultiMonitor.layoutParams
        svMultiMonitorlayout.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.svMultiMonitor.layoutParams = svMultiMonitorlayout
        val innerContentLayout = binding.innerContent.layoutParams
        innerContentLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.innerContent.layoutParams = innerContentLayout
        val constraintLayout = binding.constraint.layoutParams
        constraintLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.constraint.layoutParams = constraintLayout

        // The intercom PTZ panel is only made visible for CAMERA_FOURTH; other types keep their
        // current visibility.
        myDeviceInfo?.let {
            if (it.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH) {
                binding.intercomPtzPanel.visibility = View.VISIBLE
            }
        }
    }

    // 声音或录像开启时延迟取消全屏
    private fun cancelFullScreenPre() {
        // With sound and recording both off the exit is immediate; otherwise it waits 600 ms.
        if (!binding.controlPanel.soundEnable && !binding.controlPanel.recording) {
            cancelFullScreen()
            return
        }
        binding.multiMonitor.postDelayed({ cancelFullScreen() }, 600L)
    }

    /**
     * 隐私遮蔽
     *
     * @param on
     */
    private fun applyPrivacyMaskCover(on: Boolean) {
        LogUtils.i("RtcLivePlayer", "applyPrivacyMaskCover stopStreaming=${on}")
        // Live is disabled and the timeout and pending full-screen runnable are removed before the
        // stream is optionally stopped.
        setLiveEnable(false)
        privacyHide("1")
        binding.multiMonitor.removeTimeOut()
        binding.multiMonitor.removeCallbacks(runnable)
        if (on) {
            stopShow()
        }
        presentFunction.closePresetPositionViewPop()
        // Orientation is locked to portrait in both the on and off cases.
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    internal fun attachCamera(deviceInfo: MYDeviceInfo?) {
        // A null device does nothing; a null uId becomes an empty string.
        deviceInfo ?: return
        this.binding.multiMonitor.setCover2Show(mDeviceInfo?.uId ?: "")
        prePlayLive()
    }

    internal fun cloudClick() {
        val deviceInfo = mDeviceInfo ?: return
        // An own device with a red packet goes to the provisioning detail before csDisplay is
        // checked; csDisplay matches ignore case.
        if (deviceInfo.selfDevice() && showRedPkg(deviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(
                this, deviceInfo, true,
                null, false
            )
        } else if ("NOT_SUPPORT".equals(deviceInfo.csDisplay, ignoreCase = true)) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage)
        } else if ("EXPIRED".equals(deviceInfo.csDisplay, ignoreCase = true)) {
            // 云存储过期对话框
            if (!expiredCloudStorageDialog.isShowing) {
                expiredCloudStorageDialog.show()
            }
        } else if (CSDisplay.vasOpened(deviceInfo.csDisplay)) {
            // 开通过权益
            Router.toCloudVideoListActivity(this, mDeviceInfo)
        } else {
            // 没开通权益
            if (deviceInfo.isInSpiritDevice()) {
                // Status 1 and 3 both open the AI cloud video page; any other value opens the
                // cloud video list.
                if (deviceInfo.algOpenStatus == 1) {
                    //开通AI
                    MixStacksManager.rout2AiCloudVideoPage(deviceInfo)
                } else if (deviceInfo.algOpenStatus == 3) {
                    //AI到期
                    MixStacksManager.rout2AiCloudVideoPage(deviceInfo)
                } else {
                    //AI未开通
                    val intent = Intent(this, CloudVideoListActivity::class.java)
                    intent.putExtra("DEVICE_INFO", mDeviceInfo)
                    startActivity(intent)
                }
            } else {
                toBuyCloudActivity()
            }
        }
        // Traced for every branch; only a null mDeviceInfo skips it.
        EventTracer.typeUmeng()
            .eventId("live_cloud_tab_click")
            .addAttribute(
                "button_status", if (deviceInfo.deviceInfo.hasPromotion == 1) {
                    "active"
                } else {
                    "inactive"
                }
            )
            .trace()
    }

    internal fun capture() {
        // Permission is checked before the SD card; either failure returns with no snapshot.
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion_up), 0
            )
        ) {
            return
        }
        if (!SDCardUtil.isSDCardValid()) {
            return
        }
        // Four-picture mode takes precedence over the full-screen state.
        if (binding.controlPanel.fourSelected) {
            binding.fourPictureView.snapshot()
            return
        }

        // 0 takes a snapshot of the whole live view; otherwise only the current channel, and
        // nothing when no channel and type pair is available.
        if (binding.multiMonitor.currentFullScreen == 0) {
            viewModel.snapshotAsyncLive(mDeviceInfo) { _ ->
                mPopupWindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupWindowHelper)
                    .showSavedImages2Album(this)
            }
        } else {
            val pair = binding.multiMonitor.currentMonitorChannelAndType
            pair?.let {
                viewModel.snapShotAsyncSingleChannel(
                    mDeviceInfo,
                    pair.first,
                    pair.second
                ) { _ ->
                    mPopupWindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupWindowHelper)
                        .showSavedImages2Album(this)
                }
            }
        }
    }

    internal fun cruiseSet() {
        // The offline check runs before the privacy-mask check, so an offline device shows the
        // offline toast.
        if (binding.statusView.isOffLine()) {  //设备不在线不可操作
            ToastUtil.showToast(resources.getString(R.string.device_offline_no_operate))
            return
        }

        // Only ptzCoverState 1 blocks; a null mDeviceInfo passes this check.
        if (mDeviceInfo?.ptzCoverState == 1) {  //开启隐私遮蔽时，不可操作
            ToastUtil.showToast(resources.getString(R.string.privacy_masking_open_function_no_use))
            return
        }

        launchForCruiseSet.launch(
            presentFunction
                .getCruiseSetIntent(
                    this,
                    mDeviceInfo, presentFunction.getPresetPositionList(),
                    presentFunction.getMultiplePresetPositionListSecond()
                )
        )
    }

    private fun changeTitleBar(isOnePlusTwo: Boolean) {
        // The run block yields true when myDeviceInfo is null or is neither a three- nor a
        // four-monitor device, so a null device gets the single-monitor layout unless isOnePlusTwo
        // is set.
        if (!isOnePlusTwo && myDeviceInfo?.run {
                !isThreeMonitor(this) && !isFourMonitor(this)
            } != false) {
            val svLayoutParams =
                binding.svMultiMonitor.layoutParams as ConstraintLayout.LayoutParams
            // topToTop is cleared before topToBottom is set so the view is never pinned to both
            // the parent top and the navigation bar.
            svLayoutParams.topToTop = ConstraintSet.UNSET
            svLayoutParams.topToBottom = R.id.navigation_bar
            svLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.svMultiMonitor.layoutParams = svLayoutParams
            binding.innerContent.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.constraint.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cancelFullScreen(this)
        } else {
            val svLayoutParams =
                binding.svMultiMonitor.layoutParams as ConstraintLayout.LayoutParams
            svLayoutParams.topToBottom = ConstraintSet.UNSET
            svLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            svLayoutParams.topToTop = ConstraintSet.PARENT_ID
            binding.svMultiMonitor.layoutParams = svLayoutParams
        }
        // Runs after either branch, so guide constraints follow whichever top anchor was chosen.
        resetGuidViewConstraint()
    }

    internal fun closeVolume() {
        showBanner(true)
        binding.controlPanel.showVolume = false
        binding.solidControlPanel.showVolume = false
        binding.rlVolume.setVisible(false)
    }

    internal fun changeFullScreen(isFull: Boolean) {
        if (isFull) setFullScreen(270);
        else quitFullScreenOnFourCameraView()
    }

    private fun changeTitle() {
        StatusBarUtil.setStatusBarColor(this, R.color.black)
        StatusBarUtil.setStatusBarTextColorWrite(this)

        // CAMERA_FOURTH reads "isTwoAndTwoMode", all other types read "isOneAndTwoMode"; both
        // default to false when not stored.
        if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH) {
            val isTwoAndTwoMode =
                SharedPrefsManager.getBoolean("isTwoAndTwoMode", false)

            binding.setTwoPlusTwoMode(isTwoAndTwoMode)
        } else {
            val isOneAndTwoMode =
                SharedPrefsManager.getBoolean("isOneAndTwoMode", false)

            binding.setOnePlusTwoMode(isOneAndTwoMode)
        }
    }

}
