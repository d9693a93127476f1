package com.belvirex.biz_vas.cloud_storage;

/**
 * The package actions of the cloud-storage settings page: put a package on a device or take it
 * off (cloud storage, Ali cloud storage, AI big model, AI audio transcription, phone-call alert,
 * TweCall). Results go to the callbacks the presenter was made with.
 */
public interface MyCloudStoragePkgPresenter {
    void aliCloudStoragePkgOpen(String deviceId, String zAppId, String storageDays, String subscribeId);

    void aliCloudStoragePkgEnable(String deviceId, String subscribeId);

    void aiBigModelUnbind(String deviceId);

    void aiBigModelBind(String deviceId, String subscribeId, String vasType);

    void aiAudioTranscriptionUnbind(String deviceId, String subscribeId, String vasPkgId);

    void aiAudioTranscriptionBind(String deviceId, String subscribeId, String vasType);

    void cloudStoragePkgUnbindDevice(String deviceId);

    void payCallPhoneUnbind(String deviceId, String subscribeId);

    void tweCallUnbind(String deviceId, String subscribeId, String vasPkgId);
}
