/*
 * Lets the user pick one of four levels (mute, low, medium, high) for key, ling, alarm and call
 * sounds, each shown as an IndicatorSeekBar above a row of four labels. Releasing a bar recolours
 * the matching label row. Only the alarm bar also sends a value: setVol turns the bar position
 * into a device volume and sends it through SettingHelp. The reply comes back to
 * setSelectAlarmSoundValueResponse, which stores the volume in the device info and posts it on the
 * EventBus. finish hands the device info back to the caller as the activity result.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.androidmysdk.setting.bean.alarmSound.SetAlarmSoundListener;
import com.belvirex.androidmysdk.setting.bean.alarmSound.SetAlarmSoundResp;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LockMultVolumeSettingActivity extends LockBaseActivity {

    /**
     * Device record read from the "DEVICE_INFO" extra; its alarm volume is updated on a successful
     * reply, and it is returned to the caller in finish.
     */
    private NewDeviceInfo mDeviceInfo;

    /**
     * Last alarm volume in device units (setVol only sends 0, 33, 66 or 100); the starting 66 maps
     * to level index 2 through the division by 33 in setVoiceUI.
     */
    private int mAlarmVolume = 66;
    /**
     * Scratch list of the label row being recoloured; setSelTvListData clears and refills it on
     * every call, so it holds at most one row at a time.
     */
    private List<TextView> selList = new ArrayList<>();
    /**
     * Each of these four lists holds its labels in the order mute, low, medium, high, so a label's
     * position equals the level index that setVoiceUI highlights.
     */
    private List<TextView> tvKeys = new ArrayList<>();
    private List<TextView> tvLings = new ArrayList<>();
    private List<TextView> tvAlarms = new ArrayList<>();
    private List<TextView> tvCalls = new ArrayList<>();
    public IndicatorSeekBar mSbKeyVolume, mSbLingVolume, mSbAlarmVolume, mSbCallVolume;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_mult_volume;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");

        // mSettingHelp is inherited rather than declared here, and it is built before initView so
        // it exists before any seekbar listener can reach setVol.
        mSettingHelp = new SettingHelp(mDeviceInfo);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The key, ling and call bars only recolour their own label row, passing the bar progress
     * straight through as the level index; only the alarm bar goes through setVol, which also
     * sends the value to the device.
     */
    private void initSeekbarViews() {
        mSbKeyVolume = findViewById(R.id.sb_key_volume);
        mSbKeyVolume.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                int progress = indicatorSeekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                int progress = indicatorSeekBar.getProgress();
                setVoiceUI("key",progress,true);
            }
        });
        mSbLingVolume = findViewById(R.id.sb_ling_volume);
        mSbLingVolume.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                int progress = indicatorSeekBar.getProgress();

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                int progress = indicatorSeekBar.getProgress();
                setVoiceUI("ling",progress,true);
            }
        });
        mSbAlarmVolume = findViewById(R.id.sb_alarm_volume);
        mSbAlarmVolume.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                int progress = indicatorSeekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                int progress = indicatorSeekBar.getProgress();
                setVol("alarm",progress);
            }
        });
        mSbCallVolume = findViewById(R.id.sb_call_volume);
        mSbCallVolume.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                int progress = indicatorSeekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                int progress = indicatorSeekBar.getProgress();
                setVoiceUI("call",progress,true);
            }
        });

    }

    /**
     * Labels are added in level order; changing this order changes which label each level index
     * lights up.
     */
    private void initTextViews() {
        TextView tvKeyVolMute = findViewById(R.id.tv_key_vol_mute);
        TextView tvKeyVolLow = findViewById(R.id.tv_key_vol_low);
        TextView tvKeyVolMedium = findViewById(R.id.tv_key_vol_medium);
        TextView tvKeyVolHigh = findViewById(R.id.tv_key_vol_high);
        tvKeys.add(tvKeyVolMute);
        tvKeys.add(tvKeyVolLow);
        tvKeys.add(tvKeyVolMedium);
        tvKeys.add(tvKeyVolHigh);

        TextView tvLingVolMute = findViewById(R.id.tv_ling_vol_mute);
        TextView tvLingVolLow = findViewById(R.id.tv_ling_vol_low);
        TextView tvLingVolMedium = findViewById(R.id.tv_ling_vol_medium);
        TextView tvLingVolHigh = findViewById(R.id.tv_ling_vol_high);
        tvLings.add(tvLingVolMute);
        tvLings.add(tvLingVolLow);
        tvLings.add(tvLingVolMedium);
        tvLings.add(tvLingVolHigh);

        TextView tvAlarmVolMute = findViewById(R.id.tv_alarm_vol_mute);
        TextView tvAlarmVolLow = findViewById(R.id.tv_alarm_vol_low);
        TextView tvAlarmVolMedium = findViewById(R.id.tv_alarm_vol_medium);
        TextView tvAlarmVolHigh = findViewById(R.id.tv_alarm_vol_high);
        tvAlarms.add(tvAlarmVolMute);
        tvAlarms.add(tvAlarmVolLow);
        tvAlarms.add(tvAlarmVolMedium);
        tvAlarms.add(tvAlarmVolHigh);

        TextView tvCallVolMute = findViewById(R.id.tv_call_vol_mute);
        TextView tvCallVolLow = findViewById(R.id.tv_call_vol_low);
        TextView tvCallVolMedium = findViewById(R.id.tv_call_vol_medium);
        TextView tvCallVolHigh = findViewById(R.id.tv_call_vol_high);
        tvCalls.add(tvCallVolMute);
        tvCalls.add(tvCallVolLow);
        tvCalls.add(tvCallVolMedium);
        tvCalls.add(tvCallVolHigh);
    }

    private void initData() {
    }

    private void initView() {
        // The back button goes through the overridden finish, so the device info is returned as
        // the result on this path too.
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.lock_volume_settings));
        initSeekbarViews();
        initTextViews();
        setVoiceUI("",mAlarmVolume,false);

    }

    /**
     * A type that matches no case, such as an empty string, leaves selList empty.
     */
    private void setSelTvListData(String type){
        selList.clear();
        switch (type){
            case"key":
                selList.addAll(tvKeys);
                break;
            case "ling":
                selList.addAll(tvLings);
                break;
            case "alarm":
                selList.addAll(tvAlarms);
                break;
            case "call":
                selList.addAll(tvCalls);
                break;
        }
    }

    /**
     * Highlights one label in the row chosen by type. From a seekbar the progress is already the
     * level index; otherwise it is a device volume, and dividing by 33 turns 0, 33, 66 and 100
     * into 0, 1, 2 and 3 (100 / 33 = 3). Every other label gets color_999999, and an index outside
     * 0 to 3 highlights none.
     */
    private void setVoiceUI(String type,float progress,boolean isSeekBar) {
        setSelTvListData(type);
        int index = (int) progress;
        if (!isSeekBar) {
            // volume value (0/33/66/100) to level index
            index = Math.floorDiv(index, 33);
        }
        for(int i=0;i<selList.size();i++){
            TextView textView = selList.get(i);
            textView.setTextColor(getResources().getColor(index == i ?R.color.mainThemeColor:R.color.color_999999) );
        }

    }

    /**
     * Checks the network first, so with no connection nothing is sent and nothing is recoloured.
     * Bar positions 0 to 3 become 0, 33, 66 or 100; any other position falls through the switch
     * and sends 0. The row is recoloured before the reply arrives.
     */
    private void setVol(String type,int position){
        if(!NetworkUtil.isAvailable()){
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        setSelTvListData(type);
        int voice = 0;
        switch (position){
            case 0:
                voice = 0;
                break;
            case 1:
                voice = 33;
                break;
            case 2:
                voice = 66;
                break;
            case 3:
                voice = 100;
                break;
        }
        setVoiceUI(type,voice,false);
        // The reply is handed to setSelectAlarmSoundValueResponse, which is the only place the
        // stored volume and the device info change.
        mSettingHelp.setSelectAlarmSoundValue(voice, 0, new SetAlarmSoundListener() {
            @Override
            public void getResultData(@NonNull SetAlarmSoundResp setAlarmSoundResp) {
                setSelectAlarmSoundValueResponse(setAlarmSoundResp);
            }
        });
    }

    /**
     * Always returns RESULT_OK with the current device info, whether or not anything changed, so
     * the caller can pick up the updated alarm volume.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * A listening_test of 0 counts as success: the volume reported in the reply replaces
     * mAlarmVolume, is copied into the device info and is posted on the default EventBus. Any
     * other value only shows the failure toast and leaves the stored volume as it was.
     */
    public void setSelectAlarmSoundValueResponse(SetAlarmSoundResp resp) {
        if (resp.getListening_test() == 0) {
            mAlarmVolume = resp.getAlarm_volume();
            setVoiceUI("key",mAlarmVolume,false);
            mDeviceInfo.setAlarmVolume(mAlarmVolume);
            EventBus.getDefault().post(mDeviceInfo);
            ToastUtil.showToast(getString(R.string.set_success));
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }
}
