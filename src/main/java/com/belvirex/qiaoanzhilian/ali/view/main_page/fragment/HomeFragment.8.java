package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.belvirex.basic.data.BindSuccessEvent;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenter;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FloatAIAssistantManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.OfflineBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.FourPicsPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements
        OnCloudBindForDeviceList, IMainPageViewV3, DeviceListRecyclerAdapter.OnListener,
        FirmwareUpdateView, ClaimFlowPkgView,
        View.OnClickListener, RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView, GetBannerViewListener,
        FourPicsPresenterImpl.GetUserMultiScreenResultCallBack {

    private String TAG = "HomeFragment";

    private IMainPagePresenter mMainPagePresenter;

    private NewDeviceInfo mDeviceInfo;

    private NicknameChangedPresenter nicknameChangedPresenter;

    private FloatAIAssistantManager mAiAssiatantManager;

    public RecyclerView mDeviceListRecyclerView;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;

    public LinearLayout ll_top;
    public ConstraintLayout cl_search;

    private void taskDeleteDevice(NewDeviceInfo device) {
        // Without a token no delete request is sent and the user is sent to log in.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            tokenErrorToLogin();
            return;
        }
        showLoading(getString(R.string.deleting_please_wait));
        if ("ALILV".equals(device.getSolution())) {
            // A 4G device on this solution is removed in two requests: the manual unbind runs
            // first, and its success callback then calls ali_unbindDevice.
            if (DeviceConfig.is4GDevice(device)) {
                mMainPagePresenter.addManualUnbindDevice(device.getUId());
            } else {
                mMainPagePresenter.ali_unbindDevice(device.getUId());
            }
        } else if (device.selfDevice()) {
            mMainPagePresenter.unBindDevice(device.getUId());
        } else if (DeviceUtil.sharedDevice(device)) {
            mMainPagePresenter.deleteShareDevice(device.getUId(), device.getDeviceInfo().isSharing());
        } else {
            ToastUtil.showToast(getResources().getString(R.string.error_str_503));
            dismissLoading();
        }
    }

    /**
     * Converted from 46dp to pixels once, when the fragment is created.
     */
    private int temSearchTop = CommonUtil.dp2px(46);//首页搜索高度46dp;

    public void addManualUnbindDevice(String deviceId) {
        // An empty device id is ignored.
        if (!TextUtils.isEmpty(deviceId)) {
            mMainPagePresenter.addManualUnbindDevice(deviceId);
        }
    }

    private void toAddDeviceActivity() {
        startActivity(new Intent(getmActivity(), AddDeviceActivity.class));
    }

    private void toBleConnectSendWifiActivity(NewDeviceInfo newDeviceInfo) {
        // 先获取当前连接的手机wifi名称和热点名称
        String mac_address = newDeviceInfo.getMacAddress();
        Log.d(TAG, "mCurMacAddress:" + mac_address);
        //转成广播用的mac地址
        String bleMac = StringsUtil.getBleNameMac(mac_address);
        BluetoothDevice bluetoothDevice = OfflineBleManager.getInstance().deviceIsConnected(bleMac);

        WifiUtil mWifiUtil = new WifiUtil(getActivity());
        String deviceWifiSSID = mWifiUtil.getCurrentSSID();
        String ap_ssid = deviceWifiSSID;

        boolean support5GWifi = CommonUtil.isWifi5G(getActivity());
        WifiListBean wifiListBean = new WifiListBean(deviceWifiSSID, support5GWifi);
        Intent local_intent = new Intent(getmActivity(), BleConnectSendWifiActivity.class);
        local_intent.putExtra("ap_ssid", ap_ssid);        //ap热点名称
        //如果是jooan热点，不传递wifi信息
        boolean isInBelvirexAp = CommonUtil.isBelvirexAp(deviceWifiSSID);
        if (!isInBelvirexAp) {
            local_intent.putExtra("connect_wifi_info", wifiListBean);
        }
        local_intent.putExtra("bluetoothDevice", bluetoothDevice);
        local_intent.putExtra("deviceId", newDeviceInfo.getUId());
        local_intent.putExtra("canSwitchWifi", true);
        startActivity(local_intent);
    }

    /**
     * Rebuilds the order with the chosen device first and the rest kept in their old order,
     * skipping it by UId. For example, A,B,C with C topped becomes C,A,B and is saved as "C|A|B".
     */
    private void toTopDevice(NewDeviceInfo device) {
        List<NewDeviceInfo> device_list_sort = new ArrayList<>();
        device_list_sort.add(device);
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (!device.getUId().equals(MainPageHelper.getDeviceListData().get(i).getUId())) {
                device_list_sort.add(MainPageHelper.getDeviceListData().get(i));
            }
        }
        // Clears and refills the shared list in place rather than replacing it, so every holder of
        // the MainPageHelper list sees the new order.
        MainPageHelper.getDeviceListData().clear();
        MainPageHelper.getDeviceListData().addAll(device_list_sort);
        notifyDataSetChangedData();

        String device_id_list = "";
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (i == 0) {
                device_id_list = device_id_list + (MainPageHelper.getDeviceListData().get(i).getUId());
            } else {
                device_id_list = device_id_list + "|" + (MainPageHelper.getDeviceListData().get(i).getUId());
            }
        }
        LogUtils.i(TAG, "device_id_list = " + new Gson().toJson(device_id_list));
        // Saves the "device_list_sort" habit only when the joined id string is non-empty. The map
        // lookup just above is only logged.
        if (!TextUtils.isEmpty(device_id_list)) {
            UserHabitInfoBean userHabitInfoBean = OldDeviceConfig.mHabitInfoBeanList.get("device_list_sort");
            LogUtils.i(TAG, "userHabitInfoBean = " + new Gson().toJson(userHabitInfoBean));
            UserHabitInfoBean bean = new UserHabitInfoBean("device_list_sort", device_id_list, "0");
            LogUtils.i(TAG, "执行了更新 ");
            mMainPagePresenter.setUserHabits(bean);
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every message is handed to dispatchMsg. Message 4 carries a device-list error code.
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };


    private void updateDeviceStatus(final View view, TextView offlineTimeView, final NewDeviceInfo deviceInfo, TextView offlineHelpBtnTv) {
        offlineHelpBtnTv.setVisibility(View.VISIBLE);
        offlineHelpBtnTv.setText(getString(R.string.offline_help));
        offlineHelpBtnTv.setBackgroundResource(R.drawable.bg_button_white_frame);
        offlineHelpBtnTv.setOnClickListener(v -> _lambda$updateDeviceStatus$15(deviceInfo, v));

        long offlineTime = deviceInfo.getDeviceInfo().getMqtt_offline_time();
        // An offline time of 0 means none was recorded, so the generic disconnected text is shown
        // instead of a timestamp.
        if (offlineTime != 0) {
            String offlineTimeStr = TimeUtil.longTimeToStringymdhm(offlineTime);
            offlineTimeView.setText(getString(R.string.offline_time) + ": " + offlineTimeStr);
        } else {
            offlineTimeView.setText(getString(R.string.connstus_disconnect));
        }

    }


    /**
     * Acts only while item 0 is the first visible row. Once its top moves more than temSearchTop
     * (46dp) above the list, the fixed header shows and the padding is 88dp. Otherwise the padding
     * is 134dp, or 88dp when the search bar is gone.
     */
    private void updateStickyHeader() {
        // This cast requires the list to use a LinearLayoutManager.
        int firstVisibleItemPosition = ((LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int top = 0;
        if (firstVisibleItemPosition == 0) {
            RecyclerView.ViewHolder firstView = mDeviceListRecyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            int firstItemTop = firstView.itemView.getTop();
            if (firstItemTop < -temSearchTop) {
                ll_top.setVisibility(View.VISIBLE);
                top = getResources().getDimensionPixelSize(R.dimen.dp_88);
            } else {
                ll_top.setVisibility(View.GONE);
                top = cl_search.getVisibility() == View.GONE ? getResources().getDimensionPixelSize(R.dimen.dp_88) : getResources().getDimensionPixelSize(R.dimen.dp_134);
            }
            mAiAssiatantManager.setPaddingTop(top);
        }

    }

    @Override
    public void claimFail(String errorMsg) {
        dismissLoading();
        // An empty message means a network error, and "E_000_003" means the token is invalid. Any
        // other text is shown after the failure prompt.
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showShort(R.string.net_error_try_again_later);
        } else if ("E_000_003".equals(errorMsg)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(getString(R.string.claim_traffic_fail) + errorMsg);
        }
    }

    @Override
    public void claimSuccess(NewDeviceInfo device) {
        dismissLoading();
        ToastUtil.showShort(R.string.claim_traffic_success);
        if (device != null) {
            // Updates the claimed device locally to "no unclaimed package" with 1024 left, without
            // fetching it again. With a null device only the toast is shown.
            device.setIsExistUnclaimedPkg("N");  //重置为无流量包可领取
            device.setLeftUsage("1024");
            notifyDataSetChanged();//领取成功后强制刷新数据
        }

    }

    public void clickRetryClick() {
        // The error view is hidden before the groups and devices are requested again.
        hideGetDeviceListErrorUI();
        queryGroupingList();
        getAllDevice();
    }

    @Override
    public void clickToPowerOn(NewDeviceInfo newDeviceInfo) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        setCameraSwitch(newDeviceInfo);
    }

    @Override
    public void countDownDataCardAwitch(NewDeviceInfo newDeviceInfo, String countDownTime, int position) {
        requestDeviceInfo(false, newDeviceInfo, countDownTime, position);
    }

    @Override
    public void countDownFinish(int position) {
        // Marks the list for a forced refresh. An Ali device at this position reloads only its own
        // status. Any other device, or an empty position, reloads the whole list.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        NewDeviceInfo bean = MainPageHelper.getDeviceBeanByPosition(position);
        if (bean != null && bean.isPlatformAli()) {
            //刷新设备列表的数据
            mMainPagePresenter.getAliDeviceStatus(bean);
        } else {
            //刷新整个列表
            getAllDevice();
        }
    }

    @Override
    public void dataCardRecharge(View view, NewDeviceInfo deviceInfo) {
        // Returns early when interruptOverClick reports a repeated tap.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        final NewDeviceInfo newDeviceInfo = deviceInfo;
        LogUtils.i(TAG, "getFlowCardVasType = " + deviceInfo.getFlowCardVasType());
        // Device details are fetched again before the recharge page opens, but the page gets the
        // instance passed in, not the fetched one.
        queryDeviceInfo(newDeviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo device) {
                dismissLoading();
                dataCardRechargeDetail(newDeviceInfo);
            }

            @Override
            public void onGetDeviceDetailError(String msg) {
                showErrorMsg(null);
            }
        });
    }

    /**
     * Runs on the main thread. Events without a bound device id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindSuccessThenToCameraPlayer(BindSuccessEvent event) {
        if (event == null || TextUtils.isEmpty(event.getBindDeviceId())) {
            return;
        }
        queryDeviceInfo(event.getBindDeviceId(), new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo device) {
                dismissLoading();
                device.setLocalMode(false);
                device.getDeviceInfo().setAllGroupingId(true);
                mDeviceInfo = device;
                //是否已经在列表中如果在则不插入
                if (MainPageHelper.getDeviceInfoById(device.getDeviceid()) == null) {
                    MainPageHelper.getDeviceListData().add(mDeviceInfo);
                }
                MqttHelp.INSTANCE.addSingleCluster(mDeviceInfo);
                if (mDeviceInfo.isPlatformAli()) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getNickName())) {
                        if (mDeviceInfo.getAliProperties() == null) {
                            mMainPagePresenter.getAliDeviceStatus(mDeviceInfo);
                            // Passing true makes aliGetDevicePropertiesSuccess open the player
                            // once the properties arrive.
                            mMainPagePresenter.getAliDeviceProperties(mDeviceInfo, true);
                        } else {
                            checkAppUpdate("2", "", "", true);
                        }
                    } else {
                        // An Ali device with no nickname gets the camera label plus a random
                        // 4-character suffix. The name is set locally before the server is told.
                        final String newNickname = getString(R.string.camera) + (OtherUtil.getStringRandomWithoutSensitiveWord(4));
                        mDeviceInfo.setNickName(newNickname);
                        if (nicknameChangedPresenter == null) {
                            nicknameChangedPresenter = new NicknameChangedPresenterImpl();
                        }
                        nicknameChangedPresenter.notifyNicknameChanged(mDeviceInfo.getUId(), newNickname, new NicknameChangedPresenterImpl.NicknameChangedCallback() {
                            @Override
                            public void onFailed(String msg) {
                                dismissLoading();
                                if ("E_000_003".equals(msg)) {
                                    tokenErrorToLogin();
                                    return;
                                }
                                // If renaming fails for any reason other than a token error, the
                                // user is returned to the main page.
                                clearTopToMainPage(mDeviceInfo.getUId());
                            }

                            @Override
                            public void onSuccess() {
                                mDeviceInfo.setNickName(newNickname);
                                MainPageHelper.setDeviceNameById(mDeviceInfo.getUId(), newNickname);
                                if (mDeviceInfo.getAliProperties() == null) {
                                    mMainPagePresenter.getAliDeviceStatus(mDeviceInfo);
                                    mMainPagePresenter.getAliDeviceProperties(mDeviceInfo, true);
                                } else {
                                    checkAppUpdate("2", "", "", true);
                                }
                            }
                        });
                    }
                } else {
                    // Only this branch creates the presenter if it has not been set yet, before
                    // adding the device to the camera list.
                    if (mMainPagePresenter == null) {
                        mMainPagePresenter = new NewMainPagePresenter(HomeFragment.this);
                    }
                    mMainPagePresenter.addToCameraList(mDeviceInfo, 0);
                    checkAppUpdate("2", "", "", true);
                }

            }

            @Override
            public void onGetDeviceDetailError(String msg) {

                showErrorMsg(null);
                clearTopToMainPage(event.getBindDeviceId());
            }
        });
    }

    @Override
    public void ali_GetDeviceListFail() {
        clearBindDeviceId();
        mUIHandler.obtainMessage(4, "").sendToTarget();
        setRefreshing(false);
        setIsLoading(false);
        mSwipeRefreshLayout.setLoadMoreComplete();
        dismissLoading();
    }

    @Override
    public void ali_GetDeviceListError(String errorCode) {
        clearBindDeviceId();
        // A token error goes straight to login before the loading and refresh states are reset.
        // The bind id is cleared before any branch runs.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
            return;
        }
        setIsLoading(false);
        setRefreshing(false);
        mSwipeRefreshLayout.setLoadMoreComplete();
        dismissLoading();
        // A 430 code also sends the user to login, but only after the loading and refresh states
        // are cleared.
        if ("430".equals(errorCode)) {
            tokenErrorToLogin();
            return;
        } else if ("451".equals(errorCode) | "460".equals(errorCode)) {
            MainPageHelper.getDeviceListData().clear();
        }
        // Message 4 carries the error code; the failure path sends it with an empty string.
        mUIHandler.obtainMessage(4, errorCode).sendToTarget();
    }

    @Override
    public void aliGetDevicePropertiesFail() {
        // Posted through runOnUiThread so the dialog is closed on the main thread whichever thread
        // calls this.
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    @Override
    public void aliGetDevicePropertiesSuccess(NewDeviceInfo device, boolean isCountDataBack) {
        dismissLoading();
        if (isCountDataBack) {
            toAliCameraPlayerActivity(device, true);
        }
    }

    @Override
    public void aliUnbindDeviceFail() {
        // Posted through runOnUiThread so the toast is shown on the main thread whichever thread
        // calls this.
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
            }
        });
    }

    @Override
    public void aliUnbindDeviceSuccess(String deviceId) {
        //强制刷新数据
        SharedPrefsManager.putBoolean("is_force_refresh_device_list",true);
        dismissLoading();
        //解绑成功
        String unbindSuccessStr = getString(R.string.unbind_success);
        ToastUtil.showMsgOnUi(getmActivity(), unbindSuccessStr);
        deleteDevice(deviceId);
    }

    @Override
    public void addManualUnbindDeviceError(String errorMsg) {
        dismissLoading();
        // Falls back to the generic delete-failure text when the server gives no message.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showShort(errorMsg);
        } else {
            ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
        }
    }

    @Override
    public void addManualUnbindDeviceSuccess(String deviceId, NewBaseHeader mAddUnBindDeviceBean) {
        // Second step of a 4G delete. The Ali unbind success removes the device from the list and
        // forces the next list refresh.
        mMainPagePresenter.ali_unbindDevice(deviceId);

    }
}
