/*
 * Registers a high-importance push notification channel with the system and returns the
 * notification manager for the caller to post through.
 */
package com.belvirex.push.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.belvirex.push.R;

public class NotificationUtil {

    public static NotificationManager createNotificationChannel(Context context,String id,String name,String desc){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 (O); on older versions nothing is created and the
        // manager is returned as is. The channel ID is fixed as "push_msg", and its name and
        // description both come from R.string.alarm_push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "push_msg";
            String channelName = context.getResources().getString(R.string.alarm_push);
            String channelDescription = context.getResources().getString(R.string.alarm_push);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(channelDescription);
            // If the service lookup gave null, creation is skipped and null is returned.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        return notificationManager;
    }
}
