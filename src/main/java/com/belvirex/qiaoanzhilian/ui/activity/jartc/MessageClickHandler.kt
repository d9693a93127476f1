/*
 * Opens the device's messages on click. It uses the mixed-stack message page when algOpenStatus is
 * 1 or 3, and the plain message list activity otherwise.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper

internal class MessageClickHandler(private val activity: CameraLivePlayerActivity) : (View) -> Unit? {

    override fun invoke(p1: View): Unit? {
        // Navigation happens and Unit is returned only when interruptOverClick returns true;
        // otherwise null is returned.
        if (CommonUiHelper.interruptOverClick()) {
            if (activity.mDeviceInfo?.algOpenStatus == 1 || activity.mDeviceInfo?.algOpenStatus == 3) {
                // The non-null assertion holds here because a null mDeviceInfo makes both status
                // comparisons false.
                MixStacksManager.rout2MessagePage(activity.mDeviceInfo!!)
            } else {
                Router.toMsgListActivity(activity, activity.mDeviceInfo)
            }
            return Unit
        }
        return null
    }
}
