/*
 * Lets the user switch the video red mark on or off for one device and save the choice. onCreate
 * reads a NewDeviceInfo from the intent and finishes at once if it is absent. It then builds a
 * SettingHelp, registers a channel listener for Ali devices and sets the initial check state. The
 * two check items only change isShow, and nothing is sent until save is pressed. Save goes either
 * through SettingHelp or through the user-habit presenter. Both paths end in
 * setVideoRedMarkResponse, which writes the value back into the device object that finish returns
 * to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_am.person_info.UserHabitsPresenter;
import com.belvirex.biz_am.person_info.UserHabitsPresenterImpl;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class VideoMarkRedSetActivity extends BaseActivity implements UploadUserHabitsView {
    public TextView title_tv;
    /**
     * 1 means on and 0 means off. It starts at 0, and initView raises it to 1 only when the device
     * both supports the mark and has it open.
     */
    private int isShow = 0;
    private NewDeviceInfo deviceBean;
    private SettingHelp mSettingHelp;
    public UserHabitsPresenter userHabitsPresenter;
    public CheckItemView iv_open,iv_close;

    private void bindViews()
    {
        iv_open = findViewById(R.id.rl_open);
        iv_close = findViewById(R.id.rl_close);
        title_tv = findViewById(R.id.title_tv);
        // All four clickable ids share onClick, which switches on the view id.
        findViewById(R.id.return_back).setOnClickListener(this::onClick);
        findViewById(R.id.rl_open).setOnClickListener(this::onClick);
        findViewById(R.id.rl_close).setOnClickListener(this::onClick);
        findViewById(R.id.tx_save).setOnClickListener(this::onClick);
    }

    private void initView()
    {
        title_tv.setText(R.string.video_mark_red_set);
        // Both checks must hold. A device without the feature always starts on "close".
        if(DeviceConfig.isVideoMarkRed(deviceBean) && DeviceConfig.videoMarkRedIsOpen(deviceBean))
        {
            iv_open.check();
            iv_close.unCheck();
            isShow = 1;
        }else
        {
            iv_open.unCheck();
            iv_close.check();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_mark_red_set;
    }

    /**
     * Every exit returns RESULT_OK with the device, possibly null, under "DEVICE_INFO". This
     * includes the return button and the early finish in onCreate.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", deviceBean);
        setResult(RESULT_OK,intent);
        super.finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_back:
                finish();
                break;
            case R.id.rl_open:
                iv_open.check();
                iv_close.unCheck();
                isShow = 1;
                break;
            case R.id.rl_close:
                iv_open.unCheck();
                iv_close.check();
                isShow = 0;
                break;
            case R.id.tx_save:
                // value mirrors isShow: 1 gives 1, and anything else gives 0.
                int value = 0;
                if (isShow == 1) {
                    value = 1;
                } else {
                    value = 0;
                }
                if(deviceBean == null)
                {
                    finish();
                    return;
                }
                // Local, Ali and feature-2049 devices get a device command. Other Belvirex devices
                // store the value as a "video_mark_red" user habit. Any other platform does
                // nothing on save.
                if (deviceBean.isLocalMode())
                {
                    setVideoRedMark(value);
                }else if (deviceBean.isPlatformAli())
                {
                    setVideoRedMark(value);
                }else if (deviceBean.isPlatformBelvirex())
                {
                    // 2049: device supports setting the red mark directly
                    if(deviceBean.getFeatureList()!=null && deviceBean.getFeatureList().contains(2049)) {
                        setVideoRedMark(value);
                    }else {
                        // The habit is stored as name "video_mark_red", value "1" or "0", "1" as
                        // the third argument, and the device uid.
                        UserHabitInfoBean userHabitInfoBean = new UserHabitInfoBean("video_mark_red", String.valueOf(value), "1", deviceBean.getUId());
                        userHabitsPresenter.uploadUserHabits(userHabitInfoBean);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        // The views are bound before this null check, so finish can run safely with no device
        // loaded.
        deviceBean = (NewDeviceInfo)getIntent().getSerializableExtra("DEVICE_INFO");
        if (deviceBean == null)
        {
            finish();
            return;
        }
        // mSettingHelp exists only after the null check. The save path also returns on a null
        // deviceBean before it reaches SettingHelp.
        mSettingHelp = new SettingHelp(deviceBean);
        // The listener is registered only for Ali devices. onDestroy unregisters under the same
        // condition, so each registration is removed.
        if (deviceBean.isPlatformAli()){
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
        userHabitsPresenter = new UserHabitsPresenterImpl(this);
        initView();
    }

    private void setVideoRedMark(int value)
    {
        // The value is passed through to SettingHelp, which later calls setVideoRedMarkResponse
        // with it.
        mSettingHelp.setVideoRedMark(value,this::setVideoRedMarkResponse);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (deviceBean != null && deviceBean.isPlatformAli()){
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    /**
     * Shared by the SettingHelp path and the habit-upload success path. The int is stored as text,
     * e.g. 1 becomes "1".
     */
    public void setVideoRedMarkResponse(int value)
    {
        ToastUtil.showShort(R.string.set_save_success);
        if ( deviceBean!= null) {
            deviceBean.setVideoStandardRed(String.valueOf(value));
        }
    }

    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String commandName, String json) {
            // The work is posted to the UI thread because it shows a toast and dismisses the
            // loading view.
            VideoMarkRedSetActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if("/thing/properties".equals(commandName))
                    {
                        // Expects {"items":{"AlarmLabelRed":{"value":1}}}. A missing level is
                        // skipped, but a non-integer value makes the Integer cast throw
                        // ClassCastException.
                        JSONObject jsonObj = (JSONObject) JSON.parseObject(json).get("items");
                        if (jsonObj != null && jsonObj.containsKey("AlarmLabelRed"))
                        {
                            JSONObject alarmLabelRed = (JSONObject) jsonObj.get("AlarmLabelRed");
                            if (alarmLabelRed != null)
                            {
                                int videoRedSet = (Integer)alarmLabelRed.get("value");
                                if (deviceBean!= null) {
                                    deviceBean.setVideoStandardRed(String.valueOf(videoRedSet));
                                }
                                ToastUtil.showShort(R.string.set_save_success);
                                 mSettingHelp.dismissLoading();
                            }
                        }
                    }
                }
            });
        }
    };

    @Override
    public void uploadUserHabitsSuccess(UserHabitInfoBean result) {
        dismissLoading();
        if (result != null) {
            // The cache key is the habit name joined to the device id, e.g. "video_mark_red"
            // followed by the uid.
            OldDeviceConfig.mHabitInfoBeanList.put(result.getHabit_name() + result.getDevice_id(), result);
            // A habit value that is not numeric throws NumberFormatException here.
            setVideoRedMarkResponse(Integer.parseInt(result.getHabit_value()));
        }
    }

    @Override
    public void uploadUserHabitsFail(){
        // On failure deviceBean keeps its old red-mark value, so finish returns it unchanged.
        dismissLoading();
        ToastUtil.showShort(R.string.save_fail_try_again_later);
    }
}
