package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetailActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import standin.server.StandInServer;

/** The home list from the start command, its devices recorded and bound at the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeCardJobsTest {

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

    /** A second later (the user came back to the list), taps the card's picture; the screen the app opened. */
    private static Intent tap(Activity home, String name) throws Exception {
        Thread.sleep(1100);   // the list takes no second tap within a second (CommonUiHelper.interruptOverClick)
        AppStartRun.settle(2);
        AppStartRun.card(home, name).findViewById(R.id.fl_device_list_cover).performClick();
        Intent next = AppStartRun.nextScreen(home);
        System.out.println("tap " + name + " -> " + (next == null ? "nothing" : next.getComponent().getShortClassName())
                + ", home: " + AppStartRun.visibleTexts(home.getWindow().getDecorView()));
        AppStartRun.dialogsOver(home).forEach(d -> System.out.println("  dialog: " + AppStartRun.visibleTexts(d.getWindow().getDecorView())));
        return next;
    }

    /** Jobs 13, 77: each camera's card opens its player (one lens one picture, two lenses two), the lock's its lock home. */
    @Test
    public void eachHomeCardOpensItsPlayerAndTheLockItsHome() throws Exception {
        StandInServer server = AppStartRun.server();
        server.recordDevice("CAMONE1301", "JA-B15", "V2.1.0", 0).password("pw123456");
        server.recordDevice("CAMTWO1301", "JA-G5", "V2.1.0", 5).password("pw123456").feature("binocular_lens_type", "5");
        server.recordDevice("LOCKHM1301", "MQA-M1", "V1.0.3", 16);
        server.recordDevice("CAMOFF1301", "JA-B15", "V2.1.0", 0);
        server.setDeviceOnline("CAMOFF1301", false);
        Activity home = AppStartRun.home("13800001301", "CAMONE1301", "Porch", "CAMTWO1301", "Yard", "LOCKHM1301", "Door",
                "CAMOFF1301", "Shed");

        Intent porch = tap(home, "Porch");
        assertEquals(CameraLivePlayerActivity.class.getName(), porch.getComponent().getClassName());
        assertEquals("CAMONE1301", porch.getStringExtra("deviceUid"));
        assertEquals(1, DeviceConfig.getPlayerDeviceVideoCount(MainPageHelper.getDeviceInfoById("CAMONE1301")));
        Intent yard = tap(home, "Yard");
        assertEquals("CAMTWO1301", yard.getStringExtra("deviceUid"));
        assertEquals(2, DeviceConfig.getPlayerDeviceVideoCount(MainPageHelper.getDeviceInfoById("CAMTWO1301")));
        assertEquals(LockDetailActivity.class.getName(), tap(home, "Door").getComponent().getClassName());
        // the offline camera: its player opens and tells it is offline
        assertEquals("CAMOFF1301", tap(home, "Shed").getStringExtra("deviceUid"));
    }
}
