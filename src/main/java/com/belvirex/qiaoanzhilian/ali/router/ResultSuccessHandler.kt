/*
 * Whenever it is invoked, sends the captured string t as the success value of a Flutter method
 * call, so it can serve as a deferred callback.
 */
package com.belvirex.qiaoanzhilian.ali.router

import io.flutter.plugin.common.MethodChannel

/**
 * Handles async result success callback.
 */
internal class ResultSuccessHandler(private val result: MethodChannel.Result, private val t: String) :
    Function0<Unit> {
    override fun invoke() {
        result.success(t)
    }
}
