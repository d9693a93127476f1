/*
 * Passes the SDK's quick-reply setting result on to the activity, which handles it in
 * setQuickReplyStateResponse.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.setting.bean.doorbell.SetQuickReplyListener
import com.belvirex.androidmysdk.setting.bean.doorbell.SetQuickReplyResp

class SendQuickReplyListener(private val activity: CameraLivePlayerActivity) : SetQuickReplyListener {
    override fun getResultData(bean: SetQuickReplyResp) {
       activity.setQuickReplyStateResponse(bean)
    }


}
