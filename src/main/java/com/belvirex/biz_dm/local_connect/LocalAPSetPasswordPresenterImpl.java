/*
 * Passes a password request from the local AP password screen to a LocalAPSetPasswordModelImpl
 * created in the constructor, and relays the model's success or failure callback straight to the
 * view.
 */
package com.belvirex.biz_dm.local_connect;

import com.belvirex.biz_dm.view.LocalApSetPasswordView;

public class LocalAPSetPasswordPresenterImpl implements LocalAPSetPasswordPresenter {

    private LocalApSetPasswordView localApSetPasswordView;
    private LocalAPSetPasswordModel localAPSetPasswordModel;

    public LocalAPSetPasswordPresenterImpl(LocalApSetPasswordView localApSetPasswordView) {
        this.localApSetPasswordView = localApSetPasswordView;
        this.localAPSetPasswordModel = new LocalAPSetPasswordModelImpl();
    }

    @Override
    public void onSetPassword(String deviceID, String pwd) {
        // Only pwd reaches the model; each callback method is forwarded one-to-one to the view,
        // with no state kept.
        localAPSetPasswordModel.onSetPassword(pwd, new LocalAPSetPasswordModel.OnSetPasswordCallback() {
            @Override
            public void onSetFailed() {
                localApSetPasswordView.onSetFailed();
            }

            @Override
            public void onSetSuccess() {
                localApSetPasswordView.onSetSuccess();
            }
        });
    }

}
