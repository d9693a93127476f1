/*
 * Holds the options for a loading indicator: an optional message, cancel behaviour, a dismiss
 * listener and a transparent background. DEFAULT and BLOCKING are shared instances, and BLOCKING
 * differs only in being non-cancelable.
 */
package com.belvirex.sdk.base_ui.loading

import android.content.DialogInterface
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

data class LoadingConfig(
    val message: CharSequence? = null,
    val cancelable: Boolean = true,
    val cancelOnTouchOutside: Boolean = false,
    val onDismissListener: DialogInterface.OnDismissListener? = null,
    val transparentBackground: Boolean = false
) {
    companion object {
        @JvmField
        val DEFAULT = LoadingConfig()

        @JvmField
        val BLOCKING = LoadingConfig(cancelable = false)

        /**
         * JvmOverloads generates Java overloads that drop trailing parameters, so Java code can
         * pass only a message and get the same defaults.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            message: CharSequence? = null,
            cancelable: Boolean = true,
            cancelOnTouchOutside: Boolean = false,
            onDismissListener: DialogInterface.OnDismissListener? = null,
            transparentBackground: Boolean = false
        ): LoadingConfig {
            return LoadingConfig(
                message = message,
                cancelable = cancelable,
                cancelOnTouchOutside = cancelOnTouchOutside,
                onDismissListener = onDismissListener,
                transparentBackground = transparentBackground
            )
        }
    }
}
