package com.belvirex.common.bean.base;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

import java.util.Objects;

/**
 * A device found on the LAN: its UID, address and port, the platform it answers for and, for Ali devices, the
 * discovery record used to bind it. isOwner / owner tell whether someone has bound it already.
 */
public class SearchResult implements java.io.Serializable {
    public int platform;
    public DeviceInfo mInfo;
    public String UID;
    public String IP;
    public int Port;
    public int isOwner = 0;
    public String owner = "";
    public String szMacAddr;
    public String product_name;
    public String system_model;

    public SearchResult(String UID, String IP, int port, int platform) {
        this.UID = UID;
        this.IP = IP;
        this.Port = port;
        this.platform = platform;
    }

    public SearchResult(String UID, String IP, int port, int platform, String szMacAddr, String product_name, String system_model) {
        this(UID, IP, port, platform);
        this.szMacAddr = szMacAddr;
        this.product_name = product_name;
        this.system_model = system_model;
    }

    public void setDeviceInfo(DeviceInfo mInfo) {
        this.mInfo = mInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchResult)) return false;
        return Objects.equals(UID, ((SearchResult) o).UID);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(UID);
    }
}
