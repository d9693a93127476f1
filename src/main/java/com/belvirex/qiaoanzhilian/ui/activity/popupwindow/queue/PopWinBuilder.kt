package com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue

/**
 * Builds one queued popup when its turn comes; the name identifies it in the queue (an empty
 * name stands for the builder's class name).
 */
interface PopWinBuilder<T> {
    fun getName(): String

    fun buildPopWindow(data: T?, chain: PopChain)
}
