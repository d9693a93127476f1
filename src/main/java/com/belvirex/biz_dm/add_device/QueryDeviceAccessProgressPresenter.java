package com.belvirex.biz_dm.add_device;

/** Asks the server how far a device being added has got, by its ids or by its QR-code text. */
public interface QueryDeviceAccessProgressPresenter {
    void queryDeviceAccessProgress(String deviceid, String id2);

    void queryDeviceAccessProgress(String strURL);
}
