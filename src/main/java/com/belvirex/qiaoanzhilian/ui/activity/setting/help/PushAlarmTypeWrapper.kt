/*
 * Wraps a SetMessagePushTypeListener and hands each push-type response, with the loading operation
 * and this wrapper, to SettingHelp's loading handler. The handler receives a lambda that passes
 * the response to the original listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.messagePush.SetMessagePushTypeListener
import com.belvirex.androidmysdk.setting.bean.messagePush.SetMessagePushTypeResp

class PushAlarmTypeWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetMessagePushTypeListener
) : SetMessagePushTypeListener {
    override fun getResultData(setMessagePushTypeResp: SetMessagePushTypeResp) {
        // Each wrapper instance carries one operation, fixed at construction, and passes it with
        // every response.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this, {
            original.getResultData(setMessagePushTypeResp)
        })
    }
}
