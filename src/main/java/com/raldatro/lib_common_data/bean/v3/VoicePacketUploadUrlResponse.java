/*
 * Carries two strings, upload_url and voice_packet_name, as public fields with a plain getter and
 * setter each; nothing here validates or parses the URL.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class VoicePacketUploadUrlResponse extends NewBaseHeader {

    public String upload_url;

    public String voice_packet_name;

    public String getUpload_url() {
        return upload_url;
    }

    public String getVoice_packet_name() {
        return voice_packet_name;
    }

    public void setUpload_url(String upload_url) {
        this.upload_url = upload_url;
    }

    public void setVoice_packet_name(String voice_packet_name) {
        this.voice_packet_name = voice_packet_name;
    }
}
