package com.belvirex.qiaoanzhilian.ali.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.biz_dm.StandInSession;
import com.belvirex.qiaoanzhilian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 23, the app settings' ad-recommendation page (OtherSetActivity, opened from the about / more-settings screens). */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsJobsTest {
    private StandInSession s;

    @Before
    public void setUp() throws Exception {
        s = new StandInSession();
        s.signIn("13800000123");
        com.belvirex.qiaoanzhilian.ali.router.MixStacksManager.INSTANCE.setFlutterEngine(null);   // FlutterBoost is set up again, for this test's application
        com.belvirex.qiaoanzhilian.ali.router.LazyFlutterBoost.getInstance().lazyInit();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private OtherSetActivity open() {
        OtherSetActivity page = Robolectric.buildActivity(OtherSetActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void aSavedOptOutIsShownOnTheNextVisit() {
        OtherSetActivity page = open();
        assertTrue(page.iv_open_ad.isChecked());
        page.findViewById(R.id.adClose).performClick();
        page.findViewById(R.id.tx_save).performClick();
        OtherSetActivity again = open();
        assertTrue(again.iv_close_ad.isChecked());
        assertFalse(again.iv_open_ad.isChecked());
    }

    @Test
    public void theSettingsScreenOpensTheAdPageAndTheMessageSettings() throws Exception {
        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        settings.findViewById(R.id.other_set).performClick();
        assertEquals(OtherSetActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.rl_msg_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("setting_message_settings", shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
    }
}
