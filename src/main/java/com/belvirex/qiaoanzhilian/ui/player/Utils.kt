/*
 * Turns device info and SDK enums into player decisions and display resources. The permission
 * checks combine a device-config veto or requirement with local mode, own-device status and share
 * permissions. The lens helpers turn a device type into a lens count, which findMonitorName and
 * the ball checks use to pick labels.
 */
package com.belvirex.qiaoanzhilian.ui.player

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.bean.Operators
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.constant.PlatformConstant
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.constant.SharePermission

/**是否连接设备直播*/
val NewDeviceInfo?.isLocal
    get() = this?.isLocalMode ?: false

/**是否支持对讲*/
fun NewDeviceInfo?.supportIntercom(): Boolean {
    // A null receiver yields false.
    this ?: return false
    // The talk-support veto is checked first, so even a local or own device returns false when it
    // fails.
    if (DeviceConfig.notSupportTalk(this)) {
        return false
    }
    if (isLocal || selfDevice()) {
        return true
    }
    // A shared device needs the voice-intercom permission, and a null permission list counts as
    // not granted.
    if (sharePermission?.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) == true) {
        return true
    }
    return false
}

/**是否支持滚轮控制云台*/
fun supportPtz(context: Context, info: NewDeviceInfo?):Boolean{
    info ?: return false
    // Local mode, own device, the cloud-control permission or the PKG_NAME_COWELF package can each
    // grant access. The wheel-control config check must pass in every case.
    return (info.isLocal || info.selfDevice() || info.sharePermission?.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL) == true || context.packageName == PlatformConstant.PKG_NAME_COWELF) && DeviceConfig.supportWheelControlPtz(info)
}

/**镜头个数*/
fun MYDeviceTypeEnum.getMonitorCount() = when (this) {
    // CAMERA_SINGLE and any unlisted type fall to else and count as one lens.
    MYDeviceTypeEnum.CAMERA_DOUBLE -> 2
    MYDeviceTypeEnum.CAMERA_REAL_THIRD -> 3
    MYDeviceTypeEnum.CAMERA_FOURTH -> 4
    MYDeviceTypeEnum.CAMERA_THIRD -> 3
    else -> 1
}

/**雷达镜头*/
fun isRealThreeBall(deviceType: MYDeviceTypeEnum, monitorCount: Int) =
    (deviceType.isRealTreeCamera() || deviceType.isFourCamera()) && monitorCount == 3

/**双目镜头*/
fun isDoubleBall(deviceType: MYDeviceTypeEnum, monitorCount: Int) = deviceType.isDoubleCamera() && monitorCount == 2

/**单镜头*/
fun MYDeviceTypeEnum.isSingleCamera() = this == MYDeviceTypeEnum.CAMERA_SINGLE

/**双镜头*/
fun MYDeviceTypeEnum.isDoubleCamera() = this == MYDeviceTypeEnum.CAMERA_DOUBLE

/**雷达（真三镜）*/
fun MYDeviceTypeEnum.isRealTreeCamera() = this == MYDeviceTypeEnum.CAMERA_REAL_THIRD

/**假三镜*/
fun MYDeviceTypeEnum.isFakeTreeCamera() = this == MYDeviceTypeEnum.CAMERA_THIRD

/**真或假三镜头*/
fun MYDeviceTypeEnum.isTreeCamera() =
    this == MYDeviceTypeEnum.CAMERA_REAL_THIRD || this == MYDeviceTypeEnum.CAMERA_THIRD

/**四镜*/
fun MYDeviceTypeEnum.isFourCamera() = this == MYDeviceTypeEnum.CAMERA_FOURTH

/**获取镜头显示名称*/
@StringRes
fun findMonitorName(position: Int, monitorCount: Int, deviceType: MYDeviceTypeEnum) = when {
    // The CAMERA_FOURTH branch must stay above the general three-lens branch. For example, with
    // monitorCount 3 and position 1, CAMERA_FOURTH gives camera_right_ball_string, while
    // CAMERA_THIRD gives camera_ball_string_first.
    monitorCount == 2 -> {
        if (position == 0) R.string.camera_ball_string_first else R.string.camera_ball_string_second
    }
    monitorCount == 3 && deviceType == MYDeviceTypeEnum.CAMERA_FOURTH -> {
        when (position) {
            0 -> R.string.camera_zoom_ball_string
            1 -> R.string.camera_right_ball_string
            2 -> R.string.camera_left_ball_string
            3 -> R.string.camera_gun0_string
            else -> R.string.camera_ball_string
        }
    }
    monitorCount == 3 -> {
        if (position == 1) {
            R.string.camera_ball_string_first
        } else if (position == 2) {
            R.string.camera_ball_string_second
        } else {
            R.string.camera_ball_string
        }
    }
    else -> {
        // Counts other than 2 or 3 land here, and position 0 or any unlisted position uses
        // camera_ball_string.
        if (position == 1) {
            R.string.camera_gun1_string
        } else if (position == 2) {
            R.string.camera_gun2_string
        } else {
            R.string.camera_ball_string
        }
    }
}

/**获取条形码信号icon*/
fun getSignalLevelDrawableRes(level: Int): Int {
    // Levels map in bands of six, so 15 falls in 13..18 and gives signal_30. Values above 24 and
    // negative values both reach else and give signal_50.
    return when {
        level == 0 -> R.drawable.signal_0
        1 <= level && level <= 6 -> R.drawable.signal_10
        7 <= level && level <= 12 -> R.drawable.signal_20
        13 <= level && level <= 18 -> R.drawable.signal_30
        19 <= level && level <= 24 -> R.drawable.signal_40
        else -> R.drawable.signal_50
    }
}

/**获取运营商名字*/
fun Operators.toStringRes() = when (this) {
    // Unlisted operators map to R.string.other.
    Operators.ChinaMobile -> R.string.cm
    Operators.ChinaUnicom -> R.string.cu
    Operators.ChinaTelecom -> R.string.ct
    Operators.ChinaBroadnet -> R.string.gd
    else -> R.string.other
}

/**清晰度的名字*/
fun MYVideoDefinitionEnum.getNameStringRes() = when (this) {
    // With no else branch the when must cover every constant, so a new MYVideoDefinitionEnum value
    // needs a branch here.
    MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH -> R.string.hd
    MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW -> R.string.flow
    MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER -> R.string.super_clear
    MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO -> R.string.automatic
}

/**
 * Forwards each ActivityResult to the callback. AndroidX requires this registration before the
 * activity reaches STARTED, so call it during initialisation.
 */
fun ComponentActivity.registerActivityForResult(result: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        result.invoke(it)
    }
