// Stand-in for the Baidu Union ad SDK (com.baidu.mobads.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/** The content-feed view; with no network behind it, it stays empty. */
public class CpuAdView extends FrameLayout {
    public CpuAdView(Context context) {
        super(context);
    }

    public void requestData() {
    }
}
