/*
 * Shows and changes the alarm message push settings of the one device passed in the launching
 * intent. onCreate reads the device and wires the views, and onStart fetches the device settings
 * each time the screen becomes visible, so changes made in the push time screens opened from here
 * are reloaded on return. The fetched data is cached in deviceSettingInfo and copied into the
 * device object. It then drives the push switch and supplies the fields that are sent back when
 * the switch is toggled. Leaving always returns result code 38.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.belvirex.basic.util.Check;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingViewModel;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewPushTimeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.TimePlanSetActivity;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;

public class TheShareMessageSettingActivity extends BelvirexBaseActivity {
    private NewDeviceInfo mDevice = null;
    private EnterItemView enterItemViewPushPeriodSet;
    /**
     * Latest settings response, null until the first successful fetch. While it is null, switch
     * taps do nothing and the period screens receive no settings JSON.
     */
    public DeviceSettingResponse.DataBean deviceSettingInfo;
    private SwitchItemView appNotifySwitchView;


    private SettingViewModel settingViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_the_share_message_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is obtained before super.onCreate, and the device is read before
        // initView, which checks it.
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        super.onCreate(savedInstanceState);

        initDevice();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetching here rather than in onCreate refreshes the cache after a child screen started
        // with request code 102 returns.
        getDeviceSettings();
    }

    private void getDeviceSettings() {
        showLoading(ResUtils.getString(R.string.loading));
        settingViewModel.queryDeviceSettings(mDevice.getDeviceid()).observe(this, new Observer<DeviceSettingResponse.DataBean>() {
            @Override
            public void onChanged(DeviceSettingResponse.DataBean dataBean) {
                dismissLoading();
                // A response without properties only closes the loading dialog, so the previous
                // cache and switch state stay in place.
                if (dataBean != null && dataBean.getProperties() != null) {
                    deviceSettingInfo = dataBean;
                    DeviceSettingResponse.DataBean.PropertiesBean propertiesBean = dataBean.getProperties();
                    // The recording interval support flag is overwritten with "Y" or "N" from the
                    // local device config before the properties are converted and stored on the
                    // device.
                    if (DeviceConfig.GetSupportRecordingIntervalSetting(mDevice)) {
                        propertiesBean.setSupport_recording_interval("Y");
                    } else {
                        propertiesBean.setSupport_recording_interval("N");
                    }
                    BelvirexDeviceProperties belvirexDeviceProperties = new BelvirexDeviceProperties();
                    belvirexDeviceProperties = MainPageHelper.tranBelvirexDeviceProperties(belvirexDeviceProperties, propertiesBean);
                    mDevice.getBelvirexInfo().setProperties(belvirexDeviceProperties);

                    DeviceSettingResponse.DataBean.MifiInfoBean mifiInfo = dataBean.getMifiInfo();
                    mDevice.setMifiInfo(MainPageHelper.tranMiFiInfo(mifiInfo));

                    // Without a push setting block, the switch keeps whatever state it already
                    // had.
                    if (dataBean.getWarnMsgPushSetting() != null) {
                        //设置消息推送开关状态
                        DeviceListUtil.getInstance().setSwitchItemViewState(dataBean.getWarnMsgPushSetting().getPushEnable(), appNotifySwitchView);

                    }

                }

            }
        });

    }

    private void initDevice() {
        mDevice = (NewDeviceInfo) getIntent().getExtras().getSerializable("DEVICE_INFO");
    }

    private void initView() {
        TextView tv = findViewById(R.id.title_tv);
        tv.setText(R.string.alarm_information_push);
        appNotifySwitchView = findViewById(R.id.switch_view_app_notify);
        enterItemViewPushPeriodSet = findViewById(R.id.enterItemViewPushPeriodSet);

        // finish only schedules the close, so the listener setup below still runs when no device
        // was passed.
        if (mDevice == null) {
            finish();
        }

        findViewById(R.id.return_back).setOnClickListener(this::onSwitchClick);
        appNotifySwitchView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View v) {
                operateAppPushSwitch();
            }

            @Override
            public void onSwitchStateChange(boolean isOpen) {
                if (isOpen) {
                    enterItemViewPushPeriodSet.setVisibility(View.VISIBLE);
                } else {
                    enterItemViewPushPeriodSet.setVisibility(View.GONE);
                }
            }
        });
        enterItemViewPushPeriodSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWarmPushPeriodTime(view);
            }
        });
    }

    //操作app推送开关
    private void operateAppPushSwitch() {
        // Taps that arrive before the settings load, or when the settings hold no push setting,
        // are ignored and no request is sent.
        if (Check.isNull(deviceSettingInfo) || Check.isNull(deviceSettingInfo.getWarnMsgPushSetting())) {
            return;
        }
        showLoading(ResUtils.getString(R.string.setting));
        // Only pushEnable changes: (value + 1) % 2 maps 0 to 1 and 1 to 0. The rate and all seven
        // weekday fields are resent as cached, so the schedule is kept.
        settingViewModel.setWarnMsgPutInfo(mDevice.getDeviceid(),
                (deviceSettingInfo.getWarnMsgPushSetting().getPushEnable() + 1) % 2,
                deviceSettingInfo.getWarnMsgPushSetting().getMsgPushRate(),
                deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek1(),
                deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek2(),
                deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek3(),
                deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek4(),
                deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek5(),
                deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek6(),
                deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek7()
        ).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                dismissLoading();
                if (success) {
                    // The cache still holds the old value here, so the same toggle reproduces the
                    // value just sent (0 becomes 1). Storing it lets the next tap toggle from the
                    // new state.
                    int warnMsgPushSwitchFlag = (deviceSettingInfo.getWarnMsgPushSetting().getPushEnable() + 1) % 2;
                    deviceSettingInfo.getWarnMsgPushSetting().setPushEnable(warnMsgPushSwitchFlag);
                    DeviceListUtil.getInstance().setSwitchItemViewState(warnMsgPushSwitchFlag, appNotifySwitchView);
                    ToastUtil.showToast(ResUtils.getString(R.string.set_success));
                } else {
                    ToastUtil.showToast(ResUtils.getString(R.string.set_fail));
                }

            }
        });
    }

    private void quit() {
        Intent intent = new Intent();
        // The same result code 38, with an empty intent, comes from both onBackPressedSupport and
        // the return_back view.
        setResult(38, intent);
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    public void onSwitchClick(View view) {
        // Only return_back is handled here; any other id does nothing.
        switch (view.getId()) {
            case R.id.return_back:
                quit();
                break;
        }
    }

    public void setWarmPushPeriodTime(View view) {
        if (mDevice != null) {
            // The screens are tried in order: the newer time period screen, then the multi-period
            // plan screen, then the single push time screen. The first one the device supports is
            // opened, and every branch uses request code 102.
            if (DeviceConfig.supportNewAlarmPushTimePeriodSet(mDevice)) {
                Intent intent = new Intent();
                intent.setClass(TheShareMessageSettingActivity.this, TimePeriodPlanSetActivity.class);
                intent.putExtra("DEVICE_INFO", mDevice);
                intent.putExtra("type", 3);
                if (deviceSettingInfo != null) {
                    // The settings are passed as Gson JSON only once they have loaded; otherwise
                    // the extra is left out.
                    intent.putExtra("deviceSettingInfo", new Gson().toJson(deviceSettingInfo));
                }
                intent.putExtra("title_name", 1);
                startActivityForResult(intent, 102);
            } else if (DeviceConfig.supportAlarmPushMultiTimePeroidSet(mDevice)) {
                Intent intent = new Intent();
                intent.setClass(TheShareMessageSettingActivity.this, TimePlanSetActivity.class);
                intent.putExtra("DEVICE_INFO", mDevice);
                intent.putExtra("schedule_type", 1);
                if (deviceSettingInfo != null) {
                    intent.putExtra("deviceSettingInfo", new Gson().toJson(deviceSettingInfo));
                }
                startActivityForResult(intent, 102);
            } else {
                // The fallback screen gets a DeviceSettingEntity built from the device instead of
                // the settings JSON.
                Intent intent = new Intent(this, NewPushTimeActivity.class);
                intent.putExtra("intentType", 1);
                intent.putExtra("DEVICE_SETTING_ENTITY", new DeviceSettingEntity(mDevice));
                startActivityForResult(intent, 102);
            }

        }
    }
}
