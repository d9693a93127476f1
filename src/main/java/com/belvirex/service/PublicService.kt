package com.belvirex.service

import com.belvirex.service.device.DeviceInfoServiceImpl
import com.belvirex.service.device.IDeviceInfoService
import com.belvirex.service.share.IShareService
import com.belvirex.service.share.ShareServiceImpl

/** Entry point for callers outside the service package: the facades over ServiceApi. */
object PublicService {

    private val deviceInfo: IDeviceInfoService by lazy { DeviceInfoServiceImpl() }
    private val share: IShareService by lazy { ShareServiceImpl() }

    @JvmStatic
    fun getDeviceInfoService(): IDeviceInfoService = deviceInfo

    @JvmStatic
    fun getShareService(): IShareService = share
}
