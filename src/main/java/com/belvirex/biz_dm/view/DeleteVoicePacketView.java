package com.belvirex.biz_dm.view;

/** Result of deleting a device's custom voice packet. */
public interface DeleteVoicePacketView {
    void deleteVoicePacketSuccess(String deviceId, String voicePacketId);

    void deleteVoicePacketFail(String errorCode);
}
