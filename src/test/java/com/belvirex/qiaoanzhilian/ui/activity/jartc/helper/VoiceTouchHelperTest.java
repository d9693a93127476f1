/*
 * Drives VoiceTouchHelper with synthetic MotionEvents on a laid-out 100×100 view and records each
 * call of its talk callback as a string in intercom. The first supplier reads the simplex field at
 * each call, and the next two always return true. One test checks the open and close sequence for
 * a press that slides off, then a refused press right after it. The other checks that with simplex
 * false the down event is not consumed and nothing is recorded.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.belvirex.lib_common_ui.toast.ToastUtil;

import kotlin.Unit;

import org.robolectric.RuntimeEnvironment;

/** Talk: the live player's push-to-talk button, as CameraLivePlayerActivity joins VoiceTouchHelper to its talk command. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTouchHelperTest {
    /**
     * Talk callbacks in call order: "open", or "close sound=<flag>".
     */
    private final List<String> intercom = new ArrayList<>();
    /**
     * Read through the supplier at each call, so a test can change it before or after building the
     * helper.
     */
    private boolean simplex = true;

    private VoiceTouchHelper helper(Activity activity) {
        ToastUtil.init(RuntimeEnvironment.getApplication());   // as the app does at start
        return new VoiceTouchHelper(activity, () -> simplex, () -> true, () -> true,
                (open, sound) -> {
                    // Only close entries carry the sound flag, so the list shows which flag the
                    // close used.
                    intercom.add((open ? "open" : "close") + (open ? "" : " sound=" + sound));
                    return Unit.INSTANCE;
                });
    }

    private static boolean touch(VoiceTouchHelper h, View v, int action, float x, float y) {
        // Down time and event time are both now, and metaState is 0; the coordinates are relative
        // to the view.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        return h.onTouch(v, e);
    }

    private static View button(Activity activity) {
        View v = new View(activity);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(v);
        // The view is laid out to 0..100, so (50,50) is inside it and x=150 is outside it.
        v.layout(0, 0, 100, 100);
        return v;
    }

    @Test
    public void holdingTalksAndSlidingOffClosesOnceWithTheEarlierSound() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceTouchHelper h = helper(activity);
        View v = button(activity);

        touch(h, v, MotionEvent.ACTION_DOWN, 50, 50);
        touch(h, v, MotionEvent.ACTION_MOVE, 150, 50);   // finger slides off the button
        touch(h, v, MotionEvent.ACTION_UP, 150, 50);
        assertEquals(List.of("open", "close sound=true"), intercom);

        // a press right after the release is refused (1300 ms between talks)
        touch(h, v, MotionEvent.ACTION_DOWN, 50, 50);
        touch(h, v, MotionEvent.ACTION_UP, 50, 50);
        // Still two entries: the second down and up pair produced neither an open nor a close.
        assertEquals(2, intercom.size());
    }

    @Test
    public void fullDuplexLeavesTheTouchToTheButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the helper is built; the supplier would also see a later change.
        simplex = false;
        VoiceTouchHelper h = helper(activity);
        // false means the helper left the down event to the view's own handling, and no talk
        // callback fired.
        assertFalse(touch(h, button(activity), MotionEvent.ACTION_DOWN, 50, 50));
        assertEquals(0, intercom.size());
    }
}
