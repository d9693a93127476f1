/*
 * Wraps an MYSettingListener for phone-time sync so its success goes through SettingHelp's loading
 * wrapper with its LoadingOperation.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.live.listener.MYSettingListener

/**
 * 同步手机时间到设备
 */
class SyncPoneTimeLoadingListener(private val help:SettingHelp,private val operation:LoadingOperationManager.LoadingOperation,private val original:MYSettingListener):MYSettingListener {
    override fun onSuccess() {
        // The success reaches original only through SyncPoneTimeSuccessDelivery, which the wrapper
        // runs if at all.
        help.loadingListenerWrapper.handleSuccessCallback(operation,this,SyncPoneTimeSuccessDelivery(original))
    }
}
