/*
 * Requests an upload URL for a device's voice packet.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

public interface GetVoicePacketUpLoadUrlPresenter {
    void getVoicePacketUpLoadUrl(String deviceId, String trigger);
}
