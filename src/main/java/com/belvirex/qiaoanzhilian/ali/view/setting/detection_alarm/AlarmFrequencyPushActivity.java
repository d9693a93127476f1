/*
 * Lets the user pick how often alarm push messages are sent for one device, from "always" up to
 * once an hour. The device and its current settings come from the launching Intent, with the
 * settings decoded from JSON. The stored push rate decides which row starts checked. A tap sends
 * the whole push setting, with only the rate changed, through SettingViewModel. The local copy and
 * the checkmarks change only after the request reports success.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.belvirex.basic.util.Check;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingViewModel;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;

public class AlarmFrequencyPushActivity extends BelvirexBaseActivity {

    public CheckItemView iv_always;
    public CheckItemView iv_push_1_minute;
    public CheckItemView iv_push_5_minute;
    public CheckItemView iv_push_10_minute;
    public CheckItemView iv_push_30_minute;
    public CheckItemView iv_push_1_hour;
    private NewDeviceInfo deviceBean;
    private SettingViewModel settingViewModel;
    private DeviceSettingResponse.DataBean deviceSettingInfo;

    /**
     * Every message only closes the loading indicator. The bundle values read here are not used
     * further.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle msgData = msg.getData();
            byte[] data = msgData.getByteArray("data");
            int sessionChannel = msgData.getInt("sessionChannel");
            dismissLoading();
        }
    };

    /**
     * Each of the six rate rows and the back button share onButtonClick, which tells them apart by
     * view id.
     */
    private void bindViews(){
        iv_always = findViewById(R.id.rl_always);
        iv_push_1_minute = findViewById(R.id.rl_push_1_minute);
        iv_push_5_minute = findViewById(R.id.rl_push_5_minute);
        iv_push_10_minute = findViewById(R.id.rl_push_10_minute);
        iv_push_30_minute = findViewById(R.id.rl_push_30_minute);
        iv_push_1_hour = findViewById(R.id.rl_push_1_hour);

        findViewById(R.id.return_back).setOnClickListener(this::onButtonClick);

        iv_always.setOnClickListener(this::onButtonClick);
        iv_push_1_minute.setOnClickListener(this::onButtonClick);
        iv_push_5_minute.setOnClickListener(this::onButtonClick);
        iv_push_10_minute.setOnClickListener(this::onButtonClick);
        iv_push_30_minute.setOnClickListener(this::onButtonClick);
        iv_push_1_hour.setOnClickListener(this::onButtonClick);
    }


    /**
     * Nothing is checked unless the settings were parsed and contain a push setting. For devices
     * matched by DeviceConfig.isLing, the "always" row is hidden and a stored rate of -1 is shown
     * as 1 minute. Any other stored value, 0 included, goes to setChoose unchanged.
     */
    private void initview() {
        TextView title_tv = findViewById(R.id.title_tv);
        title_tv.setText(getString(R.string.alarm_push_rate));
        if (deviceSettingInfo!=null&&deviceSettingInfo.getWarnMsgPushSetting()!=null){
            if (DeviceConfig.isLing(deviceBean)) {
                iv_always.setVisibility(View.GONE);
                if (deviceSettingInfo.getWarnMsgPushSetting().getMsgPushRate()==-1) {
                    setChoose(1);
                }else {
                    setChoose(deviceSettingInfo.getWarnMsgPushSetting().getMsgPushRate());
                }
            }else {
                setChoose(deviceSettingInfo.getWarnMsgPushSetting().getMsgPushRate());
            }
        }
    }

    /**
     * The settings arrive as a JSON string, not a serialized object. When that extra is empty,
     * deviceSettingInfo stays null and the screen can neither show nor send a rate.
     */
    private void parseIntent() {
        deviceBean = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        String deviceSettingInfoStr = getIntent().getStringExtra("deviceSettingInfo");
        if (Check.isNotEmpty(deviceSettingInfoStr))
            deviceSettingInfo = new Gson().fromJson(deviceSettingInfoStr, DeviceSettingResponse.DataBean.class);
    }
    /**
     * Checks the one row matching the rate in minutes and unchecks the other five. Both 0 and -1
     * select "always". Any other value leaves every row as it was. The null check on iv_always
     * skips the work if bindViews has not yet run.
     */
    private void setChoose(int choose) {
        if (iv_always==null) return;
        switch (choose) {
            case 1:
                iv_always.unCheck();
                iv_push_1_minute.check();
                iv_push_5_minute.unCheck();
                iv_push_10_minute.unCheck();
                iv_push_30_minute.unCheck();
                iv_push_1_hour.unCheck();
                break;
            case 5:
                iv_always.unCheck();
                iv_push_1_minute.unCheck();
                iv_push_5_minute.check();
                iv_push_10_minute.unCheck();
                iv_push_30_minute.unCheck();
                iv_push_1_hour.unCheck();
                break;
            case 10:
                iv_always.unCheck();
                iv_push_1_minute.unCheck();
                iv_push_5_minute.unCheck();
                iv_push_10_minute.check();
                iv_push_30_minute.unCheck();
                iv_push_1_hour.unCheck();
                break;
            case 30:
                iv_always.unCheck();
                iv_push_1_minute.unCheck();
                iv_push_5_minute.unCheck();
                iv_push_10_minute.unCheck();
                iv_push_30_minute.check();
                iv_push_1_hour.unCheck();
                break;
            case 60:
                iv_always.unCheck();
                iv_push_1_minute.unCheck();
                iv_push_5_minute.unCheck();
                iv_push_10_minute.unCheck();
                iv_push_30_minute.unCheck();
                iv_push_1_hour.check();
                break;
            case 0:
            case -1:
                iv_always.check();
                iv_push_1_minute.unCheck();
                iv_push_5_minute.unCheck();
                iv_push_10_minute.unCheck();
                iv_push_30_minute.unCheck();
                iv_push_1_hour.unCheck();
                break;
        }
    }

    private void showToDismissDialog(String tips){
        showLoading(tips);
        if (handler != null){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            }, 5000);
        }
    }

    /**
     * Rejects an empty rate or missing settings before showing the loading indicator. Only the
     * rate is replaced. Push enable and the seven weekday flags are resent from the stored
     * setting.
     */
    public void getReportDevicePushRate(String pushRate){
        if (TextUtils.isEmpty(pushRate))return;
        if (deviceSettingInfo==null||deviceSettingInfo.getWarnMsgPushSetting()==null)return;
        showLoading(ResUtils.getString(R.string.setting));
        // The result is observed against this activity's lifecycle. Integer.parseInt works here
        // because onButtonClick only passes numeric strings.
        settingViewModel.setWarnMsgPutInfo(deviceBean.getDeviceid(),deviceSettingInfo.getWarnMsgPushSetting().getPushEnable()
                ,Integer.parseInt(pushRate),deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek1()
        ,deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek2(),deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek3()
        ,deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek4(),deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek5()
        ,deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek6(),deviceSettingInfo.getWarnMsgPushSetting().getMsgPushWeek7())
                .observe(this, result->{
                    dismissLoading();
                    if ((boolean)result){
                        // Storing the new rate in the local model means later requests carry it.
                        // For example, tapping the 5-minute row sends 5; on success, msgPushRate
                        // becomes 5 and setChoose(5) leaves only that row checked. On failure,
                        // both the model and the checks stay as they were.
                        deviceSettingInfo.getWarnMsgPushSetting().setMsgPushRate(Integer.parseInt(pushRate));
                        setChoose(Integer.parseInt(pushRate));
                        ToastUtil.showToast(getString(R.string.set_success));
                    }else {
                        ToastUtil.showToast(ResUtils.getString(R.string.set_fail));
                    }
                });
    }

    /**
     * Rates are given in minutes, with -1 meaning "always" and 60 meaning the 1-hour row.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            // Returns the device object to the caller with RESULT_OK before closing, as the back
            // key does.
            case R.id.return_back:
                Intent intent = new Intent();
                intent.putExtra("DEVICE_INFO",deviceBean);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.rl_always:
                getReportDevicePushRate("-1");
                break;
            case R.id.rl_push_1_minute:
                getReportDevicePushRate("1");
                break;
            case R.id.rl_push_5_minute:
                getReportDevicePushRate("5");
                break;
            case R.id.rl_push_10_minute:
                getReportDevicePushRate("10");
                break;
            case R.id.rl_push_30_minute:
                getReportDevicePushRate("30");
                break;
            case R.id.rl_push_1_hour:
                getReportDevicePushRate("60");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_frequency_push;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        initview();
    }


    /**
     * Reads the Intent and creates the ViewModel. getReportDevicePushRate needs both deviceBean
     * and settingViewModel to be set.
     */
    @Override
    public void onCreateStart() {
        super.onCreateStart();
        parseIntent();
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The hardware back key gets the same result as the on-screen back button, so the caller
     * receives DEVICE_INFO either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO",deviceBean);
            setResult(RESULT_OK,intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
