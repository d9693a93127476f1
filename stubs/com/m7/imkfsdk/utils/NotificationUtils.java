// Stand-in for the 7moor customer-service SDK (not served): the chat message notifications.
package com.m7.imkfsdk.utils;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {
    /** Id under which chat messages are notified. */
    public static final int NOTIFICATION_ID = 0x7300;
    private static NotificationUtils instance;
    private final Context context;

    private NotificationUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NotificationUtils getInstance(Context context) {
        if (instance == null) instance = new NotificationUtils(context);
        return instance;
    }

    public void clearNotification() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(NOTIFICATION_ID);
    }
}
