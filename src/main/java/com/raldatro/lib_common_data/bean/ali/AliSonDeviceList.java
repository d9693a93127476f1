/*
 * Holds one page of a device list: the list of entries plus a page number, page size and total
 * count, each kept as given with no check that they agree. Each entry is an instance of the inner
 * class data, which holds string fields and an int status. Both classes implement Serializable, so
 * a whole page can be serialized together.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;
import java.util.List;

public class AliSonDeviceList implements Serializable {

    /**
     * The field and its element type share the name data, so the accessors spell the type as
     * AliSonDeviceList.data to keep them apart. The field stays null until setData is called.
     */
    private List<data> data;
    private int pageNo;
    private int pageSize;
    private int total;

    public List<AliSonDeviceList.data> getData() {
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

    public void setData( List<AliSonDeviceList.data> data) {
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
     * This is a non-static inner class, so each entry needs an enclosing AliSonDeviceList instance
     * to be created and carries a reference to it when serialized.
     */
    public class data implements Serializable {

        private String deviceName;
        private String image;
        private String iotId;
        private String nickName;
        private String productKey;
        private int status;

        public String getDeviceName() {
            return deviceName;
        }

        public String getImage() {
            return image;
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

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setImage(String image) {
            this.image = image;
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
