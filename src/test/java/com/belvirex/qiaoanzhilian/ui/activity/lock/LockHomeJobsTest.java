package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/** Lock home, from the start command: a lock recorded at the server and bound; its home card opens the lock home. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LockHomeJobsTest {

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

    /** The lock [uid] as the lock joined the cloud (a lock: lens type 16; its peephole's P2P password). */
    public static void recordLock(String uid) {
        AppStartRun.server().recordDevice(uid, "MQA-M1", "V1.0.3", 16).password("pw123456");
    }

    /** From the launcher's home screen (signed in, its devices bound), a tap on the card [name]: the lock home it opened. */
    public static LockDetailActivity lockHome(Activity home, String name) throws Exception {
        Thread.sleep(1100);   // the list takes no second tap within a second (CommonUiHelper.interruptOverClick)
        AppStartRun.settle(2);
        AppStartRun.card(home, name).findViewById(R.id.fl_device_list_cover).performClick();
        return (LockDetailActivity) AppStartRun.follow(AppStartRun.nextScreen(home), 1).get(0);
    }

    @Test
    public void eachLocksCardOpensItsLockHome() throws Exception {
        recordLock("LOCK0000007101AA");
        recordLock("LOCK0000007102AA");
        AppStartRun.server().setDeviceOnline("LOCK0000007102AA", false);
        Activity home = AppStartRun.home("13800007101", "LOCK0000007101AA", "Front door", "LOCK0000007102AA", "Back door");
        LockDetailActivity front = lockHome(home, "Front door");
        assertEquals("Front door", ((android.widget.TextView) front.findViewById(R.id.lock_title_name)).getText().toString());
        front.finish();
        LockDetailActivity back = lockHome(home, "Back door");
        assertEquals("Back door", ((android.widget.TextView) back.findViewById(R.id.lock_title_name)).getText().toString());
        // the offline lock's live view: the lock home says it is offline and opens nothing
        int toasts = ShadowToast.shownToastCount();
        back.findViewById(R.id.real_time_monitor_click_layout).performClick();
        AppStartRun.settle(5);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        java.util.List<String> said = AppStartRun.visibleTexts(ShadowToast.getLatestToast().getView());
        System.out.println("  live of the offline lock, toast: " + said);
        assertEquals(java.util.Collections.singletonList(back.getString(R.string.device_has_been_offline)), said);
        assertNull(org.robolectric.Shadows.shadowOf(back).getNextStartedActivity());
    }
}
