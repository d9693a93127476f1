/*
 * Supplies a new, empty ArrayList of alarm record time beans on every invocation, so no caller
 * shares one.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean

import java.util.ArrayList

internal object AlarmRecordListFactory : () -> List<AlarmRecordTimeBean> {

    override fun invoke(): List<AlarmRecordTimeBean> = ArrayList()

}
