/*
 * Wraps an AddPresetListener so its add-preset result is routed through SettingHelp's loading
 * wrapper instead of reaching the caller directly.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.preset.add.AddPresetListener
import com.belvirex.androidmysdk.setting.bean.preset.add.AddPresetResp

/**
 * 添加预置点类型
 */
class AddPresetPointLoadingListener(private val help:SettingHelp,private val operation:LoadingOperationManager.LoadingOperation,private val original:AddPresetListener):AddPresetListener {
    override fun getResultData(addPresetResp: AddPresetResp) {
        // The original listener is reached only through the AddPresetResultDelivery built here,
        // and whether and when that delivery runs is left to handleSuccessCallback.
        help.loadingListenerWrapper.handleSuccessCallback(operation,this,AddPresetResultDelivery(original,addPresetResp))

    }
}
