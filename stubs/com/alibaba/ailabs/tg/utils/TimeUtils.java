// Stand-in for the Aliyun IoT (Tmall Genie) utility library com.alibaba.ailabs.tg (not served): dates.
package com.alibaba.ailabs.tg.utils;

import java.util.Calendar;

public class TimeUtils {
    /** Whether the time in milliseconds falls on today's local date. */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
