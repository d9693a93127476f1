/*
 * Forwards a single record result straight to the given listener, unchanged.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener
import com.belvirex.basic.event.DefaultListener

class StartRecordListener(
    private val listener: DefaultListener<Boolean>
) : MYScreenRecordListener() {
    override fun recordResult(success: Boolean) {
        listener.onCallback(success)
    }
}
