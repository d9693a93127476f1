/*
 * Picks the coroutine scope that service calls run in: the lifecycle owner's scope when an owner
 * is given, otherwise a fresh scope on the main dispatcher.
 */
package com.belvirex.service.utils;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 协程扩展
 */

public final class ExtMiscKt {
    @NotNull
    public static final CoroutineScope getCoroutineScope(@Nullable LifecycleOwner $this$coroutineScope) {
        if ($this$coroutineScope != null) {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope($this$coroutineScope);
            return lifecycleScope != null ? lifecycleScope
                : CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        } else {
            // A null owner gets a new main-thread scope that no lifecycle cancels, and each call
            // creates a separate one.
            return CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        }
    }
}
