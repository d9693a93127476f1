/*
 * Wraps a SetCustomVoiceListener; on a SetCustomVoiceResp it passes itself and the operation to
 * handleSuccessCallback, and the lambda it supplies forwards the same response object to the
 * original listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.warningVoice.SetCustomVoiceListener
import com.belvirex.androidmysdk.setting.bean.warningVoice.SetCustomVoiceResp

/**
 * 自定义语音监听包装类
 */
class CustomVoiceWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation?,
    private val original: SetCustomVoiceListener
) : SetCustomVoiceListener {
    override fun getResultData(value: SetCustomVoiceResp) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(value)
        }
    }
}
