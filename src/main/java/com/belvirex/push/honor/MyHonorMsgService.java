/*
 * Receives Honor push data messages and tokens. A data message of a one-touch call type starts a
 * looping ring tone and opens the matching call screen. This happens after the login check and
 * only while PushManager.isHonorIntent is false. A new token is reported to the server through
 * PushModelImpl with this service as the callback, and failed reports are resent a limited number
 * of times.
 */
package com.belvirex.push.honor;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.push.PushChannel;
import com.belvirex.push.PushManager;
import com.belvirex.push.PushModelImpl;
import com.belvirex.push.R;
import com.belvirex.push.biz.PushModel;
import com.belvirex.sdk.logger.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHonorMsgService extends HonorMessageService implements PushModel.ReportCallback {
    private final String TAG = "MyHonorMsgService";
    /**
     * Counts report failures for this instance; it is not reset on success.
     */
    private int index;
    /**
     * Last non-empty token, kept so onReportFailed can resend it.
     */
    public String push_token;

    private void refreshedTokenToServer(String token) {
        LogUtils.i(TAG,"refreshedTokenToServer");
        PushModelImpl pushModel = new PushModelImpl();
        pushModel.onReportToken(token, AppUtil.getAppVersionCode(), PushChannel.HONOR, this);
    }

    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {
        LogUtils.i(TAG, "msg = " + new Gson().toJson(msg));
        if (msg != null) {
            try {
                // getData must be a JSON object with device_id and push_type; otherwise the
                // JSONException is caught below and the message is dropped.
                JSONObject jsonObject = new JSONObject(msg.getData());
                String devUid = jsonObject.getString("device_id");
                String pushType = jsonObject.getString("push_type");

                LogUtils.i(TAG, "devUid:" + devUid + "  push_type:" + pushType);

                LogUtils.i(TAG, "PushManager.isHonorIntent:" + PushManager.isHonorIntent);
                if (PushManager.isHonorIntent) {
                    return;
                }
                if (!PushManager.isLogin(PushManager.application.getApplicationContext())) {
                    PushManager.tokenErrorToLogin(PushManager.application.getApplicationContext());
                    return;
                }

                if ("-3".equals(pushType)) {
                    // Any voice already playing is stopped first so only one loop rings at a time.
                    MediaPlayUtils mediaPlayUtils = MediaPlayUtils.getInstance();
                    mediaPlayUtils.stopPlayVoice();
                    Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.one_click_call_4);
                    mediaPlayUtils.playVoiceLoop(this, uri);

                    PushManager.toPlayActivity(PushManager.application, devUid, false);
                } else if ("-4".equals(pushType)) {
                    MediaPlayUtils mediaPlayUtils = MediaPlayUtils.getInstance();
                    mediaPlayUtils.stopPlayVoice();
                    Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.one_click_call_4);
                    mediaPlayUtils.playVoiceLoop(this, uri);

                    PushManager.onTouchCallActivity(PushManager.application.getApplicationContext(), devUid);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewToken(String pushToken) {
        LogUtils.i(TAG, "onNewToken");
        // Empty or null tokens are ignored, leaving the previous push_token in place.
        if (!TextUtils.isEmpty(pushToken)) {
            push_token = pushToken;
            refreshedTokenToServer(pushToken);

        }
    }

    //   上报成功
    @Override
    public void onReportSuccess() {
        LogUtils.i(TAG, "onReportSuccess");
    }

    @Override
    public void onReportFailed(String errorMessage) {
        // Worked count: failures one to three raise index to 1, 2 and 3, and each resends the
        // token. The fourth failure makes it 4, which is above 3, so reporting stops.
        index++;
        if (index > 3) {
            return;
        }
        if (!TextUtils.isEmpty(push_token)) {
            refreshedTokenToServer(push_token);
        }
    }
}
