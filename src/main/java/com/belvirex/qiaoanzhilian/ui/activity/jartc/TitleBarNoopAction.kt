/*
 * Singleton no-argument callback whose invoke does nothing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

internal object TitleBarNoopAction : () -> Unit {

    override fun invoke() {
    }

}
