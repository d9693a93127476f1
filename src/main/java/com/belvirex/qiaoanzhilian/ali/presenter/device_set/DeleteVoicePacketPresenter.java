/*
 * Deletes one voice packet from the given device.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

public interface DeleteVoicePacketPresenter {
    void deleteVoicePacket(String deviceId, String voice_packet_id);
}
