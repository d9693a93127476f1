/*
 * Wraps a preset-modify listener and implements the same interface, so responses are routed
 * through the helper's handleSuccessCallback along with the operation and this wrapper.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.preset.modify.ModifyPresetListener
import com.belvirex.androidmysdk.setting.bean.preset.modify.ModifyPresetResp

class ModifyPresetModelListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: ModifyPresetListener
) : ModifyPresetListener {
    override fun getResultData(modifyPresetResp: ModifyPresetResp) {
        // The forwarding happens inside the lambda, so whether and when it runs is up to
        // handleSuccessCallback.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(modifyPresetResp)
        }
    }

}
