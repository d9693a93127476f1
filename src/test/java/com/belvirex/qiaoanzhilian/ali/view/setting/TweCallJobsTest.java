/*
 * Checks the TweCall setting of a camera through the app's own screens: each test installs the app
 * afresh against servers started once for the class, and SettingsRun binds the camera, opens its
 * Flutter settings page and taps item 7. The buy screen must report the service as not opened,
 * must start nothing while its terms switch is off, and must open CloudToH5Activity once the terms
 * are agreed.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallBuyActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** From the start: a camera's settings, TweCall: not opened; buying waits for the terms, then opens the store. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TweCallJobsTest {
    /**
     * Null until the test body builds it, so tearDown only stops a camera that was started.
     */
    private SettingsRun run;

    @BeforeClass
    public static void startServers() throws Exception {
        AppStartRun.startServers();
    }

    @AfterClass
    public static void stopServers() {
        AppStartRun.stopServers();
    }

    @Before
    public void freshInstall() throws Exception {
        new AppStartRun().freshInstall();
    }

    @After
    public void tearDown() {
        if (run != null) run.stop();
    }

    @Test
    public void theCallAlertIsNotOpenAndTheStoreOpensOnceTheTermsAreAgreed() throws Exception {
        // The trailing pair becomes one recorded feature, support_phone_reminder with value Y; the
        // constructor reads features two at a time, so an odd last string would be dropped.
        run = new SettingsRun("13800006901", "CAM6901", "JA-C10R", "Nursery", "support_phone_reminder", "Y");
        run.settings();
        // Setting type 7 is the item this test expects to open TweCallBuyActivity; the cast fails
        // the test if any other screen opens.
        TweCallBuyActivity buy = (TweCallBuyActivity) run.item(7);
        TextView state = buy.findViewById(R.id.textView3);
        // The status text fills in asynchronously from the camera over the broker, so the test
        // polls until it equals twecall_not_open.
        SettingsRun.waitFor(() -> buy.getString(R.string.twecall_not_open).contentEquals(state.getText()));
        System.out.println("  buy screen: " + SettingsRun.texts(buy));

        buy.findViewById(R.id.tv_buy_twecall_confirm).performClick();   // terms not agreed yet
        AppStartRun.settle(5);
        System.out.println("  toast: " + SettingsRun.lastToast());
        // Nothing started means the confirm tap was refused while the terms switch was off.
        assertNull(shadowOf(buy).getNextStartedActivity());

        buy.findViewById(R.id.agree_switch_view).performClick();
        Thread.sleep(1100);   // a user's pace: the tap guard drops a tap within a (real) second of the last
        buy.findViewById(R.id.tv_buy_twecall_confirm).performClick();
        // next() fails with the last toast in its message if the confirm tap opened nothing.
        Activity store = run.next(buy);
        assertEquals(CloudToH5Activity.class, store.getClass());
    }
}
