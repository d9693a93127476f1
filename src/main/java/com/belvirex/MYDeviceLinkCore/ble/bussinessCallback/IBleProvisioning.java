package com.belvirex.MYDeviceLinkCore.ble.bussinessCallback;

import com.belvirex.MYDeviceLinkCore.ble.bean.SendBleDeviceBean;
import com.belvirex.MYDeviceLinkCore.ble.bean.SendGetNetWorkBean;
import com.belvirex.service.device.BoundInfo;

/**
 * Wi-Fi provisioning over BLE: send the Wi-Fi settings, read the device's answer, wait until the
 * cloud reports it ready, then bind it.
 */
public interface IBleProvisioning {

    enum ProvisioningState {
        IDLE, SENDING_WIFI_CONFIG, WAITING_DEVICE_RESPONSE, QUERYING_PROGRESS, BINDING_DEVICE, SUCCESS, FAILED, CANCELLED
    }

    /** The Wi-Fi the device is to join; wifiType empty means the default (1). */
    class BleProvisioningConfig {
        private final String wifiSsid;
        private final String wifiPassword;
        private final String wifiType;

        public BleProvisioningConfig(String wifiSsid, String wifiPassword, String wifiType) {
            this.wifiSsid = wifiSsid;
            this.wifiPassword = wifiPassword;
            this.wifiType = wifiType;
        }

        public String getWifiSsid() { return wifiSsid; }
        public String getWifiPassword() { return wifiPassword; }
        public String getWifiType() { return wifiType; }
    }

    interface ProvisioningCallback {
        void onStateChanged(ProvisioningState state);

        void onWifiConfigSent();

        void onWifiConfigSendFailed(String msg);

        void onDeviceInfoReceived(SendBleDeviceBean bean);

        void onNetworkStatusReceived(SendGetNetWorkBean bean);

        void onProgressUpdate(String progress, String msg);

        void onDeviceReadyForBinding(String tutkid, String id2Id);

        void onDeviceBindSuccess(BoundInfo boundInfo);

        void onDeviceBindFailed(String errorCode, String errorMsg);

        void onProvisioningSuccess();

        void onProvisioningFailed(int code, String msg);
    }

    void startProvisioning(BleProvisioningConfig config, ProvisioningCallback callback);

    void cancelProvisioning();

    ProvisioningState getProvisioningState();

    void handleBleData(byte[] valuesBytes);

    void cleanup();
}
