/*
 * Checks ActivityManager's shared activity stack. The last activity added is the top, and
 * getPreActivity and getPrePreActivity return the ones one and two below it. removeActivity takes
 * out a given activity, finishAllActivity finishes the remaining ones, and setCurrentActivity can
 * put an activity back on top.
 */
package com.belvirex.basic;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvirex.basic.component.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityManagerTest {

    @Test
    public void stackGivesTopAndThoseBelowAndFinishesAll() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Activity b = Robolectric.buildActivity(Activity.class).setup().get();
        Activity c = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager m = ActivityManager.getInstance();
        m.addActivity(a);
        m.addActivity(b);
        m.addActivity(c);

        assertSame(c, m.getTopActivity());
        assertSame(b, m.getPreActivity());
        assertSame(a, m.getPrePreActivity());

        m.removeActivity(c);
        // Removing c leaves b as the top.
        assertSame(b, m.getTopActivity());

        m.finishAllActivity();
        assertTrue(a.isFinishing() && b.isFinishing());
        // After finishAllActivity no second entry remains, so getPreActivity gives null.
        assertNull(m.getPreActivity());
        // c was removed before finishAllActivity, so it was not finished; setCurrentActivity makes
        // it the top again.
        m.setCurrentActivity(c);
        assertSame(c, m.getTopActivity());
    }
}
