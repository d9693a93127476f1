/*
 * Lets the user set a device's light brightness and choose between adaptive and manual lighting.
 * onCreate sets the data-bound layout, initView wires the listeners, and initData then reads
 * NewDeviceInfo from the "DEVICE_INFO" extra. initData decides which rows to show and fills the
 * sliders from the stored brightness param. Single-lamp devices use one slider, sent with index
 * -1. Devices for which DeviceConfig reports LingDouble or LingNew use a top slider (index 0) and
 * a bottom slider (index 1); LingNew shows only the top one. Every change goes through
 * SettingHelp.setLightBrightness. A successful reply rewrites the mode, the levels and the stored
 * param, then posts the device info on EventBus.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.setting.bean.doorbell.LightingConfigs;
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightBrightnessResp;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityLightIntensityBinding;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.LightingBrightnessParamBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 灯光亮度设置
 */
public class LightIntensityActivity extends BelvirexBaseActivity {
    private String TAG = LightIntensityActivity.this.getClass().getSimpleName();

    public NewDeviceInfo mDeviceInfo = null;
    public int powerSavingMode = 0; //省电模式，0：自适应（亮度等级失效，智能调节补光灯亮度），1：手动（亮度等级有效）
    private ActivityLightIntensityBinding binding;
    private SettingHelp mSettingHelp;
    private boolean isLocalMode = false;
    private boolean isLingDouble = false;
    public boolean isLingNew = false;
    private int topLightingValue; //顶部灯光值
    private int bottomLightingValue; //底部灯光值
    private int lightingValue; //灯光值


    @Override
    public int getLayoutId() {
        // Returns 0 because the layout is set through DataBindingUtil in onCreate.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before initView, which reads its views to attach listeners.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_light_intensity);
        // Listeners are attached before initData creates mSettingHelp; every listener sends its
        // request through mSettingHelp.
        initView();
        initData();
    }

    private void initData() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            mSettingHelp = new SettingHelp(mDeviceInfo);
            isLingDouble = DeviceConfig.isLingDouble(mDeviceInfo);
            isLingNew = DeviceConfig.isLingNew(mDeviceInfo);
            isLocalMode = mDeviceInfo.isLocalMode();

            // In local mode the brightness param is read only when it is stored. In cloud mode it is
            // read only when the cloud properties carry it.
            if (isLocalMode) {
                if (mDeviceInfo.getLightingBrightnessParam() != null) {
                    powerSavingMode = mDeviceInfo.getLightingBrightnessParam().getLighting_mode();
                }
            }else {
                if (mDeviceInfo.getBelvirexInfo().getProperties().getLighting_brightness_param() != null) {
                    powerSavingMode = mDeviceInfo.getLightingBrightnessParam().getLighting_mode();
                }
            }

            // 0 hides both mode rows, 1 shows both, and 2 shows only the manual row and forces
            // manual mode; any other value leaves the rows as the layout has them.
            int supportLightingBrightnessSetting = DeviceConfig.GetSupportLightingBrightnessSetting(mDeviceInfo);
            Log.i(TAG, "supportLightingBrightnessSetting = " + supportLightingBrightnessSetting);
            if (supportLightingBrightnessSetting == 0) {
                binding.linIntelligentModel.setVisibility(View.GONE);
                binding.linManualModel.setVisibility(View.GONE);
            }else if (supportLightingBrightnessSetting == 1){
                binding.linIntelligentModel.setVisibility(View.VISIBLE);
                binding.linManualModel.setVisibility(View.VISIBLE);
            }else if (supportLightingBrightnessSetting == 2){
                binding.linIntelligentModel.setVisibility(View.GONE);
                binding.linManualModel.setVisibility(View.VISIBLE);

                // With only the manual row visible the adaptive mode cannot be chosen, so the
                // screen starts in manual mode (1).
                powerSavingMode = 1;
            }

            setMode(powerSavingMode);

            // Single-lamp layout: only the whole-lamp slider is used.
            if (!isLingDouble && !isLingNew) {
                binding.linIntelligentLightingMode.setVisibility(View.VISIBLE);
                binding.linBinocularDoorbellMode.setVisibility(View.GONE);

                binding.setPowerSavingMode(powerSavingMode);

                //初始化进度条值
                if (mDeviceInfo.getLightingBrightnessParam() != null){
                    // Without a stored param the level stays 0, so the slider reads 0%.
                    lightingValue = mDeviceInfo.getLightingBrightnessParam().getLighting_level();
                }
                binding.sbLighting.setProgress(lightingValue);
                binding.tvLightingValue.setText(lightingValue + "%");
            }else {
                binding.linIntelligentLightingMode.setVisibility(View.GONE);
                binding.linBinocularDoorbellMode.setVisibility(View.VISIBLE);

                if (isLingNew) {
                    //只显示顶部灯
                    binding.linBottomModel.setVisibility(View.GONE);
                    Glide.with(this).load(R.drawable.bg_white_light_lamp_1).into(binding.imgTopBg);
                }

                if (mDeviceInfo.getLightingBrightnessParam() != null){
                    // The whole-lamp level, which the mode rows send (index -1).
                    lightingValue = mDeviceInfo.getLightingBrightnessParam().getLighting_level();
                    if (mDeviceInfo.getLightingBrightnessParam().getLighting_configs() != null){
                        List<LightingConfigs> configs = mDeviceInfo.getLightingBrightnessParam().getLighting_configs();
                        // Entries with any index other than 0 or 1 are ignored; if an index
                        // repeats, the last entry wins.
                        for (int i = 0; i < configs.size(); i++) {
                            if (configs.get(i).getLighting_index() == 0){ //顶部
                                topLightingValue = configs.get(i).getLighting_level();
                            }else if (configs.get(i).getLighting_index() == 1){ //底部
                                bottomLightingValue = configs.get(i).getLighting_level();
                            }
                        }
                    }
                }

                //设置进度条值
                binding.topSbLighting.setProgress(topLightingValue);
                binding.tvTopLightingValue.setText(topLightingValue + "%");
                binding.bottomSbLighting.setProgress(bottomLightingValue);
                binding.tvBottomLightingValue.setText(bottomLightingValue + "%");
            }

        }
    }

    private void initView() {
        // The back arrow goes through onBackPressedSupport, so the updated device info is returned
        // as the result.
        binding.layoutHead.returnBack.setOnClickListener(view -> onBackPressedSupport());
        binding.layoutHead.titleTv.setText(getString(R.string.light_intensity));

        binding.linIntelligentModel.setOnClickListener(view -> {
            powerSavingMode = 0;
            // The mode rows resend the current whole-lamp level with index -1. The checked state
            // is redrawn by setMode only when the reply arrives.
            setPowerSavingMode(0, lightingValue, -1);

            //数据上报
            MainEventClsLogger.reportEvent("2", "devices_setting_smart_lighting", "devices_setting");
        });

        binding.checkViewManualModel.setOnClickListener(view -> {
            powerSavingMode = 1;
            setPowerSavingMode(1, lightingValue, -1);

            //数据上报
            MainEventClsLogger.reportEvent("2", "devices_setting_manual_lighting", "devices_setting");
        });

        binding.sbLighting.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Sends the current mode with the new progress. The percentage text is rewritten
                // only from the reply, and only in the branch without configs.
                setPowerSavingMode(powerSavingMode, seekBar.getProgress(), -1);
            }
        });

        binding.topSbLighting.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                powerSavingMode = 1; //设置顶部或底部亮度时手动模式选中
                // The top slider always sends manual mode (1) and index 0.
                setPowerSavingMode(1, seekBar.getProgress(), 0);
            }
        });

        binding.bottomSbLighting.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                powerSavingMode = 1; //设置顶部或底部亮度时手动模式选中
                // The bottom slider always sends manual mode (1) and index 1.
                setPowerSavingMode(1, seekBar.getProgress(), 1);
            }
        });
    }

    private void setMode(int powerSavingMode) {
        binding.setPowerSavingMode(powerSavingMode);
        // Any value other than 0 or 1 updates the binding but leaves both check views as they
        // were.
        switch (powerSavingMode) {
            case 0:
                binding.linIntelligentModel.check();
                binding.checkViewManualModel.unCheck();
                break;
            case 1:
                binding.linIntelligentModel.unCheck();
                binding.checkViewManualModel.check();
                break;
        }
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    /**
     * 设置省电模式
     *
     * @param powerSavingMode
     * @param lightingValue   亮度值
     * @param lightingIndex   设置的顶部/底部灯: 0：顶部灯    1：底部灯   -1：整个灯
     */
    private void setPowerSavingMode(int powerSavingMode, int lightingValue, int lightingIndex) {
        // Each reply goes to setLightBrightnessResponse; a null reply or a non-zero status changes
        // nothing on screen or in the device info.
        mSettingHelp.setLightBrightness(powerSavingMode, lightingValue, lightingIndex, this::setLightBrightnessResponse);
    }

    @Override
    public void onBackPressedSupport() {
        Log.e("TAG", "按系统返回键");
        // The result is set before finish, and super.onBackPressedSupport still runs after it.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressedSupport();
    }

    public void setLightBrightnessResponse(SetLightBrightnessResp resp) {
        if(resp == null) return;
        if (resp.status == 0) {
            // Example: a reply with mode 1, level 60 and configs {index 0, level 40} and {index 1,
            // level 80} sets top to 40 and bottom to 80. It stores a param holding those configs,
            // mode 1 and level 60.
            powerSavingMode = resp.getLighting_mode();
            lightingValue = resp.getLighting_level();

            setMode(powerSavingMode);

            //返回的配置项
            if (resp.getLighting_configs() != null){
                for (int i = 0; i < resp.getLighting_configs().size(); i++) {
                    if (resp.getLighting_configs().get(i).getLighting_index() == 0){ //顶部
                        topLightingValue = resp.getLighting_configs().get(i).getLighting_level();
                    }else if (resp.getLighting_configs().get(i).getLighting_index() == 1){ //底部
                        bottomLightingValue = resp.getLighting_configs().get(i).getLighting_level();
                    }
                }

                //设置进度条数值
                binding.topSbLighting.setProgress(topLightingValue);
                binding.tvTopLightingValue.setText(topLightingValue + "%");
                binding.bottomSbLighting.setProgress(bottomLightingValue);
                binding.tvBottomLightingValue.setText(bottomLightingValue + "%");

                LightingBrightnessParamBean lightingBrightnessParamBean = new LightingBrightnessParamBean();
                lightingBrightnessParamBean.setLighting_configs(resp.getLighting_configs());
                lightingBrightnessParamBean.setLighting_mode(powerSavingMode);
                lightingBrightnessParamBean.setLighting_level(lightingValue);
                // The new param replaces the stored one entirely rather than merging into it.
                mDeviceInfo.setLightingBrightnessParam(lightingBrightnessParamBean);
            }else {
                powerSavingMode = resp.getLighting_mode();
                lightingValue = resp.getLighting_level();

                binding.setPowerSavingMode(powerSavingMode);
                binding.sbLighting.setProgress(lightingValue);
                binding.tvLightingValue.setText(lightingValue + "%");

                LightingBrightnessParamBean lightingBrightnessParamBean = new LightingBrightnessParamBean();
                lightingBrightnessParamBean.setLighting_mode(powerSavingMode);
                lightingBrightnessParamBean.setLighting_level(lightingValue);
                // The stored param here carries no configs, so a screen that reloads from it finds
                // no top or bottom levels.
                mDeviceInfo.setLightingBrightnessParam(lightingBrightnessParamBean);
            }

            // Only a successful reply reaches this post, which sends the whole updated
            // NewDeviceInfo to subscribers of the default EventBus.
            EventBus.getDefault().post(mDeviceInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
