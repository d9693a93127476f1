package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;

/** What ShareDevicePresenter reports about sharing a device, answering a share request and leaving a share. */
public interface IShareView {
    /** The share went through: operation "0" adds, "1" removes, "3" is leaving a share; decrypt only counts for "0". */
    void shareSuccess(String deviceId, String shareUser, String operation, String permissions, int decrypt, boolean byQrCode);

    /** The message to show and the server's error code ("" when the request did not reach the server). */
    void shareError(String message, String errorCode);

    /** A share request answered (isCancel false) or withdrawn (isCancel true); value is the server's data or message. */
    void shareOperationCallback(boolean isSuccess, boolean isCancel, String value);

    /** Withdrawing a request the server no longer holds: its error code and the message it belongs to. */
    void cancelShareMsgInvalid(String errorCode, SystemMessageListResponse.DataBean.RowsBean message);
}
