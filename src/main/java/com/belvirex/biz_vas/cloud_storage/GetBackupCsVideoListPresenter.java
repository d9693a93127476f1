package com.belvirex.biz_vas.cloud_storage;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/** Lists the cloud videos the user has kept: per device by page, how many per device, and the devices that have some. */
public interface GetBackupCsVideoListPresenter {
    void getBackupCsVideoList(NewDeviceInfo deviceBean, int size, int index);

    void getBackupCsVideoListSize(List<NewDeviceInfo> bindedDeviceList);

    void requestCloudDevice(String nextRowKey);
}
