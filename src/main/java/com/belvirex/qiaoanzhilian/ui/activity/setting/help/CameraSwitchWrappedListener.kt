/*
 * Decorates a CameraSwitchListener: each CameraSwitchResp goes to handleSuccessCallback with the
 * nullable operation and this wrapper, and the original listener is called only from the lambda
 * given there.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchListener
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp

class CameraSwitchWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation?,
    private val original: CameraSwitchListener
) : CameraSwitchListener {
    override fun getResultData(bean: CameraSwitchResp) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(bean)
        }
    }
}
