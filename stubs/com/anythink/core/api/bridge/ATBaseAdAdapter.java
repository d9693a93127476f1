// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.core.api.bridge;

import android.content.Context;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATCustomLoadListener;

import java.util.Map;

/**
 * Base of every custom network adapter: the SDK sets {@link #mLoadListener}, then calls
 * {@link #loadCustomNetworkAd} (or {@link #startBiddingRequest} for client-side bidding).
 */
public abstract class ATBaseAdAdapter {
    protected ATCustomLoadListener mLoadListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkPlacementId();

    public boolean isAdReady() {
        return false;
    }

    /** Client-side bidding; an adapter that does not bid returns false. */
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra,
                                       ATBiddingListener biddingListener) {
        return false;
    }

    /** The SDK's entry into a custom adapter: set the load listener, then load. */
    public final void internalLoad(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra,
                                   ATCustomLoadListener listener) {
        this.mLoadListener = listener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
    }
}
