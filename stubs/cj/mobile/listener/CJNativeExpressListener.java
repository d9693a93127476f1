// Stand-in for the CJ / LingYe ad SDK (cj.mobile, vendor AAR, not served): the network is not rebuilt; every load answers "no fill" on the main looper.
package cj.mobile.listener;

import android.view.View;

public interface CJNativeExpressListener {
    void loadSuccess(View view);

    void onError(String code, String message);

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);
}
