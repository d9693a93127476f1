package com.belvirex.service.utils

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

/** The scope a service call runs in: the owner's lifecycle scope, or a main-thread scope without an owner (ExtMiscKt). */
fun LifecycleOwner?.getCoroutineScope(): CoroutineScope = ExtMiscKt.getCoroutineScope(this)
