/*
 * Decorates a DeletePresetMultiListener so the multi-delete result goes through the SettingHelp
 * loading-listener wrapper for one loading operation before the original listener gets it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetMultiListener
import com.belvirex.androidmysdk.setting.bean.preset.delete.DeletePresetMultiResp

/**
 * DeletePresetMultiListener装饰器
 */
class DeletePresetMultiListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: DeletePresetMultiListener
) : DeletePresetMultiListener {
    
    override fun getResultData(bean: DeletePresetMultiResp) {
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            // The same response object is handed on unchanged, and only if handleSuccessCallback
            // calls this block.
            original.getResultData(bean)
        }
    }
}
