/*
 * Stands in for a SetPrivacyMaskListener so that privacy-mask responses pass through SettingHelp's
 * loadingListenerWrapper with the operation given at construction.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.pricacyMask.PrivacyMaskSetResp
import com.belvirex.androidmysdk.setting.bean.pricacyMask.SetPrivacyMaskListener

class PrivacyMaskWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetPrivacyMaskListener
) : SetPrivacyMaskListener {
    override fun getResultData(value: PrivacyMaskSetResp) {
        // Nothing here calls original directly, so delivery depends entirely on
        // handleSuccessCallback running this lambda.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this, {
            original.getResultData(value)
        })
    }
}
