/*
 * Packs a SetQuickReplyListener and one response into a function that takes no arguments, so that
 * calling the function later delivers that response to the listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.doorbell.SetQuickReplyListener
import com.belvirex.androidmysdk.setting.bean.doorbell.SetQuickReplyResp

private class SetQuickReplyStateCallback(
    private val original: SetQuickReplyListener,
    private val bean: SetQuickReplyResp,
) : () -> Unit {

    override fun invoke() {
        original.getResultData(bean)
    }
}
