/*
 * Opens from a vivo notification, reads device_id, push_type and data from the launching intent,
 * and hands off to a PushManager screen before closing itself. A user who is not logged in is sent
 * to login instead of any target. push_type picks the destination through a chain of checks tested
 * in order, with handleCommonPushMsg for anything unmatched. Any exception, such as a data extra
 * that is not valid JSON, is printed and stops further routing.
 */
package com.belvirex.push.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belvirex.push.PushManager;
import com.belvirex.push.R;
import com.belvirex.push.biz.PushUtils;
import com.belvirex.sdk.logger.LogUtils;

import org.json.JSONObject;

public class CustomActivity extends Activity {
    private final String TAG = "CustomActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two);

        Intent intent = getIntent();
        getDAta(intent);

    }

    private void getDAta(Intent intent){
        try {
            // The message ID defaults to 0 when absent and is only logged.
            long messageId = intent.getLongExtra("vivo_push_messageId", 0);
            LogUtils.i(TAG, "messageId:" + messageId);
            String devUid = intent.getStringExtra("device_id");
            String push_type = intent.getStringExtra("push_type");
            LogUtils.i(TAG, " device_id:" + devUid + "  push_type:" + push_type);
            // The login check reads the static PushManager.application, so it must already be set
            // when this activity starts.
            if(!PushManager.isLogin(PushManager.application.getApplicationContext())){
                PushManager.tokenErrorToLogin(CustomActivity.this);
            }else {
                // Each routing branch calls finish, so this pass-through screen closes once the
                // target has been handed off.
                if ("-1".equalsIgnoreCase(push_type)) {
                    PushManager.toCloudStorageRenewal(CustomActivity.this,devUid);
                    finish();
                } else if (PushUtils.isAlarmMessage(push_type)) {
                    PushManager.toMessageListActivity(CustomActivity.this, devUid);
                    finish();
                } else if ("10".equals(push_type)) {
                    PushManager.toFeedBackReply(CustomActivity.this);
                    finish();
                } else if("9".equals(push_type)) {
                    // Here finish runs before the toast is shown, with this activity still passed
                    // as the context. Status "1" marks a successful transcription, and any other
                    // value marks a failure.
                    finish();
                    String data = intent.getStringExtra("data");
                   JSONObject json = new JSONObject(data);
                   String path = json.optString("path");
                    PushManager.showAiAudioTransStatuToast(this, devUid,path,TextUtils.equals("1", json.optString("status")));
                } else if (PushUtils.isSystemMessage(push_type)){
                    // data holds a JSON object as a string; optString gives an empty path when the
                    // key is missing.
                    String data = intent.getStringExtra("data");
                    JSONObject json = new JSONObject(data);
                    String path = json.optString("path");
                    PushManager.handleSystemPushMsg(this,path,push_type);
                    finish();
                }else if ("-3".equals(push_type)) {
                    PushManager.toPlayActivity(CustomActivity.this, devUid, true);
                    finish();
                } else if ("-4".equals(push_type)) {
                    PushManager.toVideoCallPlayActivity(CustomActivity.this, devUid);
                    finish();
                }else if (PushUtils.isLTFlowCardUsageMessage(push_type)) {
                    PushManager.toTrafficPacketActivity(CustomActivity.this, devUid);
                    finish();
                }else if ("101".equals(push_type)) {
                    PushManager.toDeviceSetActivity(CustomActivity.this, devUid);
                    finish();
                }else if ("200".equals(push_type)||"201".equals(push_type)||"202".equals(push_type)) {
                    PushManager.toL2PlaybackActivity(CustomActivity.this, devUid);
                    finish();
                } else{
                    PushManager.handleCommonPushMsg(CustomActivity.this,devUid);
                    finish();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
