// Stand-in for the CJ / LingYe ad SDK (cj.mobile, vendor AAR, not served): the network is not rebuilt; every load answers "no fill" on the main looper.
package cj.mobile.listener;

public interface CJSplashListener {
    void onLoad();

    void onError(String code, String message);

    void onShow();

    void onClick();

    void onClose();
}
