package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DismantleAlarmActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudPlaybackJobsTest;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.LivePlayerJobsTest;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockScreenJobsTest;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.L2CloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.doorbell.DoorbellInstallStepOneActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_video.ijk.IjkVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.device.StandInDevice;

/** Job 45 (doorbell): after binding, the install guide (and its anti-tamper alarm link) leads to the doorbell's event page, whose live card plays the doorbell and whose recorded events play from the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class DoorbellJobsTest {
    private static final String UID = "JADB0000000000004501";
    private final StandInDevice bell = new StandInDevice(UID, "JA-D1").startP2p("pw123456");
    private StandInSession session;

    @After
    public void tearDown() {
        bell.stop();
        session.stop();
        MainPageHelper.getDeviceListData().clear();
    }

    @Test
    public void job45_theInstallGuideLeadsToTheEventPageWhoseLiveCardPlaysTheDoorbell() throws Exception {
        session = new StandInSession();
        com.belvirex.lib_common_ui.toast.ToastUtil.init(org.robolectric.RuntimeEnvironment.getApplication());
        session.signIn("13800004501");
        StandInSession.bind(UID);
        LockScreenJobsTest.onWifi();
        NewDeviceInfo d = LivePlayerJobsTest.listed(UID);
        d.getDeviceInfo().setBinocularLensType(2); // a doorbell
        // just bound: the install guide comes first, then the doorbell's event page
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.homeToPlayerActivity(home, d, true, false);
        DoorbellInstallStepOneActivity guide = Robolectric.buildActivity(DoorbellInstallStepOneActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        for (int step = 1; step <= 2; step++) {
            guide.findViewById(R.id.next_step_tv).performClick();
        }
        // the last step's link to the anti-tamper alarm; coming back goes on to the event page
        guide.findViewById(R.id.tv_setting).performClick();
        Intent alarm = shadowOf(guide).getNextStartedActivity();
        assertEquals(DismantleAlarmActivity.class.getName(), alarm.getComponent().getClassName());
        Robolectric.buildActivity(DismantleAlarmActivity.class, alarm).setup().get().finish();
        shadowOf(guide).receiveResult(alarm, Activity.RESULT_OK, null);
        DoorbellCloudPlayBackTransitionActivity events = Robolectric.buildActivity(DoorbellCloudPlayBackTransitionActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        RecyclerView list = events.findViewById(R.id.rcy_event);
        LockScreenJobsTest.waitFor(() -> LockScreenJobsTest.firstRow(list) != null && events.findViewById(R.id.cl_bell_cloud_live_show) != null);
        events.findViewById(R.id.cl_bell_cloud_live_show).performClick();
        Intent live = shadowOf(events).getNextStartedActivity();
        assertEquals(DoorbellPlayerActivity.class.getName(), live.getComponent().getClassName());

        DoorbellPlayerActivity player = Robolectric.buildActivity(DoorbellPlayerActivity.class, live).setup().get();
        LockScreenJobsTest.waitFor(() -> LockScreenJobsTest.plays(player));
    }

    /** A signed-in user's bound doorbell with a paid cloud package. */
    private void paidDoorbell(String phone) throws Exception {
        session = new StandInSession();
        com.belvirex.lib_common_ui.toast.ToastUtil.init(org.robolectric.RuntimeEnvironment.getApplication());
        String user = session.signIn(phone);
        StandInSession.bind(UID);
        session.server.recordPaidPackage(user, "SUB-45", 30 * 86_400_000L);
        session.post("v2/pay/vas_open", "{\"subscribe_id\":\"SUB-45\",\"header\":" + new com.google.gson.Gson().toJson(HeaderHelper.getV2Header(UID)) + "}");
    }

    @Test
    public void job45_aPastDaysRecordingsMakeATimeAlbumThatPlays() throws Exception {
        paidDoorbell("13800004503");
        String day = java.time.LocalDate.now().minusDays(1).toString();
        for (int i = 0; i < 2; i++) {
            java.util.LinkedHashMap<String, byte[]> segments = new java.util.LinkedHashMap<>();
            segments.put("seg.ts", CloudPlaybackJobsTest.tsSegment());
            session.server.recordCloudVideo(UID, "EV-45" + i, day, "1" + i + ":00:00", segments);
                // plain recordings play straight from their playlist
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(session.server.baseUrl() + "cs/EV-45" + i + "/recording-index.m3u8"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        NewDeviceInfo d = LivePlayerJobsTest.listed(UID);
        d.getDeviceInfo().setBinocularLensType(2);
        // the event page opens the cloud playback on the day picked in its calendar
        DoorbellCloudPlayBackActivity page = Robolectric.buildActivity(DoorbellCloudPlayBackActivity.class, new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), DoorbellCloudPlayBackActivity.class).putExtra("DEVICE_INFO", d).putExtra("date", day)).setup().get();
        // the day's first recording plays to its end first (its start and end close the loading dialog the album's polling needs)
        IjkVideoView first = page.findViewById(R.id.cloud_ijkVideoView);
        LockScreenJobsTest.waitFor(first::isPlaying);
        LockScreenJobsTest.waitFor(() -> !first.isPlaying());
        android.widget.TextView album = page.findViewById(R.id.time_album_tv);
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.time_album_layout).getVisibility());
        album.performClick();
        LockScreenJobsTest.waitFor(() -> page.getString(R.string.play_time_album).equals(album.getText().toString()));
        album.performClick();
        LockScreenJobsTest.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(L2CloudPlayerActivity.class.getName(), play.getComponent().getClassName());
        // the album is the day's two one-second recordings joined into one MP4
        String url = play.getStringExtra("url");
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", url).start();
        assertEquals(2.0, Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim()), 0.3);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        L2CloudPlayerActivity player = Robolectric.buildActivity(L2CloudPlayerActivity.class, play).setup().get();
        IjkVideoView view = player.findViewById(R.id.cloud_ijkVideoView);
        LockScreenJobsTest.waitFor(view::isPlaying);
    }
}
