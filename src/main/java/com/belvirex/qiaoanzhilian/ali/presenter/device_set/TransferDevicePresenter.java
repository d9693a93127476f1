package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

/** Hands an own device over to another account. */
public interface TransferDevicePresenter {
    void transferDevice(String to_user, String deviceId, TransferDevicePresenterImpl.TransferDeviceCallback callback);
}
