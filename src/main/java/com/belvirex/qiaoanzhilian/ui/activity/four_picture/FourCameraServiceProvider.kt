/*
 * A singleton factory function that returns the four-camera service from the live service factory
 * on each call.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.live.iface.FourCameraServiceInterface

internal object FourCameraServiceProvider : () -> FourCameraServiceInterface {
    override fun invoke() = LiveServiceFactory.getFourCameraService()
}
