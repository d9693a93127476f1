/*
 * Robolectric tests of BLE provisioning from connection to binding. setUp signs a user in on a
 * StandInSession, switches the shadow Bluetooth adapter on and initialises the shared
 * BelvirexBleManager singleton; tearDown cleans both up. connect builds the camera's GATT service
 * on the shadow GATT, then drives discovery and an MTU change. provisioning wires notifications
 * into BleProvisioningImpl.handleBleData and starts it, recording callbacks in events and the
 * final outcome in end. cameraSays feeds the camera's answers back through the GATT callback.
 */
package com.belvirex.MYDeviceLinkCore.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Looper;

import com.belvirex.MYDeviceLinkCore.ble.bean.SendBleDeviceBean;
import com.belvirex.MYDeviceLinkCore.ble.bean.SendGetNetWorkBean;
import com.belvirex.MYDeviceLinkCore.ble.bussinessCallback.IBleProvisioning;
import com.belvirex.MYDeviceLinkCore.ble.impl.BelvirexBleManager;
import com.belvirex.MYDeviceLinkCore.ble.impl.BleProvisioningImpl;
import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.service.device.BoundInfo;
import com.belvirex.service.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Add a device over BLE: the app's BLE layer connects to the camera (Robolectric's GATT
 * shadows stand for it), sends the Wi-Fi settings, takes the camera's answer from its notifications,
 * waits for the cloud to report the camera ready and binds it to the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class BleProvisioningTest {
    /**
     * Address of the simulated camera. connect passes it to ble.connect and also uses it to find
     * the shadow device, so both refer to the same remote device.
     */
    private static final String MAC = "A4:C1:38:00:00:01";
    /**
     * Notify characteristic the camera answers on; the same UUID builds the characteristic in
     * connect and enables notifications in provisioning.
     */
    private static final String READ_UUID = "0000ff02-0000-1000-8000-00805f9b34fb";
    private StandInSession session;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private final BelvirexBleManager ble = BelvirexBleManager.getInstance();
    /**
     * Shared record of callback events, both state objects and strings; it is kept in a
     * thread-safe list and printed in assertion failure messages.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        String userId = session.signIn("13800000202");
        // the SDK's service layer sends the signed-in user's id and token (set at sign-in by the app)
        HttpUtils.INSTANCE.setUserId(userId);
        HttpUtils.INSTANCE.setUserToken(AccountManager.getToken());
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The shadow adapter is switched on before initialize, and the test requires initialize to
        // return true.
        shadowOf(adapter).setEnabled(true);
        assertTrue(ble.initialize(app));
    }

    @After
    public void tearDown() {
        ble.cleanup();
        session.stop();
    }

    /** Connects to the camera: its GATT offers the provisioning service (write + notify characteristics). */
    private IBleDevice connect() throws Exception {
        // ready is filled only by onServiceDiscoverySucceed. A connection failure adds a message
        // to events instead.
        AtomicReference<IBleDevice> ready = new AtomicReference<>();
        ble.connect(MAC, new IBleConnectCallback() {
            @Override public void onConnecting() { }
            @Override public void onConnectSuccess(IBleDevice d, BluetoothGatt g, int status) { }
            @Override public void onConnectFailure(IBleDevice d, int code, String msg) { events.add("connect failed " + msg); }
            @Override public void onServiceDiscoverySucceed(IBleDevice d, BluetoothGatt g, int status) { ready.set(d); }
            @Override public void onServiceDiscoveryFailed(IBleDevice d, BluetoothGatt g, String msg) { }
            @Override public void onDisconnecting(IBleDevice d, BluetoothGatt g) { }
            @Override public void onDisconnected(IBleDevice d, BluetoothGatt g, int status, boolean active) { }
        }, 5000);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        // The GATT opened by ble.connect is the first one recorded on the shadow device. The
        // service with its write and notify characteristics is attached to it before the
        // connection change is simulated, so discovery finds them.
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BleProvisioningImpl.SERVICE_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(BleProvisioningImpl.WRITE_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifyCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(READ_UUID),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(notifyCharacteristic);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notifyCharacteristic);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        IBleDevice bleDevice = StandInSession.await(ready);
        // the camera takes a larger MTU, so the Wi-Fi settings go in one packet
        ble.setMtu(bleDevice, 200, new IBleMtuCallback() {
            @Override public void onMtuChanged(int mtu) { events.add("mtu " + mtu); }
            @Override public void onMtuSetFailed(int code, String msg) { events.add("mtu failed"); }
        });
        // The MTU answer is delivered by calling the GATT callback directly, with 200 bytes and
        // status success. Its outcome lands in events as "mtu 200" or "mtu failed".
        shadowOf(gatt).getGattCallback().onMtuChanged(gatt, 200, BluetoothGatt.GATT_SUCCESS);
        return bleDevice;
    }

    /** The camera answers over its notify characteristic. */
    private void cameraSays(String text) {
        // Hands the UTF-8 text to the GATT callback as a change of the notify characteristic; it
        // reaches handleBleData through the IBleNotifyCallback registered in provisioning.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notifyCharacteristic, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds a BleProvisioningImpl for the device under a fixed device name and subscribes it to
     * the camera's notifications. It then starts provisioning with SSID HomeNet, password
     * wifi-pass and an empty third field. events gets the states, "sent", device ids, progress and
     * bind failures; end gets "success" or the failure code.
     */
    private BleProvisioningImpl provisioning(IBleDevice device, AtomicReference<Object> end) {
        BleProvisioningImpl impl = new BleProvisioningImpl(RuntimeEnvironment.getApplication());
        impl.setBleDevice(device);
        impl.setDeviceName("JA-C10T");
        // Notifications are enabled before startProvisioning, so handleBleData is already wired in
        // when the camera's answer arrives.
        ble.enableNotify(device, BleProvisioningImpl.SERVICE_UUID, READ_UUID, new IBleNotifyCallback() {
            @Override public void onNotifyEnabled() { }
            @Override public void onCharacteristicChanged(byte[] data) { impl.handleBleData(data); }
            @Override public void onNotifyEnableFailed(int code, String msg) { events.add("notify failed"); }
        });
        impl.startProvisioning(new IBleProvisioning.BleProvisioningConfig("HomeNet", "wifi-pass", ""), new IBleProvisioning.ProvisioningCallback() {
            @Override public void onStateChanged(IBleProvisioning.ProvisioningState state) { events.add(state); }
            @Override public void onWifiConfigSent() { events.add("sent"); }
            @Override public void onWifiConfigSendFailed(String msg) { }
            @Override public void onDeviceInfoReceived(SendBleDeviceBean bean) { events.add("device " + bean.getTutkid()); }
            @Override public void onNetworkStatusReceived(SendGetNetWorkBean bean) { }
            @Override public void onProgressUpdate(String progress, String msg) { events.add("progress " + progress + " " + msg); }
            @Override public void onDeviceReadyForBinding(String tutkid, String id2Id) { }
            @Override public void onDeviceBindSuccess(BoundInfo boundInfo) { }
            @Override public void onDeviceBindFailed(String code, String msg) { events.add("bind " + code + msg); }
            @Override public void onProvisioningSuccess() { end.set("success"); }
            @Override public void onProvisioningFailed(int code, String msg) { end.set(code); }
        });
        return impl;
    }

    @Test
    public void wifiIsSentOverBleAndTheCameraIsBoundOnceOnline() throws Exception {
        IBleDevice device = connect();
        AtomicReference<Object> end = new AtomicReference<>();
        provisioning(device, end);
        // The last write is carriage-return separated text: cmd, key (the Wi-Fi password), ssid,
        // language, region and type. For example, the config HomeNet / wifi-pass gives exactly the
        // string asserted below.
        String written = new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.UTF_8);
        assertEquals("cmd=1\rkey=wifi-pass\rssid=HomeNet\rlanguage=zh_CN\rregion=CN\rtype=1", written);

        // The server marks CAMBLE0001 online first, and the camera's answer carries that same
        // tutkid. The test expects the device to be reported, the state to reach SUCCESS and the
        // account's device list to contain it.
        session.server.setDeviceOnline("CAMBLE0001", true);
        cameraSays("response=1&status_code=0&tutkid=CAMBLE0001&id2_id=ID2BLE0001&firmware_solution=1");
        assertEquals(events.toString(), "success", StandInSession.await(end));
        assertTrue(events.toString(), events.contains("device CAMBLE0001"));
        assertTrue(events.toString(), events.contains(IBleProvisioning.ProvisioningState.SUCCESS));
        assertTrue(session.listedDevices().contains("CAMBLE0001"));
    }

    @Test
    public void aCameraBoundElsewhereEndsTheProvisioning() throws Exception {
        IBleDevice device = connect();
        AtomicReference<Object> end = new AtomicReference<>();
        provisioning(device, end);
        // The same kind of answer with status_code=-1 ends provisioning with failure code 3008,
        // which this test ties to a camera bound elsewhere.
        cameraSays("response=1&status_code=-1&tutkid=CAMBLE0002&id2_id=ID2&firmware_solution=1");
        assertEquals(3008, StandInSession.await(end));
    }

    @Test
    public void aCancelBeforeTheWriteIsConfirmedStaysCancelled() throws Exception {
        IBleDevice device = connect();
        BleProvisioningImpl impl = provisioning(device, new AtomicReference<>());
        // Cancel comes straight after startProvisioning. Idling the main looper afterwards runs
        // whatever was posted, and the state must still be CANCELLED with onWifiConfigSent never
        // called.
        impl.cancelProvisioning();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IBleProvisioning.ProvisioningState.CANCELLED, impl.getProvisioningState());
        assertFalse(events.toString(), events.contains("sent"));
    }

    @Test
    public void anMtuAnswerThatComesAtOnceReachesTheCaller() throws Exception {
        IBleDevice device = connect();
        AtomicReference<Object> end = new AtomicReference<>();
        // end takes either the new MTU or the failure message, so a failed setMtu shows its
        // message in the assertion instead of a number.
        ble.setMtu(device, 247, new IBleMtuCallback() {
            @Override public void onMtuChanged(int mtu) { end.set(mtu); }
            @Override public void onMtuSetFailed(int code, String msg) { end.set(msg); }
        });
        // the camera's answer may come before requestMtu returns (Robolectric's GATT answers at once)
        assertEquals(247, StandInSession.await(end));
    }

    @Test
    public void provisioningNeedsAConnectedCamera() throws Exception {
        AtomicReference<Object> end = new AtomicReference<>();
        BleProvisioningImpl impl = new BleProvisioningImpl(RuntimeEnvironment.getApplication());
        // There is no setBleDevice call here, so startProvisioning has no device. Failure 3004
        // must already be set when it returns, because end.get() is read without waiting.
        impl.startProvisioning(new IBleProvisioning.BleProvisioningConfig("HomeNet", "wifi-pass", "1"), new IBleProvisioning.ProvisioningCallback() {
            @Override public void onStateChanged(IBleProvisioning.ProvisioningState state) { }
            @Override public void onWifiConfigSent() { }
            @Override public void onWifiConfigSendFailed(String msg) { }
            @Override public void onDeviceInfoReceived(SendBleDeviceBean bean) { }
            @Override public void onNetworkStatusReceived(SendGetNetWorkBean bean) { }
            @Override public void onProgressUpdate(String progress, String msg) { }
            @Override public void onDeviceReadyForBinding(String tutkid, String id2Id) { }
            @Override public void onDeviceBindSuccess(BoundInfo boundInfo) { }
            @Override public void onDeviceBindFailed(String code, String msg) { }
            @Override public void onProvisioningSuccess() { }
            @Override public void onProvisioningFailed(int code, String msg) { end.set(code); }
        });
        assertEquals(3004, end.get());
    }
}
