/*
 * Shows a device's algorithm packages that are not yet installed, plus a recommended list, both
 * fed from an activity-scoped AlgorithmInstallViewModel, and drives the install of one package.
 * Tapping install checks the network and the isInstalling flag, saves the chosen bean and row,
 * then asks the presenter to check the install. The check callback either marks the row installed
 * or marks it installing and sends the package details to the device through SettingHelp. Results
 * return through intelligentInstallResponse and progress through
 * intelligentInstallProgressResponse, and both are ignored unless isInstalling is set. mPosition,
 * mInstallProductBean, mBuzSn and isInstalling are shared by every status change, so one install
 * is tracked at a time.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.intelligent.IntelligentInstallResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.IntelligentInstallProgressResp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentAlgorithmAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.adapter.AlgorithmUnInstallAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.weight.MySwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: only the install-check and result-report callbacks do work, and
 * the mine-intelligent callbacks are empty.
 */
public class AlgorithmNoInstallFragment extends BaseFragment implements IntelligentPresenterControl.IntelligentView {

    private String TAG = "AlgorithmNoInstallFragment";
    /**
     * Starts as the view model's device id and is replaced by the device id of any item found with
     * status 1 when a new install list arrives.
     */
    private String deviceId;
    private RecyclerView recyclerView, recommendRecyclerView;
    private AlgorithmUnInstallAdapter noInstallAdapter;
    private IntelligentAlgorithmAdapter recommendAlgorithmAdapter;
    private IntelligentPresenterImpl intelligentPresenter;
    private LinearLayout emptyLayout;
    private TextView toUnlockTv;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private Handler mHandler;

    private AlgorithmInstallViewModel viewModel;
    /**
     * Replaced by the list from each install update, so mPosition is an index into whichever list
     * was delivered last.
     */
    private List<AlgorithmInstallResponse.InstallProductBean> noInstallProductBeanList = new ArrayList<>();
    private List<IntelligentAlgorithmBean> recommendList = new ArrayList<>();
    // Position of the item currently being installed
    private int mPosition;
    /**
     * Set when an install starts or when a status 1 item arrives. Cleared on failure, on success,
     * when a failure is reported, and before each list update is rescanned.
     */
    private boolean isInstalling = false;
    private NewDeviceInfo mNewDeviceInfo;
    /**
     * Business number from the check response; it is sent with the install command and passed to
     * updateInstallResult on failure or timeout.
     */
    private String mBuzSn;
    private AlgorithmInstallResponse.InstallProductBean mInstallProductBean;


    /**
     * Gives both lists vertical LinearLayoutManagers. The adapters start with the fragment's
     * initial empty lists and receive later data through setData from initData's observers.
     */
    private void initAdapter() {
        noInstallAdapter = new AlgorithmUnInstallAdapter(getmActivity(), noInstallProductBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));
        recyclerView.setAdapter(noInstallAdapter);
        recommendAlgorithmAdapter = new IntelligentAlgorithmAdapter(getmActivity(), recommendList);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));
        recommendRecyclerView.setAdapter(recommendAlgorithmAdapter);

        noInstallAdapter.setOnItemClickListener(new AlgorithmUnInstallAdapter.OnItemClickListener() {
            @Override
            public void setInstallClick(int position, AlgorithmUnInstallAdapter.MyHolder noInstallHolder) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showShort(R.string.no_network_click);
                    return;
                }
                // A second tap while an install runs is rejected, and the tapped row's loading
                // spinner is hidden and its install label shown again.
                if (isInstalling) {
                    ToastUtil.showShort(getString(R.string.intelligent_installing_please_wait));
                    noInstallHolder.progressLoading.setVisibility(View.GONE);
                    noInstallHolder.installTv.setVisibility(View.VISIBLE);
                    return;
                }

                // The bean and position are saved before the asynchronous check, so its callbacks
                // know which row to update.
                mInstallProductBean = noInstallProductBeanList.get(position);
                mPosition = position;

                if (mInstallProductBean != null) {
                    // Records a tracking event whose attribute joins the device id, package name
                    // and package id, e.g. "dev1-Face(7)".
                    EventTracer.typeUmeng().eventId("SmartAIdevice_Install").addAttribute("SmartAIdevice_Install_id", deviceId + "-" + mInstallProductBean.getVas_pkg_name() + "(" + mInstallProductBean.getVas_pkg_id() + ")").trace();
                    requestCheckAiInstall(deviceId);
                }
            }

            @Override
            public void setOnItemClick(int position) {

            }
        });

        // When the adapter reports a timeout, the pending install is reported as failed using the
        // current mBuzSn.
        noInstallAdapter.setInstallListener(new AlgorithmUnInstallAdapter.InstallListener() {
            @Override
            public void onTimeOut() {
                updateInstallResult(mBuzSn);
            }
        });

        // Both click paths open the same details page with product id, vas_pkg_id, 1101 and fee
        // type, and items without a PayProductDef do nothing.
        recommendAlgorithmAdapter.setOnItemClickListener(new IntelligentAlgorithmAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                IntelligentAlgorithmBean intelligentAlgorithmBean = recommendList.get(position);

                if (intelligentAlgorithmBean != null && intelligentAlgorithmBean.getPayProductDef() != null) {
                    int product_id = intelligentAlgorithmBean.getPayProductDef().getProduct_id();
                    int funcId = intelligentAlgorithmBean.getVas_pkg_id();
                    IntelligentDetailsH5Activity.start(getmActivity(),product_id,funcId,1101, intelligentAlgorithmBean.getPayProductDef().getFee_type());
                }
            }

            @Override
            public void setStateClick(int position) {
                IntelligentAlgorithmBean intelligentAlgorithmBean = recommendList.get(position);

                if (intelligentAlgorithmBean != null && intelligentAlgorithmBean.getPayProductDef() != null) {
                    int product_id = intelligentAlgorithmBean.getPayProductDef().getProduct_id();
                    int funcId = intelligentAlgorithmBean.getVas_pkg_id();
                    IntelligentDetailsH5Activity.start(getmActivity(),product_id,funcId,1101, intelligentAlgorithmBean.getPayProductDef().getFee_type());
                }
            }
        });
    }

    private void initData() {
        mHandler = new Handler();
        intelligentPresenter = new IntelligentPresenterImpl(this, getmActivity());

        deviceId = viewModel.getDeviceId();

        if (viewModel.getInstallData() != null) {
            viewModel.getInstallData().observe(getViewLifecycleOwner(), installResponse -> {
                // Each update stops the refresh spinner and clears isInstalling before the new
                // list is rescanned for an install in progress.
                LogUtils.i(TAG, "\u66f4\u65b0\u672a\u5b89\u88c5\u5217\u8868");
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                isInstalling = false;
                // A null or empty list shows the empty layout instead of the list.
                noInstallProductBeanList = installResponse.getUnInstallProduct();
                if (noInstallProductBeanList == null || noInstallProductBeanList.isEmpty()) {
                    showNothingUi();
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    noInstallAdapter.setData(noInstallProductBeanList);
                    // Resume tracking an installation that is still in progress
                    for (int i = 0; i < noInstallProductBeanList.size(); i++) {
                        AlgorithmInstallResponse.InstallProductBean productBean = noInstallProductBeanList.get(i);
                        // Only the first item with status 1 is resumed; its device id, business
                        // number and bean replace the current ones so later callbacks target that
                        // row.
                        if (productBean.getStatus() == 1) {
                            isInstalling = true;
                            mPosition = i;
                            deviceId = productBean.getDevice_id();
                            mBuzSn = productBean.getBuz_sn();
                            mInstallProductBean = productBean;

                            break;
                        }
                    }
                }

            });
        }
        if (viewModel.getRecommendData() != null) {
            // The lambda parameter shadows the field, hence this.recommendList, and a null list
            // leaves the adapter's previous data in place.
            viewModel.getRecommendData().observe(getViewLifecycleOwner(), recommendList -> {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                this.recommendList = recommendList;

                LogUtils.d(TAG, "recommendList = " + new Gson().toJson(this.recommendList));

                if (this.recommendList != null) {
                    recommendAlgorithmAdapter.setData(this.recommendList);
                }
            });
        }

        // Finds the device whose UId equals deviceId. If several match, the last one wins; if none
        // matches, mNewDeviceInfo stays null and setIntelligentInstall sends no command.
        for (NewDeviceInfo deviceInfo : MainPageHelper.getDeviceListData()) {
            if (deviceInfo != null && deviceInfo.getUId().equals(deviceId)) {
                mNewDeviceInfo = deviceInfo;
            }
        }
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recommendRecyclerView = view.findViewById(R.id.recommend_recycler_view);

        swipeRefreshLayout = view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light
        );
        // Pull-to-refresh asks the view model to reload. The delayed task stops the spinner after
        // 1500 ms even if no data arrives, while an arriving update stops it sooner. mHandler is
        // created later in initData, but it exists before any gesture can fire this listener.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            LogUtils.d(TAG, "\u672a\u5b89\u88c5\u5217\u8868\u5f00\u59cb\u5237\u65b0");
            viewModel.setIsUpDateData(true);
            mHandler.postDelayed(() -> {

                if (swipeRefreshLayout.isRefreshing()) {

                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 1500);
        });

        emptyLayout = view.findViewById(R.id.empty_layout);

        toUnlockTv = view.findViewById(R.id.to_unlock_tv);
        toUnlockTv.setOnClickListener(v -> {
            toMainActivity();
        });

        // Registers the progress listener tied to this fragment, so progress events reach
        // intelligentInstallProgressResponse.
        SettingHelp.intelligentInstallProgress(this, this::intelligentInstallProgressResponse);
    }

    /**
     * Sends the saved bean's vas_pkg_id as the version and its algorithm_id as the product id, and
     * does nothing when no bean is selected.
     */
    private void requestCheckAiInstall(String deviceId) {
        if (mInstallProductBean != null) {
            int version = mInstallProductBean.getVas_pkg_id();
            int productId = mInstallProductBean.getAlgorithm_id();
            intelligentPresenter.requestCheckAiInstall(deviceId, version, productId);
        }
    }

    /**
     * With true, the adapter's progress is reset to 0 before the row at mPosition is set to status
     * 1 and redrawn.
     */
    private void setInstallingUI(boolean shouldUpdateProgress) {
        if (shouldUpdateProgress) noInstallAdapter.setProgressNum(0);

        isInstalling = true;
        noInstallProductBeanList.get(mPosition).setStatus(1);
        noInstallAdapter.notifyItemChanged(mPosition);
    }

    /**
     * Returns early when the activity is gone or finishing, and leaves isInstalling and the row
     * unchanged in that case.
     */
    private void setInstallFailUI(boolean isMQttTimeOut) {
        LogUtils.i(TAG, "\u7b97\u6cd5\u5b89\u88c5\u8d85\u65f6\uff01");
        if (getmActivity() == null || getmActivity().isFinishing()) {
            return;
        }

        if (isMQttTimeOut) {
            if (!BelvirexApplication.appInForeground) {
                ToastUtil.showShort(getString(R.string.intelligent_install_timeout));
            }
        }

        isInstalling = false;
        // Sets the row back to status 0 and stops the shared countdown singleton.
        noInstallProductBeanList.get(mPosition).setStatus(0);
        noInstallAdapter.notifyItemChanged(mPosition);
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    /**
     * Sets the row to status 3, stops the countdown and then offers the success dialog.
     */
    private void setInstallSuccessUI() {
        if (getmActivity() == null || getmActivity().isFinishing()) {
            return;
        }
        isInstalling = false;
        TimeDownUtil.getInstance().onTimeDestroy();
        noInstallProductBeanList.get(mPosition).setStatus(3);
        noInstallAdapter.notifyItemChanged(mPosition);

        showInstallSuccessDialog();
    }

    // Sends the algorithm install/upgrade command to the device over MQTT
    private void setIntelligentInstall(IntelligentInstallCheckResponse response) {
        LogUtils.i(TAG, "\u7b97\u6cd5\u5b89\u88c5/\u5347\u7ea7MQTT");
        if (response == null) return;
        IntelligentInstallCheckResponse.AlgorithmUpgradePkgBean algorithmUpgradePkgBean = response.getAlgorithmUpgradePkg();
        if (algorithmUpgradePkgBean == null) return;
        // The version and id arrive as strings and are parsed as ints, so a non-numeric value
        // throws before any command is sent.
        int algorithm_version = Integer.parseInt(algorithmUpgradePkgBean.getAlgorithm_version());
        int algorithm_no = Integer.parseInt(algorithmUpgradePkgBean.getAlgorithm_id());
        String package_flash = algorithmUpgradePkgBean.getPackage_flash();
        String package_ram = algorithmUpgradePkgBean.getPackage_ram();
        String download_url = algorithmUpgradePkgBean.getDownload_url();
        String package_md5 = algorithmUpgradePkgBean.getPackage_md5();
        // mBuzSn is stored before the device-info check, so a later failure report carries it even
        // if no command goes out.
        mBuzSn = response.getBuz_no();
        String aliId = AccountManager.getUserId();
        LogUtils.d(TAG, "algorithmUpgradePkgBean = " + new Gson().toJson(algorithmUpgradePkgBean));
        // Without device info no command is sent, and the row stays marked installing.
        if (mNewDeviceInfo == null) return;
        SettingHelp settingHelp = new SettingHelp(mNewDeviceInfo);
        // The device's reply is delivered to intelligentInstallResponse.
        settingHelp.intelligentInstall(algorithm_no, algorithm_version, package_flash, package_ram, package_md5, download_url, mBuzSn, aliId, this::intelligentInstallResponse);
    }

    @Override
    public void getMineIntelligentSuccess(MineIntelligentResponse mineIntelligentResponse) {

    }

    @Override
    public void getMineIntelligentFail() {

    }

    @Override
    public void getCheckAiInstallSuccess(IntelligentInstallCheckResponse response) {
        // A non-empty algorithm id means the algorithm is already installed
        if (!TextUtils.isEmpty(response.getAlgorithm_id())) {
            mBuzSn = response.getBuz_no();
            setInstallSuccessUI();
        } else {
            // The UI switches to installing before the command is sent, so result and progress
            // events that arrive right away pass the isInstalling check.
            setInstallingUI(true);
            setIntelligentInstall(response);
        }
    }

    @Override
    public void getCheckAiInstallFail(String code, String msg, String successAlgorithmId) {
        LogUtils.e(TAG, "errorCode = " + code + " , errorMsg = " + msg);

        // Maps each error code to a toast, except E_008_093, which opens the failure dialog. Every
        // path then resets the row through setInstallFailUI(false), so no timeout toast appears.
        switch (code) {
            case "E_008_090":
                ToastUtil.showLong(getString(R.string.no_use_combo));
                break;
            case "E_008_093":
                showInstallFailDialog();
                break;
            case "E_008_095":
                ToastUtil.showShort(getString(R.string.device_off_line));
                break;
            case "E_008_131":
                ToastUtil.showShort(getString(R.string.intelligent_installing_please_wait));
                break;
            default:
                ToastUtil.showShort(getString(R.string.install_fail_please_try));
        }

        setInstallFailUI(false);
    }

    @Override
    public void getUpdateInstallResultSuccess() {
        LogUtils.i(TAG, "\u5b89\u88c5\u5931\u8d25\u72b6\u6001\u4e0a\u62a5\u6210\u529f");
    }

    @Override
    public void getUpdateInstallResultFail() {

    }

    // Reports the failed installation to the server
    private void updateInstallResult(String buz_sn) {
        // Clears isInstalling before reporting, so result or progress events that arrive later are
        // ignored.
        isInstalling = false;
        intelligentPresenter.updateInstallResult(deviceId, buz_sn);
    }

    /**
     * Ignored unless an install is tracked. Status 100 leaves the state unchanged and 300
     * completes the install. Every other value resets the row and reports the failure with mBuzSn:
     * 102 to 104 also open the failure dialog, 105, 106 and 101 show their own toasts, and
     * unlisted values pass true so the timeout toast may appear.
     */
    public void intelligentInstallResponse(IntelligentInstallResp event) {
        if (event != null) {
            LogUtils.i(TAG, "event = " + new Gson().toJson(event));
            if (!isInstalling) return;
            switch (event.status) {
                case 102:
                case 103:
                case 104:
                    setInstallFailUI(false);
                    showInstallFailDialog();
                    updateInstallResult(mBuzSn);
                    break;
                case 100:
                    break;
                case 300:
                    setInstallSuccessUI();
                    break;
                case 105:
                case 106:
                    setInstallFailUI(false);
                    ToastUtil.showToast(getString(R.string.install_please_try_again_later));
                    updateInstallResult(mBuzSn);
                    break;
                case 101:
                    setInstallFailUI(false);
                    ToastUtil.showToast(getString(R.string.intelligent_version_error));
                    updateInstallResult(mBuzSn);
                    break;

                default:
                    setInstallFailUI(true);
                    updateInstallResult(mBuzSn);
                    break;
            }
        }
    }

    /**
     * Only status 0 updates the row, and the reported progress is passed to the adapter unchanged.
     */
    public void intelligentInstallProgressResponse(IntelligentInstallProgressResp response) {
        if (response != null) {
            if (!isInstalling) return;
            if (response.status == 0) {
                LogUtils.d(TAG, "\u5f53\u524d\u8fdb\u5ea6 = " + response.getASProgress());
                noInstallAdapter.setProgressNum(response.getASProgress());
            }
        }
    }

    /**
     * Skipped once the activity is gone. The first action resets the row again and the second
     * tells the shared view model to switch to fragment index 1.
     */
    private void showInstallFailDialog() {
        if (getmActivity() == null || getmActivity().isFinishing()) {
            return;
        }
        DialogHelper.commonDialog(getmActivity(), getString(R.string.dialog_install_fail), getString(R.string.dialog_install_fail_desc), getString(R.string.dialog_install_fail_sure),
                getString(R.string.cancel), false, () -> {
                    setInstallFailUI(false);
                }, () -> {
                    viewModel.setChangeFragment(1);
                }).show();
    }

    /**
     * The first action restarts the refresh spinner and requests a reload; the second opens the
     * algorithm settings page.
     */
    public void showInstallSuccessDialog() {
        if (getmActivity() == null || getmActivity().isFinishing()) {
            return;
        }
        DialogHelper.commonDialog(getmActivity(), getString(R.string.dialog_install_success), getString(R.string.dialog_install_success_desc), getString(R.string.to_setting),
                getString(R.string.cancel), false, () -> {
                    LogUtils.i(TAG, "\u5b89\u88c5\u6210\u529f\uff0c\u53d6\u6d88\u8df3\u8f6c...");
                    swipeRefreshLayout.setRefreshing(true);
                    viewModel.setIsUpDateData(true);
                }, this::toAlgorithmSettingActivity).show();

    }

    private void showNothingUi() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reopens the device list activity with toAlgorithmPage set, and FLAG_ACTIVITY_CLEAR_TOP
     * clears the activities above an existing instance.
     */
    private void toMainActivity() {
        Intent intent = new Intent(getmActivity(), NewMainDeviceListActivity.class);
        intent.putExtra("toAlgorithmPage", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Passes the selected bean's algorithm_id, the business number, the device id and 1100, and
     * does nothing when no bean was selected.
     */
    private void toAlgorithmSettingActivity() {
        if (mInstallProductBean != null) {
            int productId = mInstallProductBean.getAlgorithm_id();
            AlgorithmSettingActivity.start(getmActivity(),productId, mBuzSn, deviceId, 1100);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_algorithm_no_install, container, false);

        // Scoped to the host activity, so install data, refresh requests and fragment switching
        // are shared with anything else that obtains this view model from the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(AlgorithmInstallViewModel.class);

        // The order matters: initData's observers and lookups use the views from initView and the
        // adapters from initAdapter.
        initView(view);
        initAdapter();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared countdown so it does not outlive the fragment.
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    // Restores the installing state of the item when returning to the page
    @Override
    public void onResume() {
        super.onResume();
        if (isInstalling) {
            // Passing false keeps the adapter's current progress instead of resetting it to 0.
            setInstallingUI(false);
        }
    }

}
