/*
 * Routes MsgPushScheduleListener results through the SettingHelp's loading handler, tied to the
 * LoadingOperation supplied at construction.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleListener
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleResp

class PushPlanTimePeriodWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: MsgPushScheduleListener
) : MsgPushScheduleListener {
    override fun getResultData(bean: MsgPushScheduleResp) {
        // The schedule response reaches the wrapped listener only through the lambda given to
        // handleSuccessCallback.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this, {
            original.getResultData(bean)
        })
    }
}
