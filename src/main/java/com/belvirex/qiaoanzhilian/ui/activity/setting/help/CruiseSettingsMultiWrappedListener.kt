/*
 * Wraps a SetCruiseSettingMultiListener so the multi cruise response reaches the original listener
 * only through handleSuccessCallback on the setting helper's loading wrapper.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingsMultiResp
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.SetCruiseSettingMultiListener

/**
 * 巡航设置监听包装类
 */
class CruiseSettingsMultiWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation?,
    private val original: SetCruiseSettingMultiListener
) : SetCruiseSettingMultiListener {
    /**
     * The operation may be null and is passed on as is, with this wrapper.
     */
    override fun getResultData(value: CruiseSettingsMultiResp) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(value)
        }
    }
}
