/*
 * Creates a new StatusManager on every call, so each caller gets its own instance.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager

internal object StatusManagerFactory : () -> StatusManager {

    override fun invoke(): StatusManager = StatusManager()

}
