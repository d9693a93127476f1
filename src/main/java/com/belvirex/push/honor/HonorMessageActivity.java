/*
 * Opens when a Honor notification is tapped and routes it from the intent extras device_id,
 * push_type and data. System messages and the transcription code "9" are handled here and the
 * screen closes; other types go to PushManager.turnOnActivity. onCreate and onNewIntent both feed
 * the current intent into getIntentData.
 */
package com.belvirex.push.honor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvirex.push.PushManager;
import com.belvirex.push.R;
import com.belvirex.push.biz.PushUtils;
import com.belvirex.sdk.logger.LogUtils;

import org.json.JSONObject;

public class HonorMessageActivity extends Activity {
    private String TAG = HonorMessageActivity.class.getSimpleName();

    private void getIntentData(Intent intent) {
        if (null == intent) {
            return;
        }

        // Set before parsing so that MyHonorMsgService skips data messages while the flag stays
        // set.
        PushManager.isHonorIntent = true;

        // Any exception in here, including a missing or malformed data extra, is swallowed and the
        // routing for that intent stops.
        try {
            String devUid = intent.getStringExtra("device_id");
            String pushType = intent.getStringExtra("push_type");
            LogUtils.i(TAG, "deviceId = " + devUid + " pushType = " + pushType);

            if (PushUtils.isSystemMessage(pushType)) {
                String data = intent.getStringExtra("data");
                JSONObject dataObject = new JSONObject(data);
                String path = dataObject.optString("path");
                PushManager.handleSystemPushMsg(this, path, pushType);
                finish();
            } else if ("9".equals(pushType)) {
                finish();
                String data = intent.getStringExtra("data");
                JSONObject dataObject = new JSONObject(data);
                String path = dataObject.optString("path");
                String status = dataObject.optString("status");
                boolean success = TextUtils.equals("1", status);
                PushManager.showAiAudioTransStatuToast(this, devUid, path, success);
            } else {
                PushManager.turnOnActivity(this, devUid, pushType);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_warm_message);

        LogUtils.i(TAG, "HonorMessageActivity  onCreate");
        Intent intent = getIntent();
        getIntentData(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new tap instead of the one that
        // first created the activity.
        setIntent(intent);
        Intent mIntent = getIntent();
        getIntentData(mIntent);
    }
}
