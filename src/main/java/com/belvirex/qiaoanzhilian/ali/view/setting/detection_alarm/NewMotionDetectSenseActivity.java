/*
 * Lets the user pick high, middle or low sensitivity, stored as levels 3, 2 and 1, for the
 * detection kind named by the integer detectionType in the launching intent, and hands the final
 * level back to the caller. onCreate binds the views, reads the intent, seeds the device object
 * with any passed-in level and checks the matching option. A tap goes through setMoveMode, which
 * drops an unchanged choice. For isPlatformBelvirex devices it then sends a request through
 * SettingHelp, whose callback ends in setDetectionSensitivityResponse. For isPlatformAli devices
 * it writes a property, locally or through SettingsCtrl, and iMobileMsgListener applies the value
 * the device reports. Both paths update mDevice, copysensenty and the option checks, and finish()
 * packs the level into the result under a key chosen by detectionType.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeBean;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeNewEnum;
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionEventResp;
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockSensitivityResp;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 移动侦测 移动侦测灵敏度
 */
public class NewMotionDetectSenseActivity extends BelvirexBaseActivity {

    private static final String TAG = "NewMotionDetectAct";
    private NewDeviceInfo mDevice;
    /**
     * Used only for types 6, 7, 9 and 10. Its enable flag, area and buzSn are resent unchanged
     * with each new level, and quit writes the final level back into it. When it is absent, those
     * types send no request.
     */
    public AlgorithmInfoResponse.AlgorithmInfoBean mAlgorithmInfoBean;
    //人形设备侦测持续时长
    private int duration = 10;
    //显示并存储的灵敏度
    private int copysensenty = -1;
    //原来显示的灵敏度
    private int sensewarm;
    /**
     * When true, setMoveMode skips the network check, and parseIntent gives the device local
     * properties seeded with sensewarm if it has none.
     */
    private boolean isLocalMonitor = false;
    /**
     * Selects the detection kind: 0 motion, 1 human, 2 car, 3 voice, 4 pet, 5 cry, 6 face
     * recognition, 7 face detection, 8 door lock, 9 fire, 10 gesture, 11 package. Every per-type
     * branch in this class switches on it.
     */
    private int detectionType = 0;
    /**
     * Created only when the intent carries a device. Every request on the isPlatformBelvirex path
     * goes through it.
     */
    private SettingHelp mSettingHelp;
    public TextView mTitleTV;
    /**
     * Exactly one of the three is checked for levels 1 to 3. For an unset level none is checked,
     * except on door locks, where the middle one is checked.
     */
    public CheckItemView select_high_modu_v;
    public CheckItemView select_middle_modu_v;
    public CheckItemView select_low_modu_v;

    /**
     * Must run before parseIntent, which writes the title into mTitleTV. All three options share
     * modeClick, which tells them apart by view id.
     */
    private void bindViews() {
        mTitleTV = findViewById(R.id.title_tv);
        select_high_modu_v = findViewById(R.id.select_high_modu_fl);
        select_middle_modu_v = findViewById(R.id.select_middle_modu_fl);
        select_low_modu_v = findViewById(R.id.select_low_modu_fl);

        findViewById(R.id.return_back).setOnClickListener(v -> returnBack());
        select_low_modu_v.setOnClickListener(this::modeClick);
        select_high_modu_v.setOnClickListener(this::modeClick);
        select_middle_modu_v.setOnClickListener(this::modeClick);
    }

    /**
     * Picks the starting level to display. For most types a non-zero passed-in sensewarm is first
     * written into the matching device field and then read back. For example, type 1 with
     * sensewarm 2 sets the person sensitivity to 2 and returns 2, so middle is checked. With
     * sensewarm 0, the device's own value is returned unchanged.
     */
    private int getSensitivityValue() {
        LogUtils.i("NewMotionDetectAct","sensewarm = "+sensewarm);
        if (detectionType == 0){
            if (sensewarm != 0){
                mDevice.setMdSensitivity(sensewarm);
            }
            return mDevice.getMdSensitivity();
        }else if (detectionType == 1){
            if (sensewarm != 0){
                mDevice.setPersonSensitivity(sensewarm);
            }
            return mDevice.getPersonSensitivity();
        }else if (detectionType == 2){
            if (sensewarm != 0){
                mDevice.setCarSensitivity(sensewarm);
            }
            return mDevice.getCarSensitivity();
        }else if (detectionType == 3){
            if (sensewarm != 0){
                mDevice.setAudiosenSitiveSwitch(sensewarm);
            }
            return mDevice.getAudiosenSitiveSwitch();
        }else if (detectionType == 4){
            if (sensewarm != 0){
                mDevice.setPetSenSitiveSwitch(sensewarm);
            }
            return mDevice.getPetSenSitiveSwitch();
        }else if (detectionType == 5){
            if (sensewarm != 0){
                mDevice.setCrySensitive(sensewarm);
            }
            return mDevice.getCrySensitive();
        }else if (detectionType == 6 || detectionType == 7){
            // Face types keep no level on the device object, so the passed-in value is shown as it
            // is, and 0 shows no option checked.
            return sensewarm;
        }else if (detectionType == 8){
            // The door-lock level always comes from the device, and sensewarm is not applied.
            return mDevice.getDetect_sensitivity();
        }else if (detectionType == 9){
            if (sensewarm != 0){
                mDevice.setFireSensitive(sensewarm);
            }
            return mDevice.getFireSensitive();
        }else if (detectionType == 10){
            if (sensewarm != 0){
                mDevice.setGestureSensitive(sensewarm);
            }
            return mDevice.getGestureSensitive();
        }else if (detectionType == 11){
            if (sensewarm != 0){
                mDevice.setParcelSenSitiveSwitch(sensewarm);
            }
            return mDevice.getParcelSenSitiveSwitch();
        }else{
            // Any value outside 0 to 11 falls back to the motion detection level.
            return mDevice.getMdSensitivity();
        }
    }

    /**
     * Maps a level to the checked option: 1 low, 2 middle, 3 high. Any value other than -1 to 3
     * leaves the current check state untouched.
     */
    private void initMode(int sensitivity) {
        // Both -1 and 0 mean no level is chosen.
        if (sensitivity == -1 | sensitivity == 0) {
            // Door lock devices show the middle option when sensitivity is unset or off
            if (DeviceConfig.isLockDoor(mDevice)) {
                select_high_modu_v.unCheck();
                select_middle_modu_v.check();
                select_low_modu_v.unCheck();
            } else {
                select_high_modu_v.unCheck();
                select_middle_modu_v.unCheck();
                select_low_modu_v.unCheck();
            }
        } else if (sensitivity == 1) {
            select_high_modu_v.unCheck();
            select_middle_modu_v.unCheck();
            select_low_modu_v.check();
        } else if (sensitivity == 2) {
            select_high_modu_v.unCheck();
            select_middle_modu_v.check();
            select_low_modu_v.unCheck();
        } else if (sensitivity == 3) {
            select_high_modu_v.check();
            select_middle_modu_v.unCheck();
            select_low_modu_v.unCheck();
        }
    }

    /**
     * Only motion and human detection show explanatory tips under each option. Every other type
     * clears the tip text to an empty string.
     */
    private void initTypeView(){
        if (detectionType == 0 || detectionType == 1){
            select_high_modu_v.setContent(ResUtils.getString(R.string.detect_mode_high_tips));
            select_middle_modu_v.setContent(ResUtils.getString(R.string.detect_mode_middle_tips));
            select_low_modu_v.setContent(ResUtils.getString(R.string.detect_mode_low_tips));
        }else {
            select_high_modu_v.setContent("");
            select_middle_modu_v.setContent("");
            select_low_modu_v.setContent("");
        }
    }

    /**
     * Sends the chosen level in one of three request shapes. Plain detection types go through
     * setDetectionSensitivity. Algorithm types 6, 7, 9 and 10 go through setDetectionEvent with a
     * full DetectionTypeBean. The door lock goes through setDetectionSensitivityLock. Each
     * callback passes the level reported back into setDetectionSensitivityResponse. Any type
     * outside 0 to 11 sends nothing.
     */
    private void mqttMoveSenseSetting(int copysensenty) {
        if (detectionType == 0){
            mSettingHelp.setDetectionSensitivity(copysensenty, DetectionTypeEnum.MOVE,this::setDetectionSensitivityResponse);
        }else if (detectionType == 1){
            mSettingHelp.setDetectionSensitivity(copysensenty, DetectionTypeEnum.HUMAN,this::setDetectionSensitivityResponse);
        } else if (detectionType == 2){
            mSettingHelp.setDetectionSensitivity(copysensenty, DetectionTypeEnum.CAR,this::setDetectionSensitivityResponse);
        }else if (detectionType == 3){
            mSettingHelp.setDetectionSensitivity(copysensenty, DetectionTypeEnum.VOICE,this::setDetectionSensitivityResponse);
        }else if (detectionType == 4){
            mSettingHelp.setDetectionSensitivity(copysensenty, DetectionTypeEnum.PET,this::setDetectionSensitivityResponse);
        }else if (detectionType == 5){
            mSettingHelp.setDetectionSensitivity(copysensenty, DetectionTypeEnum.CRY,this::setDetectionSensitivityResponse);
        }else if (detectionType == 6){// 人脸识别灵敏度
            // Without algorithm info, nothing is sent, so no toast appears and the checks stay as
            // they were.
            if (null != mAlgorithmInfoBean){
                DetectionTypeBean bean = new DetectionTypeBean(mAlgorithmInfoBean.getEnable(),copysensenty,mAlgorithmInfoBean.getArea(),mAlgorithmInfoBean.getBuzSn(), AccountManager.getUserId());
                mSettingHelp.setDetectionEvent(bean, DetectionTypeNewEnum.FACE_RECOGNITION,(SetDetectionEventResp resp) -> {
                    setDetectionSensitivityResponse(resp.getSensitive());
                });
            }
        }else if (detectionType == 7){// 人脸检测灵敏度
            if (null != mAlgorithmInfoBean){
                DetectionTypeBean bean = new DetectionTypeBean(mAlgorithmInfoBean.getEnable(),copysensenty,mAlgorithmInfoBean.getArea(),mAlgorithmInfoBean.getBuzSn(),AccountManager.getUserId());
                mSettingHelp.setDetectionEvent(bean, DetectionTypeNewEnum.FACE,(SetDetectionEventResp resp) -> {
                    setDetectionSensitivityResponse(resp.getSensitive());
                });
            }
        } else if (detectionType == 8){
            // The door-lock request also carries duration, which is the device's detect_duration,
            // or 10 when there is no device.
            mSettingHelp.setDetectionSensitivityLock(copysensenty, duration,(SetLockSensitivityResp resp) -> {
                setDetectionSensitivityResponse(resp.getDetect_sensitivity());
            });
        }else if (detectionType == 9){
            if (null != mAlgorithmInfoBean){
                DetectionTypeBean bean = new DetectionTypeBean(mAlgorithmInfoBean.getEnable(),copysensenty,mAlgorithmInfoBean.getArea(),mAlgorithmInfoBean.getBuzSn(),AccountManager.getUserId());
                mSettingHelp.setDetectionEvent(bean, DetectionTypeNewEnum.FIRE,(SetDetectionEventResp resp) -> {
                    setDetectionSensitivityResponse(resp.getSensitive());
                });
            }
        }else if (detectionType == 10){
            if (null != mAlgorithmInfoBean){
                DetectionTypeBean bean = new DetectionTypeBean(mAlgorithmInfoBean.getEnable(),copysensenty,mAlgorithmInfoBean.getArea(),mAlgorithmInfoBean.getBuzSn(),AccountManager.getUserId());
                mSettingHelp.setDetectionEvent(bean, DetectionTypeNewEnum.GESTURE,(SetDetectionEventResp resp) -> {
                    setDetectionSensitivityResponse(resp.getSensitive());
                });
            }
        }else if (detectionType == 11){
            mSettingHelp.setDetectionSensitivity(copysensenty, DetectionTypeEnum.PACKAGE,this::setDetectionSensitivityResponse);
        }
    }

    /**
     * getExtras() must be non-null, and onCreate later needs mDevice to be non-null. With no
     * device, mSettingHelp stays null and any Belvirex request would fail.
     */
    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        mDevice = (NewDeviceInfo) bundle.getSerializable("DEVICE_SETTING_ENTITY");
        isLocalMonitor = bundle.getBoolean("isLocalMonitor", false);
        detectionType = bundle.getInt("detectionType", 0);
        // getInt without a default yields 0 when the key is missing, which getSensitivityValue
        // treats as keeping the device's value.
        sensewarm = bundle.getInt("sensewarm");
        mAlgorithmInfoBean = (AlgorithmInfoResponse.AlgorithmInfoBean) bundle.getSerializable("AlgorithmInfoBean");
        // Falls back to the generic motion-sensitivity title when the caller passes none.
        String title = bundle.getString("title", getResources().getString(R.string.motion_detection_sensitivity_new));
        if (null != mDevice){
            duration = mDevice.getDetect_duration();
            mSettingHelp = new SettingHelp(mDevice);
        }
        if (isLocalMonitor) {
            // Any exception while seeding the local properties is printed and ignored, so the
            // screen still opens.
            try {
                if (mDevice.getDeviceInfo().getLocalProperties() == null) {
                    LocalModeDeviceProperties properties = new LocalModeDeviceProperties();
                    properties.setMdsensitivity(sensewarm);
                    mDevice.getDeviceInfo().setLocalProperties(properties);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Depends on bindViews having run first, otherwise mTitleTV is null.
        mTitleTV.setText(title);
        // Sets global static state that outlives this screen.
        PlayerStatus.devVersion = "mqtt";
    }

    /**
     * Builds the result for the caller. Types backed by a device field return that field, which
     * the response handlers keep up to date. Types 6, 7, 9 and 10 return copysensenty and also
     * store it in mAlgorithmInfoBean.
     */
    private void quit() {
        Intent intent = new Intent();
        if (detectionType == 0){
            intent.putExtra("senseMode", mDevice.getMdSensitivity());
        }else if (detectionType == 1){
            LogUtils.i("NewMotionDetectAct","personDetection = "+mDevice.getPersonSensitivity());
            intent.putExtra("peopleDetection", mDevice.getPersonSensitivity());
        } else if (detectionType == 2){
            intent.putExtra("carDetection", mDevice.getCarSensitivity());
        } else if (detectionType == 3){
            intent.putExtra("soundDetection", mDevice.getAudiosenSitiveSwitch());
        } else if (detectionType == 4){
            intent.putExtra("pet-detection", mDevice.getPetSenSitiveSwitch());
        } else if (detectionType == 5){
            intent.putExtra("cry-detection", mDevice.getCrySensitive());
        }else if (detectionType == 6){// 人脸识别灵敏度
            // -1 means nothing was applied on this screen, so the original level goes back. For
            // example, opening face recognition with sensewarm 3 and leaving without a tap returns
            // 3.
            if (copysensenty == -1){
                copysensenty = sensewarm;
            }
            intent.putExtra("face-recognition", copysensenty);
            if (null != mAlgorithmInfoBean){
                mAlgorithmInfoBean.setSensitivity(copysensenty);
            }
        }else if (detectionType == 7){// 人脸检测灵敏度
            if (copysensenty == -1){
                copysensenty = sensewarm;
            }
            intent.putExtra("face-detection", copysensenty);
            if (null != mAlgorithmInfoBean){
                mAlgorithmInfoBean.setSensitivity(copysensenty);
            }
        }else if (detectionType == 8){
            intent.putExtra("lock-detection", mDevice.getDetect_sensitivity());
        }else if (detectionType == 9){
            if (copysensenty == -1){
                copysensenty = sensewarm;
            }
            intent.putExtra("fireDetection", copysensenty);
            if (null != mAlgorithmInfoBean){
                mAlgorithmInfoBean.setSensitivity(copysensenty);
            }
        }else if (detectionType == 10){
            if (copysensenty == -1){
                copysensenty = sensewarm;
            }
            intent.putExtra("gestureDetection", copysensenty);
            if (null != mAlgorithmInfoBean){
                mAlgorithmInfoBean.setSensitivity(copysensenty);
            }
        }else if (detectionType == 11){
            intent.putExtra("parcel_det_sensitivity", mDevice.getParcelSenSitiveSwitch());
        }
        // Result code 100 is returned for every type. A type outside 0 to 11 gets an intent with
        // no extra.
        setResult(100, intent);
    }

    private void releaseMqtt() {

    }

    // 移动侦测开关设置
    private void setMoveMode(final int _copysensenty) {
        // Without a network, a remote device can't be reached. Local monitoring works without it,
        // so the check is skipped in that case.
        if (!isLocalMonitor && !NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }

        // A tap on the level already in effect returns early, so no request or toast is produced.
        // Types 0 to 5 and 8 compare against the device field.
        if (detectionType == 0 && mDevice.getMdSensitivity() == _copysensenty) {
            return;
        }
        if (detectionType == 1 && mDevice.getPersonSensitivity() == _copysensenty) {
            return;
        }
        if (detectionType == 2 && mDevice.getCarSensitivity() == _copysensenty) {
            return;
        }
        if (detectionType == 3 && mDevice.getAudiosenSitiveSwitch() == _copysensenty) {
            return;
        }
        if (detectionType == 4 && mDevice.getPetSenSitiveSwitch() == _copysensenty) {
            return;
        }
        if (detectionType == 5 && mDevice.getCrySensitive() == _copysensenty) {
            return;
        }
        // These types compare against copysensenty, which starts at -1. The first tap after
        // opening is therefore always sent, even when it matches the passed-in level.
        if ((detectionType == 6 || detectionType == 7) && copysensenty == _copysensenty) {
            return;
        }
        if (detectionType == 8 && mDevice.getDetect_sensitivity() == _copysensenty) {
            return;
        }
        if (detectionType == 9 && copysensenty == _copysensenty) {
            return;
        }
        if (detectionType == 10 && copysensenty == _copysensenty) {
            return;
        }
        if (detectionType == 11 && copysensenty == _copysensenty) {
            return;
        }

        // On the Belvirex path, copysensenty is set by setDetectionSensitivityResponse to the
        // level the device reports back. On the Ali path it is updated before the request goes out.
        if (mDevice.isPlatformBelvirex()){
            mqttMoveSenseSetting(_copysensenty);
        }else if (mDevice.isPlatformAli()){
            copysensenty = _copysensenty;
            // Local mode talks to the device through AliLocalModeSettingsCtrl. Otherwise a single
            // named property is written through SettingsCtrl, keyed by the device UId.
            if (detectionType == 0){
                if (mDevice.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().setMoveDetectionSwitch(_copysensenty);
                } else {
                    Map<String, Object> settingsMap = new HashMap<String, Object>();
                    settingsMap.put("MotionDetectSensitivity", _copysensenty);
                    // The confirmed value arrives later through iMobileMsgListener, which redraws
                    // the options and shows the toast.
                    SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), settingsMap);
                }
            }else if (detectionType == 1){
                if (mDevice.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().setHumanDetectionSwitch(_copysensenty);
                } else {
                    Map<String, Object> settingsMap = new HashMap<String, Object>();
                    settingsMap.put("PersonDetectSensitivity", _copysensenty);
                    SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), settingsMap);
                }
            } else if (detectionType == 2){
                if (mDevice.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().setCarDetectionSwitch(_copysensenty);
                }
            } else if (detectionType == 3){
                if (mDevice.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().setSoundDetectionSwitch(_copysensenty);
                } else {
                    Map<String, Object> settingsMap = new HashMap<String, Object>();
                    settingsMap.put("VoiceDetectionSensitivity", _copysensenty);
                    SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), settingsMap);
                }
            }
        }
    }

    /**
     * quit must run before super.finish, because a result set after finishing is not delivered to
     * the caller.
     */
    @Override
    public void finish() {
        quit();
        super.finish();
    }

    /**
     * 移动侦测模式选择
     *
     * @param view
     */
    public void modeClick(View view) {
        // The levels here match initMode: high is 3, middle is 2, low is 1.
        int id = view.getId();
        if (id == R.id.select_high_modu_fl) {
            setMoveMode(3);
        } else if (id == R.id.select_middle_modu_fl) {
            setMoveMode(2);
        } else if (id == R.id.select_low_modu_fl) {
            setMoveMode(1);
        }
    }

    /**
     * The layout must contain title_tv, return_back and the three select_*_modu_fl views, because
     * bindViews dereferences each one it looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.move_sense_mode_setting;
    }

    /**
     * The order matters. Views must exist before parseIntent sets the title. mDevice,
     * detectionType and sensewarm must be read before getSensitivityValue uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        parseIntent();
        initMode(getSensitivityValue());
        initTypeView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseMqtt();
    }

    /**
     * Listening only while resumed means a property report that arrives while the screen is paused
     * is not applied here. mDevice must be non-null at this point.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mDevice.isPlatformAli()){
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    /**
     * Unregisters the same listener instance that onResume registered, so it stops receiving
     * messages while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mDevice.isPlatformAli()){
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    /**
     * Going through finish() means the back button also delivers the result built by quit.
     */
    public void returnBack() {
        finish();
    }

    /**
     * Applies property reports from isPlatformAli devices. It handles only the "/thing/properties"
     * topic and ignores every other topic.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String _topic, String _msg) {
            LogUtils.i(TAG,"topic = "+_topic+"msg = "+_msg);
            // The handling updates views, shows toasts and changes copysensenty, so it is posted
            // to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(_topic)) {
                        // The payload's "items" object holds one entry per reported property. If
                        // it is missing, the message is ignored.
                        JSONObject jsonPl = (JSONObject) JSON.parseObject(_msg).get("items");
                        if (jsonPl == null) {
                            return;
                        }
                        // Only the first matching key in the order motion, voice, pet is applied,
                        // even when a report carries several.
                        if (jsonPl.containsKey("MotionDetectSensitivity")) {
                            JSONObject jItems = (JSONObject) jsonPl.get("MotionDetectSensitivity");
                            if (jItems != null) {
                                // Each item holds its level under "value". The motion level alone
                                // is also saved to shared preferences.
                                copysensenty =(int) jItems.get("value");
                                mDevice.setMdSensitivity(copysensenty);
                                SharePreferenceManager.getInstance().setMotionDetectSensitivity(copysensenty);
                                initMode(copysensenty);
                                ToastUtil.showToast(getString(R.string.set_success));
                            } else {
                                ToastUtil.showToast(getString(R.string.set_fail));
                            }
                            dismissLoading();
                        } else if (jsonPl.containsKey("VoiceDetectionSensitivity")) {
                            JSONObject jItems = (JSONObject) jsonPl.get("VoiceDetectionSensitivity");
                            if (jItems != null) {
                                copysensenty = (int)jItems.get("value");
                                mDevice.setAudiosenSitiveSwitch(copysensenty);
                                initMode(copysensenty);
                                ToastUtil.showToast(getString(R.string.set_success));
                            } else {
                                ToastUtil.showToast(getString(R.string.set_fail));
                            }
                            dismissLoading();
                        } else if (jsonPl.containsKey("PetDetectionSensitivity")) {
                            JSONObject jItems = (JSONObject) jsonPl.get("PetDetectionSensitivity");
                            if (jItems != null) {
                                copysensenty = (int)jItems.get("value");
                                mDevice.setPetSenSitiveSwitch(copysensenty);
                                initMode(copysensenty);
                                ToastUtil.showToast(getString(R.string.set_success));
                            } else {
                                ToastUtil.showToast(getString(R.string.set_fail));
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Applies a level the device reported back. The success toast always shows. For types 6, 7, 9
     * and 10 no device field is updated, so only copysensenty and the checks change.
     */
    public void setDetectionSensitivityResponse(int sensitivity){
        ToastUtil.showToast(getString(R.string.set_success));
        if (detectionType == 0){
            LogUtils.i(TAG, "移动侦测灵敏度,sensitivity = " + sensitivity);
            mDevice.setMdSensitivity(sensitivity);
        }else if (detectionType == 1){
            LogUtils.i(TAG, "人形侦测灵敏度,sensitivity = " + sensitivity);
            mDevice.setPersonSensitivity(sensitivity);
        }else if (detectionType == 2){
            LogUtils.i(TAG, "车型侦测灵敏度,value = " + sensitivity);
            mDevice.setCarSensitivity(sensitivity);
        }else if (detectionType == 3){
            LogUtils.i(TAG, "声音侦测灵敏度,value = " + sensitivity);
            mDevice.setAudiosenSitiveSwitch(sensitivity);
        }else if (detectionType == 4){
            LogUtils.i(TAG, "宠物侦测灵敏度,value = " + sensitivity);
            mDevice.setPetSenSitiveSwitch(sensitivity);
        }else if (detectionType == 5){
            LogUtils.i(TAG, "哭声侦测灵敏度,value =" + sensitivity);
            mDevice.setCrySensitive(sensitivity);
        }else if (detectionType == 8){
            Log.i(TAG, "门锁侦测灵敏度,value = " + sensitivity);
            mDevice.setDetect_sensitivity(sensitivity);
        }else if (detectionType == 11){
            LogUtils.i(TAG, "包裹侦测灵敏度,value = " + sensitivity);
            mDevice.setParcelSenSitiveSwitch(sensitivity);
        }
        // Recording the reported level here is what the duplicate-tap checks in setMoveMode
        // compare against for the types that use copysensenty.
        copysensenty = sensitivity;
        initMode(copysensenty);
    }
}
