package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.anythink.core.api.ATSDK;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.launcher.AdDisplayUtil;
import com.belvirex.biz_am.launcher.EscanuAdDisplayUtil;
import com.belvirex.biz_am.util.AdSplashCooldown;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.LockWifiBleUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FloatAIAssistantManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingViewModel;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.FourPicsPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.AiAssistantConfigResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.raldatro.lib_common_data.bean.v3.device_list.SetWarnMsgSwitchResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener,
        ISystemMessageDetailView, AppUpdateView, GetBannerViewListener, FourPicsPresenterImpl.GetUserMultiScreenResultCallBack {

    private IMainPagePresenter mMainPagePresenter; // 主页

    private BluBase bluBase;
    private NewDeviceInfo mDeviceInfo;
    private int mPosition;
    private SettingViewModel settingViewModel;
    private SettingHelp mSettingHelp;
    private ImageView mBuzzerView;
    private FloatAIAssistantManager mAiAssiatantManager;
    private DeviceListRecyclerAdapter mDeviceAdapter;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private String TAG = "HomeFragment";
    private int scroll_dy = 0;
    /**
     * Number of header rows before the first device in the adapter.
     */
    private int headViewCount = 1;
    private List<GroupingBean> mGroupingList = new ArrayList<>();
    private boolean isAllDevice = true;
    private int mGropingPosition = 0;
    private boolean isRefreshingState = false;
    private boolean firstStartSearchBle = false;
    private boolean isZhiLian = false;
    private boolean isSmoothScrolling = false;
    private boolean mIsLoading = false;
    /**
     * Next-page start key per grouping id; null means the next request starts from the first page.
     */
    public Map<Integer, String> mPageRowKeyMap = new HashMap<>();

    private void queryAIConfig() {
        mMainPagePresenter.queryAIConfig(new DefaultRequestListener<AiAssistantConfigResponse>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                // A failed query clears any earlier config, so a stale hit is not reused.
                MainPageHelper.setAiConfig(null);
            }

            @Override
            public void onSuccess(AiAssistantConfigResponse response) {
                MainPageHelper.setAiConfig(response.getData());
                // The config is stored whatever it says, but the assistant is shown only on a hit
                // while the fragment is attached and visible.
                if (response.getData() != null && response.getData().isHit() &&
                        mAiAssiatantManager != null && isAdded() && isVisible()) {
                    mAiAssiatantManager.show();
                }
            }
        });
    }

    private void queryCallInfo(String aUrl) {
        mMainPagePresenter.queryCallInfo(aUrl);
    }

    private void queryDeviceInfo(String uuid, NewMainPagePresenter.DeviceDetailCallback callback) {
        // Loading is shown here; the callback's caller is responsible for dismissing it.
        showLoading();
        mMainPagePresenter.queryDeviceDetail(uuid, callback);
    }

    private void queryGroupingList() {
        mMainPagePresenter.queryGroupingList();
    }

    private long lastClickTime = 0;

    private void queryUserVasConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        // The window is measured from the last call, not the last query, because lastClickTime is
        // updated even when the query is skipped. Calls at 0, 20 and 40 minutes run only the
        // first, since each gap is under 1,800,000 ms. The first call always runs because
        // lastClickTime starts at 0.
        if (currentTimeMillis - lastClickTime >= 30 * 60 * 1000) {
            myViewModel.queryUserVasConfig().observe(getActivity(), list -> _lambda$queryUserVasConfig$18(list));
        }
        lastClickTime = currentTimeMillis;
    }

    private void refreshCurrentGroup() {
        //冲刷掉前一个页面的历史状态
        GroupingBean currentGrouping = mGroupingList.size() > mGropingPosition ? mGroupingList.get(mGropingPosition) : null;
        if (currentGrouping != null) {
            LogUtils.i(TAG, "getGroupingId = " + currentGrouping.getGroupingId());
            mPageRowKeyMap.put(currentGrouping.getGroupingId(), null);
        }
        LogUtils.i(TAG, "onRefresh = " + mGropingPosition);
        // Position 0 is the all-devices group. It clears the bound device id and reloads
        // everything. Other groups request only their own list.
        if (mGropingPosition == 0) {
            clearBindDeviceId();
            getAllDevice();
        } else {
            isRefreshingState = true;
            requestDeviceList();
        }
    }

    private void requestAd() {
        // The home ad takes precedence; the fusion ad is queried only when the home ad is
        // unsupported.
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            new AdDisplayUtil(getmActivity()).queryAdIsDisplay(ATSDK.getSDKVersionName(), (aBoolean, aBoolean2) -> {
                _lambda$requestAd$6(aBoolean, aBoolean2);
            });
        } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
            new EscanuAdDisplayUtil(getmActivity()).queryAdIsDisplay("3.0.79", (aBoolean, aBoolean2) -> {
                _lambda$requestAd$7(aBoolean, aBoolean2);
            }, false);
        }
    }

    private void requestDeviceList() {
        // When the forced-refresh flag is set, the list request waits for the force refresh to
        // succeed.
        boolean aliRefresh = SharedPrefsManager.getBoolean("is_force_refresh_device_list", false);
        LogUtils.i(TAG, "aliRefresh = " + aliRefresh);
        if (aliRefresh) {
            forceRefresh(new NewMainPagePresenter.ForceRefreshCallback() {
                @Override
                public void getForceRefreshSuccess() {
                    LogUtils.i(TAG, "getForceRefreshSuccess()");
                    requestDeviceList2();
                }

                @Override
                public void getForceRefreshFail(String errorType) {
                    setRefreshing(false);
                    dismissLoading();
                    // 这两个错误码时重新登录
                    if ("E_000_003".equals(errorType) || "430".equals(errorType)) {
                        tokenErrorToLogin();
                    } else {
                        LogUtils.e(TAG, "强制刷新接口失败");
                        ToastUtil.showShort(R.string.net_error_try_again_later);
                        ali_GetDeviceListFail();
                    }

                }

            });
        } else {
            requestDeviceList2();
        }

    }

    private void requestDeviceList2() {
        if (mGropingPosition == 0) {
            // 全部分组标识
            mMainPagePresenter.getDeviceListV5(
                    getNextStartRowKey(),
                    0, 0);
        } else {
            GroupingBean grouping = mGroupingList.get(mGropingPosition);
            if (grouping == null) {
                return;
            }
            mMainPagePresenter.getDeviceListV5(
                    getNextStartRowKey(),
                    grouping.getGroupingId(), grouping.getOfflineGroupFlag());
        }
    }

    private void requestGroupDeviceList() {
        mMainPagePresenter.getGroupDeviceList(mGroupingList);
    }

    private void requestPhoneMqttParams() {
        mMainPagePresenter.getPhoneMqttParams();
    }

    private void runHomeAdLoadAfterCooldown(Runnable task) {
        if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
            // With MyAdx the task waits for the splash-ad cooldown; otherwise it runs at once on
            // the calling thread.
            AdSplashCooldown.runAfterCooldown(task);
        } else {
            task.run();
        }
    }

    /**
     * Belvirex devices on old firmware send nothing. Multi-period devices send only the new schedule.
     * Other Belvirex devices send the common schedule first, then the new one if present. Ali devices
     * send only the state.
     */
    private void setAlarmPush(int aParam, NewDeviceInfo newDeviceInfo, SetWarnMsgSwitchResponse response) {
        if (newDeviceInfo.isPlatformBelvirex()) {
            if (!FirmwareUtil.isOldVersion()) {
                if (DeviceConfig.supportAlarmPushMultiTimePeroidSet(newDeviceInfo)) {
                    ScheduleBean newmsgPushSchedule = response.getData().getNewmsg_push_schedule();
                    if (newmsgPushSchedule != null) {
                        mSettingHelp.setPushPlanTimePeriod(aParam, newmsgPushSchedule, this::pushPlanTimePeriodResponse);
                    }
                } else {
                    CommonScheduleBean commonScheduleBean = response.getData().getMsg_push_schedule();
                    mSettingHelp.setMsgPushSchedule(aParam, commonScheduleBean, this::msgPushScheduleResponse);

                    ScheduleBean m = response.getData().getNewmsg_push_schedule();
                    if (m != null) {
                        mSettingHelp.setPushPlanTimePeriod(aParam, m, this::pushPlanTimePeriodResponse);
                    }
                }
            }
        } else if (newDeviceInfo.isPlatformAli()) {
            mSettingHelp.setPushPlanTimePeriodAli(aParam);
        }
    }

    private void setAlarmPushSwitchStatus(ImageView iv_hear_tips_isOpened, NewDeviceInfo newDeviceInfo) {
        try {
            // 切换后的推送状态: 1-开启 0-关闭
            int warmPushState = newDeviceInfo.getMsgPushEnable() ? 0 : 1;
            mBuzzerView = iv_hear_tips_isOpened;
            mSettingHelp = new SettingHelp(newDeviceInfo, false);
            // The ViewModel is scoped to the activity and created once, then reused for later
            // toggles.
            if (settingViewModel == null) {
                settingViewModel = new ViewModelProvider((ViewModelStoreOwner) getmActivity()).get(SettingViewModel.class);
            }
            if (newDeviceInfo.isPlatformBelvirex()) {
                settingViewModel
                        .setIsWarnMsgReport(newDeviceInfo.getDeviceid(), DeviceConfig.isLing(newDeviceInfo) ? 2 : 1, warmPushState, null)
                        .observe((LifecycleOwner) getmActivity(), new Observer<SetWarnMsgSwitchResponse>() {
                            @Override
                            public void onChanged(@Nullable SetWarnMsgSwitchResponse setWarnMsgSwitchResponse) {
                                // Only error code "0" with non-null data counts as success.
                                // Anything else leaves the cached device and the icon unchanged.
                                if (setWarnMsgSwitchResponse != null && "0".equals(setWarnMsgSwitchResponse.getError_code()) && setWarnMsgSwitchResponse.getData() != null) {
                                    int cmd = setWarnMsgSwitchResponse.getData().getNeedSendReportCommand();
                                    // A value of 1 means the device must also be sent the schedule
                                    // through setAlarmPush. Otherwise only the switch is stored.
                                    if (cmd == 1) {
                                        setAlarmPush(warmPushState, newDeviceInfo, setWarnMsgSwitchResponse);
                                    }

                                    //直接修改缓存中的设备,然后刷新
                                    NewDeviceInfo beanById = MainPageHelper.getNewDeviceBeanById(newDeviceInfo.getDeviceid());
                                    // The passed object is updated even when the device is missing
                                    // from the cache, but the row is redrawn only when a cached
                                    // bean exists.
                                    newDeviceInfo.setMsgPushEnable(warmPushState == 1);
                                    if (beanById != null) {
                                        LogUtils.i(TAG, "getMsgpush_enable = " + warmPushState);
                                        beanById.setMsgPushEnable(warmPushState == 1);
                                        MainPageHelper.updateNewDeviceInfo(beanById);
                                        setWarmPush(mBuzzerView, warmPushState);
                                        // Adapter positions are offset by the header rows. With
                                        // headViewCount 1, the device at list index 3 is adapter
                                        // item 4.
                                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                                    }
                                }
                            }
                        });
            } else if (newDeviceInfo.isPlatformAli()) {
                settingViewModel.setWarnMsgPutInfo(newDeviceInfo.getDeviceid(),
                        warmPushState,
                        newDeviceInfo.getPushRate(),
                        newDeviceInfo.getNewMsgPushSchedule().getWeek1(),
                        newDeviceInfo.getNewMsgPushSchedule().getWeek2(),
                        newDeviceInfo.getNewMsgPushSchedule().getWeek3(),
                        newDeviceInfo.getNewMsgPushSchedule().getWeek4(),
                        newDeviceInfo.getNewMsgPushSchedule().getWeek5(),
                        newDeviceInfo.getNewMsgPushSchedule().getWeek6(),
                        newDeviceInfo.getNewMsgPushSchedule().getWeek7()
                ).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean) {
                            //直接修改缓存中的设备,然后刷新
                            NewDeviceInfo beanById = MainPageHelper.getNewDeviceBeanById(newDeviceInfo.getDeviceid());
                            newDeviceInfo.setMsgPushEnable(warmPushState == 1);
                            if (beanById != null) {
                                beanById.setMsgPushEnable(warmPushState == 1);
                                MainPageHelper.updateNewDeviceInfo(beanById);
                                setWarmPush(mBuzzerView, warmPushState);
                                mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                            }
                            LogUtils.d(TAG, "appNotifySwitchView = " + warmPushState);
                        } else {
                            ToastUtil.showToast(ResUtils.getString(R.string.set_fail));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setBlueListener() {
        bluBase.setBluListener(new BluBase.BluListener() {
            @Override
            public void getBleDevice(BLEDevice bleDevice) {
            }

            @Override
            public void getBluDeviceIsNull(boolean BluDeviceIsNull) {

            }

            @Override
            public void getClickIgnore() {
                Log.d(TAG, "getClickIgnore");
                firstStartSearchBle = true;
                bluBase.setNoShowBleDialog();
                bluBase.startSearchBtDevice();
            }

            @Override
            public void getIgnore() {

            }

            @Override
            public void onBluetoothStateOFF() {
                // Bluetooth off invalidates every cached BLE connection. The list is redrawn only
                // when it has data, and the next "on" event starts a new search.
                LockWifiBleUtil.bleMap.clear();
                LockDoorBleManager.getInstance().clearConnectStatusMap(true);
                if (mDeviceAdapter != null) {
                    if (!(MainPageHelper.getDeviceListData() == null || MainPageHelper.getDeviceListData().isEmpty())) {
                        mDeviceAdapter.notifyDataSetChanged();
                    }
                }
                firstStartSearchBle = false;
            }

            @Override
            public void getNoPermission(int j) {

            }

            @Override
            public void onBluetoothStateON() {
                if (mDeviceAdapter != null) {
                    if (!(MainPageHelper.getDeviceListData() == null || MainPageHelper.getDeviceListData().isEmpty())) {
                        mDeviceAdapter.notifyDataSetChanged();
                    }
                }

                // Searching starts with the BLE dialog suppressed, so turning Bluetooth on does
                // not prompt again.
                firstStartSearchBle = true;
                bluBase.setNoShowBleDialog();
                bluBase.startSearchBtDevice();
            }
        });

        bluBase.setOfflineBle(new BluBase.OfflineBle() {
            @Override
            public void getBleDevice(BLEDevice bleDevice) {
                if (bleDevice != null && bleDevice.getCustomData() != null) {
                    Log.d(TAG, "bleDevice--a:" + bleDevice + "  DeviceId:" + bleDevice.getDeviceId());
                    Log.d(TAG, "bleDevice--a:  BleMac:" + bleDevice.getCustomData().getBleMac() + "  " + bleDevice.getCustomData().getBleOffline());
                    // Only a device reported as BLE-offline (1) is matched by MAC against the list
                    // and marked as able to switch Wi-Fi.
                    if (bleDevice.getCustomData().getBleOffline() == 1) {
                        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                            if (bleDevice.getCustomData().getDeviceMac().equals(MainPageHelper.getDeviceListData().get(i).getMacAddress())) {
                                MainPageHelper.getDeviceListData().get(i).setcanSwitchWifi(true);
                                Log.d(TAG, "支持蓝牙切换");
                                // In the all-devices view only that row is redrawn; in a filtered
                                // group the whole data set is refreshed. A position of -1 means
                                // the device is not in the shown list.
                                if (isAllDevice) {
                                    int devicePosition = MainPageHelper.getDevicePosition(MainPageHelper.getDeviceListData().get(i).getDeviceid());
                                    if (devicePosition != -1) {
                                        if (mDeviceAdapter != null) {
                                            Log.d(TAG, "支持蓝牙切换 +1");
                                        }
                                        mDeviceAdapter.notifyItemChanged(devicePosition + headViewCount);
                                    }

                                } else {
                                    notifyDataSetChangedData();
                                }
                            }
                        }

                    }
                }
            }
        });
    }

    private void setCameraSwitch(NewDeviceInfo deviceInfo) {
        // Kept for the response handler. switchValues turns the current enable value into the
        // value to send.
        mDeviceInfo = deviceInfo;
        int aParam = DeviceListUtil.getInstance().switchValues(deviceInfo.getVideo_on_off_enable());
        mSettingHelp = new SettingHelp(deviceInfo);
        mSettingHelp.setCameraSwitch(aParam, this::setCameraSwitchResponse);
    }

    private void setIsLoading(boolean isLoading) {
        // The flag and the layout's loading state are set together so the scroll check and the UI
        // agree.
        this.mIsLoading = isLoading;
        mSwipeRefreshLayout.setIsLoading(isLoading);
    }

    private void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    private void setupLoadMore(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, the list snaps to show the search bar, unless a
                    // programmatic smooth scroll is in progress.
                    if (!isSmoothScrolling)
                        smoothScrollToShowSearch();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isZhiLian)
                    updateStickyHeader();
                // Moves of 5 px or less are ignored, so small jitter does not overwrite the last
                // scroll direction.
                if (dy > 5 || dy < -5) {
                    scroll_dy = dy;
                }
                // Only downward scrolling can trigger loading more.
                if (dy <= 0) return;

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // 接近列表底部时加载下一页
                if (!mIsLoading && (visibleItemCount + firstVisibleItemPosition + 4) >= totalItemCount) {
                    // A null start key means the current group has no further pages.
                    if (getNextStartRowKey() != null) {
                        setIsLoading(true);
                        loadNextPage();
                    }
                }
            }
        });
    }

    private void showDeleteDialog(final NewDeviceInfo info) {
        if (null == info) return;

        // Only the user's own devices whose cloud storage is OPEN or EXPIRE_SOON get the alternate
        // warning. Shared devices always get the standard text.
        String content = info.selfDevice() ?
                (!"OPEN".equalsIgnoreCase(info.getCSDisplay()) && !"EXPIRE_SOON".equalsIgnoreCase(info.getCSDisplay())
                        ? getString(R.string.sure_delete_this_device)
                        : getString(R.string.sure_delete_this_device1))
                : getString(R.string.sure_delete_this_device);

        DialogHelper.deleteCommonDialog(getmActivity(), getString(R.string.tips), content,
                () -> {
                    _lambda$showDeleteDialog$16(info);
                });
    }
}
