/*
 * Wraps a SetMifiListener so that each SetMiFiResp reaches it only through the shared loading
 * handler of SettingHelp.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.setting.mifi.SetMiFiResp
import com.belvirex.androidmysdk.setting.bean.setting.mifi.SetMifiListener

class MiFiWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetMifiListener
) : SetMifiListener {
    override fun getResultData(bean: SetMiFiResp) {
        // The lambda captures the bean and passes the same instance on unchanged.
        help.loadingListenerWrapper.handleSuccessCallback(operation, this, {
            original.getResultData(bean)
        })
    }
}
