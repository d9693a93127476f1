/*
 * Holds a device's category id, key and name, its device name and product key, and int net and
 * node types, all as public fields with matching getters and setters.
 */
package com.raldatro.lib_common_data.bean.ali;

public class LocalDeviceInfo {

    /**
     * The int fields default to 0, so an unset categoryId, netType or nodeType cannot be told
     * apart from an explicit 0. The String fields stay null until set.
     */
    public int categoryId;
    public String categoryKey;
    public String categoryName;
    public String deviceName;
    public int netType;
    public int nodeType;
    public String productKey;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getNetType() {
        return netType;
    }

    public int getNodeType() {
        return nodeType;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
