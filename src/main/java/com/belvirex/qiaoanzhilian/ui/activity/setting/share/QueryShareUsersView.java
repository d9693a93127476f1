package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import java.util.List;

/** The users a device is shared with, as ShareDevicePresenter.getDeviceShareUserList reports them. */
public interface QueryShareUsersView {
    void getShareDeviceSuccess(String deviceId, List<QueryDeviceShareUsersResponse.DeviceShareInfo> shareInfo);

    /** The server refused: the message to show and its error code. */
    void getShareDeviceResult(String message, String errorCode);

    void getShareDeviceFailure();
}
