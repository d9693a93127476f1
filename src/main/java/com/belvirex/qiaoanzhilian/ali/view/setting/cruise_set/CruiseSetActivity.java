/*
 * Edits the cruise schedule of one device and shows it as one settings block, or two for
 * multiple-motors type 2. onCreate binds the views, then initData loads the cached device and
 * works on copies of its CruiseSettingBean objects, or on defaults if it has none. It then builds
 * the hour and minute picker lists, and initView renders the beans into the views. Taps change
 * only the working beans and their rows, and pickers and child screens write back through
 * onActivityResult. save() checks for conflicting features, sends through SettingHelp, stores the
 * result on mDevice and returns the device through quit().
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.SetTimeSlotActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class CruiseSetActivity extends BaseActivity {

    /**
     * Cached record looked up by id in initData, not the intent's own copy. Its cruise settings
     * are replaced only after a save succeeds, and quit() returns it to the caller.
     */
    public NewDeviceInfo mDevice;
    /**
     * Container for the second settings block. It is made visible only when multipleMotorsType is
     * 2.
     */
    public LinearLayout llSecondSetting;
    public ConstraintLayout cl_cruise_period_second;
    public ConstraintLayout cl_preset_stay_time_interval_second;
    public TextView tvBall1SettingTitle;
    public TextView txTitle;
    /**
     * Its selected state always mirrors the first bean's cruise_switch, and cruiseSwitch and
     * resetCruiseClose change both together.
     */
    public View cruise_switch;
    public ConstraintLayout cl_cruise_period;
    public TextView tx_cruise_mode;
    public TextView tx_cruise_period_value;
    public TextView tx_cruise_time_interval_value;
    public TextView tx_preset_stay_time_interval_value;
    public ConstraintLayout cl_preset_stay_time_interval;

    /**
     * The views for the second block, which are filled from secondCruiseSettingBean.
     */
    public View cruise_switch_second;
    public TextView tx_cruise_mode_second;
    public TextView tx_cruise_period_value_second;
    public TextView tx_cruise_time_interval_value_second;
    public TextView tx_preset_stay_time_interval_value_second;

    /**
     * 定时选择器 的数据
     */
    public List<String> options1Items = new ArrayList<>();
    /**
     * Minute labels 0 to 59. options2Items holds this one list instance once per hour label, so
     * the picker shows the same 60 minutes whatever hour is chosen.
     */
    public List<String> optionsItems = new ArrayList<>();
    public ArrayList<List<String>> options2Items = new ArrayList<>();


    // 全景巡航
    public static final int PANORAMIC_CRUISE = 1;
    // 预置点巡航
    public static final int PRESET_CRUISE = 2;
    /**
     * Working copy for the first block. It is edited in place by the switch, pickers and period
     * result, and is written to mDevice only after a save succeeds.
     */
    public CruiseSettingBean cruiseSettingBean;
    /**
     * Assigned only in the type-2 branch of initData or by a mode result carrying marker 2.
     * Otherwise it stays null.
     */
    public CruiseSettingBean secondCruiseSettingBean;
    /**
     * Replaced by the "preset_position_list" extra. save() needs at least two entries before it
     * accepts preset mode (model 2) with cruising switched on.
     */
    public List<PresetPositionBean> presetPositionBeanList = new ArrayList<>();
    public List<PresetPositionBean> multiplePresetPositionBeanList = new ArrayList<>();
    private int multipleMotorsType = 0;//多马达巡航类型，默认传0单马达
    private String TAG = "CruiseSetActivity";

    /**
     * Used only on the Ali platform, where initView registers it and onDestroy removes it under
     * the same condition. A "/thing/properties" push carrying a CruiseSchedule item counts as
     * confirmation: it hides the loading state, shows success, stores the pushed schedule on
     * mDevice and leaves the screen.
     */
    public ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            // The channel callback is moved onto the UI thread because it touches toasts, the
            // loading dialog and finish().
            CruiseSetActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        // Pushes on other topics, and property pushes without CruiseSchedule, are
                        // ignored.
                        JSONObject msgObj = (JSONObject) JSON.parseObject(msg).get("items");
                        if (msgObj != null && msgObj.containsKey("CruiseSchedule")) {
                            try {
                                if (mSettingHelp != null) {
                                    mSettingHelp.dismissLoading();
                                }

                                ToastUtil.showToast(getResources().getString(R.string.set_success));
                                JSONObject result = (JSONObject) msgObj.get("CruiseSchedule");
                                if (result != null) {
                                    // The schedule arrives as JSON text inside the "value" field,
                                    // so it needs a second parse, done here with Gson, into a
                                    // bean.
                                    String value = result.getString("value");
                                    Gson gson = new Gson();
                                    CruiseSettingBean cruiseSettingBean = gson.fromJson(value, CruiseSettingBean.class);

                                    // The parsed bean replaces the device's first cruise setting.
                                    // The working beans on this screen are not updated, since
                                    // quit() closes it.
                                    mDevice.setCruiseSet(cruiseSettingBean);
                                    quit();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

        }
    };

    /**
     * Built in initData from mDevice. It performs the remote get and set calls and owns the
     * loading dialog.
     */
    private SettingHelp mSettingHelp;
    @Override
    public int getLayoutId() {
        return R.layout.activity_cruise_set;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters. bindViews must run first because initData sets the visibility of the
        // bound views, and initData must run before initView because initCruiseSettings reads the
        // beans it creates.
        bindViews();
        initData();
        initOptionsItems();
        initView();
    }

    /**
     * Looks up every view and wires each tap to the handler for the first block or its "second"
     * counterpart. The handlers edit only local state until the confirm button calls save().
     */
    private void bindViews() {

        cruise_switch = findViewById(R.id.cruise_switch);
        cl_cruise_period = findViewById(R.id.cl_cruise_period);
        tx_cruise_period_value = findViewById(R.id.tx_cruise_period_value);
        txTitle = findViewById(R.id.title_tv);
        tx_cruise_mode = findViewById(R.id.tx_cruise_mode);
        tx_cruise_time_interval_value = findViewById(R.id.tx_cruise_time_interval_value);
        tx_preset_stay_time_interval_value = findViewById(R.id.tx_preset_stay_time_interval_value);
        cl_preset_stay_time_interval = findViewById(R.id.cl_preset_stay_time_interval);
        tvBall1SettingTitle = findViewById(R.id.tvBall1SettingTitle);
        llSecondSetting = findViewById(R.id.ll_second_setting);


        cruise_switch_second = findViewById(R.id.cruise_switch_second);
        cl_cruise_period_second = findViewById(R.id.cl_cruise_period_second);
        tx_cruise_period_value_second = findViewById(R.id.tx_cruise_period_value_second);
        tx_cruise_mode_second = findViewById(R.id.tx_cruise_mode_second);
        tx_cruise_time_interval_value_second = findViewById(R.id.tx_cruise_time_interval_value_second);
        tx_preset_stay_time_interval_value_second = findViewById(R.id.tx_preset_stay_time_interval_value_second);
        cl_preset_stay_time_interval_second = findViewById(R.id.cl_preset_stay_time_interval_second);



        findViewById(R.id.iv_return_back).setOnClickListener(view -> back());

        findViewById(R.id.cruise_switch).setOnClickListener(view -> cruiseSwitch());

        findViewById(R.id.cl_cruise_period).setOnClickListener(view -> cruisePeriod());

        findViewById(R.id.cl_cruise_mode).setOnClickListener(view -> cruiseMode());

        findViewById(R.id.cl_cruise_time_interval).setOnClickListener(view -> cruiseTimeInterval());

        findViewById(R.id.cl_preset_stay_time_interval).setOnClickListener(view -> presetStayTimeInterval());

        // The second-block handlers are attached even when that block is hidden. Their methods
        // then work on a null secondCruiseSettingBean.
        cruise_switch_second.setOnClickListener(view -> secondCruiseSwitch());

        findViewById(R.id.cl_cruise_period_second).setOnClickListener(view -> secondCruisePeriod());

        findViewById(R.id.cl_cruise_mode_second).setOnClickListener(view -> secondCruiseMode());

        findViewById(R.id.cl_cruise_time_interval_second).setOnClickListener(view -> secondCruiseTimeInterval());

        cl_preset_stay_time_interval_second.setOnClickListener(view -> secondPresetStayTimeInterval());

        findViewById(R.id.tx_confirm).setOnClickListener(view -> save());
    }

    /**
     * 对象复制
     *
     * @return
     */
    private CruiseSettingBean copyCruiseSetting(CruiseSettingBean cruiseSettingBean) {
        if (cruiseSettingBean == null) {
            return null;
        }
        try {
            return JSON.parseObject(JSON.toJSONString(cruiseSettingBean), CruiseSettingBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 初始化定时器的选择项
     */
    private void initOptionsItems() {
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                options1Items.add(i + getString(R.string.s_hour));
            }

            optionsItems.add(i + getString(R.string.minutes));
        }

        for (int i = 0; i < options1Items.size(); i++) {
            options2Items.add(optionsItems);
        }
    }


    /**
     * Renders both working beans into their views. Model 1 shows panoramic and hides the stay-time
     * row, and any other model shows preset and shows it. Intervals are stored as strings of
     * seconds, so "1200" is parsed and shown as 20 minutes. Everything sits in one try block, so
     * the first exception, such as a non-numeric interval, stops the rows after it from being
     * updated.
     */
    private void initCruiseSettings() {
        try {
            if (cruiseSettingBean.getCruise_switch() == 1) {
                cruise_switch.setSelected(true);
            } else {
                cruise_switch.setSelected(false);
            }

            if (cruiseSettingBean.getCruise_model() == 1) {
                tx_cruise_mode.setText(R.string.panoramic_cruise);
                cl_preset_stay_time_interval.setVisibility(View.GONE);
            } else {
                tx_cruise_mode.setText(R.string.preset_cruise);
                cl_preset_stay_time_interval.setVisibility(View.VISIBLE);
            }

            // The period row shows the start time, a dash and TimeUtil's text for the stop time
            // given the start.
            String stopTimeStr = TimeUtil.getStopTimeStr(this, cruiseSettingBean.getStart_time(), cruiseSettingBean.getStop_time());

            tx_cruise_period_value.setText(cruiseSettingBean.getStart_time() + "-" + stopTimeStr);

            tx_cruise_time_interval_value.setText(getTimeStr(Integer.parseInt(cruiseSettingBean.getCruise_interval_second())));

            tx_preset_stay_time_interval_value.setText(getTimeStr(Integer.parseInt(cruiseSettingBean.getStop_interval_second())));

            // The second block is rendered only after every row of the first. An exception here
            // leaves the first block already filled in.
            if (secondCruiseSettingBean.getCruise_switch() == 1) {
                cruise_switch_second.setSelected(true);
            } else {
                cruise_switch_second.setSelected(false);
            }

            if (secondCruiseSettingBean.getCruise_model() == 1) {
                LogUtils.d("helloTAG", "全景");
                tx_cruise_mode_second.setText(R.string.panoramic_cruise);
                cl_preset_stay_time_interval_second.setVisibility(View.GONE);
            } else {
                LogUtils.d("helloTAG", "预置点");
                tx_cruise_mode_second.setText(R.string.preset_cruise);
                cl_preset_stay_time_interval_second.setVisibility(View.VISIBLE);
            }

            String stopTimeStr2 = TimeUtil.getStopTimeStr(this, secondCruiseSettingBean.getStart_time(), secondCruiseSettingBean.getStop_time());

            tx_cruise_period_value_second.setText(secondCruiseSettingBean.getStart_time() + "-" + stopTimeStr2);

            tx_cruise_time_interval_value_second.setText(getTimeStr(Integer.parseInt(secondCruiseSettingBean.getCruise_interval_second())));

            tx_preset_stay_time_interval_value_second.setText(getTimeStr(Integer.parseInt(secondCruiseSettingBean.getStop_interval_second())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化入口数据
     */
    private void initData() {
        NewDeviceInfo newDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (newDeviceInfo == null) {
            finish();
            return;
        }

        // Swaps the intent's copy for the record cached by MainPageHelper, which may be null. That
        // null case is checked only after the visibility switch below.
        mDevice = MainPageHelper.getDeviceInfoById(newDeviceInfo.getUId());
        mSettingHelp = new SettingHelp(mDevice);

        multipleMotorsType = getIntent().getIntExtra("preset-multiple-motors-type", 0);

        presetPositionBeanList = (List<PresetPositionBean>) getIntent().getSerializableExtra("preset_position_list");

        // Types 0, 1 and 3 all hide the second block and its title. Only type 2 shows them and
        // also reads the second preset list.
        switch (multipleMotorsType) {
            case 0:
            case 1:
                llSecondSetting.setVisibility(View.GONE);
                tvBall1SettingTitle.setVisibility(View.GONE);

                break;
            case 2:
                llSecondSetting.setVisibility(View.VISIBLE);
                tvBall1SettingTitle.setVisibility(View.VISIBLE);
                multiplePresetPositionBeanList = (List<PresetPositionBean>) getIntent().getSerializableExtra("preset_position_list_second");

                break;
            case 3:
                llSecondSetting.setVisibility(View.GONE);
                tvBall1SettingTitle.setVisibility(View.GONE);

                break;
            default:
                break;
        }
        if (mDevice == null) {
            finish();
            return;
        }

        switch (multipleMotorsType) {
            case 0:
            case 1:
            case 3:
                CruiseSettingBean cruiseSet = mDevice.getCruiseSet();

                // If the device has no schedule, the default is switched off (first argument 0)
                // and runs on all seven days from 00:00:00 to 23:59:59. The second block's default
                // differs only in its last argument, 1 instead of 0.
                if (cruiseSet == null) {
                    this.cruiseSettingBean = new CruiseSettingBean(0,
                            1,
                            getWeekList(),
                            "00:00:00",
                            "23:59:59",
                            "1200", "300", 0);
                } else {
                    this.cruiseSettingBean = copyCruiseSetting(cruiseSet);
                }
                LogUtils.d(TAG, "getCruise_switch = " + cruiseSettingBean.getCruise_switch());
                break;
            case 2:
                CruiseSettingBean cruiseSet2 = mDevice.getCruiseSet();
                CruiseSettingBean secondCruiseSet = mDevice.getSecondCruiseSet();

                if (cruiseSet2 == null) {
                    this.cruiseSettingBean = new CruiseSettingBean(0,
                            1,
                            getWeekList(),
                            "00:00:00",
                            "23:59:59",
                            "1200", "300", 0);
                } else {
                    this.cruiseSettingBean = copyCruiseSetting(cruiseSet2);
                }

                if (secondCruiseSet == null) {
                    this.secondCruiseSettingBean = new CruiseSettingBean(0,
                            1,
                            getWeekList(),
                            "00:00:00",
                            "23:59:59",
                            "1200", "300", 1);
                } else {
                    this.secondCruiseSettingBean = copyCruiseSetting(secondCruiseSet);
                }

                // For the Belvirex platform outside local mode, the beans are refreshed
                // asynchronously from the device. Entries with mot_index 0 and 1 replace the first
                // and second beans, and a missing index keeps the current bean. Example: a
                // response with only mot_index 0 keeps the default or cached second bean. The
                // result overwrites any edits made before it arrives, and the views are rendered
                // again.
                if (mDevice.isPlatformBelvirex() && !mDevice.isLocalMode()) {
                    mSettingHelp.getCruiseSettings(resp ->{
                        if(resp.status == 0){
                            List<CruiseSettingBean> cruiseSettings = resp.getCruise_setting();
                            CruiseSettingBean cruiseSettingBean = this.cruiseSettingBean;
                            CruiseSettingBean secondSettingBean = this.secondCruiseSettingBean;
                            for (CruiseSettingBean cs : cruiseSettings) {
                                if (cs.getMot_index() == 0) {
                                    cruiseSettingBean = cs;
                                }
                                if (cs.getMot_index() == 1) {
                                    LogUtils.d("helloTAG", "获取巡航2成功:");
                                    secondSettingBean = cs;
                                }

                            }

                            // The chosen beans are copied, so the working beans are never the
                            // objects held by the response.
                            this.cruiseSettingBean = copyCruiseSetting(cruiseSettingBean);
                            this.secondCruiseSettingBean = copyCruiseSetting(secondSettingBean);
                            initCruiseSettings();
                        }

                    });
                }
              break;
            default:
                break;
        }
    }


    /**
     * 初始化view
     */
    private void initView() {

        if(mDevice != null && mDevice.isPlatformAli()){
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }

        txTitle.setText(R.string.cruise_set);

        initCruiseSettings();
    }


    public void back() {
        finish();
    }

    /**
     * Validates and sends the working settings. The week is always reset to all seven days first,
     * which replaces any week list from the device or the mode screen. A failed check switches the
     * offending cruise off on screen and returns, so the user must press confirm again to send.
     */
    public void save() {

        cruiseSettingBean.setWeek(getWeekList());
        // Two-block branch. If the device supports auto tracking and has it on (1), turning on
        // either cruise is refused and both are switched off.
        if (multipleMotorsType == 2) {

            int autoTrack = mDevice.getAutoTrack();

            if (DeviceConfig.supportAutoTrack(mDevice)) {
                if (autoTrack == 1) {
                    if (cruiseSettingBean.getCruise_switch() == 1 || secondCruiseSettingBean.getCruise_switch() == 1) {
                        ToastUtil.showShort(R.string.please_close_automatic_tracking_open_cruise);

                        resetCruiseClose();
                        secondCruiseSettingBean.setCruise_switch(0);
                        cruise_switch_second.setSelected(false);
                        return;
                    }

                }
            }


            // Preset mode needs at least two preset points per block. Each block checks its own
            // list and switches off only its own cruise when the check fails.
            if (cruiseSettingBean.getCruise_switch() == 1 && cruiseSettingBean.getCruise_model() == 2) {
                if (presetPositionBeanList.size() < 2) {
                    ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset_add);

                    resetCruiseClose();
                    return;
                }
            }

            if (secondCruiseSettingBean.getCruise_switch() == 1 && secondCruiseSettingBean.getCruise_model() == 2) {
                if (multiplePresetPositionBeanList.size() < 2) {
                    ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset_add);

                    secondCruiseSettingBean.setCruise_switch(0);
                    cruise_switch_second.setSelected(false);
                    return;
                }
            }


            secondCruiseSettingBean.setWeek(getWeekList());


            // A request is sent only outside local mode and only on the Belvirex platform. In
            // every other case this branch ends without sending anything or giving feedback.
            if(!mDevice.isLocalMode()){
                if(mDevice.isPlatformBelvirex()){
                    // On status 0, each returned entry is stored on mDevice by mot_index (0 for
                    // the first block, 1 for the second) and the screen closes 200 ms later. A
                    // non-zero status gives no message.
                    mSettingHelp.setCruiseSettingsMulti(cruiseSettingBean,secondCruiseSettingBean,resp ->{
                        if(resp.status == 0){
                            ToastUtil.showToast(getResources().getString(R.string.set_success));
                            try {
                                for (CruiseSettingBean cs : resp.getCruise_setting()) {
                                    if (cs.getMot_index() == 0) {
                                        mDevice.setCruiseSet(cs);
                                    }
                                    if (cs.getMot_index() == 1) {
                                        mDevice.setSecondCruiseSet(cs);
                                    }

                                }
                                new Handler().postDelayed(() -> {
                                    quit();
                                }, 200);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });
                }
            }

        } else {
            // Devices without selectable alarm voices count the buzzer flag as the sound alarm.
            // Otherwise any non-zero alarm sound selection counts.
            if (!DeviceConfig.supportOptionVoiceAlarm(mDevice)) {
                if (mDevice.getBuzzer() == 1) {

                    if (cruiseSettingBean.getCruise_switch() == 1) {
                        ToastUtil.showShort(R.string.please_close_sound_alarm_open_cruise);

                        resetCruiseClose();
                        return;
                    }
                }
            } else {
                if (mDevice.getAlarmSoundSelect() != 0) {
                    if (cruiseSettingBean.getCruise_switch() == 1) {
                        ToastUtil.showShort(R.string.please_close_sound_alarm_open_cruise);

                        resetCruiseClose();
                        return;
                    }
                }
            }

            if (DeviceConfig.supportAutoTrack(mDevice)) {
                if (mDevice.getAutoTrack() == 1) {

                    if (cruiseSettingBean.getCruise_switch() == 1) {
                        ToastUtil.showShort(R.string.please_close_automatic_tracking_open_cruise);

                        resetCruiseClose();
                        return;
                    }
                }
            }

            if (DeviceConfig.supportPersonTrack(mDevice)) {

                if (mDevice.getPerson_track_enable() == 1) {

                    if (cruiseSettingBean.getCruise_switch() == 1) {
                        ToastUtil.showShort(R.string.please_close_person_tracking_open_cruise);
                        resetCruiseClose();
                        return;
                    }
                }
            }


            // Unlike the checks above, a failed preset-count check here leaves the cruise switch
            // on and only shows a message.
            if (cruiseSettingBean.getCruise_switch() == 1 && cruiseSettingBean.getCruise_model() == 2) {
                if (presetPositionBeanList.size() < 2) {
                    ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset_add);
                    return;
                }
            }

            // The request is sent for every platform and mode. On status 0 the working bean
            // itself, not a copy, becomes the device's first cruise setting and quit runs 200 ms
            // later. Any other status shows a failure toast.
            mSettingHelp.setCruiseSettings(cruiseSettingBean,resp ->{
                if(resp.status == 0){
                    ToastUtil.showToast(getResources().getString(R.string.set_success));
                    mDevice.setCruiseSet(cruiseSettingBean);

                    new Handler().postDelayed(() -> {
                        quit();
                    }, 200);
                }else{
                    ToastUtil.showToast("设置失败");
                }
            });

        }
    }

    /**
     * Switches off only the first block, keeping its bean and view in step.
     */
    private void resetCruiseClose() {
        cruiseSettingBean.setCruise_switch(0);
        cruise_switch.setSelected(false);
    }


    /**
     * Flips the first block's switch in the bean and the view together. Nothing is sent until
     * save().
     */
    public void cruiseSwitch() {
        if (cruiseSettingBean.getCruise_switch() == 1) {
            cruiseSettingBean.setCruise_switch(0);
            cruise_switch.setSelected(false);
        } else {
            cruise_switch.setSelected(true);
            cruiseSettingBean.setCruise_switch(1);
        }
    }


    /**
     * Opens the time-slot editor with the first block's start and stop times under request code
     * 120. onActivityResult accepts its answer only with result code 121, and the second block
     * uses 124.
     */
    public void cruisePeriod() {
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDevice);
        deviceSettingEntity.mLocalMode = mDevice.isLocalMode();
        Intent intent = new Intent(this, SetTimeSlotActivity.class);

        intent.putExtra("starttime", cruiseSettingBean.getStart_time());
        intent.putExtra("stoptime", cruiseSettingBean.getStop_time());
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("time_slot_type", 1);
        startActivityForResult(intent, 120);
    }


    /**
     * The PANORAMIC_CRUISE constant is used here only as the request code (1), and the marker 1
     * tells the mode screen and onActivityResult which block is being edited.
     */
    public void cruiseMode() {
        Intent intent = new Intent(this, CruiseSetModelActivity.class);
        intent.putExtra("PRESET_CRUISE", cruiseSettingBean);
        intent.putExtra("preset-multiple-motors-double-type", 1);
        startActivityForResult(intent, PANORAMIC_CRUISE);
    }


    /**
     * Picks the first block's cruise interval as hours and minutes. The choice is converted as
     * seconds = (hours*60 + minutes)*60, so 1 h 30 min gives 5400. Anything under 300 seconds is
     * refused with a toast and leaves the bean unchanged: 0 h 4 min gives 240.
     */
    public void cruiseTimeInterval() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(CruiseSetActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.e("leleTest", "options1=" + options1 + "option2=" + option2);
                int seconds = (options1 * 60 + option2) * 60;


                if (seconds < 300) {
                    ToastUtil.showShort(R.string.no_less_than_5_minutes);
                } else {
                    cruiseSettingBean.setCruise_interval_second(String.valueOf(seconds));
                    if (options1 == 0) {
                        // The label is built from the picker indices in the same format getTimeStr
                        // produces, so the row matches what initCruiseSettings would show.
                        tx_cruise_time_interval_value.setText(option2 + getString(R.string.minutes));
                    } else {
                        tx_cruise_time_interval_value.setText(options1 + getString(R.string.s_hour) + option2 + getString(R.string.minutes));
                    }
                }

            }
        }).setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.interval_time))
                .setSubCalSize(16)
                .setTitleSize(18)
                .setSubmitColor(getResources().getColor(R.color.mainThemeColor))
                .setCancelColor(getResources().getColor(R.color.black_title4))
                .setContentTextSize(15)
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(options1Items, options2Items);

        try {
            // Preselects the stored value. A non-numeric or missing value falls back to 0 hours 0
            // minutes.
            int[] optionsPickerViewItemPosition = getOptionsPickerViewItemPosition(Integer.parseInt(cruiseSettingBean.getCruise_interval_second()));
            pvOptions.setSelectOptions(optionsPickerViewItemPosition[0], optionsPickerViewItemPosition[1]);
        } catch (Exception e) {
            e.printStackTrace();
            pvOptions.setSelectOptions(0, 0);
        }
        pvOptions.show();
    }


    /**
     * Same picker and 300-second minimum as the cruise interval, but it writes the first block's
     * stop_interval_second and its stay-time row.
     */
    public void presetStayTimeInterval() {


        OptionsPickerView pvOptions = new OptionsPickerBuilder(CruiseSetActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.e("leleTest", "options1=" + options1 + "option2=" + option2);
                int seconds = (options1 * 60 + option2) * 60;


                if (seconds < 300) {
                    ToastUtil.showShort(R.string.no_less_than_5_minutes);
                } else {
                    cruiseSettingBean.setStop_interval_second(String.valueOf(seconds));
                    if (options1 == 0) {
                        tx_preset_stay_time_interval_value.setText(option2 + getString(R.string.minutes));
                    } else {
                        tx_preset_stay_time_interval_value.setText(options1 + getString(R.string.s_hour) + option2 + getString(R.string.minutes));
                    }

                }

            }
        }).setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.interval_time))
                .setSubCalSize(16)
                .setTitleSize(18)
                .setSubmitColor(getResources().getColor(R.color.mainThemeColor))
                .setCancelColor(getResources().getColor(R.color.black_title4))
                .setContentTextSize(15)
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        try {
            int[] optionsPickerViewItemPosition = getOptionsPickerViewItemPosition(Integer.parseInt(cruiseSettingBean.getStop_interval_second()));
            pvOptions.setSelectOptions(optionsPickerViewItemPosition[0], optionsPickerViewItemPosition[1]);
        } catch (Exception e) {
            e.printStackTrace();
            pvOptions.setSelectOptions(0, 0);
        }
        pvOptions.show();
    }


    /**
     * 根据秒数返回小时分钟,注意会扔掉秒
     *
     * @param seconds
     * @return
     */
    private int[] getOptionsPickerViewItemPosition(int seconds) {
        int[] ints = new int[2];
        if (seconds < 3600) {
            int minutes = seconds / 60;
            ints[0] = 0;
            ints[1] = minutes;
        } else {
            int multiple = seconds / 3600;

            int minutes = seconds % 3600;
            minutes = minutes / 60;
            ints[0] = multiple;
            ints[1] = minutes;
        }
        return ints;
    }


    /**
     * 根据秒数返回 几小时几分钟
     *
     * @param seconds 秒
     * @return string
     */
    private String getTimeStr(int seconds) {
        if (seconds < 3600) {
            int minutes = seconds / 60;
            return minutes + getString(R.string.minutes);
        } else {
            int multiple = seconds / 3600;

            int minutes = seconds % 3600;
            minutes = minutes / 60;
            return multiple + getString(R.string.s_hour) + minutes + getString(R.string.minutes);
        }
    }

    /**
     * 一周七天（1-7）
     *
     * @return
     */
    private List<Integer> getWeekList() {
        List<Integer> weekList = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            weekList.add(i);
        }
        return weekList;
    }


    /**
     * Returns the updated device to the caller. It is put into the launching intent, whose other
     * extras go back too, and the MainPageHelper cache is refreshed before RESULT_OK and finish().
     */
    private void quit() {
        Intent intent = this.getIntent();

        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDevice);
        intent.putExtras(bundle);
        // 更新内存缓存DeviceInfo
        if (mDevice != null) {
            MainPageHelper.updateNewDeviceInfo(mDevice);
        }
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 120 && resultCode == 121) {

            if (data != null) {

                String starttime = data.getStringExtra("starttime");
                String stoptime = data.getStringExtra("stoptime");
                if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(stoptime)) {

                    String stopTimeStr = TimeUtil.getStopTimeStr(this, starttime, stoptime);

                    tx_cruise_period_value.setText(starttime + "-" + stopTimeStr);

                    cruiseSettingBean.setStart_time(starttime);
                    cruiseSettingBean.setStop_time(stoptime);
                }
            }

        } else if (requestCode == PANORAMIC_CRUISE && resultCode == RESULT_OK) {

            if (data != null) {

                CruiseSettingBean cruiseSettingBean = (CruiseSettingBean) data.getSerializableExtra("PRESET_CRUISE");
                // If the mode screen omits the marker, it counts as 1, so the first bean is
                // replaced.
                int carmera = data.getIntExtra("preset-multiple-motors-double-type", 1);

                if (cruiseSettingBean != null) {

                    // A marker other than 1 or 2 replaces neither bean, but the views are still
                    // rendered again.
                    if (carmera == 1) {
                        this.cruiseSettingBean = cruiseSettingBean;
                    } else if (carmera == 2) {
                        this.secondCruiseSettingBean = cruiseSettingBean;
                    }
                }


                initCruiseSettings();
            }

        } else if (requestCode == 124 && resultCode == 121) {

            if (data != null) {

                String starttime = data.getStringExtra("starttime");
                String stoptime = data.getStringExtra("stoptime");
                if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(stoptime)) {

                    String stopTimeStr = TimeUtil.getStopTimeStr(this, starttime, stoptime);

                    tx_cruise_period_value_second.setText(starttime + "-" + stopTimeStr);

                    secondCruiseSettingBean.setStart_time(starttime);
                    secondCruiseSettingBean.setStop_time(stoptime);
                }
            }
        } else if (requestCode == PRESET_CRUISE && resultCode == RESULT_OK) {
            if (data != null) {

                CruiseSettingBean cruiseSettingBean = (CruiseSettingBean) data.getSerializableExtra("PRESET_CRUISE");

                int carmera = data.getIntExtra("preset-multiple-motors-double-type", 1);

                if (cruiseSettingBean != null) {
                    if (carmera == 1) {
                        this.cruiseSettingBean = cruiseSettingBean;
                    } else if (carmera == 2) {
                        this.secondCruiseSettingBean = cruiseSettingBean;
                    }

                }

                initCruiseSettings();
            }

        }
    }


    @Override
    public void onDestroy() {
        // Removes the push listener under the same platform condition used when it was registered.
        super.onDestroy();
        if(mDevice != null && mDevice.isPlatformAli()){
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }

    }


    /**
     * Flips the second block's switch. The try block absorbs the failure when no second bean
     * exists, so the view is then left as it was.
     */
    public void secondCruiseSwitch() {

        try {
            if (secondCruiseSettingBean.getCruise_switch() == 1) {
                secondCruiseSettingBean.setCruise_switch(0);
                cruise_switch_second.setSelected(false);
            } else {
                cruise_switch_second.setSelected(true);
                secondCruiseSettingBean.setCruise_switch(1);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Same as cruisePeriod for the second block, but under request code 124, so the result updates
     * the second bean and its row.
     */
    public void secondCruisePeriod() {
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDevice);
        deviceSettingEntity.mLocalMode = mDevice.isLocalMode();

        Intent intent = new Intent(this, SetTimeSlotActivity.class);

        intent.putExtra("starttime", secondCruiseSettingBean.getStart_time());

        intent.putExtra("stoptime", secondCruiseSettingBean.getStop_time());

        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);

        intent.putExtra("time_slot_type", 1);

        startActivityForResult(intent, 124);
    }


    /**
     * The PRESET_CRUISE constant serves only as the request code (2), and the marker 2 routes the
     * returned bean to secondCruiseSettingBean.
     */
    public void secondCruiseMode() {
        Intent intent = new Intent(this, CruiseSetModelActivity.class);
        intent.putExtra("PRESET_CRUISE", secondCruiseSettingBean);
        intent.putExtra("preset-multiple-motors-double-type", 2);
        startActivityForResult(intent, PRESET_CRUISE);
    }


    /**
     * Second-block copy of cruiseTimeInterval, with the same seconds formula and 300-second
     * minimum, writing secondCruiseSettingBean and its row.
     */
    public void secondCruiseTimeInterval() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(CruiseSetActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.e("leleTest", "options1=" + options1 + "option2=" + option2);
                int seconds = (options1 * 60 + option2) * 60;

                if (seconds < 300) {
                    ToastUtil.showShort(R.string.no_less_than_5_minutes);
                } else {
                    secondCruiseSettingBean.setCruise_interval_second(String.valueOf(seconds));
                    if (options1 == 0) {
                        tx_cruise_time_interval_value_second.setText(option2 + getString(R.string.minutes));
                    } else {
                        tx_cruise_time_interval_value_second.setText(options1 + getString(R.string.s_hour) + option2 + getString(R.string.minutes));
                    }
                }

            }
        }).setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.interval_time))
                .setSubCalSize(16)
                .setTitleSize(18)
                .setSubmitColor(getResources().getColor(R.color.mainThemeColor))
                .setCancelColor(getResources().getColor(R.color.black_title2))
                .setContentTextSize(15)
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(options1Items, options2Items);

        try {
            int[] optionsPickerViewItemPosition = getOptionsPickerViewItemPosition(Integer.parseInt(secondCruiseSettingBean.getCruise_interval_second()));
            pvOptions.setSelectOptions(optionsPickerViewItemPosition[0], optionsPickerViewItemPosition[1]);
        } catch (Exception e) {
            e.printStackTrace();
            pvOptions.setSelectOptions(0, 0);
        }
        pvOptions.show();
    }


    /**
     * Second-block copy of presetStayTimeInterval. It stores the stay time in seconds on
     * secondCruiseSettingBean, and values under 300 seconds are refused.
     */
    public void secondPresetStayTimeInterval() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(CruiseSetActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.e("leleTest", "options1=" + options1 + "option2=" + option2);
                int seconds = (options1 * 60 + option2) * 60;


                if (seconds < 300) {
                    ToastUtil.showShort(R.string.no_less_than_5_minutes);
                } else {
                    secondCruiseSettingBean.setStop_interval_second(String.valueOf(seconds));
                    if (options1 == 0) {
                        tx_preset_stay_time_interval_value_second.setText(option2 + getString(R.string.minutes));
                    } else {
                        tx_preset_stay_time_interval_value_second.setText(options1 + getString(R.string.s_hour) + option2 + getString(R.string.minutes));
                    }
                }

            }
        }).setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.interval_time))
                .setSubCalSize(16)
                .setTitleSize(18)
                .setSubmitColor(getResources().getColor(R.color.mainThemeColor))
                .setCancelColor(getResources().getColor(R.color.black_title2))
                .setContentTextSize(15)
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        try {
            int[] optionsPickerViewItemPosition = getOptionsPickerViewItemPosition(Integer.parseInt(secondCruiseSettingBean.getStop_interval_second()));
            pvOptions.setSelectOptions(optionsPickerViewItemPosition[0], optionsPickerViewItemPosition[1]);
        } catch (Exception e) {
            e.printStackTrace();
            pvOptions.setSelectOptions(0, 0);
        }
        pvOptions.show();
    }
}
