package com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans;

import java.io.Serializable;

/**
 * One screen of a device in the user's multi-screen list, as the save request adds or deletes it:
 * the device id and the screen number ("0" for the first lens, "1" for the second ...).
 */
public class SaveUserMultiScreenRequest implements Serializable {
    private String deviceId;
    private String screenNo;

    public SaveUserMultiScreenRequest(String deviceId, String screenNo) {
        this.deviceId = deviceId;
        this.screenNo = screenNo;
    }
}
