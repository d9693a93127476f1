/*
 * Declares the callbacks for one ad load: request start, failure of the whole load or of a single
 * adapter, and success reported as a response, as ready data, or as loaded ads.
 */
package com.anythink.core.common.callback;

import com.anythink.core.api.BaseAd;
import com.anythink.core.api.bridge.ATBaseAdAdapter;
import com.anythink.core.common.model.AdResponse;
import com.anythink.core.common.model.AdError;
import com.anythink.core.common.model.AdCallbackItem;

public interface AdLoadCallback {

    void onLoadError(AdError adError);
    void onRequestStarted(String unitId);

    /**
     * Reports one adapter's failure along with that adapter.
     */
    void onAdapterLoadError(AdError adError, ATBaseAdAdapter adapter);
    void onAdapterLoaded(ATBaseAdAdapter adapter, String unitId);



    void onAdLoaded(String unitId, ATBaseAdAdapter adapter, AdResponse adResponse, AdCallbackItem adCallbackItem);
    void onAdReady(String unitId, ATBaseAdAdapter adapter, AdReadyData adReadyData);
    /**
     * The ads arrive as varargs, so a call may pass none or several.
     */
    void onAdsLoaded(String requestId, ATBaseAdAdapter adapter, BaseAd... ads);
}
