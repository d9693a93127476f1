package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;

/** The voice packets a device can play, or the error code. */
public interface GetVoicePacketListView {
    void getVoicePacketListSuccess(VoicePacketListResponse voicePacketListResponse);

    void getVoicePacketListFail(String errorCode);
}
