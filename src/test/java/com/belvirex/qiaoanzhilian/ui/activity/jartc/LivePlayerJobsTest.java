package com.belvirex.qiaoanzhilian.ui.activity.jartc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.device.StandInDevice;
import standin.server.StandInServer;

/**
 * From the start command: a camera recorded and bound at the stand-in server, its home card tapped,
 * goes through the Router to its player (panorama or the live player), which plays the stand-in camera's stream, saves
 * snapshots and records the frames the camera sends; the live player's card-playback button opens the day's card
 * recordings.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LivePlayerJobsTest {
    static final String UID = "JAP2P000000000003501";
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
        // the phone: storage mounted, on Wi-Fi
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        if (device != null) {
            device.stop();
        }
    }

    /** The device as the home list holds it (a Belvirex-platform camera with its P2P password); for tests of other screens. */
    public static NewDeviceInfo listed(String uid, String... features) {
        DeviceInfo info = new DeviceInfo();
        com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo b = new com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo();
        b.setDevice_model("JA-B15");
        b.setNick_name("hall");
        info.setBelvirex_info(b);
        java.util.Map<String, String> map = new java.util.HashMap<>();
        for (String f : features) map.put(f, "Y");
        if (features.length > 0) info.setDeviceFeatures(map);
        info.setUId(uid);
        info.setSolution(NewDeviceInfo.SOLUTION_BELVIREX);
        info.setDevicePwd("pw123456");
        NewDeviceInfo d = new NewDeviceInfo(info);
        MainPageHelper.getDeviceListData().add(d);
        // as the device list does for each camera it lists
        com.belvirex.androidmysdk.live.help.P2pCameraManager.INSTANCE.addCameraMap(
                com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(d));
        return d;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** A user's camera, made and joined (model, lenses, password), switched on; then signed in with it bound: home. */
    private Activity home(String phone, String uid, int lenses, String name, String... features) throws Exception {
        StandInServer.Recorded r = AppStartRun.server().recordDevice(uid, "JA-B15", "V2.1.0", lenses).password("pw123456");
        for (String f : features) {
            r.feature(f, "Y");
        }
        device = new StandInDevice(uid, "JA-B15").startP2p("pw123456");
        return AppStartRun.home(phone, uid, name);
    }

    /** Taps the camera's card (a second after the list showed it: no double tap) and follows to the screen it opened. */
    static Activity tap(Activity home, String name) throws Exception {
        return AppStartRun.follow(tapped(home, name), 1).get(0);
    }

    /** Taps the camera's card (a second after the list showed it: no double tap): the screen it starts. */
    static Intent tapped(Activity home, String name) throws Exception {
        Thread.sleep(1100);
        AppStartRun.card(home, name).findViewById(R.id.fl_device_list_cover).performClick();
        return AppStartRun.nextScreen(home);
    }

    /** The user leaves the screen: back, then Android pauses, stops and destroys it. */
    public static void leave(ActivityController<? extends Activity> screen) {
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
    }

    /** The live player the card opened, once it plays. */
    static CameraLivePlayerActivity playing(Activity screen) throws InterruptedException {
        CameraLivePlayerActivity a = (CameraLivePlayerActivity) screen;
        waitFor(() -> a.binding.getLiveEnable());
        assertTrue(a.binding.getLiveEnable());
        return a;
    }

    /** Two panorama cameras; Dome plays, Roof (the mistake: its password was changed on the camera) shows offline. */
    @Test
    public void aPanoramaCameraOpensThePanoramaPlayerWhichPlaysIt() throws Exception {
        AppStartRun.server().recordDevice("JAP2P000000000003507", "JA-B15", "V2.1.0", 0).password("pw123456").feature("degree360_panoramic", "Y");
        StandInDevice roof = new StandInDevice("JAP2P000000000003507", "JA-B15").startP2p("changed1");
        try {
            AppStartRun.server().recordDevice("JAP2P000000000003504", "JA-B15", "V2.1.0", 0).password("pw123456").feature("degree360_panoramic", "Y");
            device = new StandInDevice("JAP2P000000000003504", "JA-B15").startP2p("pw123456");
            Activity home = AppStartRun.home("13800003504", "JAP2P000000000003504", "Dome", "JAP2P000000000003507", "Roof");
            for (String name : new String[]{"Roof", "Dome"}) {
                Activity a = tap(home, name);
                assertEquals(com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity.class, a.getClass());
                android.view.View cover = ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
                android.view.View loading = ((android.view.ViewGroup) cover).getChildAt(1);
                waitFor(() -> name.equals("Dome") ? loading.getVisibility() == android.view.View.GONE
                        : AppStartRun.visibleTexts(loading).contains(a.getString(R.string.player_connect_offline)));
                System.out.println("  " + name + ": " + AppStartRun.visibleTexts(cover));
                assertEquals(name.equals("Dome"), loading.getVisibility() == android.view.View.GONE);
                a.finish();
            }
        } finally {
            roof.stop();
        }
    }

    /** Snapshot, then a recording stopped too soon (refused, it goes on) and stopped after the minimum: its files hold the camera's frames. */
    private static void snapshotAndRecord(CameraLivePlayerActivity a, int lenses) throws Exception {
        java.io.File shots = new java.io.File(com.belvirex.common.config.PathConfig.CAPTURE);
        Thread.sleep(1100);   // the panel takes no second tap within a second (CommonUiHelper.interruptOverClick)
        a.binding.controlPanel.findViewById(R.id.iv_capture).performClick();
        waitFor(() -> shots.list() != null && shots.list().length > 0);
        assertTrue(shots.list().length > 0);
        java.io.File records = new java.io.File(com.belvirex.common.config.PathConfig.PATH_RECORD);
        records.mkdirs();   // the phone has 1 GB free where recordings go
        org.robolectric.shadows.ShadowStatFs.registerStats(records, 262144, 262144, 262144);
        java.util.Set<String> before = new java.util.HashSet<>(Arrays.asList(records.list() == null ? new String[0] : records.list()));
        android.view.View record = a.binding.controlPanel.findViewById(R.id.iv_record);
        Thread.sleep(1100);
        record.performClick();
        waitFor(() -> a.binding.controlPanel.getRecording());
        Thread.sleep(1100);
        AppStartRun.settle(5);
        record.performClick();   // the mistake: stopped after half a second
        java.util.List<String> told = AppStartRun.visibleTexts(ShadowToast.getLatestToast().getView());
        assertTrue("toast " + told, told.contains(a.getString(R.string.recording_time_is_too_short)));
        assertTrue(a.binding.controlPanel.getRecording());
        AppStartRun.settle(20);
        Thread.sleep(1100);
        record.performClick();
        waitFor(() -> !a.binding.controlPanel.getRecording());
        java.util.List<java.io.File> made = new java.util.ArrayList<>();
        for (java.io.File f : records.listFiles()) {
            if (!before.contains(f.getName())) made.add(f);
        }
        assertEquals(lenses, made.size());
        for (java.io.File f : made) {
            String written = new String(java.nio.file.Files.readAllBytes(f.toPath()), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(f + " holds the camera's frames: " + written.length(), written.startsWith("frame "));
        }
    }

    @Test
    public void aCameraTappedOnHomePlaysItsSnapshotIsSavedAndItsRecordingHoldsTheFramesSent() throws Exception {
        ActivityController<CameraLivePlayerActivity> player = Robolectric.buildActivity(CameraLivePlayerActivity.class,
                tapped(home("13800003501", UID, 0, "Hall"), "Hall")).setup();
        snapshotAndRecord(playing(player.get()), 1);
        leave(player);
    }

    @Test
    public void aTwoLensCameraRecordsEachLensFrames() throws Exception {
        ActivityController<CameraLivePlayerActivity> player = Robolectric.buildActivity(CameraLivePlayerActivity.class,
                tapped(home("13800003502", "JAP2P000000000003502", 5, "Garage", "binocular_lens_type"), "Garage")).setup();
        snapshotAndRecord(playing(player.get()), 2);
        leave(player);
    }

    /**
     * The player's snapshots go to the phone's album (its media store); the "saved to album" note opens the
     * phone's gallery, which lists both pictures (a double tap took one) and shows the one tapped. Its recording is
     * listed in Mine, local files, plays from there and is shared through the app's FileProvider.
     */
    @Test
    public void snapshotsGoToThePhonesAlbumAndRecordingsToMinesLocalFiles() throws Exception {
        Activity home = home("13800004001", "JAP2P000000000004001", 0, "Hall");
        CameraLivePlayerActivity a = playing(tap(home, "Hall"));
        android.view.View capture = a.binding.controlPanel.findViewById(R.id.iv_capture);
        java.io.File shots = new java.io.File(com.belvirex.common.config.PathConfig.CAPTURE);
        for (int taken = 1; taken <= 2; taken++) {
            Thread.sleep(1100);
            capture.performClick();
            if (taken == 1) capture.performClick();   // the mistake: a double tap, which takes one picture
            int n = taken;
            waitFor(() -> shots.list() != null && shots.list().length == n);
        }
        waitFor(() -> {   // both pictures' album copies in the media store before the gallery opens
            try (android.database.Cursor c = a.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
                return c != null && c.getCount() == 2;
            }
        });
        waitFor(() -> shadowOf(a.getApplication()).getLatestPopupWindow() != null
                && shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_click_view) != null);
        android.widget.PopupWindow note = shadowOf(a.getApplication()).getLatestPopupWindow();
        System.out.println("  note: " + AppStartRun.visibleTexts(note.getContentView()));
        note.getContentView().findViewById(R.id.tv_click_view).performClick();
        Intent view = shadowOf(a.getApplication()).getNextStartedActivity();
        android.content.pm.ResolveInfo app = a.getPackageManager().resolveActivity(view, 0);   // the phone's gallery takes it
        Activity gallery = AppStartRun.follow(new Intent(view).setClassName(app.activityInfo.packageName, app.activityInfo.name), 1).get(0);
        java.util.List<String> listed = AppStartRun.visibleTexts(gallery.getWindow().getDecorView());
        assertEquals(Arrays.asList(shots.list()).stream().sorted(java.util.Comparator.reverseOrder()).collect(java.util.stream.Collectors.toList()), listed);
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(0).performClick();
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("  opened: " + AppStartRun.visibleTexts(page));
        assertEquals(listed.get(0), ((android.widget.TextView) page.getChildAt(0)).getText().toString());
        assertTrue(((android.widget.ImageView) page.getChildAt(1)).getDrawable() != null);

        java.io.File records = new java.io.File(com.belvirex.common.config.PathConfig.PATH_RECORD);
        records.mkdirs();   // the phone has 1 GB free where recordings go
        org.robolectric.shadows.ShadowStatFs.registerStats(records, 262144, 262144, 262144);
        android.view.View record = a.binding.controlPanel.findViewById(R.id.iv_record);
        Thread.sleep(1100);
        record.performClick();
        waitFor(() -> a.binding.controlPanel.getRecording());
        AppStartRun.settle(30);
        Thread.sleep(1100);
        record.performClick();
        waitFor(() -> !a.binding.controlPanel.getRecording());
        String recorded = records.list()[0];
        a.finish();   // back home: Mine, local files
        home.findViewById(R.id.tab_mine).performClick();
        AppStartRun.settle(5);
        home.findViewById(R.id.rl_local_document).performClick();
        Activity album = AppStartRun.follow(AppStartRun.nextScreen(home), 1).get(0);
        waitFor(() -> AppStartRun.visibleTexts(album.getWindow().getDecorView()).contains(recorded));
        System.out.println("  local files: " + AppStartRun.visibleTexts(album.getWindow().getDecorView()));
        assertTrue(AppStartRun.visibleTexts(album.getWindow().getDecorView()).contains(recorded));
        album.findViewById(R.id.all_video_item_rl).performClick();
        Intent play = shadowOf(album).getNextStartedActivity();
        assertEquals(new java.io.File(records, recorded).getPath(), play.getStringExtra("videoPath"));
        Activity player = AppStartRun.follow(play, 1).get(0);   // it plays; its share goes through the app's FileProvider
        android.content.ComponentName taker = new android.content.ComponentName("com.other.app", "Taker");   // an app that takes videos
        shadowOf(player.getPackageManager()).addActivityIfNotPresent(taker);
        android.content.IntentFilter send = new android.content.IntentFilter(Intent.ACTION_SEND, "video/*");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(player.getPackageManager()).addIntentFilterForActivity(taker, send);
        player.findViewById(R.id.iv_share).performClick();
        android.net.Uri shared = shadowOf(player).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.belvirex.qiaoanzhilian.fileprovider", shared.getAuthority());
        assertEquals(recorded, shared.getLastPathSegment());
    }

    /** A camera whose privacy cover is closed shows the privacy view, not its stream; its owner opens the cover from the panel and it plays. */
    @Test
    public void aCameraWithItsCoverClosedShowsThePrivacyViewUntilItsOwnerOpensIt() throws Exception {
        Activity home = home("13800003506", "JAP2P000000000003506", 0, "Den", "physical_privacy_cover");
        device.startMqtt("ssl://" + AppStartRun.broker().host() + ":" + AppStartRun.broker().sslPort(),
                AppStartRun.broker().clientSocketFactory(), com.belvirex.common.AccountManager.getUserId());
        device.coverClosed();
        ActivityController<CameraLivePlayerActivity> player = Robolectric.buildActivity(CameraLivePlayerActivity.class, tapped(home, "Den")).setup();
        CameraLivePlayerActivity a = player.get();
        waitFor(() -> a.binding.statusView.isPrivacyHide());
        System.out.println("  covered: " + AppStartRun.visibleTexts(a.binding.statusView));
        assertTrue(a.binding.statusView.isPrivacyHide());
        assertFalse(a.binding.getLiveEnable());
        Thread.sleep(1100);
        a.binding.solidControlPanel.findViewById(R.id.view_privacy).performClick();
        playing(a);
        assertFalse(a.binding.statusView.isPrivacyHide());
        leave(player);
    }

    /** A camera that lists only double speed is offered double speed on card playback, not 16X and 4X. */
    @Test
    public void theCardPlaybackOffersTheSpeedsTheCameraLists() {
        NewDeviceInfo d = listed("JAP2P000000000004101", "playback_fast_forward");
        d.getDeviceFeature().put("playback_fast_forward", "2X");
        assertEquals(Arrays.asList("2X", "1X"), com.belvirex.biz_dm.config.DeviceConfig.getSupportFastPlaybackMultipleList(d));
    }

    @Test
    public void theCardPlaybackButtonPlaysTheDaysRecordingFromTheCard() throws Exception {
        String today = com.belvirex.utils.date.DateUtil.getDateStr(java.util.Calendar.getInstance(), "-", "-", "");
        long zero = com.belvirex.androidmysdk.live.help.PlayBackHelp.INSTANCE.getZeroTimestamp(today);
        Activity home = home("13800003503", "JAP2P000000000003503", 0, "Porch");
        device.sdCard(32768, 16384).recording(zero + 3600, zero + 4200);
        CameraLivePlayerActivity a = playing(tap(home, "Porch"));
        a.binding.viewBottom.findViewById(R.id.tv_card_playback).performClick();
        CameraSdCardPlaybackActivity sd = (CameraSdCardPlaybackActivity) AppStartRun.follow(AppStartRun.nextScreen(a), 1).get(0);
        android.view.View ruler = sd.findViewById(R.id.timeRuleViewPort);
        waitFor(() -> ((com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) ruler).getCurrentTime() == 4200);
        for (int[] touch : new int[][]{{0, 500}, {2, 550}, {1, 550}}) {   // drag the day's axis 50 px back, into the recording
            ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, touch[0], touch[1], 10, 0));
        }
        waitFor(() -> sd.getMPlaybackState() == 1);
        com.belvirex.androidmysdk.live.bean.PlaybackBean rec = sd.binding.rlTimeAxis.getPlaybackBeanList().get(0);
        assertEquals(Arrays.asList(3600L, 4200L), Arrays.asList(rec.getStartTime(), rec.getEndTime()));
        assertEquals(1, sd.getMPlaybackState());
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus.VideoType.PLAYBACK, sd.getMVideoType());
    }

    /** After a pinch on the card playback's day axis, the finger left on it moves the time by its own few pixels. */
    @Test
    public void theFingerLeftAfterAPinchMovesTheDayAxisByItsOwnMove() throws Exception {
        String today = com.belvirex.utils.date.DateUtil.getDateStr(java.util.Calendar.getInstance(), "-", "-", "");
        long zero = com.belvirex.androidmysdk.live.help.PlayBackHelp.INSTANCE.getZeroTimestamp(today);
        Activity home = home("13800004105", "JAP2P000000000004105", 0, "Porch");
        device.sdCard(32768, 16384).recording(zero + 3600, zero + 4200);
        CameraLivePlayerActivity a = playing(tap(home, "Porch"));
        a.binding.viewBottom.findViewById(R.id.tv_card_playback).performClick();
        CameraSdCardPlaybackActivity sd = (CameraSdCardPlaybackActivity) AppStartRun.follow(AppStartRun.nextScreen(a), 1).get(0);
        com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView ruler = sd.findViewById(R.id.timeRuleViewPort);
        waitFor(() -> ruler.getCurrentTime() == 4200);
        android.view.MotionEvent.PointerProperties[] ids = new android.view.MotionEvent.PointerProperties[2];
        android.view.MotionEvent.PointerCoords[] at = new android.view.MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new android.view.MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new android.view.MotionEvent.PointerCoords();
            at[i].x = 500 + 200 * i;
            at[i].y = 10;
        }
        ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 500, 10, 0));
        ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_POINTER_UP, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));   // the first finger lifts
        ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 705, 10, 0));   // the other moves 5 px
        System.out.println("  time after a 5 px move: " + ruler.getCurrentTime());
        assertTrue(String.valueOf(ruler.getCurrentTime()), ruler.getCurrentTime() < 4200 && ruler.getCurrentTime() > 4100);
    }

    /** The card playback's full-screen button turns it to landscape full screen. */
    @Test
    public void theCardPlaybackGoesFullScreenOnItsButton() throws Exception {
        Activity home = home("13800003508", "JAP2P000000000003508", 0, "Shed");
        device.sdCard(32768, 16384);
        CameraLivePlayerActivity a = playing(tap(home, "Shed"));
        a.binding.viewBottom.findViewById(R.id.tv_card_playback).performClick();
        CameraSdCardPlaybackActivity sd = (CameraSdCardPlaybackActivity) AppStartRun.follow(AppStartRun.nextScreen(a), 1).get(0);
        Thread.sleep(1100);   // the panel takes no second tap within a second (CommonUiHelper.interruptOverClick)
        sd.binding.solidControlPanel.findViewById(R.id.view_fullscreen).performClick();
        assertTrue(sd.binding.getFullScreen());
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, sd.getRequestedOrientation());
    }

    /** An AOV camera's card playback is open when the camera tells the cloud it went offline: the playback shows it offline. */
    @Test
    public void theCardPlaybackOfAnAovCameraShowsItOfflineWhenItSaysSo() throws Exception {
        Activity home = home("13800003509", "JAP2P000000000003509", 18, "Gate");
        device.sdCard(32768, 16384);
        CameraLivePlayerActivity a = playing(tap(home, "Gate"));
        a.binding.viewBottom.findViewById(R.id.tv_card_playback).performClick();
        CameraSdCardPlaybackActivity sd = (CameraSdCardPlaybackActivity) AppStartRun.follow(AppStartRun.nextScreen(a), 1).get(0);
        AppStartRun.settle(2);
        org.eclipse.paho.client.mqttv3.MqttClient camera = new org.eclipse.paho.client.mqttv3.MqttClient("ssl://" + AppStartRun.broker().host() + ":"
                + AppStartRun.broker().sslPort(), "cam3509", new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
        org.eclipse.paho.client.mqttv3.MqttConnectOptions options = new org.eclipse.paho.client.mqttv3.MqttConnectOptions();
        options.setSocketFactory(AppStartRun.broker().clientSocketFactory());
        camera.connect(options);
        camera.publish("qaiot/mqtt/user/" + com.belvirex.common.AccountManager.getUserId(), ("{\"cmd\":66525,\"cmd_type\":1,\"status\":0,"
                + "\"from_id\":\"JAP2P000000000003509\",\"device_status\":2}").getBytes(java.nio.charset.StandardCharsets.UTF_8), 1, false);
        camera.disconnect();
        waitFor(() -> sd.binding.statusView.isOffLine());
        assertTrue(sd.binding.statusView.isOffLine());
    }

    /** The preset panel of the playing camera (bottom bar's preset button): its list's cells, laid out. */
    private static androidx.recyclerview.widget.RecyclerView presets(CameraLivePlayerActivity a) throws Exception {
        Thread.sleep(1100);
        a.binding.viewBottom.findViewById(R.id.tv_preset).performClick();
        AppStartRun.settle(10);
        android.widget.PopupWindow panel = shadowOf(a.getApplication()).getLatestPopupWindow();
        androidx.recyclerview.widget.RecyclerView list = panel.getContentView().findViewById(R.id.recycleview);
        com.belvirex.qiaoanzhilian.ui.activity.lock.LockScreenJobsTest.firstRow(list);
        return list;
    }

    /** A preset added on the player (named on the second try) is kept by the camera, which gives it its id in the panel's list; cruise switched on and saved from the player reaches the camera. */
    @Test
    public void aPresetAddedOnThePlayerAndCruiseSavedReachTheCamera() throws Exception {
        Activity home = home("13800003805", "JAP2P000000000003805", 0, "Yard", "preset_positions", "support_wheel_control_ptz");
        device.startMqtt("ssl://" + AppStartRun.broker().host() + ":" + AppStartRun.broker().sslPort(),
                AppStartRun.broker().clientSocketFactory(), com.belvirex.common.AccountManager.getUserId());
        CameraLivePlayerActivity a = playing(tap(home, "Yard"));
        androidx.recyclerview.widget.RecyclerView list = presets(a);
        Thread.sleep(1100);
        list.getChildAt(0).performClick();   // the add cell: the camera's picture is taken, then its name asked
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.belvirex.lib_common_ui.dialog.PresetDialog);
        android.app.Dialog name = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        name.findViewById(R.id.btn_comfirm).performClick();   // the mistake: no name
        assertTrue(AppStartRun.visibleTexts(ShadowToast.getLatestToast().getView()).contains(a.getString(R.string.please_enter_preset_name)));
        ((android.widget.EditText) name.findViewById(R.id.et_input)).setText("Gate");
        name.findViewById(R.id.btn_comfirm).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        com.belvirex.qiaoanzhilian.ui.activity.lock.LockScreenJobsTest.firstRow(list);
        assertEquals("Gate", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tx_name)).getText().toString());
        Thread.sleep(1100);
        list.getChildAt(1).performClick();   // a second one
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.belvirex.lib_common_ui.dialog.PresetDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() != name);
        android.app.Dialog second = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) second.findViewById(R.id.et_input)).setText("Porch");
        second.findViewById(R.id.btn_comfirm).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(java.util.List.of("Gate", "Porch"), device.presets(0));

        Thread.sleep(1100);
        a.binding.viewBottom.findViewById(R.id.tv_cruise_set).performClick();
        Activity cruise = AppStartRun.follow(AppStartRun.nextScreen(a), 1).get(0);
        cruise.findViewById(R.id.cruise_switch).performClick();
        cruise.findViewById(R.id.tx_confirm).performClick();
        waitFor(() -> device.cruise(0) != null && cruise.isFinishing());
        System.out.println("  camera keeps cruise " + device.cruise(0));
        assertEquals(1, device.cruise(0).get("cruise_switch").getAsInt());

        // the bottom bar's PTZ button shows the wheel: held on its left, the camera turns left until it is let go
        Thread.sleep(1100);
        a.binding.viewBottom.findViewById(R.id.view_ptz).performClick();
        AppStartRun.settle(2);
        android.view.View wheel = a.binding.steeringWheelView2;
        assertEquals(android.view.View.VISIBLE, wheel.getVisibility());
        wheel.layout(0, 0, 300, 300);   // laid out as on the phone's screen
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 30, 150, 0));
        waitFor(() -> device.ptzMoves().contains("left"));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 30, 150, 0));
        waitFor(() -> device.ptzMoves().contains("stop"));
        System.out.println("  camera turned " + device.ptzMoves());
        assertEquals("stop", device.ptzMoves().get(device.ptzMoves().size() - 1));
        assertEquals(java.util.Set.of("left", "stop"), new java.util.HashSet<>(device.ptzMoves()));
    }
}
