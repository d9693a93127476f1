/*
 * Abstract splash listener base that gives the click, deeplink and download-confirm callbacks of
 * TakuSplashListenerAdapter empty bodies, so subclasses need not handle those three events.
 */
package com.belvirex.myads.listener

import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.belvirex.topon.TakuSplashListenerAdapter

abstract class TAKUATSplashExListener : TakuSplashListenerAdapter() {
    override fun onAdClick(entity: ATAdInfo?) {
    }

    override fun onDeeplinkCallback(entity: ATAdInfo?, isSuccess: Boolean) {
    }

    override fun onDownloadConfirm(
        context: Context?,
        entity: ATAdInfo?,
        confirmInfo: ATNetworkConfirmInfo?
    ) {
    }
}
