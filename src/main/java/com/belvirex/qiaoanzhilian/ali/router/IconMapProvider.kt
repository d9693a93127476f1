package com.belvirex.qiaoanzhilian.ali.router

import java.util.HashMap

/**
 * Lazy delegate that creates the initially empty icon map.
 */
internal object IconMapProvider : Function0<HashMap<String, String>> {
    /**
     * Returns a new, empty map on every call.
     */
    override fun invoke(): HashMap<String, String> {
        val map = HashMap<String, String>()
        return map
    }
}
