package com.belvirex.qiaoanzhilian.ali.router

import com.google.gson.Gson

/**
 * Lazy delegate that provides a shared [Gson] instance for JSON serialization.
 */
internal object MixStacksGsonProvider : Function0<Gson> {
    /**
     * Each call returns a new Gson with default settings.
     */
    override fun invoke(): Gson = Gson()
}
