package com.belvirex.biz.main_page;

/**
 * Told when the device list has been put in the order the user saved.
 */
public interface DeviceListSortCallback {
    void addComplete();
}
