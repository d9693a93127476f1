package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.gbt.SetGbtResultListener

/**
 * Wraps a GB/T result listener; the operation is not used.
 */
object GbtDataWrapperFactory : (LoadingOperationManager.LoadingOperation, SetGbtResultListener) -> SetGbtResultListener {
    override fun invoke(
        operation: LoadingOperationManager.LoadingOperation,
        original: SetGbtResultListener
    ): SetGbtResultListener {
        // operation is ignored, so GB/T results bypass the loading listener wrapper entirely.
        return GbtDataWrapper(original)
    }
}
