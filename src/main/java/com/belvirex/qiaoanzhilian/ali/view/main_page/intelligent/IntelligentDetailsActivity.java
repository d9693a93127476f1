/*
 * Shows one AI algorithm package, chosen by the "vas_pkg_id" extra, with the devices it covers,
 * and runs the install on one device at a time. onCreate binds the layout, initView wires the
 * buttons and registers the progress listener, and initData builds the presenters, asks for the
 * package data and attaches the row adapter. An install click finds the device's info in the
 * shared device cache, or fetches it, then asks the server to check the install. If that check
 * starts an install, the command goes out through SettingHelp, and progress and result events come
 * back to intelligentInstallProgressResponse and intelligentInstallResponse. The fields
 * isInstalling, mPosition, deviceId and mBuzSn are shared by these callbacks and tie each event to
 * the row being installed.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.intelligent.IntelligentInstallListener;
import com.belvirex.androidmysdk.setting.bean.intelligent.IntelligentInstallResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.IntelligentInstallProgressResp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.ComboDetailsActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmInstallActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentDetailsBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * AI算法包列表
 */
public class IntelligentDetailsActivity extends BelvirexBaseActivity implements IntelligentPresenterControl.IntelligentView {

    private String TAG = IntelligentDetailsActivity.class.getSimpleName();

    private ActivityIntelligentDetailsBinding binding;

    private DeviceInfoPresenterImpl deviceInfoPresenter;

    /**
     * Package id from the launching intent; it is 0 when the extra is missing.
     */
    private int vasPkgId;
    private IntelligentPresenterImpl intelligentPresenter;
    /**
     * Backs the adapter; getMineIntelligentSuccess replaces it with the package's own row list and
     * hands that list to the adapter through setData.
     */
    private List<MineIntelligentBean.VasPkgDeviceInfoVOS> selectDeviceInstallResponseList = new ArrayList<>();
    private SelectDeviceInstallAdapter mSelectDeviceInstallAdapter;
    /**
     * Index of the row whose install is in flight; setInstallFailUI, setInstallSuccessUI and
     * setInstallingUI all change this row.
     */
    private int mPosition;
    /**
     * Business serial of the current install, taken from the check response's buz_no or a row's
     * buz_sn; it is sent in failure reports and passed to the settings screen.
     */
    private String mBuzSn;

    /**
     * Device info for deviceId; SettingHelp sends the install command through it.
     */
    private NewDeviceInfo mNewDeviceInfo;
    private String deviceId;
    private Long expireTime;
    /**
     * First subscription entry of the loaded package, null until data arrives; the install check,
     * settings, help and usage actions do nothing while it is null.
     */
    private MineIntelligentBean mMineIntelligentBean;
    /**
     * Set by setInstallingUI or by a server row in status "0"; while true, install clicks are
     * refused, and while false, MQTT progress and result events are dropped.
     */
    private boolean isInstalling = false;

    /**
     * Scans the cached device list for a UId equal to deviceId, ignoring case; a later match
     * overwrites an earlier one, and with no match mNewDeviceInfo keeps its previous value.
     */
    private void getDeviceInfo() {
        List<NewDeviceInfo> deviceList = MainPageHelper.getDeviceListData();
        for (NewDeviceInfo newDeviceInfo : deviceList) {
            if (newDeviceInfo != null) {
                if (deviceId != null && deviceId.equalsIgnoreCase(newDeviceInfo.getUId())) {
                    mNewDeviceInfo = newDeviceInfo;
                }
            }
        }
    }

    private void initData() {
        if (getIntent() != null) {
            vasPkgId = getIntent().getIntExtra("vas_pkg_id", 0);
        }
        // The presenter must exist before requestMineIntelligent, which calls it.
        intelligentPresenter = new IntelligentPresenterImpl(this, this);
        deviceInfoPresenter = new DeviceInfoPresenterImpl();
        requestMineIntelligent();
        mSelectDeviceInstallAdapter = new SelectDeviceInstallAdapter(this, selectDeviceInstallResponseList);

        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(mSelectDeviceInstallAdapter);
        mSelectDeviceInstallAdapter.setOnItemClickListener(new SelectDeviceInstallAdapter.OnItemClickListener() {
            @Override
            public void toInstallClick(int position, SelectDeviceInstallAdapter.MyHolder holder) {
                // Refuses a second install while one runs and puts the tapped row back from its
                // loading spinner to the install label.
                if (isInstalling) {
                    ToastUtil.showShort(getString(R.string.intelligent_installing_please_wait));
                    holder.progressLoading.setVisibility(View.GONE);
                    holder.installTv.setVisibility(View.VISIBLE);
                    return;
                }
                MineIntelligentBean.VasPkgDeviceInfoVOS deviceInfoVOS = selectDeviceInstallResponseList.get(position);
                deviceId = deviceInfoVOS.getDevice_id();
                // Cleared so the null test below reflects only this lookup and not an earlier
                // device.
                mNewDeviceInfo = null;
                getDeviceInfo();
                mPosition = position;
                if (mNewDeviceInfo == null) {
                    // Device not cached: fetch it by id, wrap the first returned entry, append it
                    // to the shared cache and register it with MQTT, then run the install check as
                    // the cached path does.
                    deviceInfoPresenter.getDeviceListV5(null, deviceId, "", new DeviceInfoPresenterImpl.DeviceInfoCallBack() {
                        @Override
                        public void getDeviceInfoSuccess(GetDeviceListResponse data) {
                            DeviceInfo deviceInfo = data.getDevice_info_list().get(0);
                            if (deviceInfo == null) {
                                ToastUtil.showToast("获取数据失败！");
                                setInstallFailUI(false);
                                return;
                            }
                            mNewDeviceInfo = new NewDeviceInfo(deviceInfo);
                            // Adding it to the shared list lets later getDeviceInfo calls find
                            // this device without another request.
                            MainPageHelper.getDeviceListData().add(mNewDeviceInfo);
                            MqttHelp.INSTANCE.addSingleCluster(mNewDeviceInfo);
                            expireTime = deviceInfoVOS.getExpire_time();
                            mPosition = position;
                            requestCheckAiInstall(deviceId);
                        }

                        @Override
                        public void getDeviceInfoFail() {
                            setInstallFailUI(false);
                        }
                    });
                } else {
                    expireTime = deviceInfoVOS.getExpire_time();
                    mPosition = position;
                    requestCheckAiInstall(deviceId);
                }
            }

            @Override
            public void toSettingClick(int position) {
                MineIntelligentBean.VasPkgDeviceInfoVOS deviceInfoVOS = selectDeviceInstallResponseList.get(position);
                // Swaps in the tapped row's deviceId and mBuzSn only while the settings screen is
                // launched, then restores them, so a running install keeps its identifiers for
                // later callbacks.
                String installDeviceId = deviceId;
                String installBuzSn = mBuzSn;
                deviceId = deviceInfoVOS.getDevice_id();
                getDeviceInfo();
                expireTime = deviceInfoVOS.getExpire_time();

                mBuzSn = deviceInfoVOS.getBuz_sn();
                toAlgorithmSettingActivity();
                deviceId = installDeviceId;
                mBuzSn = installBuzSn;
            }
        });
        // When the adapter's countdown expires, the current install is reported to the server as
        // failed under mBuzSn.
        mSelectDeviceInstallAdapter.setInstallListener(new SelectDeviceInstallAdapter.InstallListener() {
            @Override
            public void onTimeOut() {
                updateInstallResult(mBuzSn);
            }
        });


        // The data request has already been issued; this only switches to the network error page
        // when no network is available at start.
        if (!NetworkUtil.isAvailable()) {
            showNetWorkErrorUI();
        }
    }

    private void initView() {
        binding.titleInclude.returnBack.setOnClickListener(v -> finish());
        binding.errorCommonLayout.errorMsgTv.setText(getResources().getString(R.string.intelligent_error_msg1));
        // Retry re-issues the package request, which shows the loader again.
        binding.networkErrorLayout.refreshPageTv.setOnClickListener(v -> requestMineIntelligent());

        binding.questionIv.setOnClickListener(v -> {
            if (mMineIntelligentBean != null) {
                // Request code 1101 makes onActivityResult reload the package when the help page
                // returns RESULT_OK.
                IntelligentDetailsH5Activity.start(this, mMineIntelligentBean.getProduct_id(), mMineIntelligentBean.getVas_pkg_id(), 1101);
            }
        });
        binding.packageUsageDetailsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMineIntelligentBean != null) {
                    int vasPkgId = mMineIntelligentBean.getVas_pkg_id();
                    String vasPkgName = mMineIntelligentBean.getVas_pkg_name();
                    // Attribute value is device-algorithm-name(id); for example device "d1",
                    // algorithm 7, package "Pkg" and id 12 give "d1-7-Pkg(12)".
                    EventTracer.typeUmeng().eventId("Package").addAttribute("Package_id", mMineIntelligentBean.getDevice_id() + "-" + mMineIntelligentBean.getAlgorithm_id() + "-" + vasPkgName + "(" + vasPkgId + ")").trace();
                    ComboDetailsActivity.start(IntelligentDetailsActivity.this, vasPkgId, vasPkgName);
                }
            }
        });
        // Progress events from SettingHelp are routed to intelligentInstallProgressResponse for
        // the life of this screen.
        SettingHelp.intelligentInstallProgress(this, this::intelligentInstallProgressResponse);
    }

    /**
     * Does nothing until the package is loaded, because the check needs the package id and
     * algorithm id from mMineIntelligentBean.
     */
    private void requestCheckAiInstall(String deviceId) {
        if (mMineIntelligentBean != null) {
            int mVasPkgId = mMineIntelligentBean.getVas_pkg_id();
            int algorithmId = mMineIntelligentBean.getAlgorithm_id();
            EventTracer.typeUmeng().eventId("MySmartAI_Install").addAttribute("MySmartAI_Install_ID", mMineIntelligentBean.getVas_pkg_name() + "(" + mMineIntelligentBean.getVas_pkg_id() + ")").trace();
            intelligentPresenter.requestCheckAiInstall(deviceId, mVasPkgId, algorithmId);
        }
    }

    /**
     * The loader shown here is dismissed in getMineIntelligentSuccess or getMineIntelligentFail.
     */
    private void requestMineIntelligent() {
        if (isFinishing()) {
            return;
        }
        showLoading();
        intelligentPresenter.requestMineIntelligent(vasPkgId);
    }

    /**
     * Marks row mPosition with install status "2", clears isInstalling and stops the shared
     * countdown; the toast shows only when isToast is true.
     */
    private void setInstallFailUI(boolean isToast) {
        if (isFinishing()) {
            return;
        }
        LogUtils.i(TAG, "算法安装超时！");
        if (isToast) {
            ToastUtil.showShort(getString(R.string.install_fail_please_try));
        }
        isInstalling = false;
        selectDeviceInstallResponseList.get(mPosition).setInstallStatus("2");
        mSelectDeviceInstallAdapter.notifyItemChanged(mPosition);
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    /**
     * Marks row mPosition with status "3", stops the countdown and offers the settings dialog.
     */
    private void setInstallSuccessUI() {
        if (isFinishing()) {
            return;
        }
        isInstalling = false;
        TimeDownUtil.getInstance().onTimeDestroy();
        selectDeviceInstallResponseList.get(mPosition).setInstallStatus("3");
        mSelectDeviceInstallAdapter.notifyItemChanged(mPosition);
        showInstallSuccessDialog();
    }

    /**
     * Status "0" is the installing state; it is also the status getMineIntelligentSuccess looks
     * for to resume tracking an install.
     */
    private void setInstallingUI() {
        isInstalling = true;
        selectDeviceInstallResponseList.get(mPosition).setInstallStatus("0");
        mSelectDeviceInstallAdapter.notifyItemChanged(mPosition);
    }

    /**
     * Sends the install command only when both the response and its upgrade package are present;
     * algorithm_version and algorithm_id must be decimal integer strings for Integer.parseInt.
     */
    private void setIntelligentInstall(IntelligentInstallCheckResponse data) {
        LogUtils.i(TAG, "算法安装/升级MQTT");
        if (data != null) {
            IntelligentInstallCheckResponse.AlgorithmUpgradePkgBean algorithmUpgradePkgBean = data.getAlgorithmUpgradePkg();
            if (mMineIntelligentBean == null) {
                return;
            }
            if (algorithmUpgradePkgBean != null) {
                int algorithmVersion = Integer.parseInt(algorithmUpgradePkgBean.getAlgorithm_version());
                int algorithmId = Integer.parseInt(algorithmUpgradePkgBean.getAlgorithm_id());
                String packageFlash = algorithmUpgradePkgBean.getPackage_flash();
                String packageRAM = algorithmUpgradePkgBean.getPackage_ram();
                // The package MD5 is passed in the aiVersion argument position of
                // intelligentInstall.
                String aiVersion = algorithmUpgradePkgBean.getPackage_md5();
                String downloadUrl = algorithmUpgradePkgBean.getDownload_url();
                // Stored so the timeout, failure reports and settings screen refer to this
                // install's business number.
                mBuzSn = data.getBuz_no();
                String userId = AccountManager.getUserId();
                LogUtils.d(TAG, "algorithmUpgradePkgBean = " + new Gson().toJson(algorithmUpgradePkgBean));
                SettingHelp settingHelp = new SettingHelp(mNewDeviceInfo);
                settingHelp.intelligentInstall(algorithmId, algorithmVersion, packageFlash, packageRAM, aiVersion, downloadUrl, mBuzSn, userId, intelligentInstallListener);

            }
        }
    }

    private void showContentUI() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.GONE);
    }

    /**
     * Of the two dialog callbacks, the first marks row mPosition as failed without a toast, and
     * the second opens AlgorithmInstallActivity for deviceId.
     */
    private void showInstallFailDialog() {
        if (isFinishing()) {
            return;
        }
        Dialog dialog = DialogHelper.commonDialog(this, getString(R.string.dialog_install_fail), getString(R.string.dialog_install_fail_desc),
                getString(R.string.dialog_install_fail_sure), getString(R.string.cancel), false,
                () -> {
                    setInstallFailUI(false);
                }, () -> {
                    AlgorithmInstallActivity.start(IntelligentDetailsActivity.this, deviceId, AlgorithmInstallActivity.REQUEST_CODE, true);
                });
        dialog.show();
    }

    private void showNetWorkErrorUI() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Entry point; the id travels as the "vas_pkg_id" extra that initData reads.
     */
    public static void start(Context context, int vasPkgId) {
        Intent intent = new Intent(context, IntelligentDetailsActivity.class);
        intent.putExtra("vas_pkg_id", vasPkgId);
        context.startActivity(intent);
    }

    /**
     * Request code 1100 makes onActivityResult reload the package when settings return RESULT_OK.
     */
    private void toAlgorithmSettingActivity() {
        if (mMineIntelligentBean != null) {
            int algorithmId = mMineIntelligentBean.getAlgorithm_id();
            EventTracer.typeUmeng().eventId("SmartAI_settings").addAttribute("Multi_device_id", deviceId + "-" + mMineIntelligentBean.getVas_pkg_name() + "(" + mMineIntelligentBean.getVas_pkg_id() + ")").trace();
            AlgorithmSettingActivity.start(this, algorithmId, mBuzSn, deviceId, 1100);
        }
    }

    /**
     * Clears isInstalling first, so MQTT events that arrive after the failure report are dropped,
     * then reports buzNo for deviceId.
     */
    private void updateInstallResult(String buzNo) {
        isInstalling = false;
        LogUtils.i(TAG, "deviceId = " + deviceId + " , buz_no = " + buzNo);
        intelligentPresenter.updateInstallResult(deviceId, buzNo);
    }

    /**
     * Every error code ends with the row marked failed without a second toast, because the message
     * for the code has already been shown.
     */
    @Override
    public void getCheckAiInstallFail(String code, String msg, String data) {
        LogUtils.e(TAG, "errorCode = " + code + " , errorMsg = " + msg);
        switch (code) {
            case "E_008_090":
                //VAS套餐异常
                ToastUtil.showLong(getString(R.string.no_use_combo));
                break;
            case "E_008_093":
                //弹窗提示用户清除锁孔重试
                showInstallFailDialog();
                break;
            case "E_008_095":
                //提示用户设备离线
                ToastUtil.showShort(getString(R.string.device_off_line));
                break;
            case "E_008_131":
                //提示用户安装中请等待
                ToastUtil.showShort(getString(R.string.intelligent_installing_please_wait));
                break;
            default:
                ToastUtil.showShort(getString(R.string.install_fail_please_try));
                break;
        }
        setInstallFailUI(false);
    }

    @Override
    public void getCheckAiInstallSuccess(IntelligentInstallCheckResponse data) {
        if (!TextUtils.isEmpty(data.getAlgorithm_id())) {
            mBuzSn = data.getBuz_no();
            setInstallSuccessUI();
        } else {
            setInstallingUI();
            setIntelligentInstall(data);
        }
    }

    @Override
    public void getMineIntelligentFail() {
        dismissLoading();
        showNetWorkErrorUI();
    }

    /**
     * Uses only the first subscription entry. isInstalling is reset, then set again if a row
     * reports status "0", so an install started earlier is tracked once more.
     */
    @Override
    public void getMineIntelligentSuccess(MineIntelligentResponse data) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        if (data == null) {
            return;
        }
        showContentUI();
        List<MineIntelligentBean> payVasSubscribeDefs = data.getPayVasSubscribeDefs();
        if (payVasSubscribeDefs == null || payVasSubscribeDefs.isEmpty()) {
            return;
        }
        mMineIntelligentBean = payVasSubscribeDefs.get(0);
        isInstalling = false;
        if (mMineIntelligentBean != null) {
            binding.titleInclude.titleTv.setText(mMineIntelligentBean.getVas_pkg_name());
            binding.intelligentNameTv.setText(mMineIntelligentBean.getVas_pkg_name());
            Glide.with(this).load(mMineIntelligentBean.getVas_pkg_icon()).into(binding.iconIv);
            // The row list now refers to the bean's own list, so later status changes write into
            // the bean's rows.
            selectDeviceInstallResponseList = mMineIntelligentBean.getVasPkgDeviceInfoVOS();
            if (selectDeviceInstallResponseList.isEmpty()) {
                binding.recycleView.setVisibility(View.GONE);
                binding.errorCommonLayout.errorCommonLayout.setVisibility(View.VISIBLE);
            } else {
                binding.recycleView.setVisibility(View.VISIBLE);
                binding.errorCommonLayout.errorCommonLayout.setVisibility(View.GONE);
                mSelectDeviceInstallAdapter.setData(selectDeviceInstallResponseList);
                // Picks the first row in status "0" and restores mPosition, deviceId and mBuzSn
                // from it; for statuses ["1","0","2"], mPosition becomes 1.
                for (MineIntelligentBean.VasPkgDeviceInfoVOS vasPkgDeviceInfoVOS : selectDeviceInstallResponseList) {
                    if (vasPkgDeviceInfoVOS.getInstallStatus().equals("0")) {
                        isInstalling = true;
                        mPosition = selectDeviceInstallResponseList.indexOf(vasPkgDeviceInfoVOS);
                        deviceId = vasPkgDeviceInfoVOS.getDevice_id();
                        mBuzSn = vasPkgDeviceInfoVOS.getBuz_sn();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void getUpdateInstallResultFail() {

    }

    @Override
    public void getUpdateInstallResultSuccess() {
        LogUtils.i(TAG, "安装失败状态上报成功");
    }

    /**
     * Progress reaches the adapter only while an install is tracked and only for events whose
     * status is 0.
     */
    public void intelligentInstallProgressResponse(IntelligentInstallProgressResp data) {
        if (data != null) {
            if (!isInstalling) {
                //数据过时 直接抛弃
                return;
            }
            if (data.status == 0) {
                LogUtils.d(TAG, "当前进度 = " + data.getASProgress());
                mSelectDeviceInstallAdapter.setProgressNum(data.getASProgress());
            }
        }
    }

    /**
     * Passed to SettingHelp.intelligentInstall so install results come back to
     * intelligentInstallResponse.
     */
    public IntelligentInstallListener intelligentInstallListener = this::intelligentInstallResponse;

    /**
     * Status 100 changes nothing and 300 marks success. Each failure status marks the row failed,
     * shows the matching message or dialog, and then reports the failure under mBuzSn.
     */
    public void intelligentInstallResponse(IntelligentInstallResp event) {
        if (event != null) {
            LogUtils.i(TAG, "event = " + new Gson().toJson(event));
            if (!isInstalling) {
                //数据过时 直接抛弃
                return;
            }
            switch (event.status) {

                case 100:
                    //安装中
                    break;
                case 300:
                    //安装成功
                    //弹窗提示用户前往设置
                    setInstallSuccessUI();
                    break;
                case 101:
                    //上报安装失败
                    //提示用户固件版本异常
                    setInstallFailUI(false);
                    ToastUtil.showToast(getString(R.string.intelligent_version_error));
                    updateInstallResult(mBuzSn);
                    break;

                case 104:
                case 103:
                case 102:
                    setInstallFailUI(false);
                    //弹窗提示：清除锁孔记录后，再重新安装
                    showInstallFailDialog();
                    updateInstallResult(mBuzSn);
                    break;
                case 105:
                case 106:
                    setInstallFailUI(false);
                    //提示：安装异常，请稍后再试
                    ToastUtil.showToast(getString(R.string.install_please_try_again_later));
                    updateInstallResult(mBuzSn);
                    break;

                default:
                    //默认上报安装失败
                    setInstallFailUI(true);
                    updateInstallResult(mBuzSn);
                    break;
            }
        }
    }

    /**
     * Both screens opened with request codes 1100 and 1101 make the package reload when they
     * return RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 1100 || requestCode == 1101) {
            if (Activity.RESULT_OK == resultCode) {
                requestMineIntelligent();
            }
        }
    }

    /**
     * The binding must be set before initView and initData, which both use its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intelligent_details);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared countdown so it does not keep running for a closed screen.
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    /**
     * The layout comes from DataBindingUtil in onCreate, not from this id.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Both buttons reload the package so the row shows its new state, and the second also opens
     * algorithm settings; setCancelable(false) keeps back and outside taps from closing it.
     */
    public void showInstallSuccessDialog() {
        if (isFinishing()) {
            return;
        }
        Dialog dialog = DialogHelper.commonDialog(this,
                getString(R.string.dialog_install_success),
                getString(R.string.dialog_install_success_desc),
                getString(R.string.to_setting),
                getString(R.string.cancel),
                false,
                () -> {
                    requestMineIntelligent();
                },
                () -> {
                    requestMineIntelligent();
                    toAlgorithmSettingActivity();
                });
        dialog.show();
        dialog.setCancelable(false);
    }

    @Override
    public boolean enableButter() {
        return false;
    }

}
