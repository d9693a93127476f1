/*
 * Singleton handler that does nothing with the full-screen flag it receives.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

internal object OnMultipleOldClickListener : (Boolean) -> Unit {
    override fun invoke(isFullScreen: Boolean) {
        //不做处理
    }
}
