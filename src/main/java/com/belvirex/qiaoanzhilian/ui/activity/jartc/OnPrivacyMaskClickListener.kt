/*
 * Handles privacy-mask taps. An offline device gets a toast and no command. Otherwise a command
 * code is chosen from the device's ptzCoverState and sent only for Belvirex-platform devices, with
 * the result going to PrivacyMaskResultListener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R

internal class OnPrivacyMaskClickListener(private val activity: CameraLivePlayerActivity) : (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {

        if (activity.binding.statusView.isOffLine()) {
            ToastUtil.showToast(activity.resources.getString(R.string.device_offline_no_operate))
            return
        }
        // Example: ptzCoverState 1 keeps cmd at 1, while 0 or a null mDeviceInfo gives 2.
        var cmd = 1
        // ptzCoverState 不为 1 时隐藏音量面板，指令改为 2
        if (activity.mDeviceInfo?.ptzCoverState != 1) {
            activity.binding.solidControlPanel.setShowVolume(false)
            activity.binding.rlVolume.setVisible(false)
            cmd = 2
        }

        if (activity.mDeviceInfo?.isPlatformBelvirex == true) { // 仅 Belvirex 平台设备设置隐私罩
            activity.mSettingHelp?.setPrivacyMask(cmd, null, PrivacyMaskResultListener(activity))
        }
    }
}
