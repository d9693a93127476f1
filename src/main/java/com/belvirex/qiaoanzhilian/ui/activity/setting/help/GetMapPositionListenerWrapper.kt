/*
 * Decorates a GetMapPositionListener so each PositionResult goes through the SettingHelp
 * loading-listener wrapper for the given operation before the original listener gets it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.mapposition.GetMapPositionListener
import com.belvirex.androidmysdk.setting.bean.mapposition.PositionResult

/**
 * GetMapPositionListener装饰器
 */
class GetMapPositionListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: GetMapPositionListener
) : GetMapPositionListener {
    
    override fun getResultData(bean: PositionResult) {
        // Passes the wrapper itself as the second argument, with the operation.
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            original.getResultData(bean)
        }
    }
}
