/*
 * Wraps a DataBean holding two card records of this package's types, a FlowCardInfo and a
 * CUCardInfo. Either may be null on its own, so check each before use; DataBean itself is null
 * until set.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

public class FcInfoResponse extends NewBaseHeader {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private FlowCardInfo flowCardInfo;
        private CUCardInfo cuCardInfo;

        public FlowCardInfo getFlowCardInfo() {
            return flowCardInfo;
        }

        public void setFlowCardInfo(FlowCardInfo flowCardInfo) {
            this.flowCardInfo = flowCardInfo;
        }

        public CUCardInfo getCuCardInfo() {
            return cuCardInfo;
        }

        public void setCuCardInfo(CUCardInfo cuCardInfo) {
            this.cuCardInfo = cuCardInfo;
        }

    }

}
