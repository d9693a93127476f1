// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

/**
 * Base of every TradPlus custom adapter: the SDK sets the listeners, then calls
 * {@link #loadCustomAd} (or {@link #getC2SBidding} for client-side bidding).
 */
public abstract class TPBaseAdapter {
    protected TPLoadAdapterListener mLoadAdapterListener;
    protected TPShowAdapterListener mShowListener;
    private Object networkObjectAd;

    public interface OnC2STokenListener {
        void onC2SBiddingResult(Map<String, Object> result);

        void onC2SBiddingFailed(String code, String msg);
    }

    public abstract void loadCustomAd(Context context, Map<String, Object> localExtra, Map<String, String> serverExtra);

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    /** Client-side bidding; an adapter that does not bid answers that it failed. */
    public void getC2SBidding(Context context, Map<String, Object> localExtra, Map<String, String> serverExtra,
                              OnC2STokenListener onC2STokenListener) {
        if (onC2STokenListener != null) {
            onC2STokenListener.onC2SBiddingFailed("", getNetworkName() + " does not bid");
        }
    }

    public boolean isReady() {
        return networkObjectAd != null;
    }

    public void clean() {
        networkObjectAd = null;
    }

    public void setNetworkObjectAd(Object ad) {
        this.networkObjectAd = ad;
    }

    public Object getNetworkObjectAd() {
        return networkObjectAd;
    }

    public void setShowListener(TPShowAdapterListener showListener) {
        this.mShowListener = showListener;
    }

    /** The SDK's entry into a custom adapter: set the load listener, then load. */
    public final void loadAd(Context context, Map<String, Object> localExtra, Map<String, String> serverExtra,
                             TPLoadAdapterListener listener) {
        this.mLoadAdapterListener = listener;
        loadCustomAd(context, localExtra, serverExtra);
    }
}
