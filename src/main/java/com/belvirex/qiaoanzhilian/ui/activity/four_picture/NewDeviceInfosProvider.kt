/*
 * Supplies a new, empty mutable map of device info keyed by string on each call.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

internal object NewDeviceInfosProvider : () -> MutableMap<String, NewDeviceInfo> {
    override fun invoke() = mutableMapOf<String, NewDeviceInfo>()
}
