package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

/** Sharing a device with other accounts: share, share again, remove, list the users, and answer or withdraw share requests. */
public interface IShareDevice {
    void applyShareDevice(String device_id, String share_user, String operation, String ownerAccount, String ownerUserId);

    void cancelApply(String msgId);

    void cancelShareDeviceV4(String device_id, String share_user);

    void getDeviceShareUserList(String device_id);

    void shareDevice(String device_id, String share_user, String operation, String share_permissions, String solution, boolean byQrCode);

    void shareDeviceAgain(String device_id, String share_user, String operation, String share_permissions, String solution);

    void shareDeviceV4(String device_id, String share_user, String operation, String share_permissions, String solution);
}
