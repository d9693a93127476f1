/*
 * Supplies a new, empty mutable list of record path strings on each call.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture

internal object RecordPathsProvider : () -> MutableList<String> {
    override fun invoke() = mutableListOf<String>()
}
