package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;

/**
 * Reports how the app ended a doorbell call to the server, so the call stops ringing on the
 * account's other phones: the call is the one the push named by its key number and message id.
 */
public class ReportCallInfoPresenter {

    /**
     * @param deviceId the calling device
     * @param state    2 rejected
     * @param keyNo    the doorbell key pressed, from the call push
     * @param messageId the call push's message id
     */
    public void reportCallInfo(String deviceId, int state, int keyNo, String messageId) {
        LogUtils.d("ReportCallInfoPresenter", "reportCallInfo " + deviceId + " state " + state + " key " + keyNo + " msg " + messageId);
        new SettingHelp(deviceId).reportCallInfo(state, keyNo, messageId);
    }
}
