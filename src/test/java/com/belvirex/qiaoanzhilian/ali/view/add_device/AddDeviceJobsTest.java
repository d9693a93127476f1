/*
 * Drives each way of adding a camera through the app's own screens, from the home screen's plus
 * button to the naming screen and the home list. Screens are built one at a time with Robolectric:
 * open records each one in screens, and started polls those screens and the application for the
 * next intent naming a given screen class. So a test clicks, waits for the start, then builds that
 * screen itself, and hands results between screens back by hand with receiveResult. setUp and
 * tearDown reset the session, the IoT cloud host, network, Bluetooth and device-list state, and
 * the LAN scan properties that tests set.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.androidmysdk.cgi.CgiJsonUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.DeviceBindSuccessSetNameActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.ApConnectActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.HasBeenBoundActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.WaitingForVoiceTipsActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.AddByQrCodeActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.capture.QrCodeCaptureActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.lan.LanWaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.WiredPrepareActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.RealNameAuthenticationActivity;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.device.StandInDevice;

/**
 * From the app's start (AppStartRun: its stand-in server and broker, the launcher, signed in): the home "+"
 * opens the add-device chooser (AddDeviceActivity), each way of adding runs through the app's own screens, the stand-in
 * server binds the camera, the user names it and the home list shows it under that name.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AddDeviceJobsTest {
    /**
     * Session on AppStartRun's server; chooser replaces it with the one signIn returns, and tests
     * use its server to record, bind, list and mark devices online.
     */
    private StandInSession session;
    /**
     * Device a test starts for LAN discovery, its web interface or P2P; tearDown stops it only
     * when one was set.
     */
    private StandInDevice device;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Home screen opened by chooser; chooserAgain clicks its plus button again and guideDone reads
     * the screen it starts.
     */
    private Activity home;
    /**
     * IoT cloud started per test; its host becomes the IoT API client's default host until
     * tearDown sets that back to null.
     */
    private standin.aliyun.AliIotCloud cloud;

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
        // The fresh install comes first, and the new session is made on AppStartRun's server after
        // it.
        new AppStartRun().freshInstall();
        session = new StandInSession(AppStartRun.server);
        cloud = new standin.aliyun.AliIotCloud().start();
        // Pointing the client's default host at this test's cloud makes the app's IoT API calls
        // reach it.
        com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl.getInstance().setDefaultHost(cloud.host());
        // the user allowed what the screens ask for
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Location permission and an enabled GPS provider are given to every test; tests that use
        // Bluetooth grant its permissions themselves.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl.getInstance().setDefaultHost(null);
        cloud.stop();
        if (device != null) {
            device.stop();
        }
        // The device list is held in static MainPageHelper data, so it is cleared here or the next
        // test's account would start with this one's devices.
        com.belvirex.biz.main_page.MainPageHelper.getDeviceListData().clear(); // this account's devices
        // Tests that talk to a device's web interface point CgiJsonUtil at it; this puts the
        // default device host back.
        CgiJsonUtil.setBaseUrl("http://" + CgiJsonUtil.DEVICE_HOST);
        com.belvirex.MYDeviceLinkCore.ble.impl.BelvirexBleManager.getInstance().cleanup();
        // The LAN tests set these properties to aim the app's LAN scan at a device's discovery
        // host and port. Clearing them keeps later tests off that port.
        System.clearProperty("belvirex.lanScanHost");
        System.clearProperty("belvirex.lanScanPort");
    }

    /** The phone is on the Wi-Fi network named ssid (null: no Wi-Fi). */
    private void onWifi(String ssid) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ssid leaves no active network at all; any other value reports a connected Wi-Fi
        // network.
        shadowOf(cm).setActiveNetworkInfo(ssid == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        // UNKNOWN_SSID is the name WifiManager reports when none is known, so the no-Wi-Fi case
        // also has no network name.
        shadowOf(info).setSSID(ssid == null ? WifiManager.UNKNOWN_SSID : ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The screens opened so far (the screens they start are looked up on them). */
    private final List<Activity> screens = new java.util.ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist and its
        // first work has been posted when it returns.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        screens.add(screen);
        return screen;
    }

    /** From the launcher, signed in (agreed before): the home screen's "+" opens the chooser. */
    private AddDeviceActivity chooser(String phone) throws Exception {
        // Signing in first makes home open on the signed-in main screen; the session it returns
        // replaces the one made in setUp.
        session = AppStartRun.signIn(phone);
        home = AppStartRun.home();
        // home is added to screens so that started can find the chooser it starts.
        screens.add(home);
        home.findViewById(R.id.img_more).performClick();
        return open(AddDeviceActivity.class, started(AddDeviceActivity.class));
    }

    /** The home screen's "+" again. */
    private AddDeviceActivity chooserAgain() throws Exception {
        home.findViewById(R.id.img_more).performClick();
        return open(AddDeviceActivity.class, started(AddDeviceActivity.class));
    }

    /**
     * The bind ends at the naming screen: the name typed is saved (none typed, null: the name the screen suggests in its
     * hint), the guide's Done goes home, whose list shows it.
     */
    private void nameIt(String deviceId, String name) throws Exception {
        DeviceBindSuccessSetNameActivity naming = open(DeviceBindSuccessSetNameActivity.class, started(DeviceBindSuccessSetNameActivity.class));
        assertEquals(deviceId, naming.getIntent().getStringExtra("bind_device_id"));
        TextView field = naming.findViewById(R.id.et_device_name);
        if (name == null) {
            // With no name typed, the hint is what the screen saves, so it is also the name the
            // home list must show.
            name = field.getHint().toString();
            System.out.println("naming screen, left blank, hint " + name + ": " + AppStartRun.visibleTexts(naming.getWindow().getDecorView()));
        } else {
            field.setText(name);
        }
        // Done saves the name and starts the guide, which guideDone then builds and finishes.
        naming.findViewById(R.id.tv_done).performClick();
        guideDone();
        // The device must be in the session's listed devices, which shows that the bind reached
        // the server.
        assertTrue(session.listedDevices().contains(deviceId));
        homeListShows(name);
    }

    /** The guide's Done: the home screen opens the new camera's player. */
    private Intent guideDone() throws Exception {
        Activity guide = open(ActivityBindSuccessToGuide.class, started(ActivityBindSuccessToGuide.class));
        guide.findViewById(R.id.tv_done).performClick();
        // The player is started from the home screen, not from the guide, so it is read off home.
        Intent player = AppStartRun.nextScreen(home);
        System.out.println("guide's Done opened " + player);
        return player;
    }

    /** The user opens the app again: its home list shows the device under its name. */
    private static void homeListShows(String name) throws Exception {
        // card looks up a card showing name on a home screen opened afresh, so the list comes from
        // what was saved, not from the screens of this flow.
        AppStartRun.card(AppStartRun.home(), name);
    }

    /** The capture screen the chooser's 4G entry opens sees the code; its answer goes back to the chooser. */
    private void scanFromChooser(AddDeviceActivity chooser, String... codes) throws Exception {
        // The 4G entry opens the scanner. opened is kept because receiveResult must name the
        // intent that the result answers.
        chooser.findViewById(R.id.four_g_layout).performClick();
        Intent opened = started(QrCodeCaptureActivity.class);
        QrCodeCaptureActivity capture = open(QrCodeCaptureActivity.class, opened);
        for (String code : codes) {
            scan(capture, code);
        }
        // The capture screen finishes once it takes a code; its result intent is then handed to
        // the chooser the way Android would return it.
        waitFor(capture::isFinishing);
        shadowOf(chooser).receiveResult(opened, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
    }

    /** Runs the main looper (its clock too, so that polls come round) until done, for up to about 20 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 2000 rounds of 10 ms give the roughly 20 s. Parking lets background threads run, and
        // idleFor moves the looper's clock so that delayed posts and polls fire.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        // The condition is checked once more after the loop, so one met in the last round still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until a screen of the given type is started (screens started before it are passed over). */
    private Intent started(Class<?> type) throws InterruptedException {
        // A one-element array lets the lambda keep the found intent between polls, since a local
        // captured by a lambda cannot be reassigned.
        Intent[] got = new Intent[1];
        waitFor(() -> {
            // Once found, later polls return at once instead of draining more intents.
            if (got[0] != null) {
                return true;
            }
            // A copy of the screens with the application added last, so starts made from an
            // application context are searched after the screens' own.
            List<Object> from = new java.util.ArrayList<>(screens);
            from.add(app);
            for (Object f : from) {
                // Each source is drained: intents for other screens are read and dropped. That is
                // why a screen started before the wanted one is passed over and cannot be found by
                // a later call.
                for (Intent i; (i = f instanceof Activity ? shadowOf((Activity) f).getNextStartedActivity()
                        : shadowOf(app).getNextStartedActivity()) != null; ) {
                    // Intents with no component, such as implicit ones, never match.
                    if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                        got[0] = i;
                        return true;
                    }
                }
            }
            return false;
        });
        return got[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aWiredCameraFoundOnTheLanFromTheChooserIsBound() throws Exception {
        onWifi("home");
        // The device answers LAN discovery, and the two properties aim the app's scan at its host
        // and discovery port.
        device = new StandInDevice("JA0000002401111A", "JA-W1").startLanDiscovery();
        System.setProperty("belvirex.lanScanHost", StandInDevice.HOST);
        System.setProperty("belvirex.lanScanPort", String.valueOf(device.lanDiscoveryPort()));
        // The server records the device and marks it online, so the bind that follows finds it.
        AppStartRun.server().recordDevice("JA0000002401111A", "JA-B15", "V1.0.0", 0);
        session.server.setDeviceOnline("JA0000002401111A", true);

        chooser("13800002401").findViewById(R.id.wired_layout).performClick();
        WiredPrepareActivity prepare = open(WiredPrepareActivity.class, started(WiredPrepareActivity.class));
        prepare.findViewById(R.id.next_step_tv).performClick();   // not ticked yet: nothing happens
        // Ticking the finished step is what lets the next click move on to the LAN search.
        prepare.findViewById(R.id.finished_step_tv).performClick();
        prepare.findViewById(R.id.next_step_tv).performClick();
        LanSearchActivity search = open(LanSearchActivity.class, started(LanSearchActivity.class));
        ListView list = search.findViewById(R.id.lan_device_list);
        // The list fills as discovery answers arrive, so the first item is clicked only after it
        // appears.
        waitFor(() -> list.getCount() > 0);
        shadowOf(list).performItemClick(0);

        // The LAN waiting screen binds the picked device and starts the naming screen that nameIt
        // waits for.
        open(LanWaitingForBindingActivity.class, started(LanWaitingForBindingActivity.class));
        nameIt("JA0000002401111A", "Garage");
    }

    @Test
    public void theScannedDeviceCodeGoesBackToTheChooserWhichWaitsForTheCameraAndBindsIt() throws Exception {
        onWifi("home");
        AddDeviceActivity chooser = chooser("13800002501");
        chooser.findViewById(R.id.four_g_layout).performClick();
        Intent opened = started(QrCodeCaptureActivity.class);
        QrCodeCaptureActivity capture = open(QrCodeCaptureActivity.class, opened);
        scan(capture, "HELLO-NOT-A-DEVICE");   // a wrong code first: the scan-fail notice; "I know" scans on
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.belvirex.lib_common_ui.dialog.ScanFailDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // A code of this form is taken by the scanner, which finishes with it as its result.
        scan(capture, "JA0000002501111A&sk2501");
        waitFor(capture::isFinishing);
        shadowOf(chooser).receiveResult(opened, Activity.RESULT_OK, shadowOf(capture).getResultIntent());

        Intent wait = started(WaitingForBindingActivity.class);
        // Given the scanner's result, the chooser starts the waiting screen with the part of the
        // code before the ampersand as uid.
        assertEquals("JA0000002501111A", wait.getStringExtra("uid"));
        // The device is recorded and put online only after the waiting screen was started, and
        // before that screen is built.
        AppStartRun.server().recordDevice("JA0000002501111A", "JA-B15", "V1.0.0", 0);
        session.server.setDeviceOnline("JA0000002501111A", true);
        open(WaitingForBindingActivity.class, wait);
        nameIt("JA0000002501111A", "Front door");
    }

    @Test
    public void anAliCodeWithoutItsDeviceNameGetsTheScanFailNotice() throws Exception {
        onWifi("home");
        chooser("13800002504").findViewById(R.id.four_g_layout).performClick();
        QrCodeCaptureActivity capture = open(QrCodeCaptureActivity.class, started(QrCodeCaptureActivity.class));
        // An ALILV code with a product key but no device name is refused with the same notice as a
        // wrong code.
        scan(capture, "ALILV&a1PkCam");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.belvirex.lib_common_ui.dialog.ScanFailDialog);
    }

    /** The scanner's camera sees the code (a frame holding it reaches the scan view). */
    private static void scan(QrCodeCaptureActivity capture, String code) {
        ViewGroup holder = capture.findViewById(R.id.capture_holder);
        RemoteView camera = null;
        for (int i = 0; i < holder.getChildCount(); i++) {
            // If the holder has several RemoteView children the last is used; the assertion fails
            // the scan when it has none.
            if (holder.getChildAt(i) instanceof RemoteView) {
                camera = (RemoteView) holder.getChildAt(i);
            }
        }
        assertNotNull(camera);
        // A 400 by 400 QR image of the code is fed to decodeFrame as if the camera had taken it.
        camera.decodeFrame(EncodingUtils.createQRCode(code, 400, 400, null));
    }

    @Test
    public void scanningACameraAnotherAccountHoldsStopsAtTheInterruptNotice() throws Exception {
        session.signIn("13800002502");
        // Another account signs in and binds the camera first, so this account's scan meets a
        // camera held elsewhere, with bind type other.
        StandInSession.bind("JA0000002502111A");
        onWifi("home");
        chooser("13800002503").findViewById(R.id.four_g_layout).performClick();
        QrCodeCaptureActivity capture = open(QrCodeCaptureActivity.class, started(QrCodeCaptureActivity.class));
        scan(capture, "JA0000002502111A&sk2502");
        Intent notice = started(ScanToAddDeviceInterruptActivity.class);
        assertEquals("other", ((com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceBindRelation)
                notice.getSerializableExtra("DeviceBindRelation")).getBindType());
    }

    @Test
    public void theCameraReadsThePhonesCodeAndBindsItselfWithTheToken() throws Exception {
        onWifi("home");
        chooser("13800002601").findViewById(R.id.four_g_layout).performClick();
        QrCodeCaptureActivity capture = open(QrCodeCaptureActivity.class, started(QrCodeCaptureActivity.class));
        // revert_scan switches from scanning a code to showing one for the camera to read.
        capture.findViewById(R.id.revert_scan).performClick();
        AddByQrCodeActivity code = open(AddByQrCodeActivity.class, started(AddByQrCodeActivity.class));
        // The wait ends only when the heard-the-beep step text is up, so the code image read below
        // has been drawn.
        waitFor(() -> code.getString(R.string.step_heard_beep).equals(text(code, R.id.step_primary_tv)));

        Bitmap shown = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // The code shown is decoded back with HMS ScanKit, as the camera would read it, to get the
        // token it carries.
        String content = ScanUtil.decodeWithBitmap(app, shown, new HmsScanAnalyzerOptions.Creator().create())[0].getOriginalValue();
        code.findViewById(R.id.step_primary_tv).performClick();   // "heard the beep" tapped before the camera read the code: it waits
        assertEquals(code.getString(R.string.step_waiting_binding), text(code, R.id.step_message_tv));
        AppStartRun.server().recordDevice("JA0000002601111A", "JA-B15", "V1.0.0", 0);
        // The token is everything after token=, which is six characters long, so it starts six
        // past where that text starts. The server then binds the device with that token.
        session.server.deviceBoundWithToken("JA0000002601111A", content.substring(content.indexOf("token=") + 6));
        nameIt("JA0000002601111A", "Kitchen");
    }

    @Test
    public void aFourGCameraWithAnUnverifiedSimGoesToRealNameAuthenticationFirst() throws Exception {
        onWifi("home");
        String code = "JA0000003001111A&sk3001&89860000000000030019";
        // The code carries a third part after the device id; the first scan sends this account to
        // real-name authentication for that one id.
        scanFromChooser(chooser("13800003001"), code);
        Intent realName = started(RealNameAuthenticationActivity.class);
        assertEquals(Collections.singletonList("JA0000003001111A"), realName.getStringArrayListExtra("deviceIdList"));

        // the SIM passes (its number is sent without its 20th, check, digit); the user adds it again
        session.server.setRealNamed("8986000000000003001");
        scanFromChooser(chooserAgain(), code);
        Intent wait = started(WaitingForBindingActivity.class);
        assertEquals("JA0000003001111A", wait.getStringExtra("uid"));
        AppStartRun.server().recordDevice("JA0000003001111A", "JA-B15", "V1.0.0", 0);
        session.server.setDeviceOnline("JA0000003001111A", true);
        open(WaitingForBindingActivity.class, wait);
        nameIt("JA0000003001111A", "Barn");
    }

    /** The chooser's wired entry, its steps ticked, picks the first camera the LAN search lists: the waiting screen opens. */
    private WaitingForBindingActivity pickOnLan(AddDeviceActivity chooser) throws Exception {
        chooser.findViewById(R.id.wired_layout).performClick();
        WiredPrepareActivity prepare = open(WiredPrepareActivity.class, started(WiredPrepareActivity.class));
        prepare.findViewById(R.id.finished_step_tv).performClick();
        prepare.findViewById(R.id.next_step_tv).performClick();
        ListView list = open(LanSearchActivity.class, started(LanSearchActivity.class)).findViewById(R.id.lan_device_list);
        waitFor(() -> list.getCount() > 0);
        shadowOf(list).performItemClick(0);
        return open(LanWaitingForBindingActivity.class, started(LanWaitingForBindingActivity.class));
    }

    @Test
    public void aCameraAnotherAccountHeldNamesItsOwnerIsReleasedOnApplicationThenAddedAgainAndNamed() throws Exception {
        // The owner's id and token are kept so that share calls and message queries can be posted
        // as the owner after this account signs in.
        String owner = session.signIn("13800003101"), ownerToken = AccountManager.getToken();
        StandInSession.bind("JA0000003101111A");
        AppStartRun.server().recordDevice("JA0000003101111A", "JA-B15", "V1.0.0", 0);
        session.server.setDeviceOnline("JA0000003101111A", true);
        onWifi("home");
        device = new StandInDevice("JA0000003101111A", "JA-W1").startLanDiscovery();
        System.setProperty("belvirex.lanScanHost", StandInDevice.HOST);
        System.setProperty("belvirex.lanScanPort", String.valueOf(device.lanDiscoveryPort()));
        // Opening of a JSON request body carrying the owner's header; the share and message posts
        // below complete it.
        String ownerHeader = "{\"header\":{\"user_id\":\"" + owner + "\",\"token\":\"" + ownerToken + "\"}";
        // share ends in an open operation string: the posts below close it with 0 to share the
        // camera with this account and with 1 to take the share back.
        String share = ownerHeader + ",\"device_id\":\"JA0000003101111A\",\"share_user\":\"13800003102\",\"operation\":\"";
        AddDeviceActivity chooser = chooser("13800003102");
        session.post("v3/am/device_share", share + "0\"}");   // shared with this account already: the wait says so, no notice
        WaitingForBindingActivity shared = pickOnLan(chooser);
        // Waits for the E_006_115 text in a custom toast's toast_message view.
        waitFor(() -> ShadowToast.showedCustomToast(app.getString(R.string.E_006_115), com.belvirex.lib_common_ui.R.id.toast_message));
        // Every start the waiting screen made is drained and checked, so no interrupt notice was
        // started on the way.
        for (Intent i; (i = shadowOf(shared).getNextStartedActivity()) != null; ) {
            assertFalse(i.toString(), String.valueOf(i.getComponent()).contains(HasBeenBoundActivity.class.getName()));
        }
        shared.findViewById(R.id.return_back).performClick();
        session.post("v3/am/device_share", share + "1\"}");   // the owner takes the share back
        WaitingForBindingActivity first = pickOnLan(chooserAgain());
        Intent applied = started(HasBeenBoundActivity.class);
        HasBeenBoundActivity bound = open(HasBeenBoundActivity.class, applied);
        List<String> shown = AppStartRun.visibleTexts(bound.getWindow().getDecorView());   // who holds it, and the share application
        // device_binded is filled with the owner's masked phone and the camera id.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(bound.getString(R.string.add_device_wired),
                bound.getString(R.string.device_binded, "138****3101", "JA0000003101111A"), bound.getString(R.string.apply))));
        bound.findViewById(R.id.iv_apply).performClick();   // Apply, confirmed: the owner gets the application
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // The Apply button hides once the application has gone through, so its hiding marks the
        // point to read the toast.
        waitFor(() -> bound.findViewById(R.id.iv_apply).getVisibility() == View.GONE);
        assertEquals(Collections.singletonList(bound.getString(R.string.device_share_apply_success)),
                AppStartRun.visibleTexts(ShadowToast.getLatestToast().getView()));
        String prompt = text(bound, R.id.tx_unind_prompt);   // the pending application names the owner
        assertTrue(prompt, prompt.contains("138***101") && !prompt.contains("prompt1"));
        String ownerMessages = ownerHeader + "}";
        // The owner's system messages, fetched with the owner's header, must hold a request naming
        // this account.
        assertTrue(session.post("v5/am/querySysMessageList", ownerMessages).toString().contains("138****3102 asks you to share camera"));
        bound.findViewById(R.id.return_back).performClick();   // left while pending, the camera added again: the notice offers to cancel it
        // The notice's result is handed back to the first waiting screen as Android would return
        // it, since these screens are built by hand.
        shadowOf(first).receiveResult(applied, shadowOf(bound).getResultCode(), shadowOf(bound).getResultIntent());
        WaitingForBindingActivity wait = pickOnLan(chooserAgain());
        Intent held = started(HasBeenBoundActivity.class);
        HasBeenBoundActivity again = open(HasBeenBoundActivity.class, held);
        // The second visit's prompt must match the first, so the pending application outlived
        // leaving the notice.
        assertEquals(prompt, text(again, R.id.tx_unind_prompt));
        again.findViewById(R.id.tx_unind_prompt).performClick();   // the application withdrawn, confirmed: the owner's message goes
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitFor(() -> again.findViewById(R.id.iv_apply).getVisibility() == View.VISIBLE);
        assertEquals(Collections.singletonList(bound.getString(R.string.device_share_cancel_success)),
                AppStartRun.visibleTexts(ShadowToast.getLatestToast().getView()));
        // Once withdrawn, the application no longer appears in the owner's messages.
        assertFalse(session.post("v5/am/querySysMessageList", ownerMessages).toString().contains("asks you to share"));
        again.findViewById(R.id.tx_apply_unbind).performClick();
        ApplyUnbindDeviceActivity apply = open(ApplyUnbindDeviceActivity.class, started(ApplyUnbindDeviceActivity.class));
        ((TextView) apply.findViewById(R.id.et_contact_phone)).setText("13800003102");
        apply.findViewById(R.id.tv_get_code).performClick();
        // The server issues the code for the contact phone; the loop waits for it, then types it
        // in.
        waitFor(() -> AppStartRun.server.verifyCode("13800003102") != null);
        ((TextView) apply.findViewById(R.id.et_verify_code)).setText(AppStartRun.server.verifyCode("13800003102"));
        apply.findViewById(R.id.tv_submit).performClick();   // the holder's phone forgotten: "enter both phone numbers"
        assertEquals(Collections.singletonList(apply.getString(R.string.apply_unbind_need_contact)),
                AppStartRun.visibleTexts(ShadowToast.getLatestToast().getView()));
        ((TextView) apply.findViewById(R.id.et_bind_phone)).setText("13800003101");
        // With both numbers and the code filled in, submit releases the camera and the screen
        // finishes.
        apply.findViewById(R.id.tv_submit).performClick();
        waitFor(apply::isFinishing);   // released at the server

        again.findViewById(R.id.return_back).performClick();   // back: the waiting screen closes too; the user adds it again
        // The notice's result goes to the waiting screen, which finishes on it.
        shadowOf(wait).receiveResult(held, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertTrue(wait.isFinishing());
        // Now released, the camera goes from the LAN pick straight to naming, so the returned
        // waiting screen is not used.
        pickOnLan(chooserAgain());
        DeviceBindSuccessSetNameActivity naming = open(DeviceBindSuccessSetNameActivity.class, started(DeviceBindSuccessSetNameActivity.class));
        ((TextView) naming.findViewById(R.id.et_device_name)).setText("Shop");
        naming.findViewById(R.id.delete_iv).performClick();   // the user clears it
        assertEquals("", text(naming, R.id.et_device_name));
        ((TextView) naming.findViewById(R.id.et_device_name)).setText("Shop door");
        naming.findViewById(R.id.tv_done).performClick();
        guideDone();
        // listedNames holds only the name saved last, so the cleared text never reached the
        // server.
        assertEquals(Collections.singletonList("Shop door"), session.listedNames());
        homeListShows("Shop door");
    }

    @Test
    public void anAliNvrCodeIsBoundByTheAliCloudOnceInRangeWithItsCamerasThenRecordedAndNamed() throws Exception {
        onWifi("home");
        AddDeviceActivity chooser = chooser("13800003201");
        // An ALILV code with a product key and a device name goes to the Ali cloud bind.
        scanFromChooser(chooser, "ALILV&a1PkNvr&nvr3201");
        WaitingForBindingActivity wait = open(WaitingForBindingActivity.class, started(WaitingForBindingActivity.class));
        // the recorder was not yet powered on near the phone: the cloud refuses, the user sees it and may retry
        waitFor(() -> wait.findViewById(R.id.step_primary_tv).getVisibility() == View.VISIBLE);
        // NOT_IN_WINDOW is the cloud's refusal text, shown inside the step_ali_bind_failed
        // message.
        assertEquals(wait.getString(R.string.step_ali_bind_failed, standin.aliyun.AliIotCloud.NOT_IN_WINDOW), text(wait, R.id.step_message_tv));
        // Once the recorder is in binding range, with its 2 cameras, the retry on the primary
        // button succeeds.
        cloud.inBindingRange("a1PkNvr", "nvr3201", "NVR", 2);
        wait.findViewById(R.id.step_primary_tv).performClick();
        // The id bound and named is the device name followed by six zeros: nvr3201 gives
        // nvr3201000000.
        nameIt("nvr3201000000", "Hall");
        // The cloud holds the recorder in the home of the signed-in user.
        assertEquals(AccountManager.getUserId(), cloud.homeOf("a1PkNvr", "nvr3201"));
    }

    /** A recorder whose second camera is unplugged is bound all the same: its first camera is bound and online. */
    @Test
    public void anAliNvrWithAnOfflineCameraIsBoundAndNamed() throws Exception {
        onWifi("home");
        cloud.inBindingRange("a1PkNvr", "nvr3203", "NVR", 2);
        // Camera 2 of the recorder is reported offline before the scan, yet the flow still reaches
        // naming.
        cloud.cameraOffline("a1PkNvr", "nvr3203", 2);
        scanFromChooser(chooser("13800003203"), "ALILV&a1PkNvr&nvr3203");
        open(WaitingForBindingActivity.class, started(WaitingForBindingActivity.class));
        nameIt("nvr3203000000", "Yard");
    }

    @Test
    public void anAliCameraFoundOnTheLanIsListedInTheChooserAndBoundWithItsToken() throws Exception {
        onWifi("home");
        cloud.inBindingRange("a1PkCam", "dev3202", "Camera", 0);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        AddDeviceActivity chooser = chooser("13800003202");
        // The camera is announced after the chooser is open, and the wait then needs exactly one
        // nearby item.
        cloud.announceOnLan();
        androidx.recyclerview.widget.RecyclerView nearby = chooser.findViewById(R.id.search_rec);
        waitFor(() -> nearby.getAdapter().getItemCount() == 1);
        // Under Robolectric the RecyclerView has no size until it is measured and laid out, and
        // without layout findViewHolderForAdapterPosition finds no holder to click.
        nearby.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        nearby.layout(0, 0, 1080, 1920);
        nearby.findViewHolderForAdapterPosition(0).itemView.performClick();
        open(LanWaitingForBindingActivity.class, started(LanWaitingForBindingActivity.class));
        nameIt("dev3202000000", null);   // the user taps Done without typing a name
    }

    @Test
    public void theChooserRoutesWifiAddingByTheNetworkThePhoneIsOn() throws Exception {
        AddDeviceActivity offline = chooser("13800002701");
        // The network goes only after the chooser is built, so only the Wi-Fi tap sees no network,
        // and it shows a dialog instead of starting a screen.
        onWifi(null);   // signed in, the phone then goes offline
        offline.findViewById(R.id.wifi_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        onWifi("home");
        // On a home network the Wi-Fi entry starts the voice-tips screen, which carries that
        // network as connect_wifi_info.
        chooserAgain().findViewById(R.id.wifi_layout).performClick();
        assertEquals("home", ((com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean) started(WaitingForVoiceTipsActivity.class)
                .getSerializableExtra("connect_wifi_info")).getSsid());

        // On JA-AP2701 the wired entry asks to join another network, while the Wi-Fi entry starts
        // the hotspot screen with that name as ap_ssid.
        onWifi("JA-AP2701");
        AddDeviceActivity onAp = chooserAgain();
        onAp.findViewById(R.id.wired_layout).performClick();   // wired tapped on the camera's hotspot: asked to join another Wi-Fi
        android.app.Dialog other = ShadowDialog.getLatestDialog();
        assertEquals(onAp.getString(R.string.connect_not_device_wifi), ((TextView) other.findViewById(R.id.tx_content)).getText().toString());
        other.findViewById(R.id.tv_cancel).performClick();
        onAp.findViewById(R.id.wifi_layout).performClick();
        assertEquals("JA-AP2701", started(ApConnectActivity.class).getStringExtra("ap_ssid"));
    }

    @Test
    public void onTheCameraHotspotTheHomeWifiTypedInGoesToTheCameraWhichIsThenBound() throws Exception {
        // The device serves its web interface and CgiJsonUtil is pointed at it, so the hotspot
        // screen's requests reach this device.
        device = new StandInDevice("JA0000002702111A", "JA-B15").startWeb();
        CgiJsonUtil.setBaseUrl(device.webBaseUrl());
        AddDeviceActivity chooser = chooser("13800002702");
        onWifi("JA-AP2702");   // signed in, the phone then joins the camera's hotspot
        chooser.findViewById(R.id.wifi_layout).performClick();
        ApConnectActivity ap = open(ApConnectActivity.class, started(ApConnectActivity.class));
        ((TextView) ap.findViewById(R.id.et_input_wifi_name)).setText("");   // the network's name left out: the camera refuses
        ((TextView) ap.findViewById(R.id.et_input_wifi_password)).setText("secret27");
        ap.findViewById(R.id.step_primary_tv).performClick();
        // The failed-send text is waited for before the name is corrected, so the second tap
        // starts from the failed step.
        waitFor(() -> ap.getString(R.string.step_send_wifi_failed).equals(text(ap, R.id.step_message_tv)));
        ((TextView) ap.findViewById(R.id.et_input_wifi_name)).setText("home-2702");
        ap.findViewById(R.id.step_primary_tv).performClick();

        Intent wait = started(WaitingForBindingActivity.class);
        // The device now holds the network name and password that the screen sent.
        assertEquals("home-2702/secret27", device.wifiSsid() + "/" + device.wifiPwd());
        AppStartRun.server().recordDevice("JA0000002702111A", "JA-B15", "V1.0.0", 0);
        session.server.setDeviceOnline("JA0000002702111A", true);
        open(WaitingForBindingActivity.class, wait);
        nameIt("JA0000002702111A", "Porch");
    }

    /** The camera's BLE side on the GATT the app opened last: it offers the provisioning service and connects. */
    private static android.bluetooth.BluetoothGattCharacteristic bleCamera(android.bluetooth.BluetoothDevice d) {
        // Idling first lets the app open its GATT connection, so the last GATT on the device is
        // the one the app opened.
        shadowOf(Looper.getMainLooper()).idle();
        List<android.bluetooth.BluetoothGatt> gatts = shadowOf(d).getBluetoothGatts();
        // The last GATT is used because each screen opens its own: the bind screen opens another
        // after the Wi-Fi screen.
        android.bluetooth.BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        android.bluetooth.BluetoothGattService s = new android.bluetooth.BluetoothGattService(
                java.util.UUID.fromString("000000ff-0000-1000-8000-00805f9b34fb"), 0);
        android.bluetooth.BluetoothGattCharacteristic c = new android.bluetooth.BluetoothGattCharacteristic(
                java.util.UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), 0x08 | 0x10, 0x01 | 0x10);
        s.addCharacteristic(c);
        shadowOf(gatt).addDiscoverableService(s);
        shadowOf(gatt).allowCharacteristicNotification(c);
        // Status 0 is GATT success. The app is told it connected and given 100 ms of looper time
        // before the MTU answer.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 0, android.bluetooth.BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        shadowOf(gatt).getGattCallback().onMtuChanged(gatt, 200, 0);   // the camera takes the larger MTU the app asks for
        return c;
    }

    /** The camera answers over its notify characteristic on the GATT the app opened last. */
    private static String bleCameraSays(android.bluetooth.BluetoothDevice d, android.bluetooth.BluetoothGattCharacteristic c, String text) {
        List<android.bluetooth.BluetoothGatt> gatts = shadowOf(d).getBluetoothGatts();
        android.bluetooth.BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        // What the app wrote last is read before the answer is delivered, so the caller gets the
        // request that this answer replies to.
        String heard = new String(shadowOf(gatt).getLatestWrittenBytes(), java.nio.charset.StandardCharsets.UTF_8);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c, text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return heard;
    }

    @Test
    public void theHomeWifiTypedInGoesToTheCameraOverBleAndTheCameraIsBound() throws Exception {
        onWifi("home-2801");
        android.bluetooth.BluetoothAdapter adapter = ((android.bluetooth.BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        android.bluetooth.BluetoothDevice camera = adapter.getRemoteDevice("A4:C1:38:00:28:01");
        shadowOf(camera).setName("BQAA-2801");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        AddDeviceActivity chooser = chooser("13800002801");
        shadowOf(Looper.getMainLooper()).idle();
        for (android.bluetooth.le.ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(1, new android.bluetooth.le.ScanResult(camera, null, -50, 0));   // the camera is nearby
        }
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView nearby = chooser.findViewById(R.id.search_rec);
        nearby.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        nearby.layout(0, 0, 1080, 1920);
        // The first nearby item is the camera reported by the scan callbacks above.
        nearby.findViewHolderForAdapterPosition(0).itemView.performClick();
        com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity wifi = open(
                com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity.class,
                started(com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity.class));
        android.bluetooth.BluetoothGattCharacteristic ble = bleCamera(camera);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) wifi.findViewById(R.id.et_input_wifi_password)).setText("pw".repeat(17));   // 34 characters: refused
        wifi.findViewById(R.id.tv_select_wifi_connect).performClick();
        assertEquals(Collections.singletonList(wifi.getString(R.string.password_too_long_tips)),
                AppStartRun.visibleTexts(ShadowToast.getLatestToast().getView()));
        ((TextView) wifi.findViewById(R.id.et_input_wifi_password)).setText("secret28");
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();   // the BLE screen is in front
        top.topActivity = wifi.getComponentName();
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        wifi.findViewById(R.id.tv_select_wifi_connect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is key=value pairs joined by &; the same answer is given to the Wi-Fi screen
        // and then to the bind screen.
        String answer = "response=1&status_code=0&tutkid=JA0000002801111A&id2_id=ID2801&firmware_solution=1";
        // The request carries the password as key and the network as ssid, each followed by a
        // carriage return.
        assertTrue(bleCameraSays(camera, ble, answer).contains("key=secret28\rssid=home-2801\r"));

        // After the Wi-Fi is sent, the app starts the BLE bind screen, which opens its own GATT
        // and must be answered again.
        open(com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleBinActivity.class, started(com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleBinActivity.class));
        ble = bleCamera(camera);
        shadowOf(Looper.getMainLooper()).idle();
        bleCameraSays(camera, ble, answer);
        Intent wait = started(WaitingForBindingActivity.class);
        AppStartRun.server().recordDevice("JA0000002801111A", "JA-B15", "V1.0.0", 0);
        session.server.setDeviceOnline("JA0000002801111A", true);
        open(WaitingForBindingActivity.class, wait);
        nameIt("JA0000002801111A", "Nursery");
    }

    @Test
    public void theCamerasAnswerInTwoPacketsIsReadOnceTheLastOneArrives() throws Exception {
        onWifi("home-2802");
        android.bluetooth.BluetoothAdapter adapter = ((android.bluetooth.BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        android.bluetooth.BluetoothDevice camera = adapter.getRemoteDevice("A4:C1:38:00:28:02");
        shadowOf(camera).setName("BQAA-2802");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        AddDeviceActivity chooser = chooser("13800002802");
        shadowOf(Looper.getMainLooper()).idle();
        for (android.bluetooth.le.ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(1, new android.bluetooth.le.ScanResult(camera, null, -50, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView nearby = chooser.findViewById(R.id.search_rec);
        nearby.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        nearby.layout(0, 0, 1080, 1920);
        nearby.findViewHolderForAdapterPosition(0).itemView.performClick();
        com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity wifi = open(
                com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity.class,
                started(com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity.class));
        android.bluetooth.BluetoothGattCharacteristic ble = bleCamera(camera);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) wifi.findViewById(R.id.et_input_wifi_password)).setText("secret28");
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
        top.topActivity = wifi.getComponentName();
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        wifi.findViewById(R.id.tv_select_wifi_connect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        bleCameraSays(camera, ble, "response=1&status_code=0&tutkid=JA0000002802111A&id2_id=ID2802&firmware_solution=1");

        open(com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleBinActivity.class, started(com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleBinActivity.class));
        ble = bleCamera(camera);
        shadowOf(Looper.getMainLooper()).idle();
        bleCameraSays(camera, ble, "response=1&status_code=0&tutkid=JA0000002802111A&id2_id=ID2802&firmware_solution=1&end=0");   // more to come
        bleCameraSays(camera, ble, "&end=1");
        // The waiting screen starts only after the end=1 packet, with the id from the first
        // packet.
        assertEquals("JA0000002802111A", started(WaitingForBindingActivity.class).getStringExtra("uid"));
    }

    @Test
    public void withoutAnAccountTheLocalConnectionOpensTheCamerasPlayerOnceItsPasswordChecks() throws Exception {
        device = new StandInDevice("JA0000003301111A", "JA-B15").startWeb();
        CgiJsonUtil.setBaseUrl(device.webBaseUrl());
        onWifi("JA-AP3301");
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // These preferences mark the agreements and the hotspot prompt as already seen, so the
        // start ends on the login screen.
        SharedPrefsManager.putBoolean("is_read_agree_protocal", true);   // agreed on an earlier start
        SharedPrefsManager.putBoolean("is_agree_user_agreement_privacy_policy", true);
        SharedPrefsManager.putBoolean("ap_connect_is_show_prompt", true);
        // startTheApp returns the screens of the start in order; the last one is the login screen.
        List<Activity> start = AppStartRun.startTheApp();
        Activity login = start.get(start.size() - 1);
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity.class, login.getClass());
        screens.add(login);
        // Local login goes to the camera's password screen without an account.
        login.findViewById(R.id.tx_local_login).performClick();
        com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.SetWifiPasswordActivity pwd = open(
                com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.SetWifiPasswordActivity.class,
                started(com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.SetWifiPasswordActivity.class));
        // The toast count is taken first, so the wait below passes only on a new toast after the
        // wrong password.
        int toasts = ShadowToast.shownToastCount();
        ((TextView) pwd.findViewById(R.id.et_input_local_wifi_password)).setText("wrong999");   // a wrong password first
        pwd.findViewById(R.id.tv_local_set_password_select).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        ((TextView) pwd.findViewById(R.id.et_input_local_wifi_password)).setText("admin123");
        pwd.findViewById(R.id.tv_local_set_password_select).performClick();
        Intent play = started(com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity.class);
        // The player gets the device's info, whose uid is the id that the device's web interface
        // serves.
        assertEquals("JA0000003301111A", ((com.raldatro.lib_common_data.bean.ali.NewDeviceInfo) play.getSerializableExtra("DEVICE_INFO")).getUId());
        // in local mode: the player opens on today and offers no day after it
        Activity player = open(com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity.class, play);
        TextView date = player.findViewById(R.id.selected_date_tv);
        String today = date.getText().toString();
        System.out.println("AP player: " + AppStartRun.visibleTexts(player.getWindow().getDecorView()));
        // Next, previous, next: next on today stays on today, previous moves off it, and the
        // second next comes back to today.
        for (int day : new int[]{R.id.iv_next_day, R.id.iv_pre_day, R.id.iv_next_day}) {
            player.findViewById(day).performClick();
            assertEquals(day == R.id.iv_next_day, today.equals(date.getText().toString()));
        }
    }

    @Test
    public void theScannerTakesOnlyABodySerialOrACameraIdPastTheDeviceCodeForms() {
        // Accepted: a G4-prefixed serial, a 1#-prefixed id and a JA code with a trailing space.
        assertTrue(com.belvirex.qiaoanzhilian.ali.original.utils.QrCodeUtil.isCorrectlyQrCode("G4ABC123456"));
        assertTrue(com.belvirex.qiaoanzhilian.ali.original.utils.QrCodeUtil.isCorrectlyQrCode("1#JA0000002501111A"));
        assertTrue(com.belvirex.qiaoanzhilian.ali.original.utils.QrCodeUtil.isCorrectlyQrCode("JA000000250211B "));
        // Refused: plain text, a URL, the bare G4 prefix, the empty string and a code with a
        // lower-case letter.
        for (String no : new String[]{"HELLO-NOT-A-DEVICE", "http://example.com/not-a-camera", "G4", "", "JA0000002501111a"}) {
            assertTrue(no, !com.belvirex.qiaoanzhilian.ali.original.utils.QrCodeUtil.isCorrectlyQrCode(no));
        }
    }

    @Test
    public void aRefusedBindTokenOffersARetry() throws Exception {
        onWifi("home");
        // The 4G code screen is opened directly, with no sign-in in this test. Its token request
        // fails, so the step shows the failure text and a retry button.
        AddByQrCodeActivity code = open(AddByQrCodeActivity.class, new Intent(app, AddByQrCodeActivity.class).putExtra("is4GAdd", true));
        waitFor(() -> code.findViewById(R.id.step_primary_tv).getVisibility() == View.VISIBLE);
        assertEquals(code.getString(R.string.request_data_failed_please_try_again), text(code, R.id.step_message_tv));
        assertEquals(code.getString(R.string.step_retry), text(code, R.id.step_primary_tv));
    }

    /** A doorbell just bound (LAN, named) opens its install guide; its anti-tamper link, then back, goes on to the doorbell's event page. */
    @Test
    public void aNewlyBoundDoorbellOpensItsInstallGuideThenItsEventPage() throws Exception {
        onWifi("home");
        device = new StandInDevice("JADB000004501111", "JA-D1").startLanDiscovery();
        System.setProperty("belvirex.lanScanHost", StandInDevice.HOST);
        System.setProperty("belvirex.lanScanPort", String.valueOf(device.lanDiscoveryPort()));
        // The device is recorded with a password and marked online before the LAN pick, as in the
        // other LAN binds.
        AppStartRun.server().recordDevice("JADB000004501111", "JA-D1", "V2.1.0", 2).password("pw123456");
        session.server.setDeviceOnline("JADB000004501111", true);
        chooser("13800004501").findViewById(R.id.wired_layout).performClick();
        WiredPrepareActivity prepare = open(WiredPrepareActivity.class, started(WiredPrepareActivity.class));
        prepare.findViewById(R.id.finished_step_tv).performClick();
        prepare.findViewById(R.id.next_step_tv).performClick();
        LanSearchActivity search = open(LanSearchActivity.class, started(LanSearchActivity.class));
        ListView list = search.findViewById(R.id.lan_device_list);
        waitFor(() -> list.getCount() > 0);
        shadowOf(list).performItemClick(0);
        open(LanWaitingForBindingActivity.class, started(LanWaitingForBindingActivity.class));
        DeviceBindSuccessSetNameActivity naming = open(DeviceBindSuccessSetNameActivity.class, started(DeviceBindSuccessSetNameActivity.class));
        ((TextView) naming.findViewById(R.id.et_device_name)).setText("Front door");
        naming.findViewById(R.id.tv_done).performClick();
        Intent guideIntent = guideDone();
        // For this doorbell the guide's Done starts the install guide instead of a player.
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.play.doorbell.DoorbellInstallStepOneActivity.class.getName(), guideIntent.getComponent().getClassName());
        Activity guide = open(com.belvirex.qiaoanzhilian.ui.activity.play.doorbell.DoorbellInstallStepOneActivity.class, guideIntent);
        // The guide's next step is tapped twice, and the settings link is then tapped on the page
        // it reached.
        for (int step = 1; step <= 2; step++) {
            guide.findViewById(R.id.next_step_tv).performClick();
            System.out.println("install guide: " + AppStartRun.visibleTexts(guide.getWindow().getDecorView()));
        }
        guide.findViewById(R.id.tv_setting).performClick();
        Intent alarm = AppStartRun.nextScreen(guide);
        assertEquals(com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DismantleAlarmActivity.class.getName(), alarm.getComponent().getClassName());
        // The alarm screen is built and finished at once, and its OK result is handed back to the
        // guide, which then starts the event page for the same device.
        AppStartRun.follow(alarm, 1).get(0).finish();
        shadowOf(guide).receiveResult(alarm, Activity.RESULT_OK, null);
        Intent events = AppStartRun.nextScreen(guide);
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity.class.getName(), events.getComponent().getClassName());
        assertEquals("JADB000004501111", events.getStringExtra("DEVICE_ID"));
    }

    /** On the naming screen of a camera bound over Wi-Fi, the purpose tapped is the one reported: the "Farm" tile, then the "Study" tile. */
    @Test
    @SuppressWarnings("unchecked")
    public void theNamingScreenReportsThePurposeTileTapped() throws Exception {
        // A logging config is set as the main one, so its client in the manager's map can be
        // swapped for one that records event ids into a list.
        com.belvirex.androidmysdk.cls.ClsEventLogManager.ClientLogConfig burned =
                new com.belvirex.androidmysdk.cls.ClsEventLogManager.ClientLogConfig("purpose-topic", "cls.standin.invalid", "ak", "sk");
        com.belvirex.androidmysdk.cls.ClsEventLogManager.setMainConfig(new com.belvirex.androidmysdk.cls.Configs(null, burned));
        // clients$delegate is the backing field Kotlin makes for a lazy property; its value is the
        // live map that the manager sends records through.
        java.lang.reflect.Field field = com.belvirex.androidmysdk.cls.ClsEventLogManager.class.getDeclaredField("clients$delegate");
        field.setAccessible(true);
        java.util.Map<Object, com.belvirex.androidmysdk.cls.ILoggerClient> clients =
                (java.util.Map<Object, com.belvirex.androidmysdk.cls.ILoggerClient>) ((kotlin.Lazy<?>) field.get(null)).getValue();
        List<String> reported = new java.util.ArrayList<>();
        clients.put(burned, (topic, time, params) -> reported.add(params.get("event_id")));   // the records sent, read here
        try {
            DeviceBindSuccessSetNameActivity naming = open(DeviceBindSuccessSetNameActivity.class, new Intent(app, DeviceBindSuccessSetNameActivity.class)
                    .putExtra("bind_device_id", "JA00000000004601").putExtra("distributionNetworkType", 1));
            android.widget.GridView grid = naming.findViewById(R.id.grid_view);
            // Items 7 and 8 of the purpose grid are checked by their text before they are tapped,
            // so the indexes point at the right tiles.
            assertEquals(naming.getString(R.string.farm_monitoring), grid.getAdapter().getItem(7));
            assertEquals(naming.getString(R.string.learning_monitoring), grid.getAdapter().getItem(8));
            shadowOf(grid).performItemClick(7);
            shadowOf(grid).performItemClick(8);
            assertEquals(List.of("wifi_button_farm_monitoring", "wifi_button_learning_monitoring"), reported);
        } finally {
            // The client is removed in finally because the map is static and would keep collecting
            // in later tests.
            clients.remove(burned);
        }
    }
}
