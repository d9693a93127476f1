/*
 * Shows a screen of on/off switches, one per detection event, that together form one integer
 * bitmask of which events sound an alarm on a device. The device record arrives as a serializable
 * intent extra, and its stored alarm-type string is parsed into soundAlarmType. setType spreads
 * that mask onto the switches, while showViewByFeatures hides each switch whose event is missing
 * from the device's supported-type mask. A switch click flips one bit and sends the whole mask
 * through SettingHelp; the reply's mask then replaces the local one, redraws the switches, is
 * written back into the device properties, and the device record is posted on the default
 * EventBus. Views must be bound before listeners are attached, and SettingHelp exists only once
 * initData has found device info.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.androidmysdk.setting.bean.alarmSound.SetSoundAlarmTypeResp;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.greenrobot.eventbus.EventBus;

public class SoundAlarmTypeActivity extends BelvirexBaseActivity {

    public ImageView return_back;

    public TextView title_tv;

    private String TAG = "SoundAlarmTypeActivity";

    public SwitchItemView lin_someone_appears;

    public SwitchItemView lin_someone_is_staying;

    public SwitchItemView lin_face_detection;

    public SwitchItemView lin_motion_detection;

    public SwitchItemView linFace1Detection;

    public SwitchItemView linParcelDetection;

    public SwitchItemView linPetDetection;

    /**
     * Device record read from the intent; stays null when the extra is absent or not a
     * NewDeviceInfo, in which case the screen closes.
     */
    public NewDeviceInfo mDeviceInfo = null;

    /**
     * Current alarm bitmask, one bit per event as in the BIT_MASK constants; changed on each click
     * before the device replies, then overwritten by the reply value.
     */
    public int soundAlarmType = 0;


    /**
     * Each holds soundAlarmType masked with one bit, so it is either 0 or that bit's value
     * (soundAlarmType3 is 0 or 8), not 0 or 1.
     */
    public int soundAlarmType1 = 0;
    public int soundAlarmType2 = 0;
    public int soundAlarmType3 = 0;
    public int soundAlarmType4 = 0;
    public int soundAlarmType5 = 0;
    public int soundAlarmType6 = 0;
    public int soundAlarmType7 = 0;

    /**
     * Built in initData from mDeviceInfo; stays null if initData closed the screen early, which
     * setSoundAlarmType checks.
     */
    private SettingHelp mSettingHelp;

    // 定义位掩码常量
    private static final int BIT_MASK_SOMEONE_APPEARS = 1;   // 有人出现 (bit 0)
    private static final int BIT_MASK_SOMEONE_STAYING = 2;   // 有人长时间滞留 (bit 1)
    private static final int BIT_MASK_PERSON_DETECTION = 8; // 人形检测 (bit 3)
    private static final int BIT_MASK_MOVE_DETECTION = 4;    // 移动侦测 (bit 2)
    private static final int BIT_MASK_FACE_DETECTION = 16;  // 人脸检测 (bit 4)
    private static final int BIT_MASK_PARCEL_DETECTION = 32;   // 包裹检测
    private static final int BIT_MASK_PET_DETECTION = 64;   // 宠物检测

    /**
     * 统一的位判断工具方法
     *
     * @param flags int 需要判断的标志位
     * @param bit   int 要判断的哪一位
     * @return boolean true=该位存在, false=该位不存在
     */
    private boolean isBitSet(int flags, int bit) {
        // Takes a bit position, not a mask: bit 3 tests the value 8, so flags 12 gives true and
        // flags 4 gives false. showViewByFeatures passes EventType codes here as positions.
        return (flags & (1 << bit)) != 0;
    }

    /**
     * 切换位并返回新值（存在则清除，不存在则设置）
     */
    private int toggleSoundAlarmTypeBit(int currentType, int bitMask) {
        // With the single-bit masks used here this equals a nonzero test. Example: current 5 (bits
        // 0 and 2) with mask 4 is set, so 5 & ~4 = 1; with mask 2 it is clear, so 5 | 2 = 7.
        boolean isSet = (currentType & bitMask) == bitMask;
        if (isSet) {
            return currentType & ~bitMask;  // 清除该位
        } else {
            return currentType | bitMask;   // 设置该位
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sound_alarm_type;
    }


    private void bindViews() {
        return_back = findViewById(R.id.return_back);
        title_tv = findViewById(R.id.title_tv);
        lin_someone_appears = findViewById(R.id.lin_someone_appears);
        lin_someone_is_staying = findViewById(R.id.lin_someone_is_staying);
        lin_face_detection = findViewById(R.id.lin_face_detection);  //人形检测
        lin_motion_detection = findViewById(R.id.lin_motion_detection);
        linFace1Detection = findViewById(R.id.lin_face1_detection);
        linParcelDetection = findViewById(R.id.lin_parcel_detection);
        linPetDetection = findViewById(R.id.lin_pet_detection);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView attaches listeners to the fields bindViews fills, and initData
        // runs last because setType and showViewByFeatures work on those same views.
        bindViews();
        initView();
        initData();
    }

    /**
     * 安全解析声音报警类型 字符串
     */
    private int getSoundAlarmTypeSafe(String typeStr) {
        // Null or "" gives 0, which turns every switch off.
        if (TextUtils.isEmpty(typeStr)) {
            return 0; // 默认值
        }
        try {
            // "12" gives 12 (bits 2 and 3 on); text that is not an int, or lies outside int range,
            // gives 0. A negative string such as "-1" passes through and sets every bit, so every
            // switch shows on.
            return Integer.parseInt(typeStr);
        } catch (NumberFormatException e) {
            return 0; // 格式异常时返回默认值
        }
    }

    private void initData() {

        // 获取并校验设备信息（避免空指针）
        try {
            // The cast throws if the extra holds another type; the catch leaves mDeviceInfo null
            // so the check below closes the screen.
            mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        } catch (Exception e) {
            LogUtils.e(TAG, "获取设备信息失败: " + e.getMessage());
        }

        if (mDeviceInfo == null) {
            LogUtils.e(TAG, "设备信息为空，关闭页面");
            ToastUtil.showShort("设备信息获取失败");
            // Returning here means no SettingHelp is built and no switch state or visibility is
            // set; click handlers already attached would then hit the null check in
            // setSoundAlarmType.
            finish();
            return;
        }

        mSettingHelp = new SettingHelp(mDeviceInfo);

        // 安全获取声音报警类型（校验空值和格式）
        String soundAlarmTypeStr = mDeviceInfo.getSoundAlarmType();
        soundAlarmType = getSoundAlarmTypeSafe(soundAlarmTypeStr);
        // Switch states are set before visibility, so a hidden switch still reflects its bit.
        setType();

        // Each event's code is used as a bit position in the device's supported mask, separately
        // from the BIT_MASK constants used for toggling.
        showViewByFeatures(lin_someone_appears, EventType.SOMEONE_APPEARS.getCode());
        showViewByFeatures(lin_someone_is_staying, EventType.SOMEONE_IS_STAYING.getCode());
        showViewByFeatures(lin_face_detection, EventType.PERSON_DETECTION.getCode());
        showViewByFeatures(lin_motion_detection, EventType.MOVE_DETECTION.getCode());
        showViewByFeatures(linFace1Detection, EventType.FACE_DETECTION.getCode());
        showViewByFeatures(linParcelDetection, EventType.PACKAGE_DETECTION.getCode());
        showViewByFeatures(linPetDetection, EventType.PET_DETECTION.getCode());

    }

    private void initView() {


        return_back.setOnClickListener(view -> {
            finish();
        });

        title_tv.setText(getString(R.string.str_sound_alarm_type));

        lin_someone_appears.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                // The field changes before the request is sent, and the full mask goes to the
                // device, so toggling one switch resends the other six bits as they stand.
                soundAlarmType = toggleSoundAlarmTypeBit(soundAlarmType, BIT_MASK_SOMEONE_APPEARS);
                setSoundAlarmType(soundAlarmType);
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });

        lin_someone_is_staying.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                soundAlarmType = toggleSoundAlarmTypeBit(soundAlarmType, BIT_MASK_SOMEONE_STAYING);
                setSoundAlarmType(soundAlarmType);
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });

        lin_face_detection.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                soundAlarmType = toggleSoundAlarmTypeBit(soundAlarmType, BIT_MASK_PERSON_DETECTION);
                setSoundAlarmType(soundAlarmType);
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });

        lin_motion_detection.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                soundAlarmType = toggleSoundAlarmTypeBit(soundAlarmType, BIT_MASK_MOVE_DETECTION);
                setSoundAlarmType(soundAlarmType);
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });

        linFace1Detection.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                soundAlarmType = toggleSoundAlarmTypeBit(soundAlarmType, BIT_MASK_FACE_DETECTION);
                setSoundAlarmType(soundAlarmType);
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });

        linParcelDetection.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                soundAlarmType = toggleSoundAlarmTypeBit(soundAlarmType, BIT_MASK_PARCEL_DETECTION);
                setSoundAlarmType(soundAlarmType);
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });

        linPetDetection.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                soundAlarmType = toggleSoundAlarmTypeBit(soundAlarmType, BIT_MASK_PET_DETECTION);
                setSoundAlarmType(soundAlarmType);
            }
            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });


    }

    private void setSoundAlarmType(int soundAlarmType) {
        // 检查 mSettingHelp 是否为空，避免空指针异常
        if (mSettingHelp == null) {
            LogUtils.e(TAG, "mSettingHelp为空，无法设置声音报警类型");
            ToastUtil.showShort("设置失败，请重试");
            return;
        }
        // The parameter shadows the field, but every caller passes the field itself. The reply
        // arrives in setSoundAlarmTypeResponse through the method reference.
        mSettingHelp.setSoundAlarmType(soundAlarmType, this::setSoundAlarmTypeResponse);
    }

    private void setType() {

        // Example: soundAlarmType 13 (binary 1101) yields 1, 0, 8, 4, 0, 0, 0, so the
        // someone-appears, person and motion switches turn on and the rest off. Bits above 0x40
        // are ignored.
        soundAlarmType1 = soundAlarmType & 0x01; //第 1 bit	有人出现
        soundAlarmType2 = soundAlarmType & 0x02; // 第2bit		有人长时间滞留
        soundAlarmType3 = soundAlarmType & 0x08; // 00001000 (二进制) 第4bit 人形
        soundAlarmType4 = soundAlarmType & 0x04; // 00000100 移动侦测
        soundAlarmType5 = soundAlarmType & 0x10; // 第5bit 人脸检测
        soundAlarmType6 = soundAlarmType & 0x20; // 第6bit 包裹检测
        soundAlarmType7 = soundAlarmType & 0x40; // 第7bit 宠物检测

        // Each comparison is against the same mask used to isolate the bit, so it is true only
        // when that bit is set.
        DeviceListUtil.getInstance().setSwitchItemViewState(soundAlarmType1 == 0x01, lin_someone_appears);

        DeviceListUtil.getInstance().setSwitchItemViewState(soundAlarmType2 == 0x02, lin_someone_is_staying);

        DeviceListUtil.getInstance().setSwitchItemViewState(soundAlarmType3 == 0x08, lin_face_detection);

        DeviceListUtil.getInstance().setSwitchItemViewState(soundAlarmType4 == 0x04, lin_motion_detection);

        DeviceListUtil.getInstance().setSwitchItemViewState(soundAlarmType5 == 0x10, linFace1Detection);
        DeviceListUtil.getInstance().setSwitchItemViewState(soundAlarmType6 == 0x20, linParcelDetection);

        DeviceListUtil.getInstance().setSwitchItemViewState(soundAlarmType7 == 0x40, linPetDetection);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setSoundAlarmTypeResponse(SetSoundAlarmTypeResp event) {
        // On a null reply soundAlarmType keeps the value the click already set and setType is not
        // rerun.
        if (event == null) {
            LogUtils.e(TAG, "setSoundAlarmTypeResponse: event为空");
            ToastUtil.showShort(R.string.set_fail);
            return;
        }

        // Only status 0 counts as success; any other value shows the failure toast but still goes
        // on to apply the reply below.
        if (event.status == 0) {
            String toastStr = getString(R.string.set_success);
            ToastUtil.showToast(toastStr);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }

        // 更新本地缓存的声音报警类型值
        soundAlarmType = event.getSound_alarm_type();
        // The reply's mask replaces the local value even when status is nonzero, so after a
        // failure the switches show whatever mask the reply carries.
        setType(); // 刷新界面显示

        // 发送EventBus，通知其他模块更新设备信息
        // 安全更新设备声音报警类型，避免空指针
        if (mDeviceInfo != null && mDeviceInfo.getBelvirexInfo() != null && mDeviceInfo.getBelvirexInfo().getProperties() != null) {
            // 更新本地缓存的声音报警类型值
            mDeviceInfo.getBelvirexInfo().getProperties().setSound_alarm_type(soundAlarmType + "");
            // Properties store the mask as a decimal string, the same form getSoundAlarmTypeSafe
            // parses, and posting the record lets subscribers pick up the new value. Nothing is
            // stored or posted if the device record, its info or its properties are null.
            EventBus.getDefault().post(mDeviceInfo);
        }

    }

    private void showViewByFeatures(View view, int eventTypeToShow) {
        // The null check comes first so a missing view is left alone, rather than being hidden
        // like an unsupported one.
        if (view == null) return; // 关键：先检查空指针

        // 再检查设备信息是否为空
        if (mDeviceInfo == null) {
            view.setVisibility(View.GONE);
            return;
        }

        // 获取设备支持的事件类型位掩码
        int supportedFeaturesBit = DeviceConfig.SupportSoundAlarmType(mDeviceInfo);
        // 判断是否支持当前事件类型
        boolean isSupported = isBitSet(supportedFeaturesBit, eventTypeToShow);
        // Example: supported mask 11 (binary 1011) and event code 2 test 1 << 2 = 4; 11 & 4 is 0,
        // so the switch is hidden, while code 3 tests 8 and shows it.
        view.setVisibility(isSupported ? View.VISIBLE : View.GONE);
    }
}
