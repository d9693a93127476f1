/*
 * Calls KfUtil directly on a bare TextView and reads the isKfInit preference, checking that
 * initChart sets that flag and that getUnReadNum changes the badge only after it.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The mine tab's online customer service (7moor stand-in: the service is unavailable): the unread badge is
 * only asked for once the chat was started, and then shows no unread message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomerServiceTest.App.class)
public class CustomerServiceTest {
    public static class App extends BasicApplication {
    }

    @Test
    public void theUnreadBadgeFollowsTheChatOnlyAfterItWasStarted() {
        // KfUtil's flag lives in SharedPrefsManager, so the preferences are initialized before the
        // first call.
        SharedPrefsManager.init(RuntimeEnvironment.getApplication());
        TextView badge = new TextView(RuntimeEnvironment.getApplication());
        badge.setVisibility(View.VISIBLE);

        KfUtil.getInstance().getUnReadNum(badge);
        // Idling the main looper lets any badge update posted there run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Without initChart the flag is false and the badge keeps the visibility it was given.
        assertFalse(SharedPrefsManager.getBoolean("isKfInit", false));

        KfUtil.getInstance().initChart();
        assertTrue(SharedPrefsManager.getBoolean("isKfInit", false));
        KfUtil.getInstance().getUnReadNum(badge);
        shadowOf(Looper.getMainLooper()).idle();
        // After initChart, the answer of no unread messages hides the badge and sets its text to
        // 0.
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals("0", badge.getText().toString());
    }
}
