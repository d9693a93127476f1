/*
 * Shows and changes which of four camera lenses run detection alarms, and shows which alarm types
 * are on. The device info comes from the DEVICE_INFO extra. setStreamSwitchUI() splits its
 * algoEftStream integer into one switch value per lens and sets the four switch views. Tapping a
 * lens toggles its value, re-encodes it against the device's stored algoEftStream and sends it
 * through SettingHelp. On success the new value is stored, the switches are redrawn and the device
 * info is posted on the EventBus; back returns it as the result.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.util.SettingUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.enums.AlgoEftStreamEnum;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.greenrobot.eventbus.EventBus;

public class AlarmSwitchCameraActivity extends LockBaseActivity {
    private final String TAG = AlarmSwitchCameraActivity.class.getSimpleName();

    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvHumanoid, tvMotion, tvSound, tvVehicle, tvPet;

    private SwitchItemView mGunView; // 枪机
    private SwitchItemView mZoomBallView; // 变焦球
    private SwitchItemView mLeftBallView; // 左全景
    private SwitchItemView mRightBallView; // 右全景
    private NewDeviceInfo mDeviceInfo;
    /**
     * Per-lens switch values decoded from algoEftStream; each tap toggles from these, so they are
     * refreshed after every successful set.
     */
    private int gunSwitch, zoomBallSwitch, leftBallSwitch, rightBallSwitch;
    private SettingHelp mSettingHelp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_switch_camera;
    }

    /**
     * 获取多目检测开关值
     *
     * @param algoEftStream 镜头对应的编码
     * @param streamSwitch  开关值，0关闭  1开启
     */
    private int algoEftStreamTranValue(int algoEftStream, int streamSwitch) {
        // The base is the value stored in mDeviceInfo, which changes only after a successful set
        // in setAlgoEftStream().
        return SettingUtils.INSTANCE.alarmTypeTran(mDeviceInfo.getAlgoEftStream(), algoEftStream, streamSwitch == 1);
    }

    /**
     * Must run before initData(), which reads the switch and label views found here.
     */
    private void initView() {
        mGunView = findViewById(R.id.cl_gun);
        mZoomBallView = findViewById(R.id.cl_zoom);
        mLeftBallView = findViewById(R.id.cl_left);
        mRightBallView = findViewById(R.id.cl_right);

        tvHumanoid = findViewById(R.id.tv_humanoid);
        tvMotion = findViewById(R.id.tv_motion);
        tvSound = findViewById(R.id.tv_sound);
        tvVehicle = findViewById(R.id.tv_vehicle);
        tvPet = findViewById(R.id.tv_pet);

        tvTitle = findViewById(R.id.title_tv);
        tvTitle.setText(getResources().getString(R.string.detect_alarm_set));
        ivBack = findViewById(R.id.return_back);
        ivBack.setOnClickListener(view -> pressBack());


        mGunView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void onSwitchStateChange(boolean b) {

            }

            @Override
            public void clickCallBack(@NonNull View view) {
                // With no network the tap only shows a toast, and nothing is sent.
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                //开关效果
                int targetValue = DeviceListUtil.getInstance().switchValues(gunSwitch);
                // 将开关效果和该镜头的检测开关封装为对应的编码
                int algoEftStream = algoEftStreamTranValue(AlgoEftStreamEnum.STREAM_4.getCode(), targetValue);
                // gunSwitch is not changed here; it is updated only from the device's reply in
                // setAlgoEftStream().
                setAlgoEftStream(algoEftStream);
            }
        });
        // Same flow as the gun lens, for the zoom ball lens with STREAM_1.
        mZoomBallView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void onSwitchStateChange(boolean b) {

            }

            @Override
            public void clickCallBack(@NonNull View view) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                //开关效果
                int targetValue = DeviceListUtil.getInstance().switchValues(zoomBallSwitch);
                // 将开关效果和该镜头的检测开关封装为对应的编码
                int algoEftStream = algoEftStreamTranValue(AlgoEftStreamEnum.STREAM_1.getCode(), targetValue);
                setAlgoEftStream(algoEftStream);
            }
        });
        // Same flow as the gun lens, for the left lens with STREAM_3.
        mLeftBallView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void onSwitchStateChange(boolean b) {

            }

            @Override
            public void clickCallBack(@NonNull View view) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                //开关效果
                int targetValue = DeviceListUtil.getInstance().switchValues(leftBallSwitch);
                // 将开关效果和该镜头的检测开关封装为对应的编码
                int algoEftStream = algoEftStreamTranValue(AlgoEftStreamEnum.STREAM_3.getCode(), targetValue);
                setAlgoEftStream(algoEftStream);
            }
        });
        // Same flow as the gun lens, for the right lens with STREAM_2.
        mRightBallView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void onSwitchStateChange(boolean b) {

            }

            @Override
            public void clickCallBack(@NonNull View view) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                //开关效果
                int targetValue = DeviceListUtil.getInstance().switchValues(rightBallSwitch);
                // 将开关效果和该镜头的检测开关封装为对应的编码
                int algoEftStream = algoEftStreamTranValue(AlgoEftStreamEnum.STREAM_2.getCode(), targetValue);
                setAlgoEftStream(algoEftStream);
            }
        });


    }

    private void initData() {
        // Without device info the activity closes at once and nothing below runs.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mDeviceInfo, false);
        int algoEftStream = mDeviceInfo.getAlgoEftStream();
        LogUtils.d(TAG, "init algoEftStream:" + algoEftStream);
        // The lens switches come from the combined algoEftStream; the alarm labels come from
        // separate per-type fields.
        setStreamSwitchUI(algoEftStream);
        setAlarmUI();
    }


    private void pressBack() {
        Intent intent = getIntent();
        // The device info, updated or not, is always returned to the caller with RESULT_OK.
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setAlarmUI() {
        int personSwitch = mDeviceInfo.getPersonSwitch();
        int mdSensitivity = mDeviceInfo.getMdSensitivity();
        int carSwitch = mDeviceInfo.getCarSwitch();
        int audiosenSitiveSwitch = mDeviceInfo.getAudiosenSitiveSwitch();
        int petDetect = mDeviceInfo.getPetDetect();

        // Each alarm type is shown only as on or off; the labels have no click handling here.
        boolean human = CharacteristicUtil.getInstance().switchIsOpen(personSwitch);
        boolean motion = CharacteristicUtil.getInstance().switchIsOpen(mdSensitivity);
        boolean vehicle = CharacteristicUtil.getInstance().switchIsOpen(carSwitch);
        boolean sound = CharacteristicUtil.getInstance().switchIsOpen(audiosenSitiveSwitch);
        boolean pet = CharacteristicUtil.getInstance().switchIsOpen(petDetect);

        setViewStatus(tvHumanoid, human);
        setViewStatus(tvMotion, motion);
        setViewStatus(tvVehicle, vehicle);
        setViewStatus(tvSound, sound);
        setViewStatus(tvPet, pet);
    }

    private void setAlgoEftStream(int algoEftStream) {
        // The loading dialog stays up until the callback runs, whatever the status.
        showLoading(ResUtils.getString(R.string.setting));
        mSettingHelp.setAlgoEffectiveStream(algoEftStream, (result) -> {
            dismissLoading();
            LogUtils.d(TAG, "setAlgoEffectiveStream result:" + result.status + ",value:" + result.value);
            // Status 0 is success; result.value is the new combined value, stored as a string in
            // the device info.
            if (result.status == 0) {
                mDeviceInfo.setAlgoEftStream(String.valueOf(result.value));
                setStreamSwitchUI(result.value);
                // Posts the updated device info on the default EventBus for any subscribers.
                EventBus.getDefault().post(mDeviceInfo);
                ToastUtil.showToast(getString(R.string.set_success));
            } else {
                ToastUtil.showToast(ResUtils.getString(R.string.set_fail));
            }
        });
    }

    private void setStreamSwitchUI(int algoEftStream) {
        // Each lens reads its switch from the same combined value using its enum code: gun
        // STREAM_4, zoom ball STREAM_1, left STREAM_3, right STREAM_2. This mapping must match the
        // click handlers.
        gunSwitch = StringsUtil.decimalConversionInt(algoEftStream, AlgoEftStreamEnum.STREAM_4.getCode());
        zoomBallSwitch = StringsUtil.decimalConversionInt(algoEftStream, AlgoEftStreamEnum.STREAM_1.getCode());
        leftBallSwitch = StringsUtil.decimalConversionInt(algoEftStream, AlgoEftStreamEnum.STREAM_3.getCode());
        rightBallSwitch = StringsUtil.decimalConversionInt(algoEftStream, AlgoEftStreamEnum.STREAM_2.getCode());

        DeviceListUtil.getInstance().setSwitchItemViewState(gunSwitch, mGunView);
        DeviceListUtil.getInstance().setSwitchItemViewState(zoomBallSwitch, mZoomBallView);
        DeviceListUtil.getInstance().setSwitchItemViewState(leftBallSwitch, mLeftBallView);
        DeviceListUtil.getInstance().setSwitchItemViewState(rightBallSwitch, mRightBallView);
    }

    private void setViewStatus(TextView tv, boolean status) {
        // On uses the theme-coloured background and text; off uses the grey stroke background and
        // grey text.
        tv.setBackgroundResource(status ? R.drawable.selector_light_main_theme_color_btn_bg : R.drawable.stroke_ebedf0);
        tv.setTextColor(getResources().getColor(status ? R.color.mainThemeColor : R.color.four_text_color_99));
    }

    @Override
    public void onBackPressedSupport() {
        pressBack();
    }
}
