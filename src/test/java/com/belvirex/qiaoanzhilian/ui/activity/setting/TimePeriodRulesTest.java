package com.belvirex.qiaoanzhilian.ui.activity.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A recording period may run past midnight; periods overlap on the clock, not on their numbers. */
public class TimePeriodRulesTest {
    private static int m(int h, int min) {
        return h * 60 + min;
    }

    @Test
    public void periodsPastMidnightOverlapOnTheClock() {
        assertTrue(TimePeriodSetActivity.minutesOverlap(m(22, 0), m(2, 0), m(1, 0), m(3, 0)));
        assertTrue(TimePeriodSetActivity.minutesOverlap(m(1, 0), m(3, 0), m(23, 0), m(1, 30)));
        assertFalse(TimePeriodSetActivity.minutesOverlap(m(22, 0), m(2, 0), m(2, 0), m(8, 0)));
        assertFalse(TimePeriodSetActivity.minutesOverlap(m(22, 0), m(2, 0), m(12, 0), m(22, 0)));
    }
}
