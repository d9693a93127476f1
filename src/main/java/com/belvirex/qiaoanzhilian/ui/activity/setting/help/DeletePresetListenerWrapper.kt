/*
 * Decorates a DeletePresetListener so its result goes through the SettingHelp loading-listener
 * wrapper for the given operation before it reaches the original listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetListener
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetResp

/**
 * DeletePresetListener装饰器
 */
class DeletePresetListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: DeletePresetListener
) : DeletePresetListener {
    
    override fun getResultData(data: DeletePresetResp) {
        // Passes the wrapper itself, not the original, with the operation and a forwarding block.
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            original.getResultData(data)
        }
    }
}
