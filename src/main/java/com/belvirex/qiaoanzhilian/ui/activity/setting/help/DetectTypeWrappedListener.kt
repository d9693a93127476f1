/*
 * Wraps a SetMotionTypeListener, sending each CommonPublicMqttRespBean result through the setting
 * helper's handleSuccessCallback with the operation and this wrapper; the original listener gets
 * the bean unchanged from the lambda.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.motionType.SetMotionTypeListener

/**
 * 检测类型监听包装类
 */
class DetectTypeWrappedListener(
    private val help: SettingHelp,
    private val operation: LoadingOperationManager.LoadingOperation?,
    private val original: SetMotionTypeListener
) : SetMotionTypeListener {
    override fun getResultData(bean: CommonPublicMqttRespBean) {
        help.loadingListenerWrapper.handleSuccessCallback(operation, this) {
            original.getResultData(bean)
        }
    }
}
