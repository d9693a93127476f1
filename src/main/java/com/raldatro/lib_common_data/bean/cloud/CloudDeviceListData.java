/*
 * Pairs a device with a mutable checked flag, so a list row's selection can be toggled through
 * setCheck while the device record stays unchanged.
 */
package com.raldatro.lib_common_data.bean.cloud;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class CloudDeviceListData {
    private boolean isCheck;
    private NewDeviceInfo newDeviceInfo;

    public CloudDeviceListData(boolean isCheck, NewDeviceInfo newDeviceInfo) {
        this.isCheck = isCheck;
        this.newDeviceInfo = newDeviceInfo;
    }

    public NewDeviceInfo getNewDeviceInfo() {
        return newDeviceInfo;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setNewDeviceInfo(NewDeviceInfo newDeviceInfo) {
        this.newDeviceInfo = newDeviceInfo;
    }
}
