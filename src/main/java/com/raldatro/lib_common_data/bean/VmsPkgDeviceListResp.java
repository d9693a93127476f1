/*
 * Answer listing devices a cloud package can be bound to. Unlike DeviceVmsPkgListResp, data is the
 * list itself with no records level.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

public class VmsPkgDeviceListResp extends NewBaseHeader {
    private List<VmsPkgDeviceInfo> data;

    public List<VmsPkgDeviceInfo> getData() {
        return data;
    }

    public void setData(List<VmsPkgDeviceInfo> data) {
        this.data = data;
    }

}
