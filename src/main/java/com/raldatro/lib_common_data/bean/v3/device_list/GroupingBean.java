/*
 * Describes one device group, with its id, name and device count, and also carries a single
 * device's alias and id plus a selection flag and an offline group flag. All members are plain
 * fields with getters and setters and no checks.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

public class GroupingBean implements Serializable {

    // 分组ID
    private int groupingId;
    // 分组名称
    private String groupingName;
    // 分组下设备数量
    private int deviceCount;
    private String deviceAliasName;
    private String deviceId;
    /**
     * Read through isSelect and written through setSelect; defaults to false.
     */
    private boolean isSelect;
    /**
     * offlineGroupFlag : 0
     */

    private int offlineGroupFlag;//设备分组属性 离线标识     0在线设备分组    1离线设备分组


    public String getDeviceAliasName() {
        return deviceAliasName;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getGroupingId() {
        return groupingId;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public int getOfflineGroupFlag() {
        return offlineGroupFlag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDeviceAliasName(String deviceAliasName) {
        this.deviceAliasName = deviceAliasName;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroupingId(int groupingId) {
        this.groupingId = groupingId;
    }

    public void setGroupingName(String groupingName) {
        this.groupingName = groupingName;
    }

    public void setOfflineGroupFlag(int offlineGroupFlag) {
        this.offlineGroupFlag = offlineGroupFlag;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
