/*
 * Opens when a Huawei notification is tapped and recovers device_id, push_type and data by
 * searching the intent's URI string rather than reading extras. After a login check, system
 * messages and the transcription code "9" are handled here and the screen closes; other types go
 * to PushManager.turnOnActivity.
 */
package com.belvirex.push.huawei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvirex.push.PushManager;
import com.belvirex.push.R;
import com.belvirex.push.biz.PushUtils;
import com.belvirex.sdk.logger.LogUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

public class IntentWarmMessageActivity extends Activity {

    private final String TAG = "IntentWarmMessageActivity";
    private String devUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_warm_message);
        Intent intent = getIntent();
        // In this string each extra appears as a segment ending in ";", before a closing ";end".
        String urlIntent = intent.toUri(Intent.URI_INTENT_SCHEME);
        try {
            int indexDeviceId = urlIntent.indexOf("device_id=");
            int indexEnd = urlIntent.indexOf(";end");
            int indexPushType = urlIntent.indexOf("push_type=");
            int indexSDeviceId = urlIntent.indexOf(";S.device_id");
            // If "device_id=" is absent, indexOf gives -1 and substring throws. The catch below
            // then ends processing and closes the screen, skipping the login check.
            String devUidStr = urlIntent.substring(indexDeviceId, urlIntent.length());
            int end = devUidStr.indexOf(";");
            // Offset 10 skips the key itself. For "...;S.device_id=abc;S.push_type=3;end",
            // devUidStr starts with "device_id=abc;", end is 13 and substring(10, 13) gives "abc".
            // push_type uses the same 10-character offset.
            devUid = devUidStr.substring(10, end);
            String push_type_str = urlIntent.substring(indexPushType, urlIntent.length());
            int typeEnd = push_type_str.indexOf(";");
            String pushType = push_type_str.substring(10, typeEnd);
            LogUtils.i(TAG, "推送 pushType = " + pushType+",urlIntent="+urlIntent);
            // Login is checked against the application context, but the login screen is started
            // from this activity.
            if (!PushManager.isLogin(PushManager.application.getApplicationContext())) {
                PushManager.tokenErrorToLogin(this);
                return;
            }
            if (PushUtils.isSystemMessage(pushType)) {
                int indexData = urlIntent.indexOf("data=");
                String dataStr = urlIntent.substring(indexData, urlIntent.length());
                int endData = dataStr.indexOf(";");
                // Offset 5 skips "data="; the value is percent-encoded in the URI, so it is
                // decoded as UTF-8 before being parsed as JSON.
                String data = URLDecoder.decode(dataStr.substring(5, endData), "utf-8");
                JSONObject dataObject = new JSONObject(data);
                String path = dataObject.optString("path");


                PushManager.handleSystemPushMsg(this, path, pushType);
                finish();
            } else if ("9".equals(pushType)) {
                finish();
                int indexData = urlIntent.indexOf("data=");
                String dataStr = urlIntent.substring(indexData, urlIntent.length());
                int endData = dataStr.indexOf(";");
                String data = URLDecoder.decode(dataStr.substring(5, endData), "utf-8");
                JSONObject dataObject = new JSONObject(data);
                String path = dataObject.optString("path");
                String status = dataObject.optString("status");
                // Only status "1" counts as success.
                boolean success = TextUtils.equals("1", status);

                PushManager.showAiAudioTransStatuToast(this, devUid, path, success);

            }else {

                PushManager.turnOnActivity(this, devUid, pushType);

            }
        } catch (Exception e) {
            // Any parse failure, such as a missing data segment or invalid JSON, lands here and
            // closes the screen.
            e.printStackTrace();
            finish();
        }
    }


}
