/*
 * Implements the event bridge with four callbacks that each return without doing anything.
 */
package com.belvirex.miaoyan.takuadapter

/**
 * [MiaoyanTakuEventBridge] 的空实现，忽略所有事件。
 */
internal class NoOpEventBridge : MiaoyanTakuEventBridge {
    override fun onAdShow() = Unit
    override fun onAdClick() = Unit
    override fun onAdClose() = Unit
    override fun onAdShowFail(msg: String?) = Unit
}
