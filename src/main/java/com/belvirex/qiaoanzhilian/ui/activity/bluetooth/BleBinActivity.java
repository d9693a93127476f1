/*
 * Sends Wi-Fi credentials to a camera over BLE, then moves on to waiting for the binding. onCreate
 * reads the extras and, when there is no BLE device, goes straight to WaitingForBindingActivity;
 * otherwise it starts the adapter and connects. The listener writes the Wi-Fi message once
 * services are discovered, gathers the answer packets into answer, and hands the parsed bean to
 * onAnswer on the UI thread. Each connect, discovery, receive or write failure ends in failed,
 * which shows a retry button that runs connect again.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.ScanQrData;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.IBleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;

import java.nio.charset.StandardCharsets;

/**
 * Hands the Wi-Fi of "add_device_bean" to the camera "bluetoothDevice" over BLE, in the camera's
 * text protocol ("cmd=1\rkey=..\rssid=..\rlanguage=..\rregion=..\rtype=1", answered with
 * "key=value&..." pairs), then waits for it to bind. status_code 0 goes on to waiting for the
 * binding (RESULT_OK), -1 means bound by someone else. Without a BLE device (a wired camera) it
 * waits for the binding at once. Backing out returns RESULT_CANCELED.
 */
public class BleBinActivity extends BelvirexBaseActivity {
    /**
     * The same characteristic is passed as both the read and the write characteristic when
     * connecting.
     */
    private static final String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";
    private static final String CHARACTERISTIC_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";

    private IBleManagerAdapter bleManager;
    private BluetoothDevice device;
    private AddDeviceBean addDeviceBean;
    private ScanQrData scanQrData;
    private TextView message;
    private TextView retry;
    /**
     * Gathers one answer across packets; connect clears it so a retry never parses text left from
     * an earlier attempt.
     */
    private final StringBuilder answer = new StringBuilder();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_step;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addDeviceBean = (AddDeviceBean) getIntent().getSerializableExtra("add_device_bean");
        device = getIntent().getParcelableExtra("bluetoothDevice");
        scanQrData = (ScanQrData) getIntent().getSerializableExtra("scanQrData");
        String title = getIntent().getStringExtra("titleTv");
        ((TextView) findViewById(R.id.title_tv)).setText(title == null ? "" : title);
        message = findViewById(R.id.step_message_tv);
        retry = findViewById(R.id.step_primary_tv);
        retry.setText(R.string.step_retry);
        // Retry reconnects with the existing manager; no new adapter is created.
        retry.setOnClickListener(v -> connect());
        findViewById(R.id.return_back).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        // Takes the tutkid from the add-device bean's sendto, or null when either of them is
        // missing.
        if (device == null) {
            toWaitingForBinding(addDeviceBean != null && addDeviceBean.getSendto() != null
                    ? addDeviceBean.getSendto().getTutkid() : null);
            return;
        }
        bleManager = new BleManagerAdapter();
        bleManager.initBle(this);
        connect();
    }

    /**
     * Resets the answer buffer and the progress and retry views before each attempt; a delay of 0
     * starts the connection at once.
     */
    private void connect() {
        answer.setLength(0);
        message.setText(R.string.step_ble_sending);
        retry.setVisibility(View.GONE);
        findViewById(R.id.step_progress).setVisibility(View.VISIBLE);
        bleManager.connectBleDevice(this, device, 0, SERVICE_UUID, CHARACTERISTIC_UUID, CHARACTERISTIC_UUID, listener);
    }

    /** The Wi-Fi message the camera reads. */
    static String wifiMessage(WifiBean wifi, String language, String region) {
        // Fields are separated by carriage returns, and with no Wi-Fi bean both key and ssid are
        // empty. For example, password "abc", ssid "Home", language "en" and region "eu" give
        // "cmd=1\rkey=abc\rssid=Home\rlanguage=en\rregion=eu\rtype=1".
        return String.format("cmd=1\rkey=%s\rssid=%s\rlanguage=%s\rregion=%s\rtype=1",
                wifi == null ? "" : wifi.getPwd(), wifi == null ? "" : wifi.getSsid(), language, region);
    }

    /** Reads a "key=value&key=value" answer; the BLE keys the app does not know are skipped. */
    static SendBleDeviceBean parseAnswer(String text) {
        SendBleDeviceBean bean = new SendBleDeviceBean();
        // Carriage returns are removed first so they cannot end up inside values. For example,
        // "status_code=0&tutkid=AB\r&pwderr=" gives status_code "0", tutkid "AB" and an empty
        // pwderr.
        for (String pair : text.replace("\r", "").split("&")) {
            int eq = pair.indexOf('=');
            // Skips pairs with no '=' or starting with one, such as "end" or "=1"; a repeated key
            // keeps its last value.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            switch (key) {
                case "status_code": bean.setStatus_code(value); break;
                case "response": bean.setResponse(value); break;
                case "tutkid": bean.setTutkid(value); break;
                case "id2_id": bean.setId2_id(value); break;
                case "firmware_solution": bean.setFirmware_solution(value); break;
                case "pwderr": bean.setPwderr(value); break;
                default: break;
            }
        }
        return bean;
    }

    private void onAnswer(SendBleDeviceBean bean) {
        // Status "-1" opens the already-bound screen with a fixed message and no device id, so
        // that screen offers no unbind; this screen still returns RESULT_OK.
        if ("-1".equals(bean.getStatus_code())) {
            Intent intent = new Intent(this, BleHasBeenBoundActivity.class);
            intent.putExtra("phone", getString(R.string.add_device_e001));
            intent.putExtra("isBind", false);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        } else if ("0".equals(bean.getStatus_code()) && TextUtils.isEmpty(bean.getPwderr())) {
            toWaitingForBinding(TextUtils.isEmpty(bean.getTutkid()) && scanQrData != null ? scanQrData.getDeviceId() : bean.getTutkid());
        } else {
            failed();
        }
    }

    /**
     * Drops the BLE link first when one exists, then passes uid, the same title and network type 3
     * to the waiting screen.
     */
    private void toWaitingForBinding(String uid) {
        if (bleManager != null) {
            bleManager.disConnectDevice();
        }
        startActivity(new Intent(this, WaitingForBindingActivity.class).putExtra("uid", uid)
                .putExtra("titleTv", getIntent().getStringExtra("titleTv")).putExtra("distributionNetworkType", 3));
        setResult(RESULT_OK);
        finish();
    }

    private void failed() {
        // failed is called from BLE callbacks, which the platform delivers off the main thread, so
        // the views are changed on the UI thread.
        runOnUiThread(() -> {
            findViewById(R.id.step_progress).setVisibility(View.GONE);
            message.setText(R.string.step_ble_failed);
            retry.setVisibility(View.VISIBLE);
        });
    }

    private final OnBleConnectListener listener = new OnBleConnectListener() {
        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
        }

        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String response, int status) {
            failed();
        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
            // The Wi-Fi message goes out only after service discovery, because the write
            // characteristic is only found then; a false return counts as failure.
            WifiBean wifi = addDeviceBean == null ? null : addDeviceBean.getWifi();
            if (!bleManager.sendMessage(wifiMessage(wifi, CommonUtil.getLanguge(), AccountManager.getRegion()))) {
                failed();
            }
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String response) {
            failed();
        }

        /** An answer may come in several packets; it is read once it holds a status_code and its latest packet has no "end=0". */
        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] packet) {
            String chunk = new String(packet, StandardCharsets.UTF_8);
            answer.append(chunk);
            String text = answer.toString();
            // The end markers are checked in the latest chunk, not the whole buffer. For example,
            // packets "status_code=0&end=0" and then "&tutkid=X" are parsed only after the second
            // arrives.
            if (text.contains("status_code=") && !chunk.contains("end=0") && !chunk.contains("finish=0")) {
                // Parsed on the callback thread from the text gathered so far; only the result is
                // posted to the UI thread.
                SendBleDeviceBean bean = parseAnswer(text);
                runOnUiThread(() -> onAnswer(bean));
            }
        }

        @Override
        public void onReceiveError(String message) {
            failed();
        }

        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] value) {
        }

        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] value, String msg) {
            failed();
        }

        @Override
        public void onReadRssi(BluetoothGatt gatt, int rssi, int status) {
        }

        @Override
        public void onMTUSetSuccess(String message, int mtu) {
        }

        @Override
        public void onMTUSetFailure(String message) {
        }
    };

    @Override
    public void onDestroy() {
        if (bleManager != null) {
            // The listener is cleared before disconnecting so the disconnect callback does not
            // reach this finished activity.
            bleManager.setOnBleConnectListener(null);
            bleManager.disConnectDevice();
        }
        super.onDestroy();
    }
}
