/*
 * Handles Alibaba push callbacks: an arriving notification may open a call screen right away, and
 * a tapped notification is routed to a screen chosen by its push_type. Both paths read device_id
 * and push_type, require a logged-in user first and send everyone else to login through
 * PushManager. Type groups come from PushUtils and single codes from PushType, so the order of the
 * else-if chain in onNotificationOpened decides which handler wins. The remaining callbacks do
 * nothing.
 */
package com.belvirex.push.ali;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.belvirex.push.PushManager;
import com.belvirex.push.biz.PushType;
import com.belvirex.push.biz.PushUtils;
import com.belvirex.sdk.logger.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class AliPushMessageReceiver extends MessageReceiver {

    private String devUid;

    /**
     * 收到推送通知
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Missing keys give null here; because the literals call equals, a null push_type matches
        // no branch and nothing opens.
        String devUid = extraMap.get("device_id");
        String pushType = extraMap.get("push_type");
        if (!PushManager.isLogin(context)) {
            PushManager.tokenErrorToLogin(context);
            return;
        }

        // Only the one-touch call codes act on arrival, before any tap; every other type waits for
        // onNotificationOpened.
        if ("-3".equals(pushType)) {
            PushManager.toPlayActivity(context, devUid, false);
        } else if ("-4".equals(pushType)) {
            LogUtils.e("MPS:AgooMessageReceiver", "阿里推送收到消息：" + extraMap.toString());
            PushManager.onTouchCallActivity(context, devUid);
        }
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
    }

    @Override
    public void onNotificationOpened(Context context, String s, String s1, String extrasJson) {
        LogUtils.e("leleTest", "s=" + s + "s1=" + s1 + "s2=" + extrasJson);

        String jsonString, devUid, pushType;
        JSONObject dataObject = null;
        try {
            // extrasJson must be a JSON object holding device_id and push_type. If either key is missing,
            // getString throws and the catch below drops the tap, login check included.
            JSONObject jsonObject = new JSONObject(extrasJson);
            devUid = jsonObject.getString("device_id");
            pushType = jsonObject.getString("push_type");

            if (!PushManager.isLogin(context)) {
                PushManager.tokenErrorToLogin(context);
                return;
            }

            // Branch order: "-1" and "9" are tested first, then the alarm group, feedback, system,
            // call, flow card, elevator and L2 codes. For example, push_type "3" opens the message
            // list, while unmatched codes such as "203" or "-2" fall to handleCommonPushMsg.
            if ("-1".equals(pushType)) {
                PushManager.toCloudStorageRenewal(context, devUid);
            } else if ("9".equals(pushType)) { //Ai语音转写
                // A missing or non-JSON data field throws here and ends in the outer catch, so no
                // toast appears.
                jsonString = jsonObject.getString("data");
                dataObject = new JSONObject(jsonString);
                String path = dataObject.optString("path");
                String status = dataObject.optString("status");
                // Only status "1" counts as success; an empty or other value shows the failure
                // case.
                boolean success = TextUtils.equals("1", status);
                PushManager.showAiAudioTransStatuToast(context, devUid, path, success);
            } else if (PushUtils.isAlarmMessage(pushType)) {
                PushManager.toMessageListActivity(context, devUid);
            } else if (PushType.PUSH_FEED_BACK_REPLY.equals(pushType)) {  //意见反馈
                PushManager.toFeedBackReply(context);
            } else if (PushUtils.isSystemMessage(pushType)) {

                // Reading data sits outside the inner try, so a missing data key is still handled
                // by the outer catch.
                jsonString = jsonObject.getString("data");
                // 解析失败时静默忽略
                try {
                    dataObject = new JSONObject(jsonString);
                    String path = dataObject.optString("path");
                    PushManager.handleSystemPushMsg(context, path, pushType);
                } catch (JSONException ignored) {
                }
            } else if (PushType.ONE_TOUCH_CALL.equals(pushType)) {  //一键呼叫
                // On tap the one-touch call opens the play screen with true, whereas the same code
                // on arrival passes false.
                PushManager.toPlayActivity(context, devUid, true);
            } else if (PushType.ONE_TOUCH_VIDEO_CALL.equals(pushType)) { //一键可视对讲呼叫
                PushManager.toVideoCallPlayActivity(context, devUid);
            } else if (PushUtils.isLTFlowCardUsageMessage(pushType)) {
                PushManager.toTrafficPacketActivity(context, devUid);
            } else if (PushType.ELEVATOR_EMERGENCY_CALL.equals(pushType)) { //乘梯紧急呼叫
                PushManager.toDeviceSetActivity(context, devUid);
            }else if (PushType.L2_PEOPLE_SHOW.equals(pushType)
                    ||PushType.L2_PEOPLE_STAY.equals(pushType) || PushType.L2_PEOPLE_DOORBELL.equals(pushType)) { //白光2.0报警推送
                PushManager.toL2PlaybackActivity(context,devUid);
            }else {
                PushManager.handleCommonPushMsg(context, devUid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {

    }

    @Override
    public void onNotificationRemoved(Context context, String s) {

    }

    @Override
    public void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {

    }

}
