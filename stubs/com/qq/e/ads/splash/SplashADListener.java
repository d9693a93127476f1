// Stand-in for the GDT / YouLiangHui ad SDK (com.qq.e, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onNoAD(AdError adError);

    void onADPresent();

    void onADExposure();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADDismissed();
}
