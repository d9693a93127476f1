// Stand-in for the vivo push SDK (not served): the receiver base class. No regId is issued; a
// message reaches the app's receiver when an Intent with EXTRA_TYPE and a Bundle of params
// (EXTRA_PARAMS) is delivered to onReceive.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.push.model.UPSNotificationMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_FOREGROUND = "foreground";
    public static final String TYPE_CLICKED = "clicked";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_PARAMS = "params";

    @Override
    public void onReceive(Context context, Intent intent) {
        Map<String, String> params = new HashMap<>();
        Bundle bundle = intent.getBundleExtra(EXTRA_PARAMS);
        if (bundle != null) {
            for (String key : bundle.keySet()) params.put(key, bundle.getString(key));
        }
        UPSNotificationMessage message = new UPSNotificationMessage();
        message.setTitle(intent.getStringExtra(EXTRA_TITLE));
        message.setContent(intent.getStringExtra(EXTRA_CONTENT));
        message.setParams(params);
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (TYPE_FOREGROUND.equals(type)) {
            onForegroundMessageArrived(message);
        } else if (TYPE_CLICKED.equals(type)) {
            onNotificationMessageClicked(context, message);
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onForegroundMessageArrived(UPSNotificationMessage message) {
    }
}
