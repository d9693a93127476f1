package com.belvirex.qiaoanzhilian.ali.view.add_device;

import static org.junit.Assert.assertEquals;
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
import com.belvirex.biz_dm.BizTestApplication;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.device.StandInDevice;

/**
 * Jobs 24-31 and 33 (the login screen's local connection) from the add-device chooser the home "+" opens (AddDeviceActivity): each way of adding runs through the
 * app's own screens, the stand-in server binds the camera, and the bind outcome screen follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class AddDeviceJobsTest {
    private StandInSession session;
    private StandInDevice device;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        com.belvirex.lib_common_ui.toast.ToastUtil.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        if (device != null) {
            device.stop();
        }
        session.stop();
        CgiJsonUtil.setBaseUrl("http://" + CgiJsonUtil.DEVICE_HOST);
        com.belvirex.MYDeviceLinkCore.ble.impl.BelvirexBleManager.getInstance().cleanup();
        System.clearProperty("belvirex.lanScanHost");
        System.clearProperty("belvirex.lanScanPort");
    }

    /** The phone is on the Wi-Fi network named ssid (null: no Wi-Fi). */
    private void onWifi(String ssid) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ssid == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid == null ? WifiManager.UNKNOWN_SSID : ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The screens opened so far (the screens they start are looked up on them). */
    private final List<Activity> screens = new java.util.ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        screens.add(screen);
        return screen;
    }

    private AddDeviceActivity chooser() {
        return open(AddDeviceActivity.class, new Intent(app, AddDeviceActivity.class));
    }

    /** Runs the main looper (its clock too, so that polls come round) until done, for up to about 20 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until a screen of the given type is started (screens started before it are passed over). */
    private Intent started(Class<?> type) throws InterruptedException {
        Intent[] got = new Intent[1];
        waitFor(() -> {
            if (got[0] != null) {
                return true;
            }
            List<Object> from = new java.util.ArrayList<>(screens);
            from.add(app);
            for (Object f : from) {
                for (Intent i; (i = f instanceof Activity ? shadowOf((Activity) f).getNextStartedActivity()
                        : shadowOf(app).getNextStartedActivity()) != null; ) {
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
    public void job24And29_aWiredCameraFoundOnTheLanFromTheChooserIsBound() throws Exception {
        session.signIn("13800002401");
        onWifi("home");
        device = new StandInDevice("JA0000002401111A", "JA-W1").startLanDiscovery();
        System.setProperty("belvirex.lanScanHost", StandInDevice.HOST);
        System.setProperty("belvirex.lanScanPort", String.valueOf(device.lanDiscoveryPort()));
        session.server.setDeviceOnline("JA0000002401111A", true);

        chooser().findViewById(R.id.wired_layout).performClick();
        WiredPrepareActivity prepare = open(WiredPrepareActivity.class, started(WiredPrepareActivity.class));
        prepare.findViewById(R.id.finished_step_tv).performClick();
        prepare.findViewById(R.id.next_step_tv).performClick();
        LanSearchActivity search = open(LanSearchActivity.class, started(LanSearchActivity.class));
        ListView list = search.findViewById(R.id.lan_device_list);
        waitFor(() -> list.getCount() > 0);
        shadowOf(list).performItemClick(0);

        open(LanWaitingForBindingActivity.class, started(LanWaitingForBindingActivity.class));
        assertEquals("JA0000002401111A", started(com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.DeviceBindSuccessSetNameActivity.class).getStringExtra("bind_device_id"));
        assertEquals(Collections.singletonList("JA0000002401111A"), session.listedDevices());
    }

    @Test
    public void job25_theScannedDeviceCodeGoesBackToTheChooserWhichWaitsForTheCameraAndBindsIt() throws Exception {
        session.signIn("13800002501");
        onWifi("home");
        AddDeviceActivity chooser = chooser();
        chooser.findViewById(R.id.four_g_layout).performClick();
        QrCodeCaptureActivity capture = open(QrCodeCaptureActivity.class, started(QrCodeCaptureActivity.class));
        scan(capture, "JA0000002501111A&sk2501");
        waitFor(capture::isFinishing);

        chooser.onActivityResult(1, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Intent wait = started(WaitingForBindingActivity.class);
        assertEquals("JA0000002501111A", wait.getStringExtra("uid"));
        session.server.setDeviceOnline("JA0000002501111A", true);
        open(WaitingForBindingActivity.class, wait);
        assertEquals("JA0000002501111A", started(com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.DeviceBindSuccessSetNameActivity.class).getStringExtra("bind_device_id"));
        assertEquals(Collections.singletonList("JA0000002501111A"), session.listedDevices());
    }

    /** The scanner's camera sees the code (a frame holding it reaches the scan view). */
    private static void scan(QrCodeCaptureActivity capture, String code) {
        ViewGroup holder = capture.findViewById(R.id.capture_holder);
        RemoteView camera = null;
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) instanceof RemoteView) {
                camera = (RemoteView) holder.getChildAt(i);
            }
        }
        assertNotNull(camera);
        camera.decodeFrame(EncodingUtils.createQRCode(code, 400, 400, null));
    }

    @Test
    public void job25_scanningACameraAnotherAccountHoldsStopsAtTheInterruptNotice() throws Exception {
        session.signIn("13800002502");
        StandInSession.bind("JA0000002502111A");
        session.signIn("13800002503");
        onWifi("home");
        QrCodeCaptureActivity capture = open(QrCodeCaptureActivity.class, new Intent(app, QrCodeCaptureActivity.class));
        scan(capture, "JA0000002502111A&sk2502");
        Intent notice = started(ScanToAddDeviceInterruptActivity.class);
        assertEquals("other", ((com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceBindRelation)
                notice.getSerializableExtra("DeviceBindRelation")).getBindType());
    }

    @Test
    public void job26_theCameraReadsThePhonesCodeAndBindsItselfWithTheToken() throws Exception {
        session.signIn("13800002601");
        onWifi("home");
        QrCodeCaptureActivity capture = open(QrCodeCaptureActivity.class, new Intent(app, QrCodeCaptureActivity.class));
        capture.findViewById(R.id.revert_scan).performClick();
        AddByQrCodeActivity code = open(AddByQrCodeActivity.class, started(AddByQrCodeActivity.class));
        waitFor(() -> code.getString(R.string.step_heard_beep).equals(text(code, R.id.step_primary_tv)));

        Bitmap shown = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        String content = ScanUtil.decodeWithBitmap(app, shown, new HmsScanAnalyzerOptions.Creator().create())[0].getOriginalValue();
        session.server.deviceBoundWithToken("JA0000002601111A", content.substring(content.indexOf("token=") + 6));
        code.findViewById(R.id.step_primary_tv).performClick();

        assertEquals("JA0000002601111A", started(com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.DeviceBindSuccessSetNameActivity.class).getStringExtra("bind_device_id"));
        assertEquals(Collections.singletonList("JA0000002601111A"), session.listedDevices());
    }

    @Test
    public void job30_aFourGCameraWithAnUnverifiedSimGoesToRealNameAuthenticationFirst() throws Exception {
        session.signIn("13800003001");
        onWifi("home");
        AddDeviceActivity chooser = chooser();
        Intent scanned = new Intent().putExtra("result", "JA0000003001111A&sk3001&89860000000000030019");
        chooser.onActivityResult(1, Activity.RESULT_OK, scanned);
        Intent realName = started(RealNameAuthenticationActivity.class);
        assertEquals(Collections.singletonList("JA0000003001111A"), realName.getStringArrayListExtra("deviceIdList"));

        // the SIM number is sent without its 20th (check) digit
        session.server.setRealNamed("8986000000000003001");
        chooser().onActivityResult(1, Activity.RESULT_OK, scanned);
        assertEquals("JA0000003001111A", started(WaitingForBindingActivity.class).getStringExtra("uid"));
    }

    @Test
    public void job31_aCameraBoundByAnotherAccountLeadsToTheApplicationToUnbind() throws Exception {
        session.signIn("13800003101");
        StandInSession.bind("JA0000003101111A");
        session.signIn("13800003102");
        open(WaitingForBindingActivity.class, new Intent(app, WaitingForBindingActivity.class)
                .putExtra("scanned_qr_code", "JA0000003101111A&sk3101").putExtra("uid", "JA0000003101111A"));
        HasBeenBoundActivity bound = open(HasBeenBoundActivity.class, started(HasBeenBoundActivity.class));
        bound.findViewById(R.id.tx_apply_unbind).performClick();
        assertEquals("JA0000003101111A", started(ApplyUnbindDeviceActivity.class).getStringExtra("deviceId"));
        assertEquals(Collections.emptyList(), session.listedDevices());
    }

    @Test
    public void job24And27_theChooserRoutesWifiAddingByTheNetworkThePhoneIsOn() throws Exception {
        session.signIn("13800002701");
        onWifi(null);
        AddDeviceActivity offline = chooser();
        offline.findViewById(R.id.wifi_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        onWifi("home");
        chooser().findViewById(R.id.wifi_layout).performClick();
        assertEquals("home", ((com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean) started(WaitingForVoiceTipsActivity.class)
                .getSerializableExtra("connect_wifi_info")).getSsid());

        onWifi("JA-AP2701");
        chooser().findViewById(R.id.wifi_layout).performClick();
        assertEquals("JA-AP2701", started(ApConnectActivity.class).getStringExtra("ap_ssid"));
    }

    @Test
    public void job27_onTheCameraHotspotTheHomeWifiTypedInGoesToTheCameraWhichIsThenBound() throws Exception {
        session.signIn("13800002702");
        device = new StandInDevice("JA0000002702111A", "JA-B15").startWeb();
        CgiJsonUtil.setBaseUrl(device.webBaseUrl());
        onWifi("JA-AP2702");
        chooser().findViewById(R.id.wifi_layout).performClick();
        ApConnectActivity ap = open(ApConnectActivity.class, started(ApConnectActivity.class));
        ((TextView) ap.findViewById(R.id.et_input_wifi_name)).setText("home-2702");
        ((TextView) ap.findViewById(R.id.et_input_wifi_password)).setText("secret27");
        ap.findViewById(R.id.step_primary_tv).performClick();

        Intent wait = started(WaitingForBindingActivity.class);
        assertEquals("home-2702/secret27", device.wifiSsid() + "/" + device.wifiPwd());
        session.server.setDeviceOnline("JA0000002702111A", true);
        open(WaitingForBindingActivity.class, wait);
        assertEquals("JA0000002702111A", started(com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.DeviceBindSuccessSetNameActivity.class).getStringExtra("bind_device_id"));
        assertEquals(Collections.singletonList("JA0000002702111A"), session.listedDevices());
    }

    /** The camera's BLE side on the GATT the app opened last: it offers the provisioning service and connects. */
    private static android.bluetooth.BluetoothGattCharacteristic bleCamera(android.bluetooth.BluetoothDevice d) {
        shadowOf(Looper.getMainLooper()).idle();
        List<android.bluetooth.BluetoothGatt> gatts = shadowOf(d).getBluetoothGatts();
        android.bluetooth.BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        android.bluetooth.BluetoothGattService s = new android.bluetooth.BluetoothGattService(
                java.util.UUID.fromString("000000ff-0000-1000-8000-00805f9b34fb"), 0);
        android.bluetooth.BluetoothGattCharacteristic c = new android.bluetooth.BluetoothGattCharacteristic(
                java.util.UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), 0x08 | 0x10, 0x01 | 0x10);
        s.addCharacteristic(c);
        shadowOf(gatt).addDiscoverableService(s);
        shadowOf(gatt).allowCharacteristicNotification(c);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 0, android.bluetooth.BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        shadowOf(gatt).getGattCallback().onMtuChanged(gatt, 200, 0);   // the camera takes the larger MTU the app asks for
        return c;
    }

    /** The camera answers over its notify characteristic on the GATT the app opened last. */
    private static String bleCameraSays(android.bluetooth.BluetoothDevice d, android.bluetooth.BluetoothGattCharacteristic c, String text) {
        List<android.bluetooth.BluetoothGatt> gatts = shadowOf(d).getBluetoothGatts();
        android.bluetooth.BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        String heard = new String(shadowOf(gatt).getLatestWrittenBytes(), java.nio.charset.StandardCharsets.UTF_8);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c, text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return heard;
    }

    @Test
    public void job28_theHomeWifiTypedInGoesToTheCameraOverBleAndTheCameraIsBound() throws Exception {
        session.signIn("13800002801");
        onWifi("home-2801");
        android.bluetooth.BluetoothAdapter adapter = ((android.bluetooth.BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        android.bluetooth.BluetoothDevice camera = adapter.getRemoteDevice("A4:C1:38:00:28:01");
        shadowOf(camera).setName("BQAA-2801");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        AddDeviceActivity chooser = chooser();
        shadowOf(Looper.getMainLooper()).idle();
        for (android.bluetooth.le.ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(1, new android.bluetooth.le.ScanResult(camera, null, -50, 0));   // the camera is nearby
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
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();   // the BLE screen is in front
        top.topActivity = wifi.getComponentName();
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        wifi.findViewById(R.id.tv_select_wifi_connect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String answer = "response=1&status_code=0&tutkid=JA0000002801111A&id2_id=ID2801&firmware_solution=1";
        assertTrue(bleCameraSays(camera, ble, answer).contains("key=secret28\rssid=home-2801\r"));

        open(com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleBinActivity.class, started(com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleBinActivity.class));
        ble = bleCamera(camera);
        shadowOf(Looper.getMainLooper()).idle();
        bleCameraSays(camera, ble, answer);
        Intent wait = started(WaitingForBindingActivity.class);
        session.server.setDeviceOnline("JA0000002801111A", true);
        open(WaitingForBindingActivity.class, wait);
        assertEquals("JA0000002801111A", started(com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.DeviceBindSuccessSetNameActivity.class).getStringExtra("bind_device_id"));
        assertEquals(Collections.singletonList("JA0000002801111A"), session.listedDevices());
    }

    @Test
    public void job33_withoutAnAccountTheLocalConnectionOpensTheCamerasPlayerOnceItsPasswordChecks() throws Exception {
        device = new StandInDevice("JA0000003301111A", "JA-B15").startWeb();
        CgiJsonUtil.setBaseUrl(device.webBaseUrl());
        onWifi("JA-AP3301");
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        com.belvirex.basic.data.prefs.SharedPrefsManager.putBoolean("is_read_agree_protocal", true);
        com.belvirex.basic.data.prefs.SharedPrefsManager.putBoolean("ap_connect_is_show_prompt", true);
        open(com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity.class, new Intent(app, com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity.class))
                .findViewById(R.id.tx_local_login).performClick();
        com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.SetWifiPasswordActivity pwd = open(
                com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.SetWifiPasswordActivity.class,
                started(com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.SetWifiPasswordActivity.class));
        ((TextView) pwd.findViewById(R.id.et_input_local_wifi_password)).setText("admin123");
        pwd.findViewById(R.id.tv_local_set_password_select).performClick();
        assertEquals("JA0000003301111A", ((com.raldatro.lib_common_data.bean.ali.NewDeviceInfo) started(
                com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity.class).getSerializableExtra("DEVICE_INFO")).getUId());
    }

    @Test
    public void job26_aRefusedBindTokenOffersARetry() throws Exception {
        onWifi("home");
        AddByQrCodeActivity code = open(AddByQrCodeActivity.class, new Intent(app, AddByQrCodeActivity.class).putExtra("is4GAdd", true));
        waitFor(() -> code.findViewById(R.id.step_primary_tv).getVisibility() == View.VISIBLE);
        assertEquals(code.getString(R.string.request_data_failed_please_try_again), text(code, R.id.step_message_tv));
        assertEquals(code.getString(R.string.step_retry), text(code, R.id.step_primary_tv));
    }
}
