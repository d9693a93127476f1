/*
 * Forwards a sound alarm type result to the wrapped listener by way of the SettingHelp loading
 * listener wrapper.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.alarmSound.SetSoundAlarmTypeListener
import com.belvirex.androidmysdk.setting.bean.alarmSound.SetSoundAlarmTypeResp

class SoundAlarmTypeWrappedListener (
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetSoundAlarmTypeListener
): SetSoundAlarmTypeListener {
    override fun getResultData(bean: SetSoundAlarmTypeResp) {
        // The bean reaches the original listener only if handleSuccessCallback invokes this
        // lambda.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(bean)
        }
    }
}
