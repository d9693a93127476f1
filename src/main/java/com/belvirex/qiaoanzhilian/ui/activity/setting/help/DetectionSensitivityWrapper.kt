/*
 * Wraps a detection sensitivity listener so that its integer result code goes through
 * SettingHelp's loading listener wrapper for the given operation.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSensitivityListener

/**
 * Hands the result to [original] through SettingHelp's loading listener wrapper.
 */
class DetectionSensitivityWrapper(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation,
    private val original: SetDetectionSensitivityListener?
) : SetDetectionSensitivityListener {
    override fun getResultData(code: Int) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this@DetectionSensitivityWrapper) {
            // original is nullable; when it is null the safe call skips forwarding, and the block
            // still runs without error.
            original?.getResultData(code)
        }
    }
}
