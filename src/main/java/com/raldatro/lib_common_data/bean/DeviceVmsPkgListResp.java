/*
 * Answer listing the user's cloud (VMS) packages. The inherited head carries the status, and the
 * packages sit one level down in data.records rather than directly under data.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceVmsPkgListResp extends NewBaseHeader {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * This wrapper sits under data. Both data and records start null, so check each before
     * iterating.
     */
    public static class Data implements Serializable {
        private List<VmsPkgInfo> records;

        public List<VmsPkgInfo> getRecords() {
            return records;
        }

        public void setRecords(List<VmsPkgInfo> records) {
            this.records = records;
        }
    }
}
