package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceVmsPkgListResp extends NewBaseHeader {
    private List<VmsPkgInfo> data;

    public List<VmsPkgInfo> getData() {
        return data;
    }

    public void setData(List<VmsPkgInfo> data) {
        this.data = data;
    }

}
