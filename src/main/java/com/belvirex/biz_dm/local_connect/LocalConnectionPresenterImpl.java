/*
 * Bridges the local connection screen and a LocalConnectionModelImpl created per presenter. Each
 * presenter call starts a model request, and an anonymous callback forwards every result method to
 * the matching view method with its arguments unchanged. The presenter holds no state besides the
 * view and model references.
 */
package com.belvirex.biz_dm.local_connect;

import com.belvirex.androidmysdk.cgi.bean.LocalApResult;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.biz_dm.view.LocalConnectionView;

public class LocalConnectionPresenterImpl implements LocalConnectionPresenter {

    private LocalConnectionView localConnectionView;
    private LocalConnectionModel localConnectionModel;
    private static LocalConnectionPresenterImpl localConnectionPresenter;

    public LocalConnectionPresenterImpl(LocalConnectionView localConnectionView) {
        this.localConnectionView = localConnectionView;
        this.localConnectionModel = new LocalConnectionModelImpl();
    }


    @Override
    public void onCheckWifiSupport(boolean needCheckFeatureSupport) {
        // The three outcomes stay distinct: no support; a support failure that carries whether
        // auth devices are supported; and success with the local AP result.
        localConnectionModel.checkWifiSupport(needCheckFeatureSupport, new LocalConnectionModel.OnSupportCallback() {
            @Override
            public void onNonSupport() {
                localConnectionView.onNonSupport();
            }

            @Override
            public void onSupportFailed(boolean supportAuthDevice) {
                localConnectionView.onSupportFailed(supportAuthDevice);
            }

            @Override
            public void onSupportSuccess(LocalApResult localApResult) {
                localConnectionView.onSupportSuccess(localApResult);
            }
        });
    }

    @Override
    public void onGetLocalFeaturesAndProperties(boolean needCheckFeatureSupport) {
        // needCheckFeatureSupport is passed through as is; the view receives either a failure with
        // no data or the features result.
        localConnectionModel.onGetLocalFeaturesAndProperties(needCheckFeatureSupport, new LocalConnectionModel.onGetFeatureCallback() {
            @Override
            public void onGetLocalModeFeaturesFail() {
                localConnectionView.onGetLocalModeFeaturesFail();
            }

            @Override
            public void onGetLocalModeFeaturesSuccess(LocalModeFeaturesResult localModeFeaturesResult) {
                localConnectionView.onGetLocalModeFeaturesSuccess(localModeFeaturesResult);
            }
        });
    }

}
