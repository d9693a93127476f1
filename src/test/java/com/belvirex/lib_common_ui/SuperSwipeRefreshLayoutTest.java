/*
 * Drives SuperSwipeRefreshLayout with synthetic touch streams after measuring and laying it out by
 * hand at 1000 by 2000 pixels, so its header and trigger distances have real sizes. A downward
 * pull over an empty FrameLayout springs back if it is short. A long pull reports
 * onPullEnable(true) and then onRefresh, and leaves the layout refreshing until
 * setRefreshing(false). A second setup wraps a tall ScrollView and reverses a pull partway,
 * checking that neither listener is called and that the layout does not enter load-more.
 */
package com.belvirex.lib_common_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Pull-to-refresh: a long pull past the trigger refreshes, a short one springs back. */
@RunWith(RobolectricTestRunner.class)
public class SuperSwipeRefreshLayoutTest {

    /**
     * Sends one gesture: a DOWN at fromY, ten MOVEs at evenly spaced steps 10 ms apart, and an UP
     * at toY 200 ms after the DOWN. For example, 100 to 140 moves in 4-pixel steps, 104, 108, and
     * so on up to 140. The x coordinate stays at 100, so only vertical distance matters.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // (toY - fromY) * i is already a float, so the division by 10 is float division and
            // the steps are not truncated.
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullPastTheHeaderRefreshesAndAShortPullDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuperSwipeRefreshLayout layout = new SuperSwipeRefreshLayout(activity);
        layout.addView(new FrameLayout(activity));
        List<String> events = new ArrayList<>();
        layout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                events.add("refresh");
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                events.add("enable=" + enable);
            }
        });
        activity.setContentView(layout);
        // Measuring and laying out directly gives the layout and its child sizes at once, without
        // waiting for a layout pass.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 2000);

        // A 40-pixel pull is expected to stay under the trigger distance, so the header springs
        // back without refreshing.
        drag(layout, 100, 140);
        assertFalse(layout.isRefreshing());
        assertFalse(events.contains("refresh"));

        // A 1400-pixel pull goes past the header. onRefresh must be the last event recorded, and
        // onPullEnable(true) must appear among the events.
        drag(layout, 100, 1500);
        assertTrue(layout.isRefreshing());
        assertEquals("refresh", events.get(events.size() - 1));
        assertTrue(events.contains("enable=true"));

        // Refreshing stays on until the host clears it.
        layout.setRefreshing(false);
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void aPullTurnedBackUpDoesNotLoadMoreWhileTheListHasMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuperSwipeRefreshLayout layout = new SuperSwipeRefreshLayout(activity);
        ScrollView list = new ScrollView(activity);
        View items = new View(activity);
        // A 5000-pixel child inside a 2000-pixel layout means the ScrollView can still scroll
        // down, so the list has more content below.
        items.setMinimumHeight(5000);
        list.addView(items);
        layout.addView(list);
        List<String> events = new ArrayList<>();
        layout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                events.add("refresh");
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        layout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isLastPage) {
                events.add("load");
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
        activity.setContentView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 2000);

        long t = SystemClock.uptimeMillis();
        // The gesture moves down 100 pixels, then jumps 1000 pixels up past its start before
        // lifting, so it ends as an upward push while the ScrollView can still scroll.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 1100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
        // Both listeners record into the same list, so an empty list means neither refresh nor
        // load-more fired.
        assertTrue(events.isEmpty());
        assertFalse(layout.isLoadMore());
    }
}
