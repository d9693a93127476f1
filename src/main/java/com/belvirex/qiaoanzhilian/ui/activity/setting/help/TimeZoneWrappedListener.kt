/*
 * Routes time zone results through the SettingHelp loading listener wrapper before they reach the
 * original listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.timeZone.SetTimeZoneListener
import com.belvirex.androidmysdk.setting.bean.timeZone.TimeZoneResp

class TimeZoneWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetTimeZoneListener
): SetTimeZoneListener {
    override fun getResultData(bean: TimeZoneResp) {
        // The original listener sees the bean only when handleSuccessCallback runs this lambda.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(bean)
        }
    }
}
