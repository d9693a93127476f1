package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.belvirex.lib_common_ui.dialog.CallPrivacyMaskingDialog;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.DoorbellOneTouchCallActivity;
import com.belvirex.qiaoanzhilian.ali.view.TouchCallJobsTest;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import standin.device.StandInDevice;

/** Job 36 (legacy players), from the start: an A7B whose privacy cover is closed calls; the call's cover dialog leads to the older player. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LegacyPlayerJobsTest {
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
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // the phone is on Wi-Fi
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        if (device != null) {
            device.stop();
        }
    }

    /** The user's A7B (its cover closed) calls; answered, the call shows the cover dialog, whose cancel opens the older player. */
    private CameraPlayerNewActivity olderPlayer(String phone, String uid) throws Exception {
        AppStartRun.server().recordDevice(uid, "JA-A7B", "V2.1.0", 7).password("pw123456").feature("physical_privacy_cover", "Y");
        device = new StandInDevice(uid, "JA-A7B").startP2p("pw123456");
        Activity main = AppStartRun.home(phone, uid, "Intercom");
        device.startMqtt("ssl://" + AppStartRun.broker().host() + ":" + AppStartRun.broker().sslPort(),
                AppStartRun.broker().clientSocketFactory(), com.belvirex.common.AccountManager.getUserId());
        device.calling().coverClosed();
        Activity call = TouchCallJobsTest.answer((DoorbellOneTouchCallActivity) TouchCallJobsTest.ring(main, uid, 2).get(1));
        assertEquals(NewVideoCallPlayActivity.class, call.getClass());
        Dialog cover = null;
        for (int i = 0; i < 100 && cover == null; i++) {
            AppStartRun.settle(1);
            cover = AppStartRun.dialogsOver(call).stream().filter(d -> d instanceof CallPrivacyMaskingDialog).findFirst().orElse(null);
        }
        System.out.println("  cover dialog: " + AppStartRun.visibleTexts(cover.getWindow().getDecorView()));
        assertTrue(AppStartRun.visibleTexts(cover.getWindow().getDecorView()).contains(call.getString(R.string.dialog_privacy_masking_title)));
        cover.findViewById(R.id.cancel_tv).performClick();
        return (CameraPlayerNewActivity) AppStartRun.follow(AppStartRun.nextScreen(call), 1).get(0);
    }

    @Test
    public void job36_anA7BCallWithItsCoverClosedOpensTheOlderPlayerShowingTheCover() throws Exception {
        CameraPlayerNewActivity player = olderPlayer("13800003601", "JAA7BCAM00003601");
        ActivityCameraPlayerNewBinding b = ReflectionHelpers.getField(player, "binding");
        AppStartRun.settle(20);
        System.out.println("  older player: " + AppStartRun.visibleTexts(player.getWindow().getDecorView()));
        assertTrue(b.getIsPrivacyHide());
        assertTrue(AppStartRun.visibleTexts(player.getWindow().getDecorView()).contains(player.getString(R.string.player_privacy_hide)));
    }

    @Test
    public void job41_theOlderPlayersCardButtonOpensItsCardPlayback() throws Exception {
        CameraPlayerNewActivity player = olderPlayer("13800004101", "JAA7BCAM00004101");
        Thread.sleep(1100);
        ActivityCameraPlayerNewBinding b = ReflectionHelpers.getField(player, "binding");
        b.linCardPlayback.performClick();
        assertEquals(S3CardPlaybackActivity.class, AppStartRun.follow(AppStartRun.nextScreen(player), 1).get(0).getClass());
    }
}
