/*
 * Holds one camera's identity, credentials and connection bookkeeping on top of MYCameraBase's
 * command layer. The init block derives mAuthKey from the password once, at construction.
 * deviceProgram and deviceType drive the is…Device checks. Playback options are set only from
 * inside the module and are read through myPlayOption.
 */
package com.belvirex.androidmysdk.live.bean

import com.tutk.IOTC.TUTKRegion
import java.io.Serializable

/**
 *   @desc: 摄像机对象
 */
class MYCamera @JvmOverloads constructor(
        var deviceId: String,//设备UID
        var deviceName: String,//设备名称
        var devicePassword: String,//设备密码  防挟持功能帐号密码，密码为8位
        var deviceModel: String,

        var lowPowerDevice: Boolean = false,//是否低power设备
        var deviceType: MYDeviceTypeEnum = MYDeviceTypeEnum.CAMERA_SINGLE,//设备类型
        var isLocalMode: Boolean = false,//本地连接模式
        var region: TUTKRegion = TUTKRegion.REGION_CN,//UID区域
        var deviceProgram: MYDeviceProgramEnum = MYDeviceProgramEnum.PROGRAM_TUTK,//设备接入平台
        var preConnect: Boolean = false//设备预连接
) : MYCameraBase(), Serializable {
    /**
     * Stays empty unless the init block fills it. For example, password "abcd1234xyz" on a
     * low-power TUTK device gives "abcd1234", while a 7-character password leaves it empty.
     */
    var mAuthKey: String = ""
    var avSendAvIndex: Int = 0

    private var mMyPlayOption: MYPlayOption? = null
    var lastCheckConnectTime: Long = 0//上次检查连接状态
    var lastConnectTime: Long = 0//上次连接时间
    var preConnectTryCount: Int = 0//预连接次数

    val isBelvirexDevice: Boolean
        get() = deviceProgram == MYDeviceProgramEnum.PROGRAM_TUTK

    val isAliDevice: Boolean
        get() = deviceProgram == MYDeviceProgramEnum.PROGRAM_ALI

    val isDoorLockDevice: Boolean
        get() = deviceType == MYDeviceTypeEnum.CAMERA_DOOR_LOCK

    val isRTCDevice: Boolean
        get() = deviceProgram == MYDeviceProgramEnum.PROGRAM_RTC

    /**
     * Never returns null. When nothing has been set, each read builds a fresh MYPlayOption without
     * storing it, so edits made to that returned object are not kept.
     */
    @get:JvmName("getMYPlayOption")
    val myPlayOption: MYPlayOption
        get() = if (mMyPlayOption == null) MYPlayOption() else mMyPlayOption!!

    /**
     * Runs once, after the constructor's properties are assigned. Changing devicePassword,
     * lowPowerDevice or deviceProgram later does not recompute mAuthKey.
     */
    init {
        if (isBelvirexDevice) {
            if (lowPowerDevice) {
                if (devicePassword.length >= 8) {
                    mAuthKey = devicePassword.substring(0, 8)
                }
            }
        }

    }

    /**
     * All strings are empty and all defaults apply, so lowPowerDevice is false and mAuthKey stays
     * empty.
     */
    constructor() : this("", "", "", "") {}

    /**
     * A null argument keeps any existing option and creates a default one only if none exists. A
     * non-null argument replaces the current option.
     */
    internal fun setMYPlayOption(myPlayOption: MYPlayOption?) {
        if (myPlayOption == null) {
            if (mMyPlayOption == null) {
                mMyPlayOption = MYPlayOption()
            }
            return
        }
        mMyPlayOption = myPlayOption
    }

    override fun TK_stopShow() {
        super.TK_stopShow()
    }

    /**
     * @param ioType IOCTRL type
     * @param content valid byte array
     */
    internal fun sendUserData(ioType: Int, content: ByteArray) {
        // Always sends on channel 0, with content passed through unchanged.
        TK_sendIOCtrlToChannel(0, ioType, content)
    }

}
