/*
 * A callback that reports a device's PTZ position and whether PTZ control is available. The device
 * info may be null.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import com.belvirex.androidmysdk.live.bean.PtzPosition
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

interface UpdatePtzStateListener {

    fun updatePtzState(deviceInfo: NewDeviceInfo?, ptzPosition: PtzPosition, canPtz: Boolean)
}
