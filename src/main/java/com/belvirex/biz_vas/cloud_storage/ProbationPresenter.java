package com.belvirex.biz_vas.cloud_storage;

import android.content.Context;

/** Puts a trial / claimed package on a device: by subscription (vas_open) or the old card form. */
public interface ProbationPresenter {
    void onBindCloud(Context context, String deviceId, String subscribeId, String type, boolean isPermanent);

    void oldBindCloud(String subscriptionId, String deviceToken, String deviceId, ProbationModel.OnBindResultCallback callback);
}
