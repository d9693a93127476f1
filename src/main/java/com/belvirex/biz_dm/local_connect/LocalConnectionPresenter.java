package com.belvirex.biz_dm.local_connect;

/** Checks whether the phone is on a device AP that supports local connection, and reads its features. */
public interface LocalConnectionPresenter {
    void onCheckWifiSupport(boolean needCheckFeatureSupport);

    void onGetLocalFeaturesAndProperties(boolean needCheckFeatureSupport);
}
