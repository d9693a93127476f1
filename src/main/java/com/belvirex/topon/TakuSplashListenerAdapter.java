/*
 * Subclasses are passed where the SDK expects an ATSplashExListener, and every callback they do
 * not override is an empty body, so that event is dropped silently.
 */
package com.belvirex.topon;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

/**
 * Taku (TopOn) splash listener with every callback empty, so a listener overrides only the events it handles.
 */
public abstract class TakuSplashListenerAdapter implements ATSplashExListener {

    @Override
    public void onAdLoaded(boolean isTimeout) {
    }

    /**
     * onAdLoadTimeout and onNoAdError both end a load without an ad shown; a subclass that leaves
     * them empty gets no signal to leave the splash.
     */
    @Override
    public void onAdLoadTimeout() {
    }

    @Override
    public void onNoAdError(AdError adError) {
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo splashAdExtraInfo) {
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo confirmInfo) {
    }
}
