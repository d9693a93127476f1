package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import java.io.Serializable;

/**
 * Who a scanned device is bound to: bindType "owner" (this user), "share" (shared to this user),
 * "other" (another account), anything else unbound; lowPower 1 for a 4G low-power device, which is
 * woken through its region and solution. ali / aliProDuctKey are set by the scanner for Ali devices.
 */
public class DeviceBindRelation implements Serializable {
    private String bindType;
    private Integer lowPower;
    private String region;
    private String solution;
    private boolean ali;
    private String aliProDuctKey;

    public String getBindType() {
        return bindType;
    }

    public Integer getLowPower() {
        return lowPower;
    }

    public String getRegion() {
        return region;
    }

    public String getSolution() {
        return solution;
    }

    public boolean isAli() {
        return ali;
    }

    public void setAli(boolean ali) {
        this.ali = ali;
    }

    public String getAliProDuctKey() {
        return aliProDuctKey;
    }

    public void setAliProDuctKey(String aliProDuctKey) {
        this.aliProDuctKey = aliProDuctKey;
    }
}
