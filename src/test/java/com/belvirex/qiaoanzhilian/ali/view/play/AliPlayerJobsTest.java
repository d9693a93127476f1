package com.belvirex.qiaoanzhilian.ali.view.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;

import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import standin.aliyun.AliIotCloud;

/**
 * From the start command: Ali-platform cameras recorded at the stand-in server and on the Aliyun IoT platform
 * (the app's IoT client pointed at its stand-in); a home tap fetches the camera's properties and opens its player.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AliPlayerJobsTest {
    private AliIotCloud cloud;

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
        cloud = new AliIotCloud().start();
        IoTAPIClientImpl.getInstance().setDefaultHost(cloud.host());
    }

    @After
    public void tearDown() {
        IoTAPIClientImpl.getInstance().setDefaultHost(null);
        cloud.stop();
    }

    /** Taps the card a second after the list showed it; what the tap opened (null: nothing within the wait). */
    private static Intent tap(Activity home, String id) throws Exception {
        String name = MainPageHelper.getDeviceInfoById(id).getNickName();   // the name the platform gives the camera
        Thread.sleep(1100);
        AppStartRun.card(home, name).findViewById(R.id.fl_device_list_cover).performClick();
        Intent next = AppStartRun.nextScreen(home);
        System.out.println("tap " + name + " -> " + next + ", dialogs " + AppStartRun.dialogsOver(home).stream()
                .map(d -> AppStartRun.visibleTexts(d.getWindow().getDecorView())).collect(java.util.stream.Collectors.toList()));
        return next;
    }

    @Test
    public void anAliCameraOpensItsPlayerWithTheDefinitionItReports() throws Exception {
        AppStartRun.server().recordDevice("ALICAM000003701", "JA-A1", "V2.1.0", 0).ali();
        AppStartRun.server().recordDevice("ALIOLD000003703", "JA-A1", "V2.1.0", 0).ali();
        cloud.record("ALICAM000003701", AliIotCloud.KIND_CAMERA, 2);
        Activity home = AppStartRun.home("13800003701", "ALICAM000003701", "Ali cam", "ALIOLD000003703", "Ali gone");

        assertEquals("Ali cam", MainPageHelper.getDeviceInfoById("ALICAM000003701").getNickName());   // the name it was bound with
        Intent cam = tap(home, "ALICAM000003701");
        assertEquals(AliCameraPlayerActivity.class.getName(), cam.getComponent().getClassName());
        assertEquals(2, MainPageHelper.getDeviceInfoById("ALICAM000003701").getStreamVideoQuality());
        Activity player = AppStartRun.follow(cam, 1).get(0);
        assertTrue(AppStartRun.visibleTexts(player.getWindow().getDecorView()).contains(MainPageHelper.getDeviceInfoById("ALICAM000003701").getNickName()));
        player.finish();

        // the mistake: a camera the platform does not know; nothing opens and no "Loading…" stays over home
        assertNull(tap(home, "ALIOLD000003703"));
        assertTrue(AppStartRun.dialogsOver(home).stream().noneMatch(d -> AppStartRun.visibleTexts(d.getWindow().getDecorView())
                .contains(home.getString(R.string.loading))));
    }

    /** A two-lens Ali camera's card opens the two-lens player (on a fresh start, with no other card touched before): each lens plays in its view. */
    @Test
    public void aTwoLensAliCameraOpensTheTwoLensPlayer() throws Exception {
        AppStartRun.server().recordDevice("ALITWIN00003702", "JA-A2", "V2.1.0", 5).ali().aliLenses("ALIGUN00003702", "ALIBALL0003702");
        for (String id : new String[]{"ALITWIN00003702", "ALIGUN00003702", "ALIBALL0003702"}) {
            cloud.record(id, AliIotCloud.KIND_CAMERA, 2);
        }
        Activity home = AppStartRun.home("13800003702", "ALITWIN00003702", "Ali twin");
        Intent twin = tap(home, "ALITWIN00003702");
        assertEquals(AliGunBallCameraPlayerNewActivity.class.getName(), twin.getComponent().getClassName());
        Activity player = AppStartRun.follow(twin, 1).get(0);
        assertEquals(AliGunBallCameraPlayerNewActivity.class, player.getClass());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ali_gun_view).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ali_ball_view).getVisibility());
        assertEquals(new HashSet<>(Arrays.asList("ALIGUN00003702", "ALIBALL0003702")), new HashSet<>(cloud.streaming()));
    }
}
