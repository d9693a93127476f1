package com.belvirex.biz_dm.view;

import com.belvirex.androidmysdk.cgi.bean.LocalApResult;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;

/** Results of checking the phone's Wi-Fi for a device AP that supports local (no account) connection. */
public interface LocalConnectionView {
    void onSupportSuccess(LocalApResult localApResult);

    void onSupportFailed(boolean supportAuthDevice);

    void onNonSupport();

    void onGetLocalModeFeaturesSuccess(LocalModeFeaturesResult localModeFeaturesResult);

    void onGetLocalModeFeaturesFail();
}
