/*
 * Shows and edits one installed intelligent algorithm on one device. It loads the algorithm's
 * settings and its purchased package through AlgorithmSettingPresenterImpl and shows their state,
 * validity and version. From there the user can toggle detection, change sensitivity and areas,
 * extend validity, uninstall or upgrade. Presenter results come back through the
 * AlgorithmSettingView callbacks, which fill mAlgorithmInfoBean and mInstallProductBean, and
 * several click handlers depend on those fields being loaded first. An upgrade runs as a chain: an
 * online check, an install request through SettingHelp, progress events stored in progressNum, and
 * a shared TimeDownUtil countdown that pushes progress into the dialog and ends the upgrade on
 * timeout.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.intelligent.IntelligentInstallListener;
import com.belvirex.androidmysdk.setting.bean.intelligent.IntelligentInstallResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.IntelligentInstallProgressResp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeAlgorithmDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FaceManagerActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FacePushSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FaceSettingHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.IntelligentOnclickHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import java.util.Random;

/**
 * Fields such as binding, deviceId, buzSn, algorithmId, mNewDeviceInfo, mSettingHelp,
 * mAlgorithmInfoBean and mInstallProductBean are not declared here, so they come from
 * AlgorithmSettingBaseActivity and are shared with it.
 */
public class AlgorithmSettingActivity extends AlgorithmSettingBaseActivity implements AlgorithmSettingPresenterControl.AlgorithmSettingView {
    private String TAG = "AlgorithmSettingActivity";
    private AlgorithmSettingPresenterImpl mAlgorithmSettingPresenterImpl;
    private DeviceInfoPresenterImpl deviceInfoPresenter;//设备详情

    private CommonDialog uninstallAlgorithmDialog;//卸载弹框
    private LoadingNewDialog loadingNewDialog;//卸载loadingDialog
    private UpgradeAlgorithmDialog upgradeDialog;//升级弹框

    private FaceSettingHelper mFaceSettingHelper;

    /**
     * Set only when the upgrade check reports error code "0" with a package; upgradeIntelligent
     * returns early while it is null.
     */
    private CheckUpgradeIntelligentResponse mCheckUpgradeIntelligentResponse;

    /**
     * An empty or null buzSn shows a toast and launches nothing. The three extra keys written here
     * must match the ones initData reads back. The caller gets RESULT_OK through requestCode after
     * a successful uninstall or validity extension.
     */
    public static void start(Activity activity, int algorithmId, String buzSn, String deviceId, int requestCode) {
        if (TextUtils.isEmpty(buzSn)) {
            ToastUtil.showShort(R.string.date_error_try_again_later);
            return;
        }
        Intent intent = new Intent(activity, AlgorithmSettingActivity.class);
        intent.putExtra("algorithm_id", algorithmId);
        intent.putExtra("buz_sn", buzSn);
        intent.putExtra("deviceId", deviceId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: initView creates the presenters that the listeners from initEvent and
        // the first request in initData call.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intelligent_setting);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mAlgorithmSettingPresenterImpl = new AlgorithmSettingPresenterImpl(this);
        deviceInfoPresenter = new DeviceInfoPresenterImpl();
        // Registers intelligentInstallProgressResponse for install progress events. That handler
        // filters by deviceId, so events that arrive before initData sets deviceId are ignored.
        SettingHelp.intelligentInstallProgress(this, this::intelligentInstallProgressResponse);

    }

    private void initEvent() {
        binding.titleInclude.returnBack.setOnClickListener(view -> finish());

        binding.networkErrorLayout.refreshPageTv.setOnClickListener(view -> {
            requestData();
        });

        // The loading shown here is dismissed by getRequestExtendValidity on failure, or by the
        // settings reload it starts on success.
        binding.extendedUseTv.setOnClickListener(view -> {
            showLoading();
            mAlgorithmSettingPresenterImpl.requestExtendValidity(deviceId, algorithmId, buzSn);
        });

        binding.noDataTopIv.setOnClickListener(view -> {
        });

        binding.upgradeTv.setOnClickListener(view -> {
            //判断有无网络
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(R.string.no_network_click);
                return;
            }
            //是否在线等有效期
            showLoading();
            requestDeviceOnline();
        });

        binding.openSwitchIv.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(R.string.no_network_click);
                return;
            }

            // isExpireFlag returns true when the product or its flag is still null, so the switch
            // stays blocked until data has loaded. Passing this check also guarantees
            // mInstallProductBean is non-null for the status test below.
            if (isExpireFlag()) {
                ToastUtil.showShort(getString(R.string.intelligent_expired_hint));
                return;
            }

            // Status 8 and 10 are the same values that getIntelligentSettingInfoSuccess shows with
            // the refunded and expired2 labels.
            if (mInstallProductBean.getStatus() == 8 || mInstallProductBean.getStatus() == 10) {
                ToastUtil.showShort(getString(R.string.no_combo_use));
                return;
            }

            openDetectSwitch(!binding.openSwitchIv.isSelected());
        });

        binding.sensitivitySetLayout.setOnClickListener(view -> {
            startNewMotionDetectSenseActivity();
        });

        binding.detectionAreaSetLayout.setOnClickListener(view -> {
            startDetectionAreaActivity();
        });

        binding.uninstallAlgorithmTv.setOnClickListener(view -> {
            showUninstallAlgorithmDialog();
        });

        binding.layoutFace.setOnClickListener(v -> {
            FaceManagerActivity.start(this, deviceId, buzSn);
        });

        binding.tvFacePush.setOnClickListener(v -> {
            FacePushSettingActivity.start(this, deviceId);
        });
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // algorithmId falls back to 0 when the extra is missing. showGesture and
            // showFaceRecognition treat 0 as "leave the layout unchanged".
            algorithmId = getIntent().getIntExtra("algorithm_id", 0);
            buzSn = getIntent().getStringExtra("buz_sn");
            deviceId = getIntent().getStringExtra("deviceId");
            LogUtils.i(TAG, "buzSn = " + buzSn + " , deviceId = " + deviceId);
            binding.setSupportSensitivity(GetEventType.supportSensitivity(algorithmId));
            binding.setSupportArea(GetEventType.supportArea(algorithmId));
            requestData();
        }
        // Scans the shared device list for the entry whose UId equals deviceId; if several match,
        // the last one wins. getUId() must be non-null on every entry, because equals is called on
        // it.
        for (NewDeviceInfo newDeviceInfo : MainPageHelper.getDeviceListData()) {
            if (null != newDeviceInfo && newDeviceInfo.getUId().equals(deviceId)) {
                mNewDeviceInfo = newDeviceInfo;
            }
        }
        // Without a cached device the SettingHelp needed for upgrades is built only after the
        // network fetch in requestDeviceInfo succeeds.
        if (null == mNewDeviceInfo) {
            requestDeviceInfo();
        } else {
            mSettingHelp = new SettingHelp(mNewDeviceInfo);
        }

        binding.layoutFace.setVisibility(algorithmId == EventType.FACE_RECOGNITION.getCode() ? View.VISIBLE : View.GONE);
        if (algorithmId == EventType.FACE_RECOGNITION.getCode()) {
            // The callback lets FaceSettingHelper drive this screen's loading indicator. It
            // returns null because the lambda must return a value.
            mFaceSettingHelper = new FaceSettingHelper(this, binding.rivFace, deviceId, buzSn, isLoading -> {
                if (isLoading) {
                    showLoading();
                } else {
                    dismissLoading();
                }
                return null;
            });
            mFaceSettingHelper.initialize();
        }

        // requestData has already been sent by this point; a later successful response calls
        // showContentUI and replaces this error view.
        if (!NetworkUtil.isAvailable()) {
            showNetWorkErrorUI();
        }
    }

    private void requestData() {
        showLoading();
        mAlgorithmSettingPresenterImpl.requestIntelligentSettingInfo(deviceId, algorithmId, buzSn);
    }

    /**
     * Uses only the first entry of the returned list. The device is then cached in
     * MainPageHelper's list and added to the MQTT cluster, so later screens find it without
     * fetching. An empty list or null response throws inside the try and is swallowed, which
     * leaves mNewDeviceInfo and mSettingHelp null.
     */
    private void requestDeviceInfo() {
        deviceInfoPresenter.getDeviceListV5(null, deviceId, "", new DeviceInfoPresenterImpl.DeviceInfoCallBack() {
            @Override
            public void getDeviceInfoSuccess(GetDeviceListResponse getDeviceListResponse) {
                try {
                    DeviceInfo deviceInfo = getDeviceListResponse.getDevice_info_list().get(0);
                    if (deviceInfo == null) {
                        ToastUtil.showToast("获取数据失败！");
                        return;
                    }
                    mNewDeviceInfo = new NewDeviceInfo(deviceInfo);

                    mSettingHelp = new SettingHelp(mNewDeviceInfo);
                    MainPageHelper.getDeviceListData().add(mNewDeviceInfo);
                    MqttHelp.INSTANCE.addSingleCluster(mNewDeviceInfo);
                } catch (Exception e) {
                }
            }

            @Override
            public void getDeviceInfoFail() {
            }
        });
    }

    /**
     * Counts the delayed retries after null settings responses. Nothing in this class resets it,
     * so the limit covers every load for the life of the screen.
     */
    private int retryRequestNum = 0;

    //获取智能功能设置信息成功
    @Override
    public void getIntelligentSettingInfoSuccess(AlgorithmInfoResponse algorithmInfoResponse) {
        if (isFinishing()) {
            return;
        }
        // Trace: a null response with count 0 retries after 1000 ms (count becomes 1), and a null
        // response with count 1 retries again (count 2). A third null response falls through and
        // shows the page with the no-data image. The count is raised inside the runnable, so it
        // changes only when the retry actually runs.
        if (algorithmInfoResponse == null && retryRequestNum < 2) { //最多重试两次
            new Handler().postDelayed(() -> {
                retryRequestNum++;
                requestData();
            }, 1000);
            return;
        }
        dismissLoading();
        showContentUI();
        // A response can carry a product without algorithm_info. In that case the switch,
        // sensitivity, area and version views keep their earlier values.
        if (null != algorithmInfoResponse && null != algorithmInfoResponse.getAlgorithm_info()) {
            mAlgorithmInfoBean = algorithmInfoResponse.getAlgorithm_info();
            mAlgorithmInfoBean.setBuzSn(buzSn);
            //1：打开
            binding.setSwitchOpen(mAlgorithmInfoBean.getEnable() == 1);
            //灵敏度
            binding.sensitivitySetTv.setText(setSenseModeText(mAlgorithmInfoBean.getSensitivity()));
            //区域个数
            mAreaCount = getAreaPetCount(mAlgorithmInfoBean.getArea());
            binding.detectionAreaSetTv.setText(mAreaCount + "个");
            //设置算法版本号
            algorithmVersion = mAlgorithmInfoBean.getVer();
            binding.algorithmVersion.setText("V" + algorithmVersion);
        }
        // The no-data image is shown by default and hidden below only when a product is present.
        binding.noDataTopIv.setVisibility(View.VISIBLE);
        if (null != algorithmInfoResponse) {
            mInstallProductBean = algorithmInfoResponse.getProduct();
            if (null != mFaceSettingHelper && null != mInstallProductBean) {
                mFaceSettingHelper.setInstallProductBeanStatus(mInstallProductBean.getStatus());
            }
            if (null != mInstallProductBean) {
                binding.noDataTopIv.setVisibility(View.GONE);
                Glide.with(this).load(mInstallProductBean.getVas_pkg_icon()).into(binding.nameIv);
                String name = mInstallProductBean.getVas_pkg_name();
                String validity = getString(R.string.valid_until) + TimeUtil.timestampToString(mInstallProductBean.getExpire_time(), "yyyy-MM-dd");
                binding.titleInclude.titleTv.setText(name);
                binding.nameTv.setText(name);
                binding.openSwitchTv.setText(name);
                binding.validityTv.setText(validity);

                // Being expired takes priority over status 8 and 10. The upgrade check is sent
                // only from the final in-effect branch, so expired, refunded or status-10 products
                // never show the upgrade row.
                if (isExpireFlag()) {
                    binding.stateTv.setText(getResources().getString(R.string.expired));
                    binding.stateTv.setBackgroundResource(R.drawable.bg_r4_fd0100_stoke);
                    binding.stateTv.setTextColor(Color.parseColor("#FD0100"));
                    binding.extendedUseTv.setVisibility(View.VISIBLE);
                    //处于过期状态，将开关设位关闭，不能用
                    binding.setSwitchOpen(false);
                } else {
                    binding.extendedUseTv.setVisibility(View.GONE);
                    if (mInstallProductBean.getStatus() == 8) {
                        binding.stateTv.setBackgroundResource(R.drawable.bg_r4_fd0100_stoke);
                        binding.stateTv.setTextColor(Color.parseColor("#FD0100"));
                        binding.stateTv.setText(getResources().getString(R.string.refunded));
                    } else if (mInstallProductBean.getStatus() == 10) {
                        binding.stateTv.setBackgroundResource(R.drawable.bg_r4_fd0100_stoke);
                        binding.stateTv.setTextColor(Color.parseColor("#FD0100"));
                        binding.stateTv.setText(getResources().getString(R.string.expired2));
                        binding.validityTv.setVisibility(View.GONE);
                    } else {
                        binding.stateTv.setText(getResources().getString(R.string.in_effect));
                        binding.stateTv.setBackgroundResource(R.drawable.bg_r30_ebf7ff_stroke);
                        // The result depends only on comparing a fixed package string with two
                        // platform constants. A match picks the primary color with a different
                        // outline background; any other case uses the main theme color.
                        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_COWELF) || "com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)) {
                            binding.stateTv.setBackgroundResource(R.drawable.bg_r4_0076ff_stoke);
                            binding.stateTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        } else {
                            binding.stateTv.setBackgroundResource(R.drawable.bg_r30_ebf7ff_stroke);
                            binding.stateTv.setTextColor(getResources().getColor(R.color.mainThemeColor));
                        }
                        //检测有无升级
                        mAlgorithmSettingPresenterImpl.requestUpgradeIntelligent(deviceId, algorithmId);
                    }
                }
                showGesture(mInstallProductBean.getAlgorithm_id());
                showFaceRecognition(mInstallProductBean.getAlgorithm_id());
            }
        }
    }

    //手势识别入口
    private void showGesture(int algorithmId) {
        // 0 leaves the gesture row as it was rather than hiding it; only id 22 shows it.
        if (algorithmId == 0) {
            return;
        }
        if (algorithmId == 22) {
            binding.llGesture.setVisibility(View.VISIBLE);
        } else {
            binding.llGesture.setVisibility(View.GONE);
        }
    }

    //人脸识别入口
    private void showFaceRecognition(int algorithmId) {
        if (algorithmId == 0) {
            return;
        }
        if (algorithmId == 15) {
            // The device-detail query and the push row depend on mNewDeviceInfo, which may still
            // be null here if requestDeviceInfo has not finished.
            if (NewDeviceConfig.showNewFace(mNewDeviceInfo)) {
                deviceInfoPresenter.queryDeviceDetail(deviceId);
                binding.layoutFacePush.setVisibility(View.VISIBLE);
            } else {
                binding.layoutFacePush.setVisibility(View.GONE);
            }
            binding.clFace.setVisibility(View.VISIBLE);
            binding.tvFaceTips.setVisibility(View.VISIBLE);
        } else {
            binding.layoutFacePush.setVisibility(View.GONE);
            binding.clFace.setVisibility(View.GONE);
            binding.tvFaceTips.setVisibility(View.GONE);
        }
    }


    @Override
    public void getIntelligentSettingInfoFail(String msg) {
        // The page stays in whatever layout it had; no error view is shown.
        dismissLoading();
    }

    @Override
    public void getInstallIntelligentSuccess(AlgorithmInstallResponse algorithmInstallResponse) {
    }

    @Override
    public void getInstallIntelligentFail() {
    }

    @Override
    public void getRequestExtendValidity(ExtendValidityResponse extendValidityResponse) {
        // On success the settings are reloaded, and that reload dismisses the loading from the
        // click. RESULT_OK tells the launching screen that data changed. On any other code the
        // details page opens with request code 1101, and its OK result triggers requestData in
        // onActivityResult.
        if ("0".equalsIgnoreCase(extendValidityResponse.getError_code())) {
            mAlgorithmSettingPresenterImpl.requestIntelligentSettingInfo(deviceId, algorithmId, buzSn);
            ToastUtil.showShort("延长有效期成功！");
            //延长有效期成功后
            setResult(RESULT_OK);
        } else {
            dismissLoading();
            if (null != mInstallProductBean) {
                IntelligentDetailsH5Activity.start(this, mInstallProductBean.getProduct_id(), mInstallProductBean.getVas_pkg_id(), 1101);
            }
        }
    }

    @Override
    public void getRecommendIntelligentSuccess(AlgorithmRecommendResponse algorithmRecommendResponse) {

    }

    @Override
    public void getRecommendIntelligentFail() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent skips every case, including 1101 and 100008, even when resultCode is
        // RESULT_OK.
        if (data == null) {
            return;
        }
        LogUtils.i(TAG, "requestCode = " + requestCode + " ,algorithmId = " + algorithmId);
        int sensitivityValue = -1;
        switch (requestCode) {
            // Each algorithm returns its sensitivity under its own extra key; fire and gesture
            // default to 1, the others to -1. The two face cases update only mAlgorithmInfoBean,
            // not the device. This case needs mNewDeviceInfo and mAlgorithmInfoBean to be
            // non-null.
            case 1000: //侦测灵敏度
                if (algorithmId == EventType.PERSON_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("peopleDetection", -1);
                    mNewDeviceInfo.setPersonSensitivity(sensitivityValue);
                } else if (algorithmId == EventType.VEHICLE_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("carDetection", -1);
                    Log.i(TAG, "carSensitivityValue = " + sensitivityValue);
                    mNewDeviceInfo.setCarSensitivity(sensitivityValue);
                } else if (algorithmId == EventType.CRY_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("cry-detection", -1);
                    Log.i(TAG, "crySensitivityValue=" + sensitivityValue);
                    mNewDeviceInfo.setCrySensitive(sensitivityValue);
                } else if (algorithmId == EventType.MOVE_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("senseMode", -1);
                    Log.i(TAG, "moveSensitivityValue = " + sensitivityValue);
                    mNewDeviceInfo.setMdSensitivity(sensitivityValue);
                } else if (algorithmId == EventType.SOUND_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("soundDetection", -1);
                    Log.i(TAG, "soundSensitivityValue = " + sensitivityValue);
                    mNewDeviceInfo.setAudiosenSitiveSwitch(sensitivityValue);
                } else if (algorithmId == EventType.PET_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("pet-detection", -1);
                    Log.i(TAG, "petSensitivityValue = " + sensitivityValue);
                    mNewDeviceInfo.setPetSenSitiveSwitch(sensitivityValue);
                } else if (algorithmId == EventType.FACE_RECOGNITION.getCode()) {
                    sensitivityValue = data.getIntExtra("face-recognition", -1);
                    Log.i(TAG, "faceSensitivityValue = " + sensitivityValue);
                } else if (algorithmId == EventType.FACE_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("face-detection", -1);
                    Log.i(TAG, "faceSensitivityValue2 = " + sensitivityValue);
                } else if (algorithmId == EventType.FIRE_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("fireDetection", 1);
                    Log.i(TAG, "fireSensitivityValue = " + sensitivityValue);
                    mNewDeviceInfo.setFireSensitive(sensitivityValue);
                } else if (algorithmId == EventType.GESTURE_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("gestureDetection", 1);
                    Log.i(TAG, "gestureSensitivityValue = " + sensitivityValue);
                    mNewDeviceInfo.setGestureSensitive(sensitivityValue);
                }
                mAlgorithmInfoBean.setSensitivity(sensitivityValue);
                binding.sensitivitySetTv.setText(setSenseModeText(sensitivityValue));
                break;
            // The area count and the two byte arrays come back from the area screen. getAreaValue
            // combines the arrays into the value stored on mAlgorithmInfoBean, while the text
            // shows the returned count.
            case 1001: //区域个数
                mAreaCount = data.getIntExtra("nextCount", -1);
                areaEnable = data.getByteArrayExtra("area_enable");
                reserved = data.getByteArrayExtra("reserved");
                LogUtils.i(TAG, "回调 mAreaCount = " + mAreaCount);
                mAlgorithmInfoBean.setArea(getAreaValue(areaEnable, reserved));
                binding.detectionAreaSetTv.setText(mAreaCount + "个");
                break;
            case 1101: //算法延长有效期
                if (requestCode == 1101 && resultCode == RESULT_OK) {
                    requestData();
                }
                break;
            // An OK result refreshes the device detail through deviceInfoPresenter, the same query
            // showFaceRecognition makes.
            case 100008:
                if (requestCode == 100008 && resultCode == RESULT_OK) {
                    deviceInfoPresenter.queryDeviceDetail(deviceId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != uninstallAlgorithmDialog) {
            uninstallAlgorithmDialog.dismiss();
        }
        if (null != loadingNewDialog) {
            loadingNewDialog.dismiss();
        }
        // upgradeDialog stays non-null after its first creation, so this also runs when the
        // upgrade has already finished.
        if (null != upgradeDialog) {
            upgradeDialog.dismiss();
            // The dialog exists only once an upgrade started here, so only then is the shared
            // countdown this screen's to stop.
            TimeDownUtil.getInstance().onTimeDestroy();
        }
    }

    private void showCustomToast(int dialogType, String message) {
        DialogHelper.showCustomToast(dialogType, message, this);
    }

    private void showContentUI() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.GONE);
    }

    private void showNetWorkErrorUI() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A missing product or missing flag counts as expired; only the exact string "Y" otherwise
     * counts.
     */
    private boolean isExpireFlag() {
        if (mInstallProductBean == null || mInstallProductBean.getExpire_flag() == null) {
            return true;
        }
        return mInstallProductBean.getExpire_flag().equals("Y");
    }

    //显示卸载算法的dialog
    private void showUninstallAlgorithmDialog() {
        //判断有无网络
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        // 是否继续卸载
        uninstallAlgorithmDialog = DialogHelper.commonDialog(this, getString(R.string.confirm_uninstall), getString(R.string.confirm_uninstall_desc),
                getString(R.string.continue_uninstall), getString(R.string.not_now_download), true, null, () -> {
                    // loadingdialog
                    loadingNewDialog = DialogHelper.showLoadingNewDialog(this, getString(R.string.uninstalling));
                    loadingNewDialog.show();
                    // 执行删除算法逻辑
                    deleteIntelligent();
                });
        uninstallAlgorithmDialog.show();
        uninstallAlgorithmDialog.setCancelable(false);

    }

    /***
     * 卸载智能云
     */
    private void deleteIntelligent() {
        // loadingNewDialog was created by the confirm action just before this call, so dismissing
        // it here is safe from null.
        if (mInstallProductBean == null) {
            ToastUtil.showToast("数据异常，卸载失败");
            loadingNewDialog.dismiss();
            return;
        }
        int buzAlgoId = mInstallProductBean.getAlgorithm_id();
        // The local buzSn shadows the field and comes from the product. The app id sent is the
        // algorithm version from the settings, not an id from the product.
        String buzSn = mInstallProductBean.getBuz_sn();
        String appId = String.valueOf(algorithmVersion);
        int status = mInstallProductBean.getStatus();
        mAlgorithmSettingPresenterImpl.deleteIntelligent(deviceId, buzSn, String.valueOf(buzAlgoId), appId, status);
    }

    /***
     * 卸载删除的接口回调
     * @param cmd "0" 表示卸载成功，其他情况提示卸载失败
     */
    @Override
    public void getDeleteIntelligent(String cmd) {
        // The result is held for 3000 ms before the loading is dismissed and the outcome shown.
        // The isFinishing check stops it touching a screen closed in the meantime. On "0" the
        // screen finishes with RESULT_OK so the launcher can refresh.
        new Handler().postDelayed(() -> {
            if (isFinishing()) return;
            if (null != loadingNewDialog) {
                loadingNewDialog.dismiss();
            }
            if ("0".equalsIgnoreCase(cmd)) {
                showCustomToast(R.drawable.success_state, getString(R.string.uninstalling_success));
                setResult(RESULT_OK);
                finish();
            } else {
                showCustomToast(R.drawable.fail_state, getString(R.string.uninstalling_fail));
            }
        }, 3000);
    }

    /**
     * 请求算法设备是否在线
     */
    private void requestDeviceOnline() {
        mAlgorithmSettingPresenterImpl.requestDeviceOnline(deviceId);
    }


    /***
     * 请求查询算法版本是否需要升级 成功
     * @param checkUpgradeIntelligentResponse
     */
    @Override
    public void getUpgradeIntelligentSuccess(CheckUpgradeIntelligentResponse checkUpgradeIntelligentResponse) {
        // error_code must be non-null here, because equals is called on it. Any other code or a
        // missing package hides the upgrade row and keeps the earlier stored response.
        if (checkUpgradeIntelligentResponse.error_code.equals("0")
                && checkUpgradeIntelligentResponse.getAlgorithmUpgradePkg() != null) {
            mCheckUpgradeIntelligentResponse = checkUpgradeIntelligentResponse;
            binding.upgradeLayout.setVisibility(View.VISIBLE);
        } else {
            //如果不需要升级，隐藏控件
            binding.upgradeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 请求算法设备是否在线
     *
     * @param deviceIsOnlineResponse 是否在线结果
     */
    @Override
    public void getDeviceIsOnlineSuccess(DeviceIsOnlineResponse deviceIsOnlineResponse) {
        dismissLoading();
        // online_flag must be non-null when the response exists. The dialog and countdown start
        // before the install request, so a request that returns early still leaves the countdown
        // to end it through installFailUI.
        if (deviceIsOnlineResponse != null && deviceIsOnlineResponse.getOnline_flag().equals("Y")) {
            //显示升级的dialog
            showUpgradeDialog();
            //调用算法升级
            upgradeIntelligent();
        } else {
            ToastUtil.showShort("设备不在线！");
        }
    }

    @Override
    public void getDeviceIsOnlineFail() {
        dismissLoading();
    }

    /***
     * 算法在线升级
     */
    private void upgradeIntelligent() {
        if (mCheckUpgradeIntelligentResponse == null) return;
        CheckUpgradeIntelligentResponse.AlgorithmUpgradePkgBean algorithmUpgradePkgBean =
                mCheckUpgradeIntelligentResponse.getAlgorithmUpgradePkg();
        if (mAlgorithmInfoBean == null || algorithmUpgradePkgBean == null) return;
        // Package versions must be decimal integer strings; anything else makes parseInt throw
        // NumberFormatException.
        int version = Integer.parseInt(algorithmUpgradePkgBean.getAlgorithm_version());
        int algorithm_id = this.algorithmId;
        String package_flash = algorithmUpgradePkgBean.getPackage_flash();
        String package_ram = algorithmUpgradePkgBean.getPackage_ram();
        String package_md5 = algorithmUpgradePkgBean.getPackage_md5();
        String download_url = algorithmUpgradePkgBean.getDownload_url();
        String userId = AccountManager.getUserId();
        LogUtils.d(TAG, "algorithmUpgradePkgBean = " + new Gson().toJson(algorithmUpgradePkgBean));
        // A null mSettingHelp (device info not found or not yet fetched) stops here without a
        // message; the countdown then ends the upgrade.
        if (mSettingHelp == null) return;
        mSettingHelp.intelligentInstall(algorithm_id, version, package_flash, package_ram, package_md5, download_url, buzSn, userId, intelligentInstallListener);
    }

    /**
     * Bound once at construction, so every install request from this screen reports to
     * intelligentInstallResponse.
     */
    public IntelligentInstallListener intelligentInstallListener =
            this::intelligentInstallResponse;

    public IntelligentOnclickHelper mIntelligentOnclickHelper;

    /**
     * The helper is created on the first call only. Later calls reuse it even when a different
     * newDeviceInfo is passed.
     */
    public void intelligentOnclick(NewDeviceInfo newDeviceInfo, L2DeviceOnlineListener l2DeviceOnlineListener, IntelligentOnclickHelper.TimeoutInterface timeoutInterface) {
        if (mIntelligentOnclickHelper == null) {
            mIntelligentOnclickHelper = new IntelligentOnclickHelper(newDeviceInfo, this);
        }
        mIntelligentOnclickHelper.isOnclick(newDeviceInfo, l2DeviceOnlineListener, timeoutInterface);
    }

    /***
     * 算法升级回调
     * @param intelligentInstallResp
     */
    public void intelligentInstallResponse(IntelligentInstallResp intelligentInstallResp) {
        if (null != intelligentInstallResp) {
            LogUtils.i(TAG, "event = " + new Gson().toJson(intelligentInstallResp));
            // Only replies to the install command are handled. Any reply clears the click helper's
            // timeout, whatever its status.
            if (intelligentInstallResp.cmd == MqttCommand.MQTTYPE_USER_IPCAM_SET_ALGOSTORE_INSTALL_REQ) {
                if (mIntelligentOnclickHelper != null) {
                    mIntelligentOnclickHelper.removeTimeOut();
                }
                //成功 status = 300
                if (intelligentInstallResp.status == 300) {
                    upgradeDialog.setProgressNum(100);
                    upgradeDialog.dismiss();
                    TimeDownUtil.getInstance().onTimeDestroy();
                    showCustomToast(R.drawable.success_state, getString(R.string.upgrade_success));
                    new Handler().postDelayed(() -> {
                        requestData();
                        mAlgorithmSettingPresenterImpl.requestUpgradeIntelligent(deviceId, algorithmId);
                    }, 1000);
                } else if (intelligentInstallResp.status != 100) //这里status 升级中是 100 不用写
                {
                    showCustomToast(R.drawable.fail_state, getString(R.string.upgrade_fail));
                    upgradeDialog.dismiss();
                }
            }
        }
    }

    /**
     * rand is not read anywhere in this class.
     */
    private Random rand = new Random();

    /**
     * Set to 1 at each upgrade start; 1 means no progress event has arrived yet, which the
     * countdown uses to detect a stalled upgrade. MAX caps the value shown in the dialog below
     * 100, which only success sets.
     */
    public int progressNum = 1;
    public int MAX = 99;

    public void intelligentInstallProgressResponse(IntelligentInstallProgressResp
                                                           intelligentInstallProgressResp) {
        if (null != intelligentInstallProgressResp) {
            // from_id must be non-null. Events for other devices return before touching the
            // timeout or progress.
            if (!intelligentInstallProgressResp.from_id.equals(deviceId)) return;
            if (mIntelligentOnclickHelper != null) {
                mIntelligentOnclickHelper.removeTimeOut();
            }
            //status 0: 升级中
            if (intelligentInstallProgressResp.status == 0) {
                LogUtils.d(TAG, "当前进度 = " + intelligentInstallProgressResp.getASProgress());
                progressNum = intelligentInstallProgressResp.getASProgress();
            }
        }
    }


    /***
     * dialog升级进度的显示
     */
    private void showUpgradeDialog() {
        // The dialog is created on first use with fixed type 2. Later upgrades reuse that same
        // instance and show it again if it was hidden.
        if (upgradeDialog == null) {
            upgradeDialog = DialogHelper.upgradeAlgorithmDialog(this, 2);
            upgradeDialog.setCancelable(false);
        } else {
            if (!upgradeDialog.isShowing()) {
                upgradeDialog.show();
            }
        }
        //开始倒计时
        progressNum = 1;
        // Stopping the shared countdown first keeps an earlier run from ticking into this dialog.
        TimeDownUtil.getInstance().onTimeDestroy();
        // Starts the countdown with values 120 and 1. Both ticks and finishing act on
        // upgradeDialog, which is never null by this point.
        TimeDownUtil.getInstance().onTimeStart(120, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeFinish() {
                installFailUI();
            }

            @Override
            public void onTimeTick(long millisUntilFinished) {
                int currentTime = (int) millisUntilFinished;
                //偶数的时候设置进度条
                if (currentTime % 2 == 0) {
                    //设置进度条
                    upgradeDialog.setProgressNum(progressNum);
                    //剩余时间不超过90且仍没有进度回调返回，那么就取消这次升级
                    if (millisUntilFinished <= 90 && progressNum == 1) {
                        TimeDownUtil.getInstance().onTimeDestroy();
                        installFailUI();
                    }
                    // The cap is applied after the dialog update, so it affects the value shown on
                    // the next even tick unless a newer progress event replaces it.
                    if (progressNum > MAX) {
                        progressNum = MAX;
                    }
                }
            }
        });
    }

    /**
     * 升级失败ui
     */
    private void installFailUI() {
        ToastUtil.showShort("算法升级超时！");
        upgradeDialog.dismiss();
        TimeDownUtil.getInstance().onTimeDestroy();
    }
}
