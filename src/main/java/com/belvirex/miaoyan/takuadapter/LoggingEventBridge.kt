/*
 * Wraps another event bridge and forwards each of the four ad events to it unchanged, logging the
 * event first. Show, click and close are logged as steps. Show failures are logged as warnings
 * that include the reason.
 */
package com.belvirex.miaoyan.takuadapter

/**
 * EventBridge 包装器，记录所有事件回调日志
 */
internal class LoggingEventBridge(
    private val delegate: MiaoyanTakuEventBridge,
) : MiaoyanTakuEventBridge {
    companion object {
        private const val TAG = "Taku|Event"
    }
    override fun onAdShow() {
        TakuAdapterLog.step(TAG, "onAdShow")
        delegate.onAdShow()
    }
    override fun onAdClick() {
        TakuAdapterLog.step(TAG, "onAdClick")
        delegate.onAdClick()
    }
    override fun onAdClose() {
        TakuAdapterLog.step(TAG, "onAdClose")
        delegate.onAdClose()
    }
    override fun onAdShowFail(reason: String?) {
        TakuAdapterLog.w(TAG, "onAdShowFail: $reason")
        delegate.onAdShowFail(reason)
    }
}
