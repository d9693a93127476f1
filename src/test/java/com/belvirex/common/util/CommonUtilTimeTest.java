/*
 * Checks the CommonUtil time helpers with the phone's default zone forced to UTC: the start of the
 * chosen day in the device's zone, with and without the DST flag, and moving a time from the
 * phone's zone into the device's. Each test saves the default zone first and restores it after, so
 * other tests keep their zone.
 */
package com.belvirex.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Playback searches start at 00:00 of the chosen day in the device's time zone, one hour earlier in DST. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTimeTest {
    private TimeZone saved;

    @Before
    public void phoneInUtc() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void dayStartInDeviceZone() throws Exception {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date chosen = utc.parse("2024-03-10 15:30");

        // 15:30 UTC on 10 March is 23:30 in GMT+8, and that day's midnight is 16:00 UTC on 9
        // March; with the DST flag it is 15:00.
        assertEquals(utc.parse("2024-03-09 16:00").getTime(), CommonUtil.getZeroTimestamp(chosen, "GMT+08:00", false));
        assertEquals(utc.parse("2024-03-09 15:00").getTime(), CommonUtil.getZeroTimestamp(chosen, "GMT+08:00", true));
        // In GMT-5 the same moment is 10:30 on 10 March, so midnight is 05:00 UTC on 10 March.
        assertEquals(utc.parse("2024-03-10 05:00").getTime(), CommonUtil.getZeroTimestamp(chosen, "GMT-05:00", false));

        // 15:30 moved eight hours gives 23:30; with the flag set the result is one hour later,
        // 00:30 on the 11th.
        Date deviceClock = CommonUtil.transformTime(chosen, TimeZone.getDefault(), TimeZone.getTimeZone("GMT+08:00"), true);
        assertEquals("2024-03-11 00:30", utc.format(deviceClock));
        // UTC is written in the GMT offset form.
        assertEquals("GMT+00:00", CommonUtil.getPhoneTimeZone());
    }
}
