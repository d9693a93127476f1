/*
 * Drives the app end to end under Robolectric, against servers that AppStartRun starts and a
 * StandInDevice camera. The camera reports its privacy cover closed and rings; the answered call
 * shows the cover dialog, and cancelling that dialog opens CameraPlayerNewActivity. olderPlayer
 * runs that path and returns the player's controller, and each test then opens the cover through
 * the player's binding and checks either live playback or card playback. The servers live for the
 * whole class, while each test starts from a fresh install and stops its device afterwards. Waits
 * poll the main looper, because the device's answers arrive in real time.
 */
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import standin.device.StandInDevice;

/** Legacy players, from the start: an A7B whose privacy cover is closed calls; the call's cover dialog leads to the older player, and its card button to the older card playback. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LegacyPlayerJobsTest {
    /**
     * Set by olderPlayer for the current test and stopped in tearDown; it stays null when a test
     * fails before olderPlayer creates it.
     */
    private StandInDevice device;

    /**
     * Servers start once and are shared by both tests; only the install is redone per test.
     */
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
        // Robolectric reports every media source as 3000 ms long with no preparation delay, so any
        // player the app builds can prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // the phone is on Wi-Fi
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Makes a connected, available Wi-Fi network the active one on the shadow
        // ConnectivityManager.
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
    private ActivityController<CameraPlayerNewActivity> olderPlayer(String phone, String uid, long[] recording) throws Exception {
        // Records the camera on the server with its model, firmware and the cover feature flag;
        // this password must match the one the device starts with below.
        AppStartRun.server().recordDevice(uid, "JA-A7B", "V2.1.0", 7).password("pw123456").feature("physical_privacy_cover", "Y");
        device = new StandInDevice(uid, "JA-A7B").startP2p("pw123456");
        // A recording pair is [start, end]; null skips the card setup, as the live-playback test
        // needs.
        if (recording != null) device.sdCard(32768, 16384).recording(recording[0], recording[1]);
        Activity main = AppStartRun.home(phone, uid, "Intercom");
        // MQTT starts only after home has signed the user in, because the device connects with the
        // signed-in user id.
        device.startMqtt("ssl://" + AppStartRun.broker().host() + ":" + AppStartRun.broker().sslPort(),
                AppStartRun.broker().clientSocketFactory(), com.belvirex.common.AccountManager.getUserId());
        device.calling().coverClosed();
        // ring returns the screens it opened; the second is the one-touch call screen, and
        // answering it must land on NewVideoCallPlayActivity.
        Activity call = TouchCallJobsTest.answer((DoorbellOneTouchCallActivity) TouchCallJobsTest.ring(main, uid, 2).get(1));
        assertEquals(NewVideoCallPlayActivity.class, call.getClass());
        Dialog cover = null;
        // Polls up to 100 settle rounds for the cover dialog; if it never appears, cover stays
        // null and the next line throws.
        for (int i = 0; i < 100 && cover == null; i++) {
            AppStartRun.settle(1);
            cover = AppStartRun.dialogsOver(call).stream().filter(d -> d instanceof CallPrivacyMaskingDialog).findFirst().orElse(null);
        }
        System.out.println("  cover dialog: " + AppStartRun.visibleTexts(cover.getWindow().getDecorView()));
        assertTrue(AppStartRun.visibleTexts(cover.getWindow().getDecorView()).contains(call.getString(R.string.dialog_privacy_masking_title)));
        cover.findViewById(R.id.cancel_tv).performClick();
        // the call, finished, pauses before the player opens, then stops and goes (as Android runs a finished screen)
        android.app.Instrumentation android = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(call);
        // onTop registers the player's intent as the task's top before setup, so the player takes
        // the camera's answers from its first start.
        ActivityController<CameraPlayerNewActivity> player = Robolectric.buildActivity(CameraPlayerNewActivity.class, onTop(call, AppStartRun.nextScreen(call))).setup();
        android.callActivityOnStop(call);
        android.callActivityOnDestroy(call);
        return player;
    }

    /** Android reports the screen opened as the task's top (the older screens take the camera's answers only then). */
    private static android.content.Intent onTop(Activity from, android.content.Intent opened) {
        // The shadow ActivityManager then reports a single task topped by the opened component;
        // the intent is returned unchanged so callers can wrap it inline.
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
        top.topActivity = opened.getComponent();
        org.robolectric.Shadows.shadowOf(from.getSystemService(android.app.ActivityManager.class)).setTasks(java.util.List.of(top));
        return opened;
    }

    @Test
    public void anA7BCallWithItsCoverClosedOpensTheOlderPlayerShowingTheCoverThenPlaysOnceOpened() throws Exception {
        // No recording is passed, so this camera gets no card setup.
        ActivityController<CameraPlayerNewActivity> older = olderPlayer("13800003601", "JAA7BCAM00003601", null);
        CameraPlayerNewActivity player = older.get();
        // binding is a private field, so it is read by reflection.
        ActivityCameraPlayerNewBinding b = ReflectionHelpers.getField(player, "binding");
        AppStartRun.settle(20);
        System.out.println("  older player: " + AppStartRun.visibleTexts(player.getWindow().getDecorView()));
        // The closed cover carries over from the call, so the player starts in its privacy-hide
        // state.
        assertTrue(b.getIsPrivacyHide());
        assertTrue(AppStartRun.visibleTexts(player.getWindow().getDecorView()).contains(player.getString(R.string.player_privacy_hide)));
        b.linPrivacyHide.performClick();   // the owner opens the cover: the camera's stream plays
        com.belvirex.qiaoanzhilian.ui.activity.jartc.LivePlayerJobsTest.waitFor(() -> b.getLiveEnable());
        System.out.println("  opened: " + AppStartRun.visibleTexts(player.getWindow().getDecorView()));
        assertTrue(!b.getIsPrivacyHide() && b.getLiveEnable());
        com.belvirex.qiaoanzhilian.ui.activity.jartc.LivePlayerJobsTest.leave(older);
    }

    @Test
    public void theOlderPlayersCardButtonListsTheDaysRecordingFromTheCard() throws Exception {
        // Today's date joined with '-'; its start-of-day timestamp is the zero from which the
        // card's recording is placed.
        String today = com.belvirex.utils.date.DateUtil.getDateStr(java.util.Calendar.getInstance(), "-", "-", "");
        long zero = com.belvirex.androidmysdk.live.help.PlayBackHelp.INSTANCE.getZeroTimestamp(today);
        // The recording runs from zero + 3600 to zero + 4200, so on the day's time axis it should
        // read 3600 to 4200, which the later assertion checks.
        CameraPlayerNewActivity player = olderPlayer("13800004101", "JAA7BCAM00004101", new long[]{zero + 3600, zero + 4200}).get();
        ActivityCameraPlayerNewBinding b = ReflectionHelpers.getField(player, "binding");
        AppStartRun.settle(20);
        b.linPrivacyHide.performClick();   // the owner opens the cover (a hidden lens records nothing to play)
        com.belvirex.qiaoanzhilian.ui.activity.jartc.LivePlayerJobsTest.waitFor(() -> !b.getIsPrivacyHide());
        Thread.sleep(1100);
        b.linCardPlayback.performClick();
        // The card screen is reported as the task's top in the same way, then followed as the
        // single next screen.
        S3CardPlaybackActivity card = (S3CardPlaybackActivity) AppStartRun.follow(onTop(player, AppStartRun.nextScreen(player)), 1).get(0);
        // At most 150 rounds of 100 ms of real sleep plus 100 ms of looper time, about 15 s, for
        // the playback list to fill.
        for (int i = 0; i < 150 && card.mPlaybackBeanList.isEmpty(); i++) {   // the camera's answers come in real time
            Thread.sleep(100);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        System.out.println("  card playback: " + AppStartRun.visibleTexts(card.getWindow().getDecorView()));
        // the day's recording on the camera's card, on the playback's time axis
        assertEquals(java.util.Arrays.asList(3600L, 4200L), java.util.Arrays.asList(card.mPlaybackBeanList.get(0).getStartTime(), card.mPlaybackBeanList.get(0).getEndTime()));
        // its month calendar (the camera's month list) marks today, the recording's day; the month before marks none
        ReflectionHelpers.<com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding>getField(card, "binding").datePickerLayout.performClick();
        // The date picker is the first dialog over the card screen.
        android.view.View calendar = AppStartRun.dialogsOver(card).get(0).getWindow().getDecorView();
        // A supplier, so each call re-reads the calendar's current texts; a marked day is any text
        // containing the bullet.
        java.util.function.Supplier<java.util.List<String>> marks = () -> AppStartRun.visibleTexts(calendar).stream().filter(t -> t.contains("•")).collect(java.util.stream.Collectors.toList());
        com.belvirex.qiaoanzhilian.ui.activity.jartc.LivePlayerJobsTest.waitFor(() -> !marks.get().isEmpty());
        System.out.println("  calendar: " + AppStartRun.visibleTexts(calendar));
        // Exactly one mark is expected: the day of month taken from index 8 of today's date, then
        // a newline and the bullet; for example, a day part of 07 parses to 7 and gives "7\n•".
        assertEquals(java.util.List.of(Integer.parseInt(today.substring(8)) + "\n•"), marks.get());
        java.util.ArrayList<android.view.View> previous = new java.util.ArrayList<>();
        // The '‹' view pages the calendar back to the previous month.
        calendar.findViewsWithText(previous, "‹", android.view.View.FIND_VIEWS_WITH_TEXT);
        previous.get(0).performClick();
        // YearMonth.toString gives the yyyy-MM key under which the card caches a month's marks.
        String before = java.time.YearMonth.now().minusMonths(1).toString();
        com.belvirex.qiaoanzhilian.ui.activity.jartc.LivePlayerJobsTest.waitFor(() -> card.cacheMarkerList.containsKey(before));
        System.out.println("  month before: " + AppStartRun.visibleTexts(calendar));
        // One '0' per day of that month, for example 30 zeros for a 30-day month, means no day has
        // a recording.
        assertEquals("0".repeat(java.time.YearMonth.now().minusMonths(1).lengthOfMonth()), card.cacheMarkerList.get(before));
    }
}
