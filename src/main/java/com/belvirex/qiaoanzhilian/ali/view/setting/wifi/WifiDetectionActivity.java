/*
 * Shows a Wi-Fi diagnosis for the device passed in the launching intent: signal strength label,
 * RSSI, packet loss and network delay. onCreate binds views, reads the device, fills the starting
 * text and, if the device is online, asks SettingHelp for Wi-Fi info and arms a 30-second timeout
 * on the shared handler. Results come either through getWifiInfoResponse or, for Ali-platform
 * devices, through a ChannelManager listener that parseIntent registers and onDestroy unregisters.
 * Both result paths cancel the pending timeout. Retest re-arms it and asks again.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.belvirex.androidmysdk.setting.bean.wifiSetting.GetWifiInfoResp;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.IPCMessageData;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.Map;

public class WifiDetectionActivity extends BaseActivity {
    private String TAG = "WifiDetectionActivity";
    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    public TextView titleTv;
    public TextView tv_network_delay;
    public TextView tv_packet_loss_rate;
    public TextView tv_retest;
    public TextView tv_rssi;
    public TextView tv_signal_strength;
    public TextView tv_wifi_name;

    /**
     * Wires both click listeners to retest and returnBack here, so this must run before any other
     * method touches the text views.
     */
    private void bindViews() {
        this.titleTv = (TextView) findViewById(R.id.title_tv);
        this.tv_wifi_name = (TextView) findViewById(R.id.tv_wifi_name);
        this.tv_signal_strength = (TextView) findViewById(R.id.tv_signal_strength);
        this.tv_rssi = (TextView) findViewById(R.id.tv_rssi);
        this.tv_retest = (TextView) findViewById(R.id.tv_retest);
        this.tv_packet_loss_rate = (TextView) findViewById(R.id.tv_packet_loss_rate);
        this.tv_network_delay = (TextView) findViewById(R.id.tv_network_delay);
        findViewById(R.id.return_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WifiDetectionActivity.this.returnBack();
            }
        });
        findViewById(R.id.tv_retest).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WifiDetectionActivity.this.retest();
            }
        });
    }

    /**
     * The response is delivered to getWifiInfoResponse, which is the only consumer of the
     * SettingHelp result.
     */
    private void getWifiInfo() {
        this.mSettingHelp.getWifiInfo(this::getWifiInfoResponse);
    }

    private void initView() {
        this.titleTv.setText(getResources().getString(R.string.str_wifi_detection));
        // The SSID line starts as the normal-connection text and is overwritten just below when
        // the device reports offline.
        this.tv_wifi_name.setText(this.mDevice.getSSID() + getString(R.string.connection_is_normal));
        NewDeviceInfo newDeviceInfo = this.mDevice;
        if (newDeviceInfo != null && !newDeviceInfo.isDeviceOnline()) {
            this.tv_wifi_name.setText(this.mDevice.getSSID() + getString(R.string.device_has_been_offline));
        }
        this.tv_retest.setSelected(true);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The device and SettingHelp are both built from the "DEVICE_INFO" extra that
            // WifiOptionsActivity puts in the intent.
            this.mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            this.mSettingHelp = new SettingHelp(this.mDevice, true, getString(R.string.data_get_fail));
        }
        if (this.mDevice.isPlatformAli()) {
            // The listener field is set by the field initializer at construction, so it already
            // exists here. onDestroy removes it under the same platform check.
            ChannelManager.getInstance().registerListener(this.iMobileMsgListener);
        }
    }

    /**
     * Handles values from the Ali property message. The state argument is accepted but not used in
     * the displayed text.
     */
    private void updateUI(int WIFIRssi, String PacketLossRate, String NetDelayTime, String state) {
        // A value of exactly -60 lands in the first branch and -75 in the second, because each
        // test is checked in order. For example, -70 gives same_as and -80 gives differ_from.
        if (WIFIRssi >= -60) {
            this.tv_signal_strength.setText(getString(R.string.strong));
        } else if (WIFIRssi <= -60 && WIFIRssi >= -75) {
            this.tv_signal_strength.setText(getString(R.string.same_as));
        } else if (WIFIRssi <= -75) {
            this.tv_signal_strength.setText(getString(R.string.differ_from));
        }
        this.tv_rssi.setText(WIFIRssi + "dBm");
        this.tv_packet_loss_rate.setText(PacketLossRate);
        // With no delay text, delay stays -1, which falls under the under-100 branch and shows the
        // normal-network label.
        int delay = -1;
        if (!TextUtils.isEmpty(NetDelayTime)) {
            // The delay arrives as a decimal string and is truncated toward zero. For example,
            // "150.7" gives 150, which is in the 100 to 199 band, so the label is poor_network.
            delay = Double.valueOf(NetDelayTime).intValue();
        }
        Log.e(this.TAG, "networkDelay:" + delay);
        String networkDelay = "";
        if (delay < 100) {
            networkDelay = getString(R.string.network_is_normal);
        } else if (delay < 200) {
            networkDelay = getString(R.string.poor_network);
        } else if (delay < 500) {
            networkDelay = getString(R.string.poor_network1);
        } else {
            networkDelay = getString(R.string.network_range);
        }
        this.tv_network_delay.setText(NetDelayTime + "ms(" + networkDelay + ")");
    }

    public void getWifiInfoResponse(GetWifiInfoResp getWifiInfoResp) {
        if (getWifiInfoResp == null) {
            return;
        }
        // The timeout is cancelled before the status check. A response with a non-zero status
        // therefore leaves the views unchanged and shows no failure toast.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(this.runnable);
        }
        if (getWifiInfoResp.status == 0) {
            if (getWifiInfoResp.getWifirssi() >= -60) {
                this.tv_signal_strength.setText(getString(R.string.strong));
            } else if (getWifiInfoResp.getWifirssi() <= -60 && getWifiInfoResp.getWifirssi() >= -75) {
                this.tv_signal_strength.setText(getString(R.string.same_as));
            } else if (getWifiInfoResp.getWifirssi() <= -75) {
                this.tv_signal_strength.setText(getString(R.string.differ_from));
            }
            this.tv_rssi.setText(getWifiInfoResp.getWifirssi() + "dBm");
            this.tv_packet_loss_rate.setText(getWifiInfoResp.getPacket_loss_rate());
            // This applies the same cut-offs as updateUI: below 100 is normal, below 200 is
            // poor_network, below 500 is poor_network1, and anything else is network_range.
            int delay = Double.valueOf(getWifiInfoResp.getNet_delay()).intValue();
            Log.e(this.TAG, "networkDelay:" + delay);
            String networkDelay = "";
            if (delay < 100) {
                networkDelay = getString(R.string.network_is_normal);
            } else if (delay < 200) {
                networkDelay = getString(R.string.poor_network);
            } else if (delay < 500) {
                networkDelay = getString(R.string.poor_network1);
            } else {
                networkDelay = getString(R.string.network_range);
            }
            this.tv_network_delay.setText(getWifiInfoResp.getNet_delay() + "ms(" + networkDelay + ")");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_detection;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        parseIntent();
        initView();
        NewDeviceInfo newDeviceInfo = this.mDevice;
        if (newDeviceInfo != null) {
            if (newDeviceInfo.isDeviceOnline()) {
                getWifiInfo();
                Handler handler = this.handler;
                if (handler != null) {
                    // Only online devices start a request and the 30-second timeout. Offline
                    // devices just get the offline toast.
                    handler.postDelayed(this.runnable, 30000L);
                    return;
                }
                return;
            }
            // The toast is posted through the view's message queue rather than shown directly from
            // onCreate.
            this.tv_wifi_name.post(new Runnable() {
                @Override
                public final void run() {
                    ToastUtil.showToast(WifiDetectionActivity.this.getString(R.string.device_has_been_offline));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending timeout is removed so it cannot show a toast or dismiss loading after the
        // screen is gone.
        if (this.handler != null && this.runnable != null) {
            this.handler.removeCallbacks(this.runnable);
        }
        if (this.mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(this.iMobileMsgListener);
        }
    }

    public void retest() {
        if (this.mDevice == null) {
            ToastUtil.showToast(getString(R.string.unknown_error));
        } else if (!this.mDevice.isDeviceOnline()) {
            ToastUtil.showToast(getString(R.string.device_has_been_offline));
        } else {
            Handler handler = this.handler;
            if (handler != null) {
                // Removing the timeout before posting keeps at most one pending. Each tap restarts
                // the full 30-second window.
                handler.removeCallbacks(this.runnable);
                this.handler.postDelayed(this.runnable, 30000L);
            }
            getWifiInfo();
        }
    }

    public void returnBack() {
        finish();
    }

    public ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(final String topic, final String msg) {
            LogUtils.e(WifiDetectionActivity.this.TAG, "阿里--topic=" + topic + "msg=" + msg);
            // Channel callbacks are moved onto the UI thread before any view is touched.
            WifiDetectionActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        IPCMessageData data = JSON.parseObject(msg, IPCMessageData.class);
                        if (data != null && data.getItems() != null && data.getItems().getWIFIDetect() != null) {
                            // The WIFIDetect property value is itself a JSON string. It is parsed
                            // again into a map, and the views update only when all four keys are
                            // present.
                            Map map = (Map) JSON.parseObject(data.getItems().getWIFIDetect().getValue());
                            if (map != null && map.get("WIFIRssi") != null && map.get("PacketLossRate") != null
                                    && map.get("NetDelayTime") != null && map.get("status") != null) {
                            int WIFIRssi = Integer.parseInt(map.get("WIFIRssi").toString());
                            String PacketLossRate = map.get("PacketLossRate").toString();
                            String NetDelayTime = map.get("NetDelayTime").toString();
                            String state = map.get("status").toString();
                            WifiDetectionActivity.this.updateUI(WIFIRssi, PacketLossRate, NetDelayTime, state);
                            WifiDetectionActivity.this.handler.removeCallbacks(WifiDetectionActivity.this.runnable);
                            }
                        }
                        // Loading is dismissed for every message on this topic, even when it
                        // carries no usable Wi-Fi data.
                        WifiDetectionActivity.this.mSettingHelp.dismissLoading();
                    }
                }
            });
        }
    };
    /**
     * Created during construction with the no-argument constructor, so it is bound to the
     * constructing thread's looper. Both retest and onCreate post the timeout through it.
     */
    public Handler handler = new Handler();
    // Fires when no Wi-Fi info arrived within the timeout
    public Runnable runnable = new Runnable() {
        @Override
        public final void run() {
            // Calls the activity's own dismissLoading, whereas the channel listener dismisses
            // loading through mSettingHelp.
            ToastUtil.showToast(WifiDetectionActivity.this.getString(R.string.data_get_fail));
            WifiDetectionActivity.this.dismissLoading();
        }
    };
}
