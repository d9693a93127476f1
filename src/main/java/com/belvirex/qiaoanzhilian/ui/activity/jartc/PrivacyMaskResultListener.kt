/*
 * Receives the SDK's privacy-mask set response and hands the same object to the activity's
 * setPrivacyMaskResp, closing the loop started by OnPrivacyMaskClickListener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.setting.bean.pricacyMask.PrivacyMaskSetResp
import com.belvirex.androidmysdk.setting.bean.pricacyMask.SetPrivacyMaskListener

class PrivacyMaskResultListener(private val activity: CameraLivePlayerActivity) : SetPrivacyMaskListener {
    override fun getResultData(value: PrivacyMaskSetResp) {
        activity.setPrivacyMaskResp(value)
    }
}
