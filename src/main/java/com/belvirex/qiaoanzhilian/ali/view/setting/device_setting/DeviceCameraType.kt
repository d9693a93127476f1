package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

/** Which camera picture the settings page header shows; [code] is what the Flutter page receives. */
enum class DeviceCameraType(val code: Int) {
    CameraTypeNormal(0),
    CameraTypeDoorbell(1),
    CameraTypedoorLockMA2(2),
    CameraTypeFourLens(3)
}
