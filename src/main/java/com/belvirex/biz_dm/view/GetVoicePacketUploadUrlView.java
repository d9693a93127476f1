package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.v3.VoicePacketUploadUrlResponse;

/** Where to upload a custom voice file for a device, or the error code. */
public interface GetVoicePacketUploadUrlView {
    void getVoicePacketUpLoadUrlSuccess(VoicePacketUploadUrlResponse response);

    void getVoicePacketUpLoadUrlFail(String errorCode);
}
