/*
 * Supplies the live service as a plain function, with each call fetching it from
 * LiveServiceFactory.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.live.iface.MYLiveServiceInterface

internal object LiveServiceProvider : () -> MYLiveServiceInterface {
    override fun invoke() = LiveServiceFactory.getLiveService()
}
