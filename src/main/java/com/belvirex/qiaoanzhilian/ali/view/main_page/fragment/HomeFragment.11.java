package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.anythink.nativead.api.ATNativeAdView;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.live.iface.MYPreConnectInterface;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleResp;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.manager.JASuperADManager;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.SystemNoticeDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.GroupUpdateEvent;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FloatAIAssistantManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionAdView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.ShowMoreDialog;
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.SwitchWifiEvent;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.FourPicsPresenterImpl;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3, DeviceListRecyclerAdapter.OnListener,
        FirmwareUpdateView, ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView,
        GetBannerViewListener, FourPicsPresenterImpl.GetUserMultiScreenResultCallBack {

    /**
     * Static, so the count is shared across instances. It feeds the "all devices" total in the
     * group adapter.
     */
    public static int mDeviceCount = 0;
    private boolean adDisplay;
    private ATNativeAdView mATNativeAdView;
    private FusionAdView mATNativeAdViewEscan;
    private FloatAIAssistantManager mAiAssiatantManager;
    private ImageView mBuzzerView;

    private String TAG = "HomeFragment";
    private boolean mIsFirstLoad = true;

    private DeviceListRecyclerAdapter mDeviceAdapter;
    private GroupsListRecyclerAdapter mGroupsAdapter;
    private int headViewCount = 1;

    private IMainPagePresenter mMainPagePresenter;
    private MYPreConnectInterface mPreConnectService;
    private ShowMoreDialog showMoreDialog;

    private BluBase bluBase;

    private List<GroupingBean> mGroupingList = new ArrayList<GroupingBean>();
    private int mGropingPosition = 0;

    private boolean isRefreshingState = false;

    private boolean updateGroupData = false;

    /**
     * Created without a Looper, so messages run on the thread that builds the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };
    private boolean mIsLoading = false;
    private FirmwarePresenterImpl mFirmwarePresenter;

    // Closes the loading dialog when the forced firmware update check takes too long
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
            ToastUtil.showLong(getString(R.string.detection_time_out_make_sure_online));
        }
    };
    private boolean initLoad = true;
    /**
     * Paging key per group id. A null entry restarts that group from its first page.
     */
    public Map<Integer, String> mPageRowKeyMap = new HashMap<>();

    private NewDeviceInfo mDeviceInfo;
    private int mPosition;

    @Override
    public void onLoadMore(boolean isLoadMore) {
        Log.i(TAG, " mIsLoading = " + mIsLoading);
        // Expects at least one group to be loaded and mGropingPosition to be in range.
        GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
        if (groupingBean != null) {
            List<NewDeviceInfo> deviceList = MainPageHelper.getDeviceListByGroupId(groupingBean.getGroupingId());
            // Fetches another page only while the group's reported count exceeds the devices held
            // locally. For example, 25 reported against 20 held loads more, and 20 against 20 does
            // not.
            if (groupingBean.getDeviceCount() > deviceList.size()) {
                setIsLoading(true);
                loadNextPage();
                return;
            }
        }

        if (!mIsLoading) {
            // With nothing in flight, the load-more spinner is closed after 1 second.
            new Handler().postDelayed(() -> finishLoadMore(), 1000);
        }

    }

    @Override
    public void onNoFirmware() {
        LogUtils.d("onNoFirmware = ");
    }

    @Override
    public void onPause() {
        super.onPause();
        // 设备切后台取消预唤醒任务
        mPreConnectService.cancelWakeUpVisibleDevices();
        if (mAiAssiatantManager != null) {
            mAiAssiatantManager.hide();
        }
    }

    @Override
    public void onPlayBackClick(NewDeviceInfo device) {
        if (isRebooting(device)) {
            ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
            return;
        }

        if (isDataCardSwitchDevice(device)) {
            ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
            return;
        }

        queryDeviceInfo(device.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                Router.toCloudVideoListActivityWithCow(getmActivity(), newDeviceInfo);
            }

            @Override
            public void onGetDeviceDetailError(String msg) {
                showErrMessage(null);
            }

        });
    }

    @Override
    public void onPlayStatusShow(View icStatus, TextView txtStatus, NewDeviceInfo device, TextView waitingCount, AppCompatImageView ivWlanSwitch) {
        // activity 处于销毁，不显示界面
        if (getmActivity() == null || getmActivity().isFinishing()) {
            return;
        }
        if (device.getcanSwitchWifi()) {
            // The Wi-Fi switch icon shows only when a Bluetooth manager exists, is enabled and the
            // connect permission is granted. Otherwise the device flag is reset to false so it
            // matches what is shown.
            if (bluBase.bleManager != null && bluBase.bleManager.isEnable() && hasBlueConnectPermissionNew()) {
                device.setcanSwitchWifi(true);
                ivWlanSwitch.setVisibility(View.VISIBLE);
            } else {
                device.setcanSwitchWifi(false);
                ivWlanSwitch.setVisibility(View.GONE);
            }
        } else {
            device.setcanSwitchWifi(false);
            ivWlanSwitch.setVisibility(View.GONE);
        }

        ivWlanSwitch.setOnClickListener(view -> onSwitchWifiClick(device, view));

        // Offline mains-powered devices, and offline locks of any power type, show their detailed
        // status. An offline low-power device that is not a lock is drawn like an online one.
        if (!device.isDeviceOnline() && (!DeviceConfig.isLowPowerDevice(device) || DeviceConfig.isLockDoor(device))) {
            // 离线、锁、门铃、栅栏门
            updateDeviceStatus(icStatus, txtStatus, device, waitingCount);
        } else {
            // 在线
            icStatus.setBackgroundResource(R.drawable.device_play);
            txtStatus.setText("");
            waitingCount.setVisibility(View.GONE);
        }
        // 可以强制升级
        if (device.isPlatformBelvirex()) {
            // On the Belvirex platform, an empty or "-1" firmware version always shows the upgrade
            // prompt. A known version shows it only when a forced update is required.
            if (!TextUtils.isEmpty(device.getDeviceVersion()) && !"-1".equals(device.getDeviceVersion())) {
                if (mFirmwarePresenter.firmwareForceUpdate(device.getUId())) {
                    LogUtils.i(getString(R.string.force_upgrade_firmware));
                    icStatus.setBackgroundResource(R.drawable.update_icon);
                    txtStatus.setText(R.string.click_upgrade_device);
                }
            } else {
                icStatus.setBackgroundResource(R.drawable.update_icon);
                txtStatus.setText(R.string.click_upgrade_device);
            }
        }
    }


    @Override
    public void onRefresh() {
        ComponentManager.getConfigUserSolution();
        updateGroupData = true;
        queryGroupingList();
        refreshCurrentGroup();
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            getBannerSwitch();
        } else {
            getBannerData();

        }
        queryAIConfig();
        getEarliestUnprocessedShareMsg(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GroupUpdateEvent groupUpdateEvent) {
        if (groupUpdateEvent != null) {
            LogUtils.i(TAG, "getType = " + groupUpdateEvent.getType());
            // Type 1 reloads one group's devices. Its row key is set to null before the page-0
            // request. Type 2 reloads the group list.
            if (groupUpdateEvent.getType() == 1) {
                isRefreshingState = true;
                mPageRowKeyMap.put(groupUpdateEvent.getGroupId(), null);
                mMainPagePresenter.getDeviceListV5(getNextStartRowKey(), groupUpdateEvent.getGroupId(), 0);//请求分组下的设备列表
            } else if (groupUpdateEvent.getType() == 2) {
                updateGroupData = true;
                queryGroupingList();//请求分组列表
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonConstant.lan_scan_success = true;
        if (bluBase.showBleDeviceDialog != null && getmActivity() != null && !getmActivity().isFinishing() && bluBase.showBleDeviceDialog.isShowing()) {
            bluBase.showBleDeviceDialog.dismiss();
            if (bluBase.bleManager != null) {
                bluBase.bleManager.stopDiscoveryDevice();
            }
        }
        queryUserVasConfig();

        if (bluBase.isEnableState) {
            bluBase.startSearchBtDevice();
            bluBase.isEnableState = false;
        }
        // The first resume skips the notification fetch and the ad refresh. initLoad is cleared
        // only after these checks.
        if (!initLoad) {
            getNotification();
        }
        if (!initLoad && (ControlFunctionsHelp.INSTANCE.supportHomeAd() || ControlFunctionsHelp.INSTANCE.supportFusionAd())) {
            // 检查用户切换vip 开关
            adDisplay = AccountManager.getAdDisplay();//去广告功能开关(用于购买会员去广告)
            boolean vipState = AccountManager.getAdDisplay();
            if (vipState != adDisplay) {
                // vip状态修改，更新vip界面
                adDisplay = vipState;
                getAllDevice();
                if (!adDisplay) {
                    mATNativeAdView.setVisibility(View.GONE);
                }
            } else {
                Log.d(TAG, "每次恢复页面重新拉去信息流广告");
                if (adDisplay) {
                    if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                        loadHomeAd();
                        if (mUIHandler != null) {
                            if (activityIsDead()) {
                                return;
                            }
                            // The home ad is shown 600 ms after loading starts, and only if the
                            // activity is still alive.
                            mUIHandler.postDelayed(() -> showHomeAdDelayed(), 600);
                        }

                    } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
                        FusionUtil.getInstance().loadAd(Boolean.TRUE, getmActivity(), mATNativeAdViewEscan);
                        if (mUIHandler != null) {
                            // Same 600 ms delay as the home ad path.
                            mUIHandler.postDelayed(() -> showFusionAdDelayed(), 600);
                        }
                    }
                } else {
                    // Without ad display, both ad views are hidden and feed and banner ads are
                    // closed.
                    if (mATNativeAdView != null)
                        mATNativeAdView.setVisibility(View.GONE);
                    if (mATNativeAdViewEscan != null)
                        mATNativeAdViewEscan.setVisibility(View.GONE);
                    JASuperADManager.getInstance().closeFeedAndBannerAds();
                }
            }
        }
        initLoad = false;
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        //给渲染核心设置可见设备唤醒监听
        mPreConnectService.setAwakeVisibleDevicesListener(() -> onVisibleDevicesAwake());
        // 开启可见设备唤醒
        mPreConnectService.startWakeUpVisibleDevices();
        //检查本地是否有AlertDialog需要展示
        getEarliestUnprocessedShareMsg(null);
        // The AI assistant is shown only from the second resume on, and only when the AI config is
        // hit.
        if (!mIsFirstLoad) {
            if (mAiAssiatantManager == null) {
                initAssistantManager();
            }
            if (MainPageHelper.getAiConfig().isHit() && mAiAssiatantManager != null) {
                mAiAssiatantManager.show();
            }
        }
        mIsFirstLoad = false;
    }

    @Override
    public void onShareTipsClick(NewDeviceInfo deviceInfo) {
        if (deviceInfo.selfDevice()) {
            // 主人上线 加密分享设备
            //SEI 点击请求最新的token 然后跳转
            queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                @Override
                public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                    dismissLoading();
                    toShareDeviceActivity(deviceInfo);
                }

                @Override
                public void onGetDeviceDetailError(String msg) {
                    showErrMessage(null);
                }

            });
        } else {
            // 查询share_id 跳转共享用户详情
            SystemMessageDetailPresenterImpl impl = new SystemMessageDetailPresenterImpl(this);
            impl.lastestAgreeMsg(deviceInfo.getDeviceid(), response -> onLastestAgreeMsgResult(response));
        }
    }


    @Override
    public void onShowMoreClick(View view, NewDeviceInfo deviceDetail, int position) {
        if (CommonUtil.isFastClick()) return;
        // Kept for later callbacks: pushPlanTimePeriodResponse uses mPosition, and
        // queryCallInfoSuccess uses mDeviceInfo.
        this.mDeviceInfo = deviceDetail;
        this.mPosition = position;
        // When a forced upgrade is pending, a loading dialog with the timeout runnable is shown
        // before the upgrade starts, and the menu is not opened.
        if (mFirmwarePresenter.firmwareForceUpdate(deviceDetail.getUId())) { // 强制升级
            DialogHelper.showToTimeoutDialog(requireActivity(), getString(R.string.dialog_loading), mCheckFWUpdateTimeoutRunnable);
            tryForceFirmwareUpdate(deviceDetail);
        } else {
            showMoreDialog(mDeviceInfo);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops whichever ad provider onResume used, selected by the same feature switches and
        // adDisplay.
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            if (adDisplay) {
                if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
                    LogUtils.d("JASuperAD", "[HomeFragment] onStop  -> JASuperADManager.onStop");
                    JASuperADManager.getInstance().onStop();
                } else {
                    HomeAdHelper.getInstance().onStop(getmActivity());
                }
            }
        } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
            if (adDisplay) {
                FusionUtil.getInstance().onStop(getmActivity());
            }
        }
    }

    @Override
    public void onSuccess(String deviceId, boolean commode) {
        // 记录设备的CS显示状态
        String csDisplay = commode ? "OPEN" : "UN_OPEN";
        MainPageHelper.getNewDeviceBeanById(deviceId).setCSDisplay(csDisplay);
        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiSwitch(SwitchWifiEvent event) {
        if (event != null && Check.isNotEmpty(event.getDeviceId())) {
            int index = MainPageHelper.getDevicePosition(event.getDeviceId());
            if (index != -1) {
                // Adapter positions include one header row, so device index 0 is adapter item 1. A
                // -1 index means the device is not in the list.
                mDeviceAdapter.notifyItemChanged(index + headViewCount);
            }
        }
    }

    public void pushPlanTimePeriodResponse(MsgPushScheduleResp msgPushScheduleResp) {
        LogUtils.i(TAG, "设置新报警推送开关和时间段 = " + new Gson().toJson(msgPushScheduleResp));
        if (msgPushScheduleResp != null) {
            // status 0 means the server accepted the schedule. msgpush_enable 1 turns push on, and
            // any other value turns it off.
            if (msgPushScheduleResp.status == 0) {
                dismissLoading();
                if (msgPushScheduleResp.getNewmsg_push_schedule() != null) {
                    //更新开关按钮状态
                    NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(msgPushScheduleResp.from_id);
                    if (deviceInfo != null) {
                        LogUtils.i(TAG, "getMsgpush_enable = " + msgPushScheduleResp.getMsgpush_enable());
                        deviceInfo.setMsgPushEnable(msgPushScheduleResp.getMsgpush_enable() == 1);
                        MainPageHelper.updateNewDeviceInfo(deviceInfo);
                        setWarmPush(mBuzzerView, msgPushScheduleResp.getMsgpush_enable());
                        // mPosition was saved in onShowMoreClick, so this redraws the row whose
                        // menu started the request.
                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                    }
                } else {
                    ToastUtil.showShort(R.string.alarm_push_time_set_fail);
                }

            } else {
                dismissLoading();
                ToastUtil.showShort(R.string.alarm_push_time_set_fail);
            }
        }
    }

    @Override
    public void queryCallInfoSuccess() {
        Intent intent = new Intent(getmActivity(), PhoneReminderSetActivity.class);
        intent.putExtra("DEVICE_ID", mDeviceInfo.getDeviceid());
        // Request code 16 identifies this screen's result in the activity.
        getmActivity().startActivityForResult(intent, 16);
    }

    @Override
    public void queryGroupingListSuccess(List<GroupingBean> mList) {
        // Pulls the selection back by one when it points past the new list, e.g. 3 groups with
        // position 3 becomes 2.
        if (mGropingPosition >= mList.size()) {
            mGropingPosition -= 1;
        }
        mGroupingList.clear();
        // The old list is emptied, then the field refers to the caller's list, so later changes to
        // mList show up here.
        mGroupingList = mList;
        mGroupsAdapter.setAllDeviceCount(mDeviceCount);
        mGroupsAdapter.setList(mGroupingList);
        mGroupsAdapter.setGroupCheck(mGropingPosition);
        // updateGroupData is set by pull-to-refresh and group event type 2. In that case the
        // current group is reselected at once. Otherwise its device list is requested after 1
        // second.
        if (!updateGroupData) {
            mUIHandler.postDelayed(() -> requestGroupDeviceList(), 1000);
        } else {
            clickGroupPosition(mGropingPosition);
        }
    }

    @Override
    public void queryNoticeSuccess(Notice notice) {
        if (notice == null) return;
        Notice.NoticeInfo noticeInfo = notice.getNotice();
        if (noticeInfo == null) return;
        new SystemNoticeDialog(getmActivity()).showDialog(noticeInfo.getNotice_title(), noticeInfo.getNotice_content());
    }


    public void refreshListByPosition(int position, boolean ismTime) {
        if (mDeviceAdapter != null) {
            // Shifts by the header count so the device row, not the header, is redrawn.
            mDeviceAdapter.notifyItemChanged(position + headViewCount);
            if (ismTime) {
                mDeviceAdapter.cancelTimer();
            }
        }
    }

    public void requestDeviceInfo(boolean isSIMReq, NewDeviceInfo deviceInfo, String deviceId, int position) {

        new DeviceInfoPresenter(getmActivity(), new DeviceInfoPresenter.DeviceInfoView() {
            @Override
            public void getDeviceInfo(DeviceInfo deviceInfoResp) {
                if (deviceInfoResp != null) {
                    Log.i(TAG, "更新设备信息");
                    // True when a stored ICCID exists and no longer equals the iccid the server
                    // reports, meaning the active card has changed.
                    boolean isEmpty = !TextUtils.isEmpty(deviceInfo.getICCID()) && !deviceInfo.getICCID().equals(deviceInfoResp.getFlow_card_info().getIccid());
                    // Runs only when ICCID is empty and ICCIDNew is not, so ICCIDNew has at least
                    // one character and the substring cannot fail. Its last character is dropped
                    // before comparing: a 20-character ICCIDNew is matched on its first 19
                    // characters against the server's iccid.
                    boolean isEmptyNew = TextUtils.isEmpty(deviceInfo.getICCID()) && !TextUtils.isEmpty(deviceInfo.getICCIDNew()) && !deviceInfo.getICCIDNew().substring(0, deviceInfo.getICCIDNew().length() - 1).equals(deviceInfoResp.getFlow_card_info().getIccid());
                    if (isEmpty || isEmptyNew) {
                        // The stored soft-switch flag and time are cleared only for a device
                        // marked as switching cards. Once the card change is seen, the switching
                        // state is dropped and the row redrawn.
                        if (isDataCardSwitchDevice(deviceInfo)) {
                            Log.v(TAG, "流量切换成功不用保存状态");
                            AccountManager.removeDoubleFlowCardSoftSwitch(deviceInfo.getDeviceid());
                            AccountManager.removeDoubleFlowCardSoftSwitchTime(deviceInfo.getDeviceid());
                            deviceInfo.getDeviceInfo().setBelvirex_info(deviceInfoResp.getBelvirex_info());
                            refreshListByPosition(position, false);
                            if (mDeviceAdapter != null) {
                                mDeviceAdapter.cancelMtime();
                            }
                        }
                    }

                    // A SIM request always copies the fresh belvirex info into the row, whether or
                    // not the card changed.
                    if (isSIMReq) {
                        deviceInfo.getDeviceInfo().setBelvirex_info(deviceInfoResp.getBelvirex_info());
                        refreshListByPosition(position, false);
                    }

                }
            }
        }).getDeviceInfoById(deviceId);

    }


    public void setBluShowNotice(boolean value) {
        bluBase.isShowingNotice = value;

    }
}
