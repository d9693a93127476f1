/*
 * Checks the calendar date pickers. CalendarMonth.build lays out a month as whole Sunday-first
 * weeks with the selected, marked and pickable days flagged. DatePickerView must report month
 * changes and day taps to its listeners. DatePickerViewSmall must report a second tap within a
 * second as a fast click, not as a day.
 */
package com.belvirex.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.belvirex.calendar.datepicker.CalendarMonth;
import com.belvirex.calendar.datepicker.DayInfo;
import com.belvirex.calendar.datepicker.view.DatePickerView;
import com.belvirex.calendar.datepicker.view.DatePickerViewSmall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    @Test
    public void monthGridHasWholeWeeksAndOnlyPastDaysOfTheMonthArePickable() {
        // March 2024 starts on a Friday: the grid begins on Sunday 25 February
        List<DayInfo> days = CalendarMonth.build(2024, 2, "2024-03-05",
                Collections.singleton("2024-03-07"), "2024-03-10");

        // Whole weeks: 4 days of February lead, 31 days of March follow, and trailing days pad the
        // grid to a multiple of 7.
        assertEquals(0, days.size() % 7);
        assertEquals("2024-02-25", days.get(0).getDate());
        assertFalse(days.get(0).isEnabled());
        // Index 9 is 5 March: indexes 0 to 4 are 25 to 29 February and 1 March sits at index 5.
        DayInfo fifth = days.get(9);
        assertEquals("2024-03-05", fifth.getDate());
        assertTrue(fifth.isSelected() && fifth.isEnabled());
        // Index 11 is 7 March, the one marked day.
        assertTrue(days.get(11).isMarked());
        assertTrue(days.get(14).isEnabled());   // the 10th, today
        assertFalse(days.get(15).isEnabled());  // the 11th, tomorrow
    }

    @Test
    public void pickedDayAndMonthChangesReachTheListeners() {
        DatePickerView picker = new DatePickerView(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        picker.setOnItemClickListener((v, position, day) -> calls.add(day.getDate()));
        picker.setOnMonthChangeListener(calls::add);
        picker.setSelectDay("2024-03-05");

        // The header's first child goes back a month and its third goes forward; the grid is the
        // picker's third child, one child per week.
        ViewGroup header = (ViewGroup) picker.getChildAt(0);
        header.getChildAt(2).performClick();            // next month
        // Month changes arrive as "year-month-1" without zero padding; the return to March becomes
        // the second entry, and the day tap comes third.
        assertEquals("2024-4-1", calls.get(0));
        header.getChildAt(0).performClick();            // back to March
        ViewGroup grid = (ViewGroup) picker.getChildAt(2);
        // The second week starts on Sunday 3 March, so its fifth cell is Thursday 7 March.
        View seventh = ((ViewGroup) grid.getChildAt(1)).getChildAt(4);  // second week, Thursday
        seventh.performClick();
        assertEquals("2024-03-07", calls.get(2));
        assertEquals("2024-03-07", picker.getSelectDay());
    }

    @Test
    public void secondTapWithinASecondIsAFastClick() {
        DatePickerViewSmall strip = new DatePickerViewSmall(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        strip.setOnItemClickListener((v, position, day) -> calls.add("day" + position));
        strip.setOnFastClickListener(() -> calls.add("fast"));

        strip.getChildAt(2).performClick();
        strip.getChildAt(3).performClick();

        // Only two entries: the tap on cell 3 is reported as a fast click instead of a day, and
        // cell 2 stays selected.
        assertEquals(2, calls.size());
        assertEquals("day2", calls.get(0));
        assertEquals("fast", calls.get(1));
        assertTrue(strip.getDayList().get(2).isSelected());
    }
}
