/*
 * Drives the message-list adapter inside a real RecyclerView laid out on a Robolectric activity.
 * It checks taps in edit mode, whether a row takes a touch depending on the device's relation
 * type, the static call-length formatter, and the sort order and equality of alarm events. The
 * list helper is the shared setup: each call builds a fresh activity, adapter and layout, so a
 * bound holder exists at position 0.
 */
package com.belvirex.biz.msg_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.BizTestApplication;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The alarm-message list (biz.msg_list): edit-mode marks, sliding rows on the user's own devices only, call times, event order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class MessageListJobsTest {

    /**
     * Measuring and laying out at 1080×1920 is what gives the RecyclerView bound view holders;
     * without a layout pass findViewHolderForAdapterPosition would find none.
     */
    private RecyclerView list(boolean sharedDevice, List<?> rows, boolean edit) {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        DeviceInfo info = new DeviceInfo();
        // The flag becomes relation_type 2 for a shared device and 0 otherwise; the slide test
        // depends on the adapter reading it from the NewDeviceInfo built below.
        info.getBelvirex_info().relation_type = sharedDevice ? 2 : 0;
        MessageListAdapter adapter = new MessageListAdapter(a, new NewDeviceInfo(info), rv, false, null);
        // Callers pass mutable ArrayList copies as the rows.
        adapter.setList(rows);
        adapter.setEdit(edit);
        rv.setAdapter(adapter);
        a.setContentView(rv, new FrameLayout.LayoutParams(1080, 1920));
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void anEditModeTapTogglesTheRowsMark() {
        MessageData row = new MessageData();
        RecyclerView rv = list(false, new ArrayList<>(List.of(row)), true);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
        ((MessageListAdapter.ItemViewHolder) holder).contentView.performClick();
        assertTrue(row.isSelect());
        ((MessageListAdapter.ItemViewHolder) rv.findViewHolderForAdapterPosition(0)).contentView.performClick();
        assertFalse(row.isSelect());
    }

    @Test
    public void onlyRowsOfTheUsersOwnDeviceSlide() {
        // A single ACTION_DOWN at (500, 50) falls inside the first row; true from onTouchEvent
        // means the row took the gesture, false means it let it pass.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 50, 0);
        RecyclerView shared = list(true, new ArrayList<>(List.of(new MessageData())), false);
        assertFalse(shared.findViewHolderForAdapterPosition(0).itemView.onTouchEvent(down));
        RecyclerView own = list(false, new ArrayList<>(List.of(new MessageData())), false);
        assertTrue(own.findViewHolderForAdapterPosition(0).itemView.onTouchEvent(down));
    }

    @Test
    public void callLengthsShowAsMinutesOrHours() {
        // Worked: 65 s is 1 min 5 s, giving "01:05"; 3607 s is 1 h 0 min 7 s, giving "1:00:07"
        // with the hour unpadded; a negative length shows as zero.
        assertEquals("01:05", MessageListAdapter.getTime(65));
        assertEquals("1:00:07", MessageListAdapter.getTime(3607));
        assertEquals("00:00", MessageListAdapter.getTime(-3));
    }

    private static AliAlarmMessageInfo event(String id, String utc) {
        AliAlarmMessageInfo e = new AliAlarmMessageInfo();
        e.setEventId(id);
        e.setEventTimeUTC(utc);
        return e;
    }

    @Test
    public void aliEventsSortNewestFirstAndOneEventIdIsOneEvent() {
        // Traced: the two timed events order newest first, and the event with no time sorts after
        // both.
        AliAlarmMessageInfo old = event("e1", "2026-12-01 08:00:00");
        AliAlarmMessageInfo none = event("e3", null);
        AliAlarmMessageInfo recent = event("e2", "2026-12-02 07:00:00");
        List<AliAlarmMessageInfo> events = new ArrayList<>(Arrays.asList(old, none, recent));
        Collections.sort(events);
        assertEquals(Arrays.asList(recent, old, none), events);
        // Equality follows the event id alone: the same id with another time is equal, and another
        // id with the same time is not.
        assertEquals(event("e1", "2026-12-05 00:00:00"), old);
        assertNotEquals(event("e9", "2026-12-01 08:00:00"), old);
    }
}
