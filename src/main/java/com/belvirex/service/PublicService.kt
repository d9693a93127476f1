package com.belvirex.service

import com.belvirex.service.device.DeviceInfoServiceImpl
import com.belvirex.service.device.IDeviceInfoService

/** Entry point for callers outside the service package: the facades over ServiceApi. */
object PublicService {

    private val deviceInfo: IDeviceInfoService by lazy { DeviceInfoServiceImpl() }

    @JvmStatic
    fun getDeviceInfoService(): IDeviceInfoService = deviceInfo
}
