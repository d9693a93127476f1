/*
 * Receives Meizu push SDK callbacks, reports the registration push ID to the server and turns
 * notification taps into in-app navigation. A successful registration passes the push ID to
 * refreshedTokenToServer. That method stores it in push_token and reports it through a new
 * PushModelImpl, with this receiver as the ReportCallback. onReportFailed then resends the same
 * token a limited number of times. A tap parses the notification's custom JSON and picks a
 * PushManager screen from its push_type, while the other status and arrival callbacks only log.
 */
package com.belvirex.push.meizu;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belvirex.common.util.AppUtil;
import com.belvirex.push.PushChannel;
import com.belvirex.push.PushManager;
import com.belvirex.push.PushModelImpl;
import com.belvirex.push.biz.PushModel;
import com.belvirex.push.biz.PushUtils;
import com.belvirex.sdk.logger.LogUtils;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import org.json.JSONObject;

public class MeiZuPushMsgReceiver extends MzPushMessageReceiver implements PushModel.ReportCallback {

    private String TAG = "MeiZuPushMsgReceiver";

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        Log.e(TAG, "onRegisterStatus:" + registerStatus.getCode() + "  " + registerStatus.getPushId());
        // Only the code string "200" starts a report; any other code, including a failed
        // registration, is logged and dropped.
        if (registerStatus.getCode().equals("200")) {
            refreshedTokenToServer(registerStatus.getPushId());
        }
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        Log.e(TAG, "onSubTagsStatus");
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        Log.e(TAG, "onSubAliasStatus");
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        Log.e(TAG, "onUnRegisterStatus");
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        Log.e(TAG, "onPushStatus");
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        Log.e(TAG, "onNotificationArrived" + mzPushMessage.toString());
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        Log.e(TAG, "onNotificationClicked:" + mzPushMessage.toString());
        // The custom content must be a JSON object with string fields device_id and push_type.
        // getString throws if either is missing, the catch below logs it, and no screen opens.
        String msg = mzPushMessage.getSelfDefineContentString();
        try {
            JSONObject json = new JSONObject(msg);
            String devUid = json.getString("device_id");
            String push_type = json.getString("push_type");
            Log.e(TAG,"devUid:"+devUid+"  push_type:"+push_type);

            // The checks are tested top to bottom, so a push_type accepted by an earlier check
            // never reaches a later one. Anything unmatched falls through to handleCommonPushMsg.
            if ("-1".equals(push_type)) {
                PushManager.toCloudStorageRenewal(context,devUid);
            } else if (PushUtils.isAlarmMessage(push_type)) {
                PushManager.toMessageListActivity(context, devUid);
            }else if ("10".equals(push_type)) {
                PushManager.toFeedBackReply(context);
            }else if(PushUtils.isSystemMessage(push_type)){
                // For system messages, data is a JSON object encoded as a string, so it is parsed
                // a second time; optString gives an empty path when the key is absent.
                String data = json.getString("data");
                JSONObject dataJson = new JSONObject(data);
                String path = dataJson.optString("path");
                PushManager.handleSystemPushMsg(context,path,push_type);
            } else if ("9".equals(push_type)) {
                String data = json.getString("data");
                JSONObject dataJson = new JSONObject(data);
                String path = dataJson.optString("path");
                // The toast counts as a success only when status is exactly "1"; "0", a missing
                // status or any other value gives false.
                PushManager.showAiAudioTransStatuToast(context,devUid,path,TextUtils.equals("1", dataJson.optString("status")));
            } else if ("-3".equals(push_type)) {
                PushManager.toPlayActivity(context, devUid, false);

            } else if ("-4".equals(push_type)) {
                PushManager.toVideoCallPlayActivity(context, devUid);

            } else if (PushUtils.isLTFlowCardUsageMessage(push_type)) {
                PushManager.toTrafficPacketActivity(context, devUid);
            }else if ("101".equals(push_type)) {
                PushManager.toDeviceSetActivity(context, devUid);
            }else if ("200".equals(push_type)||"201".equals(push_type)||"202".equals(push_type)) {
                PushManager.toL2PlaybackActivity(context, devUid);
            }else{
                PushManager.handleCommonPushMsg(context,devUid);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());

        }
    }

    /**
     * Last token sent, kept so onReportFailed can resend it.
     */
    public String push_token;
    /**
     * Count of failed reports. It is only ever incremented, so the retry limit covers every
     * failure seen by this receiver instance, not each token separately.
     */
    private int index;

    /**
     * 上传服务器
     *
     * @param token
     */
    private void refreshedTokenToServer(String token) {
        Log.e(TAG, "refreshedTokenToServer");
        push_token = token;
        PushModel pushModel = new PushModelImpl();
        pushModel.onReportToken(token, AppUtil.getAppVersionCode(), PushChannel.MEIZU, this);
    }

    @Override
    public void onReportSuccess() {
        Log.e(TAG, "onReportSuccess");
    }

    @Override
    public void onReportFailed(String errorMsg) {
        // The pre-increment makes the first three failures retry (index 1, 2, 3), and the fourth
        // stops at 4 > 3. An empty token is never resent.
        if (++index <= 3 && !TextUtils.isEmpty(push_token)) {
            refreshedTokenToServer(push_token);
        }
    }
}
