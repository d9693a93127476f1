/*
 * Gives the activity's mDeviceInfo as a function, read at call time so later reassignments are
 * seen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class RadicalDialogDeviceInfo(private val activity: CameraLivePlayerActivity) : () -> NewDeviceInfo? {

    override fun invoke(): NewDeviceInfo? {
        return activity.mDeviceInfo
    }
    
    
}
