package com.belvirex.myads.callbacklistener;

import com.belvirex.myads.bean.MYAdsApplyResponse;
import com.belvirex.myads.bean.MYAdsDeliveryResponse;
import com.belvirex.myads.bean.MYAdsRequestResponse;

/**
 * The three steps of the MYAds splash bidding as the host sees them -- delivery (configured sources), apply (granted
 * sources), request (API ad) -- and the hand-over to the next screen when the splash is done.
 */
public interface MYAdsBiddingListener {
    void deliverySuccess(MYAdsDeliveryResponse response);

    void deliveryFailed();

    void applyForSuccess(MYAdsApplyResponse response);

    void applyForFailed();

    void requestSuccess(MYAdsRequestResponse response);

    void requestFailed();

    void toNewLoginActivity();
}
