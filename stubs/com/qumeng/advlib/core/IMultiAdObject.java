// Stand-in for the Qumeng ad SDK (com.qumeng.advlib, vendor AAR, not served): the network is not rebuilt; init succeeds, every request answers "no fill" on the main looper.
package com.qumeng.advlib.core;

import android.os.Bundle;
import android.view.ViewGroup;

/** A loaded ad. */
public interface IMultiAdObject {
    interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String msg);
    }

    interface SplashEventListener {
        void onObClicked();

        void onObShow();

        void onObSkip();

        void onObTimeOver();
    }

    interface ADStateListener {
        void onADStateChanged(int state, Bundle extra);
    }

    boolean isValid();

    int getECPM();

    void setADStateListener(ADStateListener listener);

    void bindView(ViewGroup container, ADEventListener listener);

    void showSplashView(ViewGroup container, SplashEventListener listener);

    void showInteractionAd(android.app.Activity activity, AdRequestParam.ADInteractionListener listener);

    void winNotice(int price);

    void lossNotice(int winPrice, String lossReason, String winBidder);
}
