package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog
import com.belvirex.qiaoanzhilian.R

/**
 * Tells that the device's cloud storage has expired and offers to renew it (the VAS detail page,
 * see ExpiredStorageClickListener).
 */
class ExpiredCloudStorageDialog(activity: CameraLivePlayerActivity) : ConfirmOrCancelDialog(
    activity,
    activity.getString(R.string.tips),
    activity.getString(R.string.cloud_storage_expired_need_renew),
    activity.getString(R.string.cancel),
    activity.getString(R.string.renew_now)
) {
    init {
        setOnClickListener(ExpiredStorageClickListener(this, activity))
    }
}
