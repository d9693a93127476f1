/*
 * Handles vivo push callbacks, where only a message that arrives while the app is in the
 * foreground leads to any action. Registration IDs are ignored and clicked notifications are only
 * logged.
 */
package com.belvirex.push.vivo;

import android.content.Context;
import android.util.Log;

import com.belvirex.push.PushManager;
import com.belvirex.sdk.logger.LogUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {
    private static final String TAG = "VivoPushReceiver";
    /**
     * Holds the device ID from the last foreground message that passed the login check.
     */
    private String devUid;

    @Override
    public void onReceiveRegId(Context context, String s) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        LogUtils.i(TAG,"upsNotificationMessage="+upsNotificationMessage.toString());
    }

    @Override
    public void onForegroundMessageArrived(UPSNotificationMessage msg) {
        Log.e(TAG, "onForegroundMessageArrived= " + msg);
        Map<String, String> params = msg.getParams();
        String push_type = params.get("push_type");
        LogUtils.i(TAG,"push_type="+push_type);
        // Without a login, the user is sent to the login flow and the message is otherwise
        // dropped.
        if(!PushManager.isLogin(PushManager.application.getApplicationContext())){
            PushManager.tokenErrorToLogin(PushManager.application.getApplicationContext());
        }else {
            // Only push types "-3" and "-4" act here. A missing key gives null from the map, which
            // matches neither, so other types are ignored.
            devUid = params.get("device_id");
            if ("-3".equals(push_type)) {
                PushManager.toPlayActivity(PushManager.application.getApplicationContext(),devUid,false);
            }else if("-4".equals(push_type)){
                PushManager.onTouchCallActivity(PushManager.application.getApplicationContext(),devUid);
            }
        }
    }

}
