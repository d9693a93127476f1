/*
 * Decorates a DeleteLockUserPwdIdListener so each result goes through the SettingHelp
 * loading-listener wrapper, tied to one loading operation, before the original listener sees it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.doorlock.DeleteLockUserPwdIdListener
import com.belvirex.androidmysdk.setting.bean.doorlock.DeleteLockUserPwdIdResp

/**
 * DeleteLockUserPwdIdListener装饰器
 */
class DeleteLockUserPwdIdListenerWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: DeleteLockUserPwdIdListener
) : DeleteLockUserPwdIdListener {
    
    override fun getResultData(value: DeleteLockUserPwdIdResp) {
        help.loadingListenerWrapper.handleSuccessCallback(
            operation,
            this
        ) {
            // Forwards the response unchanged, and only when handleSuccessCallback runs this
            // block.
            original.getResultData(value)
        }
    }
}
