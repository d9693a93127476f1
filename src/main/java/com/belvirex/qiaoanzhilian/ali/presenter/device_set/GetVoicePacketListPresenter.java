/*
 * Loads the voice packet list for a device model and version.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

public interface GetVoicePacketListPresenter {
    void getVoicePacket(String deviceId, String device_model, int version);
}
