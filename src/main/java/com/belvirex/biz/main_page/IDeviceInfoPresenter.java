package com.belvirex.biz.main_page;

/**
 * Fetches one device's details from the server by its id.
 */
public interface IDeviceInfoPresenter {
    void getDeviceInfoById(String deviceId);
}
