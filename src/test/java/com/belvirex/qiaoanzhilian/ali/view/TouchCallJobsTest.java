package com.belvirex.qiaoanzhilian.ali.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.DoorbellPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.NewVideoCallPlayActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import standin.device.StandInDevice;

/** Calls, from the start: a signed-in user on the main screen gets a device's call push. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TouchCallJobsTest {
    private StandInDevice device;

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
        // the phone decodes the app's ring tone (its media framework plays the raw resource)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() throws Exception {
        AppStartRun.settle(20);   // the player's cover capture (a second after it leaves) ends within its own test
        if (device != null) {
            device.stop();
        }
    }

    /** The call push of the device arrives; the screens the app opens on it, up to max. */
    public static List<Activity> ring(Activity main, String deviceId, int max) throws Exception {
        MessageReceiver.deliver(RuntimeEnvironment.getApplication(), "Call", "Door", Map.of("device_id", deviceId, "push_type", "-4"));
        return AppStartRun.follow(AppStartRun.nextScreen(main), max);
    }

    @Test
    public void aCallFromADeviceTheAccountDoesNotHoldIsToldToTheUser() throws Exception {
        AppStartRun.server().recordDevice("JAS3BELL00003902", "JA-S3", "V2.1.0", 4).password("pw123456");
        Activity main = AppStartRun.home("13800003902", "JAS3BELL00003902", "Gate bell");
        // a device the account does not hold calls (a mistyped or foreign id)
        List<Activity> screens = ring(main, "JAP2P000000000003999", 1);
        assertEquals(NewMainDeviceListActivity.class, screens.get(0).getClass());
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            AppStartRun.settle(1);   // the main screen handles the push once its device list has loaded
        }
        assertTrue(AppStartRun.visibleTexts(ShadowToast.getLatestToast().getView()).contains("device not bound to this account"));
    }

    /** An S3 doorbell's call rings on its call screen; answering opens its live view in call mode, which plays. */
    @Test
    public void anS3DoorbellsCallRingsAndIsAnsweredIntoItsLiveView() throws Exception {
        AppStartRun.server().recordDevice("JAS3BELL00003901", "JA-S3", "V2.1.0", 4).password("pw123456");
        device = new StandInDevice("JAS3BELL00003901", "JA-S3").startP2p("pw123456");
        Activity main = AppStartRun.home("13800003901", "JAS3BELL00003901", "Gate bell");
        List<Activity> screens = ring(main, "JAS3BELL00003901", 2);
        DoorbellOneTouchCallActivity call = (DoorbellOneTouchCallActivity) screens.get(1);
        assertTrue("rings", MediaPlayUtils.mMediaPlayer != null && MediaPlayUtils.mMediaPlayer.isPlaying());
        call.findViewById(R.id.iv_call_answer).performClick();
        Intent live = AppStartRun.nextScreen(call);
        assertTrue(live.getBooleanExtra("isTouchInCall", false));
        CameraLivePlayerActivity player = (CameraLivePlayerActivity) AppStartRun.follow(live, 1).get(0);
        for (int i = 0; i < 100 && !player.binding.getLiveEnable(); i++) {
            AppStartRun.settle(1);
        }
        assertTrue(player.binding.getLiveEnable());
    }

    /** A call whose ring tone the phone cannot decode still shows the call screen, silent. */
    @Test
    public void aCallWhoseRingToneCannotBePlayedStillShowsTheCallScreen() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);   // MediaPlayer.create gives null
        AppStartRun.server().recordDevice("JAS3BELL00003905", "JA-S3", "V2.1.0", 4).password("pw123456");
        Activity main = AppStartRun.home("13800003905", "JAS3BELL00003905", "Gate bell");
        DoorbellOneTouchCallActivity call = (DoorbellOneTouchCallActivity) ring(main, "JAS3BELL00003905", 2).get(1);
        AppStartRun.settle(12);   // past the ring tone's delayed start
        assertTrue(!call.isFinishing() && MediaPlayUtils.mMediaPlayer == null);
    }

    /** The call screen's answer, with the camera and microphone allowed; the screen the app opens on it, followed. */
    public static Activity answer(DoorbellOneTouchCallActivity call) throws Exception {
        assertTrue("rings", MediaPlayUtils.mMediaPlayer != null && MediaPlayUtils.mMediaPlayer.isPlaying());
        org.robolectric.Shadows.shadowOf(call.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        call.findViewById(R.id.iv_call_answer).performClick();
        Intent answered = AppStartRun.nextScreen(call);
        // Android reports the answered screen as the task's top (the players act on their stream only then)
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
        top.topActivity = answered.getComponent();
        org.robolectric.Shadows.shadowOf(call.getSystemService(android.app.ActivityManager.class)).setTasks(List.of(top));
        return AppStartRun.follow(answered, 1).get(0);
    }

    /** The camera joins the app's broker (as it does once powered), answering its owner. */
    private void onMqtt() throws Exception {
        device.startMqtt("ssl://" + AppStartRun.broker().host() + ":" + AppStartRun.broker().sslPort(),
                AppStartRun.broker().clientSocketFactory(), com.belvirex.common.AccountManager.getUserId());
    }

    /** Waits until the answered call shows the stream and talks (the intercom opens on its own in a call). */
    private static void talks(Activity answered, java.util.function.Supplier<Boolean> plays, java.util.function.Supplier<Boolean> talking) throws Exception {
        for (int i = 0; i < 150 && !(plays.get() && talking.get()); i++) {
            AppStartRun.settle(1);
        }
        System.out.println("  answered: " + AppStartRun.visibleTexts(answered.getWindow().getDecorView()));
        assertTrue("plays", plays.get());
        assertTrue("talks", talking.get());
    }

    /** A doorbell's call rings; answered, its player plays the doorbell and the intercom opens. */
    @Test
    public void aDoorbellsCallIsAnsweredIntoItsPlayerWhichTalks() throws Exception {
        AppStartRun.server().recordDevice("JADBBELL00003903", "JA-D1", "V2.1.0", 2).password("pw123456");
        device = new StandInDevice("JADBBELL00003903", "JA-D1").startP2p("pw123456");
        Activity main = AppStartRun.home("13800003903", "JADBBELL00003903", "Front bell");
        onMqtt();
        DoorbellPlayerActivity player = (DoorbellPlayerActivity) answer((DoorbellOneTouchCallActivity) ring(main, "JADBBELL00003903", 2).get(1));
        // the phone is on mobile data: the user plays anyway
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellPlayerBinding b = ReflectionHelpers.getField(player, "binding");
        talks(player, b::getLiveEnable, b::getIntercom);
    }

    /** An A7B (screen device) calls: answered, the app asks the device whether it still calls, then the video call plays and talks. */
    @Test
    public void anA7BCallIsAnsweredIntoTheVideoCallWhichTalks() throws Exception {
        AppStartRun.server().recordDevice("JAA7BCAM00003904", "JA-A7B", "V2.1.0", 7).password("pw123456");
        device = new StandInDevice("JAA7BCAM00003904", "JA-A7B").startP2p("pw123456");
        Activity main = AppStartRun.home("13800003904", "JAA7BCAM00003904", "Intercom");
        onMqtt();
        device.calling();
        NewVideoCallPlayActivity player = (NewVideoCallPlayActivity) answer((DoorbellOneTouchCallActivity) ring(main, "JAA7BCAM00003904", 2).get(1));
        com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallPlayBinding b = ReflectionHelpers.getField(player, "binding");
        talks(player, b::getLiveEnable, b::getIntercom);
    }
}
