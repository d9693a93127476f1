/*
 * Wi-Fi settings menu for one device. It shows the current SSID on the switch row and opens either
 * the detection screen or the network list, forwarding the intent extras it received. onCreate
 * must call parseIntent before initView, because initView reads both mDevice and mEntity. When the
 * three DeviceConfig checks on the entity's device all match, a sleep-tips dialog is shown whose
 * acknowledge button closes this screen. Each navigation reports an analytics event before
 * starting the next activity.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class WifiOptionsActivity extends BaseActivity {
    private String TAG = "WifiOptionsActivity";
    private NewDeviceInfo mDevice;
    private DeviceSettingEntity mEntity;
    public EnterItemView rl_wifi_switch;
    public TextView titleTv;

    private void initView() {
        this.titleTv = (TextView) findViewById(R.id.title_tv);
        this.rl_wifi_switch = (EnterItemView) findViewById(R.id.rl_wifi_switch);
        findViewById(R.id.return_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WifiOptionsActivity.this.returnBack();
            }
        });
        this.rl_wifi_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WifiOptionsActivity.this.wifiSwitch();
            }
        });
        findViewById(R.id.rl_wifi_detection).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WifiOptionsActivity.this.wifiDetection();
            }
        });
        this.titleTv.setText(getResources().getString(R.string.str_wifi_network));
        this.rl_wifi_switch.setRightArrowText(this.mDevice.getSSID());
        // The check runs on mEntity.mDevice, not on the separately passed mDevice. It requires
        // isLing and isSavingPowerStatus to be true and isLingOnLine to be false.
        if (DeviceConfig.isLing(this.mEntity.mDevice) && DeviceConfig.isSavingPowerStatus(this.mEntity.mDevice) && !DeviceConfig.isLingOnLine(this.mEntity.mDevice)) {
            DialogHelper.showSleepTipsDialog(this, new CommonDialog1.KnowListener() {
                @Override
                public void clickKnow() {
                    WifiOptionsActivity.this.finish();
                }
            });
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are read as serializables. WifiDetectionActivity needs only
            // "DEVICE_INFO", while NewWifiListActivity receives both.
            this.mEntity = (DeviceSettingEntity) intent.getSerializableExtra("DEVICE_SETTING_ENTITY");
            this.mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_options;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void returnBack() {
        finish();
    }

    public void wifiDetection() {
        // The event is logged before the activity starts, so it is recorded even if the detection
        // screen later fails to get data.
        MainEventClsLogger.reportEvent("2", "devices_setting_wifi_detection", "devices_setting");
        Intent intent = new Intent(this, WifiDetectionActivity.class);
        intent.putExtra("DEVICE_INFO", this.mDevice);
        startActivity(intent);
    }

    public void wifiSwitch() {
        MainEventClsLogger.reportEvent("2", "devices_setting_wifi_switching", "devices_setting");
        // The setting entity is forwarded along with the device, unlike the detection path, which
        // forwards the device alone.
        Intent intent = new Intent(this, NewWifiListActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", this.mEntity);
        intent.putExtra("DEVICE_INFO", this.mDevice);
        startActivity(intent);
    }
}
