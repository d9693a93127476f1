/*
 * Defers calling onSuccess on the wrapped MYSettingListener until this object is invoked.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.live.listener.MYSettingListener

/**
 * 同步手机时间到设备
 */
internal class SyncPoneTimeSuccessDelivery(private val original:MYSettingListener) :()->Unit {
    override fun invoke() {
        original.onSuccess()
    }
}
