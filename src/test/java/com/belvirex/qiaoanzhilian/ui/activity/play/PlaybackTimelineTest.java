/*
 * Checks that PlayerUtil.getTimePartListMerge handles an unsorted list of TimePart sections,
 * comparing the merged bounds flattened into one list.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;

import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Card playback timeline: recorded sections that overlap or touch are drawn as one; gaps stay. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTimelineTest {

    /**
     * Reads bounds as start/end pairs, so an odd count would fail on bounds[i + 1].
     */
    private static List<TimeRuleView.TimePart> parts(int... bounds) {
        List<TimeRuleView.TimePart> list = new ArrayList<>();
        for (int i = 0; i < bounds.length; i += 2) {
            TimeRuleView.TimePart p = new TimeRuleView.TimePart();
            p.startTime = bounds[i];
            p.endTime = bounds[i + 1];
            list.add(p);
        }
        return list;
    }

    @Test
    public void overlappingAndTouchingSectionsAreJoinedAndGapsKept() {
        // Sections 40-50, 5-20, 0-10 and 20-30: 0-10 and 5-20 overlap into 0-20, which touches
        // 20-30 to give 0-30, and 40-50 stays separate across the gap.
        List<TimeRuleView.TimePart> merged = PlayerUtil.getTimePartListMerge(parts(40, 50, 5, 20, 0, 10, 20, 30));
        List<Integer> bounds = new ArrayList<>();
        for (TimeRuleView.TimePart p : merged) bounds.addAll(Arrays.asList(p.startTime, p.endTime));
        assertEquals(Arrays.asList(0, 30, 40, 50), bounds);
    }
}
