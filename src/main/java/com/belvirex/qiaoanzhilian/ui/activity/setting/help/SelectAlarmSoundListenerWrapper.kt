/*
 * Wraps a warning-voice selection listener: the response goes to handleSuccessCallback with the
 * operation and this wrapper, and reaches the original listener through the supplied lambda.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.warningVoice.SelectWarningVoiceListener
import com.belvirex.androidmysdk.setting.bean.warningVoice.SelectWarningVoiceResp

class SelectAlarmSoundListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SelectWarningVoiceListener
) : SelectWarningVoiceListener {
    override fun getResultData(value: SelectWarningVoiceResp) {

        // Any code added inside the lambda runs only on the path where the original listener is
        // notified.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(value)
        }
    }

}
