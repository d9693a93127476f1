/*
 * Carries a device list reply on top of NewBaseHeader: the DeviceInfo list, a count, a list
 * version string, user level info, a string map, a group id, a next start row key and a showAlgo
 * string. It has no logic; every getter returns its field as stored, so lists and maps may be
 * null. Several fields are public and also have accessors, so both paths read the same value.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;
import java.util.Map;

public class GetDeviceListResponse extends NewBaseHeader {
    /**
     * Public int, so it reads 0 when absent.
     */
    public int share_page_from;

    public String device_list_version;

    public UserLevelInfo user_level_info;

    private int count;

    /**
     * Returned as stored by getDevice_info_list; it may be null, and edits to the returned list
     * change this reply.
     */
    public List<DeviceInfo> device_info_list;

    /**
     * String-to-string map returned without a null guard, unlike DeviceInfo.getDeviceFeatures.
     */
    public Map<String, String> gray_policys;

    private int groupId; // 默认未分组

    /**
     * Same key as in GetDeviceListResponseV5.DataBean, whose sample shows it empty.
     */
    private String nextStartRowKey;

    private String showAlgo;

    public int getCount() {
        return count;
    }

    public List<DeviceInfo> getDevice_info_list() {
        return device_info_list;
    }

    public String getDevice_list_version() {
        return device_list_version;
    }

    public Map<String, String> getGray_policys() {
        return gray_policys;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getNextStartRowKey() {
        return nextStartRowKey;
    }

    public int getShare_page_from() {
        return share_page_from;
    }

    public String getShowAlgo() {
        return showAlgo;
    }

    public UserLevelInfo getUser_level_info() {
        return user_level_info;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDevice_info_list(List<DeviceInfo> device_info_list) {
        this.device_info_list = device_info_list;
    }

    public void setDevice_list_version(String device_list_version) {
        this.device_list_version = device_list_version;
    }

    public void setGray_policys(Map<String, String> gray_policys) {
        this.gray_policys = gray_policys;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setNextStartRowKey(String nextStartRowKey) {
        this.nextStartRowKey = nextStartRowKey;
    }

    public void setShare_page_from(int share_page_from) {
        this.share_page_from = share_page_from;
    }

    public void setShowAlgo(String showAlgo) {
        this.showAlgo = showAlgo;
    }

    public void setUser_level_info(UserLevelInfo user_level_info) {
        this.user_level_info = user_level_info;
    }
}
