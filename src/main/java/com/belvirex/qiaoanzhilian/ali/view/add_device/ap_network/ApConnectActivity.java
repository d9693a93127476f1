/*
 * Sends the home Wi-Fi settings to a camera while the phone is on its hotspot. If no WifiBean came
 * in, the screen shows name and password fields and waits for Next; otherwise it sends at once.
 * send() posts the settings directly when the camera id is known, or first asks the
 * AddDevicePresenter for it; getDeviceUidSuccess then stores the id and sends. A successful send
 * opens the binding wait screen with that id and finishes; a failure at either step shows the
 * retry button, which repeats send().
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.androidmysdk.cgi.bean.DevicePlatformInfo;
import com.belvirex.androidmysdk.cgi.bean.SetupWifiInfoResult;
import com.belvirex.biz_dm.add_device.AddDevicePresenter;
import com.belvirex.biz_dm.add_device.SendMsgToDevicePresenter;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.view.IAddDeviceView;
import com.belvirex.biz_dm.view.ISendMsgToDeviceView;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.ScanQrData;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;

/**
 * The phone is on the camera's hotspot: hands the home Wi-Fi ("wifi", else the name and password
 * typed here, the name filled from "connect_wifi_info") to the camera named by "scanQrData" (else
 * the one the hotspot's web server names), then waits for it to come online.
 */
public class ApConnectActivity extends BelvirexBaseActivity implements ISendMsgToDeviceView, IAddDeviceView {

    private SendMsgToDevicePresenter sendPresenter;
    private ScanQrData scanQrData;
    private WifiBean wifiBean;
    private TextView message;
    private TextView retry;
    /**
     * Null until known; once getDeviceUidSuccess sets it, later retries skip the lookup and send
     * directly.
     */
    private String deviceId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_step;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanQrData = (ScanQrData) getIntent().getSerializableExtra("scanQrData");
        deviceId = scanQrData == null ? null : scanQrData.getDeviceId();
        wifiBean = (WifiBean) getIntent().getSerializableExtra("wifi");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.wifi_connect);
        message = findViewById(R.id.step_message_tv);
        retry = findViewById(R.id.step_primary_tv);
        retry.setText(R.string.step_retry);
        // Retry resends the same wifiBean; in the typed-Wi-Fi case this listener is replaced
        // below.
        retry.setOnClickListener(v -> send());
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        sendPresenter = new SendMsgToDevicePresenter(this);
        if (wifiBean == null) {
            WifiListBean home = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
            EditText ssid = findViewById(R.id.et_input_wifi_name);
            EditText pwd = findViewById(R.id.et_input_wifi_password);
            // Only the SSID is prefilled from the home Wi-Fi, or left empty if there is none; the
            // password is always typed.
            ssid.setText(home == null ? "" : home.getSsid());
            ssid.setVisibility(View.VISIBLE);
            pwd.setVisibility(View.VISIBLE);
            message.setText(R.string.please_select_wifi);
            retry.setText(R.string.next_step);
            retry.setOnClickListener(v -> {
                // A new WifiBean is built on each press, so edits made after a failed attempt are
                // what gets sent.
                wifiBean = new WifiBean();
                wifiBean.setSsid(ssid.getText().toString());
                wifiBean.setPwd(pwd.getText().toString());
                send();
            });
            // Returns before send(), so nothing goes to the camera until the user presses Next.
            return;
        }
        send();
    }

    private void send() {
        message.setText(R.string.step_sending_wifi);
        // The button is hidden while a request runs, so a second send cannot start before an
        // answer.
        retry.setVisibility(View.GONE);
        findViewById(R.id.step_progress).setVisibility(View.VISIBLE);
        if (deviceId == null) {
            // The lookup answers through getDeviceUidSuccess or getDeviceUidFailure below.
            new AddDevicePresenter(this).getDeviceUid(this, false, wifiBean, "", 0);
        } else {
            sendPresenter.sendData2Device(deviceId, false, wifiBean);
        }
    }

    @Override
    public void getDeviceUidSuccess(DevicePlatformInfo devicePlatformInfo) {
        // The platform info's Dn becomes the id used for sending and for the wait screen.
        deviceId = devicePlatformInfo.getDn();
        sendPresenter.sendData2Device(deviceId, false, wifiBean);
    }

    @Override
    public void getDeviceUidFailure(boolean exitLoading) {
        // A failed lookup shows the same failure as a failed send; deviceId stays null, so a retry
        // looks it up again.
        sendData2DeviceFailure();
    }

    @Override
    public void sendData2DeviceSuccess(SetupWifiInfoResult result) {
        Intent intent = new Intent(this, WaitingForBindingActivity.class);
        // The wait screen reads the device id from the "uid" extra.
        intent.putExtra("uid", deviceId);
        startActivity(intent);
        finish();
    }

    @Override
    public void sendData2DeviceFailure() {
        // Hides the progress bar and brings back the button hidden in send().
        findViewById(R.id.step_progress).setVisibility(View.GONE);
        message.setText(R.string.step_send_wifi_failed);
        retry.setVisibility(View.VISIBLE);
    }

    /**
     * This and the callbacks below are required by the view interfaces; this screen acts on none
     * of them.
     */
    @Override
    public void ali_deviceBind2ServerSuccess(IoTResponse response) {
    }

    @Override
    public void ali_deviceBind2ServerFailure() {
    }

    @Override
    public void ali_checkProgressSuccess(DevicePlatformInfo devicePlatformInfo) {
    }

    @Override
    public void ali_checkProgressError(DevicePlatformInfo devicePlatformInfo) {
    }

    @Override
    public void ali_checkProgressFailure(DevicePlatformInfo devicePlatformInfo) {
    }

    @Override
    public void queryDeviceAccessProgressSuccess(DeviceAccessProgress deviceAccessProgress) {
    }

    @Override
    public void queryDeviceAccessProgressError(DeviceAccessProgress deviceAccessProgress, String deviceId) {
    }

    @Override
    public void queryDeviceAccessProgressFailure() {
    }
}
