package com.belvirex.biz_vas.cloud_storage;

/** Binds a trial or card package (old form: subscription id and device token) to a device. */
public interface ProbationModel {
    void onBindDevice(String subscriptionId, String deviceToken, String deviceId, OnBindResultCallback callback);

    interface OnBindResultCallback {
        void onBindSuccess(String desc);

        void onBindFailed();

        void onBindResultOther(String errormessage);

        void onTokenError();
    }
}
