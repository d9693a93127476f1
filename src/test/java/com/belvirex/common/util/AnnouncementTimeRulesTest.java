/*
 * Checks AdHelper.stringToLong, which the announcement window reads its start and end times
 * through. An empty or null time counts as 0, and text in another format throws ParseException.
 */
package com.belvirex.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.ParseException;

/** The announcement window on login and home reads its start/end times through AdHelper.stringToLong. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvirex.biz_dm.BizTestApplication.class)
public class AnnouncementTimeRulesTest {

    @Test
    public void missingTimeCountsAsZero() throws Exception {
        assertEquals(0, AdHelper.stringToLong("", "yyyy-MM-dd HH:mm:ss"));
        assertEquals(0, AdHelper.stringToLong(null, "yyyy-MM-dd HH:mm:ss"));
    }

    @Test(expected = ParseException.class)
    public void timeNotInThePatternThrows() throws Exception {
        // Slashes do not match the dashed pattern, so parsing fails with ParseException instead of
        // giving 0.
        AdHelper.stringToLong("2024/08/09", "yyyy-MM-dd HH:mm:ss");
    }
}
