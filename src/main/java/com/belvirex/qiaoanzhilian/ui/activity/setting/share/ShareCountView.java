package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

/** Whether a device may be shared with one more user (the server counts its shares). */
public interface ShareCountView {
    void shareCountSuccess(String shareUser, boolean byQrCode);

    /** The count check passed when sharing again with a user the device was shared with before. */
    void shareCountSuccessAgain(String shareUser);

    void shareCountError(String message, String errorCode);
}
