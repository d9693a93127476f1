package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.setting.Global;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz.app_update.AppUpdateManager;
import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz_am.manager.JASuperADManager;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.HorizontalTextImgView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.GuideVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.ShowMoreDialog;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.FourPicsPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.sdk.http.bean.RadicalInfo;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Home page fragment that lists devices and handles their tap, cloud, firmware, update and ad
 * callbacks.
 */
public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView, GetBannerViewListener, FourPicsPresenterImpl.GetUserMultiScreenResultCallBack {

    private String TAG = "HomeFragment";

    private CloudViewModel cloudViewModel;

    public int SYSTEM_MESSAGE_REQUEST_CODE = 153;

    private boolean isCowelf = false;

    private boolean isArmySeeCloud = false;

    private boolean isZhiLian = false;

    private boolean isHaoWang = false;

    public RecyclerView mDeviceListRecyclerView;
    private DeviceListRecyclerAdapter mDeviceAdapter;
    private FirmwareUpdateResponse mFirmwareUpdateResponse;
    private NewDeviceInfo mDeviceInfo;
    private int mPosition;
    private ShowMoreDialog showMoreDialog;
    private AppUpdateResponse appUpdateInfoResponse;

    private BluBase bluBase;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The package name selects the app flavour, which picks the layout and the feature flags
        // below.
        isZhiLian = CommonManager.isRaldaTroApp(getContext().getPackageName());
        int layoutId = isZhiLian ? R.layout.fragment_new_home : R.layout.fragment_home;
        View view = inflater.inflate(layoutId, container, false);

        // Scoped to the activity, so the same MainViewModel is shared with it. cloudViewModel is
        // scoped to this fragment only.
        myViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);

        isCowelf = CommonManager.isCowelf(getContext().getPackageName());
        isArmySeeCloud = CommonManager.isArmySeeCloud(getContext().getPackageName());
        isHaoWang = CommonManager.isHaoWang(getContext().getPackageName());
        initView(view);
        initData();
        initAd();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        if (mDeviceListRecyclerView != null) {
            mDeviceListRecyclerView.clearOnScrollListeners();
        }

        if (showMoreDialog != null) {
            showMoreDialog.dismiss();
            showMoreDialog = null;
        }
        DeviceListUtil.getInstance().closeAllNotification(getmActivity());
        EventBus.getDefault().unregister(this);
        MqttHelp.INSTANCE.mqttDestroy();
        if (null != mMainReceiver) {
            // The receiver was registered on the activity, so it must be unregistered there.
            getmActivity().unregisterReceiver(mMainReceiver);

        }
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);

        // Stops BLE discovery and removes the receiver so neither outlives the fragment.
        if (bluBase != null) {
            bluBase.bleManager.stopDiscoveryDevice();
            bluBase.unregisterBluetoothReceiver();
        }
        LogUtils.e(TAG, "homeFragment onDestroy()");
        ControlFunctionsHelp utils = ControlFunctionsHelp.INSTANCE;
        // Ad teardown follows the same switches that chose the ad type. Own ADX closes feed and
        // banner ads, other home ads use HomeAdHelper, and fusion ads use FusionUtil.
        if (utils.supportHomeAd()) {
            if (utils.supportMyAdx()) {
                LogUtils.d("JASuperAD","[HomeFragment] -> closeFeedAndBannerAds");
                JASuperADManager.getInstance().closeFeedAndBannerAds();
            }else{
                HomeAdHelper.getInstance().destroyAd();
            }
        }else if(utils.supportFusionAd()) {
            FusionUtil.getInstance().destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode);
        // Both request codes refresh the list only on RESULT_OK. A cancelled result leaves it as
        // it is.
        if (requestCode == SYSTEM_MESSAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh();
            }
        } else if (requestCode == SHARE_DEVICE_REQUEST_CODE) {
            if(resultCode == Activity.RESULT_OK){
                onRefresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tx_click_retry) {
            clickRetryClick();
        } else if (id == R.id.start_notification_tv) {
            //立即开启设置
            startNotificationSettingClick();
        } else if (id == R.id.close_notification_iv) {
            //点击关闭设置
            closeNotificationSettingClick();
        }
    }

    @Override
    public void onFirmSuccess(FirmwareUpdateResponse response) {
        LogUtils.d("onFirmSuccess = ");
    }

    @Override
    public void onFirmSuccessMore(FirmwareUpdateResponse response) {
        LogUtils.d("onFirmSuccessMore = ");
    }

    @Override
    public void onInternetFailed() {
        LogUtils.d("onInternetFailed = ");

    }

    @Override
    public void onGetFirmwareSuccess(FirmwareUpdateResponse response) {
        // A null response keeps the previous firmware data. A valid one redraws every row so
        // update marks reflect it.
        if (response == null) {
            return;
        }

        mFirmwareUpdateResponse = response;
        if (mDeviceAdapter != null) {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetFirmwareFailed() {
        LogUtils.d("onGetFirmwareFailed = ");
    }

    @Override
    public void onCloudImgClick(View view, NewDeviceInfo itemBean) {
        //门锁云视频
        if (DeviceConfig.isLockDoor(itemBean)) {
            IntentUtil.enterLockDoorCloudPlayBackActivity(getActivity(), itemBean);
        } else if (itemBean.isInSpiritDevice()) {
            Router.toCloudVideoListActivity(getActivity(), itemBean);
        } else {
            // For DuoDuoJianKong, an available red packet opens the VAS detail instead of cloud
            // storage.
            if (CommonManager.isDuoDuoJianKong(mActivity.getPackageName())) {
                if (showRedPkg(itemBean)) {
                    VasProvisionModelImpl.getInstance().vasOpenDetail(getmActivity(), itemBean, true, null, false);
                } else {
                    // Without csInfo, the full detail is fetched first and clickCloudStorage gets
                    // the fresh bean.
                    if(itemBean.getCsInfo() != null) {
                        clickCloudStorage(itemBean);
                    } else {
                        queryDeviceInfo(itemBean.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                            @Override
                            public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                                dismissLoading();
                                clickCloudStorage(deviceBean);
                            }

                            @Override
                            public void onGetDeviceDetailError(String uid) {
                                showErrorMsg(null);
                            }
                        });
                    }
                }
            } else {
                if(itemBean.getCsInfo() != null) {
                    clickCloudStorage(itemBean);
                } else {
                    queryDeviceInfo(itemBean.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                        @Override
                        public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                            dismissLoading();
                            clickCloudStorage(deviceBean);
                        }

                        @Override
                        public void onGetDeviceDetailError(String uid) {
                            showErrorMsg(null);
                        }
                    });
                }
            }
        }
        //友盟联动上报
        EventTracer.typeUmeng().eventId("home_cloud_click").trace();
    }

    @Override
    public void onCloudShow(HorizontalTextImgView view, NewDeviceInfo itemBean) {
        boolean isRadical;
        // Cowelf reads the flag from the device itself. Other apps check the model against a
        // cached model list in prefs. An empty or unparsable cache, or any exception such as a
        // null model list, means not radical.
        try {
            if (CommonManager.isCowelf()) {
                isRadical = itemBean.getDeviceInfo().isRadical();
            } else {
                String radicalJson = SharedPrefsManager.getString(CommonConstant.RADICAL_INFO, "");
                RadicalInfo radicalInfo = new Gson().fromJson(radicalJson, RadicalInfo.class);
                if (radicalInfo != null) {
                    isRadical = radicalInfo.getModelList().contains(itemBean.getDeviceModel());
                } else {
                    isRadical = false;
                }
            }
        } catch (Exception e) {
            isRadical = false;
        }
        LogUtils.i("isRadical", "isRadical = " + isRadical + " itemBean.getDeviceModel() : " + itemBean.getDeviceModel());
        // Radical models show the cloud icon before any support or permission check, so this order
        // decides precedence.
        if (isRadical) {
            //激进机型直接显示云存储图标
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.icon_cloud_storage);
        } else if (DeviceConfig.notSupportCloudFunctionV2(itemBean)) {
            view.setVisibility(View.GONE);
        } else if (!itemBean.selfDevice() && !itemBean.hasCloudStoragePermission()) {
            //分享设备且无云存权限时不显示
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // In Cowelf, the red packet icon is shown only for the user's own devices and hidden
            // for shared ones. CSDisplay is matched case-insensitively, and a null or unknown
            // value hides the icon.
            if (CommonManager.isCowelf()) {
                if (showRedPkg(itemBean)) {
                    if (itemBean.selfDevice()) {
                        Glide.with(mActivity).load(Integer.valueOf(R.drawable.red_bag_icon)).into(view.getImgIv());
                    } else {
                        view.setVisibility(View.GONE);
                    }
                } else if ("NOT_SUPPORT".equalsIgnoreCase(itemBean.getCSDisplay())) {
                    view.setVisibility(View.GONE);
                } else if ("UN_OPEN".equalsIgnoreCase(itemBean.getCSDisplay())) {
                    view.setImageResource(R.drawable.cloud_will_overdue);
                } else if ("OPEN".equalsIgnoreCase(itemBean.getCSDisplay())) {
                    view.setImageResource(R.drawable.cloud_normal);
                } else if ("EXPIRE_SOON".equalsIgnoreCase(itemBean.getCSDisplay())) {
                    view.setImageResource(R.drawable.cloud_expire_soon);
                } else if ("EXPIRED".equalsIgnoreCase(itemBean.getCSDisplay())) {
                    view.setImageResource(R.drawable.cloud_expire);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else if (!showRedPkg(itemBean) && !itemBean.isInSpiritDevice()) {
                if ("NOT_SUPPORT".equalsIgnoreCase(itemBean.getCSDisplay())) {
                    view.setVisibility(View.GONE);
                } else if ("UN_OPEN".equalsIgnoreCase(itemBean.getCSDisplay())) {
                    view.setImageResource(R.drawable.cloud_will_overdue);
                } else if ("OPEN".equalsIgnoreCase(itemBean.getCSDisplay())) {
                    view.setImageResource(R.drawable.cloud_normal);
                } else if ("EXPIRE_SOON".equalsIgnoreCase(itemBean.getCSDisplay())) {
                    view.setImageResource(R.drawable.cloud_expire_soon);
                } else if ("EXPIRED".equalsIgnoreCase(itemBean.getCSDisplay())) {
                    view.setImageResource(R.drawable.cloud_expire);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else if (itemBean.selfDevice()) {
                Glide.with(mActivity).load(Integer.valueOf(R.drawable.red_bag_icon)).into(view.getImgIv());
            } else if (itemBean.isInSpiritDevice()) {
                view.setImageResource(R.drawable.red_bag_icon);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCloudTipsClick(View view, NewDeviceInfo itemBean) {
        // Navigation always happens. Tracking fires only when tips text exists, and it uses
        // case-sensitive matching, unlike onCloudShow. UN_OPEN and unknown states are not traced.
        Router.toBuyCloudActivity(getmActivity(), itemBean, false);

        if (!TextUtils.isEmpty(itemBean.getDeviceInfo().getCsLiveThumbnailTips())) {
            if ("OPEN".equals(itemBean.getCSDisplay())) {
                EventTracer.typeUmeng().eventId("home_upgrade_click").trace();
            } else if ("EXPIRE_SOON".equals(itemBean.getCSDisplay())) {
                EventTracer.typeUmeng().eventId("home_renew_click").trace();
            } else if ("EXPIRED".equals(itemBean.getCSDisplay())) {
                EventTracer.typeUmeng().eventId("home_renew_click").trace();
            }
        }
    }

    @Override
    public void onItemClick(NewDeviceInfo deviceInfo, int position) {
        // Returns early when the click helper rejects this tap.
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }

        if (deviceInfo == null) {
            return;
        }

        // Rebooting devices and devices switching data cards cannot be opened. A toast explains
        // why.
        if (isRebooting(deviceInfo)) {//判断是否在重启
            ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
            return;
        }

        if (isDataCardSwitchDevice(deviceInfo)) {//判断是否是切换联网方式的设备
            ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
            return;
        }

        // Kept so later callbacks, such as the app update results, open the same device and
        // position.
        mDeviceInfo = deviceInfo;
        mPosition = position;

        //自己的设备，允许弹出领取提示，有未领取的流量包且有ICCID时弹出流量红包
        if (deviceInfo.selfDevice()
                && SharedPrefsManager.getBoolean("is_show_claim_traffic_dialog" + deviceInfo.getUId(), true)
                && deviceInfo.isExistUnclaimedPkg()
                && !TextUtils.isEmpty(deviceInfo.getICCID())) {

            showTrafficRedEnvelopDialog(deviceInfo);
        } else {
            // Paired with the record call after the detail query, to time the path from tap to
            // player.
            TimeCostTracer.of("home-player").start();
            queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                @Override
                public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                    dismissLoading();
                    // Replaces the list item with the fresh detail so later handleItemClick calls
                    // use current data.
                    mDeviceInfo = deviceBean;
                    TimeCostTracer.of("home-player").record("queryDeviceInfo finished");
                    handleItemClick(deviceBean, false);
                }

                @Override
                public void onGetDeviceDetailError(String uid) {
                    showErrorMsg(null);
                    // An empty uid in the error is treated as the share having been removed. Only
                    // that case dismisses the loading here and shows the share-deleted toast.
                    if (TextUtils.isEmpty(uid)) {
                        dismissLoading();
                        ToastUtil.showShort(R.string.share_delete);
                    }
                }
            });
        }
    }

    @Override
    public void onItemLongClick(View view, NewDeviceInfo itemBean, int position) {
        // Position is stored even when the item is null, though the dialog opens only for a
        // non-null item.
        mPosition = position;
        if (itemBean != null) {
            showDeviceFunctionDialog(itemBean);
        }
    }

    @Override
    public void onAppUpdateSuccess(AppUpdateResponse data) {
        LogUtils.d(TAG, "检查更新response = " + new Gson().toJson(data));
        // Read before the null check. Once this flag is set, the forced path skips the dialog and
        // goes straight to the device.
        boolean isUpdateShowed = SharedPrefsManager.getBoolean("App_Update_Dialog_Show", false);
        if (data == null)
            return;
        appUpdateInfoResponse = data;
        // A status type of "2" takes the forced path. There, the tapped device opens only when no
        // update dialog is shown, so a pending forced update blocks playback until the dialog is
        // handled. The non-forced path never opens the device from here.
        if (data.getStatus_type().equals("2")) {
            //强制更新
            //先判断目标版本是否大于当前app版本,大于则升级
            if (VersionCompareUtil.compare(AppUtil.getAppVersionName(), data.getVersion_upgrade_to())) {
                //判断是否需要弹窗提醒升级
                if (VersionCompareUtil.isNeedPopUpWindow(data.getVersion_upgrade_to(),
                        data.getUpgrade_remind_strength(),
                        data.getNormal_upgrade_remind_interval_type())) {
                    AppUpdateManager appUpdateManager = new AppUpdateManager(getActivity());
                    if (!isUpdateShowed) {
                        appUpdateManager.showUpdateDialog(appUpdateInfoResponse);
                    } else {
                        // mDeviceInfo is the device from the last tap, refreshed by the detail
                        // query in onItemClick.
                        handleItemClick(mDeviceInfo, true);
                    }
                } else {
                    //不需要弹窗提醒
                    handleItemClick(mDeviceInfo, true);
                }
            } else {
                //不需要弹窗提醒
                handleItemClick(mDeviceInfo, true);
            }


        } else {
            //非强制更新
            if (VersionCompareUtil.compare(AppUtil.getAppVersionName(), data.getVersion_upgrade_to())) {
                //判断是否需要弹窗提醒升级
                if (VersionCompareUtil.isNeedPopUpWindow(data.getVersion_upgrade_to(),
                        data.getUpgrade_remind_strength(),
                        data.getNormal_upgrade_remind_interval_type())) {
                    AppUpdateManager appUpdateManager = new AppUpdateManager(getActivity());
                    if (!isUpdateShowed) {
                        appUpdateManager.showUpdateDialog(appUpdateInfoResponse);
                    }
                }
            }
        }

    }

    @Override
    public void onAppUpdateFailed(String errorCode, boolean isHandleClickEvent) {
        LogUtils.d(TAG, "onAppUpdateFailed, errorCode = " + errorCode);
        if (isHandleClickEvent) {
            //需要处理点击事件,升级检测失败，进入播放页面,否则不需要做操作，返回接口失败不影响用户
            handleItemClick(mDeviceInfo, true);
        }

    }

    public void onGuideVideo() {
        if (getmActivity() != null) {
            // Starting an activity from a destroyed one is skipped.
            if(getmActivity().isDestroyed()){
                return;
            }

            String guideVideoUrl = ControlFunctionsHelp.INSTANCE.getGuideVideoUrl();
            if (!TextUtils.isEmpty(guideVideoUrl)) {
                GuideVideoActivity.start(getmActivity(), guideVideoUrl);
            } else {
                // An empty guide URL shows a placeholder toast instead of opening the player.
                ToastUtil.showToast("敬请期待");
            }
        }
    }

    @Override
    public void onClickAiAnalyze(View view, NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceInfo().isSupportBigModel()) {
            // Algorithm status values 1, 2 and 5 go to the purchase page. Any other status
            // refreshes the device detail and then opens the message page with the original list
            // item.
            if (deviceInfo.getDeviceInfo().getAlgButtonStatus() != 1
                    && deviceInfo.getDeviceInfo().getAlgButtonStatus() != 2
                    && deviceInfo.getDeviceInfo().getAlgButtonStatus() != 5) {

                queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                        dismissLoading();
                        MixStacksManager.rout2MessagePage(deviceInfo);
                    }

                    @Override
                    public void onGetDeviceDetailError(String uid) {
                        showErrorMsg(null);
                    }
                });
            } else {
                // The purchase URL depends on whether the production environment is active.
                BannerHelp.clickBannerEvent(mActivity, getString(R.string.ai_analysis),
                        Global.isPrdEnv() ? CommonConstant.Ai_ANALYZE_BUY_URL_RELEASE : CommonConstant.Ai_ANALYZE_BUY_URL_TEST,
                        "device_list", null, 0, deviceInfo.getDeviceid());
            }
        }
    }
}
