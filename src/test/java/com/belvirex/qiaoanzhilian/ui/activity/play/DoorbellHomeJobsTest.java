package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudPlaybackJobsTest;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockScreenJobsTest;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.raldatro.lib_video.ijk.IjkVideoView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.device.StandInDevice;

/** Job 45 from the start command: a doorbell's home card opens its event page, whose recorded event plays from the cloud and whose live card plays the doorbell. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DoorbellHomeJobsTest {
    private static final String UID = "JADB0000000000004504";
    private StandInDevice bell;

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
        LockScreenJobsTest.onWifi();
    }

    @After
    public void tearDown() {
        bell.stop();
    }

    @Test
    public void job45_aDoorbellsCardOpensItsEventsWhoseRecordingPlaysDecryptedAndWhoseLiveCardPlays() throws Exception {
        AppStartRun.server().recordDevice(UID, "JA-D1", "V2.1.0", 2).password("pw123456");
        bell = new StandInDevice(UID, "JA-D1").startP2p("pw123456");
        StandInSession session = AppStartRun.signIn("13800004504", UID, "Front door");
        session.server.recordPaidPackage(com.belvirex.common.AccountManager.getUserId(), "SUB-4504", 30 * 86_400_000L);
        session.post("v2/pay/vas_open", "{\"subscribe_id\":\"SUB-4504\",\"header\":" + new com.google.gson.Gson().toJson(HeaderHelper.getV2Header(UID)) + "}");
        CloudPlaybackJobsTest.recordEncrypted(session, UID, "pw123456", "EV-4504");
        Activity home = AppStartRun.home();
        Thread.sleep(1100);
        AppStartRun.card(home, "Front door").findViewById(R.id.fl_device_list_cover).performClick();
        DoorbellCloudPlayBackTransitionActivity events = (DoorbellCloudPlayBackTransitionActivity) AppStartRun.follow(AppStartRun.nextScreen(home), 1).get(0);
        RecyclerView list = events.findViewById(R.id.rcy_event);
        LockScreenJobsTest.waitFor(() -> LockScreenJobsTest.firstRow(list) != null && list.getChildCount() == 2);   // the live card, the day's event
        System.out.println("  events: " + AppStartRun.visibleTexts(list));
        list.getChildAt(1).performClick();
        Intent play = AppStartRun.nextScreen(events);
        assertEquals(DoorbellCloudPlayBackActivity.class.getName(), play.getComponent().getClassName());
        String mp4 = new java.io.File(M3U8Utils.getInstance().tempDir, "temp0.mp4").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp4), new ShadowMediaPlayer.MediaInfo(1000, 0));   // the phone decodes the MP4 made
        IjkVideoView view = AppStartRun.follow(play, 1).get(0).findViewById(R.id.cloud_ijkVideoView);
        LockScreenJobsTest.waitFor(view::isPlaying);
        assertTrue("the event plays", view.isPlaying());

        events.findViewById(R.id.cl_bell_cloud_live_show).performClick();
        DoorbellPlayerActivity player = (DoorbellPlayerActivity) AppStartRun.follow(AppStartRun.nextScreen(events), 1).get(0);
        LockScreenJobsTest.waitFor(() -> LockScreenJobsTest.plays(player));
        assertTrue("the doorbell plays", LockScreenJobsTest.plays(player));
    }
}
