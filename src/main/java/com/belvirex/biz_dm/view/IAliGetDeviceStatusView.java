package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/** Answer to the online-status query of a device. */
public interface IAliGetDeviceStatusView {
    void getAliDeviceStatusSuccess(NewDeviceInfo info);
}
