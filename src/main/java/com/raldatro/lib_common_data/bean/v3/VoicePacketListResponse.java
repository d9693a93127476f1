/*
 * Holds a list of voice packet entries whose element type is the WarnVoicePacketInfo nested in
 * AddVoicePacketResponse, so both responses share one record shape.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class VoicePacketListResponse extends NewBaseHeader implements Serializable {

    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    public List<AddVoicePacketResponse.WarnVoicePacketInfo> voice_packet_list;

    public List<AddVoicePacketResponse.WarnVoicePacketInfo> getVoice_packet_list() {
        return voice_packet_list;
    }

    public void setVoice_packet_list(List<AddVoicePacketResponse.WarnVoicePacketInfo> voice_packet_list) {
        this.voice_packet_list = voice_packet_list;
    }
}
