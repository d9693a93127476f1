package com.belvirex.qiaoanzhilian.ali.router

import io.flutter.plugin.common.MethodChannel

/**
 * Replies to the Flutter result with 1 for true and 0 for false.
 */
internal class PermissionResultReplyHandler(private val result: MethodChannel.Result) :
    Function1<Boolean, Unit> {
    override fun invoke(isGranted: Boolean) {
        // Flutter receives an int, not a bool: 1 for granted, 0 for denied.
        result.success(if (isGranted) 1 else 0)
    }
}
