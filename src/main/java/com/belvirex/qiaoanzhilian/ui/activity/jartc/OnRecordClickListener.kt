/*
 * Starts or stops recording through enableRecording after two checks. A stop request is refused
 * with a toast while the control panel flags the recording as too short, and both start and stop
 * need write-storage permission.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R

internal class OnRecordClickListener(private val activity: CameraLivePlayerActivity) : (Boolean) -> Unit {
    override fun invoke(isStart: Boolean) {
        if (!isStart && activity.binding.controlPanel.lessRecordTime) {
            //录像时间过短时提示
            ToastUtil.showShort(R.string.recording_time_is_too_short)
            return
        }

        // When this permission check returns false, nothing is toggled.
        if (!activity.hasWriteExternalStoragePermission(
                activity.getString(R.string.str_redorwrite_description),
                activity.getString(R.string.str_unopened_redorwrite_perssion),
                activity.getString(R.string.str_redorwrite_perssion_up),
                0
            )
        ) {
            return
        }

        activity.enableRecording(isStart, true)
    }
}
