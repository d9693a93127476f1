package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

/** Adds a recorded warning-voice packet to a device: the file is uploaded first, then registered by name. */
public interface AddVoicePacketPresenter {
    void addVoicePacket(String deviceId, String name, String trigger, String alias);

    void uploadFile(String filePath, String url);
}
