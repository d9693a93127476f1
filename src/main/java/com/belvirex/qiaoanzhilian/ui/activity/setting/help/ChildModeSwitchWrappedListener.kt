/*
 * Wraps a SetChildModeSwitchListener so a child-mode response goes through the setting helper's
 * loading wrapper, which gets the operation, this wrapper and a lambda that shows a message and
 * then forwards the response.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.aliyun.iot.aep.sdk.framework.AApplication
import com.belvirex.androidmysdk.setting.bean.doorlock.SetChildModeSwitchListener
import com.belvirex.androidmysdk.setting.bean.doorlock.SetChildModeSwitchResp
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R

/**
 * 儿童模式设置监听包装类
 */
class ChildModeSwitchWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation?,
    private val original: SetChildModeSwitchListener
) : SetChildModeSwitchListener {

    override fun getResultData(value: SetChildModeSwitchResp) {
        // 正常响应，提示设置成功后回调原监听
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            // The text comes from the application instance, so no activity context is needed here.
            ToastUtil.showToast(AApplication.getInstance().getString(R.string.set_success))
            original.getResultData(value)
        }
    }
}
