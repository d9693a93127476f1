package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.live.iface.MYLiveServiceInterface

internal object LiveServiceProvider : () -> MYLiveServiceInterface {

    /**
     * Fetches from LiveServiceFactory on each call; nothing is cached here.
     */
    override fun invoke(): MYLiveServiceInterface = LiveServiceFactory.getLiveService()

}
