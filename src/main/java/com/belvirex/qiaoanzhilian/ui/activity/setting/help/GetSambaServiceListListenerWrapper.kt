/*
 * Decorates a GetSambaServiceListListener so the Samba service list response goes through the
 * SettingHelp loading-listener wrapper for one loading operation before it reaches the original
 * listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.samba.GetSambaServiceListListener
import com.belvirex.androidmysdk.setting.bean.samba.GetSambaServiceListResp

/**
 * GetSambaServiceListListener装饰器
 */
class GetSambaServiceListListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: GetSambaServiceListListener
) : GetSambaServiceListListener {
    
    override fun getResultData(bean: GetSambaServiceListResp) {
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            // Forwards the list response as received; any handling of the operation is up to
            // handleSuccessCallback.
            original.getResultData(bean)
        }
    }
}
