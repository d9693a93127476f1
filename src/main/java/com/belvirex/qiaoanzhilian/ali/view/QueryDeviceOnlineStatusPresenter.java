package com.belvirex.qiaoanzhilian.ali.view;

import com.raldatro.lib_common_data.bean.v3.QueryDeviceOnlineStatusResponse;

/** Receives the answer of QueryDeviceOnlineStatusPresenterImpl (a device's online status). */
public interface QueryDeviceOnlineStatusPresenter {
    void queryDeviceOnlineStatusError(String errorCode);

    void queryDeviceOnlineStatusFailed();

    void queryDeviceOnlineStatusSuccess(QueryDeviceOnlineStatusResponse response);
}
