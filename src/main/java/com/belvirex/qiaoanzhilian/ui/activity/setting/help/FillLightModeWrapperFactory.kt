/*
 * Adapts FillLightModeWrapper to a two-argument function shape taking an operation and a listener.
 * Each call builds a new wrapper, and the operation argument is dropped.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.lightPattern.SetFillLightModeListener

/**
 * Wraps a fill light listener; the operation is not used.
 */
object FillLightModeWrapperFactory : Function2<LoadingOperationManager.LoadingOperation, SetFillLightModeListener, SetFillLightModeListener> {
    override fun invoke(
        operation: LoadingOperationManager.LoadingOperation,
        original: SetFillLightModeListener
    ): SetFillLightModeListener {
        // operation is ignored, so no loading state is tied to fill light results.
        return FillLightModeWrapper(original)
    }
}
