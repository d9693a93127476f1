package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.belvirex.biz_dm.BizTestApplication;

import java.util.Arrays;

/** An alarm's time plan is shown as hours of a day and sent back as periods; a plan survives the round trip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class TimePlanRulesTest {
    @Test
    public void periodsBecomeHoursAndHoursJoinIntoPeriods() {
        boolean[] hours = TimePeriodPlanSetActivity.hoursOf(Arrays.asList("08:00-10:30", "22:00-23:59", "bad"));
        assertEquals(true, hours[8] && hours[9] && hours[10] && hours[22] && hours[23]);
        assertEquals(false, hours[7] || hours[11] || hours[21]);
        assertEquals(Arrays.asList("08:00-11:00", "22:00-23:59"), TimePeriodPlanSetActivity.periodsOf(hours));
    }
}
