/*
 * Builds a new Handler bound to the main looper, so posted runnables run on the UI thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.os.Handler
import android.os.Looper

internal object LocalHandlerFactory : () -> Handler {

    override fun invoke(): Handler = Handler(Looper.getMainLooper())

}
