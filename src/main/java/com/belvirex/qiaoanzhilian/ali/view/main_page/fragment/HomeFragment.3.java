package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.manager.JASuperADManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonDialogManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelpCowelf;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FloatAIAssistantManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionAdView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.FourPicsPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockCloudyRemindActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.tutk.IOTC.IOTCAPIs;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, ClaimFlowPkgView, View.OnClickListener,
        RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView, GetBannerViewListener, FourPicsPresenterImpl.GetUserMultiScreenResultCallBack {



    private IMainPagePresenter mMainPagePresenter;

    private String TAG = "HomeFragment";

    public LinearLayout networkErrorLayout;

    private View bannerLayout;
    private Banner mBanner;

    public View shareInviteLayout;

    private LinearLayout linNoDevice;

    private GroupsListRecyclerAdapter mGroupsAdapter;

    public RecyclerView mDeviceListRecyclerView;

    public SuperSwipeRefreshLayout mSwipeRefreshLayout;

    private DeviceListRecyclerAdapter mDeviceAdapter;
    private ATNativeAdView mATNativeAdView;
    private FusionAdView mATNativeAdViewEscan;
    private ViewGroup mFeedAdContainer;

    private TextView tvDeviceCount;

    private CloudViewModel cloudViewModel;

    private NewDeviceInfo mDeviceInfo;

    private boolean adDisplay;

    private FirmwarePresenterImpl mFirmwarePresenter;
    private FirmwareUpdateResponse mFirmwareUpdateResponse;

    private List<GroupingBean> mGroupingList = new ArrayList<>();
    private int mGropingPosition = 0;

    private FloatAIAssistantManager mAiAssiatantManager;
    private boolean isRefreshingState = false;



    private boolean isCowelf = false;

    public boolean closeNotification = false;

    public FourPicsPresenterImpl fourPicsPresenterImpl;

    /**
     * Created as a field, so it is bound to the looper of the thread that builds the fragment. All
     * messages go through dispatchMsg.
     */
    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };

    /**
     * Posted through the timeout dialog in handleItemClick. It closes the loading UI and tells the
     * user to check the device is online.
     */
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
            ToastUtil.showLong(getString(R.string.detection_time_out_make_sure_online));
        }
    };

    /**
     * Maps a grouping id to the row key the next page of that group starts from. A null value, as
     * written in getAllDevice, means no saved cursor.
     */
    public Map<Integer, String> mPageRowKeyMap = new HashMap<>();

    private void enterCloudyPhone() {
        // Chooses the route by telephone-call status, compared ignoring case. mDeviceInfo must be
        // set before this runs.
        if (TextUtils.isEmpty(mDeviceInfo.getTelephoneCallInfoStatus())) {
            VasProvisionModelImpl.getInstance().phoneReminderH5(getActivity(), mDeviceInfo, "1", "18");
        } else if ("expired".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            showExpiredPhoneReminderDialog(mDeviceInfo);
        } else if ("unopen".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            Intent intent = new Intent(getActivity(), LockCloudyRemindActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // The result comes back under request code 16.
            startActivityForResult(intent, 16);
        } else {
            VasProvisionModelImpl.getInstance().phoneReminderH5(getActivity(), mDeviceInfo, "1", "17");
        }

    }

    private void forceRefresh(NewMainPagePresenter.ForceRefreshCallback callback) {
        mMainPagePresenter.forceRefresh(callback);
    }

    private void getAliDeviceStatusAndProperties() {
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (deviceInfo.isPlatformAli()) {
                mMainPagePresenter.getAliDeviceProperties(deviceInfo, false); //获取设备属性。
                mMainPagePresenter.getAliDeviceStatus(deviceInfo); //获取设备的状态。
                mMainPagePresenter.getFirmware(deviceInfo);//获取阿里固件版本。
                //获取通道集合
                if (deviceInfo.getAliInfo().getDevice_type() != null && (deviceInfo.getAliInfo().getDevice_type().equals("NVR") || deviceInfo.getAliInfo().getDevice_type().equals("nvr"))) {
                    if (deviceInfo.getAliInfo().getIpc() != null) {
                        // An NVR with fewer than two known channels gets its sub-device list
                        // requested, whether or not the name checks below also request it.
                        if (deviceInfo.getAliInfo().getIpc().size() < 2) {
                            mMainPagePresenter.getSubdeviceList(deviceInfo);
                        }
                        for (int position = 0; position < deviceInfo.getAliInfo().getIpc().size(); position++) {
                            LogUtils.i(TAG, "ipcname---:" + deviceInfo.getAliInfo().getIpc().get(position).getDeviceName());
                            // Only channel names longer than one character are checked. The last
                            // character is dropped and the rest must equal the NVR's own device
                            // name. For example, NVR "ABC" with channel "ABC1" gives "ABC", which
                            // matches, so nothing is fetched. Each mismatching channel triggers
                            // its own getSubdeviceList call.
                            if (deviceInfo.getAliInfo().getIpc().get(position).getDeviceName().length() > 1) {
                                if (!deviceInfo.getAliInfo().getIpc().get(position).getDeviceName().substring(0, deviceInfo.getAliInfo().getIpc().get(position).getDeviceName().length() - 1).equals(deviceInfo.getAliInfo().getDeviceName()))
                                {
                                    LogUtils.e(TAG, "调用阿里接口");
                                    mMainPagePresenter.getSubdeviceList(deviceInfo);
                                }
                            }
                        }
                    } else {
                        mMainPagePresenter.getSubdeviceList(deviceInfo);
                    }


                }

            }
        }
    }



    private void getAllDevice() {
        if (null != getmActivity() && !getmActivity().isFinishing()) {
            // An unavailable network only shows a toast. The refresh below still runs.
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(getResources().getString(R.string.please_check_network));
            }
            mUIHandler.sendEmptyMessage(106);
            if (!TextUtils.isEmpty(AccountManager.getToken())) {
                setRefreshing(true);
                //重置下每个分组的游标

                isRefreshingState = true;
                mGropingPosition = 0;
                mPageRowKeyMap.put(0, null);
                mGroupsAdapter.setGroupCheck(0);
                if (null != linNoDevice) {
                    linNoDevice.setVisibility(View.GONE);
                }
                requestDeviceList();

            } else {
                // With no token, the bound device id is cleared, the refresh and loading UI are
                // stopped, and the user is sent to log in.
                clearBindDeviceId();
                setRefreshing(false);
                dismissLoading();
                ToastUtil.showToast(R.string.token_expires_will_login_again, Toast.LENGTH_SHORT);
                tokenErrorToLogin();
            }

        }else {
            LogUtils.e(TAG, "getActivity()为空！ mActivity = " + mActivity + " getActivity() = " + getActivity());
        }

    }

    private void getBannerData() {
        if (cloudViewModel != null) {
            cloudViewModel.getBannerDetails(2, null, "");
        }
    }

    private void getBannerSwitch() {
        mMainPagePresenter.getBannerSwitch(this);
    }

    private boolean getFirmwareUpdateStatus(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo.isPlatformBelvirex()) {
            if (null != mFirmwareUpdateResponse &&
                    mFirmwareUpdateResponse.getUpgrade_task() != null && mFirmwareUpdateResponse.getUpgrade_task().size() > 0) {
                for (int i = 0; i < mFirmwareUpdateResponse.getUpgrade_task().size(); i++) {
                    FirmwareUpdateResponse.UpgradeTaskBean upgradeTaskBean = mFirmwareUpdateResponse.getUpgrade_task().get(i);
                    FirmwareUpdateResponse.McuUpgrade mcuUpgrade = upgradeTaskBean.getMcuUpgrade();
                    FirmwareUpdateResponse.MainUpgrade main_version = upgradeTaskBean.getMain_version();

                    // The task's device_id is compared with the device UId ignoring case. A task
                    // counts if either its MCU part or its main part has a package.
                    if (((null != mcuUpgrade && mcuUpgrade.isHasPackage()) || (null != main_version && main_version.isHasPackage())) && upgradeTaskBean.getDevice_id().equalsIgnoreCase(newDeviceInfo.getUId())) {
                        // This only ever sets hasNew to true. A device with no matching task keeps
                        // whatever flag it already had.
                        newDeviceInfo.setHasNew(true);
                        return true;
                    }
                }
            }
            return false;
        } else if (newDeviceInfo.isPlatformAli()) {
            // Ali devices report the flag already stored on the device. Platforms other than Belvirex
            // and Ali always get false.
            return newDeviceInfo.getHasNew();
        }
        return false;
    }


    private String getNextStartRowKey() {
        // mGroupingList must hold an entry at mGropingPosition, or get() throws. The row key is
        // looked up by the group's grouping id, not by its position in the list.
        GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
        if (groupingBean != null) {
            return mPageRowKeyMap.get(groupingBean.getGroupingId());
        }
        return null;
    }

    private void getNotification() {
        // When closeNotification is set, notifications are not loaded at all.
        if (!closeNotification) {
            MainPageHelper.getNotification(getmActivity(), MainPageHelper.getDeviceListData(), false, this::onNotificationLoaded);
        }
    }


    private void handleItemClick(NewDeviceInfo info, boolean isBindDevice) {
        LogUtils.i(TAG, "点击列表播放 ,isBindDevice = " + isBindDevice);
        if (null == info) {
            return;
        }
        uploadRate(info.getDeviceid());
        if (info.isPlatformBelvirex()) {
            // Called for its side effect: on a Belvirex match it sets hasNew on the device. The
            // returned flag is not used here.
            getFirmwareUpdateStatus(info);
            Log.i(TAG, "getDeviceVersion = " + info.getDeviceVersion());
            // An empty version returns before any loading dialog is shown.
            if (TextUtils.isEmpty(info.getDeviceVersion())) {
                return;
            }
            showLoading(getResources().getString(R.string.dialog_loading));
            if (!"-1".equals(info.getDeviceVersion())) {
                // A pending forced firmware update takes priority over everything below. The
                // timeout dialog runs mCheckFWUpdateTimeoutRunnable if the check does not finish.
                if (mFirmwarePresenter.firmwareForceUpdate(info.getUId())) {
                    DialogHelper.showToTimeoutDialog(requireActivity(), getResources().getString(R.string.dialog_loading), mCheckFWUpdateTimeoutRunnable);
                    tryForceFirmwareUpdate(info);
                    return;
                }
                // Per-device flag keyed by "SHOW_RED_PKG" plus the UId. It defaults to true when
                // the key has never been written.
                boolean sReqOpenFlowPkg = SharedPrefsManager.getBoolean("SHOW_RED_PKG" + info.getUId(), true);

                if (!ControlFunctionsHelp.hideCloudFunction() && !mDeviceInfo.isInSpiritDevice() && info.selfDevice() && sReqOpenFlowPkg && showRedPkg(info) && CommonManager.isOpenCloudStorage() && !isBindDevice) {
                    dismissLoading();
                    CommonDialogManager.showRedPkgDialog(getmActivity(), info);
                    return;
                }
                // Auto wake-up is set up only for wake-up capable, non-RTC devices of the S3, S6,
                // A6K or Aov models.
                if (DeviceConfig.supportWakeUp(info) && !info.isRtcDevice()) {
                    if (DeviceConfig.isS3(info) || DeviceConfig.isS6(info) || DeviceConfig.isA6K(info) || DeviceConfig.isAov(info)) {
                        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
                    }
                }
                TimeCostTracer.of("home-player").record("toPlayerActivity");
                toPlayerActivity(info, isBindDevice);
            }
        } else if (info.isPlatformAli()) {
            LogUtils.i(TAG, "ali平台 ");
            // Without cached properties, the player is not opened. The properties are requested
            // with the flag true instead.
            if (info.getAliProperties() == null) {
                showLoadingDialog();
                mMainPagePresenter.getAliDeviceProperties(info, true);
            } else {
                if (DeviceConfig.supportWakeUp(info)) {
                    IPCManager.getInstance().getDevice(info.getUId()).wakeUp();
                }
                LogUtils.i(TAG, "跳转ali播放页");

                toAliCameraPlayerActivity(info, isBindDevice);
            }

        }

    }

    private void handleNoDevices(Message msg) {
        if (null == linNoDevice) return;
        String errorStr = (String) msg.obj;
        // msg.obj must be a String. For "NO_DEVICE", the empty-state layout follows the cached
        // list both ways: shown when it is empty, hidden otherwise.
        if ("NO_DEVICE".equals(errorStr)) {
            if (MainPageHelper.getDeviceListData().isEmpty()) {
                linNoDevice.setVisibility(View.VISIBLE);
                // With no devices, home ads are torn down: through JASuperADManager when MyAdx is
                // supported, otherwise through HomeAdHelper. Fusion ads are only hidden.
                if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                    if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
                        LogUtils.d("JASuperAD","[HomeFragment] destroyAd  -> closeFeedAndBannerAds");
                        JASuperADManager.getInstance().closeFeedAndBannerAds();
                    } else {
                        HomeAdHelper.getInstance().destroyAd();
                    }
                } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
                    hideFusionAdView();
                }
            } else {
                linNoDevice.setVisibility(View.GONE);
            }
        } else if ("SERVER_FAILED".equals(errorStr)) {
            if (0 >= MainPageHelper.getDeviceListData().size()) {
                linNoDevice.setVisibility(View.VISIBLE);
                if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                    if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
                        LogUtils.d("JASuperAD","[HomeFragment] destroyAd  -> closeFeedAndBannerAds");
                        JASuperADManager.getInstance().closeFeedAndBannerAds();
                    } else {
                        HomeAdHelper.getInstance().destroyAd();
                    }
                } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
                    hideFusionAdView();
                }
            }
        }
    }

    private void hideFusionAdView(){
        if(mATNativeAdViewEscan != null){
            mATNativeAdViewEscan.setVisibility(View.GONE);
        }
    }



    //隐藏图标获取设备列表失败的UI
    private void hideGetDeviceListErrorUI() {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
    }

    private void hideItemPopups() {
        // Only stops the swipe refresh indicator.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initAd() {
        // Only one of the three ad views is created, depending on the feature flags. The others
        // stay null, so users must null-check them.
        adDisplay = AccountManager.getAdDisplay();
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
                View headView = LayoutInflater.from(getmActivity()).inflate(R.layout.item_main_atnativeadview_adx,
                        mDeviceListRecyclerView, false);
                mFeedAdContainer = headView.findViewById(R.id.feed_ad_container);
                // The ad layout is added as a footer of the device list, not a header.
                mDeviceAdapter.addFooterView(headView);
            } else {
                View headView = LayoutInflater.from(getmActivity()).inflate(R.layout.item_main_atnativeadview,
                        mDeviceListRecyclerView, false);
                mATNativeAdView = headView.findViewById(R.id.native_ad_view);
                mDeviceAdapter.addFooterView(headView);
            }
        } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
            View headView = LayoutInflater.from(getmActivity()).inflate(R.layout.item_main_atnativeadview_escan,
                    mDeviceListRecyclerView, false);
            mATNativeAdViewEscan = headView.findViewById(R.id.native_ad_view);
            mDeviceAdapter.addFooterView(headView);
        }
    }

    private void initAssistantManager() {
        mAiAssiatantManager = new FloatAIAssistantManager(requireActivity(), mDeviceListRecyclerView);
        mAiAssiatantManager.setClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The event marks entry from the floating icon with no device context. The AI
                // search page opens after reporting.
                HashMap map = new HashMap();
                map.put("entry_source", "icon");
                map.put("has_device_context", 0);
                MainEventClsLogger.reportEvent("2", "assistant_page_enter",
                        "assistant_search", new Gson().toJson(map));
                MixStacksManager.route2NewAiSearchPage();
                return Unit.INSTANCE;
            }
        });
    }

    private void initBannerView(View view) {
        bannerLayout = view.findViewById(R.id.banner_layout);
        mBanner = view.findViewById(R.id.banner);
        ImageView closeIv = view.findViewById(R.id.close_iv);
        // The banner starts hidden and is shown only when non-empty data arrives. Empty data later
        // does not hide it again.
        bannerLayout.setVisibility(View.GONE);

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        cloudViewModel.getBannerDetailLiveData().observe(getViewLifecycleOwner(), dataBeans -> {
            if (dataBeans != null && !dataBeans.isEmpty()) {
                bannerLayout.setVisibility(View.VISIBLE);

                if (CommonManager.isCowelf(getContext().getPackageName())) {
                    BannerHelpCowelf.initBanner(0, dataBeans, mBanner, getmActivity(), HomeFragment
                            .this);
                } else {
                    BannerHelp.initBanner(0, dataBeans, mBanner, getmActivity(), HomeFragment
                            .this);
                }
            }
            if (tvDeviceCount != null) {
                // The device count text turns white only in the Escan package while neither the
                // banner nor the share-invite layout is visible. Otherwise it uses the dark color.
                if (CommonManager.isEscan(requireActivity().getPackageName())
                        && bannerLayout != null
                        && bannerLayout.getVisibility() != View.VISIBLE
                        && shareInviteLayout != null
                        && shareInviteLayout.getVisibility() != View.VISIBLE) {
                    tvDeviceCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                } else {
                    tvDeviceCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_3A3A3A));
                }

            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerLayout.setVisibility(View.GONE);
                // Uses the same banner type 2 that getBannerData requests.
                cloudViewModel.closeBanner(2, "");
                if (CommonManager.isEscan(requireActivity().getPackageName())
                        && bannerLayout != null
                        && bannerLayout.getVisibility() != View.VISIBLE
                        && shareInviteLayout != null
                        && shareInviteLayout.getVisibility() != View.VISIBLE) {
                    tvDeviceCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                }
            }
        });
    }

    private void initData() {
        fourPicsPresenterImpl = new FourPicsPresenterImpl();
        // The force-refresh preference is set before getAllDevice runs. getAllDevice needs
        // mGroupsAdapter to exist already.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        getAllDevice();
        queryGroupingList();
        queryAIConfig();
        // These observers use the activity as lifecycle owner, so they stay registered until the
        // activity is destroyed.
        myViewModel.getGroupData().observe(getActivity(), this::onGroupDataChanged);
        myViewModel.getRefreshList().observe(getActivity(), this::onRefreshListChanged);
    }

}
