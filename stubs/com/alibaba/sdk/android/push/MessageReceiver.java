// Stand-in for the Aliyun EMAS push SDK (not served): the receiver base class. No push channel is
// opened here; a push reaches the app's receiver when a broadcast (or a test) delivers an Intent
// carrying the extras below to onReceive, which calls the matching callback.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_OPENED = "notification_opened";
    public static final String TYPE_REMOVED = "notification_removed";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_EXT = "ext";
    public static final String EXTRA_MESSAGE_ID = "message_id";
    public static final String EXTRA_CONTENT = "content";
    /** Bundle of String extras (the notification's extra map). */
    public static final String EXTRA_MAP = "extra_map";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        if (TYPE_NOTIFICATION.equals(type)) {
            onNotification(context, title, summary, toMap(intent.getBundleExtra(EXTRA_MAP)));
        } else if (TYPE_MESSAGE.equals(type)) {
            CPushMessage message = new CPushMessage();
            message.setMessageId(intent.getStringExtra(EXTRA_MESSAGE_ID));
            message.setTitle(title);
            message.setContent(intent.getStringExtra(EXTRA_CONTENT));
            onMessage(context, message);
        } else if (TYPE_OPENED.equals(type)) {
            onNotificationOpened(context, title, summary, intent.getStringExtra(EXTRA_EXT));
        } else if (TYPE_REMOVED.equals(type)) {
            onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
        }
    }

    private static Map<String, String> toMap(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                map.put(key, value == null ? null : String.valueOf(value));
            }
        }
        return map;
    }

    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    public abstract void onMessage(Context context, CPushMessage message);

    public abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    public abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    public abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                     int openType, String openActivity, String openUrl);

    public abstract void onNotificationRemoved(Context context, String messageId);
}
