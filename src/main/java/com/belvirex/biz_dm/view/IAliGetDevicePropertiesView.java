/*
 * Callbacks for a device-properties request: success with the device info and a flag, or failure
 * with or without a message.
 */
package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public interface IAliGetDevicePropertiesView {
    void aliGetDevicePropertiesSuccess(NewDeviceInfo newDeviceInfo,boolean isBoolean);
    void aliGetDevicePropertiesFail(String msg);
    void aliGetDevicePropertiesFail();
}
