/*
 * Serves as a shared base for algorithm setting screens. It turns an on/off choice for the current
 * algorithm into a device setting request, then applies the device's reply to the cached device or
 * algorithm data and to the bound switch. It also opens the area and sensitivity screens with that
 * data as extras. Separately, it converts a detection-area integer to and from per-area 0/1 flags
 * held in areaEnable and reserved. Most methods read public fields (binding, mSettingHelp,
 * algorithmId, buzSn, mNewDeviceInfo, mAlgorithmInfoBean, mInstallProductBean) that this class
 * never assigns, so those fields must be filled before the methods run.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeBean;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeNewEnum;
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionEventResp;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.HumanMoveSenseAreaSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewMotionDetectSenseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentSettingBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class AlgorithmSettingBaseActivity extends BelvirexBaseActivity {

    private String TAG = "AlgorithmSettingBaseActivity";
    public SettingHelp mSettingHelp;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity, which lets the timeout runnable touch the UI.
     */
    public Handler handler = new Handler();

    /**
     * Shows the loading dialog and schedules timeOutRunnable 10000 ms later; this method does not
     * cancel that post, so the timeout toast appears unless the runnable is removed from handler
     * before it fires.
     */
    private void showToDismissDialog(String content) {
        this.showLoading(content);
        if (handler != null)
            handler.postDelayed(timeOutRunnable, 10000);
    }

    /**
     * Runs on handler after the delay: closes the loading dialog and shows a short toast saying
     * the setting timed out.
     */
    public Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
            ToastUtil.showShort("设置超时！");
        }
    };

    /*-----------------------人形侦测区域--------------------------*/

    /**
     * 设置页面进入  人形侦测 跳转编码标识
     */
    public final int REQUEST_CODE_SENSITIVITY = 1000;
    /**
     * Request code for the area screen; its result returns through onActivityResult with this
     * value, as REQUEST_CODE_SENSITIVITY does for the sensitivity screen.
     */
    public final int REQUEST_CODE_DETECTION_AREA = 1001;
    public int mAreaCount;

    /**
     * 根据二进制前4位算出对应的区域数量
     *
     * @param count 区域值
     * @return 侦测区域总数
     */
    public int getAreaPetCount(int count) {
        // Expects the binary digits of count, most significant first.
        String twoData = CharacteristicUtil.decimalToBinary(count);
        LogUtils.i(TAG, "area = " + count + " ,twoData = " + twoData);
        byte[] temp = new byte[8];
        char[] chars;
        // Only the first four digits are kept when there are more: for 22, "10110" becomes "1011",
        // so the lowest bit is dropped. An empty string gives no digits and all flags 0.
        if (!TextUtils.isEmpty(twoData) && twoData.length() > 4) {
            chars = twoData.substring(0, 4).toCharArray();
        } else {
            chars = twoData.toCharArray();
        }
        // Digits are right-aligned into temp[0..3]. For count 5, "101" has length 3, so temp[1]=1,
        // temp[2]=0, temp[3]=1, and temp[0] stays 0. Any character other than '1' writes 0.
        for (int i = 0; i < chars.length; i++) {
            if ((chars[i] & 0xff) == 0x31) {
                temp[i + 4 - chars.length] = 0x01;
            } else {
                temp[i + 4 - chars.length] = 0x00;
            }
        }
        // temp[4..7] are never written, so reserved[0..3] are reset to 0 here while reserved[4..6]
        // keep their values; areaEnable receives the four area flags.
        System.arraycopy(temp, 0, areaEnable, 0, 4);
        System.arraycopy(temp, 4, reserved, 0, 4);
        int petAreaCount = 0;
        // Counts the enabled areas: for count 11, "1011" gives flags {1,0,1,1} and a result of 3.
        for (byte b : areaEnable) {
            if (b == 1) {
                petAreaCount++;
            }
        }
        return petAreaCount;
    }

    /**
     * One 0/1 flag per detection area; filled by getAreaPetCount and sent to the area screen.
     */
    public byte[] areaEnable = new byte[4];
    /**
     * Seven bytes, of which only the first four are read or written in this class.
     */
    public byte[] reserved = new byte[7];

    /**
     * Lays the bits out in the reverse of getAreaPetCount: reserved[0..3] become the high four
     * bits and areaEnable[0..3] the low four. So reserved all 0 with areaEnable {1,0,1,1} gives
     * "00001011", read as 11. Both arrays need at least four elements or arraycopy throws.
     */
    public int getAreaValue(byte[] areaEnable, byte[] reserved) {
        byte[] area = new byte[8];
        System.arraycopy(areaEnable, 0, area, 0, 4);
        System.arraycopy(reserved, 0, area, 4, 4);

        char[] chars = new char[8];

        byte[] temp = new byte[8];
        System.arraycopy(reserved, 0, temp, 0, 4);
        System.arraycopy(areaEnable, 0, temp, 4, 4);

        for (int i = 0; i < temp.length; i++) {
            if (temp[i] == 0x01) {
                chars[i] = '1';
            } else if (temp[i] == 0x00) {
                chars[i] = '0';
            }
        }
        int values = CommonUtil.binaryToInt(new String(chars));
        Log.i(TAG, "values = " + values);
        return values;
    }

    /*-----------------------人形侦测区域--------------------------*/


    /**
     * 开启行为检测开关
     */
    public void openDetectSwitch(boolean isOpen) {
        // Without device info nothing is sent and no callback runs.
        if (mNewDeviceInfo == null) {
            return;
        }

        // The lambdas read the algorithmId field when the reply arrives, not when the request is
        // sent. The first seven types send only the 0/1 flag with a DetectionTypeEnum. An id
        // matching no branch sends nothing.
        if (algorithmId == EventType.PERSON_DETECTION.getCode()) {
            mSettingHelp.setDetectionSwitch(isOpen ? 1 : 0, DetectionTypeEnum.HUMAN, enable -> setDetectResponse(algorithmId, enable));
        } else if (algorithmId == EventType.VEHICLE_DETECTION.getCode()) {
            mSettingHelp.setDetectionSwitch(isOpen ? 1 : 0, DetectionTypeEnum.CAR, enable -> setDetectResponse(algorithmId, enable));
        } else if (algorithmId == EventType.CRY_DETECTION.getCode()) {
            mSettingHelp.setDetectionSwitch(isOpen ? 1 : 0, DetectionTypeEnum.CRY, enable -> setDetectResponse(algorithmId, enable));
        } else if (algorithmId == EventType.MOVE_DETECTION.getCode()) {
            mSettingHelp.setDetectionSwitch(isOpen ? 1 : 0, DetectionTypeEnum.MOVE, enable -> setDetectResponse(algorithmId, enable));
        } else if (algorithmId == EventType.SOUND_DETECTION.getCode()) {
            mSettingHelp.setDetectionSwitch(isOpen ? 1 : 0, DetectionTypeEnum.VOICE, enable -> setDetectResponse(algorithmId, enable));
        } else if (algorithmId == EventType.PERSON_TRACKER.getCode()) {
            mSettingHelp.setDetectionSwitch(isOpen ? 1 : 0, DetectionTypeEnum.HUMAN_TRACK, enable -> setDetectResponse(algorithmId, enable));
        } else if (algorithmId == EventType.PET_DETECTION.getCode()) {
            mSettingHelp.setDetectionSwitch(isOpen ? 1 : 0, DetectionTypeEnum.PET, enable -> setDetectResponse(algorithmId, enable));
        } else if (algorithmId == EventType.FACE_RECOGNITION.getCode()) {
            // Face recognition, face, fire and gesture go through setDetectionEvent with a full
            // bean. The current sensitivity and area from mAlgorithmInfoBean are resent unchanged
            // next to the new flag, together with buzSn and the signed-in user id. The reply's
            // getEnable() is then passed on.
            DetectionTypeBean bean = new DetectionTypeBean(isOpen ? 1 : 0, mAlgorithmInfoBean.getSensitivity(), mAlgorithmInfoBean.getArea(), buzSn, AccountManager.getUserId());
            mSettingHelp.setDetectionEvent(bean, DetectionTypeNewEnum.FACE_RECOGNITION, resp -> setDetectResponse(algorithmId, resp.getEnable()));
        } else if (algorithmId == EventType.FACE_DETECTION.getCode()) {
            DetectionTypeBean bean = new DetectionTypeBean(isOpen ? 1 : 0, mAlgorithmInfoBean.getSensitivity(), mAlgorithmInfoBean.getArea(), buzSn, AccountManager.getUserId());
            mSettingHelp.setDetectionEvent(bean, DetectionTypeNewEnum.FACE, resp -> setDetectResponse(algorithmId, resp.getEnable()));
        } else if (algorithmId == EventType.FIRE_DETECTION.getCode()) {
            DetectionTypeBean bean = new DetectionTypeBean(isOpen ? 1 : 0, mAlgorithmInfoBean.getSensitivity(), mAlgorithmInfoBean.getArea(), buzSn, AccountManager.getUserId());
            mSettingHelp.setDetectionEvent(bean, DetectionTypeNewEnum.FIRE, resp -> setDetectResponse(algorithmId, resp.getEnable()));
        } else if (algorithmId == EventType.GESTURE_DETECTION.getCode()) {
            DetectionTypeBean bean = new DetectionTypeBean(isOpen ? 1 : 0, mAlgorithmInfoBean.getSensitivity(), mAlgorithmInfoBean.getArea(), buzSn, AccountManager.getUserId());
            mSettingHelp.setDetectionEvent(bean, DetectionTypeNewEnum.GESTURE, resp -> setDetectResponse(algorithmId, resp.getEnable()));
        }
    }

    /**
     * Receives the enable value the device reported, not the one requested. The switch shows it
     * (any non-zero is on), a success toast appears, and the value is written into the cached
     * model for that type so later screens read the new state.
     */
    public void setDetectResponse(int eventType, int enable) {
        binding.setSwitchOpen(enable != 0);
        ToastUtil.showToast(getString(R.string.set_success));
        if (eventType == EventType.PERSON_DETECTION.getCode()) {// 人形侦测
            mNewDeviceInfo.setPersonSwitch(enable);
        } else if (eventType == EventType.VEHICLE_DETECTION.getCode()) {// 车形侦测
            mNewDeviceInfo.setCarSwitch(enable);
        } else if (eventType == EventType.CRY_DETECTION.getCode()) { // 哭声侦测
            mNewDeviceInfo.setCryDetection(enable);
        } else if (eventType == EventType.MOVE_DETECTION.getCode()) { // 移动侦测
            mNewDeviceInfo.setMdSensitivity(enable);
        } else if (eventType == EventType.SOUND_DETECTION.getCode()) { // 声音侦测
            mNewDeviceInfo.setAudiosenSitiveSwitch(enable);
        } else if (eventType == EventType.PERSON_TRACKER.getCode()) { // 人形全景跟踪
            mNewDeviceInfo.setPerson_track_enable(enable);
        } else if (eventType == EventType.PET_DETECTION.getCode()) { // 宠物侦测
            mNewDeviceInfo.setPetDetection(enable);
        } else if (eventType == EventType.FACE_RECOGNITION.getCode()) { // 人脸识别
            mAlgorithmInfoBean.setEnable(enable);
        } else if (eventType == EventType.FACE_DETECTION.getCode()) { // 人脸侦测
            mAlgorithmInfoBean.setEnable(enable);
        } else if (eventType == EventType.FIRE_DETECTION.getCode()) { // 明火侦测
            mAlgorithmInfoBean.setEnable(enable);
        } else if (eventType == EventType.GESTURE_DETECTION.getCode()) { // 手势侦测
            mAlgorithmInfoBean.setEnable(enable);
        }
    }

    /**
     * 灵敏度文字描述
     *
     * @param sensitivity
     * @return
     */
    public String setSenseModeText(int sensitivity) {
        // Levels 1, 2 and 3 map to low, medium and high; any other value, 0 included, yields an
        // empty string.
        String sentence = "";
        switch (sensitivity) {
            case 1:
                sentence = getString(R.string.low);
                break;
            case 2:
                sentence = getString(R.string.medium);
                break;
            case 3:
                sentence = getString(R.string.high);
                break;
        }
        return sentence;
    }

    /*-----------------------跳转界面--------------------------*/

    /**
     * 跳转划区侦测
     */
    public void startDetectionAreaActivity() {
        // Every call sends the device info, area count, both flag arrays and isLocalMonitor false.
        // Only person, pet, face recognition, face and fire ids add a type flag, and only the last
        // three also pass mAlgorithmInfoBean. Gesture and other ids get none of these flags.
        Intent intent = new Intent(this, HumanMoveSenseAreaSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mNewDeviceInfo);
        intent.putExtra("count", mAreaCount);
        if (algorithmId == EventType.PERSON_DETECTION.getCode()) {
            intent.putExtra("isPeopleSetting", true);
        }
        if (algorithmId == EventType.PET_DETECTION.getCode()) {
            intent.putExtra("pet-area-setting", true);
        }
        if (algorithmId == EventType.FACE_RECOGNITION.getCode()) {
            intent.putExtra("face_area_recognition", true);
            intent.putExtra("AlgorithmInfoBean", mAlgorithmInfoBean);
        }
        if (algorithmId == EventType.FACE_DETECTION.getCode()) {
            intent.putExtra("face_area_detection", true);
            intent.putExtra("AlgorithmInfoBean", mAlgorithmInfoBean);
        }
        if (algorithmId == EventType.FIRE_DETECTION.getCode()) {
            intent.putExtra("fire_area_detection", true);
            intent.putExtra("AlgorithmInfoBean", mAlgorithmInfoBean);
        }
        intent.putExtra("area_enable", areaEnable);
        intent.putExtra("reserved", reserved);
        intent.putExtra("isLocalMonitor", false);
        startActivityForResult(intent, REQUEST_CODE_DETECTION_AREA);
    }

    /**
     * 跳转灵敏度界面
     */
    public void startNewMotionDetectSenseActivity() {
        // Reads mInstallProductBean and mAlgorithmInfoBean without null checks, so both must be
        // set first. The title joins the package name with the word for sensitivity, and the
        // current level goes in "sensewarm". GetEventType maps algorithmId to the detectionType
        // extra, and the four bean-based types also get the whole algorithm bean.
        Intent intent = new Intent(this, NewMotionDetectSenseActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mNewDeviceInfo);
        intent.putExtra("isLocalMonitor", false);
        intent.putExtra("title", mInstallProductBean.getVas_pkg_name() + "灵敏度");
        intent.putExtra("sensewarm", mAlgorithmInfoBean.getSensitivity());
        intent.putExtra("detectionType", GetEventType.getSensitivityType(algorithmId));
        if (algorithmId == EventType.FACE_RECOGNITION.getCode() ||
                algorithmId == EventType.FACE_DETECTION.getCode() ||
                algorithmId == EventType.FIRE_DETECTION.getCode() ||
                algorithmId == EventType.GESTURE_DETECTION.getCode()) {
            intent.putExtra("AlgorithmInfoBean", mAlgorithmInfoBean);
        }
        startActivityForResult(intent, REQUEST_CODE_SENSITIVITY);
    }

    /*-----------------------跳转界面--------------------------*/

    public ActivityIntelligentSettingBinding binding;
    /**
     * These public fields are not assigned in this class; other code must fill them before the
     * methods above run, since most dereference them unchecked.
     */
    public String deviceId;
    public String buzSn;
    public int algorithmId;
    public int algorithmVersion;
    public AlgorithmInfoResponse.AlgorithmInfoBean mAlgorithmInfoBean;
    public AlgorithmInstallResponse.InstallProductBean mInstallProductBean;
    public NewDeviceInfo mNewDeviceInfo;

    @Override
    public int getLayoutId() {
        // Returns 0, so this class itself names no layout resource.
        return 0;
    }

}
