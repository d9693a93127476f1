/*
 * Declares the two queries to the device web server. Each query reports through its own callback:
 * the support check has three outcomes and the feature read has two.
 */
package com.belvirex.biz_dm.local_connect;

import com.belvirex.androidmysdk.cgi.bean.LocalApResult;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;

/** Talks to the device web server of the AP the phone is on. */
public interface LocalConnectionModel {
    void checkWifiSupport(boolean needCheckFeatureSupport, OnSupportCallback callback);

    /**
     * When needCheckFeatureSupport is true, the implementation also requires device features in
     * the answer, not only properties.
     */
    void onGetLocalFeaturesAndProperties(boolean needCheckFeatureSupport, onGetFeatureCallback callback);

    interface OnSupportCallback {
        void onNonSupport();

        /**
         * The implementation passes the caller's needCheckFeatureSupport flag through as
         * supportAuthDevice.
         */
        void onSupportFailed(boolean supportAuthDevice);

        void onSupportSuccess(LocalApResult localApResult);
    }

    interface onGetFeatureCallback {
        void onGetLocalModeFeaturesFail();

        void onGetLocalModeFeaturesSuccess(LocalModeFeaturesResult localModeFeaturesResult);
    }
}
