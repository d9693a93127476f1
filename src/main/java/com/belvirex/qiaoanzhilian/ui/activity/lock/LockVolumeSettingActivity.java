/*
 * Lets the user pick one of four alarm volume levels for a lock and sends the choice through
 * SettingHelp. The stored device volume decides which CheckItemView is checked at start. Each tap
 * checks the network, then requests 100, 66, 33 or 0 with a replay count of 0. The response
 * callback updates the check marks and the device info and posts it on EventBus. finish returns
 * the device info so the caller sees the new level.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.alarmSound.SetAlarmSoundResp;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * @description:音量设置界面
 */
public class LockVolumeSettingActivity extends LockBaseActivity {
    public CheckItemView mHighV;
    public CheckItemView mMiddleV;
    public CheckItemView mLowV;
    public CheckItemView mMuteV;
    private NewDeviceInfo mDeviceInfo;
    private SettingHelp mSettingHelp;
    /**
     * Last confirmed level; the UI falls back to it when a request fails.
     */
    private int mAlarmVolume= 66;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_volume;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DEVICE_INFO extra must be present, because mDeviceInfo is used unchecked here and in
        // initView.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mSettingHelp = new SettingHelp(mDeviceInfo);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> {
            finish();
        });
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.lock_volume_settings));
        mHighV = findViewById(R.id.select_high_modu_fl);
        mMiddleV = findViewById(R.id.select_middle_modu_fl);
        mLowV = findViewById(R.id.select_low_modu_fl);
        mMuteV = findViewById(R.id.select_mute_fl);
        mHighV.setOnClickListener(v -> {
            clickHigh();
        });
        mMiddleV.setOnClickListener(v -> {
            clickMiddle();
        });
        mLowV.setOnClickListener(v -> {
            clickLow();
        });
        mMuteV.setOnClickListener(v -> {
            clickMute();
        });
        // The check marks start from the volume stored in the device info.
        mAlarmVolume=mDeviceInfo.getAlarmVolume();
        setVoiceUI(mAlarmVolume);
    }

    private void setSelectAlarmSoundValue(int alarmVolume,int rePlayTimes){
        // The result comes back to setSelectAlarmSoundValueResponse.
        mSettingHelp.setSelectAlarmSoundValue(alarmVolume,rePlayTimes,
                this::setSelectAlarmSoundValueResponse);
    }


    private void setVoiceUI(int voice){
        // Only the exact values 0, 33, 66 and 100 map to their items; any other value, for example
        // 50, shows the middle item checked.
        if (voice == 0) {
            mHighV.unCheck();
            mMiddleV.unCheck();
            mLowV.unCheck();
            mMuteV.check();
        } else if (voice == 33) {
            mHighV.unCheck();
            mMiddleV.unCheck();
            mLowV.check();
            mMuteV.unCheck();
        } else if (voice == 66) {
            mHighV.unCheck();
            mMiddleV.check();
            mLowV.unCheck();
            mMuteV.unCheck();
        } else if(voice == 100){
            mHighV.check();
            mMiddleV.unCheck();
            mLowV.unCheck();
            mMuteV.unCheck();
        }else {
            mHighV.unCheck();
            mMiddleV.check();
            mLowV.unCheck();
            mMuteV.unCheck();
        }
    }

    public void clickHigh(){
        // Without a network only a toast is shown; no request is sent and the check marks stay
        // unchanged.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        setSelectAlarmSoundValue(100,0);
    }

    public void clickLow(){
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        setSelectAlarmSoundValue(33,0);

    }
    public void clickMiddle(){
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        setSelectAlarmSoundValue(66,0);
    }

    public void clickMute(){
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        setSelectAlarmSoundValue(0,0);
    }

    /**
     * 修改警铃音量的回调
     */
    public void setSelectAlarmSoundValueResponse(SetAlarmSoundResp resp){
        // Status 0 with listening_test 0 is applied and saved. Status 0 with any other
        // listening_test changes nothing. Any other status shows a failure toast and redraws the
        // last confirmed level.
        if(resp.status==0){
            if(resp.getListening_test()==0){
                mAlarmVolume=resp.getAlarm_volume();
                setVoiceUI(mAlarmVolume);
                mDeviceInfo.setAlarmVolume(mAlarmVolume);
                EventBus.getDefault().post(mDeviceInfo);
                ToastUtil.showToast(getString(R.string.set_success));
            }
        }else {
            ToastUtil.showShort(R.string.set_fail);
            setVoiceUI(mAlarmVolume);
        }
    }

    @Override
    public void finish() {
        // Every exit path, including the back button, returns the possibly updated DEVICE_INFO in
        // a new intent.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO",mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
