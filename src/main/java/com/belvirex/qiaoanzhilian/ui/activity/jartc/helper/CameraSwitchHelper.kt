/*
 * Drives a device's camera on/off toggle: a click checks that the device is online, then either
 * asks the view model to switch at once or first shows the camera-off dialog. The observer
 * registered at construction reacts to each switch result by storing the new value in deviceInfo,
 * reporting it through updateSwitch and sometimes showing the dialog again.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc.helper

import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.player.PlayerViewModel
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import me.yokeyword.fragmentation.SupportActivity

class CameraSwitchHelper(
    val context: SupportActivity,
    var deviceInfo: NewDeviceInfo?,
    val viewModel: PlayerViewModel,
    val updateSwitch: (Boolean) -> Unit
) {
    /**
     * Built on first show, so the observer and the click path share one dialog instance.
     */
    private val cameraTurnedOffDialog: CameraTurnedOffDialog by lazy {
        CameraTurnedOffDialog(context, object : CameraTurnedOffDialog.OnClickListener {
            override fun onCancel() {
                // Cancelling is what sends the switch request, while onSure does nothing.
                viewModel.setCameraSwitch()
            }

            override fun onSure() {
            }
        }, 2)
    }

    init {
        viewModel.getCameraSwitchResult().observe(context) {
            when (it.status) {
                0 -> {
                    ToastUtil.showShort(R.string.ipc_plan_set_success)
                    this.deviceInfo?.videoOnOffEnable = it.value
                    // A value of 0 reports true and any other value reports false.
                    updateSwitch.invoke(it.value == 0)
                    if (it.value == 0) {
                        if (this.deviceInfo?.videoOnOffSwitch == 1) {
                            // Shown only when the switch result is 0 and videoOnOffSwitch is 1.
                            cameraTurnedOffDialog.show(3)
                        }
                    }
                }

                else -> {
                    ToastUtil.showShort(R.string.set_fail)
                }
            }
        }
    }

    fun initWithDeviceInfo(deviceInfo: NewDeviceInfo?) {
        this.deviceInfo = deviceInfo
    }

    fun switchClick() {
        // A null deviceInfo also fails this check, so no request is sent.
        if (deviceInfo?.isDeviceOnline != true) {
            ToastUtil.showShort(R.string.error_str_444)
            return
        }
        if (deviceInfo?.videoOnOffEnable != 0) {
            viewModel.setCameraSwitch()
        } else {
            // videoOnOffEnable 为 0 时，未记录 cameraTurnedOff 则先弹框提示，否则直接切换
            if (SharedPrefsManager.getBoolean("cameraTurnedOff", false)){
                viewModel.setCameraSwitch()
            }else{
                cameraTurnedOffDialog.show(2)
            }
        }
    }
}
