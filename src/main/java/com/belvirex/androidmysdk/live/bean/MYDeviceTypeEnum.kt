package com.belvirex.androidmysdk.live.bean

/**
 * Lens layout of a device, worked out from its binocular lens type (DeviceInfoUtils.getBelvirexDeviceType).
 */
enum class MYDeviceTypeEnum {
    CAMERA_SINGLE,
    CAMERA_DOUBLE,
    /** Two lenses with a fake third (gun-ball) picture cut from the wide lens. */
    CAMERA_THIRD,
    CAMERA_REAL_THIRD,
    CAMERA_FOURTH,
    CAMERA_DOOR_LOCK,
    CAMERA_LING;

    fun isSingleCamera() = this == CAMERA_SINGLE
    fun isDoubleCamera() = this == CAMERA_DOUBLE
    fun isTreeCamera() = this == CAMERA_THIRD || this == CAMERA_REAL_THIRD
    fun isFakeTreeCamera() = this == CAMERA_THIRD
    fun isRealTreeCamera() = this == CAMERA_REAL_THIRD
    fun isFourCamera() = this == CAMERA_FOURTH
}
