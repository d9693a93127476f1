/*
 * Shows a three-page installation guide for a doorbell device. The step field, from 1 to 3, is
 * moved forward by nextStep and moved back by the overridden finish(). setStep then pushes it into
 * the data binding and updates the title and button text. After the last page, or on returning
 * from the alarm settings page opened by toSetting, toL2PlayActivity starts the playback
 * transition screen and closes this page. Device info is loaded from the intent's DEVICE_ID in
 * onCreate and replaced by matching NewDeviceInfo events.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.doorbell;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DismantleAlarmActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellInstallStepOneBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc    : 门铃安装帮助
 */
public class DoorbellInstallStepOneActivity extends BelvirexBaseActivity {
    private ActivityDoorbellInstallStepOneBinding binding;
    /**
     * Current guide page, kept between 1 and 3 by nextStep and finish.
     */
    private int step = 1;// 第一步
    private NewDeviceInfo mDeviceInfo;

    private void initView() {
        // Masking with 0xFFFFFF drops the alpha byte so "%06X" yields six digits, e.g. 0xFF1E88E5
        // becomes "#1E88E5".
        int colorId = getResources().getColor(R.color.mainThemeColor) & 0xFFFFFF;
        String color = String.format("#%06X", colorId);

        StringBuilder text1 = new StringBuilder();
        // The middle string is wrapped in a font tag with the theme color, so Html.fromHtml
        // renders it highlighted between the plain first and third strings.
        text1.append(getResources().getString(R.string.install_step_hint1)).append("<font color = '" + color + "'>").append(getResources().getString(R.string.install_step_hint2))
                .append("</font>").append(getResources().getString(R.string.install_step_hint3));
        StringBuilder text2 = new StringBuilder();
        text2.append(getResources().getString(R.string.install_step_hint4)).append("<font color = '" + color + "'>").append(getResources().getString(R.string.install_step_hint5))
                .append("</font>").append(getResources().getString(R.string.install_step_hint6));

        binding.tvText1.setText(Html.fromHtml(text1.toString()));
        binding.tvText2.setText(Html.fromHtml(text2.toString()));

        binding.includeTitle.titleTv.setText(getResources().getString(R.string.install_step_hint7));

        String packageName = AApplication.getInstance().getPackageName();
        // When the package check passes, only the first and third images are replaced; otherwise
        // all four are replaced only if the default language is not "zh".
        if (CommonManager.isLenovoApp(packageName)) {
            binding.ivDoorBellGuideFirstStep.setImageResource(R.mipmap.icon_door_bell_guide_first_step);
            binding.ivDoorBellGuideThirdStep.setImageResource(R.mipmap.icon_door_bell_guide_third_step);
        } else {
            if (!Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
                binding.ivDoorBellGuideFirstStep.setImageResource(R.mipmap.icon_door_bell_guide_first_step);
                binding.ivDoorBellGuideSecondStep.setImageResource(R.mipmap.icon_door_bell_guide_second_step);
                binding.ivDoorBellGuideThirdStep.setImageResource(R.mipmap.icon_door_bell_guide_third_step);
                binding.ivDoorBellGuideFourthStep.setImageResource(R.mipmap.icon_door_bell_guide_fourth_step);
            }
        }

        // && binds tighter than ||, so this reads as (info present and isLingDouble) or isLingNew;
        // applied last, these images override any chosen above.
        if (mDeviceInfo != null && DeviceConfig.isLingDouble(mDeviceInfo) || DeviceConfig.isLingNew(mDeviceInfo)) {
            binding.ivDoorBellGuideFirstStep.setImageResource(R.mipmap.install_step_icon1_double);
            binding.ivDoorBellGuideSecondStep.setImageResource(R.mipmap.install_step_icon2_double);
            binding.ivDoorBellGuideThirdStep.setImageResource(R.mipmap.install_step_icon3_double);
            binding.ivDoorBellGuideThirdStep1.setImageResource(R.mipmap.install_step_icon4_double);
            binding.ivDoorBellGuideThirdStep2.setImageResource(R.mipmap.install_step_icon5_double);
            binding.ivDoorBellGuideFourthStep.setImageResource(R.mipmap.install_step_icon6_double);
        }

    }

    private void setStep() {
        if (step == 1) {
            binding.includeTitle.titleTv.setText(getResources().getString(R.string.install_step_hint7));
            binding.nextStepTv.setText(getResources().getString(R.string.next_step));
        } else if (step == 2) {
            binding.includeTitle.titleTv.setText(getResources().getString(R.string.install_step_hint8));
            binding.nextStepTv.setText(getResources().getString(R.string.next_step));
        } else if (step == 3) {
            binding.includeTitle.titleTv.setText(getResources().getString(R.string.install_step_hint9));
            binding.nextStepTv.setText(getResources().getString(R.string.vsaas_txt_done));
        }
        // Scrolls back to the top so each page starts at its beginning.
        binding.scrollView.scrollTo(0, 0);
        binding.setStep(step);
    }

    /**
     * Uses super.finish() because this class's finish() only steps back a page; mDeviceInfo must
     * be set here since its id is read.
     */
    private void toL2PlayActivity() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_ID", mDeviceInfo.getUId());
        intent.putExtra("isBindDevice", firstLiveAfterBind);
        intent.setClass(this, DoorbellCloudPlayBackTransitionActivity.class);
        startActivity(intent);
        super.finish();
    }

    /**
     * Back steps down one page, e.g. from 3 to 2; only step 1 really closes the page. setStep
     * still runs after that.
     */
    @Override
    public void finish() {
        if (step == 1) {
            super.finish();
        } else if (step == 2) {
            step = 1;
        } else if (step == 3) {
            step = 2;
        }
        setStep();
    }

    /**
     * Takes a View so it can act as a click handler; on step 3 it leaves for playback instead of
     * advancing.
     */
    public void nextStep(View view) {
        if (step == 1) {
            step = 2;
        } else if (step == 2) {
            step = 3;
        } else if (step == 3) {
            toL2PlayActivity();
            return;
        }
        setStep();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //点击拆除提醒后回调
        if (requestCode == 0) {
            toL2PlayActivity();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Right after binding, backing out of the first page returns to the main screen instead of
        // closing only this one.
        if (firstLiveAfterBind && step == 1) {
            NewMainBaseActivity.clearTopToMainActivity(this);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doorbell_install_step_one);
        binding.setStep(step);
        binding.includeTitle.returnBack.setOnClickListener(v -> onBackPressedSupport());
        if (getIntent() != null) {
            // Read before initView, which checks mDeviceInfo to choose images.
            mDeviceInfo = MainPageHelper.getNewDeviceBeanById(getIntent().getStringExtra("DEVICE_ID"));
            firstLiveAfterBind = getIntent().getBooleanExtra("isBindDevice", false);
        }
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Ignores events when no device is loaded or the id differs, so only updates for this
        // device replace it.
        if (mDeviceInfo == null || !mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) return;
        mDeviceInfo = deviceInfo;
    }


    public void toSetting(View view) {
        // The click is dropped when interruptOverClick returns false.
        if (!CommonUiHelper.interruptOverClick()) return;
        Intent intent = new Intent(this, DismantleAlarmActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivityForResult(intent, 0);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public boolean enableButter() {
        return false;
    }
}
