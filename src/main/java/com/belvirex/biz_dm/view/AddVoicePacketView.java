package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;

/** Results of uploading a custom alarm voice file and registering it as a voice packet of the device. */
public interface AddVoicePacketView {
    void upLoadFileSuccess();

    void upLoadFileFail();

    void addVoicePacketSuccess(AddVoicePacketResponse response);

    void addVoicePacketFail(String errorCode);
}
