/*
 * Carries a NewDeviceInfo together with an int type through plain getters and setters; the class
 * itself gives type no meaning or range, and it starts at 0.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.Beans;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class LockNotifyRefreshBean {

    private NewDeviceInfo newDeviceInfo;
    private int type;

    public NewDeviceInfo getNewDeviceInfo() {
        return newDeviceInfo;
    }

    public int getType() {
        return type;
    }

    public void setNewDeviceInfo(NewDeviceInfo newDeviceInfo) {
        this.newDeviceInfo = newDeviceInfo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
