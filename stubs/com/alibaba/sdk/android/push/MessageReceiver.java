// Stand-in for the Aliyun EMAS push SDK (not served): the receiver base class. No push channel is
// opened here; a push reaches the app's receiver when a broadcast (or a test) delivers an Intent
// carrying the extras below to onReceive, which calls the matching callback. deliver() stands for
// the SDK receiving a notification push: it broadcasts it and shows it; its tap broadcasts "opened".
package com.alibaba.sdk.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * This stub's onReceive never calls onNotificationClickedWithNoAction or
 * onNotificationReceivedInApp, unlike the SDK, which calls both in their own cases.
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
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

    /** A notification push arrives: the app's receiver is told, the notification shows; a tap sends ACTION_OPENED. */
    public static void deliver(Context context, String title, String summary, Map<String, String> extras) {
        Bundle map = new Bundle();
        extras.forEach(map::putString);
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName()).putExtra(EXTRA_TYPE, TYPE_NOTIFICATION)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SUMMARY, summary).putExtra(EXTRA_MAP, map));
        // A tap on this notification only broadcasts ACTION_OPENED and starts no activity, while
        // the SDK by default also opens the app.
        Intent opened = new Intent(ACTION_OPENED).setPackage(context.getPackageName()).putExtra(EXTRA_TYPE, TYPE_OPENED)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SUMMARY, summary).putExtra(EXTRA_EXT, new JSONObject(extras).toString());
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        nm.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_HIGH));
        int id = (int) System.nanoTime();
        // No delete intent is set, so dismissing this notification never reaches
        // onNotificationRemoved, unlike the SDK, which reports removed notifications.
        nm.notify(id, new Notification.Builder(context, "push").setContentTitle(title).setContentText(summary)
                .setSmallIcon(context.getApplicationInfo().icon).setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, opened, PendingIntent.FLAG_IMMUTABLE)).build());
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
