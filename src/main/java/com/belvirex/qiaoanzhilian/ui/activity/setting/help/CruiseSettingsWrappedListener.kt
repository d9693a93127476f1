/*
 * Same pattern as the multi variant but for a single CruiseSettingsResp: the result goes through
 * the helper's loading wrapper before the wrapped SetCruiseSettingListener sees it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingsResp
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.SetCruiseSettingListener

/**
 * 巡航设置监听包装类
 */
class CruiseSettingsWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation?,
    private val original: SetCruiseSettingListener
) : SetCruiseSettingListener {
    override fun getResultData(value: CruiseSettingsResp) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(value)
        }
    }
}
