/*
 * Drives the app end to end under Robolectric, against local servers and a simulated doorbell
 * reached over P2P. Each test registers a doorbell, signs in, taps its home card and reaches the
 * event page. From there the tests cover playing an encrypted recorded event after switching days,
 * opening the live view, cancelling a hold-to-talk press, joining a past day's recordings into a
 * time album, and starring a recording that is not the one playing. Servers start once per class;
 * before each test the app is freshly installed and put on Wi-Fi, and each test's doorbell is
 * stopped afterwards.
 */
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
import com.belvirex.qiaoanzhilian.ui.activity.jartc.LivePlayerJobsTest;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.device.StandInDevice;

/** From the start command: a doorbell's home card opens its event page, whose recorded event plays from the cloud and whose live card plays the doorbell. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DoorbellHomeJobsTest {
    /**
     * Device ids for three of the tests; each test registers its own id, and the fourth test
     * declares its own locally.
     */
    private static final String UID = "JADB0000000000004504", PAST = "JADB0000000000004505", TALK = "JADB0000000000004506";
    /**
     * The doorbell each test starts with the account's password; tearDown stops it.
     */
    private StandInDevice bell;

    @BeforeClass
    public static void startServers() throws Exception {
        // Runs once before any test, so every freshInstall and sign-in below reaches servers that
        // are already up.
        AppStartRun.startServers();
    }

    @AfterClass
    public static void stopServers() {
        AppStartRun.stopServers();
    }

    @Before
    public void freshInstall() throws Exception {
        // Resets app state for every test, so sign-ins, subscriptions and recordings from one test
        // do not reach the next.
        new AppStartRun().freshInstall();
        LockScreenJobsTest.onWifi();
    }

    @After
    public void tearDown() {
        // Stops the P2P doorbell that the test assigned to bell.
        bell.stop();
    }

    @Test
    public void aDoorbellsCardOpensItsEventsWhoseRecordingPlaysDecryptedAndWhoseLiveCardPlays() throws Exception {
        // The password registered here must match the one the doorbell starts with and the one the
        // event is encrypted with below.
        AppStartRun.server().recordDevice(UID, "JA-D1", "V2.1.0", 2).password("pw123456");
        bell = new StandInDevice(UID, "JA-D1").startP2p("pw123456");
        StandInSession session = AppStartRun.signIn("13800004504", UID, "Front door");
        // 30 * 86_400_000L is 2,592,000,000 ms, or 30 days; the L suffix is needed because the
        // product is larger than Integer.MAX_VALUE (2,147,483,647).
        session.server.recordPaidPackage(com.belvirex.common.AccountManager.getUserId(), "SUB-4504", 30 * 86_400_000L);
        // Opens the paid service for this subscription, sending the device's v2 header serialized
        // by Gson inside the JSON body.
        session.post("v2/pay/vas_open", "{\"subscribe_id\":\"SUB-4504\",\"header\":" + new com.google.gson.Gson().toJson(HeaderHelper.getV2Header(UID)) + "}");
        // Stores one cloud event, encrypted with the device password, so the app must decrypt it
        // before it can play.
        CloudPlaybackJobsTest.recordEncrypted(session, UID, "pw123456", "EV-4504");
        Activity home = AppStartRun.home();
        Thread.sleep(1100);
        AppStartRun.card(home, "Front door").findViewById(R.id.fl_device_list_cover).performClick();
        // The cast fails the test if the card opens any screen other than the event page.
        DoorbellCloudPlayBackTransitionActivity events = (DoorbellCloudPlayBackTransitionActivity) AppStartRun.follow(AppStartRun.nextScreen(home), 1).get(0);
        RecyclerView list = events.findViewById(R.id.rcy_event);
        LockScreenJobsTest.waitFor(() -> LockScreenJobsTest.firstRow(list) != null && list.getChildCount() == 2);   // the live card, the day's event
        android.view.ViewGroup days = events.findViewById(R.id.date_picker_small);
        for (int day : new int[]{5, 6}) {   // the mistake: yesterday, which has none; then back to today
            AppStartRun.settle(11);   // the strip takes no second tap within a second
            days.getChildAt(day).performClick();
            // Day 5 shows only the live card (1 row); day 6 shows the live card plus the recorded
            // event (2 rows).
            int rows = day == 5 ? 1 : 2;
            // rows is effectively final per iteration, which lets the lambda capture it.
            LockScreenJobsTest.waitFor(() -> LockScreenJobsTest.firstRow(list) != null && list.getChildCount() == rows);
            System.out.println("  events: " + AppStartRun.visibleTexts(list));
            assertEquals(rows, list.getChildCount());
        }
        // Row 0 is the live card, so row 1 is the recorded event.
        list.getChildAt(1).performClick();
        Intent play = AppStartRun.nextScreen(events);
        assertEquals(DoorbellCloudPlayBackActivity.class.getName(), play.getComponent().getClassName());
        // The decrypted recording is expected as temp0.mp4 in M3U8Utils' temp directory.
        String mp4 = new java.io.File(M3U8Utils.getInstance().tempDir, "temp0.mp4").getPath();
        // ShadowMediaPlayer only plays sources that have registered media info; this gives the MP4
        // a duration of 1000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp4), new ShadowMediaPlayer.MediaInfo(1000, 0));   // the phone decodes the MP4 made
        IjkVideoView view = AppStartRun.follow(play, 1).get(0).findViewById(R.id.cloud_ijkVideoView);
        LockScreenJobsTest.waitFor(view::isPlaying);
        assertTrue("the event plays", view.isPlaying());

        events.findViewById(R.id.cl_bell_cloud_live_show).performClick();
        // The live screen is built from the launched intent with a controller that is kept, so
        // leave can shut it down at the end.
        ActivityController<DoorbellPlayerActivity> live = Robolectric.buildActivity(DoorbellPlayerActivity.class, AppStartRun.nextScreen(events)).setup();
        DoorbellPlayerActivity player = live.get();
        LockScreenJobsTest.waitFor(() -> LockScreenJobsTest.plays(player));
        assertTrue("the doorbell plays", LockScreenJobsTest.plays(player));
        LivePlayerJobsTest.leave(live);
    }

    /** A hold-to-talk doorbell's live view: a press on the talk button that the system cancels (not a release) ends the talk. */
    @Test
    public void aHoldToTalkPressThatIsCancelledEndsTheTalk() throws Exception {
        // The single intercom model is what makes the talk button work as hold-to-talk.
        AppStartRun.server().recordDevice(TALK, "JA-D1", "V2.1.0", 2).password("pw123456").feature("intercom_model", "single");
        bell = new StandInDevice(TALK, "JA-D1").startP2p("pw123456");
        // This overload signs in and opens home in one call; no subscription is recorded, so only
        // the live card is needed.
        Activity home = AppStartRun.home("13800004506", TALK, "Front door");
        Thread.sleep(1100);
        AppStartRun.card(home, "Front door").findViewById(R.id.fl_device_list_cover).performClick();
        DoorbellCloudPlayBackTransitionActivity events = (DoorbellCloudPlayBackTransitionActivity) AppStartRun.follow(AppStartRun.nextScreen(home), 1).get(0);
        RecyclerView list = events.findViewById(R.id.rcy_event);
        LockScreenJobsTest.waitFor(() -> LockScreenJobsTest.firstRow(list) != null);
        events.findViewById(R.id.cl_bell_cloud_live_show).performClick();
        ActivityController<DoorbellPlayerActivity> live = Robolectric.buildActivity(DoorbellPlayerActivity.class, AppStartRun.nextScreen(events)).setup();
        DoorbellPlayerActivity player = live.get();
        // Granting microphone permission lets the press start a talk rather than be refused.
        org.robolectric.Shadows.shadowOf(player.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // The binding is a private field, so it is read by reflection.
        com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellPlayerBinding b = org.robolectric.util.ReflectionHelpers.getField(player, "binding");
        // Touches are sent only once the live view reports it is enabled.
        LockScreenJobsTest.waitFor(b::getLiveEnable);
        // The current uptime serves as the down time for both events; the cancel is stamped 500 ms
        // later.
        long t = android.os.SystemClock.uptimeMillis();
        b.linVoiceIntercom.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue("talks while held", b.getIntercom());
        // ACTION_CANCEL, not ACTION_UP, is the case under test.
        b.linVoiceIntercom.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertTrue("the cancelled press ends the talk", !b.getIntercom());
        LivePlayerJobsTest.leave(live);
    }

    /** Yesterday picked on the event page's day strip: its recordings; the first tapped plays to its end, then the day's time album joins them into one video that plays. */
    @Test
    public void aPastDaysRecordingsMakeATimeAlbumThatPlays() throws Exception {
        AppStartRun.server().recordDevice(PAST, "JA-D1", "V2.1.0", 2).password("pw123456");
        bell = new StandInDevice(PAST, "JA-D1").startP2p("pw123456");
        StandInSession session = AppStartRun.signIn("13800004505", PAST, "Front door");
        session.server.recordPaidPackage(com.belvirex.common.AccountManager.getUserId(), "SUB-4505", 30 * 86_400_000L);
        session.post("v2/pay/vas_open", "{\"subscribe_id\":\"SUB-4505\",\"header\":" + new com.google.gson.Gson().toJson(HeaderHelper.getV2Header(PAST)) + "}");
        // Yesterday as an ISO yyyy-MM-dd string, the day format the cloud record is stored under.
        String day = java.time.LocalDate.now().minusDays(1).toString();
        // Two recordings: EV-450 at 10:00:00 and EV-451 at 11:00:00.
        for (int i = 0; i < 2; i++) {
            // LinkedHashMap keeps segments in insertion order.
            java.util.LinkedHashMap<String, byte[]> segments = new java.util.LinkedHashMap<>();
            segments.put("seg.ts", CloudPlaybackJobsTest.tsSegment());
            session.server.recordCloudVideo(PAST, "EV-45" + i, day, "1" + i + ":00:00", segments);
            // plain recordings play straight from their playlist (the phone decodes them), longer than the second the page is settled for after it opens
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(session.server.baseUrl() + "cs/EV-45" + i + "/recording-index.m3u8"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        Activity home = AppStartRun.home();
        Thread.sleep(1100);
        AppStartRun.card(home, "Front door").findViewById(R.id.fl_device_list_cover).performClick();
        DoorbellCloudPlayBackTransitionActivity events = (DoorbellCloudPlayBackTransitionActivity) AppStartRun.follow(AppStartRun.nextScreen(home), 1).get(0);
        Thread.sleep(1100);
        ((android.view.ViewGroup) events.findViewById(R.id.date_picker_small)).getChildAt(5).performClick();   // yesterday
        RecyclerView list = events.findViewById(R.id.rcy_event);
        // Three rows: the live card plus yesterday's two recordings.
        LockScreenJobsTest.waitFor(() -> LockScreenJobsTest.firstRow(list) != null && list.getChildCount() == 3);
        System.out.println("  events: " + AppStartRun.visibleTexts(list));
        list.getChildAt(list.getChildCount() - 1).performClick();
        DoorbellCloudPlayBackActivity page = (DoorbellCloudPlayBackActivity) AppStartRun.follow(AppStartRun.nextScreen(events), 1).get(0);
        IjkVideoView first = page.findViewById(R.id.cloud_ijkVideoView);
        // Waits for the 3000 ms shadow playback to start and then end; the album option is checked
        // only after that.
        LockScreenJobsTest.waitFor(first::isPlaying);
        LockScreenJobsTest.waitFor(() -> !first.isPlaying());
        android.widget.TextView album = page.findViewById(R.id.time_album_tv);
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.time_album_layout).getVisibility());
        // The first tap builds the album; the label then changes to the play-album text, and a
        // second tap opens the joined video.
        album.performClick();
        LockScreenJobsTest.waitFor(() -> page.getString(R.string.play_time_album).equals(album.getText().toString()));
        album.performClick();
        Intent play = AppStartRun.nextScreen(page);
        // the album is the day's two one-second recordings joined into one MP4
        String url = play.getStringExtra("url");
        // Asks ffprobe, which must be installed on the PATH, for the container duration of the
        // joined file, printed as a bare number.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", url).start();
        // Two one-second recordings should join to about 2.0 s; up to 0.3 s either way is
        // accepted.
        assertEquals(2.0, Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim()), 0.3);
        // Registers the joined file with the shadow player so it can play, here for 2000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        IjkVideoView joined = AppStartRun.follow(play, 1).get(0).findViewById(R.id.cloud_ijkVideoView);
        LockScreenJobsTest.waitFor(joined::isPlaying);
    }

    /** Yesterday's two recordings on the event page: while one plays, the star of the other collects that other one. */
    @Test
    public void theStarOfARowNotPlayingCollectsItsOwnRecording() throws Exception {
        // A device id of its own, separate from the class constants.
        String uid = "JADB0000000000004507";
        AppStartRun.server().recordDevice(uid, "JA-D1", "V2.1.0", 2).password("pw123456");
        bell = new StandInDevice(uid, "JA-D1").startP2p("pw123456");
        StandInSession session = AppStartRun.signIn("13800004507", uid, "Front door");
        session.server.recordPaidPackage(com.belvirex.common.AccountManager.getUserId(), "SUB-4507", 30 * 86_400_000L);
        session.post("v2/pay/vas_open", "{\"subscribe_id\":\"SUB-4507\",\"header\":" + new com.google.gson.Gson().toJson(HeaderHelper.getV2Header(uid)) + "}");
        String day = java.time.LocalDate.now().minusDays(1).toString();
        for (int i = 0; i < 2; i++) {
            java.util.LinkedHashMap<String, byte[]> segments = new java.util.LinkedHashMap<>();
            segments.put("seg.ts", CloudPlaybackJobsTest.tsSegment());
            session.server.recordCloudVideo(uid, "EV-46" + i, day, "1" + i + ":00:00", segments);
            // A 60000 ms duration keeps the tapped recording playing while the other row's star is
            // tapped.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(session.server.baseUrl() + "cs/EV-46" + i + "/recording-index.m3u8"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        Activity home = AppStartRun.home();
        Thread.sleep(1100);
        AppStartRun.card(home, "Front door").findViewById(R.id.fl_device_list_cover).performClick();
        DoorbellCloudPlayBackTransitionActivity events = (DoorbellCloudPlayBackTransitionActivity) AppStartRun.follow(AppStartRun.nextScreen(home), 1).get(0);
        Thread.sleep(1100);
        ((android.view.ViewGroup) events.findViewById(R.id.date_picker_small)).getChildAt(5).performClick();   // yesterday
        RecyclerView list = events.findViewById(R.id.rcy_event);
        LockScreenJobsTest.waitFor(() -> LockScreenJobsTest.firstRow(list) != null && list.getChildCount() == 3);
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent play = AppStartRun.nextScreen(events);
        // The event actually opened is read from the intent, since either recording may come last
        // in the list.
        String playing = ((com.belvirex.biz_vas.bean.CloudThumbnailListRsp.EventImageInfo) play.getSerializableExtra("EVENT_IMAGE_INFO")).getEvent_id();
        String other = "EV-460".equals(playing) ? "EV-461" : "EV-460";
        DoorbellCloudPlayBackActivity page = (DoorbellCloudPlayBackActivity) AppStartRun.follow(play, 1).get(0);
        IjkVideoView view = page.findViewById(R.id.cloud_ijkVideoView);
        LockScreenJobsTest.waitFor(view::isPlaying);
        RecyclerView rows = ((com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackBinding) org.robolectric.util.ReflectionHelpers.getField(page, "binding")).rcyEvent;
        LockScreenJobsTest.firstRow(rows);
        for (int r = 0; r < rows.getChildCount(); r++) {
            // Character 5 of the id picks the hour: for EV-461 it is '1', matching "11:00:00", the
            // time that recording was stored at.
            if (String.valueOf(AppStartRun.visibleTexts(rows.getChildAt(r))).contains("1" + other.charAt(5) + ":00:00")) {
                rows.getChildAt(r).findViewById(R.id.iv_collection).performClick();
            }
        }
        // A one-element array lets the lambda store the last response for the assertion message.
        String[] kept = new String[1];
        // Polls the backed-up video list until either id appears, so the assertion below can tell
        // the right recording from the wrong one.
        LockScreenJobsTest.waitFor(() -> {
            try {
                kept[0] = session.post("v3/cs/backup_cs_video_list", "{\"header\":" + new com.google.gson.Gson().toJson(HeaderHelper.getV2Header(uid)) + "}").toString();
            } catch (Exception e) {
                // The checked exception from post is rethrown as unchecked from inside the lambda.
                throw new RuntimeException(e);
            }
            return kept[0].contains(other) || kept[0].contains(playing);
        });
        // Passes only if the starred row's recording was collected and the playing one was not.
        assertTrue("the starred recording is collected: " + kept[0], kept[0].contains(other) && !kept[0].contains(playing));
    }
}
