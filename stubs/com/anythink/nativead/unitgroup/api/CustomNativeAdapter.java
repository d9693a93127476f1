// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.bridge.ATBaseAdAdapter;

/** Base of a custom native adapter; it hands its ads to mLoadListener.onAdCacheLoaded(ad). */
public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
