/*
 * Shows and edits a device's detection-alarm settings: each detection kind's on/off switch,
 * sensitivity label and area count, plus alarm extras and an AI event list. The device object
 * arrives inside a DeviceSettingEntity from the launching intent, and finish() returns it to the
 * caller. Toggles go out through SettingHelp, and their callbacks run through setDetectionResponse
 * into updateCheckBox, which picks the row to redraw from the shared clickType field that each
 * click handler sets just before sending. Sensitivity and area screens are started for a result,
 * and onActivityResult writes their values back onto the device. Online devices also load AI
 * analysis settings from the server; that load overwrites device fields and rebuilds every row
 * through initDetectionData.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.androidmysdk.setting.bean.detection.GetDetectionAreaListener;
import com.belvirex.androidmysdk.setting.bean.detection.GetDetectionSwitchListener;
import com.belvirex.androidmysdk.setting.bean.detection.GetDetectionTypeListener;
import com.belvirex.androidmysdk.setting.bean.setting.strobeLight.SetStrobeLightSwitchResp;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.Buglys;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.adapter.FlexboxSpaceDecoration;
import com.belvirex.lib_common_ui.dialog.AddAIDetectEventDialog;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.original.enums.AlgoEftStreamEnum;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.AlarmInformationPushActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.FlashAlarmActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.HumanMoveSenseAreaSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewMotionDetectSenseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewMotionSenseAreaActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.SoundAlarmPeriodSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving.LowSensitivityActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.AddAiAnalysisClassificationResponse;
import com.raldatro.lib_common_data.bean.v3.AiAnalysisConfigResponse;
import com.raldatro.lib_common_data.bean.v3.AiAnalysisResponse;
import com.raldatro.lib_common_data.bean.v3.AiAnalysisSwitchQueryResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.tutk.IOTC.Packet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IBannerView so that IBannerPresenterImpl can report banner results back through
 * onGetBannerContentSuccess and onGetBannerContentFail.
 */
public class GunBallDetectionAlarmActivity extends BelvirexBaseActivity implements IBannerView {
    private static final String TAG = "GunBallDetAlarmActivity";

    /**
     * Settings bundle for the device shown on this screen. onActivityResult can replace the whole
     * entity (requests 107 to 109) or only its mDevice (area screens and request 1102). Code reads
     * mEntity.mDevice at the moment it runs, so later actions see the replacement.
     */
    private DeviceSettingEntity mEntity;
    /**
     * Built once in parseIntent from the device held at that moment. It is not rebuilt when
     * onActivityResult later swaps mEntity or mDevice.
     */
    private SettingHelp mSettingHelp;

    public LinearLayout people_detection_layout, people_detection_child_layout, move_detection_layout,
            car_detection_layout, voice_detection_layout, crySenseChildLayout, move_detection_child_layout,
            car_sense_child_layout, voice_sense_child_layout, cryDetectionLayout, pet_sense_child_layout,
            petDetectionLayout, packageDetectionLayout, package_sense_child_layout;

    public View people_switch, move_switch, voice_switch, car_switch, crySwitch, petSwitch, packageSwitch, faceSwitch;
    public TextView people_sensitivity_tv, people_area_tv, move_sensitivity_tv, car_sensitivity_tv, pet_sensitivity_tv, move_area_tv, car_area_tv, cry_sensitive_tv,
            voice_sensitivity_tv, pet_area_tv, package_sensitivity_tv, package_area_tv;
    public RelativeLayout people_area_layout, move_area_layout, car_area_layout, petAreaLayout, rlFaceLayout, packageAreaLayout;
    public View alarm_information_push_rl, flash_alarm_rl;
    public EnterItemView sirens_alarms_rl;
    /**
     * Local copies of the device's sensitivity fields. setSenseModeText shows -1 as an empty
     * label, 0 as closed and 1 to 3 as low, medium or high. For motion and sound, the same value
     * also acts as the on/off switch: 0 or -1 means off.
     */
    private int personDetect = 0, motionType = 0, personSensitivityValue = 0, moveSensitivityValue = 0, carSensitivityValue = 0, soundSensitivityValue = 0,
            petSensitivityValue = 0, crySensitivityValue = 0, packageSensitivityValue = 0;

    /**
     * Last positive motion sensitivity seen, starting at 3. setMoveDetectionSwitch sends this
     * level when it turns motion back on, so the device keeps its previous level instead of
     * getting the bare toggle value.
     */
    private int move_default = 3;
    /**
     * Last sound level seen, reused when sound detection is switched back on while it is positive.
     */
    private int sound_detection = 3;
    /**
     * Person detection switch as last known here. It is written by initDetectionData,
     * handleSetPersonDetection and setDetectionResponse type 2. changeHumanDetectionSwitch reads
     * it to decide whether a confirm dialog is needed.
     */
    public int personSwitch;
    private int cryDetection = 0;

    /**
     * Per-area enable flags and a reserved tail for each detection kind. They travel as extras to
     * the area editors and come back replaced in onActivityResult. Motion arrays hold 25 enable
     * entries plus 7 reserved. Person, car, pet and package hold 4 enable entries, and their
     * reserved arrays have length 7.
     */
    private byte[] areaEnableMove, reservedMove, areaEnablePeople, reservedPeople, areaEnableCar, reservedCar,
            areaEnablePet, reservedPet, areaEnablePackage, reservedPackage;

    /**
     * Algorithm ids shared with CharacteristicUtil and interceptDetectSwitch. initEvent pairs them
     * with switches as 1 person, 2 car, 4 cry, 6 motion, 8 sound, 14 pet, 16 package and 19 face.
     */
    private final int DETECTION_VALUE_1 = 1;
    private final int DETECTION_VALUE_2 = 2;
    private final int DETECTION_VALUE_4 = 4;
    private final int DETECTION_VALUE_6 = 6;
    private final int DETECTION_VALUE_8 = 8;
    private final int DETECTION_VALUE_14 = 14;
    private final int DETECTION_VALUE_16 = 16;
    private final int DETECTION_VALUE_19 = 19;

    /**
     * Ids that the smart-record mode lets the user toggle, filled by
     * initSmartRecordSupportDetectData. The map beside it holds each id's current open state and
     * is rebuilt by getSwitchStatus before every interception check.
     */
    private List<Integer> smartRecordSupportAlgorithmList = new ArrayList<>();
    private HashMap<Integer, Boolean> smartRecordSwitchMap = new HashMap<>();
    /**
     * Number of enabled areas per kind. These counts are shown through setTextArea and passed as
     * the "count" extra to the area editors.
     */
    private int moveAreaCount = 0;
    private int peopleAreaCount = 0;
    private int carAreaCount = 0;
    private int petAreaCount = 0;
    private int packageAreaCount = 0;
    /**
     * Banner category passed to getBannerContent when request 1101 returns.
     */
    private final int banner_type = 3;
    /**
     * Row selector for updateCheckBox: 1 person, 2 motion, 3 car, 4 sound, 5 pet, 6 cry, 7
     * package, 8 face. It stays -1 until the first switch click, so updates that arrive before
     * then change no row. Property pushes and P2P replies also go through updateCheckBox and so
     * redraw whichever row was clicked last.
     */
    private int clickType = -1;
    private IBannerPresenterImpl iBannerPresenter;
    private View v_analysis_switch;
    private ConstraintLayout cl_ai_ability;
    private RelativeLayout rl_ai_event;
    private ConstraintLayout cl_ai_event;
    private LinearLayout ll_ai_event;
    private RecyclerView mAiRecyclerView;
    private RelativeLayout mAiAddBtn;
    private BaseQuickAdapter<AiAnalysisResponse.Data.EventDeviceClassification, BaseViewHolder> mAiAdapter;
    public ConstraintLayout clAlarmCameraSwitch;
    private AddAIDetectEventDialog mAIDetectEventDialog;
    private CommonDialog mTipsDialog;
    public TextView tvAlarmCameraSwitchStatus;
    public TextView tvAlarmCameraSwitchSel;
    /**
     * Server AI-analysis settings. loadWarnPageData sets this, and its onError path replaces it
     * with an empty Data. setAiAnalysisSwitch and showAIDetectView read it.
     */
    private AiAnalysisResponse.Data mAiAnalysisData;
    public TextView tv_ai_title;
    public TextView tv_ai_content;
    public TextView tv_ai_buy;
    public View rl_ai;
    /**
     * Banner from the presenter. The rl_ai click handler prefers it over the banner inside
     * mAiAnalysisData.
     */
    private QueryUserBannerResponse.Data bannerData;

    /**
     * Handler created with the no-argument constructor, so it is bound to the Looper of the thread
     * that builds the activity. Each message carries its payload under the key "data" in the
     * message Bundle and is routed by msg.what in handleP2PResp.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            byte[] data = b.getByteArray("data");
            LogUtils.i(TAG, "what=" + msg.what);
            handleP2PResp(msg, data);
        }
    };


    /**
     * Target person-switch value computed by setHumanoidDetectionSwitch. handleSetPersonDetection
     * copies it into personSwitch once the device reports success.
     */
    public int humanValue = 0;

    /**
     * 宠物检测开关
     */
    public int petSwitchValue = 0;
    /**
     * 包裹稽查开关
     */
    public int packageSwitchValue = 0;
    /**
     * 人脸识别开关
     */
    public int faceSwitchValue = 0;

    /**
     * Holds only the face-detection enable flag, which setDetectResponse writes.
     */
    private AlgorithmInfoResponse.AlgorithmInfoBean mAlgorithmInfoBean = new AlgorithmInfoResponse.AlgorithmInfoBean();

    @Override
    public void onCreateStart() {
        // Loads mEntity and mSettingHelp from the intent before any other setup step reads them.
        parseIntent();
    }

    private void parseIntent() {
        // The caller must supply the "DEVICE_SETTING_ENTITY" extra. Without it mEntity is null and
        // the next line throws a NullPointerException.
        mEntity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
        mSettingHelp = new SettingHelp(mEntity.mDevice);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gunball_detection_alarm_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters. initView binds views and creates the adapter and presenter that
        // initData's request callbacks use. initEvent then attaches listeners. initDetectionData
        // fills rows from the device, and the smart-record list is ready before any switch can be
        // clicked.
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
        //初始化UI
        initDetectionData();
        //初始化AI支持开关
        initSmartRecordSupportDetectData();
        // In local mode the push row is hidden here as well, whatever the platform. initData hides
        // it only for isPlatformBelvirex devices.
        if (mEntity.mLocalMode) {
            hideLocalView();
        }
        //初始化功能UI
        initDeviceFeatureUI();
    }

    @Override
    public void onDestroy() {

        // Dismisses both reusable dialogs so that neither outlives the activity window.
        super.onDestroy();
        if (mAIDetectEventDialog != null) {
            mAIDetectEventDialog.dismiss();
            mAIDetectEventDialog = null;
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
            commonDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Property pushes are listened for only between onResume and onPause, and only for
        // isPlatformAli devices. Pushes sent while the screen is paused are not seen here.
        if (mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    public void finish() {
        // Every exit, including the return_back button, reports RESULT_OK with the possibly
        // updated device under "DEVICE_INFO".
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * 所有的初始化操作
     */
    private void initView() {
        // bindViews must run first because showFlashAlarm and loadAiRecyclerView use the views it
        // binds.
        bindViews();
        //爆闪灯报警
        showFlashAlarm();
        //加载AI事件
        loadAiRecyclerView();
        //初始化Banner
        iBannerPresenter = new IBannerPresenterImpl(this);
    }

    private void initEvent() {
        // Each switch handler follows the same sequence. interceptDetectSwitch may block the click
        // or take it over, then clickType is set so the later response redraws this row, then the
        // toggle request goes out.
        people_switch.setOnClickListener(v -> {
            if (interceptDetectSwitch(DETECTION_VALUE_1)) {
                return;
            }
            // clickType 1 means the person row. changeHumanDetectionSwitch(false) sends only the
            // human switch, not the human-track switch.
            clickType = 1;
            changeHumanDetectionSwitch(false);
        });

        // clickType 2 means the motion row. changeMoveDetectionSwitch may ask for confirmation
        // first when cloud storage depends on motion detection.
        move_switch.setOnClickListener(v -> {
            if (interceptDetectSwitch(DETECTION_VALUE_6)) {
                return;
            }
            clickType = 2;
            changeMoveDetectionSwitch();
        });

        car_switch.setOnClickListener(v -> {
            //车辆检测
            if (interceptDetectSwitch(DETECTION_VALUE_2)) {
                return;
            }
            clickType = 3;
            setCarDetectionSwitch();
        });

        voice_switch.setOnClickListener(v -> {
            //声音检测
            if (interceptDetectSwitch(DETECTION_VALUE_8)) {
                return;
            }
            clickType = 4;
            setSoundDetectionSwitch();
        });
        petSwitch.setOnClickListener(view -> {
            //宠物开关
            if (interceptDetectSwitch(DETECTION_VALUE_14)) {
                return;
            }
            clickType = 5;
            setPetDetectionSwitch();
        });
        crySwitch.setOnClickListener(view -> {
            //哭声侦测开关
            if (interceptDetectSwitch(DETECTION_VALUE_4)) {
                return;
            }
            clickType = 6;
            setCryDetectionSwitch();
        });
        packageSwitch.setOnClickListener(view -> {
            //包裹稽查开关
            if (interceptDetectSwitch(DETECTION_VALUE_16)) {
                return;
            }
            clickType = 7;
            setPackageDetectionSwitch();
        });

        faceSwitch.setOnClickListener(view -> {
            //人脸识别开关
            if (interceptDetectSwitch(DETECTION_VALUE_19)) {
                return;
            }
            clickType = 8;
            setFaceDetectionSwitch();
        });

        rl_ai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerData != null && bannerData.getAlgUserBanner() != null) {
                    BannerHelp.clickBannerEvent(GunBallDetectionAlarmActivity.this, bannerData.getAlgUserBanner().getTitle(), bannerData.getAlgUserBanner().getUrl(),
                            "detection_banner", null, 0, mEntity.mDevice.getUId());
                }
            }
        });
        // Only clickCallBack sends a request. The switch's own state change is ignored, and
        // setStrobeLightSwitchResponse redraws the switch from the device's answer.
        flash_alarm_rl_new.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View v) {
                setFlashAlarmSwitch();
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });
        // isFastClick drops rapid repeat taps so that two opposite toggles are not sent at once.
        v_analysis_switch.setOnClickListener(v -> {
            if (CommonUtil.isFastClick()) {
                return;
            }
            setAiAnalysisSwitch();
        });
        // setOnClickListener keeps only the latest listener, so this handler serves rl_ai. It uses
        // the presenter banner if present, otherwise the banner inside the AI analysis data, and
        // does nothing when no URL is found.
        rl_ai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = "";
                String url = "";
                if (bannerData != null && bannerData.getAlgUserBanner() != null) {
                    title = bannerData.getAlgUserBanner().getTitle();
                    url = bannerData.getAlgUserBanner().getUrl();
                } else if (mAiAnalysisData != null && mAiAnalysisData.getAlgUserBanner() != null) {
                    title = mAiAnalysisData.getAlgUserBanner().getTitle();
                    url = mAiAnalysisData.getAlgUserBanner().getUrl();
                }
                if (!TextUtils.isEmpty(url)) {
                    BannerHelp.clickBannerEvent(GunBallDetectionAlarmActivity.this, title, url, "detection_banner", null, 0, mEntity.mDevice.getUId());
                }
            }
        });
    }

    /**
     * 获取信息
     */
    private void initData() {
        // The detection type and area are read over the local command path only for
        // isPlatformBelvirex devices in local mode or on old firmware. The push row is hidden in that
        // case.
        if (mEntity.mDevice.isPlatformBelvirex()) {
            if (mEntity.mDevice.isLocalMode() || FirmwareUtil.isOldVersion()) {
                // Fetches the detection type and motion switch over the device command path. Both
                // replies update the motion row.
                initSenseWarm();
                alarm_information_push_rl.setVisibility(View.GONE);
            }
        }
        //爆闪灯
        changeSwitchStatus(mEntity.mDevice.getFlashAlarm(), flash_alarm_rl_new);
        // Server requests are skipped in local mode, so the AI rows and banner keep their layout
        // defaults there.
        if (!mEntity.mDevice.isLocalMode()) {
            loadAIConfig();
            loadWarnPageData();
        }
    }

    private void hideLocalView() {
        alarm_information_push_rl.setVisibility(View.GONE);
    }

    /**
     * Sends two commands at once under a single loading indicator, and whichever reply comes first
     * dismisses it. The detection-type reply then starts p2pGetAreaData, which reads the areas and
     * the pet switch.
     */
    private void initSenseWarm() {
        showLoading(getString(R.string.getting));
        mSettingHelp.commandGetDetectionType(new GetDetectionTypeListener() {
            @Override
            public void onResult(int detectionType) {
                dismissLoading();
                motionType = detectionType;
                LogUtils.d(TAG, "获取侦测类型: " + motionType);
                p2pGetAreaData();
            }
        });

        mSettingHelp.commandGetDetectionSwitch(DetectionTypeEnum.MOVE, new GetDetectionSwitchListener() {
            @Override
            public void onResult(int moveDetectionSwitch) {
                dismissLoading();
                moveSensitivityValue = moveDetectionSwitch;
                LogUtils.i(TAG, "获取移动侦测状态回调:" + moveSensitivityValue);
                handleDetectionSwitchRes();
            }
        });
    }

    /**
     * A confirm dialog appears only when all four checks hold: cloud functions are not hidden,
     * cloud storage is open, the device's VAS display is opened, and motion sensitivity is
     * positive, meaning motion is currently on. Cancelling sends nothing. In every other case the
     * toggle is sent directly.
     */
    private void changeMoveDetectionSwitch() {
        int sensitive = mEntity.mDevice.getMdSensitivity();
        if (!ControlFunctionsHelp.hideCloudFunction()
                && CommonManager.isOpenCloudStorage()
                && CSDisplay.vasOpened(mEntity.mDevice.getCSDisplay())
                && sensitive > 0) {
            NormalDialog normalDialog = NormalDialog.getInstance();
            normalDialog.showFunctionDialog(this, getString(R.string.tips),
                    getString(R.string.close_motion_detection_cloud_storage_will_close),
                    getString(R.string.agree), getString(R.string.cancel), true);
            normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                @Override
                public void onClick() {
                    setMoveDetectionSwitch();
                }
            });
        } else {
            setMoveDetectionSwitch();
        }
    }

    /**
     * Rebuilds every detection row from mEntity.mDevice. It runs in onCreate and again after
     * loadWarnPageData refreshes the device. Each run overwrites all local switch and sensitivity
     * fields, so local edits not yet written to the device are lost.
     */
    private void initDetectionData() {
        if (mEntity.mDevice == null) {
            return;
        }

        // Each row is shown only when the device's record-algorithm list includes its id.
        setViewStatus(people_detection_layout, CharacteristicUtil.getInstance().getRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_1));
        setViewStatus(move_detection_layout, CharacteristicUtil.getInstance().getRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_6));
        setViewStatus(car_detection_layout, CharacteristicUtil.getInstance().getRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_2));
        setViewStatus(voice_detection_layout, CharacteristicUtil.getInstance().getRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_8));
        setViewStatus(cryDetectionLayout, CharacteristicUtil.getInstance().getRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_4));
        setViewStatus(petDetectionLayout, CharacteristicUtil.getInstance().getRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_14));
        setViewStatus(rlFaceLayout, CharacteristicUtil.getInstance().getRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_19));
        setViewStatus(packageDetectionLayout, CharacteristicUtil.getInstance().getRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_16));
        // Devices that report supportIntelligent keep only the motion and sound rows visible,
        // whatever the algorithm list says.
        if (mEntity.mDevice.supportIntelligent()) {
            setViewStatus(people_detection_layout, false);
            setViewStatus(car_detection_layout, false);
            setViewStatus(cryDetectionLayout, false);
            setViewStatus(petDetectionLayout, false);
            setViewStatus(rlFaceLayout, false);
            setViewStatus(packageDetectionLayout, false);
        }
        personSensitivityValue = mEntity.mDevice.getPersonSensitivity();

        moveSensitivityValue = mEntity.mDevice.getMdSensitivity();
        LogUtils.i(TAG, "初始--moveSensitivityValue:" + moveSensitivityValue);
        carSensitivityValue = mEntity.mDevice.getCarSensitivity();
        LogUtils.i(TAG, "初始--carSensitivityValue:" + carSensitivityValue);
        soundSensitivityValue = mEntity.mDevice.getAudiosenSitiveSwitch();
        petSensitivityValue = mEntity.mDevice.getPetSenSitiveSwitch();
        crySensitivityValue = mEntity.mDevice.getCrySensitive();
        packageSensitivityValue = mEntity.mDevice.getParcelSenSitiveSwitch();
        // Only a positive motion level replaces move_default. 0 (off) or -1 (unknown) keeps the
        // earlier default, so a later turn-on has a level to restore.
        if (moveSensitivityValue > 0) {
            move_default = moveSensitivityValue;
        }
        // Copied even when it is 0 or -1. Whether it is reused later depends only on
        // setSoundDetectionSwitch's positive check.
        sound_detection = soundSensitivityValue;
        cryDetection = mEntity.mDevice.getCryDect();
        personSwitch = mEntity.mDevice.getPersonSwitch();
        // Motion has no separate switch field. Its sensitivity doubles as the on/off value.
        int moveSwitch = mEntity.mDevice.getMdSensitivity();
        int carSwitch = mEntity.mDevice.getCarSwitch();
        int soundSwitch = mEntity.mDevice.getAudiosenSitiveSwitch();
        petSwitchValue = mEntity.mDevice.getPetDetect();
        int cryDetectSwitch = mEntity.mDevice.getCrySensitiveSwitch();
        packageSwitchValue = mEntity.mDevice.getParcelDetect();
        faceSwitchValue = mEntity.mDevice.getFaceDetect();

        boolean isOpenPersonTrack = CharacteristicUtil.getInstance().switchIsOpen(personSwitch);
        boolean isOpenMove = CharacteristicUtil.getInstance().switchIsOpen(moveSwitch);
        boolean isOpenCar = CharacteristicUtil.getInstance().switchIsOpen(carSwitch);
        boolean isOpenSound = CharacteristicUtil.getInstance().switchIsOpen(soundSwitch);
        boolean isOpenPet = CharacteristicUtil.getInstance().switchIsOpen(petSwitchValue);
        boolean isOpenCry = CharacteristicUtil.getInstance().switchIsOpen(cryDetectSwitch);
        boolean isOpenFace = CharacteristicUtil.getInstance().switchIsOpen(faceSwitchValue);
        boolean isOpenPackage = CharacteristicUtil.getInstance().switchIsOpen(packageSwitchValue);

        people_switch.setSelected(isOpenPersonTrack);
        move_switch.setSelected(isOpenMove);
        car_switch.setSelected(isOpenCar);
        voice_switch.setSelected(isOpenSound);
        petSwitch.setSelected(isOpenPet);
        crySwitch.setSelected(isOpenCry);
        faceSwitch.setSelected(isOpenFace);
        packageSwitch.setSelected(isOpenPackage);

        // Child layouts hold the sensitivity and area entries and are visible only while their
        // switch is open. The face row has no child layout.
        people_detection_child_layout.setVisibility(isOpenPersonTrack ? View.VISIBLE : View.GONE);
        move_detection_child_layout.setVisibility(isOpenMove ? View.VISIBLE : View.GONE);
        car_sense_child_layout.setVisibility(isOpenCar ? View.VISIBLE : View.GONE);
        voice_sense_child_layout.setVisibility(isOpenSound ? View.VISIBLE : View.GONE);
        pet_sense_child_layout.setVisibility(isOpenPet ? View.VISIBLE : View.GONE);
        crySenseChildLayout.setVisibility(isOpenCry ? View.VISIBLE : View.GONE);
        package_sense_child_layout.setVisibility(isOpenPackage ? View.VISIBLE : View.GONE);

        //设置区域侦测是否显示
        setAreaDetectArea();
        setSenseModeText(moveSensitivityValue, move_sensitivity_tv);
        setSenseModeText(personSensitivityValue, people_sensitivity_tv);
        setSenseModeText(soundSensitivityValue, voice_sensitivity_tv);
        setSenseModeText(carSensitivityValue, car_sensitivity_tv);
        setSenseModeText(petSensitivityValue, pet_sensitivity_tv);
        setSenseModeText(crySensitivityValue, cry_sensitive_tv);
        setSenseModeText(packageSensitivityValue, package_sensitivity_tv);

        // Area counts come from the device's bitmask fields through getAreaMoveCount and its
        // four-area siblings. A field value of -1 blanks the label.
        getMotionDetectArea();
        getHumanDetectArea();
        getCarDetectArea();
        getPetDetectArea();
        getParcelDetectArea();
        showOptionVoiceAlarm();
    }

    private void bindViews() {
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.detect_alarm_set));
        people_detection_layout = (LinearLayout) findViewById(R.id.people_detection_layout);
        people_switch = findViewById(R.id.people_switch);
        people_detection_child_layout = (LinearLayout) findViewById(R.id.people_detection_child_layout);
        people_sensitivity_tv = (TextView) findViewById(R.id.people_sensitivity_tv);
        people_area_tv = (TextView) findViewById(R.id.people_area_tv);
        people_area_layout = (RelativeLayout) findViewById(R.id.people_area_layout);

        move_detection_layout = (LinearLayout) findViewById(R.id.move_detection_layout);
        move_switch = findViewById(R.id.move_switch);
        move_detection_child_layout = (LinearLayout) findViewById(R.id.move_detection_child_layout);
        move_sensitivity_tv = (TextView) findViewById(R.id.move_sensitivity_tv);
        move_area_tv = (TextView) findViewById(R.id.move_area_tv);
        move_area_layout = (RelativeLayout) findViewById(R.id.move_area_layout);

        car_detection_layout = (LinearLayout) findViewById(R.id.car_detection_layout);
        car_switch = findViewById(R.id.car_switch);
        car_sense_child_layout = (LinearLayout) findViewById(R.id.car_sense_child_layout);
        car_sensitivity_tv = (TextView) findViewById(R.id.car_sensitivity_tv);
        car_area_tv = (TextView) findViewById(R.id.car_area_tv);
        car_area_layout = (RelativeLayout) findViewById(R.id.car_area_layout);

        voice_detection_layout = (LinearLayout) findViewById(R.id.voice_detection_layout);
        voice_switch = findViewById(R.id.voice_switch);
        voice_sense_child_layout = (LinearLayout) findViewById(R.id.voice_sense_child_layout);
        voice_sensitivity_tv = (TextView) findViewById(R.id.voice_sensitivity_tv);

        petDetectionLayout = findViewById(R.id.pet_detection_layout);
        pet_sense_child_layout = (LinearLayout) findViewById(R.id.pet_sense_child_layout);
        petSwitch = findViewById(R.id.pet_switch);
        pet_sensitivity_tv = (TextView) findViewById(R.id.pet_sensitivity_tv);
        petAreaLayout = (RelativeLayout) findViewById(R.id.pet_area_layout);
        pet_area_tv = (TextView) findViewById(R.id.pet_area_tv);

        cryDetectionLayout = (LinearLayout) findViewById(R.id.cry_detection_layout);
        crySwitch = findViewById(R.id.cry_switch);
        crySenseChildLayout = (LinearLayout) findViewById(R.id.cry_sense_child_layout);
        cry_sensitive_tv = (TextView) findViewById(R.id.cry_sensitivity_tv);
        //推送
        alarm_information_push_rl = findViewById(R.id.alarm_information_push_rl);
        //警戒声
        sirens_alarms_rl = findViewById(R.id.sirens_alarms_rl);

        flash_alarm_rl = findViewById(R.id.flash_alarm_rl);

        rl_ai = findViewById(R.id.rl_ai);
        tv_ai_title = (TextView) findViewById(R.id.tv_ai_title);
        tv_ai_content = (TextView) findViewById(R.id.tv_ai_content);
        tv_ai_buy = (TextView) findViewById(R.id.tv_ai_buy);

        mAiAddBtn = (RelativeLayout) findViewById(R.id.mAiAddBtn);
        v_analysis_switch = findViewById(R.id.v_analysis_switch);
        cl_ai_ability = (ConstraintLayout) findViewById(R.id.cl_ai_ability);
        rl_ai_event = (RelativeLayout) findViewById(R.id.rl_ai_target);
        cl_ai_event = (ConstraintLayout) findViewById(R.id.cl_ai_type);
        ll_ai_event = (LinearLayout) findViewById(R.id.ll_ai_event);
        mAiRecyclerView = (RecyclerView) findViewById(R.id.mAiRecyclerView);
        clAlarmCameraSwitch = (ConstraintLayout) findViewById(R.id.cl_alarm_camera_switch);
        tvAlarmCameraSwitchStatus = (TextView) findViewById(R.id.tv_alarm_camera_switch_status);
        tvAlarmCameraSwitchSel = (TextView) findViewById(R.id.tv_alarm_camera_switch_sel);

        rlFaceLayout = (RelativeLayout) findViewById(R.id.rl_face_layout);
        faceSwitch = findViewById(R.id.face_switch);

        packageDetectionLayout = (LinearLayout) findViewById(R.id.package_detection_layout);
        package_sense_child_layout = (LinearLayout) findViewById(R.id.package_sense_child_layout);
        packageSwitch = findViewById(R.id.package_switch);
        package_sensitivity_tv = (TextView) findViewById(R.id.package_sensitivity_tv);
        packageAreaLayout = (RelativeLayout) findViewById(R.id.package_area_layout);
        package_area_tv = (TextView) findViewById(R.id.package_area_tv);
        flash_alarm_rl_new = findViewById(R.id.flash_alarm_rl_new);

        // The sensitivity and area rows, the back button and the camera-link row all route through
        // onButtonClick, which dispatches on view id.
        findViewById(R.id.return_back).setOnClickListener(this::onButtonClick);
        findViewById(R.id.people_sensitivity_layout).setOnClickListener(this::onButtonClick);
        findViewById(R.id.move_sensitivity_layout).setOnClickListener(this::onButtonClick);
        findViewById(R.id.car_sensitivity_layout).setOnClickListener(this::onButtonClick);
        findViewById(R.id.voice_sensitivity_layout).setOnClickListener(this::onButtonClick);
        findViewById(R.id.pet_sensitivity_layout).setOnClickListener(this::onButtonClick);
        findViewById(R.id.cry_sensitivity_layout).setOnClickListener(this::onButtonClick);
        findViewById(R.id.people_area_layout).setOnClickListener(this::onButtonClick);
        findViewById(R.id.move_area_layout).setOnClickListener(this::onButtonClick);
        findViewById(R.id.car_area_layout).setOnClickListener(this::onButtonClick);
        findViewById(R.id.pet_area_layout).setOnClickListener(this::onButtonClick);
        findViewById(R.id.package_sensitivity_layout).setOnClickListener(this::onButtonClick);
        findViewById(R.id.package_area_layout).setOnClickListener(this::onButtonClick);

        // The add button opens the AI event dialog instead of going through onButtonClick.
        mAiAddBtn.setOnClickListener(v -> addAiDetectEvent(v));
        clAlarmCameraSwitch.setOnClickListener(this::onButtonClick);
    }

    /**
     * isDisable is true only when interceptDetectSwitch must turn person detection and human
     * tracking off together. In that case the HUMAN_TRACK command is sent first, and the human
     * switch is toggled only after its reply.
     */
    private void changeHumanDetectionSwitch(boolean isDisable) {
        // The network check is skipped in local mode, where commands do not need network
        // availability.
        if (!NetworkUtil.isAvailable() && !mEntity.mDevice.isLocalMode()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // Toggled human-track value, computed before any dialog appears and sent only when
        // isDisable is true.
        int switchById = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getPerson_track_enable());

        // Turning person detection off (personSwitch > 0) asks for confirmation unless
        // CommonManager.isHaoWang() is true. Turning it on never asks.
        if (personSwitch > 0 && !CommonManager.isHaoWang()) {
            NormalDialog mDialog = NormalDialog.getInstance();
            mDialog.showFunctionDialog(this, this.getResources()
                            .getString(R.string.tips),
                    this.getResources().getString(R.string.close_humanoid_detection_tips),
                    this.getString(R.string.ok), this.getString(R.string.cancel), true);
            mDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                @Override
                public void onClick() {
                    if (isDisable) {
                        mSettingHelp.setDetectionSwitch(switchById, DetectionTypeEnum.HUMAN_TRACK, result -> {
                            // Stores the device's reply before toggling the human switch.
                            // setHumanoidDetectionSwitch then reads the device's person switch
                            // afresh.
                            mEntity.mDevice.setPerson_track_enable(result);
                            setHumanoidDetectionSwitch();
                        });
                    } else {
                        setHumanoidDetectionSwitch();
                    }
                }
            });
        } else {
            if (isDisable) {
                mSettingHelp.setDetectionSwitch(switchById, DetectionTypeEnum.HUMAN_TRACK, humanoidDetectionSwitch -> {
                    mEntity.mDevice.setPerson_track_enable(humanoidDetectionSwitch);
                    setHumanoidDetectionSwitch();
                });
            } else {
                setHumanoidDetectionSwitch();
            }
        }
    }

    /**
     * The target is the opposite of the device's current person switch. If switchIsOpen reports it
     * closed, humanValue is 1; if open, it is 0. The reply goes to setDetectionResponse type 2,
     * which redraws the row chosen by clickType, not by that type number.
     */
    private void setHumanoidDetectionSwitch() {
        humanValue = 0;
        boolean isSwitchOpen = CharacteristicUtil.getInstance().switchIsOpen(mEntity.mDevice.getPersonSwitch());
        if (!isSwitchOpen) {
            humanValue = 1;
        }

        String value = humanValue == 1 ? "devices_setting_human_detection_open" : "devices_setting_human_detection_close";
        MainEventClsLogger.reportEvent("2", value, "devices_setting");
        mSettingHelp.setDetectionSwitch(humanValue, DetectionTypeEnum.HUMAN,
                humanoidDetectionSwitch -> setDetectionResponse(2, humanoidDetectionSwitch));
    }

    /**
     * The toggle is stored in moveSensitivityValue before any reply. For example, with a current
     * level of 2 and move_default of 2, a toggle result of 0 sends 0. A non-zero toggle result is
     * replaced by move_default, which is 3 until a positive level has been seen.
     */
    private void setMoveDetectionSwitch() {
        moveSensitivityValue = DeviceListUtil.getInstance().switchValues(moveSensitivityValue);
        // The event log compares with 1, so it records the bare toggle result, not the level
        // actually sent.
        String value = moveSensitivityValue == 1 ? "devices_setting_motion_detection_open" : "devices_setting_motion_detection_close";
        MainEventClsLogger.reportEvent("2", value, "devices_setting");
        LogUtils.i(TAG, "moveSensitivityValue--aa:" + moveSensitivityValue);

        LogUtils.i(TAG, "move_default:" + move_default);
        if (moveSensitivityValue != 0 && move_default > 0) {
            moveSensitivityValue = move_default;
        }
        LogUtils.i(TAG, "moveSensitivityValue--bb:" + moveSensitivityValue);
        // The reply is handled as setDetectionResponse type 1, while clickType 2 picks the motion
        // row in updateCheckBox.
        mSettingHelp.setDetectionSwitch(moveSensitivityValue, DetectionTypeEnum.MOVE,
                moveDetectionSwitch -> setDetectionResponse(1, moveDetectionSwitch));
    }

    private void setCarDetectionSwitch() {
        // The car target is 1 unless switchIsOpen reports the device's car switch as open, in
        // which case it is 0. Unlike motion, no level is restored; the car level stays in
        // carSensitivity.
        int carSwitch = 1;
        boolean isSwitchOpen = CharacteristicUtil.getInstance().switchIsOpen(mEntity.mDevice.getCarSwitch());
        if (isSwitchOpen) {
            carSwitch = 0;
        }

        String value = carSwitch == 1 ? "devices_setting_vehicle_detection_open" : "devices_setting_vehicle_detection_close";
        MainEventClsLogger.reportEvent("2", value, "devices_setting");
        mSettingHelp.setDetectionSwitch(carSwitch, DetectionTypeEnum.CAR,
                carDetectionSwitch -> setDetectionResponse(3, carDetectionSwitch));
    }

    /**
     * The event log records the toggled value. When the toggled value is non-zero and
     * sound_detection is positive the request carries sound_detection instead, which restores the
     * last sound level.
     */
    private void setSoundDetectionSwitch() {
        // soundSensitivityValue itself is not changed here. Only the reply, in
        // setDetectionResponse type 4, stores the new value.
        int soundValue = DeviceListUtil.getInstance().switchValues(soundSensitivityValue);
        String value = soundValue == 1 ? "devices_setting_sound_detection_open" : "devices_setting_sound_detection_close";
        MainEventClsLogger.reportEvent("2", value, "devices_setting");
        if (soundValue != 0 && sound_detection > 0) {
            soundValue = sound_detection;
        }
        mSettingHelp.setDetectionSwitch(soundValue, DetectionTypeEnum.VOICE,
                soundDetectionSwitch -> setDetectionResponse(4, soundDetectionSwitch));
    }

    private void setPetDetectionSwitch() {
        // Toggles the local petSwitchValue, not the device field. p2pGetAreaData and the pet
        // handlers keep that local field up to date.
        int petValue = DeviceListUtil.getInstance().switchValues(petSwitchValue);
        String value = petValue == 1 ? "devices_setting_pet_detection_open" : "devices_setting_pet_detection_close";
        MainEventClsLogger.reportEvent("2", value, "devices_setting");
        mSettingHelp.setDetectionSwitch(petValue, DetectionTypeEnum.PET,
                petDetectionSwitch -> setDetectionResponse(5, petDetectionSwitch));
    }

    private void setCryDetectionSwitch() {
        // Toggles the device's cry sensitivity switch value. No event is logged for cry, unlike
        // the other switches.
        int cryValue = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getCrySensitiveSwitch());
        mSettingHelp.setDetectionSwitch(cryValue, DetectionTypeEnum.CRY,
                cryDetectionSwitch -> setDetectionResponse(6, cryDetectionSwitch));
    }

    private void setFlashAlarmSwitch() {
        // The flash toggle is computed from the device's stored flash value. The switch is redrawn
        // only when the reply arrives.
        int flashValue = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getFlashAlarm());
        mSettingHelp.setStrobeLightSwitch(flashValue, resp -> {
            setStrobeLightSwitchResponse(resp);
        });
    }

    private void setPackageDetectionSwitch() {
        // Toggles the local package switch value. The reply, setDetectionResponse type 7, stores
        // the device's answer.
        int packageValue = DeviceListUtil.getInstance().switchValues(packageSwitchValue);
        String value = packageValue == 1 ? "devices_setting_package_detection_open" : "devices_setting_package_detection_close";
        MainEventClsLogger.reportEvent("2", value, "devices_setting");
        mSettingHelp.setDetectionSwitch(packageValue, DetectionTypeEnum.PACKAGE,
                packageDetectionSwitch -> setDetectionResponse(7, packageDetectionSwitch));
    }

    private void setFaceDetectionSwitch() {
        // Face detection has no child layout. The reply only selects or clears faceSwitch through
        // updateCheckBox case 8.
        int faceValue = DeviceListUtil.getInstance().switchValues(faceSwitchValue);
        String value = faceValue == 1 ? "devices_setting_face_detection_open" : "devices_setting_face_detection_close";
        MainEventClsLogger.reportEvent("2", value, "devices_setting");
        mSettingHelp.setDetectionSwitch(faceValue, DetectionTypeEnum.FACE,
                faceDetectionSwitch -> setDetectionResponse(8, faceDetectionSwitch));
    }

    /**
     * Redraws the motion switch, label and child layout from moveSensitivityValue, and records a
     * positive value as the new move_default. The null check returns early if the views are not
     * bound yet.
     */
    private void handleDetectionSwitchRes() {
        if (move_switch == null) {
            return;
        }

        move_switch.setSelected(moveSensitivityValue != 0 && moveSensitivityValue != -1);
        setSenseModeText(moveSensitivityValue, move_sensitivity_tv);
        showTurnOffByMoveSense(moveSensitivityValue);
        if (moveSensitivityValue > 0) {
            move_default = moveSensitivityValue;
        }
    }

    /**
     * Dispatches device replies by message code. Each known code dismisses the loading indicator
     * before parsing, and unknown codes are ignored. Payloads begin with a little-endian int
     * result, where 0 means success.
     */
    private void handleP2PResp(Message msg, byte[] data) {
        switch (msg.what) {
            case 32772:
                dismissLoading();
                LogUtils.i(TAG, "设置哭声侦测开关回调");
                handlerCryPetDetection(data);
                break;
            case 66341:
                dismissLoading();
                LogUtils.i(TAG, "设置移动侦测回调");
                handleSetMotionDetection(data);
                break;
            case 805306388:
                dismissLoading();
                LogUtils.i(TAG, "设置人形侦测开关回调");
                handleSetPersonDetection(data);
                break;
            case 805306396:
                dismissLoading();
                LogUtils.i(TAG, "获取宠物侦测开关回调");
                handlePetDetectType(data);
                break;
            case 805306400:
                dismissLoading();
                LogUtils.i(TAG, "设置宠物侦测开关回调");
                handlerSetPetDetection(data);
                break;
            default:
                break;
        }

    }

    /**
     * Reads the detection type as a little-endian int at offset 0 and then requests the area data.
     * Null data is ignored.
     */
    private void handleDetectType(byte[] data) {
        if (data != null) {
            motionType = Packet.byteArrayToInt_Little(data, 0);

            LogUtils.e("获取侦测类型: " + motionType);
            p2pGetAreaData();
        }
    }


    /**
     * 处理哭声侦测开关处理
     *
     * @param data
     */
    private void handlerCryPetDetection(byte[] data) {
        // Needs at least four bytes for the result int. On success the local cry value is flipped
        // and pushed to the device and to the clickType row. The device's answer is not read back,
        // so this stays correct only if the request matched the flipped value.
        if (data != null && data.length > 3) {
            try {
                int result = Packet.byteArrayToInt_Little(data, 0);
                if (result == 0) {
                    cryDetection = DeviceListUtil.getInstance().switchValues(cryDetection);
                    mEntity.mDevice.setCryDetection(cryDetection);
                    LogUtils.i(TAG, "myCryValue=" + cryDetection);
                    updateCheckBox(cryDetection);
                    ToastUtil.showToast(getText(R.string.set_success).toString(), Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(getText(R.string.set_fail).toString(), Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the pet switch straight from the payload's first int and redraws through
     * updateCheckBox, so the row depends on clickType.
     */
    private void handlePetDetectType(byte[] data) {
        if (data != null) {
            petSwitchValue = Packet.byteArrayToInt_Little(data, 0);
            LogUtils.e("获取宠物侦测类型: " + petSwitchValue);
            mEntity.mDevice.setPetDetection(petSwitchValue);
            LogUtils.i(TAG, "petValue=" + petSwitchValue);
            updateCheckBox(petSwitchValue);
        }
    }

    /**
     * Expects at least 32 bytes: 25 area flags followed by 7 reserved bytes. After counting the 1
     * flags, the enable array is reversed. For example, flags set at indexes 0 and 24 give a count
     * of 2 and stay at 24 and 0 after reversal. A shorter payload throws inside the try block and
     * leaves the arrays partly replaced.
     */
    private void handleMotionAreaSetting(byte[] data) {
        try {
            areaEnableMove = new byte[25];
            System.arraycopy(data, 0, areaEnableMove, 0, 25);
            reservedMove = new byte[7];
            System.arraycopy(data, 25, reservedMove, 0, 7);
            int count = 0;
            for (int i = 0; i < areaEnableMove.length; i++) {
                if (areaEnableMove[i] == 1) {
                    ++count;
                }
            }
            moveAreaCount = count;
            LogUtils.i(TAG, "moveAreaCount：" + count);
            setTextArea(moveAreaCount, move_area_tv);

            byte[] temp = new byte[areaEnableMove.length];
            for (int i = 0; i < temp.length; i++) {
                temp[i] = areaEnableMove[areaEnableMove.length - i - 1];
            }
            areaEnableMove = temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleHumanMotionAreaSetting(byte[] data) {
        // Only the first payload byte is used. Its byteToBit result must have at least 8 entries,
        // and entries 4 to 7 become the four person area flags; the other four slots of temp stay
        // unused.
        try {
            byte[] temp = new byte[8];
            byte[] bits = CommonUtil.byteToBit(data[0]);
            System.arraycopy(bits, 4, temp, 0, 4);
            areaEnablePeople = new byte[4];
            System.arraycopy(temp, 0, areaEnablePeople, 0, 4);

            int count = 0;
            for (int i = 0; i < areaEnablePeople.length; i++) {
                if (areaEnablePeople[i] == 1) ++count;
            }
            peopleAreaCount = count;
            LogUtils.i(TAG, "peopleAreaCount：" + count);
            setTextArea(peopleAreaCount, people_area_tv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlePetMotionAreaSetting(byte[] data) {
        // Same bit layout as the person areas: entries 4 to 7 of the first byte's bit array become
        // the four pet flags.
        try {
            areaEnablePet = new byte[4];
            System.arraycopy(CommonUtil.byteToBit(data[0]), 4, areaEnablePet, 0, 4);

            int count = 0;
            for (int i = 0; i < areaEnablePet.length; i++) {
                if (areaEnablePet[i] == 1) ++count;
            }
            petAreaCount = count;
            LogUtils.i(TAG, "petAreaCount：" + count);
            setTextArea(petAreaCount, pet_area_tv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the motion value from offset 4, the int after the leading result int, then redraws the
     * motion row.
     */
    private void handleMotionDetection(byte[] data) {
        if (data != null && data.length > 3) {
            moveSensitivityValue = Packet.byteArrayToInt_Little(data, 4);
            LogUtils.i(TAG, "获取移动侦测状态回调:" + moveSensitivityValue);
            handleDetectionSwitchRes();
        }
    }

    /**
     * moveSensitivityValue already holds the value sent by the set request. On success it is shown
     * and kept. On failure it is flipped back so the switch matches the device again: a 0 or -1
     * becomes 1, and any other value becomes 0. For example, a failed turn-off from level 3 sent
     * 0, so the field is restored to 1 instead of 3.
     */
    private void handleSetMotionDetection(byte[] data) {
        if (data != null && data.length > 3) {
            try {
                int result = Packet.byteArrayToInt_Little(data, 0);
                if (result == 0) {
                    LogUtils.i(TAG, "moveSensitivityValue = " + moveSensitivityValue);
                    move_switch.setSelected(moveSensitivityValue != 0 && moveSensitivityValue != -1);
                    setSenseModeText(moveSensitivityValue, move_sensitivity_tv);
                    showTurnOffByMoveSense(moveSensitivityValue);
                    if (moveSensitivityValue > 0) {
                        move_default = moveSensitivityValue;
                    }
                    ToastUtil.showToast(getText(R.string.set_success).toString(), Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(getText(R.string.set_fail).toString(), Toast.LENGTH_SHORT);
                    if (moveSensitivityValue == 0 || moveSensitivityValue == -1) {
                        moveSensitivityValue = 1;
                    } else {
                        moveSensitivityValue = 0;
                    }
                    setSenseModeText(moveSensitivityValue, move_sensitivity_tv);
                    move_switch.setSelected(moveSensitivityValue != 0 && moveSensitivityValue != -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On success personSwitch adopts humanValue and the device copy is updated. On failure nothing
     * is reverted, because nothing was changed before the reply.
     */
    private void handleSetPersonDetection(byte[] data) {
        if (data != null && data.length > 3) {
            try {
                int result = Packet.byteArrayToInt_Little(data, 0);
                if (result == 0) {
                    personSwitch = humanValue;
                    mEntity.mDevice.setPersonSwitch(personSwitch);
                    LogUtils.i(TAG, "humanValue = " + humanValue);
                    updateCheckBox(humanValue);
                    ToastUtil.showToast(getText(R.string.set_success).toString(), Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(getText(R.string.set_fail).toString(), Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On success the local pet value is flipped, not read from the reply, and then stored on the
     * device and redrawn through clickType.
     */
    private void handlerSetPetDetection(byte[] data) {
        if (data != null && data.length > 3) {
            try {
                int result = Packet.byteArrayToInt_Little(data, 0);
                if (result == 0) {
                    petSwitchValue = DeviceListUtil.getInstance().switchValues(petSwitchValue);
                    mEntity.mDevice.setPetDetection(petSwitchValue);
                    LogUtils.i(TAG, "mypetValue=" + petSwitchValue);
                    updateCheckBox(petSwitchValue);
                    ToastUtil.showToast(getText(R.string.set_success).toString(), Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(getText(R.string.set_fail).toString(), Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getMotionDetectArea() {
        // -1 means no motion area is known. The label is blanked and moveAreaCount keeps its
        // previous value.
        if (mEntity.mDevice.getMdArea() == -1) {
            setTextArea(0, move_area_tv);
        } else {
            // The bitmask is turned into binary text for counting. For example, mdArea 5 gives
            // "101", which marks two areas.
            moveAreaCount = getAreaMoveCount(Integer.toBinaryString(mEntity.mDevice.getMdArea()));
            setTextArea(moveAreaCount, move_area_tv);
        }
    }

    private void getHumanDetectArea() {
        // Same scheme as the motion area, but with four areas. -1 blanks the label and keeps the
        // earlier count.
        if (mEntity.mDevice.getPdArea() == -1) {
            setTextArea(0, people_area_tv);
        } else {
            peopleAreaCount = getAreaPeopleCount(Integer.toBinaryString(mEntity.mDevice.getPdArea()));
            setTextArea(peopleAreaCount, people_area_tv);
        }
    }

    private void getCarDetectArea() {
        if (mEntity.mDevice.getVehicleArea() == -1) {
            setTextArea(0, car_area_tv);
        } else {
            carAreaCount = getAreaCarCount(Integer.toBinaryString(mEntity.mDevice.getVehicleArea()));
            setTextArea(carAreaCount, car_area_tv);
        }
    }

    private void getPetDetectArea() {
        if (mEntity.mDevice.getPetArea() == -1) {
            setTextArea(0, pet_area_tv);
        } else {
            petAreaCount = getAreaPetCount(Integer.toBinaryString(mEntity.mDevice.getPetArea()));
            setTextArea(petAreaCount, pet_area_tv);
        }
    }

    private void getParcelDetectArea() {
        if (mEntity.mDevice.getParcelArea() == -1) {
            setTextArea(0, package_area_tv);
        } else {
            packageAreaCount = getAreaParcelCount(Integer.toBinaryString(mEntity.mDevice.getParcelArea()));
            setTextArea(packageAreaCount, package_area_tv);
        }
    }

    /**
     * Values outside -1 to 3 leave the label's previous text unchanged.
     */
    private void setSenseModeText(int message, TextView view) {
        switch (message) {
            case -1:
                view.setText("");
                break;
            case 0:
                view.setText(R.string.close);
                break;
            case 1:
                view.setText(R.string.low);
                break;
            case 2:
                view.setText(R.string.medium);
                break;
            case 3:
                view.setText(R.string.high);
                break;
        }
    }

    /**
     * Right-aligns the binary digits in a 25-slot flag array; '1' (code 49) sets a slot. For
     * example, "101" has length 3, so its digits land at indexes 22, 23 and 24 as 1, 0, 1, giving
     * a count of 2. Strings longer than 25 keep only their leading 25 characters, and a negative
     * int yields 32 digits that are cut the same way.
     */
    private int getAreaMoveCount(String movedData) {
        int count = 0;
        byte[] movedAreanEnableBits = new byte[32];
        if (!TextUtils.isEmpty(movedData) && movedData.length() > 25) {
            movedData = movedData.substring(0, 25);
        }
        // movedData must not be null. toCharArray would throw, because the empty check above only
        // guards the substring call.
        char[] valueBit = movedData.toCharArray();
        if (valueBit.length <= 25) {

            for (int i = 0; i < valueBit.length; i++) {
                if ((valueBit[i] & 0xff) == 49) {
                    // i + 25 - length aligns the last digit with index 24, the lowest bit of the
                    // bitmask.
                    movedAreanEnableBits[i + 25 - valueBit.length] = 1;
                } else {
                    movedAreanEnableBits[i + 25 - valueBit.length] = 0;
                }
                LogUtils.i("data:" + movedAreanEnableBits[i] + "  " + i);
            }

            // Indexes 25 to 31 are never written in this method, so the reserved copy is always
            // seven zeros here.
            areaEnableMove = new byte[25];
            System.arraycopy(movedAreanEnableBits, 0, areaEnableMove, 0, 25);
            reservedMove = new byte[7];
            System.arraycopy(movedAreanEnableBits, 25, reservedMove, 0, 7);

            for (int i = 0; i < areaEnableMove.length; i++) {
                if (areaEnableMove[i] == 1) {
                    ++count;
                }
            }


        }
        return count;
    }

    /**
     * Same right-alignment as the motion version, into four slots. For example, pdArea 12 gives
     * "1100" and a count of 2. pdArea 19 gives "10011", which is cut to its leading four
     * characters "1001", also a count of 2.
     */
    private int getAreaPeopleCount(String peopledata) {
        int peoplecount = 0;
        byte[] peopleAreanEnableBits = new byte[8];
        if (!TextUtils.isEmpty(peopledata) && peopledata.length() > 4) {
            peopledata = peopledata.substring(0, 4);
        }
        char[] valueBit = peopledata.toCharArray();

        if (valueBit.length <= 4) {
            for (int i = 0; i < valueBit.length; i++) {
                if ((valueBit[i] & 0xff) == 49) {
                    peopleAreanEnableBits[i + 4 - valueBit.length] = 1;
                } else {
                    peopleAreanEnableBits[i + 4 - valueBit.length] = 0;
                }
            }

            areaEnablePeople = new byte[4];
            System.arraycopy(peopleAreanEnableBits, 0, areaEnablePeople, 0, 4);
            // Copies four slots from indexes 4 to 7, which this method never sets, so
            // reservedPeople holds seven zeros.
            reservedPeople = new byte[7];
            System.arraycopy(peopleAreanEnableBits, 4, reservedPeople, 0, 4);

            for (int i = 0; i < areaEnablePeople.length; i++) {
                if (areaEnablePeople[i] == 1) {
                    ++peoplecount;
                }
            }
        }
        return peoplecount;
    }

    /**
     * Same four-slot scheme as getAreaPeopleCount, applied to the vehicle area bitmask and filling
     * areaEnableCar and reservedCar.
     */
    private int getAreaCarCount(String cardata) {
        int carcount = 0;
        byte[] carAreanEnableBits = new byte[8];
        if (!TextUtils.isEmpty(cardata) && cardata.length() > 4) {
            cardata = cardata.substring(0, 4);
        }
        char[] valueBit = cardata.toCharArray();
        if (valueBit.length <= 4) {
            for (int i = 0; i < valueBit.length; i++) {
                if ((valueBit[i] & 0xff) == 49) {
                    carAreanEnableBits[i + 4 - valueBit.length] = 1;
                } else {
                    carAreanEnableBits[i + 4 - valueBit.length] = 0;
                }
            }

            areaEnableCar = new byte[4];
            System.arraycopy(carAreanEnableBits, 0, areaEnableCar, 0, 4);
            reservedCar = new byte[7];
            System.arraycopy(carAreanEnableBits, 4, reservedCar, 0, 4);

            for (int i = 0; i < areaEnableCar.length; i++) {
                if (areaEnableCar[i] == 1) {
                    ++carcount;
                }
            }

        }
        return carcount;
    }

    /**
     * Same four-slot scheme as getAreaPeopleCount, applied to the pet area bitmask.
     */
    private int getAreaPetCount(String petdata) {
        int petcount = 0;
        byte[] petAreanEnableBits = new byte[8];
        if (!TextUtils.isEmpty(petdata) && petdata.length() > 4) {
            petdata = petdata.substring(0, 4);
        }
        char[] valueBit = petdata.toCharArray();
        if (valueBit.length <= 4) {
            for (int i = 0; i < valueBit.length; i++) {
                if ((valueBit[i] & 0xff) == 49) {
                    petAreanEnableBits[i + 4 - valueBit.length] = 1;
                } else {
                    petAreanEnableBits[i + 4 - valueBit.length] = 0;
                }
            }

            areaEnablePet = new byte[4];
            System.arraycopy(petAreanEnableBits, 0, areaEnablePet, 0, 4);
            reservedPet = new byte[7];
            System.arraycopy(petAreanEnableBits, 4, reservedPet, 0, 4);

            for (int i = 0; i < areaEnablePet.length; i++) {
                if (areaEnablePet[i] == 1) {
                    ++petcount;
                }
            }

        }
        return petcount;
    }

    /**
     * Same four-slot scheme as getAreaPeopleCount, applied to the parcel area bitmask and filling
     * the package arrays.
     */
    private int getAreaParcelCount(String arealist) {
        int parcelsize = 0;
        byte[] parcelAreaEnableBites = new byte[8];
        if (!TextUtils.isEmpty(arealist) && arealist.length() > 4) {
            arealist = arealist.substring(0, 4);
        }
        char[] valueBit = arealist.toCharArray();
        if (valueBit.length <= 4) {
            for (int i = 0; i < valueBit.length; i++) {
                if ((valueBit[i] & 0xff) == 49) {
                    parcelAreaEnableBites[i + 4 - valueBit.length] = 1;
                } else {
                    parcelAreaEnableBites[i + 4 - valueBit.length] = 0;
                }
            }

            areaEnablePackage = new byte[4];
            System.arraycopy(parcelAreaEnableBites, 0, areaEnablePackage, 0, 4);
            reservedPackage = new byte[7];
            System.arraycopy(parcelAreaEnableBites, 4, reservedPackage, 0, 4);

            for (int i = 0; i < areaEnablePackage.length; i++) {
                if (areaEnablePackage[i] == 1) {
                    ++parcelsize;
                }
            }

        }
        return parcelsize;
    }

    /**
     * Zero or a negative count, such as the -1 default when an editor returns no "nextCount",
     * blanks the label instead of showing "0" or "-1".
     */
    private void setTextArea(int count, TextView tv) {
        if (count > 0) {
            tv.setText(count + getString(R.string.area));
        } else {
            tv.setText("");
        }
    }

    /**
     * Takes a View so it can act as a click handler. Request 107 comes back in onActivityResult,
     * which on RESULT_OK replaces the whole mEntity.
     */
    public void setAlarmInformationPush(View view) {
        Intent intent = new Intent(this, AlarmInformationPushActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        startActivityForResult(intent, 107);
    }

    /**
     * Request 109 is handled the same way as 107: a returned entity replaces mEntity.
     */
    public void flashAlarm(View view) {
        Intent intent = new Intent(this, FlashAlarmActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        startActivityForResult(intent, 109);
    }

    /**
     * Request 108 shares the 107 and 109 result handling.
     */
    public void sirensAlarms(View view) {
        Intent intent = new Intent(this, SoundAlarmPeriodSetActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        startActivityForResult(intent, 108);
    }

    /**
     * type 1 opens person sensitivity (request 119); any other value opens motion sensitivity
     * (request 100). DeviceConfig.isLing devices use LowSensitivityActivity and all others use
     * NewMotionDetectSenseActivity, with the same extras. In local mode on isPlatformBelvirex
     * devices, the current motion sensitivity is written onto the device first, because the next
     * screen receives that device object.
     */
    public void setMoveSense(int type) {
        if (mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()) {
            mEntity.mDevice.setMdSensitivity(moveSensitivityValue);
        }
        if (DeviceConfig.isLing(mEntity.mDevice)) {
            Intent intent = new Intent(this, LowSensitivityActivity.class);
            intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mDevice);
            intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
            if (type == 1) {
                intent.putExtra("sensewarm", personSensitivityValue);
                intent.putExtra("title", getResources().getString(R.string.person_detect_sensitivity));
                intent.putExtra("detectionType", 1);
                startActivityForResult(intent, 119);
            } else {
                intent.putExtra("sensewarm", moveSensitivityValue);
                intent.putExtra("title", getResources().getString(R.string.motion_detection_sensitivity));
                intent.putExtra("detectionType", 0);
                startActivityForResult(intent, 100);
            }
        } else {
            Intent intent = new Intent(this, NewMotionDetectSenseActivity.class);
            intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mDevice);
            intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
            if (type == 1) {
                intent.putExtra("sensewarm", personSensitivityValue);
                intent.putExtra("title", getResources().getString(R.string.person_detect_sensitivity));
                intent.putExtra("detectionType", 1);
                startActivityForResult(intent, 119);
            } else {
                intent.putExtra("sensewarm", moveSensitivityValue);
                intent.putExtra("title", getResources().getString(R.string.motion_detection_sensitivity));
                intent.putExtra("detectionType", 0);
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Hands the current motion count and arrays to the area editor. The arrays stay null when no
     * area data has been read, for example when mdArea was -1 and no command reply arrived.
     * Request 101 returns the new count, arrays and device.
     */
    public void setMoveSenseArea() {
        Intent intent = new Intent(this, NewMotionSenseAreaActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("count", moveAreaCount);
        intent.putExtra("area_enable", areaEnableMove);
        intent.putExtra("reserved", reservedMove);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        startActivityForResult(intent, 101);
        //电子围栏
        Buglys.info("侦测区域（2002009）", "电子围栏设置");
    }

    /**
     * HumanMoveSenseAreaSettingActivity serves person, parcel, pet and car areas. isPeopleSetting
     * is true only for person, parcel and pet add their own flags, and car sets neither.
     */
    public void setPeopleSenseArea() {
        Intent intent = new Intent(this, HumanMoveSenseAreaSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("count", peopleAreaCount);
        intent.putExtra("isPeopleSetting", true);
        intent.putExtra("area_enable", areaEnablePeople);
        intent.putExtra("reserved", reservedPeople);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        startActivityForResult(intent, 116);
    }

    /**
     * Request 128 returns the parcel count and arrays and replaces mDevice.
     */
    public void setParcelSenseArea() {
        Intent intent = new Intent(this, HumanMoveSenseAreaSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("count", packageAreaCount);
        intent.putExtra("isPeopleSetting", false);
        intent.putExtra("parcel-area-setting", true);
        intent.putExtra("area_enable", areaEnablePackage);
        intent.putExtra("reserved", reservedPackage);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        startActivityForResult(intent, 128);
    }

    /**
     * Request 122 returns the pet count and arrays and replaces mDevice.
     */
    public void setPetSenseArea() {
        Intent intent = new Intent(this, HumanMoveSenseAreaSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("count", petAreaCount);
        intent.putExtra("isPeopleSetting", false);
        intent.putExtra("pet-area-setting", true);
        intent.putExtra("area_enable", areaEnablePet);
        intent.putExtra("reserved", reservedPet);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        startActivityForResult(intent, 122);
    }

    /**
     * Car is told apart only by having no extra flag besides isPeopleSetting false. Request 117
     * returns its result.
     */
    public void setCarSenseArea() {
        Intent intent = new Intent(this, HumanMoveSenseAreaSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("count", carAreaCount);
        intent.putExtra("isPeopleSetting", false);
        intent.putExtra("area_enable", areaEnableCar);
        intent.putExtra("reserved", reservedCar);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        startActivityForResult(intent, 117);
    }

    /**
     * Unlike the sound, pet, cry and parcel screens, no local-mode write to the device happens
     * before launch. The car level travels only as "sensewarm".
     */
    public void setCarDetection() {
        Intent intent = new Intent(this, NewMotionDetectSenseActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mDevice);
        intent.putExtra("sensewarm", carSensitivityValue);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        intent.putExtra("detectionType", 2);
        intent.putExtra("title", getResources().getString(R.string.car_detection_sensitivity));
        startActivityForResult(intent, 118);
    }

    public void setSoundDetection() {
        // In local mode on isPlatformBelvirex devices, the current sound level is copied onto the
        // device object that the next screen receives.
        if (mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()) {
            mEntity.mDevice.setAudiosenSitiveSwitch(soundSensitivityValue);
        }
        Intent intent = new Intent(this, NewMotionDetectSenseActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mDevice);
        intent.putExtra("sensewarm", soundSensitivityValue);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        intent.putExtra("detectionType", 3);
        intent.putExtra("title", getResources().getString(R.string.voice_detect_sensitivity_title));
        startActivityForResult(intent, 114);
    }

    public void setPetSensitive() {
        // No "sensewarm" extra is sent, so the next screen gets the pet level only through the
        // device object. That object is updated here only in local mode on isPlatformBelvirex
        // devices.
        if (mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()) {
            mEntity.mDevice.setPetSensitivity(petSensitivityValue);
        }
        Intent intent = new Intent(this, NewMotionDetectSenseActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mDevice);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        intent.putExtra("detectionType", 4);
        intent.putExtra("title", getResources().getString(R.string.pet_detect_sensitivity_title));
        startActivityForResult(intent, 120);
    }

    public void setCrySensitive() {
        // Cry also passes no "sensewarm"; the level reaches the next screen only through the
        // device object.
        if (mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()) {
            mEntity.mDevice.setCrySensitive(crySensitivityValue);
        }
        Intent intent = new Intent(this, NewMotionDetectSenseActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mDevice);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        intent.putExtra("detectionType", 5);
        intent.putExtra("title", getResources().getString(R.string.cry_detect_sensitivity_title));
        startActivityForResult(intent, 121);
    }

    public void setParcelSensitive() {
        // Parcel uses detection type 11 and, like pet and cry, passes its level only through the
        // device object.
        if (mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()) {
            mEntity.mDevice.setParcelSenSitiveSwitch(packageSensitivityValue);
        }
        Intent intent = new Intent(this, NewMotionDetectSenseActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mDevice);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        intent.putExtra("detectionType", 11);
        intent.putExtra("title", getResources().getString(R.string.language_code_3942));
        startActivityForResult(intent, 127);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1101 is handled even when data is null, and reloads the banner. parseInt throws
        // if the device's VAS type is not a decimal number.
        if (requestCode == 1101) {
            iBannerPresenter.getBannerContent(banner_type,
                    Integer.parseInt(mEntity.mDevice.getVasType()),
                    mEntity.mDevice.getCSDisplay(), mEntity.mDevice.getUId(), false);
        } else if (data != null) {
            if (100 == requestCode) {
                // A missing extra gives -1, which shows an empty label. The switch is redrawn only
                // for devices without human-detect support, and the child layout is not touched
                // here.
                moveSensitivityValue = data.getIntExtra("senseMode", -1);
                LogUtils.i(TAG, "moveSensitivityValue = " + moveSensitivityValue);
                if (!DeviceConfig.supportHumanDetect(mEntity.mDevice)) {
                    move_switch.setSelected(moveSensitivityValue != 0 && moveSensitivityValue != -1);
                }
                setSenseModeText(data.getIntExtra("senseMode", -1), move_sensitivity_tv);
                if (moveSensitivityValue > 0) {
                    move_default = moveSensitivityValue;
                }
                mEntity.mDevice.setMdSensitivity(moveSensitivityValue);
            } else if (119 == requestCode) {
                personSensitivityValue = data.getIntExtra("peopleDetection", -1);
                LogUtils.i(TAG, "personSensitivityValue = " + personSensitivityValue);
                setSenseModeText(personSensitivityValue, people_sensitivity_tv);
                mEntity.mDevice.setPersonSensitivity(personSensitivityValue);
            } else if (118 == requestCode) {
                carSensitivityValue = data.getIntExtra("carDetection", -1);
                LogUtils.i(TAG, "carSensitivityValue = " + carSensitivityValue);
                setSenseModeText(carSensitivityValue, car_sensitivity_tv);
                mEntity.mDevice.setCarSensitivity(carSensitivityValue);
            } else if (114 == requestCode) {
                soundSensitivityValue = data.getIntExtra("soundDetection", -1);
                LogUtils.i(TAG, "soundSensitivityValue = " + soundSensitivityValue);
                // Only a positive level is remembered for a later turn-on, so switching sound off
                // does not lose the last level.
                if (soundSensitivityValue > 0) {
                    sound_detection = soundSensitivityValue;
                }
                setSoundDetectionText(soundSensitivityValue);
                mEntity.mDevice.setAudiosenSitiveSwitch(soundSensitivityValue);
            } else if (120 == requestCode) {
                petSensitivityValue = data.getIntExtra("pet-detection", -1);
                LogUtils.i(TAG, "petSensitivityValue = " + petSensitivityValue);
                setSenseModeText(petSensitivityValue, pet_sensitivity_tv);
                mEntity.mDevice.setPetSenSitiveSwitch(petSensitivityValue);
            } else if (122 == requestCode) {
                // Area editors return the new count, both arrays and a replacement device object,
                // which becomes mEntity.mDevice.
                petAreaCount = data.getIntExtra("nextCount", -1);
                areaEnablePet = data.getByteArrayExtra("area_enable");
                reservedPet = data.getByteArrayExtra("reserved");
                mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                LogUtils.i(TAG, "petAreaCount=" + petAreaCount);
                setTextArea(petAreaCount, pet_area_tv);
            } else if (121 == requestCode) {
                crySensitivityValue = data.getIntExtra("cry-detection", -1);
                LogUtils.i(TAG, "crySensitivityValue=" + crySensitivityValue);
                setSenseModeText(crySensitivityValue, cry_sensitive_tv);
                mEntity.mDevice.setCrySensitive(crySensitivityValue);
            } else if (101 == requestCode) {
                moveAreaCount = data.getIntExtra("nextCount", -1);
                areaEnableMove = data.getByteArrayExtra("area_enable");
                reservedMove = data.getByteArrayExtra("reserved");
                mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                LogUtils.i(TAG, "moveAreaCount = " + moveAreaCount);
                setTextArea(moveAreaCount, move_area_tv);
            } else if (116 == requestCode) {
                peopleAreaCount = data.getIntExtra("nextCount", -1);
                areaEnablePeople = data.getByteArrayExtra("area_enable");
                reservedPeople = data.getByteArrayExtra("reserved");
                mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                LogUtils.i(TAG, "peopleAreaCount = " + peopleAreaCount);
                setTextArea(peopleAreaCount, people_area_tv);
            } else if (117 == requestCode) {
                carAreaCount = data.getIntExtra("nextCount", -1);
                areaEnableCar = data.getByteArrayExtra("area_enable");
                reservedCar = data.getByteArrayExtra("reserved");
                mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                LogUtils.i(TAG, "carAreaCount = " + carAreaCount);
                setTextArea(carAreaCount, car_area_tv);
            } else if (requestCode == 107
                    || requestCode == 108
                    || requestCode == 109) {
                if (resultCode == RESULT_OK) {
                    LogUtils.i(TAG, "onActivityResult-报警信息推送或警戒声报警或爆闪灯报警");
                    // These screens return a whole DeviceSettingEntity under "DEVICE_INFO". When
                    // present it replaces mEntity, but mSettingHelp keeps the device it was built
                    // with.
                    DeviceSettingEntity mDeviceSettingEntity = (DeviceSettingEntity) data.getSerializableExtra("DEVICE_INFO");
                    if (mDeviceSettingEntity != null) {
                        mEntity = mDeviceSettingEntity;
                    }
                }
            } else if (requestCode == 127) {
                packageSensitivityValue = data.getIntExtra("parcel_det_sensitivity", -1);
                LogUtils.i(TAG, "packageSensitivityValue = " + packageSensitivityValue);
                setSenseModeText(packageSensitivityValue, package_sensitivity_tv);
                mEntity.mDevice.setParcelSenSitiveSwitch(packageSensitivityValue);
            } else if (requestCode == 128) {
                packageAreaCount = data.getIntExtra("nextCount", -1);
                areaEnablePackage = data.getByteArrayExtra("area_enable");
                reservedPackage = data.getByteArrayExtra("reserved");
                mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                LogUtils.i(TAG, "packageAreaCount=" + packageAreaCount);
                setTextArea(packageAreaCount, package_area_tv);
            } else if (requestCode == 1102) {
                //视频联动界面回调
                if (resultCode == RESULT_OK) {
                    // The camera-link screen returns an updated device, and setStreamEftUI then
                    // redraws the selected-camera text from it.
                    mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    LogUtils.i(TAG, "onActivityResult-多镜头设置回调");
                    setStreamEftUI();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same value mapping as setSenseModeText, but fixed to the voice label. Values outside -1 to 3
     * leave the text unchanged.
     */
    private void setSoundDetectionText(int message) {
        switch (message) {
            case -1:
                voice_sensitivity_tv.setText("");
                break;
            case 0:
                voice_sensitivity_tv.setText(R.string.close);
                break;
            case 1:
                voice_sensitivity_tv.setText(R.string.low);
                break;
            case 2:
                voice_sensitivity_tv.setText(R.string.medium);
                break;
            case 3:
                voice_sensitivity_tv.setText(R.string.high);
                break;
        }
    }

    /**
     * Dispatches shared clicks by view id. Both sensitivity rows go to setMoveSense: 1 for person
     * and 2 for motion, where any value other than 1 means motion.
     */
    public void onButtonClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.return_back:
                finish();
                break;
            //人形侦测
            case R.id.people_sensitivity_layout:
                setMoveSense(1);
                break;
            //移动侦测
            case R.id.move_sensitivity_layout:
                setMoveSense(2);
                break;
            //车辆侦测
            case R.id.car_sensitivity_layout:
                setCarDetection();
                break;
            //声音侦测
            case R.id.voice_sensitivity_layout:
                setSoundDetection();
                break;
            //宠物侦测
            case R.id.pet_sensitivity_layout:
                setPetSensitive();
                break;
            //哭声侦测
            case R.id.cry_sensitivity_layout:
                setCrySensitive();
                break;
            //人形侦测区域
            case R.id.people_area_layout:
                setPeopleSenseArea();
                break;
            //移动侦测区域
            case R.id.move_area_layout:
                setMoveSenseArea();
                break;
            //车辆侦测区域
            case R.id.car_area_layout:
                setCarSenseArea();
                break;
            //包裹检测区域
            case R.id.package_area_layout:
                setParcelSenseArea();
                break;
            case R.id.pet_area_layout:
                setPetSenseArea();
                break;
            case R.id.package_sensitivity_layout:
                setParcelSensitive();
                break;
            //视频画面联动
            case R.id.cl_alarm_camera_switch:
                Router.toAlarmSwitchCameraActivity(this, mEntity.mDevice, 1102);
                break;
            default:
                break;
        }
    }

    /**
     * Sends three commands that each dismiss the loading indicator on reply. The person area reply
     * is dropped when it has more than four entries. The pet switch is read here too and redrawn
     * through clickType like other updates.
     */
    private void p2pGetAreaData() {
        mSettingHelp.commandGetDetectionArea(DetectionTypeEnum.MOVE, new GetDetectionAreaListener() {
            @Override
            public void onResult(@NonNull byte[] areaEnable, @Nullable byte[] reserved) {
                dismissLoading();
                areaEnableMove = areaEnable;
                reservedMove = reserved;
                int count = 0;
                // The motion count is taken from the reply as given. Unlike
                // handleMotionAreaSetting, the array is not reversed.
                for (int i = 0; i < areaEnableMove.length; i++) {
                    if (areaEnableMove[i] == 1) {
                        ++count;
                    }
                }
                moveAreaCount = count;
                LogUtils.i(TAG, "moveAreaCount：" + moveAreaCount);
                setTextArea(moveAreaCount, move_area_tv);
            }
        });
        mSettingHelp.commandGetDetectionArea(DetectionTypeEnum.HUMAN, new GetDetectionAreaListener() {
            @Override
            public void onResult(@NonNull byte[] areaEnable, @Nullable byte[] reserved) {
                dismissLoading();
                if (areaEnable.length > 4) {
                    return;
                }
                areaEnablePeople = areaEnable;
                int count = 0;
                for (int i = 0; i < areaEnablePeople.length; i++) {
                    if (areaEnablePeople[i] == 1) ++count;
                }
                peopleAreaCount = count;
                LogUtils.i(TAG, "peopleAreaCount：" + count);
                setTextArea(peopleAreaCount, people_area_tv);
            }
        });
        mSettingHelp.commandGetDetectionSwitch(DetectionTypeEnum.PET, new GetDetectionSwitchListener() {
            @Override
            public void onResult(int value) {
                dismissLoading();
                petSwitchValue = value;
                LogUtils.i("获取宠物侦测类型: " + petSwitchValue);
                mEntity.mDevice.setPetDetection(petSwitchValue);
                updateCheckBox(petSwitchValue);
            }
        });
    }

    /**
     * Shows the success toast for any type, but only the face code from EventType updates state.
     * Any non-zero enable selects the face switch.
     */
    public void setDetectResponse(int type, int enable) {
        ToastUtil.showToast(getString(R.string.set_success));
        if (type == EventType.FACE_DETECTION.getCode()) {
            faceSwitch.setSelected(enable != 0);
            mAlgorithmInfoBean.setEnable(enable);
        }
    }

    /**
     * Replies are dropped while another activity is on top. That includes the loading dismissal at
     * the end. Type numbers come from the toggle methods: 1 motion, 2 person, 3 car, 4 sound, 5
     * pet, 6 cry, 7 package, 8 face. The row that gets redrawn is chosen by clickType.
     */
    public void setDetectionResponse(int type, int detectionSwitch) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        LogUtils.d(TAG, "type = " + type + " ,value = " + detectionSwitch);
        if (type == 1) {
            moveSensitivityValue = detectionSwitch;
            LogUtils.i(TAG, "moveDetectionSwitch = " + moveSensitivityValue);
            mEntity.mDevice.setMdSensitivity(moveSensitivityValue);
            updateCheckBox(moveSensitivityValue);
            // Any non-zero reply becomes move_default, including values the sensitivity label
            // cannot show.
            if (moveSensitivityValue != 0) {
                move_default = moveSensitivityValue;
            }
            ToastUtil.showToast(getString(R.string.set_success));
            // Broadcasts a "sensewarm" intent with the device index and uid, so other listeners
            // learn the new motion value.
            Intent intent = new Intent("sensewarm");
            intent.putExtra("position", mEntity.mDeviceIndex);
            intent.putExtra("dev_uid", mEntity.mDevice.getUId());
            sendBroadcast(intent);
        }
        if (type == 2) {
            // Refreshes the person level from the device. Only the switch comes from the reply.
            personSensitivityValue = mEntity.mDevice.getPersonSensitivity();
            personSwitch = detectionSwitch;
            mEntity.mDevice.setPersonSwitch(personSwitch);
            LogUtils.i(TAG, "personDetectSwitch = " + personSwitch);
            updateCheckBox(personSwitch);
            ToastUtil.showToast(getString(R.string.set_success));
        }
        if (type == 3) {
            int activeSensitive;
            mEntity.mDevice.setCarSwitch(detectionSwitch);
            // updateCheckBox case 3 also writes the car label. When the switch is on it gets the
            // stored car level; when off it gets the switch value itself, so 0 shows closed.
            if (detectionSwitch > 0) {
                activeSensitive = mEntity.mDevice.getCarSensitivity();
            } else {
                activeSensitive = detectionSwitch;
            }
            LogUtils.i(TAG, "carSensitivityValue = " + activeSensitive);
            updateCheckBox(activeSensitive);
            ToastUtil.showToast(getString(R.string.set_success));
        }
        if (type == 4) {
            soundSensitivityValue = detectionSwitch;
            mEntity.mDevice.setAudiosenSitiveSwitch(soundSensitivityValue);
            LogUtils.i(TAG, "soundDetectionSwitch = " + soundSensitivityValue);
            updateCheckBox(soundSensitivityValue);
            ToastUtil.showToast(getString(R.string.set_success));
            if (soundSensitivityValue != 0) {
                sound_detection = soundSensitivityValue;
            }
        }
        if (type == 5) {
            petSwitchValue = detectionSwitch;
            mEntity.mDevice.setPetDetection(petSwitchValue);
            LogUtils.i(TAG, "petSwitchValue = " + petSwitchValue);
            updateCheckBox(petSwitchValue);
            ToastUtil.showToast(getString(R.string.set_success));
        }
        if (type == 6) {
            cryDetection = detectionSwitch;
            mEntity.mDevice.setCryDetection(cryDetection);
            LogUtils.i(TAG, "cryDetectionSwitch=" + cryDetection);
            updateCheckBox(cryDetection);
            ToastUtil.showToast(getString(R.string.set_success));
        }
        if (type == 7) {
            packageSwitchValue = detectionSwitch;
            mEntity.mDevice.setParcelDetection(packageSwitchValue);
            LogUtils.i(TAG, "packageSwitchValue=" + packageSwitchValue);
            updateCheckBox(packageSwitchValue);
            ToastUtil.showToast(getString(R.string.set_success));
        }
        //人脸识别开关
        if (type == 8) {
            faceSwitchValue = detectionSwitch;
            mEntity.mDevice.setFaceDetection(faceSwitchValue);
            LogUtils.i(TAG, "faceSwitchValue=" + faceSwitchValue);
            updateCheckBox(faceSwitchValue);
            ToastUtil.showToast(getString(R.string.set_success));
        }

        dismissLoading();
    }

    /**
     * resp.status 0 means success. The device's reply value is then stored and drawn on the
     * switch. A null reply produces no toast and no redraw.
     */
    private void setStrobeLightSwitchResponse(SetStrobeLightSwitchResp resp) {
        if (resp != null) {
            if (resp.status == 0) {
                int getAlarmLightSwitch = resp.getAlarm_light_switch();
                mEntity.mDevice.setFlashAlarm(resp.getAlarm_light_switch());
                changeSwitchStatus(getAlarmLightSwitch, flash_alarm_rl_new);
                ToastUtil.showToast(getString(R.string.set_success));
            } else {
                ToastUtil.showToast(getString(R.string.set_fail));
            }
        }
    }

    /**
     * 更新与侦测相关控件的状态
     *
     * @param detectionSwitch 接收发过来的开关状态
     */
    private void updateCheckBox(int detectionSwitch) {
        // Treats 0 and -1 as off and anything else as on. The motion, car and sound cases also
        // write the value into their sensitivity label, so a plain switch value of 1 shows the low
        // level.
        LogUtils.i(TAG, "clickType = " + clickType + " detectionSwitch = " + detectionSwitch);
        switch (clickType) {
            case 1:
                if (detectionSwitch == 0 || detectionSwitch == -1) {
                    people_switch.setSelected(false);
                    people_detection_child_layout.setVisibility(View.GONE);
                } else {
                    people_switch.setSelected(true);
                    people_detection_child_layout.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (detectionSwitch == 0 || detectionSwitch == -1) {
                    LogUtils.i(TAG, "这里了");
                    move_switch.setSelected(false);
                    move_detection_child_layout.setVisibility(View.GONE);
                } else {
                    move_switch.setSelected(true);
                    move_detection_child_layout.setVisibility(View.VISIBLE);
                }
                setSenseModeText(detectionSwitch, move_sensitivity_tv);
                break;
            case 3:
                if (detectionSwitch == 0 || detectionSwitch == -1) {
                    car_switch.setSelected(false);
                    car_sense_child_layout.setVisibility(View.GONE);
                } else {
                    car_switch.setSelected(true);
                    car_sense_child_layout.setVisibility(View.VISIBLE);
                }
                setSenseModeText(detectionSwitch, car_sensitivity_tv);
                break;
            case 4:
                if (detectionSwitch == 0 || detectionSwitch == -1) {
                    voice_switch.setSelected(false);
                    voice_sense_child_layout.setVisibility(View.GONE);
                } else {
                    voice_switch.setSelected(true);
                    voice_sense_child_layout.setVisibility(View.VISIBLE);
                }
                setSenseModeText(detectionSwitch, voice_sensitivity_tv);
                break;
            case 5:
                if (detectionSwitch == 0 || detectionSwitch == -1) {
                    petSwitch.setSelected(false);
                    pet_sense_child_layout.setVisibility(View.GONE);
                } else {
                    petSwitch.setSelected(true);
                    pet_sense_child_layout.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                if (detectionSwitch == 0 || detectionSwitch == -1) {
                    crySwitch.setSelected(false);
                    crySenseChildLayout.setVisibility(View.GONE);
                } else {
                    crySwitch.setSelected(true);
                    crySenseChildLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                if (detectionSwitch == 0 || detectionSwitch == -1) {
                    packageSwitch.setSelected(false);
                    package_sense_child_layout.setVisibility(View.GONE);
                } else {
                    packageSwitch.setSelected(true);
                    package_sense_child_layout.setVisibility(View.VISIBLE);
                }
                break;
            //人脸识别开关回调
            case 8:
                if (detectionSwitch == 0 || detectionSwitch == -1) {
                    faceSwitch.setSelected(false);
                } else {
                    faceSwitch.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the UI thread. Only "/thing/properties" messages with an "items" object are handled.
     * Motion and voice sensitivity are checked with else-if, so one message updates at most one of
     * them, while PersonDetectSwitch is checked independently. Values are cast to int and redrawn
     * through clickType.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtils.i(TAG, "topic = " + topic + "msg = " + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        JSONObject property = (JSONObject) JSON.parseObject(msg).get("items");
                        if (property != null) {
                            if (mSettingHelp != null) {
                                mSettingHelp.dismissLoading();
                            }
                            if (property.containsKey("MotionDetectSensitivity")) {
                                JSONObject motionDetectType = (JSONObject) property.get("MotionDetectSensitivity");
                                if (motionDetectType != null) {
                                    // The motion value is also stored in SharePreferenceManager,
                                    // so other screens reading that store see the pushed value.
                                    moveSensitivityValue = (int) motionDetectType.get("value");
                                    mEntity.mDevice.setMdSensitivity(moveSensitivityValue);
                                    SharePreferenceManager.getInstance().setMotionDetectSwitch(moveSensitivityValue);
                                    updateCheckBox(moveSensitivityValue);
                                    ToastUtil.showToast(getString(R.string.set_success));
                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                            } else if (property.containsKey("VoiceDetectionSensitivity")) {
                                JSONObject voiceDetectSenseWarm = (JSONObject) property.get("VoiceDetectionSensitivity");
                                if (voiceDetectSenseWarm != null) {
                                    soundSensitivityValue = (int) voiceDetectSenseWarm.get("value");
                                    mEntity.mDevice.setAudiosenSitiveSwitch(soundSensitivityValue);
                                    updateCheckBox(soundSensitivityValue);
                                    if (soundSensitivityValue != 0) {
                                        sound_detection = soundSensitivityValue;
                                    }
                                    ToastUtil.showToast(getString(R.string.set_success));
                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                            }
                            if (property.containsKey("PersonDetectSwitch")) {
                                JSONObject humanDetectType = (JSONObject) property.get("PersonDetectSwitch");
                                if (humanDetectType != null) {
                                    personDetect = (int) humanDetectType.get("value");
                                    SharePreferenceManager.getInstance().setPersonDetectSwitch(personDetect);
                                    mEntity.mDevice.setPersonSwitch(personDetect);
                                    updateCheckBox(personDetect);
                                    ToastUtil.showToast(getString(R.string.set_success));
                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Returns -1 for null, empty or non-numeric text. For example, "2" gives 2 and "abc" gives -1,
     * which matches the value the rows treat as unknown or off.
     */
    private int valueStrToInt(String value) {
        int intValue = -1;
        if (value == null || TextUtils.isEmpty(value)) {
            return intValue;
        }
        try {
            intValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, "当前字符串非数字");
        }
        return intValue;

    }

    /**
     * Only an error_code of "0" with data applies the settings. A null response or data changes
     * nothing, and any other code hides the AI banner. On success, devices that are not
     * isPlatformAli get their detection fields overwritten from the server strings. All devices
     * then get algorithm status, CS display and VAS type, and every row is rebuilt.
     */
    private void loadWarnPageData() {
        Map map = new HashMap();
        map.put("header", HeaderHelper.getV2Header(mEntity.mDevice.getUId()));
        RxRequestUtils.request(this,
                RequestUtils.createMainApi(AMApiV3.class).queryAIEventSetting(RequestUtils.createRequestBody(map)),
                new DefaultRequestListener<AiAnalysisResponse>() {
                    @Override
                    public void onSuccess(AiAnalysisResponse aiAnalysisResponse) {
                        if (aiAnalysisResponse != null && aiAnalysisResponse.getData() != null) {
                            if ("0".equalsIgnoreCase(aiAnalysisResponse.getError_code())) {
                                mAiAnalysisData = aiAnalysisResponse.getData();
                                showAIDetectView();
                                mAiAdapter.setNewData(
                                        mAiAnalysisData.getEventDeviceClassificationList()
                                );
                                //非阿里内置项目送回来的数据
                                if (!mEntity.mDevice.isPlatformAli()) {
                                    mEntity.mDevice.setAudiosenSitiveSwitch(valueStrToInt(mAiAnalysisData.getAudiosensitive()));
                                    mEntity.mDevice.setCryDetection(valueStrToInt(mAiAnalysisData.getCryDetect()));
                                    mEntity.mDevice.setCrySensitive(valueStrToInt(mAiAnalysisData.getCrySensitive()));
                                    mEntity.mDevice.setDetectType(valueStrToInt(mAiAnalysisData.getDetectType()));
                                    mEntity.mDevice.setHelpBtnPushSwitch(mAiAnalysisData.getHelp_bution_push_switch());
                                    mEntity.mDevice.setMdArea(valueStrToInt(mAiAnalysisData.getMdarea()));
                                    mEntity.mDevice.setMdSensitivity(valueStrToInt(mAiAnalysisData.getMdsensitivity()));
                                    mEntity.mDevice.setPdArea(valueStrToInt(mAiAnalysisData.getPdarea()));
                                    mEntity.mDevice.setPersonSensitivity(valueStrToInt(mAiAnalysisData.getPdsensitivity()));
                                    mEntity.mDevice.setPersonDetection(valueStrToInt(mAiAnalysisData.getPerson_detect()));
                                    mEntity.mDevice.setPerson_track_enable(valueStrToInt(mAiAnalysisData.getPerson_track_enable()));
                                    mEntity.mDevice.setPetArea(valueStrToInt(mAiAnalysisData.getPetArea()));
                                    mEntity.mDevice.setPetDetection(valueStrToInt(mAiAnalysisData.getPetDetect()));
                                    mEntity.mDevice.setPetSensitivity(valueStrToInt(mAiAnalysisData.getPetSensitive()));
                                    mEntity.mDevice.setRecordType(valueStrToInt(mAiAnalysisData.getRecord_type()));
                                    mEntity.mDevice.setVehicleArea(valueStrToInt(mAiAnalysisData.getVehicle_area()));
                                    mEntity.mDevice.setCarSensitivity(valueStrToInt(mAiAnalysisData.getVdsensitivity()));
                                    mEntity.mDevice.setCarSwitch(valueStrToInt(mAiAnalysisData.getVehicle_detect()));
                                }

                                mEntity.mDevice.setAlgOpenStatus(mAiAnalysisData.getAlgOpenStatus());
                                mEntity.mDevice.setCSDisplay(mAiAnalysisData.getCsDisplay());
                                mEntity.mDevice.setVasType(mAiAnalysisData.getCsVasType());

                                initDetectionData();

                                showAiBanner(mAiAnalysisData.getAlgUserBanner());
                            } else {
                                loadPageDataFailed();
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String errorMessage) {
                        super.onError(errorCode, errorMessage);
                        // An empty Data replaces the old one, so later AI switch toggles have an
                        // object to read.
                        mAiAnalysisData = new AiAnalysisResponse.Data();
                        loadPageDataFailed();
                    }
                });
    }

    private void setAiAnalysisSwitch() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        Map map = new HashMap();
        map.put("header", HeaderHelper.getV2Header(mEntity.mDevice.getUId()));
        // Sends the opposite of the current AI switch: 1 becomes 0, and any other value becomes 1.
        map.put("aiAnalysisSwitch", mAiAnalysisData.getAiAnalysisSwitch() == 1 ? 0 : 1);
        RxRequestUtils.request(this,
                RequestUtils.createMainApi(AMApiV3.class).switchAIAnalysis(RequestUtils.createRequestBody(map)),
                new DefaultRequestListener<AiAnalysisSwitchQueryResponse>() {
                    @Override
                    public void onSuccess(AiAnalysisSwitchQueryResponse response) {
                        // Stores the server's answer instead of the value sent, then redraws the
                        // AI blocks.
                        mAiAnalysisData.setAiAnalysisSwitch(response.getData().getAiAnalysisSwitch());
                        showAIDetectView();
                    }

                    @Override
                    public void onError(@NonNull String code, @Nullable String msg) {
                        super.onError(code, msg);
                        ToastUtil.showToast(TextUtils.isEmpty(code) ? getString(R.string.set_fail) : code);
                    }
                });
    }

    /**
     * showAiAnalysisSwitch 1 swaps the ability block for the event block. An aiAnalysisSwitch of 1
     * selects the switch and shows the target row. Last, a device that is present but lacks
     * big-model support hides both the target row and the ability block, overriding the earlier
     * choices.
     */
    private void showAIDetectView() {
        // 是否显示AI事件开关
        if (mAiAnalysisData.getShowAiAnalysisSwitch() == 1) {
            cl_ai_ability.setVisibility(View.GONE);
            cl_ai_event.setVisibility(View.VISIBLE);
        } else {
            cl_ai_ability.setVisibility(View.VISIBLE);
            cl_ai_event.setVisibility(View.GONE);
        }

        if (mAiAnalysisData.getAiAnalysisSwitch() == 1) {
            v_analysis_switch.setSelected(true);
            rl_ai_event.setVisibility(View.VISIBLE);
        } else {
            v_analysis_switch.setSelected(false);
            rl_ai_event.setVisibility(View.GONE);
        }
        if (mEntity.mDevice == null || mEntity.mDevice.getDeviceInfo().isSupportBigModel()) {
        } else {
            rl_ai_event.setVisibility(View.GONE);
            cl_ai_ability.setVisibility(View.GONE);
        }
    }

    /**
     * Chips wrap onto new lines and start from the left, with horizontal and vertical gaps taken
     * from the dp_18 and dp_12 dimensions.
     */
    private void loadAiRecyclerView() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mAiRecyclerView.setLayoutManager(flexboxLayoutManager);
        mAiRecyclerView.addItemDecoration(
                new FlexboxSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.dp_18), getResources().getDimensionPixelSize(R.dimen.dp_12)));
        mAiAdapter = new BaseQuickAdapter<AiAnalysisResponse.Data.EventDeviceClassification, BaseViewHolder>(R.layout.adapter_ai_analysis_item) {
            @Override
            public void convert(@NonNull BaseViewHolder viewHolder, AiAnalysisResponse.Data.EventDeviceClassification item) {
                viewHolder.setText(R.id.tv_ai_analysis, item.getClassificationName());
                // Only classification type 2, the kind addAIDetectAction creates, shows a delete
                // icon. Status 1 marks a chip as selected.
                viewHolder.getView(R.id.iv_delete).setVisibility(item.getClassificationType() == 2 ? View.VISIBLE : View.GONE);
                viewHolder.getView(R.id.itemView).setSelected(item.getStatus() == 1);
                viewHolder.getView(R.id.tv_ai_analysis).setSelected(item.getStatus() == 1);
            }
        };
        // Tapping a type 1 chip toggles its selection on the server. Tapping any other type asks
        // whether to delete it.
        mAiAdapter.setOnItemClickListener((adapter, view, position) -> {
            AiAnalysisResponse.Data.EventDeviceClassification eventDeviceClassification = mAiAdapter.getData().get(position);
            if (eventDeviceClassification == null) {
                return;
            }
            if (eventDeviceClassification.getClassificationType() == 1) {
                updateAIAnalysisEvent(eventDeviceClassification);
            } else {
                showDeleteDialog(eventDeviceClassification);
            }
        });
        mAiRecyclerView.setAdapter(mAiAdapter);
    }

    /**
     * The dialog is created once and reused. An open one is dismissed and shown again, and an
     * empty event name is rejected before any request.
     */
    private void addAiDetectEvent(View v) {
        if (mAIDetectEventDialog != null && mAIDetectEventDialog.isShowing()) {
            mAIDetectEventDialog.dismiss();
        }
        if (mAIDetectEventDialog == null) {
            mAIDetectEventDialog = new AddAIDetectEventDialog(this, new AddAIDetectEventDialog.AIEventAddListener() {
                @Override
                public void commitAIEvent(String eventName, String checkParams, String trackParams, String checkClassLabel) {
                    if (TextUtils.isEmpty(eventName)) {
                        ToastUtil.showToast(getString(R.string.ai_event_add_please_input));
                        return;
                    }
                    addAIDetectAction(eventName, checkParams, trackParams, checkClassLabel);
                }
            });
        }
        mAIDetectEventDialog.show();
    }


    /**
     * 更新AI事件
     *
     * @param eventDeviceClassification
     */
    private void updateAIAnalysisEvent(AiAnalysisResponse.Data.EventDeviceClassification eventDeviceClassification) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        Map<String, Object> params = getStringObjectMap(eventDeviceClassification);
        Map map = new HashMap();
        map.put("header", HeaderHelper.getV2Header(mEntity.mDevice.getUId()));
        map.put("updateAiClassification", params);
        RxRequestUtils
                .request(this,
                        RequestUtils.createMainApi(AMApiV3.class).updateAIAnalysisClassification(RequestUtils.createRequestBody(map)),
                        new DefaultRequestListener<NewBaseHeader>() {
                            @Override
                            public void onSuccess(NewBaseHeader data) {
                                if (eventDeviceClassification.getClassificationType() == 1) {
                                    for (int i = 0; i < mAiAdapter.getData().size(); i++) {
                                        AiAnalysisResponse.Data.EventDeviceClassification item = mAiAdapter.getData().get(i);
                                        if (item.getId() == eventDeviceClassification.getId()) {
                                            //更新item状态
                                            item.setStatus(eventDeviceClassification.getStatus() == 1 ? 0 : 1);
                                            mAiAdapter.notifyItemChanged(i);
                                            return;
                                        }
                                    }
                                } else {
                                    int removePos = -1;
                                    for (int i = 0; i < mAiAdapter.getData().size(); i++) {
                                        AiAnalysisResponse.Data.EventDeviceClassification item = mAiAdapter.getData().get(i);
                                        if (item.getId() == eventDeviceClassification.getId()) {
                                            removePos = i;
                                            break;
                                        }
                                    }
                                    //删除事件
                                    if (removePos != -1) {
                                        mAiAdapter.remove(removePos);
                                    }
                                }
                            }

                            @Override
                            public void onError(@NonNull String code, @Nullable String msg) {
                                super.onError(code, msg);
                                ToastUtil.showToast(TextUtils.isEmpty(code) ? getString(R.string.set_fail) : code);
                            }
                        });

    }

    /**
     * Type 1 items get UNSELECT (1) when their status is 1 and SELECT (2) otherwise. Every other
     * type gets REMOVE (3). For example, a selected built-in item with status 1 sends
     * operationType 1.
     */
    @NonNull
    private Map<String, Object> getStringObjectMap(AiAnalysisResponse.Data.EventDeviceClassification eventDeviceClassification) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", eventDeviceClassification.getId());
        params.put("classificationType", eventDeviceClassification.getClassificationType());
        params.put("classificationName", eventDeviceClassification.getClassificationName());
        if (eventDeviceClassification.getClassificationType() == 1) {
            params.put("operationType", !convertEnable(eventDeviceClassification.getStatus()) ? AIOperationType.SELECT : AIOperationType.UNSELECT);
        } else {
            params.put("operationType", AIOperationType.REMOVE);
        }
        return params;
    }

    /**
     * @param value 1-开启
     */
    private boolean convertEnable(int value) {
        return value == 1;
    }

    /**
     * 创建AI分析事件
     *
     * @param eventName       事件名称
     * @param checkParams     需要验证的描述参数
     * @param trackParams     跟踪用的描述参数
     * @param classificationLabel     描述参数
     */
    private void addAIDetectAction(String eventName, String checkParams, String trackParams,String classificationLabel) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        mAIDetectEventDialog.showLoading();
        Map map = new HashMap();
        map.put("header", HeaderHelper.getV2Header(mEntity.mDevice.getUId()));
        map.put("classificationName", eventName);
        map.put("classificationLabel", classificationLabel);
        map.put("checkParams", checkParams);
        map.put("trackParams", trackParams);

        map.put("useRecommendedFlag", !TextUtils.isEmpty(checkParams) ? 1 : 2);
        RxRequestUtils
                .request(this,
                        RequestUtils.createMainApi(AMApiV3.class).addAIAnalysisClassification(RequestUtils.createRequestBody(map)),
                        new DefaultRequestListener<AddAiAnalysisClassificationResponse>() {
                            @Override
                            public void onSuccess(AddAiAnalysisClassificationResponse aiAnalysisResponse) {
                                if (aiAnalysisResponse != null && aiAnalysisResponse.getData() != null) {
                                    if ("0".equalsIgnoreCase(aiAnalysisResponse.getError_code())) {
                                        if (aiAnalysisResponse.getData().getVerifyFlag() == 0) {
                                            //验证失败
                                            if (mAIDetectEventDialog != null) {
                                                mAIDetectEventDialog.hideLoading(false);
                                                mAIDetectEventDialog.showError(true);
                                                mAIDetectEventDialog.setCheckParams(aiAnalysisResponse.getData().getCheckParams());
                                                mAIDetectEventDialog.setTrackParams(aiAnalysisResponse.getData().getTrackParams());
                                                mAIDetectEventDialog.setErrorData(aiAnalysisResponse.getData().getCustomClassificationDTOList());
                                            }
                                        } else {
                                            //添加成功
                                            AiAnalysisResponse.Data.EventDeviceClassification classification = new AiAnalysisResponse.Data.EventDeviceClassification();
                                            classification.setStatus(1);
                                            classification.setId(aiAnalysisResponse.getData().getId());
                                            classification.setClassificationName(eventName);
                                            classification.setClassificationType(2);
                                            mAiAdapter.addData(classification);
                                            if (mAIDetectEventDialog != null) {
                                                mAIDetectEventDialog.hideLoading(true);
                                                mAIDetectEventDialog.addSuccess();
                                            }
                                        }
                                    } else {
                                        ToastUtil.showToast(getString(R.string.set_fail));
                                        if (mAIDetectEventDialog != null) {
                                            mAIDetectEventDialog.hideLoading(false);
                                        }
                                    }
                                } else {
                                    if (mAIDetectEventDialog != null) {
                                        mAIDetectEventDialog.hideLoading(false);
                                    }
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                            }

                            @Override
                            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                                super.onError(errorCode, errorMsg);
                                // The time-limit and count-limit codes close the dialog. The
                                // duplicate-event code keeps it open with an error message. Other
                                // codes only stop the loading indicator.
                                if ("E_009_008".equals(errorCode)) {
                                    //添加时间超限
                                    ToastUtil.showToast(getString(R.string.ai_event_add_time_limit_over));
                                    if (mAIDetectEventDialog != null) {
                                        mAIDetectEventDialog.hideLoading(false);
                                        mAIDetectEventDialog.dismiss();
                                    }
                                } else if ("E_009_009".equals(errorCode)) {
                                    //失败提示事件已存在
                                    ToastUtil.showToast(getResources().getString(R.string.ai_event_add_exist));
                                    if (mAIDetectEventDialog != null) {
                                        mAIDetectEventDialog.hideLoading(false);
                                        mAIDetectEventDialog.showError(true);
                                        mAIDetectEventDialog.setErrorMessage(getString(R.string.ai_event_add_exist));
                                    }
                                } else if ("E_009_014".equals(errorCode)) {
                                    //添加总数超限
                                    ToastUtil.showToast(getString(R.string.ai_event_add_count_limit_over));
                                    if (mAIDetectEventDialog != null) {
                                        mAIDetectEventDialog.hideLoading(false);
                                        mAIDetectEventDialog.dismiss();
                                    }
                                } else {
                                    //其他异常
                                    ToastUtil.showToast(TextUtils.isEmpty(errorCode) ? getString(R.string.set_fail) : errorCode);
                                    if (mAIDetectEventDialog != null) {
                                        mAIDetectEventDialog.hideLoading(false);
                                    }
                                }
                            }
                        });
    }

    private void showAIEvent(boolean showEvent) {
        ll_ai_event.setVisibility(showEvent ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the AI event section when the config response says to use the new UI. Errors and
     * non-zero codes hide it, and a null response or data leaves it unchanged.
     */
    private void loadAIConfig() {
        Map map = new HashMap();
        map.put("header", HeaderHelper.getV2Header(mEntity.mDevice.getUId()));
        RxRequestUtils.request(this,
                RequestUtils.createMainApi(AMApiV3.class).queryAIAnalysisConfig(RequestUtils.createRequestBody(map)),
                new DefaultRequestListener<AiAnalysisConfigResponse>() {
                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String errorMessage) {
                        super.onError(errorCode, errorMessage);
                        showAIEvent(false);
                    }

                    @Override
                    public void onSuccess(AiAnalysisConfigResponse aiAnalysisConfigResponse) {
                        if (aiAnalysisConfigResponse != null && aiAnalysisConfigResponse.getData() != null) {
                            if ("0".equalsIgnoreCase(aiAnalysisConfigResponse.getError_code())) {
                                showAIEvent(aiAnalysisConfigResponse.getData().useNewUI());
                            } else {
                                showAIEvent(false);
                            }
                        }
                    }
                });
    }

    /**
     * Takes a fresh snapshot of each switch from the device for interceptDetectSwitch. The local
     * personSwitch hides the field of the same name. Package (16) and face (19) are not put in the
     * map.
     */
    private void getSwitchStatus() {
        int personSwitch = mEntity.mDevice.getPersonSwitch();
        int moveSwitch = mEntity.mDevice.getMdSensitivity();
        int carSwitch = mEntity.mDevice.getCarSwitch();
        int soundSwitch = mEntity.mDevice.getAudiosenSitiveSwitch();
        int petDetect = mEntity.mDevice.getPetDetect();
        int cryDetectSwitch = mEntity.mDevice.getCrySensitiveSwitch();


        boolean isOpenPersonTrack = CharacteristicUtil.getInstance().switchIsOpen(personSwitch);
        boolean isOpenMove = CharacteristicUtil.getInstance().switchIsOpen(moveSwitch);
        boolean isOpenCar = CharacteristicUtil.getInstance().switchIsOpen(carSwitch);
        boolean isOpenSound = CharacteristicUtil.getInstance().switchIsOpen(soundSwitch);
        boolean isOpenPet = CharacteristicUtil.getInstance().switchIsOpen(petDetect);
        boolean isOpenCry = CharacteristicUtil.getInstance().switchIsOpen(cryDetectSwitch);

        smartRecordSwitchMap.put(DETECTION_VALUE_1, isOpenPersonTrack);
        smartRecordSwitchMap.put(DETECTION_VALUE_2, isOpenCar);
        smartRecordSwitchMap.put(DETECTION_VALUE_4, isOpenCry);
        smartRecordSwitchMap.put(DETECTION_VALUE_6, isOpenMove);
        smartRecordSwitchMap.put(DETECTION_VALUE_8, isOpenSound);
        smartRecordSwitchMap.put(DETECTION_VALUE_14, isOpenPet);
    }

    /**
     * 拦截是否禁用了该开关
     */
    private boolean interceptDetectSwitch(int type) {
        //录像类型是否为智能录像
        boolean isOpen = mEntity.mDevice.getRecordType() == 4;
        getSwitchStatus();
        if (DeviceConfig.getSupportSmartRecord(mEntity.mDevice) && isOpen) {
            //检测该功能本身是否支持打开
            if (!smartRecordSupportAlgorithmList.contains(type)) {
                showSmartRecordAboutDialog(getString(R.string.open_detect_switch_tips));
                return true;
            }
            //检测该算法是否开启，已开启且只有一个时不让关闭
            if (Boolean.TRUE.equals(smartRecordSwitchMap.get(type))) {
                int count = 0;
                for (Integer algorithmId : smartRecordSupportAlgorithmList) {
                    if (Boolean.TRUE.equals(smartRecordSwitchMap.get(algorithmId))) {
                        count++;
                    }
                }
                if (count <= 1) {
                    showSmartRecordAboutDialog(getString(R.string.close_detect_switch_tips));
                    return true;
                } else if (type == DETECTION_VALUE_1) {
                    //开关开着的时候就要提示，如果是人形的话，两个一起关
                    int humanOpen = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getPerson_track_enable());
                    if (humanOpen == 0) {
                        clickType = 1;
                        changeHumanDetectionSwitch(true);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The camera-link row appears only for devices that support the algorithm effect stream, and
     * only then is its text filled.
     */
    private void initDeviceFeatureUI() {
        if (DeviceConfig.supportAlgoEftStream(mEntity.mDevice)) {
            clAlarmCameraSwitch.setVisibility(View.VISIBLE);
            setStreamEftUI();
        } else {
            clAlarmCameraSwitch.setVisibility(View.GONE);
        }

        setAreaDetectArea();
        showOptionVoiceAlarm();
        showFlashAlarm();
    }

    /**
     * 设置警戒声报警选项是否显示
     */
    private void showOptionVoiceAlarm() {
        if (mEntity.mDevice == null) {
            return;
        }
        if (DeviceConfig.noVoiceDevice(mEntity.mDevice)) {
            sirens_alarms_rl.setVisibility(View.GONE);
        } else if (DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice)) {
            sirens_alarms_rl.setVisibility(View.VISIBLE);
        } else {
            sirens_alarms_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetBannerContentSuccess(@NonNull QueryUserBannerResponse.Data data, int i) {
        // Kept for the rl_ai click handler, which prefers this banner's title and URL.
        bannerData = data;
        showAiBanner(data);
    }

    @Override
    public void onGetBannerContentFail() {
        if (rl_ai != null) {
            rl_ai.setVisibility(View.GONE);
        }
    }

    /**
     * Values sent as "operationType" by getStringObjectMap.
     */
    public static class AIOperationType {
        public static final int UNSELECT = 1;
        public static final int SELECT = 2;
        public static final int REMOVE = 3;
    }

    /**
     * Used after the server load. Devices without big-model support always hide the banner, and
     * otherwise the banner shows only when the response includes one.
     */
    private void showAiBanner(AiAnalysisResponse.Data.UserBanner banner) {
        if (mEntity.mDevice != null && !mEntity.mDevice.getDeviceInfo().isSupportBigModel()) {
            rl_ai.setVisibility(View.GONE);
            return;
        }
        if (banner != null) {
            rl_ai.setVisibility(View.VISIBLE);
            tv_ai_title.setText(banner.getTitle());
            tv_ai_content.setText(banner.getContent());
            tv_ai_buy.setText(banner.getButton());
        } else {
            rl_ai.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the banner only while the activity is alive. When cloud functions are hidden, the
     * banner is then hidden for every device that is neither Ling nor LockDoor. A null banner
     * leaves the current visibility as it was.
     */
    private void showAiBanner(QueryUserBannerResponse.Data data) {
        if (data.getAlgUserBanner() != null && !isFinishing() && !isDestroyed()) {
            rl_ai.setVisibility(View.VISIBLE);
            tv_ai_title.setText(data.getAlgUserBanner().getTitle());
            tv_ai_content.setText(data.getAlgUserBanner().getContent());
            tv_ai_buy.setText(data.getAlgUserBanner().getButton());
        }
        boolean isShowFunction = !DeviceConfig.isLing(mEntity.mDevice) && !DeviceConfig.isLockDoor(mEntity.mDevice);
        if (ControlFunctionsHelp.hideCloudFunction() && isShowFunction) {
            rl_ai.setVisibility(View.GONE);
        }
    }

    private void loadPageDataFailed() {
        rl_ai.setVisibility(View.GONE);
    }

    /**
     * A new dialog is built on each request. Cancel does nothing, and confirm sends the update,
     * which removes a non-type-1 item on success.
     */
    private void showDeleteDialog(AiAnalysisResponse.Data.EventDeviceClassification eventDeviceClassification) {
        if (mTipsDialog != null && mTipsDialog.isShowing()) {
            mTipsDialog.dismiss();
        }
        mTipsDialog = new CommonDialog(this, getString(R.string.ai_event_delete_title), "",
                getString(R.string.ok), getString(R.string.cancel),
                true, () -> {
        }, () -> {
            //点击确认时请求后台删除事件
            updateAIAnalysisEvent(eventDeviceClassification);
        });
        mTipsDialog.setContent(getString(R.string.ai_event_delete_desc, eventDeviceClassification.getClassificationName()));
        mTipsDialog.show();
    }

    /**
     * One informational dialog, created on first use and reused with new text by getCommonDialog.
     */
    private CommonDialog1 commonDialog;

    private void showSmartRecordAboutDialog(String tips) {
        // Nothing is shown once the activity is finishing or destroyed, or when the text is null.
        if (isFinishing() || isDestroyed() || tips == null) {
            return;
        }
        getCommonDialog(tips).show();
    }

    private CommonDialog1 getCommonDialog(String tips) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog1(this, getString(R.string.tips), tips, getString(R.string.got_it), () -> {
                commonDialog.dismiss();
            });
        } else {
            commonDialog.setContent(tips);
        }
        return commonDialog;
    }

    /**
     * Devices without sound-flashlight alarm hide both flash rows. Others show the new switch row
     * only when the app supports the new flash alarm and the device supports fill-light mode;
     * otherwise they show the older row.
     */
    private void showFlashAlarm() {
        if (mEntity.mDevice == null) {
            return;
        }
        if (DeviceConfig.supportSoundFlashlightAlarm(mEntity.mDevice)) {
            if (ControlFunctionsHelp.INSTANCE.supportNewFlashAlarm() && DeviceConfig.supportFillLightMode(mEntity.mDevice)) {
                flash_alarm_rl_new.setVisibility(View.VISIBLE);
                flash_alarm_rl.setVisibility(View.GONE);
            } else {
                flash_alarm_rl.setVisibility(View.VISIBLE);
                flash_alarm_rl_new.setVisibility(View.GONE);
            }

        } else {
            flash_alarm_rl.setVisibility(View.GONE);
            flash_alarm_rl_new.setVisibility(View.GONE);
        }
    }

    /**
     * Overloads for the two row container types. The RelativeLayout overload is used for the face
     * row.
     */
    private void setViewStatus(LinearLayout view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void setViewStatus(RelativeLayout view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 0 and -1 close the switch and any other value opens it. A null item is ignored.
     */
    private void changeSwitchStatus(int value, SwitchItemView item) {

        if (item == null) {
            return;
        }

        if (value == 0 || value == -1) {
            item.close();
        } else {
            item.open();
        }
    }

    /**
     * Bound in bindViews. It is declared here but used by initData, initEvent and the strobe
     * reply.
     */
    public SwitchItemView flash_alarm_rl_new;

    /**
     * Rebuilt from scratch. A supported-algorithm value of -1 leaves the list empty, and then
     * interceptDetectSwitch blocks every switch whenever its smart-record condition holds. Only
     * ids 1, 2, 4, 6, 8 and 14 can ever be added.
     */
    private void initSmartRecordSupportDetectData() {
        smartRecordSupportAlgorithmList.clear();
        int supportAlgorithm = DeviceConfig.getSmartRecordSupportAlgorithm(mEntity.mDevice);
        if (supportAlgorithm == -1) {
            return;
        }
        if (CharacteristicUtil.getInstance()
                .getSmartRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_1)) {
            smartRecordSupportAlgorithmList.add(DETECTION_VALUE_1);
        }
        if (CharacteristicUtil.getInstance()
                .getSmartRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_2)) {
            smartRecordSupportAlgorithmList.add(DETECTION_VALUE_2);
        }
        if (CharacteristicUtil.getInstance()
                .getSmartRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_4)) {
            smartRecordSupportAlgorithmList.add(DETECTION_VALUE_4);
        }
        if (CharacteristicUtil.getInstance()
                .getSmartRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_6)) {
            smartRecordSupportAlgorithmList.add(DETECTION_VALUE_6);
        }
        if (CharacteristicUtil.getInstance()
                .getSmartRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_8)) {
            smartRecordSupportAlgorithmList.add(DETECTION_VALUE_8);
        }
        if (CharacteristicUtil.getInstance()
                .getSmartRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_14)) {
            smartRecordSupportAlgorithmList.add(DETECTION_VALUE_14);
        }
    }

    /**
     * Either all five area rows are shown or none are, depending on whether the device supports
     * area detection alarms.
     */
    private void setAreaDetectArea() {
        if (DeviceConfig.notSupportAreaDetectAlarm(mEntity.mDevice)) {
            people_area_layout.setVisibility(View.GONE);
            move_area_layout.setVisibility(View.GONE);
            car_area_layout.setVisibility(View.GONE);
            petAreaLayout.setVisibility(View.GONE);
            packageAreaLayout.setVisibility(View.GONE);
        } else {
            people_area_layout.setVisibility(View.VISIBLE);
            move_area_layout.setVisibility(View.VISIBLE);
            car_area_layout.setVisibility(View.VISIBLE);
            petAreaLayout.setVisibility(View.VISIBLE);
            packageAreaLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showTurnOffByMoveSense(int closeValue) {
        // The non-short-circuit | on booleans gives the same result here as ||. Both 0 and -1
        // count as off.
        if (closeValue == -1 | closeValue == 0) {
            move_detection_child_layout.setVisibility(View.GONE);
        } else {
            move_detection_child_layout.setVisibility(View.VISIBLE);
        }
    }

    private void showTurnOffBySoundSense(int closeValue) {
        // Same on/off rule as showTurnOffByMoveSense, applied to the voice child layout.
        if (closeValue == -1 | closeValue == 0) {
            voice_sense_child_layout.setVisibility(View.GONE);
        } else {
            voice_sense_child_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A stream value of -1 leaves the camera-link text as it was. Each stream code selects a digit
     * through StringsUtil, and a digit of 1 marks that camera. Names are added in the order 4, 1,
     * 3, 2, each followed by "、", and the final separator is cut off. For example, if only streams
     * 4 and 2 are marked, the text is the gun-0 label and the right-ball label joined by a single
     * "、".
     */
    private void setStreamEftUI() {
        int streamInt = mEntity.mDevice.getAlgoEftStream();
        if (streamInt != -1){
            int stream4 = StringsUtil.decimalConversionInt(streamInt, AlgoEftStreamEnum.STREAM_4.getCode());
            int stream1 = StringsUtil.decimalConversionInt(streamInt, AlgoEftStreamEnum.STREAM_1.getCode());
            int stream3 = StringsUtil.decimalConversionInt(streamInt, AlgoEftStreamEnum.STREAM_3.getCode());
            int stream2 = StringsUtil.decimalConversionInt(streamInt, AlgoEftStreamEnum.STREAM_2.getCode());
            StringBuffer stringBuffer = new StringBuffer();
            if (stream4 == 1) {
                stringBuffer.append(getString(R.string.camera_gun0_string));
                stringBuffer.append("、");
            }
            if (stream1 == 1) {
                stringBuffer.append(getString(R.string.camera_zoom_ball_string));
                stringBuffer.append("、");
            }
            if (stream3 == 1) {
                stringBuffer.append(getString(R.string.camera_left_ball_string));
                stringBuffer.append("、");
            }
            if (stream2 == 1) {
                stringBuffer.append(getString(R.string.camera_right_ball_string));
                stringBuffer.append("、");
            }
            // No marked camera shows the "unselected" status and hides the list text.
            if (TextUtils.isEmpty(stringBuffer.toString())){
                tvAlarmCameraSwitchStatus.setText(getString(R.string.alarm_camera_switch_unsel));
                tvAlarmCameraSwitchSel.setVisibility(View.GONE);
            }else {
                tvAlarmCameraSwitchStatus.setText(getString(R.string.alarm_camera_switch_sel));
                tvAlarmCameraSwitchSel.setVisibility(View.VISIBLE);
                tvAlarmCameraSwitchSel.setText(stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1));
            }
        }
    }

}
