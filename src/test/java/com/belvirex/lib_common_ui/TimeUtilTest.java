/*
 * Checks TimeUtil's static formatters on Robolectric's application context, comparing against the
 * app's own string resources rather than literal text. Cases cover seconds-of-day formatting,
 * timestamps given in seconds or milliseconds, GMT-string parsing, cruise stop times that cross
 * midnight, durations that drop zero units, and a once-a-day flag kept through SharedPrefsManager.
 */
package com.belvirex.lib_common_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

/** TimeUtil's formatting rules. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void secondsOfTheDayAreShownAsHoursMinutesSeconds() {
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds. Negative input clamps to 00:00:00, and
        // the hour-free form puts all 62 minutes in the minute field.
        assertEquals("01:02:05", TimeUtil.formatTimeHHmmss(3725));
        assertEquals("23:59:59", TimeUtil.formatTimeHHmmss(86399L));
        assertEquals("00:00:00", TimeUtil.formatTimeHHmmss(-5));
        assertEquals("62:05", TimeUtil.formatTimeHHmmssRemoveHour(3725));
    }

    @Test
    public void timestampsInSecondsAndMillisGiveTheSameDate() throws Exception {
        // The default zone is set to UTC so the expected day does not depend on the machine.
        // TimeZone.setDefault is JVM-wide and stays set after this test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("2024-03-01", TimeUtil.timestampToString(1709251200L, "yyyy-MM-dd"));
        // The same instant in milliseconds gives the same day, so timestampToString accepts either
        // unit.
        assertEquals("2024-03-01", TimeUtil.timestampToString(1709251200000L, "yyyy-MM-dd"));
        // convertGMT accepts either a seconds string or an RFC 1123 style GMT date, and returns
        // null for text it cannot parse.
        assertEquals("2024-03-01", TimeUtil.convertGMT("1709251200"));
        assertEquals("2024-03-01", TimeUtil.convertGMT("Fri, 01 Mar 2024 10:00:00 GMT"));
        assertNull(TimeUtil.convertGMT("not a date"));
        Calendar c = Calendar.getInstance();
        // A time five hours into the day must map back to hour 0 of the same day.
        c.setTimeInMillis(TimeUtil.getStartOfDayTimestamp(1709251200000L + 5 * 3600_000L));
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(1, c.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void cruiseStopNotAfterStartRunsIntoTheNextDay() {
        String mark = context.getString(R.string.next_day_mark);
        assertEquals("18:00", TimeUtil.getStopTimeStr(context, "08:00", "18:00"));
        // A stop time earlier than the start, or equal to it, gets the next-day mark, so equal
        // times count as running into the next day.
        assertEquals("06:30" + mark, TimeUtil.getStopTimeStr(context, "22:00", "06:30"));
        assertEquals("08:00" + mark, TimeUtil.getStopTimeStr(context, "08:00", "08:00"));
    }

    @Test
    public void durationsDropZeroUnits() {
        String day = context.getString(R.string.day);
        String hour = context.getString(R.string.s_hour);
        String minute = context.getString(R.string.minute);
        // 86400 + 7200 + 30 is one day, two hours and 30 seconds. The seconds are dropped and the
        // zero minutes are left out, yet a duration under a minute still shows 0 minutes.
        assertEquals("1" + day + "2" + hour, TimeUtil.getStrByTimeSecond(context, 86400 + 7200 + 30));
        assertEquals("0" + minute, TimeUtil.getStrByTimeSecond(context, 30));
    }

    @Test
    public void dailyTipRunsUntilClosedToday() {
        SharedPrefsManager.init(context);
        SharedPrefsManager.putString("show_notification", "2000-01-01");
        // IsRun is true while the stored date differs from today's and false once today's date is
        // stored.
        assertTrue(TimeUtil.IsRun("show_notification"));
        SharedPrefsManager.putString("show_notification", TimeUtil.getTodayTime());
        assertFalse(TimeUtil.IsRun("show_notification"));
    }
}
