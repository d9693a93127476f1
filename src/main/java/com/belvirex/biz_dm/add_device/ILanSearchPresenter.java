package com.belvirex.biz_dm.add_device;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.belvirex.common.bean.base.SearchResult;

import java.util.List;

/**
 * Presenter contract for devices found by LAN search. Ali-provisioned devices are handled in lists
 * of DeviceInfo, Belvirex devices by a single UID.
 */
public interface ILanSearchPresenter {
    /**
     * 判断绑定设备
     */
    void checkAliDeviceOwner(List<DeviceInfo> deviceInfoList);
    /**
     * Belvirex counterpart of checkAliDeviceOwner, taking one UID instead of a list.
     */
    void checkBelvirexDeviceOwner(String deviceUid);

    /**
     * 获取设备信息
     */
    void getDeviceInfo(SearchResult searchResult, int index);

    /**
     * 过滤已绑定的设备
     */
    void aliFilterBoundDevice(List<DeviceInfo> deviceInfoList);

    /**
     * 阿里设备绑定请求
     */
    void ali_Bind2Server(SearchResult searchResult);

    /**
     * belvirex 设备绑定请求
     */
    void deviceBind2Server(String deviceUid);
    void queryDeviceAccessProgress(String deviceId);
}
