/*
 * Prepares a device for smart recording by matching its detection switches to the algorithms it
 * supports for that mode. The constructor splits the detection codes into supported and
 * unsupported lists and sets up the shared DetectSwitchTracker. toSetSmartRecord then finds the
 * closed supported detections and the open unsupported ones, and shows a confirm dialog. On
 * confirm, the handle sends one setDetectionSwitch call per pending code, marking each on the
 * tracker. setDetectionResponse writes each reply back into mDeviceInfo and marks it successful,
 * and the tracker's first callback hands smart record type 4 to the listener.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.basic.util.ResourceUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CommonTipsDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmartRecordDetectHandle {

    private static final String TAG = "RecordModeSetActivity";

    /**
     * Sends every switch request; its callbacks route replies to setDetectionResponse, except
     * HUMAN_TRACK, whose reply is stored directly.
     */
    private SettingHelp mSettingHelp;
    private SmartRecordDetectListener mListener;
    private Activity mActivity;
    private DeviceSettingEntity mEntity;
    private NewDeviceInfo mDeviceInfo;

    /**
     * Last move value sent or received; humanValue and petSwitchValue likewise keep the last human
     * or pet value sent or received.
     */
    private int moveSensitivityValue = 0;
    public int humanValue = 0;
    public int petSwitchValue = 0;

    /**
     * Filled once from the constructor's device info; updateDeviceInfo does not rebuild these two
     * lists.
     */
    private List<Integer> smartRecordSupportAlgorithmList = new ArrayList<>();
    private List<Integer> smartRecordNotSupportAlgorithmList = new ArrayList<>();
    /**
     * Keyed by detection code; rebuilt by getSwitchStatus on each toSetSmartRecord call.
     */
    private HashMap<Integer, Boolean> smartRecordSwitchMap = new HashMap<>();

    /**
     * Read by the dialog's confirm callback when it is clicked, so they hold the state from the
     * latest toSetSmartRecord call.
     */
    private List<Integer> needOpenDetectList = new ArrayList<>();
    private List<Integer> needCloseDetectList = new ArrayList<>();

    /**
     * Stays null when the device reports -1 for smart record support. That is harmless only
     * because both need lists are then empty and the tracker is never touched.
     */
    private DetectSwitchTracker tracker;
    private CommonTipsDialog mCommonTipsDialog;


    /**
     * Detection type codes, used as map keys, tracker keys, support-query arguments and
     * setDetectionResponse types.
     */
    private final int DETECTION_VALUE_1 = 1;
    private final int DETECTION_VALUE_2 = 2;
    private final int DETECTION_VALUE_4 = 4;
    private final int DETECTION_VALUE_6 = 6;
    private final int DETECTION_VALUE_8 = 8;
    private final int DETECTION_VALUE_14 = 14;


    public SmartRecordDetectHandle(Activity activity, SettingHelp settingHelp, DeviceSettingEntity deviceSettingEntity,NewDeviceInfo newDeviceInfo,SmartRecordDetectListener listener) {
        this.mActivity = activity;
        this.mSettingHelp = settingHelp;
        this.mDeviceInfo = newDeviceInfo;
        this.mListener = listener;
        this.mEntity = deviceSettingEntity;

        initSmartRecordSupportDetectData();
    }


    private void changeCarDetectionSwitch() {
        // Sends the opposite of the current car switch: 1 when it is closed and 0 when it is open.
        // Example: an open car switch in the close list sends 0.
        int carSwitchStatus = !CharacteristicUtil.getInstance().switchIsOpen(mDeviceInfo.getCarSwitch()) ? 1 : 0;
        mSettingHelp.setDetectionSwitch(carSwitchStatus, DetectionTypeEnum.CAR, status -> setDetectionResponse(DETECTION_VALUE_2,status));
    }

    private void changeCryDetectionSwitch() {
        int cryDetectionSwitch = !CharacteristicUtil.getInstance().switchIsOpen(mDeviceInfo.getCrySensitiveSwitch()) ? 1 : 0;
        mSettingHelp.setDetectionSwitch(cryDetectionSwitch, DetectionTypeEnum.CRY, status -> setDetectionResponse(DETECTION_VALUE_4,status));
    }

    private void changeHumanDetectionSwitch() {
        // Reset first so an open human switch sends 0 and a closed one sends 1.
        humanValue = 0;
        if (!CharacteristicUtil.getInstance().switchIsOpen(mDeviceInfo.getPersonSwitch())) {
            humanValue = 1;
        }
        mSettingHelp.setDetectionSwitch(humanValue, DetectionTypeEnum.HUMAN,status -> setDetectionResponse(DETECTION_VALUE_1,status));
    }

    private void changePetDetectionSwitch() {
        petSwitchValue = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getPetDetect());
        mSettingHelp.setDetectionSwitch(petSwitchValue, DetectionTypeEnum.PET, status -> setDetectionResponse(DETECTION_VALUE_14,status));
    }

    private void changeSoundDetectionSwitch() {
        int soundDetectionSwitch = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getAudiosenSitiveSwitch());
        mSettingHelp.setDetectionSwitch(soundDetectionSwitch, DetectionTypeEnum.VOICE, status -> setDetectionResponse(DETECTION_VALUE_8,status));
    }

    /**
     * Non-human codes go straight to setDetectSwitch. For human (1), if person_track_enable maps
     * to anything other than 1, that value is first sent as HUMAN_TRACK. The human switch is only
     * sent from that reply's callback, so the two requests run in order.
     */
    private void closePersonTrack(int detectTypeValue) {
        if (detectTypeValue != DETECTION_VALUE_1) {
            setDetectSwitch(detectTypeValue);
        } else {
            int switchValue = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getPerson_track_enable());
            if (switchValue == 1) {
                setDetectSwitch(detectTypeValue);
            } else {
                mSettingHelp.setDetectionSwitch(switchValue, DetectionTypeEnum.HUMAN_TRACK, status -> {
                    mDeviceInfo.setPerson_track_enable(status);
                    setDetectSwitch(detectTypeValue);
                });
            }
        }
    }


    /**
     * The dialog is built once and its callbacks read fields, so later calls only replace the
     * content text.
     */
    private CommonTipsDialog getCommonTipsDialog(String detectEventName) {
        if (mCommonTipsDialog == null) {
            mCommonTipsDialog = new CommonTipsDialog(mActivity,
                    mActivity.getResources().getString(R.string.notifyTitle),
                    mActivity.getResources().getString(R.string.smart_record_not_open_tips, detectEventName),
                    mActivity.getResources().getString(R.string.confirm),
                    mActivity.getResources().getString(R.string.cancel),
                    true, true,
                    () -> {
                        // An empty need list means nothing has to change, so type 4 is saved at
                        // once and no timer is started.
                        if (needOpenDetectList.isEmpty() && needCloseDetectList.isEmpty()) {
                            if (mListener != null) {
                                mListener.saveSmartRecordType(4);
                            }
                        } else {
                            for (Integer detectType : needOpenDetectList) {
                                setDetectSwitch(detectType);
                            }
                            for (Integer detectType : needCloseDetectList) {
                                closePersonTrack(detectType);
                            }
                            // The timer starts only after every request has been issued, so each
                            // code is already marked as called.
                            tracker.startTimeoutTimer();

                        }
                        mCommonTipsDialog.dismiss();
                    }, () -> mCommonTipsDialog.dismiss());
        } else {
            mCommonTipsDialog.setContent(mActivity.getResources().getString(R.string.smart_record_not_open_tips, detectEventName));
        }
        return mCommonTipsDialog;
    }

    /**
     * Joins the names of all supported codes, including ones already open, with "、". Example: a
     * supported list [1, 6] gives the person name, "、", then the move name.
     */
    private String getDetectEventName() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer detectType : smartRecordSupportAlgorithmList) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("、");
            }

            if (detectType == DETECTION_VALUE_1) {
                stringBuilder.append(ResourceUtil.getString(R.string.person_detect_switch));
            } else if (detectType == DETECTION_VALUE_2) {
                stringBuilder.append(ResourceUtil.getString(R.string.car_detect_switch));
            } else if (detectType == DETECTION_VALUE_4) {
                stringBuilder.append(ResourceUtil.getString(R.string.cry_detect_switch));
            } else if (detectType == DETECTION_VALUE_6) {
                stringBuilder.append(ResourceUtil.getString(R.string.move_detect_switch));
            } else if (detectType == DETECTION_VALUE_8) {
                stringBuilder.append(ResourceUtil.getString(R.string.sound_detect_switch));
            } else if (detectType == DETECTION_VALUE_14) {
                stringBuilder.append(ResourceUtil.getString(R.string.pet_detect_switch));
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Snapshots the six switch states from mDeviceInfo, then builds the two need lists.
     */
    private void getSwitchStatus() {
        boolean humanSwitchStatus = CharacteristicUtil.getInstance().switchIsOpen(mDeviceInfo.getPersonSwitch());
        boolean moveSwitchStatus = CharacteristicUtil.getInstance().switchIsOpen(mDeviceInfo.getMdSensitivity());
        boolean carSwitchStatus = CharacteristicUtil.getInstance().switchIsOpen(mDeviceInfo.getCarSwitch());
        boolean soundSwitchStatus = CharacteristicUtil.getInstance().switchIsOpen(mDeviceInfo.getAudiosenSitiveSwitch());
        boolean petSwitchStatus = CharacteristicUtil.getInstance().switchIsOpen(mDeviceInfo.getPetDetect());
        boolean cryDetectSwitchStatus = CharacteristicUtil.getInstance().switchIsOpen(mDeviceInfo.getCrySensitiveSwitch());

        smartRecordSwitchMap.put(DETECTION_VALUE_1, humanSwitchStatus);
        smartRecordSwitchMap.put(DETECTION_VALUE_2, carSwitchStatus);
        smartRecordSwitchMap.put(DETECTION_VALUE_4, cryDetectSwitchStatus);
        smartRecordSwitchMap.put(DETECTION_VALUE_6, moveSwitchStatus);
        smartRecordSwitchMap.put(DETECTION_VALUE_8, soundSwitchStatus);
        smartRecordSwitchMap.put(DETECTION_VALUE_14, petSwitchStatus);


        needOpenDetectList.clear();
        for (Integer detectType : smartRecordSupportAlgorithmList) {
            // Boolean.TRUE.equals treats a missing key as closed, so a supported code with no
            // entry is still opened.
            if (!Boolean.TRUE.equals(smartRecordSwitchMap.get(detectType))) {
                needOpenDetectList.add(detectType);
            }
        }

        needCloseDetectList.clear();
        for (Integer detectType : smartRecordNotSupportAlgorithmList) {
            if (Boolean.TRUE.equals(smartRecordSwitchMap.get(detectType))) {
                needCloseDetectList.add(detectType);
            }
        }
    }

    private void initSmartRecordSupportDetectData() {
        smartRecordSupportAlgorithmList.clear();
        // A value of -1 leaves both lists empty and returns before the tracker is initialised.
        if (DeviceConfig.getSmartRecordSupportAlgorithm(mDeviceInfo) == -1) {
            //不支持智能录制,不需要初始化算法
            //1、人形检测支持  2、车形检测支持  6、移动侦测支持  8、声音检测支持  14、宠物检测支持
            return;
        }

        //1、人形检测支持
        if (CharacteristicUtil.getInstance().getSmartRecordAlgorithmListStatus(mDeviceInfo, 1)) {
            smartRecordSupportAlgorithmList.add(1);
        }else {
            smartRecordNotSupportAlgorithmList.add(1);
        }

        //2、车形检测支持
        if (CharacteristicUtil.getInstance().getSmartRecordAlgorithmListStatus(mDeviceInfo, 2)) {
            smartRecordSupportAlgorithmList.add(2);
        }else {
            smartRecordNotSupportAlgorithmList.add(2);
        }

        //4、啼哭检测支持
        if (CharacteristicUtil.getInstance().getSmartRecordAlgorithmListStatus(mDeviceInfo, 4)) {
            smartRecordSupportAlgorithmList.add(4);
        }else {
            smartRecordNotSupportAlgorithmList.add(4);
        }

        //6、移动侦测支持
        if (CharacteristicUtil.getInstance().getSmartRecordAlgorithmListStatus(mDeviceInfo, 6)) {
            smartRecordSupportAlgorithmList.add(6);
        }else {
            smartRecordNotSupportAlgorithmList.add(6);
        }

        //8、声音检测支持
        if (CharacteristicUtil.getInstance().getSmartRecordAlgorithmListStatus(mDeviceInfo, 8)) {
            smartRecordSupportAlgorithmList.add(8);
        }else {
            smartRecordNotSupportAlgorithmList.add(8);
        }

        //14、宠物检测支持
        if (CharacteristicUtil.getInstance().getSmartRecordAlgorithmListStatus(mDeviceInfo, 14)) {
            smartRecordSupportAlgorithmList.add(14);
        }else {
            smartRecordNotSupportAlgorithmList.add(14);
        }

        tracker = DetectSwitchTracker.getInstance();
        // The first callback reports mDeviceInfo and saves type 4; the second dismisses loading
        // and shows the failure toast.
        tracker.init(20001L, () -> {
            if (mListener != null) {
                mListener.setDetectSuccess(mDeviceInfo);
                mListener.saveSmartRecordType(4);
            }
        }, () -> {
            LoadingDialog.dismiss((FragmentActivity) mActivity);
            ToastUtil.showToast(ResourceUtil.getString(R.string.set_fail));
        });
    }

    /**
     * Marks the code on the tracker before sending, then dispatches to the setter for that code.
     * Codes outside the six are marked but nothing is sent.
     */
    private void setDetectSwitch(int detectTypeValue) {
        tracker.markDetectTypeCalled(detectTypeValue);
        if (detectTypeValue == DETECTION_VALUE_1) {
            changeHumanDetectionSwitch();
        } else if (detectTypeValue == DETECTION_VALUE_2) {
            changeCarDetectionSwitch();
        } else if (detectTypeValue == DETECTION_VALUE_4) {
            changeCryDetectionSwitch();
        } else if (detectTypeValue == DETECTION_VALUE_6) {
            setMoveDetectionSwitch();
        } else if (detectTypeValue == DETECTION_VALUE_8) {
            changeSoundDetectionSwitch();
        } else if(detectTypeValue == DETECTION_VALUE_14){
            changePetDetectionSwitch();
        }
    }

    private void setMoveDetectionSwitch() {
        moveSensitivityValue = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getMdSensitivity());
        mSettingHelp.setDetectionSwitch(moveSensitivityValue, DetectionTypeEnum.MOVE, status -> setDetectionResponse(DETECTION_VALUE_6,status));
    }

    private void showSmartRecordNotOpenTips(String detectEventName) {
        // No dialog is shown once onDestroy has cleared mActivity or the activity is finishing.
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            getCommonTipsDialog(detectEventName).show();
        }
    }

    public void onDestroy() {
        // Nulling the activity makes setDetectionResponse drop any replies that arrive later.
        mActivity = null;
        if (mCommonTipsDialog != null) {
            mCommonTipsDialog.dismiss();
            mCommonTipsDialog = null;
        }
    }

    /**
     * Replies are applied only while the activity is set and on top. Otherwise the tracker gets no
     * success mark for that type.
     */
    public void setDetectionResponse(int type, int value) {
        if (mActivity != null && AppUtil.isTopActivity(mActivity)) {
            tracker.markDetectTypeSuccess(type);

            LogUtils.d(TAG, "type = " + type + " ,value = " + value);

            if (type == DETECTION_VALUE_6) {
                moveSensitivityValue = value;
                LogUtils.i(TAG, "moveDetectionSwitch = " + moveSensitivityValue);
                mDeviceInfo.setMdSensitivity(value);

                // Only move changes are broadcast, carrying the device index and uid.
                Intent detectionIntent = new Intent("sensewarm");
                detectionIntent.putExtra("position", mEntity.mDeviceIndex);
                detectionIntent.putExtra("dev_uid", mEntity.mDevice.getUId());
                if (mActivity != null) {
                    mActivity.sendBroadcast(detectionIntent);
                }
            }

            if (type == DETECTION_VALUE_1) {
                mDeviceInfo.setPersonSwitch(value);
                LogUtils.i(TAG, "personDetectSwitch = " + value);
            }

            if (type == DETECTION_VALUE_2) {
                // carValue only feeds the log; the stored car switch is the raw reply value.
                int carValue = value != 0 ? mDeviceInfo.getCarSensitivity() : value;
                mDeviceInfo.setCarSwitch(value);
                LogUtils.i(TAG, "carSensitivityValue = " + carValue);
            }

            if (type == DETECTION_VALUE_8) {
                int sound = value;
                mDeviceInfo.setAudiosenSitiveSwitch(sound);
                LogUtils.i(TAG, "soundDetectionSwitch = " + sound);

            }

            if (type == DETECTION_VALUE_14) {
                petSwitchValue = value;
                mDeviceInfo.setPetDetection(petSwitchValue);
                LogUtils.i(TAG, "petSwitchValue = " + petSwitchValue);
            }

            if (type == DETECTION_VALUE_4) {
                mDeviceInfo.setCryDetection(value);
                LogUtils.i(TAG, "cryDetectionSwitch=" + value);
            }

            // Dismissed after every applied reply, not only the last one.
            LoadingDialog.dismiss((FragmentActivity) mActivity);

        }
    }


    public void toSetSmartRecord() {
        // Without a network, only a device in local mode may continue.
        if (!NetworkUtil.isAvailable() && !mDeviceInfo.isLocalMode()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.current_network_unavailable));
        } else {

            getSwitchStatus();

            String detectEventName = getDetectEventName();
            showSmartRecordNotOpenTips(detectEventName);
        }
    }

    public void updateDeviceInfo(NewDeviceInfo newDeviceInfo) {
        // A null device is ignored, so the previous device info stays in use.
        if (newDeviceInfo==null) return;
        this.mDeviceInfo = newDeviceInfo;
    }
}
