package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding;

/** Steps of the waiting-for-binding screen: which device bound with the bind token, and how far it has got. */
public interface IWaitingForBindingPresenter {
    void queryBindDevice(String bindToken);

    void queryBindDevice2(String bindToken);

    void queryDeviceAccessProgress(String uid, String bindToken);

    void queryDeviceAccessProgress(String bindCert);
}
