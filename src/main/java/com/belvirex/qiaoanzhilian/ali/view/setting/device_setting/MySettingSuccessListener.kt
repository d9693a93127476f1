/*
 * Shows the set-success toast when an SDK setting call succeeds. This class overrides only
 * onSuccess.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import com.belvirex.androidmysdk.live.listener.MYSettingListener
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R

class MySettingSuccessListener : MYSettingListener {
    override fun onSuccess() {
        ToastUtil.showToast(R.string.set_success, 0)
    }
}
