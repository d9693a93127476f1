/*
 * Holds one page of a sub-device query reply, which the presenter in this package fills with Gson
 * from the reply JSON. It carries the paging numbers, a total and a list of entries, each with
 * device identity fields and two integer flags, bound and status.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding;

import java.io.Serializable;
import java.util.List;

public class AliSubdeviceQueryBindBean implements Serializable {

    private int pageNo;
    private int pageSize;
    private int total;
    /**
     * Gson fills this from the reply's data array in reply order, and the presenter scans it from
     * the first entry.
     */
    private List<data> data;

    public List<AliSubdeviceQueryBindBean.data> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<AliSubdeviceQueryBindBean.data> data) {
        this.data = data;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One entry of the list, read by the presenter only through its getters.
     */
    public class data implements Serializable {

        private String iotId;
        private String deviceName;
        private String nickName;
        private String productKey;
        /**
         * The presenter counts an entry only when bound is 1 and status is 1; bound 0 or any
         * status other than 1 fails it.
         */
        private int bound;
        private int status;

        public int getBound() {
            return bound;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getIotId() {
            return iotId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getProductKey() {
            return productKey;
        }

        public int getStatus() {
            return status;
        }

        public void setBound(int bound) {
            this.bound = bound;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
