// Stand-in for a Bluetooth door lock of the MA2 kind (not rebuilt): it advertises as "MQA-" and the end of its MAC
// address, offers the lock's GATT service (one characteristic the phone writes and is notified on) and answers the
// plain text commands the app writes ("cmd=N\rkey=value\r...") with "response=N&status_code=0&..." from what it
// keeps: its device id, its bind state, the pairing code it was shown and the Wi-Fi it was given. Commands it does
// not know are refused (status_code=-1). Encrypted commands (enc=1, the MBQ lock) are not understood: the lock
// cipher is hidden, so the app sends none.
package standin.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StandInLock {
    public static final UUID SERVICE = UUID.fromString("000000ff-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");

    public final String mac;
    public final String name;
    public final String uid;
    /** 0: factory state (not bound). */
    public volatile int bindState;
    public volatile String pairCode;
    public volatile String ssid;

    public StandInLock(String mac, String uid) {
        this.mac = mac;
        this.uid = uid;
        String hex = mac.replace(":", "");
        this.name = "MQA-" + hex.substring(hex.length() - 4);
    }

    /** Its advertisement: manufacturer data of company 0xFFFF holding its state byte. */
    public byte[] advertisement() {
        return new byte[]{4, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) bindState};
    }

    public BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        return service;
    }

    /** The answer to one command; null for none. */
    public synchronized String answer(String command) {
        Map<String, String> f = new HashMap<>();
        for (String line : command.split("\r")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                f.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        String cmd = f.get("cmd");
        if (cmd == null) {
            return null;
        }
        switch (cmd) {
            case "11":
                return "response=11&status_code=0&bind_state=" + bindState + "&uid=" + uid + "&end=1";
            case "3":
                pairCode = f.get("paircode");
                return "response=3&status_code=0&end=1";
            case "1":
                ssid = f.get("ssid");
                return "response=1&status_code=0&tutkid=" + uid + "&id2_id=ID2" + uid + "&firmware_solution=1";
            default:
                return "response=" + cmd + "&status_code=-1&end=1";
        }
    }

    /**
     * The lock's radio between the phone's GATT callback and the lock: a write reaches the lock once the phone hears
     * it was written, and the lock's answer comes back as a notification.
     */
    public BluetoothGattCallback link(BluetoothGattCallback phone) {
        Handler air = new Handler(Looper.getMainLooper());
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                phone.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                phone.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                phone.onMtuChanged(gatt, mtu, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                String reply = answer(new String(c.getValue(), StandardCharsets.UTF_8));
                phone.onCharacteristicWrite(gatt, c, status);
                if (reply != null) {
                    air.post(() -> phone.onCharacteristicChanged(gatt, c, reply.getBytes(StandardCharsets.UTF_8)));
                }
            }
        };
    }
}
