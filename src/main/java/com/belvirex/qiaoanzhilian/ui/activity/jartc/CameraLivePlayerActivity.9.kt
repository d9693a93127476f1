package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.CameraSwitchHelper
import com.belvirex.qiaoanzhilian.ui.activity.map.DeviceMapActivity
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.qiaoanzhilian.ui.player.widgets.listener.MonitorScaleListener
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraLivePlayerActivity : BelvirexKtActivity() {

    lateinit var binding: ActivityCameraLivePlayerBinding
    private val queue: PopWinQueue = PopWinQueue()
    
    @JvmField var mDeviceInfo: NewDeviceInfo? = null

    @JvmField var myDeviceInfo: MYDeviceInfo? = null
    @JvmField var mSettingHelp: SettingHelp? = null
    @JvmField var cameraSwitchHelper: CameraSwitchHelper? = null
    private var increaseDialog: NewConfirmOrCancelDialog? = null


    private fun initWithDevice(data: NewDeviceInfo) {
        cameraSwitchHelper?.initWithDeviceInfo(data)
        viewModel.apply {
            initWithDeviceInfo(data, myDeviceInfo, mSettingHelp)
        }
        binding.apply {
            navigationBar.initWithDevice(data)
            multiMonitor.apply {
                initWithDevice(data, false, myDeviceInfo?.deviceType)
            }
            // 旧版支持变焦
            if (multiMonitor.supportOldZoom) {
                multiMonitor.setScaleListener(object : MonitorScaleListener {

                    override fun onActionMove(distance: Float) {
                        binding.zoomRuleView.setMoveDistance(distance)
                    }

                    override fun onActionPointerDown() {
                        binding.multiMonitor.zoomAnimView?.setVisible(true)
                    }

                    override fun onActionPointerUp() {
                        binding.multiMonitor.zoomAnimView?.setVisible(false)
                        binding.zoomRuleView.onActionPointerUp()
                    }
                })
            }
            controlPanel.initWithDevice(data, myDeviceInfo?.deviceType)
            solidControlPanel.initWithDevice(data, myDeviceInfo?.deviceType)
            intercomPtzPanel.initWithDevice(data, myDeviceInfo?.deviceType)
            viewBottom.initWithDevice(data, myDeviceInfo?.deviceType ?: null)
        }
        hidePreset()
        getPresentFunction().setDeviceInfo(data)
    }

    private fun isExit(): Boolean {
        return isFinishing || isDestroyed
    }

    private fun isPrivacyMaskOn(): Boolean {
        // Only a ptzCoverState of exactly 1 counts as on; null device info counts as off.
        return mDeviceInfo?.ptzCoverState == 1
    }

    private fun livePlayClick() {
        // Detaches first so the player re-attaches with the current myDeviceInfo instead of
        // holding two connections.
        detachCamera()
        attachCamera(myDeviceInfo)
    }


    private fun needUserAgree() {
        // A new dialog is built only when none is showing, so repeated calls never stack quality
        // prompts.
        if (increaseDialog == null || increaseDialog?.isShowing == false) {
            increaseDialog = NewConfirmOrCancelDialog(
                this@CameraLivePlayerActivity,
                getString(R.string.tips),
                getString(R.string.current_switch_quality),
                getString(R.string.cancel),
                getString(R.string.ipc_confirm)
            ).apply {
                setOnClickListener(object : NewConfirmOrCancelDialog.onClickListener {
                    override fun onKeyBack() {
                        // The back key on the dialog leaves the player rather than just closing
                        // the dialog.
                        if (firstLiveAfterBind) {
                            onBackPressedSupport()
                        } else {
                            finish()
                        }
                    }

                    override fun onLeftBtnClick() {
                        increaseDialog?.dismiss()
                    }

                    override fun onRightBtnClick() {
                        // Confirming switches the preview to high quality; cancelling keeps the
                        // current definition.
                        setPreviewDefinition(MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH)
                        increaseDialog?.dismiss()
                    }
                })
            }
            increaseDialog?.show()
        }
    }

    private fun observeCloudData(){
        cloudViewModel.csPromptMessageResponseLiveData.observe(this) {
            val promptMessage: String? = it.csPromptMessage
            // Popups are queued only when the message is non-empty and error_code is exactly "0";
            // any other response leaves the queue untouched.
            if (promptMessage.isNullOrEmpty() || it?.error_code != "0") return@observe
            when (it.promptStatus) {
                2 -> {
                    val isLingL3 = DeviceConfig.isLingL3(mDeviceInfo)
                    if (isLingL3) return@observe
                    // Entries are comma-separated, for example "a,b" gives two items.
                    val packageList = promptMessage?.split(",")?.toMutableList()
                    if (packageList.isNullOrEmpty()) return@observe
                    queue.addBuilder({
                        CloudListQueueItem(
                            CloudListPopupBuilder(this, packageList)
                        )
                    })
                }
                3 -> {
                    val isLingL3 = DeviceConfig.isLingL3(mDeviceInfo)
                    if (isLingL3) return@observe
                    queue.addBuilder({
                        CloudPromptQueueItem(
                            CloudPromptPopupBuilder(this, promptMessage)
                        )
                    })
                }
            }
            // Runs for every accepted response, including a promptStatus other than 2 or 3 that
            // queued nothing, and for Ling L3 devices nothing is queued.
            queue.startPopup()
        }
    }

    fun jump2SDCardActivity() {
        // A null device and a device where selfDevice() is false both get the same toast and never
        // reach the SD card screen.
        if (mDeviceInfo == null || !mDeviceInfo!!.selfDevice()) {
            ToastUtil.showToast(getString(R.string.please_use_main_device_to_check))
            return
        }
        val entity = DeviceSettingEntity(mDeviceInfo)
        val intent = Intent()
        intent.putExtra("DEVICE_SETTING_ENTITY", entity)
        intent.putExtra("DEVICE_INFO", mDeviceInfo)
        intent.setClass(this@CameraLivePlayerActivity, NewSDCardActivity::class.java)
        startActivity(intent)
    }

    fun locationTracking() {
        val intent = Intent(this@CameraLivePlayerActivity, DeviceMapActivity::class.java)
        intent.putExtra("DEVICE_INFO",mDeviceInfo)
        startActivity(intent)
    }

}
