// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.base.adapter.nativead;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.bean.TPBaseAd;

public abstract class TPNativeAdapter extends TPBaseAdapter {
    /**
     * Hands a loaded native ad to the SDK. The real SDK may fetch its images first; this one
     * hands it on at once.
     */
    protected void downloadAndCallback(TPBaseAd ad, boolean needDownloadImg) {
        setNetworkObjectAd(ad);
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoaded(ad);
        }
    }
}
