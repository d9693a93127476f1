/*
 * Wraps a SetBuzzerStatusListener so its boolean result goes through the setting helper's loading
 * wrapper, along with the operation and this wrapper, before the original listener sees it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.detection.SetBuzzerStatusListener

/**
 * 蜂鸣器状态监听包装类
 */
class BuzzerStatusWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation?,
    private val original: SetBuzzerStatusListener
) : SetBuzzerStatusListener {
    override fun onResult(result: Boolean) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.onResult(result)
        }
    }
}
