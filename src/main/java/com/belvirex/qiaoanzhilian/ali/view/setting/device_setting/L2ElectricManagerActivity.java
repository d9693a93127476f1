/*
 * Shows a camera's battery state and lets the user switch its power-saving mode and the timing
 * values tied to some modes. onCreate reads a NewDeviceInfo from the intent. initData sets the
 * device-type flags on the binding and seeds powerSavingMode and the AovParamBean,
 * SuperSaveParamBean and LiveSaveParamBean fields from cached properties. initView wires the mode
 * rows: each click sets the shared powerSavingMode field and sends it through
 * SettingHelp.setPowerMode, with or without the param beans. Interval rows open a list through
 * aovDialog, and the chosen value is sent at once. setPowerModeResponse applies the device's
 * reply, writes it back into mDeviceInfo, posts it on EventBus, and finish returns that object to
 * the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.doorbell.AovParamBean;
import com.belvirex.androidmysdk.setting.bean.doorbell.LiveSaveParamBean;
import com.belvirex.androidmysdk.setting.bean.doorbell.SetPowerModeResp;
import com.belvirex.androidmysdk.setting.bean.doorbell.SuperSaveParamBean;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.dialog.AovModeDialog;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPagerAdapter;
import com.belvirex.qiaoanzhilian.databinding.ActivityElectricManageDoorbellBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds all screen state in fields, and every write to powerSavingMode happens just before a
 * request or inside a reply handler.
 */
public class L2ElectricManagerActivity extends BelvirexBaseActivity {


    /**
     * Generated binding for activity_electric_manage_doorbell; besides views it carries the isL2,
     * isS3, isAov, isPowerCensus, powerSavingMode and chargingStatus variables the layout reads.
     */
    private ActivityElectricManageDoorbellBinding binding;
    private SettingHelp mSettingHelp;
    private String TAG = "L2ElectricManagerActivity";
    /**
     * Device passed in under "DEVICE_INFO"; setPowerModeResponse mutates it in place and finish
     * returns it under the same key.
     */
    public NewDeviceInfo mDeviceInfo = null;
    private Typeface tf;
    /**
     * Mode code for the next request. Codes used here: 0 and 10 for performance, 1 power saving, 2
     * ultra, 3 super, 4 intelligent, 5 AOV standby, 6 AOV full time, as mapped in
     * setUiFromPowerSavingMode.
     */
    public int powerSavingMode = 0;
    public AovModeDialog aovModeDialog;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] electricTabs;
    private ElectricHoursChangeFragment hoursFragment;
    private ElectricDaysChangeFragment daysFragment;
    /**
     * Cached result of DeviceConfig.isLingNew; it is tested with isLingDouble in several places to
     * pick mode 10 and the live-save parameters.
     */
    public boolean isLingNew = false;

    /**
     * Returns 0; the content view is set instead by DataBindingUtil.setContentView in onCreate.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initData and initView, since both write through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_electric_manage_doorbell);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        isLingNew = DeviceConfig.isLingNew(mDeviceInfo);
        // initData runs first because it sets isPowerCensus on the binding, which the check below
        // reads.
        initData();
        initView();
        // Set only when mDeviceInfo is non-null and supportPowerCensus is true, so the 24-hour and
        // 30-day tabs appear only then.
        if (binding.getIsPowerCensus()) {
            initElectricPageView();
        }
    }


    /**
     * Fills the binding from the device: it sets model flags and row texts, seeds the parameter
     * beans, shows cached battery values, asks for fresh battery data and marks the current mode.
     * It also wires the two super-save interval rows.
     */
    private void initData() {
        mSettingHelp = new SettingHelp(mDeviceInfo);

        // For the three Ling variants, the layout switches to its L2 section and the battery label
        // text changes.
        if (DeviceConfig.isLing(mDeviceInfo) || DeviceConfig.isLingDouble(mDeviceInfo) || isLingNew) {
            binding.setIsL2(true);
            binding.tvBattery.setText(R.string.str_battery_level_desc);

            // LingDouble and LingNew hide the ultra row and relabel the performance and
            // power-saving rows; their performance click sends mode 10.
            if (DeviceConfig.isLingDouble(mDeviceInfo) || isLingNew) {
                binding.linUltraPowerSavingMode.setVisibility(View.GONE);
                binding.linPerformanceMode.setTitle(getResources().getString(R.string.lock_standard_mode));
                binding.linPerformanceMode.setContent(getResources().getString(R.string.j42_content1));
                binding.linPowerSavingMode.setContent(getResources().getString(R.string.j42_content2));

                // With no live_save_param cached, the two L2 interval rows keep whatever text the
                // layout gives them and liveSaveParamBean stays null until a pick creates it.
                if (mDeviceInfo.getBelvirexInfo() == null || mDeviceInfo.getBelvirexInfo().getProperties().getLive_save_param() == null) {
                } else {
                    liveSaveParamBean = mDeviceInfo.getBelvirexInfo().getProperties().getLive_save_param();
                    binding.linL2CaptureIntervalSuperSave.setRightArrowText(liveSaveParamBean.getEvent_record_max_time() + "s");
                    binding.linL2EventTriggerIntervalSuperSave.setRightArrowText(liveSaveParamBean.getEvent_record_interval() + "s");
                }
            }
        } else {
            binding.setIsL2(false);
        }

        if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo)) {
            binding.setIsS3(true);
            binding.tvBattery.setText(R.string.str_battery_level_desc1);
            // The text of the super row depends on which app package is running.
            if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName())) {
                binding.linSuperPowerSavingMode.setContent(getResources().getString(R.string.aov_human_movement));
            }
        } else {
            binding.setIsS3(false);
        }

        // isPowerCensus stays at the binding default when the device is null.
        if (mDeviceInfo != null) {
            binding.setIsPowerCensus(mDeviceInfo.supportPowerCensus());
        }

        // AOV branch: the super-power-saving view is shown only for PIR-module devices.
        if (DeviceConfig.isAov(mDeviceInfo)) {
            if (DeviceConfig.isPirModule(mDeviceInfo)) {
                binding.linAovSuperPowerSavingModeView.setVisibility(View.VISIBLE);
            } else {
                binding.linAovSuperPowerSavingModeView.setVisibility(View.GONE);
            }
            binding.setIsAov(true);
            if (DeviceConfig.isPirModule(mDeviceInfo)) {
                binding.linAovSuperPowerSavingModeView.setVisibility(View.VISIBLE);
            } else {
                binding.linAovSuperPowerSavingModeView.setVisibility(View.GONE);
            }
            binding.tvBattery.setText(R.string.str_battery_level_desc);
            // Without aov_param in the properties, defaults of 1, 15 and 30 are used, so the three
            // rows read "1s", "15s" and "30s".
            if (mDeviceInfo.getBelvirexInfo() != null) {

                if (mDeviceInfo.getBelvirexInfo().getProperties().getAov_param() != null) {
                    aovParam = mDeviceInfo.getBelvirexInfo().getProperties().getAov_param();
                } else {
                    aovParam = new AovParamBean();
                    aovParam.setAov_interval(1);
                    aovParam.setEvent_record_max_time(15);
                    aovParam.setEvent_record_interval(30);
                }
                Log.i(TAG, "aovParam.getAov_interval():" + aovParam.getAov_interval());
                binding.linAovCaptureInterval.setRightArrowText(aovParam.getAov_interval() + "s");
                binding.linAovEventRecordingDuration.setRightArrowText(aovParam.getEvent_record_max_time() + "s");
                binding.linAovEventTriggerInterval.setRightArrowText(aovParam.getEvent_record_interval() + "s");

                // super_save_param is read from getBelvirexDeviceBean here, while aov_param comes
                // from the properties.
                if (mDeviceInfo.getBelvirexDeviceBean().getSuper_save_param() != null) {
                    superSaveParam = mDeviceInfo.getBelvirexDeviceBean().getSuper_save_param();
                    binding.linSuperEventRecordingDuration.setRightArrowText(superSaveParam.getEvent_record_max_time() + "s");
                    binding.linSuperEventTriggerInterval.setRightArrowText(superSaveParam.getEvent_record_interval() + "s");
                }
            }
        } else {
            binding.setIsAov(false);
        }

        if (mDeviceInfo != null && mDeviceInfo.getBelvirexInfo() != null) {
            if (null != mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode() &&
                    !mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode().isEmpty()) {
                // The mode is cached as a string, so it is parsed; a null or empty value leaves
                // powerSavingMode at 0.
                powerSavingMode = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode());
            }

            // Only a Double counts as a charging status; any other type becomes 0. A value of 1.0
            // turns on the charging display in setPowerUI.
            double chargingStatus = mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double ? (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() : 0;
            String cachedCapacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            // A missing cached capacity is shown as 100, which also keeps the low-battery warning
            // hidden.
            int capacity = !TextUtils.isEmpty(cachedCapacity) ? Integer.parseInt(cachedCapacity) : 100;

            setPowerUI(chargingStatus, capacity);
            // Fresh battery data is requested only when a cached capacity exists; the reply goes
            // through getBatteryResponse, which drops replies for other devices.
            if (!TextUtils.isEmpty(cachedCapacity)) {
                mSettingHelp.getBattery(this, (data) -> {
                    getBatteryResponse(data);
                });
            }

            // The binding variable and the checked rows are both set from the same cached mode, so
            // the screen first shows the stored mode before any reply arrives.
            binding.setPowerSavingMode(powerSavingMode);
            setUiFromPowerSavingMode(powerSavingMode);
        }


        // Any exception in this block, such as from a missing device bean, hides
        // linSuperIntervalSetting and skips wiring the two rows below.
        try {
            boolean support = DeviceConfig.GetSupportRecordingIntervalSetting(mDeviceInfo);

            LogUtils.d("mDeviceInfo.getBelvirexDeviceBean().getSuper_save_param():" + new Gson().toJson(mDeviceInfo.getBelvirexDeviceBean().getSuper_save_param()));
            // Falls back to an empty bean so the rows can show text and aovDialog cases 6 and 7
            // have an object to fill.
            superSaveParam = mDeviceInfo.getBelvirexDeviceBean().getSuper_save_param();
            if (superSaveParam == null) {
                superSaveParam = new SuperSaveParamBean();
            }

            binding.linAovEventTriggerIntervalSuperSave.setRightArrowText(superSaveParam.getEvent_record_interval() + "s");
            binding.linAovCaptureIntervalSuperSave.setRightArrowText(superSaveParam.getEvent_record_max_time() + "s");
            binding.setSupportSupperInterval(support);
            // Builds the five duration choices and marks the one equal to the row's current text;
            // "30s" marks the second. Choice code 6 makes aovDialog store it as the super-save
            // event_record_max_time and send mode 3.
            binding.linAovCaptureIntervalSuperSave.setOnClickListener(v -> {
                if (stringList != null) {
                    stringList.clear();
                }
                String Time = binding.linAovCaptureIntervalSuperSave.getRightArrowText();
                stringList.add(new AovInfo("15s", Time.equals("15s")));
                stringList.add(new AovInfo("30s", Time.equals("30s")));
                stringList.add(new AovInfo("60s", Time.equals("60s")));
                stringList.add(new AovInfo("120s", Time.equals("120s")));
                stringList.add(new AovInfo("180s", Time.equals("180s")));
                aovDialog(6, getString(R.string.aov_event_recording_duration), getString(R.string.aov_15_s));

            });

            // Same pattern for the trigger interval, choices 0s to 120s; choice code 7 stores
            // event_record_interval.
            binding.linAovEventTriggerIntervalSuperSave.setOnClickListener(v -> {
                if (stringList != null) {
                    stringList.clear();
                }
                String Time = binding.linAovEventTriggerIntervalSuperSave.getRightArrowText();
                stringList.add(new AovInfo("0s", Time.equals("0s")));
                stringList.add(new AovInfo("15s", Time.equals("15s")));
                stringList.add(new AovInfo("30s", Time.equals("30s")));
                stringList.add(new AovInfo("60s", Time.equals("60s")));
                stringList.add(new AovInfo("120s", Time.equals("120s")));
                aovDialog(7, getString(R.string.aov_event_trigger_interval), getString(R.string.aov_30_s));

            });

        } catch (Exception e1) {
            binding.linSuperIntervalSetting.setVisibility(View.GONE);
            Log.e(TAG, "superSaveParam1 = " + e1.getMessage());
        }


        if (PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            binding.linSuperPowerSavingMode.setContent(getString(R.string.aov_human_movement));
        }

        // For a Ling device in saving status that is not online, a sleep notice is shown and its
        // acknowledge button closes the screen through finish.
        if (mDeviceInfo != null && DeviceConfig.isLing(mDeviceInfo)) {
            if (DeviceConfig.isSavingPowerStatus(mDeviceInfo) && !DeviceConfig.isLingOnLine(mDeviceInfo))
                DialogHelper.showSleepTipsDialog(this, new CommonDialog1.KnowListener() {
                    @Override
                    public void clickKnow() {
                        finish();
                    }
                });
        }

    }

    /**
     * Builds the 24-hour and 30-day power pages; both fragments are created for the current device
     * id, so mDeviceInfo must be non-null here.
     */
    private void initElectricPageView() {
        electricTabs = new String[]{getString(R.string.hours_24), getString(R.string.days_30)};
        hoursFragment = ElectricHoursChangeFragment.getInstance(mDeviceInfo.getDeviceid());
        daysFragment = ElectricDaysChangeFragment.getInstance(mDeviceInfo.getDeviceid());
        fragments.add(hoursFragment);
        fragments.add(daysFragment);
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(this, electricTabs, fragments);
        binding.mViewPager.setAdapter(mainPagerAdapter);
        // The mediator must be attached before the loop, because getTabAt returns the tabs that
        // attach creates.
        new TabLayoutMediator(binding.mTabLayout, binding.mViewPager, (tab, position) -> tab.setText(electricTabs[position])).attach();
        // Swiping is turned off, so pages change only through the tab listener below.
        binding.mViewPager.setUserInputEnabled(false);

        // Each tab gets a custom label view. The first tab is styled as selected here because the
        // selection listener is added only after this loop.
        for (int i = 0; i < electricTabs.length; i++) {
            TabLayout.Tab tab = binding.mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.main_tab_layout);
            ViewHolder viewHolder = new ViewHolder(tab.getCustomView());
            viewHolder.mTabItemName.setText(electricTabs[i]);
            if (i == 0) {
                viewHolder.mTabItemName.setSelected(true);
                viewHolder.mTabItemName.setTextColor(Color.parseColor("#3A3A3A"));
                viewHolder.mTabItemName.setTypeface(Typeface.DEFAULT_BOLD);
            }
            viewHolder.mTabItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        }

        binding.mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // ViewHolder only wraps the tab's existing custom view, so it can be rebuilt on
                // every selection change without holding state.
                ViewHolder viewHolder = new ViewHolder(tab.getCustomView());
                viewHolder.mTabItemName.setSelected(true);
                viewHolder.mTabItemName.setTextColor(Color.parseColor("#3A3A3A"));
                viewHolder.mTabItemName.setTypeface(Typeface.DEFAULT_BOLD);
                // 通过界面中viewPager来关联选中的位置
                binding.mViewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ViewHolder viewHolder = new ViewHolder(tab.getCustomView());
                viewHolder.mTabItemName.setSelected(false);
                viewHolder.mTabItemName.setTextColor(Color.parseColor("#999999"));
                viewHolder.mTabItemName.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Draws the battery level. A capacity below 15 shows the low-power warning (14 shows it, 15
     * hides it), and only a status of exactly 1 counts as charging.
     */
    private void setPowerUI(double chargingStatus, int capacity) {
        if (capacity < 15) {
            binding.powerLowerTv.setVisibility(View.VISIBLE);
        } else {
            binding.powerLowerTv.setVisibility(View.GONE);
        }
        //设置电量显示的字体
        binding.tvPower.setTypeface(tf);
        // tf is assigned in initView, so its value here depends on whether initView has already
        // run.
        binding.tvPower100.setTypeface(tf);
        binding.electricBgView.setValue(capacity);
        binding.setChargingStatus(chargingStatus == 1);
        binding.tvPower.setText(String.valueOf(capacity));
    }

    /**
     * Wires the header and every mode and interval row. Each listener writes powerSavingMode first
     * and then sends the request or opens a dialog that sends it.
     */
    private void initView() {
        binding.layoutHead.returnBack.setOnClickListener(v -> finish());
        binding.layoutHead.titleTv.setText(getString(R.string.power_management));
        // Loads the Poppins font from assets; setPowerUI applies it to the battery numbers.
        tf = Typeface.createFromAsset(getAssets(), "font/Poppins-Medium.ttf");
        // For LingDouble and LingNew the performance click sends mode 10 with the parameter beans;
        // other devices send mode 0 with no parameters.
        binding.linPerformanceMode.setOnClickListener(v -> {
            if ((DeviceConfig.isLingDouble(mDeviceInfo) || isLingNew)) {
                powerSavingMode = 10;
                setAovPowerSavingMode();
            } else {
                powerSavingMode = 0;
                setPowerSavingMode();
            }
        });

        // Only Ling devices get the question icons, each showing the same tip text that the switch
        // confirmation uses.
        if (DeviceConfig.isLing(mDeviceInfo)) {
            ImageView powerSavingQuestionIcon = binding.linPowerSavingMode.findViewById(R.id.iv_question);
            ImageView ultraPowerSavingQuestionIcon = binding.linUltraPowerSavingMode.findViewById(R.id.iv_question);
            powerSavingQuestionIcon.setVisibility(View.VISIBLE);
            ultraPowerSavingQuestionIcon.setVisibility(View.VISIBLE);
            powerSavingQuestionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastLong(getString(R.string.switch_to_power_saving_mode_tips));
                }
            });
            ultraPowerSavingQuestionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastLong(getString(R.string.switch_to_supper_power_saving_mode_tips));
                }
            });
        }

        // Clicking the row that is already checked does nothing. An online Ling device must
        // confirm first, and only the second callback sends mode 1; otherwise the mode is sent at
        // once.
        binding.linPowerSavingMode.setOnClickListener(v -> {
            if (binding.linPowerSavingMode.isChecked()) return;
            if (DeviceConfig.isLing(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {

                DialogHelper.commonDialog(this, ResUtils.getString(R.string.tips),
                        getString(R.string.switch_to_power_saving_mode_tips),
                        ResUtils.getString(R.string.ok),
                        ResUtils.getString(R.string.cancel),
                        false, () -> {
                        }, () -> {
                            powerSavingMode = 1;
                            setPowerSavingMode();
                        }).setContentGravity(Gravity.START).show();

            } else {
                powerSavingMode = 1;
                setPowerSavingMode();
            }

        });
        // Same flow as the row above for the ultra mode, code 2.
        binding.linUltraPowerSavingMode.setOnClickListener(v -> {
            if (binding.linUltraPowerSavingMode.isChecked()) return;
            if (DeviceConfig.isLing(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {

                DialogHelper.commonDialog(this, ResUtils.getString(R.string.tips),
                        getString(R.string.switch_to_supper_power_saving_mode_tips),
                        ResUtils.getString(R.string.ok),
                        ResUtils.getString(R.string.cancel),
                        false, () -> {
                        }, () -> {
                            powerSavingMode = 2;
                            setPowerSavingMode();
                        }).setContentGravity(Gravity.START).show();

            } else {
                powerSavingMode = 2;
                setPowerSavingMode();
            }

        });

        // Sends mode 3 with no parameters; compare linAovSuperPowerSavingMode, which sends 3 with
        // the beans.
        binding.linSuperPowerSavingMode.setOnClickListener(v -> {
            powerSavingMode = 3;
            setPowerSavingMode();
        });

        // L2 record time: mode 10 with choices 10s to 60s; choice code 8 writes
        // liveSaveParamBean.event_record_max_time.
        binding.linL2CaptureIntervalSuperSave.setOnClickListener(v -> {
            powerSavingMode = 10;
            String Time = binding.linL2CaptureIntervalSuperSave.getRightArrowText();
            if (stringList != null) {
                stringList.clear();
                stringList.add(new AovInfo("10s", Time.equals("10s")));
                stringList.add(new AovInfo("20s", Time.equals("20s")));
                stringList.add(new AovInfo("30s", Time.equals("30s")));
                stringList.add(new AovInfo("60s", Time.equals("60s")));
            }

            aovDialog(8, getString(R.string.super_power_saving_record_sec), getString(R.string.language_code_3582));

        });

        // L2 trigger interval: choices 0s to 30s; choice code 9 writes event_record_interval.
        binding.linL2EventTriggerIntervalSuperSave.setOnClickListener(v -> {
            powerSavingMode = 10;
            String Time = binding.linL2EventTriggerIntervalSuperSave.getRightArrowText();
            if (stringList != null) {
                stringList.clear();
                stringList.add(new AovInfo("0s", Time.equals("0s")));
                stringList.add(new AovInfo("5s", Time.equals("5s")));
                stringList.add(new AovInfo("10s", Time.equals("10s")));
                stringList.add(new AovInfo("20s", Time.equals("20s")));
                stringList.add(new AovInfo("30s", Time.equals("30s")));
            }

            aovDialog(9, getString(R.string.super_power_saving_interval_sec), getString(R.string.language_code_3583));

        });

        // Intelligent mode always asks for confirmation; only the right button sends mode 4, and
        // back or the left button just dismiss.
        binding.linIntelligentPowerSavingMode.setOnClickListener(v -> {
            final NewConfirmOrCancelDialog dialog = new NewConfirmOrCancelDialog(this,
                    getString(R.string.tips),
                    getString(R.string.mode_switching_prompt),
                    getString(R.string.cancel),
                    getString(R.string.confirm_switch));
            dialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onKeyBack() {
                    dialog.dismiss();
                }

                @Override
                public void onLeftBtnClick() {
                    dialog.dismiss();
                }

                @Override
                public void onRightBtnClick() {
                    dialog.dismiss();
                    powerSavingMode = 4;
                    setPowerSavingMode();
                }
            });
            dialog.show();
        });

        // The guard reads the cached mode from the properties, not the powerSavingMode field, so a
        // click is ignored only when the device already reports 6. Until the "AovMode" preference
        // is true, the mode dialog is shown first, and its confirm sends mode 6.
        binding.linAovFullTime.setOnClickListener(v -> {
            int storedMode = 0;
            String mode = mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode();
            if (null != mode && !mode.isEmpty()) {
                storedMode = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode());
            }
            if (storedMode == 6) return;
            if (!SharedPrefsManager.getBoolean("AovMode", false)) {
                showAovModeDialog(1);
            } else {
                powerSavingMode = 6;
                setAovPowerSavingMode();
            }
        });

        // AOV capture interval: sets mode 6 and offers 1s to 30s; choice code 1 writes
        // aovParam.aov_interval.
        binding.linAovCaptureInterval.setOnClickListener(v -> {
            powerSavingMode = 6;
            String Time = binding.linAovCaptureInterval.getRightArrowText();
            if (stringList != null) {
                stringList.clear();
                stringList.add(new AovInfo("1s", Time.equals("1s")));
                stringList.add(new AovInfo("2s", Time.equals("2s")));
                stringList.add(new AovInfo("5s", Time.equals("5s")));
                stringList.add(new AovInfo("10s", Time.equals("10s")));
                stringList.add(new AovInfo("30s", Time.equals("30s")));
            }

            aovDialog(1, getString(R.string.aov_capture_interval), getString(R.string.aov_unmanned));

        });

        // AOV recording duration: choice code 2 writes aovParam.event_record_max_time.
        binding.linAovEventRecordingDuration.setOnClickListener(v -> {
            powerSavingMode = 6;
            String Time = binding.linAovEventRecordingDuration.getRightArrowText();
            if (stringList != null) {
                stringList.clear();
                stringList.add(new AovInfo("10s", Time.equals("10s")));
                stringList.add(new AovInfo("30s", Time.equals("30s")));
                stringList.add(new AovInfo("60s", Time.equals("60s")));
                stringList.add(new AovInfo("120s", Time.equals("120s")));
                stringList.add(new AovInfo("180s", Time.equals("180s")));
            }
            aovDialog(2, getString(R.string.aov_event_recording_duration), getString(R.string.aov_30));

        });
        // AOV trigger interval: choice code 3 writes aovParam.event_record_interval.
        binding.linAovEventTriggerInterval.setOnClickListener(v -> {
            powerSavingMode = 6;
            String Time = binding.linAovEventTriggerInterval.getRightArrowText();
            if (stringList != null) {
                stringList.clear();
                stringList.add(new AovInfo("5s", Time.equals("5s")));
                stringList.add(new AovInfo("15s", Time.equals("15s")));
                stringList.add(new AovInfo("30s", Time.equals("30s")));
                stringList.add(new AovInfo("60s", Time.equals("60s")));
            }
            aovDialog(3, getString(R.string.aov_event_trigger_interval), getString(R.string.aov_15));

        });

        // Super mode for AOV devices is sent with the parameter beans, so the current timing
        // values go along.
        binding.linAovSuperPowerSavingMode.setOnClickListener(v -> {
            powerSavingMode = 3;
            setAovPowerSavingMode();
        });

        // Super-mode recording duration under mode 3; choice code 4 writes
        // superSaveParam.event_record_max_time.
        binding.linSuperEventRecordingDuration.setOnClickListener(v -> {
            powerSavingMode = 3;
            String Time = binding.linSuperEventRecordingDuration.getRightArrowText();
            if (stringList != null) {
                stringList.clear();
                stringList.add(new AovInfo("10s", Time.equals("10s")));
                stringList.add(new AovInfo("30s", Time.equals("30s")));
                stringList.add(new AovInfo("60s", Time.equals("60s")));
                stringList.add(new AovInfo("120s", Time.equals("120s")));
                stringList.add(new AovInfo("180s", Time.equals("180s")));
            }

            aovDialog(4, getString(R.string.aov_event_recording_duration), getString(R.string.aov_30));

        });

        // Super-mode trigger interval; choice code 5 writes superSaveParam.event_record_interval.
        binding.linSuperEventTriggerInterval.setOnClickListener(v -> {
            powerSavingMode = 3;
            String Time = binding.linSuperEventTriggerInterval.getRightArrowText();
            if (stringList != null) {
                stringList.clear();
                stringList.add(new AovInfo("5s", Time.equals("5s")));
                stringList.add(new AovInfo("15s", Time.equals("15s")));
                stringList.add(new AovInfo("30s", Time.equals("30s")));
                stringList.add(new AovInfo("60s", Time.equals("60s")));
            }

            aovDialog(5, getString(R.string.aov_event_trigger_interval), getString(R.string.aov_15));

        });

        // Standby follows the full-time pattern with code 5, the "AovStandby" preference and mode
        // dialog type 2.
        binding.linAovStandbyMode.setOnClickListener(v -> {
            int storedMode = 0;
            String mode = mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode();
            if (null != mode && !mode.isEmpty()) {
                storedMode = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode());
            }
            if (storedMode == 5) return;
            if (!SharedPrefsManager.getBoolean("AovStandby", false)) {
                showAovModeDialog(2);
            } else {
                powerSavingMode = 5;
                setAovPowerSavingMode();
            }
        });
    }

    /**
     * Option list shared by every interval row and aovDialog: each row clears and refills it just
     * before opening the dialog, and a pick replaces it with the adapter's list.
     */
    private List<AovInfo> stringList = new ArrayList<>();
    public AovAdapter aovAdapter;
    public Dialog showAovDialog;
    private ListView listView;
    private View view;
    /**
     * These three beans are what setAovPowerSavingMode sends; any of them may be null when the
     * device has no such cached parameters.
     */
    public AovParamBean aovParam;
    public SuperSaveParamBean superSaveParam;
    public LiveSaveParamBean liveSaveParamBean;

    /**
     * Shows at most one mode dialog at a time. On confirm, type 1 sends mode 6 and type 2 sends
     * mode 5; cancel changes nothing.
     */
    private void showAovModeDialog(int mode) {
        if (aovModeDialog != null && aovModeDialog.isShowing()) return;
        aovModeDialog = DialogHelper.showAovModeDialog(this, new AovModeDialog.OnClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSure() {
                if (mode == 1) {
                    powerSavingMode = 6;
                    setAovPowerSavingMode();
                } else if (mode == 2) {
                    powerSavingMode = 5;
                    setAovPowerSavingMode();
                }
            }
        }, mode);
    }

    /**
     * Opens a bottom sheet listing stringList. statue says which field and row a pick updates, and
     * every pick ends with a send through setAovPowerSavingMode. A new Dialog and adapter are
     * built on each call.
     */
    @SuppressLint("WrongConstant")
    public void aovDialog(int statue, String title, String content) {

        showAovDialog = new Dialog(this, R.style.DialogPlayBlackType);
        view = View.inflate(this, R.layout.dialog_screen_rest_time, null);
        showAovDialog.setContentView(view);

        listView = view.findViewById(R.id.listview);

        ImageView imgClose = view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(v -> showAovDialog.dismiss());


        TextView titleTv = view.findViewById(R.id.tv_title_dialog);
        titleTv.setText(title);


        AppCompatTextView contentTv = view.findViewById(R.id.tv_content_dialog);
        contentTv.setText(content);

        aovAdapter = new AovAdapter(this, stringList);
        listView.setAdapter(aovAdapter);

        aovAdapter.setOnItemClick(new AovAdapter.onItemClick() {
            @Override
            public void onCheckClick(int pos) {
                showAovDialog.dismiss();
                // The adapter's list is read back so the picked entry comes from what the list
                // shows.
                stringList = aovAdapter.getStringList();
                String time = stringList.get(pos).getTimeTitle();

                // Strips the "s" suffix: "120s" becomes 120, the value stored in the bean.
                int time2 = Integer.parseInt(time.replace("s", ""));

                // Codes 1 to 3 fill aovParam and codes 4 and 5 fill superSaveParam; their row
                // listeners already set the mode to 6 or 3. Codes 6 and 7 set mode 3 here, because
                // their listeners do not.
                if (statue == 1) {
                    binding.linAovCaptureInterval.setRightArrowText(time);
                    aovParam.setAov_interval(time2);
                } else if (statue == 2) {
                    binding.linAovEventRecordingDuration.setRightArrowText(time);
                    aovParam.setEvent_record_max_time(time2);
                } else if (statue == 3) {
                    binding.linAovEventTriggerInterval.setRightArrowText(time);
                    aovParam.setEvent_record_interval(time2);
                } else if (statue == 4) {
                    binding.linSuperEventRecordingDuration.setRightArrowText(time);
                    superSaveParam.setEvent_record_max_time(time2);
                } else if (statue == 5) {
                    binding.linSuperEventTriggerInterval.setRightArrowText(time);
                    superSaveParam.setEvent_record_interval(time2);
                } else if (statue == 6) {
                    if (superSaveParam == null) {
                        superSaveParam = new SuperSaveParamBean();
                    }

                    superSaveParam.setEvent_record_max_time(time2);

                    // aovParam is created here only so the request that follows carries a non-null
                    // AOV bean along with the super-save values.
                    if (aovParam == null) {
                        aovParam = new AovParamBean();
                    }

                    binding.linAovCaptureIntervalSuperSave.setRightArrowText(superSaveParam.getEvent_record_max_time() + "s");

                    powerSavingMode = 3;
                } else if (statue == 7) {
                    if (superSaveParam == null) {
                        superSaveParam = new SuperSaveParamBean();
                    }

                    if (aovParam == null) {
                        aovParam = new AovParamBean();
                    }
                    superSaveParam.setEvent_record_interval(time2);
                    binding.linAovEventTriggerIntervalSuperSave.setRightArrowText(superSaveParam.getEvent_record_interval() + "s");
                    powerSavingMode = 3;
                }


                // Codes 8 and 9 create liveSaveParamBean if absent and always send mode 10.
                if (statue == 8 || statue == 9) {


                    if (liveSaveParamBean == null)
                        liveSaveParamBean = new LiveSaveParamBean();

                    if (statue == 8) {
                        liveSaveParamBean.setEvent_record_max_time(time2);
                        binding.linL2CaptureIntervalSuperSave.setRightArrowText(liveSaveParamBean.getEvent_record_max_time() + "s");
                        powerSavingMode = 10;
                    } else if (statue == 9) {
                        liveSaveParamBean.setEvent_record_interval(time2);
                        binding.linL2EventTriggerIntervalSuperSave.setRightArrowText(liveSaveParamBean.getEvent_record_interval() + "s");
                        powerSavingMode = 10;
                    }
                }


                // Every pick is sent right away, with all three beans and the current
                // powerSavingMode.
                setAovPowerSavingMode();


            }
        });
        Window win = showAovDialog.getWindow(); // 得到对话框的窗口．
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.main_menu_animStyle);  // 设置窗口弹出动画

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width and wraps
        // its content height.
        win.setLayout(-1, -2);
        showAovDialog.show();
    }


    /**
     * Sends the current mode together with all three parameter beans; the reply is handled by
     * setPowerModeResponse.
     */
    private void setAovPowerSavingMode() {
        mSettingHelp.setPowerMode(powerSavingMode, aovParam, superSaveParam, liveSaveParamBean, (data) -> {
            setPowerModeResponse(data);
        });
    }

    /**
     * Sends only the mode code, with no parameter beans.
     */
    private void setPowerSavingMode() {
        mSettingHelp.setPowerMode(powerSavingMode, null, null, null, (data) -> {
            setPowerModeResponse(data);
        });
    }

    /**
     * Looks up the text view inside a tab's main_tab_layout custom view.
     */
    public static class ViewHolder {
        public TextView mTabItemName;

        public ViewHolder(View rowView) {
            mTabItemName = rowView.findViewById(R.id.text);
        }
    }

    /**
     * Checks the rows that match a mode code. Code 3 checks both super rows and both 0 and 10
     * check the performance row; a code outside 0 to 6 and 10 checks none.
     */
    private void setUiFromPowerSavingMode(int mPowerSavingMode) {
        binding.linPerformanceMode.setIsCheck(mPowerSavingMode == 0 || mPowerSavingMode == 10);
        binding.linPowerSavingMode.setIsCheck(mPowerSavingMode == 1);
        binding.linUltraPowerSavingMode.setIsCheck(mPowerSavingMode == 2);
        binding.linSuperPowerSavingMode.setIsCheck(mPowerSavingMode == 3);
        binding.linAovSuperPowerSavingMode.setIsCheck(mPowerSavingMode == 3);
        binding.linIntelligentPowerSavingMode.setIsCheck(mPowerSavingMode == 4);
        binding.linAovStandbyMode.setIsCheck(mPowerSavingMode == 5);
        binding.linAovFullTime.setIsCheck(mPowerSavingMode == 6);
    }

    /**
     * Every exit, including the header back button and the sleep notice, returns RESULT_OK with
     * the possibly updated device.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Ignores failed replies and replies whose from_id is not this device, then redraws the
     * battery with the fresh values.
     */
    public void getBatteryResponse(BatteryResp batteryResp) {
        if (batteryResp == null || batteryResp.status != 0) return;
        if (!batteryResp.from_id.equals(mDeviceInfo.getDeviceid())) return;
        Log.i("ElectricManager", "chargingStatus = " + batteryResp.getChargingStatus() + " capacity = " + batteryResp.getCapacity());
        setPowerUI(batteryResp.getChargingStatus(), batteryResp.getCapacity());
    }

    /**
     * Applies a power-mode reply. A null reply or a nonzero status shows a failure toast, and a
     * reply from another device is dropped silently. The screen then follows the mode the device
     * reports, not the one requested: if 6 was sent and 5 comes back, the standby row is checked.
     */
    public void setPowerModeResponse(SetPowerModeResp setPowerModeResp) {
        Log.e(TAG, "回调");

        if (setPowerModeResp == null || setPowerModeResp.status != 0) {
            ToastUtil.showShort(R.string.set_fail);
        } else {
            if (!setPowerModeResp.from_id.equals(mDeviceInfo.getDeviceid())) return;
            if (setPowerModeResp.status == 0)
                ToastUtil.showToast(getString(R.string.set_success));

            powerSavingMode = setPowerModeResp.getPower_saving_mode();
            binding.setPowerSavingMode(powerSavingMode);
            setUiFromPowerSavingMode(powerSavingMode);
            // Stored as a string, the same form that initData and the AOV row guards parse.
            mDeviceInfo.getBelvirexInfo().getProperties().setPower_saving_mode("" + powerSavingMode);
            // AOV devices keep the returned aov and super-save parameters, and LingDouble or
            // LingNew devices keep the live-save ones; a null field in the reply leaves the cached
            // value as it was.
            if (DeviceConfig.isAov(mDeviceInfo)) {
                if (setPowerModeResp.getAov_param() != null) {
                    mDeviceInfo.getBelvirexInfo().getProperties().setAov_param(setPowerModeResp.getAov_param());
                }
                if (setPowerModeResp.getSuper_save_param() != null) {
                    mDeviceInfo.getBelvirexInfo().getProperties().setSuper_save_param(setPowerModeResp.getSuper_save_param());
                }
            } else {
                if (DeviceConfig.isLingDouble(mDeviceInfo) || isLingNew) {
                    if (setPowerModeResp.getLive_save_param() != null) {
                        mDeviceInfo.getBelvirexInfo().getProperties().setLive_save_param(setPowerModeResp.getLive_save_param());
                    }

                }
            }

            // Posts the updated device object so any subscribers receive the new mode and
            // parameters.
            EventBus.getDefault().post(mDeviceInfo);
        }
    }

}
