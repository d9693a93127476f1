/*
 * Robolectric runs of the lock's screens against servers that AppStartRun starts once per class,
 * with a fresh install before each test. The tests cover Bluetooth pairing, temporary PINs,
 * volume, the live peephole, cloud playback, video messages and download. Each test drives real
 * activities by clicks and typed text, then checks what reached the lock, the server or a player.
 * Opened screens are kept in screens. started() pulls their started intents until one of the
 * wanted class appears, and open() builds that activity and adds it to screens, so each step needs
 * the screen before it opened this way or added by hand. waitFor pumps the main looper against
 * real time, so network, MQTT, Bluetooth and P2P threads can move between UI steps.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleBinActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudPlaybackJobsTest;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.google.gson.Gson;
import com.raldatro.lib_video.ijk.IjkVideoView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.device.StandInDevice;
import standin.device.StandInLock;

/** Door lock: adding a lock; from the start command, its lock home's PINs and peephole video. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LockScreenJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity opened here. started() searches only these for new start intents, so a screen
     * built elsewhere must be added, as tapOnTheLockHome does.
     */
    private final List<Activity> screens = new ArrayList<>();
    /**
     * Set by ownLock, or directly in the Bluetooth test. recordingLock and the PIN test use its
     * server and post.
     */
    private StandInSession session;
    /**
     * The signed-in user's id, read in ownLock; lockOnline passes it when starting the device's
     * MQTT.
     */
    private String user;

    @BeforeClass
    public static void startServers() throws Exception {
        AppStartRun.startServers();
    }

    @AfterClass
    public static void stopServers() {
        AppStartRun.stopServers();
    }

    @Before
    public void setUp() throws Exception {
        new AppStartRun().freshInstall();
    }

    /** Runs the main looper and its clock until done, for up to about 30 s (the peephole's stream takes near 10 s, its P2P answers each a round trip). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 3000 rounds of a 10 ms sleep plus 10 ms of looper time. The sleep gives real threads
        // time, and idleFor advances the paused looper's clock so delayed posts fire.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue("timed out", done.getAsBoolean());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        screens.add(screen);
        return screen;
    }

    /** The next screen of this type that the open screens started. */
    private Intent started(Class<?> type) throws InterruptedException {
        // A one-slot array, because the lambda can only write through an effectively final holder.
        Intent[] got = new Intent[1];
        waitFor(() -> {
            for (Activity a : screens) {
                // Drains each screen's started intents until one matches. Intents of other classes
                // are consumed and dropped, since got stays null for them, so a later call cannot
                // find them. Intents after the match stay queued.
                for (Intent i; got[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                    got[0] = type.getName().equals(i.getComponent().getClassName()) ? i : null;
                }
            }
            return got[0] != null;
        });
        return got[0];
    }

    /** The phone is on the Wi-Fi "home" (on mobile data the players ask first). */
    public static void onWifi() {
        Application app = RuntimeEnvironment.getApplication();
        // Reports a connected Wi-Fi network as active. The SSID "home" then comes from
        // WifiManager's connection info, which the Bluetooth test later expects the lock to
        // receive.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(null, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.net.wifi.WifiInfo home = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("home");
        shadowOf((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(home);
    }

    /** The first view of this type under root. */
    public static <T> T find(View root, Class<T> type) {
        // Depth-first and pre-order: root itself counts first, then its children in index order.
        // Returns null when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof check sits in the loop condition, so a leaf view runs zero rounds.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The player's cover (shown from the start) is hidden, as it is only once the stream is live: it plays (a pre-connected camera goes live without "connecting"). */
    public static boolean plays(Activity player) {
        // A player with no cover counts as not playing.
        PlayLoadingView cover = find(player.getWindow().getDecorView(), PlayLoadingView.class);
        return cover != null && cover.getVisibility() == View.GONE;
    }

    public static View firstRow(RecyclerView rv) {
        // Measured and laid out at an exact 1080×1920, so the RecyclerView creates and binds its
        // first rows without a real window. Child 0 is null if the adapter is empty.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(0);
    }

    @Test
    @Config(application = BizTestApplication.class)
    public void aLockFoundOverBluetoothIsPairedAndGivenTheWifi() throws Exception {
        // This test runs under BizTestApplication and signs in through its own StandInSession.
        session = new StandInSession();
        com.belvirex.lib_common_ui.toast.ToastUtil.init(app);
        session.signIn("13800007201");
        onWifi();
        // Grants the scan, connect and location permissions and turns on the GPS provider, so the
        // chooser can scan without prompting.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        StandInLock lock = new StandInLock("A4:C1:38:00:EE:1F", "LOCK0000007201AA");
        // The device the adapter hands back carries the lock's MAC and name, so the scan result
        // matches what the lock advertises.
        BluetoothDevice device = adapter.getRemoteDevice(lock.mac);
        shadowOf(device).setName(lock.name);

        AddDeviceActivity chooser = open(AddDeviceActivity.class, new Intent(app, AddDeviceActivity.class));
        // Waits until the chooser has registered a BLE scan callback; a result delivered earlier
        // would reach no one.
        waitFor(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        // RSSI -50 and timestamp 0; the advertisement bytes are the lock's own.
        ScanResult heard = new ScanResult(device, ScanRecord.parseFromBytes(lock.advertisement()), -50, 0);
        // Callback type 1 is ScanSettings.CALLBACK_TYPE_ALL_MATCHES, and the result goes to every
        // registered callback.
        shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().forEach(c -> c.onScanResult(1, heard));
        RecyclerView found = chooser.findViewById(R.id.search_rec);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        firstRow(found).performClick();
        // the phone connects; the lock's radio carries the link
        waitFor(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        // The first GATT the app opened on that device.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        android.bluetooth.BluetoothGattService service = lock.service();
        // The service, its notifying characteristic and the callback returned by lock.link are all
        // set before the connection change below, so they are in place once the app sees the link
        // up.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(service.getCharacteristic(StandInLock.CHARACTERISTIC));
        shadowOf(gatt).setGattCallback(lock.link(shadowOf(gatt).getGattCallback()));
        // Reports the link up with GATT_SUCCESS, which hands control to the app's pairing steps.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        LockAddDeviceActivity prepare = open(LockAddDeviceActivity.class, started(LockAddDeviceActivity.class));
        prepare.findViewById(R.id.tv_introduce_next).performClick();
        open(LockAddInputCodeActivity.class, started(LockAddInputCodeActivity.class));
        // the lock took the pairing code the screen made, and the Wi-Fi step follows
        BleConnectSendWifiActivity wifi = open(BleConnectSendWifiActivity.class, started(BleConnectSendWifiActivity.class));
        // The pairing code the lock received must be six digits; the code itself is the failure
        // message.
        assertTrue(lock.pairCode, lock.pairCode.matches("\\d{6}"));
        // Makes the Wi-Fi screen the top activity of the only running task the ActivityManager
        // reports.
        android.app.ActivityManager.RunningTaskInfo front = new android.app.ActivityManager.RunningTaskInfo();
        front.topActivity = wifi.getComponentName();
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(front));
        ((android.widget.TextView) wifi.findViewById(R.id.et_input_wifi_password)).setText("wifi-pass");
        wifi.findViewById(R.id.tv_select_wifi_connect).performClick();
        // Reaching BleBinActivity shows the Wi-Fi step finished. The lock must then hold the SSID
        // that onWifi set.
        started(BleBinActivity.class);
        assertEquals("home", lock.ssid);
        session.stop();
    }

    /** The user's lock, recorded at the server and bound (named "Door"); signed in, not yet started. */
    private void ownLock(String phone, String uid) throws Exception {
        LockHomeJobsTest.recordLock(uid);
        session = AppStartRun.signIn(phone, uid, "Door");
        // Read after sign-in, once AccountManager holds the signed-in user.
        user = com.belvirex.common.AccountManager.getUserId();
    }

    /** The lock on the cloud's MQTT, reporting its state as a lock does (device type 1): two users, awake (7), 80 %. */
    private StandInDevice lockOnline(StandInDevice lock) throws Exception {
        standin.broker.StandInBroker broker = AppStartRun.broker();
        // MQTT over TLS to the broker's SSL port with the broker's socket factory, under the user
        // from ownLock, so ownLock must run first.
        lock.startMqtt("ssl://" + broker.host() + ":" + broker.sslPort(), broker.clientSocketFactory(), user);
        lock.handleCommand("{\"cmd\":" + MqttCommand.MQTTYPE_USER_DOORLOCK_GET_DEV_INFO_REQ + ",\"device_type\":1,\"dl_lock_user_num\":2,"
                + "\"power_saving_mode\":7,\"device_bat_cap\":80,\"device_signal\":3}");
        return lock;
    }

    /** The app from the launcher, the lock's home card tapped, then the lock home's view [id] tapped. */
    private void tapOnTheLockHome(int id) throws Exception {
        // Starts from the launcher through AppStartRun.home() and opens the Door card. The lock
        // home is added to screens so started() sees what it opens.
        LockDetailActivity home = LockHomeJobsTest.lockHome(AppStartRun.home(), "Door");
        screens.add(home);
        AppStartRun.settle(10);   // the lock answers its state
        // The toast count is taken before the tap, so the printout shows a toast only if this tap
        // raised one.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        home.findViewById(id).performClick();
        AppStartRun.settle(2);
        System.out.println("  lock home: " + AppStartRun.visibleTexts(home.getWindow().getDecorView()) + (org.robolectric.shadows.ShadowToast.shownToastCount()
                > toasts ? ", toast: " + AppStartRun.visibleTexts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()) : ""));
    }

    private static void type(Activity a, int id, String text) {
        ((android.widget.EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void aOneTimePinMadeOnTheLockScreensIsKeptForTheLock() throws Exception {
        // Order matters: the server record and sign-in come first, then the device goes online
        // under that user, then the phone is put on Wi-Fi.
        ownLock("13800007301", "LOCK0000007301AA");
        StandInDevice device = lockOnline(new StandInDevice("LOCK0000007301AA", "MQA-M1"));
        onWifi();
        try {
        // The path runs from the lock home to the PIN list, add, one-time PIN, PIN entered twice,
        // admin PIN and the success screen. Each screen is opened from the intent the previous one
        // started.
        tapOnTheLockHome(R.id.temp_pwd_click_layout);
        LockTempPwdListActivity list = open(LockTempPwdListActivity.class, started(LockTempPwdListActivity.class));
        list.findViewById(R.id.lock_add_temp_pwd_img).performClick();
        open(LockAddNewTempPwdActivity.class, started(LockAddNewTempPwdActivity.class)).findViewById(R.id.tv_add_one_time_pwd).performClick();
        LockInputTempPwdActivity pin = open(LockInputTempPwdActivity.class, started(LockInputTempPwdActivity.class));
        type(pin, R.id.edt_input_pwd, "246810");
        type(pin, R.id.edt_input_pwd_again, "246810");
        pin.findViewById(R.id.tv_input_pwd_complete).performClick();
        LockInputManagerPwdActivity admin = open(LockInputManagerPwdActivity.class, started(LockInputManagerPwdActivity.class));
        type(admin, R.id.input_first_pwd_edt, "13572468");
        admin.findViewById(R.id.input_pwd_complete_tv).performClick();
        LockAddNewPwdSuccessActivity done = open(LockAddNewPwdSuccessActivity.class, started(LockAddNewPwdSuccessActivity.class));
        assertEquals("246810", ((android.widget.TextView) done.findViewById(R.id.tv_new_pwd)).getText().toString());
        System.out.println("  PIN saved: " + AppStartRun.visibleTexts(done.getWindow().getDecorView()));
        java.util.Map<String, Object> m = new java.util.HashMap<>();
        // Asks the server directly under the lock's v2 header. The reply must contain the new PIN,
        // so the PIN was stored and not only shown.
        m.put("header", HeaderHelper.getV2Header("LOCK0000007301AA"));
        assertTrue(session.post("v3/smart_lock/getLockTempPwdList", new Gson().toJson(m)).toString().contains("246810"));
        } finally {
            // Stopped even on failure, so the device's MQTT link ends with the test.
            device.stop();
        }
    }

    /** Taps the latest dialog's view. */
    private static void tapInDialog(int id) throws InterruptedException {
        // getLatestDialog is the most recently shown dialog; the wait only makes sure one exists.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idles the looper so the click's effects run before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aWeeklyVisitorPinShowsTheDaysItIsValid() throws Exception {
        ownLock("13800007302", "LOCK0000007302AA");
        StandInDevice device = lockOnline(new StandInDevice("LOCK0000007302AA", "MQA-M1"));
        onWifi();
        try {
        tapOnTheLockHome(R.id.temp_pwd_click_layout);
        LockTempPwdListActivity list = open(LockTempPwdListActivity.class, started(LockTempPwdListActivity.class));
        list.findViewById(R.id.lock_add_temp_pwd_img).performClick();
        open(LockAddNewTempPwdActivity.class, started(LockAddNewTempPwdActivity.class)).findViewById(R.id.tv_add_week_pwd).performClick();
        LockAddNewVisitorPwdActivity days = open(LockAddNewVisitorPwdActivity.class, started(LockAddNewVisitorPwdActivity.class));
        days.findViewById(R.id.tv_visitor_effective_time).performClick();   // today
        tapInDialog(R.id.choose_effective_sure_tv);
        days.findViewById(R.id.tv_visitor_expired_time).performClick();     // today too: to its end
        tapInDialog(R.id.choose_effective_sure_tv);
        days.findViewById(R.id.tv_visitor_repeat).performClick();
        android.app.Dialog repeat = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView weekdays = repeat.findViewById(R.id.day_rv);
        // Only the first weekday row is tapped; one day is enough to go on.
        firstRow(weekdays).performClick();
        repeat.findViewById(R.id.recycle_type_sure_tv).performClick();
        days.findViewById(R.id.tv_visitor_period).performClick();
        android.app.Dialog period = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The hour NumberPicker inside the period dialog's "to" picker.
        android.widget.NumberPicker to = find(period.findViewById(R.id.date_time_picker_to), android.widget.NumberPicker.class);
        if (to.getValue() == 23) {   // late in the day the start hour goes back instead
            to = find(period.findViewById(R.id.date_time_picker_from), android.widget.NumberPicker.class);
        }
        // setValueInternal with notify true runs the picker's change listener as a user's turn
        // would, which a plain setValue does not. With this rule a value of 14 becomes 15, and 23
        // becomes 22.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(to, "setValueInternal",   // the user turns the end hour on by one
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, to.getValue() < 23 ? to.getValue() + 1 : to.getValue() - 1),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        period.findViewById(R.id.choose_effective_sure_tv).performClick();
        days.findViewById(R.id.tv_visitor_next).performClick();
        LockInputTempPwdActivity pin = open(LockInputTempPwdActivity.class, started(LockInputTempPwdActivity.class));
        type(pin, R.id.edt_input_pwd, "112233");
        type(pin, R.id.edt_input_pwd_again, "112233");
        pin.findViewById(R.id.tv_input_pwd_complete).performClick();
        LockInputManagerPwdActivity admin = open(LockInputManagerPwdActivity.class, started(LockInputManagerPwdActivity.class));
        type(admin, R.id.input_first_pwd_edt, "13572468");
        admin.findViewById(R.id.input_pwd_complete_tv).performClick();
        LockAddNewPwdSuccessActivity done = open(LockAddNewPwdSuccessActivity.class, started(LockAddNewPwdSuccessActivity.class));
        // Today in the default locale and time zone. Both dates were chosen as today, so some text
        // must start with "today - today".
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        java.util.List<String> texts = com.belvirex.qiaoanzhilian.AppStartRun.visibleTexts(done.getWindow().getDecorView());
        System.out.println("  success screen: " + texts);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith(today + " - " + today)));
        } finally {
            device.stop();
        }
    }

    @Test
    public void theVolumeChosenOnTheLockSettingsIsSetOnTheLock() throws Exception {
        ownLock("13800007401", "LOCK0000007401AA");
        StandInDevice device = lockOnline(new StandInDevice("LOCK0000007401AA", "MQA-M1"));
        onWifi();
        try {
            tapOnTheLockHome(R.id.lock_settings_img);   // the settings page (Flutter device_setting); its volume row's tap:
            // Invokes the native channel on the running FlutterBoost engine as Dart would, so the
            // native handler for the settings row runs without Dart code. The Result callbacks are
            // ignored.
            io.flutter.embedding.engine.FlutterEngine engine = com.idlefish.flutterboost.FlutterBoost.instance().getEngine();
            engine.getDartExecutor().getBinaryMessenger().invokeFromDart("com.belvirex.belvirex_flutter/native", "device_setting_list_item",
                    java.util.Collections.singletonMap("settingType", 25), new io.flutter.plugin.common.MethodChannel.Result() {
                        @Override public void success(Object result) { }
                        @Override public void error(String code, String message, Object details) { }
                        @Override public void notImplemented() { }
                    });
            LockVolumeSettingActivity volume = open(LockVolumeSettingActivity.class, started(LockVolumeSettingActivity.class));
            volume.findViewById(R.id.select_high_modu_fl).performClick();
            // Waits for the high option to show checked, then reads the value the device holds for
            // the sound-alarm-volume command; alarm_volume must be 100.
            waitFor(() -> volume.mHighV.isChecked());
            assertEquals(100, device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_SOUND_ALARM_VOLUME).get("alarm_volume").getAsInt());
            System.out.println("  volume screen: " + AppStartRun.visibleTexts(volume.getWindow().getDecorView()));
        } finally {
            device.stop();
        }
    }

    @Test
    public void theLockPeepholePlaysLive() throws Exception {
        // The same device serves P2P video and, through lockOnline, MQTT. The P2P password matches
        // the one recordLock records.
        StandInDevice peephole = new StandInDevice("LOCK0000007501AA", "JA-B15").startP2p("pw123456");
        try {
            onWifi();
            ownLock("13800007501", "LOCK0000007501AA");
            lockOnline(peephole);
            // Android installs the manifest's providers as the app starts; Robolectric 4.18 does not
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
            tapOnTheLockHome(R.id.real_time_monitor_click_layout);
            // Built through ActivityController rather than open(), so the controller can be handed
            // to leave. It is not added to screens.
            ActivityController<LockDoorPlayerActivity> live = Robolectric.buildActivity(LockDoorPlayerActivity.class, started(LockDoorPlayerActivity.class)).setup();
            LockDoorPlayerActivity player = live.get();
            waitFor(() -> plays(player));
            com.belvirex.qiaoanzhilian.ui.activity.jartc.LivePlayerJobsTest.leave(live);
        } finally {
            peephole.stop();
        }
    }

    /**
     * The plain TS segment. recordingLock assigns it, and bothPlay compares the decrypted file
     * with it.
     */
    private byte[] segment;
    /** What the upper camera uploaded (null: the same recording as the lower one). */
    private java.util.LinkedHashMap<String, byte[]> upper;

    /** The user's lock, its package bound, uploaded a recording of both cameras as the lock does (a real TS segment, its
     *  first half AES-CTR encrypted under the lock's key, the IV in its name). */
    private void recordingLock(String phone, String uid) throws Exception {
        ownLock(phone, uid);
        // A 30-day paid package (30 × 86 400 000 ms = 2 592 000 000 ms). It is then opened for
        // this lock through vas_open under the lock's header.
        session.server.recordPaidPackage(user, "SUB-75", 30 * 86_400_000L);
        java.util.Map<String, Object> m = new java.util.HashMap<>();
        m.put("header", HeaderHelper.getV2Header(uid));
        m.put("subscribe_id", "SUB-75");
        session.post("v2/pay/vas_open", new Gson().toJson(m));
        // segment is assigned inside the call, so the plain bytes are kept while the encrypted map
        // goes to the server.
        java.util.LinkedHashMap<String, byte[]> segments = CloudPlaybackJobsTest.encrypted(uid, "pw123456", segment = CloudPlaybackJobsTest.tsSegment());
        // Both cameras' uploads under event EV-75 at 10:15 today. The upper one differs only if
        // the test set upper before this call.
        session.server.recordCloudVideo(uid, "EV-75", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                "10:15:00", upper != null ? upper : segments, segments);
        onWifi();
    }

    /** The lock's cloud playback lists its recording; its row is tapped. */
    private LockDoorCloudPlayBackActivity tapTheLockRecording(String phone, String uid) throws Exception {
        recordingLock(phone, uid);
        tapOnTheLockHome(R.id.cloudy_storage_click_layout);
        LockDoorCloudPlayBackActivity cloud = open(LockDoorCloudPlayBackActivity.class, started(LockDoorCloudPlayBackActivity.class));
        // The event list is the first RecyclerView under the refresh layout.
        RecyclerView events = find(cloud.findViewById(R.id.refreshLayout), RecyclerView.class);
        // Exactly one row: the recording just made.
        waitFor(() -> events.getAdapter().getItemCount() == 1);
        firstRow(events).performClick();
        return cloud;
    }

    /** Both cameras' views play; the second camera's segment, decrypted, made (by ffmpeg) the MP4 its view plays. */
    private void bothPlay(IjkVideoView up, IjkVideoView down) throws Exception {
        String dir = M3U8Utils.getInstance().tempDir;
        for (String mp4 : new String[] {dir + "/temp0.mp4", dir + "/temp1.mp4"}) {
            // ShadowMediaPlayer needs media info for a data source before it will prepare it: a
            // duration of 1000 ms and a preparation delay of 0 for each camera's MP4.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp4), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        waitFor(() -> up.isPlaying() && down.isPlaying());
        // temp1.ts must equal the plain segment byte for byte, which shows the encrypted half was
        // decrypted.
        assertArrayEquals(segment, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(dir, "temp1.ts")));
        // Bytes 4 to 7 of an MP4 file are the type of its first box, "ftyp", so this shows ffmpeg
        // produced an MP4 rather than a copy of the TS.
        assertEquals("ftyp", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(dir, "temp1.mp4")), 4, 4, "US-ASCII"));
    }

    @Test
    public void aLockRecordingTappedOnItsCloudPlaybackPlaysBothCameras() throws Exception {
        LockDoorCloudPlayBackActivity cloud = tapTheLockRecording("13800007502", "LOCK0000007502AA");
        bothPlay(cloud.findViewById(R.id.cloud_ijkVideoView), cloud.findViewById(R.id.cloud_ijkVideoView_1));
    }

    /** The upper camera's upload is damaged (no video in its segment): the lower camera's recording is still fetched, made an MP4 and given to its view. */
    @Test
    public void aLockRecordingWithADamagedUpperCameraStillGivesTheLowerCameraItsVideo() throws Exception {
        // 64 zero bytes, encrypted, as the upper camera's upload; set before recordingLock reads
        // upper.
        upper = CloudPlaybackJobsTest.encrypted("LOCK0000007505AA", "pw123456", new byte[64]);
        LockDoorCloudPlayBackActivity cloud = tapTheLockRecording("13800007505", "LOCK0000007505AA");
        String dir = M3U8Utils.getInstance().tempDir;
        // Only temp1 gets media info, and the wait is on the lower view alone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + "/temp1.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        IjkVideoView down = cloud.findViewById(R.id.cloud_ijkVideoView_1);
        waitFor(down::isInPlaybackState);
        assertEquals("ftyp", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(dir, "temp1.mp4")), 4, 4, "US-ASCII"));
    }

    /** Muted on the lock's cloud playback, then another recording tapped: the phone's sound stays off, as the voice button shows. */
    @Test
    public void aMutedLockCloudPlaybackStaysSilentOnTheNextRecording() throws Exception {
        String uid = "LOCK0000007506AA";
        recordingLock("13800007506", uid);
        session.server.recordCloudVideo(uid, "EV-76", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                "11:15:00", CloudPlaybackJobsTest.encrypted(uid, "pw123456", segment), CloudPlaybackJobsTest.encrypted(uid, "pw123456", segment));
        android.media.AudioManager audio = app.getSystemService(android.media.AudioManager.class);
        // Volume 7, so muting shows as a drop to 0.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 7, 0);   // the phone's media volume
        tapOnTheLockHome(R.id.cloudy_storage_click_layout);
        LockDoorCloudPlayBackActivity cloud = open(LockDoorCloudPlayBackActivity.class, started(LockDoorCloudPlayBackActivity.class));
        RecyclerView events = find(cloud.findViewById(R.id.refreshLayout), RecyclerView.class);
        // Two rows: EV-75 from recordingLock, and EV-76 at 11:15.
        waitFor(() -> events.getAdapter().getItemCount() == 2);
        waitFor(() -> cloud.mCloudUrl != null);   // the first recording plays
        String first = cloud.mCloudUrl;
        // Mutes through the voice button; the music stream must then read 0.
        cloud.findViewById(R.id.iv_voice).performClick();
        assertEquals(0, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        // Lays out the list so that child 1 exists, then taps the second row.
        firstRow(events);
        events.getChildAt(1).performClick();
        // Waits for a URL different from the first, meaning the other recording was loaded.
        waitFor(() -> cloud.mCloudUrl != null && !cloud.mCloudUrl.equals(first));
        assertEquals(0, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        assertTrue(!cloud.findViewById(R.id.iv_voice).isSelected());
    }

    @Test
    public void theLockVideoMessageTappedOnTheLockHomePlaysItsRecording() throws Exception {
        recordingLock("13800007504", "LOCK0000007504AA");
        // Opens the lock home directly, because the message list is on the lock home itself.
        LockDetailActivity home = LockHomeJobsTest.lockHome(AppStartRun.home(), "Door");
        screens.add(home);
        RecyclerView messages = home.findViewById(R.id.today_msg_lv);
        // The single recording appears as today's one message.
        waitFor(() -> messages.getAdapter().getItemCount() == 1);
        firstRow(messages).performClick();
        LockDoorCloudPlayerActivity player = open(LockDoorCloudPlayerActivity.class, started(LockDoorCloudPlayerActivity.class));
        // This player's second view is cloud_ijkVideoView2; bothPlay checks the same temp files.
        bothPlay(player.findViewById(R.id.cloud_ijkVideoView), player.findViewById(R.id.cloud_ijkVideoView2));
    }

    @Test
    public void theLockRecordingIsDownloadedFromItsCloudPlayback() throws Exception {
        LockDoorCloudPlayBackActivity cloud = tapTheLockRecording("13800007503", "LOCK0000007503AA");
        // The tap time, used for the one-second gap the screen needs before it takes a second tap.
        long tapped = System.currentTimeMillis();
        // the phone has 1 GB free where recordings go
        java.io.File records = new java.io.File(com.belvirex.common.config.PathConfig.PATH_RECORD);
        records.mkdirs();
        // 262 144 blocks of ShadowStatFs's default 4096 bytes make 1 GiB total, free and
        // available.
        org.robolectric.shadows.ShadowStatFs.registerStats(records, 262144, 262144, 262144);
        // the screen takes a second tap only a second after the first
        waitFor(() -> cloud.mCloudUrl != null && System.currentTimeMillis() - tapped > 1000);
        firstRow(find(cloud.findViewById(R.id.refreshLayout), RecyclerView.class)).findViewById(R.id.iv_download).performClick();
        // one task a camera: each fetched, decrypted and made an MP4 by ffmpeg (status 3: done, 2: failed)
        List<DownloadTask> queued = new java.util.concurrent.CopyOnWriteArrayList<>();
        waitFor(() -> {
            // Polled in every round. Only EV-75 tasks not yet collected are added, so repeated
            // callbacks never count a task twice.
            DownloadVideoMonitor.getDownloadTasks(tasks -> {
                tasks.stream().filter(t -> "EV-75".equals(t.getEventId()) && !queued.contains(t)).forEach(queued::add);
                return kotlin.Unit.INSTANCE;
            });
            return queued.size() == 2;
        });
        // Waits until every task reaches 2 or 3, then requires all to be 3, so one failed task
        // fails the test instead of hanging it.
        waitFor(() -> queued.stream().allMatch(t -> t.getStatus() >= 2));
        assertTrue(queued.stream().allMatch(t -> t.getStatus() == 3));
    }
}
