package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/** Answer to the firmware (upgrade) status query of a device. */
public interface IAliGetDeviceUpStatusView {
    void getFirmwareSuccess(NewDeviceInfo info);
}
