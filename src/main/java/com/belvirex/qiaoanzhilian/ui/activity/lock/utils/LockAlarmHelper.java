/*
 * Reports whether exact alarms may be scheduled: only on Android 12 (S) or later, and only when
 * AlarmManager.canScheduleExactAlarms() returns true.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;

public class LockAlarmHelper {



    public static void setAlarm(Context context, long triggerTime) {

    }

    public static void cancelAlarm(Context context) {


    }

    private static boolean hasAlarmPermission(AlarmManager alarmManager) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms();

    }
}
