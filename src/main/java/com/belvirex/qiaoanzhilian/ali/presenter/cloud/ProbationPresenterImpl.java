/*
 * Relays trial-package bind requests to two different back ends. onBindCloud goes through the
 * shared VasOpenModelImpl instance and maps each of its four outcomes onto the same-named method
 * of the ProbationView given at construction. oldBindCloud hands its arguments straight to a
 * ProbationModelImpl, which the constructor creates, and its results go only to the caller's own
 * callback.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.content.Context;

import com.belvirex.biz_vas.callback.ProbationView;
import com.belvirex.biz_vas.cloud_storage.ProbationModel;
import com.belvirex.biz_vas.cloud_storage.ProbationPresenter;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.ProbationModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open.VasOpenModelImpl;

public class ProbationPresenterImpl implements ProbationPresenter {

    private ProbationView mProbationView;
    private ProbationModel mProbationModel;

    public ProbationPresenterImpl(ProbationView mProbationView) {
        this.mProbationView = mProbationView;
        this.mProbationModel = new ProbationModelImpl();
    }



    @Override
    public void onBindCloud(Context context, String deviceId, String subscribeId, String type, boolean isPermanent) {
        // Only deviceId, subscribeId and isPermanent reach vasOpenV2. The listener forwards every
        // outcome to mProbationView unchanged, including the deviceId reported on success.
        VasOpenModelImpl.getInstance().vasOpenV2(deviceId, subscribeId, isPermanent, new ProbationModel.OnBindResultCallback(){

            @Override
            public void onBindFailed() {
                mProbationView.onBindFailed();
            }

            @Override
            public void onBindSuccess(String deviceId) {
                mProbationView.onBindSuccess(deviceId);
            }

            @Override
            public void onTokenError() {
                mProbationView.onTokenError();
            }

            @Override
            public void onBindResultOther(String msg) {
                mProbationView.onBindResultOther(msg);
            }
        });
    }

    /**
     * The view is never notified on this path; the supplied callback alone receives the result
     * from ProbationModelImpl.onBindDevice.
     */
    @Override
    public void oldBindCloud(String subscriptionId, String deviceToken, String deviceId, ProbationModel.OnBindResultCallback callback) {
        mProbationModel.onBindDevice(subscriptionId, deviceToken, deviceId, callback);
    }
}
