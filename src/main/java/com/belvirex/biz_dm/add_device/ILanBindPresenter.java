package com.belvirex.biz_dm.add_device;

import com.belvirex.common.bean.base.SearchResult;

/** Binds a device found on the LAN: reads its ids, binds it on the server and follows its access progress. */
public interface ILanBindPresenter {
    void ali_Bind2Server(SearchResult result);

    void deviceBind2Server(String deviceId);

    void belvirexBindDevice(String device_id, String device_sk);

    void queryDeviceAccessProgress(String deviceId);

    void getDeviceInfo(SearchResult result, int devDomain);
}
