/*
 * Runs cloud-recording jobs end to end under Robolectric. Each test starts from a fresh install
 * with one JA-B15 camera running P2P, bound through a direct session and given an open 30-day
 * package on the test server. Recordings are MPEG-TS made once by ffmpeg, with the first half
 * AES-CTR encrypted by encrypted(), and the tests reach them through the app's screens: home card,
 * live player, cloud list, player. The shared waitFor and nextStarted poll the main looper because
 * the app answers asynchronously. Two tests call the Flutter channel directly with invokeFromDart
 * and read the events native code sends back to Flutter.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.calendar.datepicker.view.DatePickerView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.encrypt.help.DecryptHelp;
import com.belvirex.encrypt.utils.DecryptUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;
import com.google.gson.Gson;
import com.raldatro.lib_video.ijk.IjkVideoView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Cloud playback, collect and download: from the cloud button's route to the list, whose date picker marks the days with recordings and whose banner tells a package's end, and to the player, which decrypts the encrypted M3U8 segments, collects the recording and queues its download. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CloudPlaybackJobsTest {
    /**
     * Bound in setUp for every test; the other cameras, CAMERA-PB02 and CAMERA-PB03, reuse
     * PASSWORD.
     */
    private static final String DEVICE = "CAMERA-PB01";
    /**
     * Given to the server record, to startP2p and to the key derivation in encrypted(), so that
     * segments made here are encrypted under this device's password.
     */
    private static final String PASSWORD = "dev-pw-42";
    /**
     * The account that both the direct session and the app sign in with; the token test logs in
     * with it again as another client.
     */
    private static final String PHONE = "13800000420";
    /**
     * A direct API client on the test server, used to bind, open packages and list backups without
     * going through the app's screens.
     */
    private StandInSession session;
    private String userId;
    private standin.device.StandInDevice camera;
    /**
     * Started only by the collect test, hence the null check in tearDown.
     */
    private standin.device.StandInDevice garden;
    /**
     * Null until a test or openList signs the app in; openList reuses it, so a home already
     * showing several cameras is kept.
     */
    private Activity home;

    @BeforeClass
    public static void startServers() throws Exception {
        // Servers start once and are shared by all tests in the class; per-test state is reset by
        // the fresh install in setUp.
        AppStartRun.startServers();
    }

    @AfterClass
    public static void stopServers() {
        AppStartRun.stopServers();
    }

    /** The user's camera (made and joined, switched on), bound to the account, with a cloud package bought. */
    @Before
    public void setUp() throws Exception {
        new AppStartRun().freshInstall();
        // The device is recorded with its password before the camera starts P2P with that same
        // password.
        AppStartRun.server().recordDevice(DEVICE, "JA-B15", "V2.1.0", 0).password(PASSWORD);
        camera = new standin.device.StandInDevice(DEVICE, "JA-B15").startP2p(PASSWORD);
        session = new StandInSession(AppStartRun.server());
        // The returned user id is needed below to record the paid package for this account.
        userId = session.signIn(PHONE);
        Map<String, Object> m = new HashMap<>();
        // The map is reused, so the vas_open request further down also carries device_id and
        // operation next to subscribe_id.
        m.put("header", HeaderHelper.getV2Header(DEVICE));
        m.put("device_id", DEVICE);
        m.put("operation", "0");
        session.post("v3/am/device_bind_unbind", new Gson().toJson(m));
        // 30 × 86,400,000 ms is 30 days. The package is recorded for the user as SUB-42, then
        // opened for the device by vas_open under the same id.
        session.server.recordPaidPackage(userId, "SUB-42", 30 * 86_400_000L);
        m.put("subscribe_id", "SUB-42");
        session.post("v2/pay/vas_open", new Gson().toJson(m));
    }

    @After
    public void tearDown() {
        // The camera is stopped after every test, even a failed one, so the next setUp can start a
        // camera with the same id.
        camera.stop();
        if (garden != null) garden.stop();
    }

    /** The device's backed-up recordings, as the server lists them. */
    private String backups(String device) {
        Map<String, Object> m = new HashMap<>();
        m.put("header", HeaderHelper.getV2Header(device));
        try {
            // post throws checked exceptions; wrapping them lets backups be called inside the
            // BooleanSupplier lambdas given to waitFor.
            return session.post("v3/cs/backup_cs_video_list", new Gson().toJson(m)).toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean done_ = false;
        // Makes at most 500 checks, and each failed check is followed by a 10 ms sleep and a
        // main-looper idle, so callbacks posted by background work get to run. That is about five
        // seconds of sleep in all.
        for (int i = 0; i < 500 && !(done_ = done.getAsBoolean()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asserts on the last result checked rather than asking the condition once more.
        assertTrue("timed out", done_);
    }

    private static Intent nextStarted(Activity a) throws InterruptedException {
        // A one-element array lets the lambda hand the intent it found back out.
        Intent[] next = new Intent[1];
        // The activity's own queue is read first; because of the short circuit, the application's
        // queue is only read when the activity has none. getNextStartedActivity removes what it
        // returns, so each intent is handed out once.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A one-second MPEG-TS segment as a camera records it, made by the host's ffmpeg. */
    public static byte[] tsSegment() throws Exception {
        java.io.File ts = java.io.File.createTempFile("segment", ".ts");
        // -y lets ffmpeg overwrite the empty file createTempFile already made. The lavfi testsrc
        // input gives one second of 32x32 video at 5 fps, encoded as mpeg4 in an MPEG-TS
        // container.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=1:size=32x32:rate=5",
                "-c:v", "mpeg4", "-f", "mpegts", ts.getPath()).redirectErrorStream(true).start();
        // A non-zero exit fails here; redirectErrorStream merges ffmpeg's error output into its
        // standard output.
        assertEquals(0, p.waitFor());
        return java.nio.file.Files.readAllBytes(ts.toPath());
    }

    private static final byte[] PLAIN;
    static {
        try {
            // Made once, when the class loads. A failure becomes ExceptionInInitializerError, so
            // no test of this class runs on a host without a working ffmpeg.
            PLAIN = tsSegment();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Today's recording of the camera: one segment, its first half AES-CTR encrypted under the key of the device, its id and the IV in its name. */
    public static void recordEncrypted(StandInSession session, String device, String password, String eventId) throws Exception {
        // The date is formatted as today in the JVM's default time zone, and 10:15:00 places it
        // earlier than EV-44's 11:15:00 on the same day.
        session.server.recordCloudVideo(device, eventId, new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "10:15:00", encrypted(device, password, PLAIN));
    }

    /** The segment as the device uploads it: its first half AES-CTR encrypted under the device's key, the IV in its name. */
    public static LinkedHashMap<String, byte[]> encrypted(String device, String password, byte[] plain) throws Exception {
        // The third argument is the same digit string that the segment name carries.
        String key = DecryptHelp.getDecryptedKey(device, password, "1234567890");
        byte[] sent = plain.clone();
        // CTR mode XORs the data with a keystream, so running the decrypt routine over plaintext
        // encrypts it. The IV is the key's first 16 characters. Only plain.length / 2 bytes are
        // processed, rounded down: a 1003-byte segment has its first 501 bytes encrypted.
        byte[] head = DecryptUtil.decryptAesCtrNoPadding(java.util.Arrays.copyOf(plain, plain.length / 2), key, key.substring(0, 16));
        // The head is written over the clone, so the second half stays plain and PLAIN itself is
        // left unchanged for later comparisons.
        System.arraycopy(head, 0, sent, 0, head.length);
        // LinkedHashMap keeps segment order; here it holds just the one segment.
        LinkedHashMap<String, byte[]> segments = new LinkedHashMap<>();
        segments.put("seg-1234567890_enc.ts", sent);
        return segments;
    }

    /** The camera's cloud list, and a tap on the camera's recording: the player's intent. */
    private Intent openRecording(String device, String name, String event) throws Exception {
        recordEncrypted(session, device, PASSWORD, event);
        CloudVideoListActivity list = openList(name);
        RecyclerView grid = list.findViewById(R.id.rv_cloud_video_list);
        // At least two items: the day's title row and the recording.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);   // the day's title, the recording
        // Measuring and laying out at an exact 1080x1920 makes the RecyclerView create its row
        // views now, so child 1 is the first recording under the title.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(1).performClick();
        // The player intent is only recorded; each caller builds SimpleCloudPlayerActivity from it
        // itself.
        Intent play = nextStarted(list);
        assertEquals(SimpleCloudPlayerActivity.class.getName(), play.getComponent().getClassName());

        // The player must be given the event's playlist path on the test server.
        assertEquals(session.server.baseUrl() + "cs/" + event + "/recording-index.m3u8", play.getStringExtra("url"));
        // on Wi-Fi (on mobile data the player asks first)
        shadowOf((android.net.ConnectivityManager) list.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(null, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        return play;
    }

    /** The camera's home card tapped: its live player. */
    private Activity player(String name) throws Exception {
        // The pause keeps the card tap at a user's pace, the same one-second margin
        // TweCallJobsTest gives the app's tap guard.
        Thread.sleep(1100);
        AppStartRun.card(home, name).findViewById(R.id.fl_device_list_cover).performClick();
        // follow(..., 1) gives the first screen the card tap opens: the live player.
        return AppStartRun.follow(AppStartRun.nextScreen(home), 1).get(0);
    }

    /** From the start: the camera's home card, its live player's cloud button, the camera's cloud list. */
    private CloudVideoListActivity openList(String name) throws Exception {
        // Signs in with only the Lobby camera, and only if no earlier step already did.
        if (home == null) home = AppStartRun.home(PHONE, DEVICE, "Lobby");
        Activity player = player(name);
        player.findViewById(R.id.lin_cloud_playback).performClick();
        Intent listIntent = nextStarted(player);
        assertEquals(CloudVideoListActivity.class.getName(), listIntent.getComponent().getClassName());
        // The route intent is only recorded, so the list is built from it directly; setup() runs
        // it from create to resume.
        return Robolectric.buildActivity(CloudVideoListActivity.class, listIntent).setup().get();
    }

    @Test
    public void anEventRecordingPlaysDecryptedFromTheCloudList() throws Exception {
        AppStartRun.server().recordDevice("CAMERA-PB02", "JA-B15", "V2.1.0", 0).password(PASSWORD);
        standin.device.StandInDevice stairs = new standin.device.StandInDevice("CAMERA-PB02", "JA-B15").startP2p(PASSWORD);
        home = AppStartRun.home(PHONE, DEVICE, "Lobby", "CAMERA-PB02", "Stairs");
        try {   // the mistake: the cloud button of Stairs, which has no cloud package, opens the package store
            // Stairs has no package, because only DEVICE got one opened in setUp.
            Activity unpaid = player("Stairs");
            unpaid.findViewById(R.id.lin_cloud_playback).performClick();
            // Following two screens gives the package store activity and the device store page it
            // opens.
            java.util.List<Activity> store = AppStartRun.follow(nextStarted(unpaid), 2);
            assertEquals(com.belvirex.qiaoanzhilian.ali.view.cloud.buy.NewBuyCloud_l2Activity.class, store.get(0).getClass());
            assertEquals(2, store.size());   // the device's store page, from the server
            // Both screens are closed before the test moves on to Lobby's recording.
            store.get(1).finish();
            unpaid.finish();
        } finally {
            // Stopped in finally so the second camera is shut down even if an assertion above
            // fails.
            stairs.stop();
        }
        Intent play = openRecording(DEVICE, "Lobby", "EV-42");
        // the player fetches the playlist, decrypts the segment into one TS and has ffmpeg remux it into the MP4 it plays
        String mp4 = new java.io.File(M3U8Utils.getInstance().tempDir, "temp0.mp4").getPath();
        // ShadowMediaPlayer only prepares data sources it has media info for, so the MP4 path is
        // registered with a 1000 ms duration before the player opens it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp4), new ShadowMediaPlayer.MediaInfo(1000, 0));
        SimpleCloudPlayerActivity player = Robolectric.buildActivity(SimpleCloudPlayerActivity.class, play).setup().get();
        java.io.File merged = new java.io.File(M3U8Utils.getInstance().tempDir, "temp0.ts");
        IjkVideoView view = player.findViewById(R.id.cloud_ijkVideoView);
        // The two files are read only after playback has started.
        waitFor(view::isPlaying);
        // Byte equality with PLAIN shows the encrypted first half was restored exactly.
        assertArrayEquals(PLAIN, java.nio.file.Files.readAllBytes(merged.toPath()));
        // Bytes 4 to 7 of an MP4 file are its first box type, ftyp, so this checks that the played
        // file is an MP4.
        assertEquals("ftyp", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(mp4)), 4, 4, StandardCharsets.US_ASCII));
    }

    @Test
    public void theFlutterPlayerOfABallAndItsSecondGunGetsTheGunsOwnDecryptedVideo() throws Exception {
        LinkedHashMap<String, byte[]> segments = encrypted(DEVICE, PASSWORD, PLAIN);
        // Two days back, so this event does not collide with today's recordings in the other
        // tests.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 2 * 86_400_000L));   // not today: the other tests open today's one-lens recording
        // The same encrypted segment map is passed three times for this event.
        session.server.recordCloudVideo(DEVICE, "EV-46", day, "10:15:00", segments, segments, segments);
        home = AppStartRun.home(PHONE, DEVICE, "Lobby");
        String ball = session.server.baseUrl() + "cs/EV-46/recording-index.m3u8";
        String gun2 = session.server.baseUrl() + "cs/EV-46/lens2/recording-index2.m3u8";
        // The Map.of entries are copied into a HashMap so the channel gets a mutable map.
        Map<String, Object> args = new HashMap<>(Map.of("deviceId", DEVICE, "eventId", "EV-46", "cloudPlayUrl", ball, "gun2CloudPlayUrl", gun2));
        com.belvirex.qiaoanzhilian.ali.router.MixStacksManager.INSTANCE.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .invokeFromDart("com.belvirex.belvirex_flutter/native", "play_enc_cloud", args, new io.flutter.plugin.common.MethodChannel.Result() {   // the Flutter player of the event (gun 1 recorded nothing)
                    @Override public void success(Object result) { }
                    @Override public void error(String code, String message, Object details) { }
                    @Override public void notImplemented() { }
                });
        // A one-element array lets the stream hand the matching event out.
        Map<?, ?>[] event = new Map<?, ?>[1];
        // Each sent event's second element is its payload map. The assignment inside anyMatch is
        // always non-null, so it only captures the first play_enc_cloud event, and that capture
        // ends the stream.
        waitFor(() -> com.idlefish.flutterboost.FlutterBoost.instance().getEventsSentToFlutter().stream().map(e -> (Map<?, ?>) e[1])
                .anyMatch(m -> "play_enc_cloud".equals(m.get("type")) && (event[0] = m) != null));
        // Index 1 of the videos list must be the second gun's entry.
        Map<?, ?> gunVideo = ((java.util.List<Map<?, ?>>) event[0].get("videos")).get(1);
        assertEquals(gun2, gunVideo.get("url"));
        assertTrue(gunVideo.toString(), String.valueOf(gunVideo.get("savePath")).endsWith("gun2_video.mp4"));
    }

    @Test
    public void theDatePickerMarksAPastDayWithRecordings() throws Exception {
        // Yesterday, in the default time zone.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86_400_000L));
        // An empty segment map: only the day's existence matters for the calendar mark.
        session.server.recordCloudVideo(DEVICE, "EV-42-PAST", day, "08:00:00", new LinkedHashMap<>());
        CloudVideoListActivity list = openList("Lobby");
        // A ViewModelProvider with the activity as owner returns that activity's CloudViewModel,
        // the same instance the list fills.
        androidx.lifecycle.LiveData<?> days = new androidx.lifecycle.ViewModelProvider(list).get(CloudViewModel.class).getCalendarListLiveData();
        // Waiting for the calendar data first means the picker opens with the days already loaded.
        waitFor(() -> days.getValue() != null);
        list.findViewById(R.id.selector_time_iv).performClick();
        // The latest dialog is the popup opened by the tap on selector_time_iv.
        DatePickerView picker = ((DatePickerBottomPopup) ShadowDialog.getLatestDialog()).getDatePicker();
        picker.setSelectDay(day);
        // The slot gives the day's row and column in the month grid, used to find its cell view.
        DatePickerView.Slot at = picker.monthRect.getSlot(day);
        TextView cell = (TextView) ((ViewGroup) ((ViewGroup) picker.getChildAt(2)).getChildAt(at.row)).getChildAt(at.column);
        // A day with recordings has its cell text end in the mark character.
        assertTrue(cell.getText().toString().endsWith("\u2022"));
    }

    @Test
    public void thePlayedRecordingIsCollectedAndQueuedForDownload() throws Exception {
        // a second camera of the account, Garden, with its own package
        AppStartRun.server().recordDevice("CAMERA-PB03", "JA-B15", "V2.1.0", 0).password(PASSWORD);
        // Garden is recorded with the same password as the other cameras, and its StandInDevice
        // starts P2P before the app signs in with both devices.
        garden = new standin.device.StandInDevice("CAMERA-PB03", "JA-B15").startP2p(PASSWORD);
        AppStartRun.signIn(PHONE, DEVICE, "Lobby", "CAMERA-PB03", "Garden");
        session.server.recordPaidPackage(userId, "SUB-43", 30 * 86_400_000L);
        Map<String, Object> m = new HashMap<>();
        // A fresh map holding only the header and subscribe_id, this time for Garden.
        m.put("header", HeaderHelper.getV2Header("CAMERA-PB03"));
        m.put("subscribe_id", "SUB-43");
        session.post("v2/pay/vas_open", new Gson().toJson(m));
        // Called with no arguments after signIn above has already registered both cameras.
        home = AppStartRun.home();
        SimpleCloudPlayerActivity player = Robolectric.buildActivity(SimpleCloudPlayerActivity.class, openRecording(DEVICE, "Lobby", "EV-42")).setup().get();
        // The private binding field is read by reflection to see the favourite state the player
        // shows.
        com.belvirex.qiaoanzhilian.databinding.ActivitySimpleCloudPlayerBinding b = org.robolectric.util.ReflectionHelpers.getField(player, "binding");
        for (boolean kept : new boolean[]{true, false, true}) {   // the mistake: a second tap, which takes it out again
            player.findViewById(R.id.rl_favorite).performClick();
            // Each round waits until the app's flag and the server's backup list both match the
            // expected state; the third tap leaves the recording collected.
            waitFor(() -> b.getIsFavorite() == kept && backups(DEVICE).contains("EV-42") == kept);
            System.out.println("  favourite " + kept + ", toast " + (org.robolectric.shadows.ShadowToast.getLatestToast() == null ? "" : AppStartRun.visibleTexts(org.robolectric.shadows.ShadowToast.getLatestToast().getView())));
        }

        // the phone has 1 GB free where recordings go
        java.io.File records = new java.io.File(PathConfig.PATH_RECORD);
        records.mkdirs();
        // 262144 blocks each for total, free and available space on the recordings path, the 1 GB
        // the comment above names.
        org.robolectric.shadows.ShadowStatFs.registerStats(records, 262144, 262144, 262144);
        player.findViewById(R.id.rl_port_download).performClick();
        // A thread-safe list for tasks that the callback adds while the polling lambda reads. Each
        // poll may add the same task again; only index 0 is used.
        java.util.List<DownloadTask> queued = new java.util.concurrent.CopyOnWriteArrayList<>();
        waitFor(() -> {
            DownloadVideoMonitor.getDownloadTasks(tasks -> {
                tasks.stream().filter(t -> "EV-42".equals(t.getEventId())).forEach(queued::add);
                return kotlin.Unit.INSTANCE;
            });
            return !queued.isEmpty();
        });
        // the download fetches and decrypts the segments and has ffmpeg make the MP4 (status 3: done, 2: failed)
        for (int i = 0; i < 300 && queued.get(0).getStatus() < 2; i++) {
            AppStartRun.settle(1);   // ffmpeg's remux takes its time on a loaded host
        }
        // Status 3 means the download finished.
        assertEquals(3, queued.get(0).getStatus());

        // Garden's own recording collected too
        Robolectric.buildActivity(SimpleCloudPlayerActivity.class, openRecording("CAMERA-PB03", "Garden", "EV-43")).setup().get().findViewById(R.id.rl_favorite).performClick();
        // Garden's favourite is confirmed on the server, not in the app.
        waitFor(() -> backups("CAMERA-PB03").contains("EV-43"));

        // back home, Mine's cloud favourites: the two cameras holding backups, each grid lists its own recording
        home.findViewById(R.id.tab_mine).performClick();
        AppStartRun.settle(5);
        home.findViewById(R.id.rl_cloud_storage_favorites).performClick();
        Activity devices = AppStartRun.follow(nextStarted(home), 1).get(0);
        RecyclerView rows = devices.findViewById(R.id.recyclerView);
        // Exactly two rows, one for each camera holding a backup.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        Map<String, String> shown = new HashMap<>();
        for (int r = 0; r < 2; r++) {
            // The row's text is read before the click, so it can label the grid that opens.
            String row = String.valueOf(AppStartRun.visibleTexts(rows.getChildAt(r)));
            rows.getChildAt(r).performClick();
            com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity grid =
                    (com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity) AppStartRun.follow(nextStarted(devices), 1).get(0);
            waitFor(() -> grid.adapter.getItemCount() == 2);   // the hour's title, the recording
            // Rows are keyed by camera name, falling back to the whole row text, so an unexpected
            // row shows up in the failure.
            shown.put(row.contains("Garden") ? "Garden" : row.contains("Lobby") ? "Lobby" : row,
                    ((com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse.EventImageInfo) grid.adapter.items.get(1)).getEvent_id());
            System.out.println("  favourites row " + row + ", its grid " + shown);
        }
        // Each camera's grid must list its own event and no other.
        assertEquals(Map.of("Lobby", "EV-42", "Garden", "EV-43"), shown);
    }

    /** Signed in on another phone meanwhile: the download is refused for the token, the app returns to login and the task ends failed (status 2), so the queue goes on. */
    @Test
    public void aDownloadRefusedForTheTokenEndsFailed() throws Exception {
        // a recording of a later hour than the other tests' ones, so the first on the list
        session.server.recordCloudVideo(DEVICE, "EV-44", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "11:15:00", encrypted(DEVICE, PASSWORD, PLAIN));
        CloudVideoListActivity list = openList("Lobby");
        RecyclerView grid = list.findViewById(R.id.rv_cloud_video_list);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Child 1 is EV-44, which comes first because its hour is the latest.
        grid.getChildAt(1).performClick();
        Intent play = nextStarted(list);
        assertEquals(session.server.baseUrl() + "cs/EV-44/recording-index.m3u8", play.getStringExtra("url"));
        SimpleCloudPlayerActivity player = Robolectric.buildActivity(SimpleCloudPlayerActivity.class, play).setup().get();
        // The login password is AesCfbUtils.encrypt over the package name, phone and model joined
        // together, keyed with the account password. The package name "other" marks this as a
        // login from a different client.
        String password = com.belvirex.utils.aes.AesCfbUtils.encrypt("QiaoAn" + "other" + PHONE + "Pixel", "pw123456");
        // This login happens after the player is open and before the download tap, so the app's
        // token is stale when the download runs.
        session.post("v5/am/login", "{\"phone_no\":\"" + PHONE + "\",\"package_name\":\"other\",\"phone_model\":\"Pixel\",\"password\":\"" + password + "\"}");
        java.io.File records = new java.io.File(PathConfig.PATH_RECORD);
        records.mkdirs();
        org.robolectric.shadows.ShadowStatFs.registerStats(records, 262144, 262144, 262144);
        player.findViewById(R.id.rl_port_download).performClick();
        java.util.List<DownloadTask> queued = new java.util.concurrent.CopyOnWriteArrayList<>();
        waitFor(() -> {
            DownloadVideoMonitor.getDownloadTasks(tasks -> {
                tasks.stream().filter(t -> "EV-44".equals(t.getEventId())).forEach(queued::add);
                return kotlin.Unit.INSTANCE;
            });
            return !queued.isEmpty();
        });
        // At most 30 settle rounds here, against 300 in the collect test.
        for (int i = 0; i < 30 && queued.get(0).getStatus() < 2; i++) {
            AppStartRun.settle(1);
        }
        // Status 2 is failed, which lets the queue go on.
        assertEquals(2, queued.get(0).getStatus());
    }

    @Test
    public void aPackageEndingIn3DaysShowsWillExpireOnTheList() throws Exception {
        Map<String, Object> m = new HashMap<>();
        m.put("header", HeaderHelper.getV2Header(DEVICE));
        // Unbinding cloud storage drops SUB-42, so the 3-day package opened next is the one the
        // list reports.
        session.post("v3/cs/cs_unbind", new Gson().toJson(m));
        // 3 × 86,400,000 ms is three days.
        session.server.recordPaidPackage(userId, "SUB-42-END", 3 * 86_400_000L);
        m.put("subscribe_id", "SUB-42-END");
        session.post("v2/pay/vas_open", new Gson().toJson(m));
        // Saved so finally can restore it for the other tests in the same JVM.
        boolean cloud = ControlFunctionsHelp.getCloudStorageEnabled();
        ControlFunctionsHelp.setCloudStorageEnabled(true); // a build with cloud storage
        try {
            CloudVideoListActivity list = openList("Lobby");
            TextView expire = list.findViewById(R.id.tv_expire);
            // The banner text arrives asynchronously, so the test waits for will_expire.
            waitFor(() -> list.getString(R.string.will_expire).equals(expire.getText().toString()));
            assertEquals(View.VISIBLE, expire.getVisibility());
            // The exact content string the list must show for this package.
            assertEquals("\u4ec5\u52693\u5929", ((TextView) list.findViewById(R.id.tv_cloud_content)).getText().toString());
        } finally {
            // Restored even when an assertion fails.
            ControlFunctionsHelp.setCloudStorageEnabled(cloud);
        }
    }

    @Test
    public void aDownloadedCloudClipIsDecryptedUnderANameWithoutTheDevicePassword() throws Exception {
        LinkedHashMap<String, byte[]> clip = new LinkedHashMap<>();
        // The single segment from encrypted() is stored under an mp4 clip name that carries the
        // same digits.
        clip.put("clip-1234567890_enc.mp4", encrypted(DEVICE, PASSWORD, PLAIN).values().iterator().next());
        session.server.recordCloudVideo(DEVICE, "EV-47", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 3 * 86_400_000L)), "11:00:00", clip);   // not today, as above
        home = AppStartRun.home(PHONE, DEVICE, "Lobby");
        // The URL points straight at the clip file rather than at a playlist.
        String url = session.server.baseUrl() + "cs/EV-47/clip-1234567890_enc.mp4";
        Map<String, Object> args = new HashMap<>(Map.of("deviceId", DEVICE, "eventId", "EV-47", "cloudPlayUrl", url));
        com.belvirex.qiaoanzhilian.ali.router.MixStacksManager.INSTANCE.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .invokeFromDart("com.belvirex.belvirex_flutter/native", "play_enc_cloud_time_photo", args, new io.flutter.plugin.common.MethodChannel.Result() {   // the Flutter player of a timed photo's clip
                    @Override public void success(Object result) { }
                    @Override public void error(String code, String message, Object details) { }
                    @Override public void notImplemented() { }
                });
        Map<?, ?>[] event = new Map<?, ?>[1];
        // The time-photo call is answered with a play_enc_cloud event. Filtering on EV-47 skips
        // earlier events in the same list.
        waitFor(() -> com.idlefish.flutterboost.FlutterBoost.instance().getEventsSentToFlutter().stream().map(e -> (Map<?, ?>) e[1])
                .anyMatch(m -> "play_enc_cloud".equals(m.get("type")) && String.valueOf(m.get("videos")).contains("EV-47") && (event[0] = m) != null));
        String saved = String.valueOf(((java.util.List<Map<?, ?>>) event[0].get("videos")).get(0).get("savePath"));
        // The path the clip is saved under must not contain the device password.
        org.junit.Assert.assertFalse(saved, saved.contains(PASSWORD));
        // The saved file must hold the fully decrypted bytes.
        assertArrayEquals(PLAIN, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(saved)));
    }
}
