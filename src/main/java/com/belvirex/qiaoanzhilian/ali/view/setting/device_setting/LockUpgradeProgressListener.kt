/*
 * Adapts the SDK's lock-upgrade progress listener by forwarding each MQTT response, unchanged, to
 * handle.queryLockUpgradeProgressResponse.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.doorlock.QueryLockUpgradeProgressListener

internal class LockUpgradeProgressListener(private val handle: DeviceSettingHandle) :
    QueryLockUpgradeProgressListener {
    override fun getResultData(commonPublicMqttRespBean: CommonPublicMqttRespBean) {
        handle.queryLockUpgradeProgressResponse(commonPublicMqttRespBean)
    }
}
