package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp;
import com.belvirex.basic.data.Callback;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.manager.JASuperADManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.HorizontalTextImgView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.FourPicsPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.List;

/**
 * Home tab fragment that shows the device list and receives results for sharing, unbinding, camera
 * switches and firmware and app updates.
 */
public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList,
        IMainPageViewV3, DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, ClaimFlowPkgView,
        View.OnClickListener, RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView, GetBannerViewListener,
        FourPicsPresenterImpl.GetUserMultiScreenResultCallBack {

    private String TAG = "HomeFragment";


    private LinearLayout linNoDevice;

    private NewDeviceInfo mDeviceInfo;

    private int mPosition;


    private Callback<Boolean> mOnScroll2Top;

    /**
     * Defaults to false, which shows the device count in the header.
     */
    private boolean isHaoWang = false;
    private TextView tvDeviceCount;

    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // dispatchMsg runs before the base handler, so this fragment handles each message
            // first.
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };


    public void setCameraSwitchResponse(CameraSwitchResp cameraSwitchResp) {
        LogUtils.i(TAG, "\u6444\u50cf\u5934\u5f00\u5173\u56de\u8c03:" + new Gson().toJson(cameraSwitchResp));
        if (cameraSwitchResp != null) {
            // Status 0 is success and any other value fails; a null response does nothing, not
            // even a toast.
            if (cameraSwitchResp.status == 0) {
                ToastUtil.showShort(R.string.ipc_plan_set_success);
                NewDeviceInfo currDeviceInfo = MainPageHelper.getDeviceInfoById(cameraSwitchResp.from_id);
                // A device no longer in the home list still gets the success toast but no row
                // refresh.
                if (currDeviceInfo != null) {
                    currDeviceInfo.setVideo_on_off_enable(cameraSwitchResp.value);
                    int position = MainPageHelper.getDevicePosition(cameraSwitchResp.from_id);
                    Log.i(TAG, "\u5237\u65b0item:" + position);
                    refreshListByPosition(position, false);
                }

            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }

    public void setOnScroll2Top(Callback<Boolean> onScroll2Top) {
        mOnScroll2Top = onScroll2Top;
    }

    public void setWarmPush(ImageView iv_didi, int status) {
        if (iv_didi != null) {
            // Only status 1 shows the on icon; every other value shows off.
            if (status == 1) {
                iv_didi.setImageResource(R.drawable.icon_turn_on_blue);
            } else {
                iv_didi.setImageResource(R.drawable.icon_turn_off_blue);
            }
            // The notification query runs only when there is a view to update.
            getNotification();
        }
    }


    @Override
    public void shareError(String msg, String retCode) {
        dismissLoading();
        // Comparing on the literal lets a null retCode fall through to the toast.
        if("E_000_003".equals(retCode)){//token失效登录
            tokenErrorToLogin();
        }else {
            ToastUtil.showShort(msg);
        }
    }

    @Override
    public void shareOperationCallback(boolean isSelf, boolean isCancel, String message) {

    }


    @Override
    public void shareSuccess(String deviceId, String type, String shareState, String validTimeStr, int deviceNum, boolean flag) {
        dismissLoading();
        // Only share state "3" is handled as a deletion; other states just close the loading
        // dialog.
        if ("3".equals(shareState)) {
            ToastUtil.showToast(getString(R.string.vsaas_txtDeleteVideoSuccessful));

            NewDeviceInfo oldDevice = MainPageHelper.getNewDeviceBeanById(deviceId);

            if (oldDevice != null) {
                Log.i(TAG, "\u5220\u9664\u4e86\u8bbe\u5907\uff0cuid = " + oldDevice.getUId() + " name = " + oldDevice.getNickName());
                // The device is removed from the shared list before the adapter is notified, so
                // the refresh sees the shorter list.
                MainPageHelper.getDeviceListData().remove(oldDevice);
                deleteDeviceReduceNum(oldDevice);
            }

            notifyDataSetChangedData();
            ((NewMainDeviceListActivity) requireActivity()).getUnreadMsgStatusSuccess();

        }
    }


    @Override
    public void showAiAnalyze(HorizontalTextImgView horizontalTextImgView, NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceInfo().isSupportBigModel()) {
            // Status values 1 to 5 each pick an icon; any other value keeps the previous image,
            // which in a recycled row may belong to another device.
            if (1 == deviceInfo.getDeviceInfo().getAlgButtonStatus()) {
                horizontalTextImgView.setImageResource(R.mipmap.home_ai_gift);
            } else if (2 == deviceInfo.getDeviceInfo().getAlgButtonStatus()) {
                horizontalTextImgView.setImageResource(R.mipmap.home_ai_unactivated);
            } else if (3 == deviceInfo.getDeviceInfo().getAlgButtonStatus()) {
                horizontalTextImgView.setImageResource(R.mipmap.home_ai_activated);
            } else if (4 == deviceInfo.getDeviceInfo().getAlgButtonStatus()) {
                horizontalTextImgView.setImageResource(R.mipmap.home_ai_expiring);
            } else if (5 == deviceInfo.getDeviceInfo().getAlgButtonStatus()) {
                horizontalTextImgView.setImageResource(R.mipmap.home_ai_expired);
            }
            // When showAiAnalyze is false, visibility is left as it was, not set to GONE.
            if (ControlFunctionsHelp.INSTANCE.showAiAnalyze()) {
                horizontalTextImgView.setVisibility(View.VISIBLE);
            }
        } else {
            horizontalTextImgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoading();
    }


    public void showLoadingDialog() {
        showLoading(getResources().getString(R.string.loading));
    }

    @Override
    public void showShareDevice(HorizontalTextImgView horizontalTextImgView, NewDeviceInfo newDeviceInfo) {
        // With a null device, the view's visibility and image are left unchanged.
        if (newDeviceInfo != null) {
            // The button is shown only for the user's own devices that are not MBQ door locks.
            if (newDeviceInfo.selfDevice() && !DeviceConfig.isLockDoorMBQ(newDeviceInfo)) {
                horizontalTextImgView.setVisibility(View.VISIBLE);
                // Devices on neither platform keep whatever icon the view already had.
                if(newDeviceInfo.isPlatformBelvirex()){
                    if (getFirmwareUpdateStatus(newDeviceInfo)){
                        horizontalTextImgView.setImageResource(R.drawable.much_more_up);
                    }else {
                        horizontalTextImgView.setImageResource(R.drawable.much_more);
                    }
                }else if(newDeviceInfo.isPlatformAli()){
                    if (newDeviceInfo.getHasNew()){
                        horizontalTextImgView.setImageResource(R.drawable.much_more_up);
                    }else {
                        horizontalTextImgView.setImageResource(R.drawable.much_more);
                    }
                }

            } else {
                horizontalTextImgView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Defaults ptz_calibrate to false.
     */
    public void toAliCameraPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice) {
        toAliCameraPlayerActivity(deviceInfo, isBindDevice, false);
    }

    /**
     * Defaults ptz_calibrate to false.
     */
    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice) {
        toPlayerActivity(deviceInfo, isBindDevice, false);
    }

    @Override
    public void unbindDeviceFail() {
        ToastUtil.showMsgOnUi(getmActivity(),
                getString(R.string.vsaas_txtDeleteVideoFail));
        // Message 103 is queued on mUIHandler, so dispatchMsg handles it on the handler's thread
        // rather than inside this callback.
        mUIHandler.sendEmptyMessage(103);
    }

    @Override
    public void unbindDeviceSuccess(String uId) {
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        dismissLoading();
        String notice = getString(R.string.unbind_success);
        ToastUtil.showMsgOnUi(getmActivity(), notice);
        deleteDevice(uId);
        myViewModel.setRefreshList(true);
        // The bound device id is cleared with an empty string rather than null.
        myViewModel.setBindDeviceId("");
    }


    @Override
    public void onMsgAsReadResponse(boolean isRefresh, @Nullable Object object) {

    }

    @Override
    public void upCameraName(NewDeviceInfo newDeviceInfo, int position) {
        // The position is kept even when newDeviceInfo is null and no dialog opens.
        mPosition = position;
        if (newDeviceInfo != null) {
            showUpCameraNameDialog(newDeviceInfo);
        }
    }

    @Override
    public void warmingClick(String warmingTime, NewDeviceInfo newDeviceInfo) {
        Router.toMsgListActivity(getmActivity(), newDeviceInfo);
    }

    @Override
    public void aliGetDevicePropertiesFail(String errorCode) {
        // Only the dismiss is posted to the UI thread; the 401 redirect below runs on whatever
        // thread delivered the failure.
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });

        if ("401".equals(errorCode)) {
            //token失效，重新登录
            Router.tokenErrorToLogin(getActivity());
        }
    }

    /**
     * 跳转球机/单车播放页
     *
     * @param deviceInfo
     */
    public void toAliCameraPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice, boolean ptz_calibrate) {
        LogUtils.i(TAG, "\u8df3\u8f6c\u5230\u64ad\u653e\u9875");
        Intent intent = new Intent();

        // A null device type skips the NVR check, leaving the binocular-lens test as the only
        // route to a gun-ball player.
        if (deviceInfo.getAliInfo().getDevice_type() != null) {
            // Only the exact spellings "NVR" and "nvr" match here.
            if (deviceInfo.getAliInfo().getDevice_type().equals("NVR") || deviceInfo.getAliInfo().getDevice_type().equals("nvr")
                    || DeviceConfig.BinocularLensType(deviceInfo)) {
                if (DeviceConfig.ThreeCamera(mDeviceInfo)) {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewActivity.class);
                }
            } else {
                intent.setClass(getmActivity(), AliCameraPlayerActivity.class);
            }
        } else {
            if (DeviceConfig.BinocularLensType(deviceInfo)) {
                if (DeviceConfig.ThreeCamera(mDeviceInfo)) {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewActivity.class);
                }
            } else {
                intent.setClass(getmActivity(), AliCameraPlayerActivity.class);
            }
        }

        intent.putExtra("DEVICE_ID", deviceInfo.getDeviceid());
        intent.putExtra("isBindDevice", isBindDevice);
        intent.putExtra("ptz_calibrate", ptz_calibrate);
        startActivity(intent);
    }

    /**
     * 跳转播放页
     *
     * @param deviceInfo
     */
    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice, boolean ptz_calibrate) {
        dismissLoading();

        // Loading is dismissed before this guard, so the dialog closes even when navigation is
        // skipped for a finishing activity.
        if (getmActivity() == null || getmActivity().isFinishing()) {
            return;
        }

        Router.homeToPlayerActivity(getmActivity(), deviceInfo, isBindDevice, ptz_calibrate);
    }

    /**
     * 跳转播放页
     *
     * @param deviceInfo
     */
    public void onItemClick(NewDeviceInfo deviceInfo, int position, boolean isBindDevice) {
        // The click goes ahead only when interruptOverClick returns true, which drops rapid repeat
        // taps.
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }

        if (deviceInfo == null) {
            return;
        }

        // These fields are set before the async query; on success mDeviceInfo is replaced by the
        // freshly fetched detail.
        mDeviceInfo = deviceInfo;
        mPosition = position;

        final NewMainPagePresenter.DeviceDetailCallback callback = new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                dismissLoading();

                mDeviceInfo = newDeviceInfo;
                // A bind-flow click checks for an app update first ("2" with empty strings)
                // instead of opening the device.
                if (isBindDevice) {
                    checkAppUpdate("2", "", "", true);
                } else {
                    handleItemClick(newDeviceInfo, isBindDevice);
                }
            }

            @Override
            public void onGetDeviceDetailError(String msg) {
                // The error text is dropped; the failure only closes the loading dialog.
                showErrorMsg(null);
            }
        };

        queryDeviceInfo(deviceInfo.getUId(),callback);

    }

    private void initHeadView(int num) {
        // getString below needs an attached fragment, so updates arriving after detach or during
        // finish are dropped.
        if (getActivity() == null
                || getActivity().isFinishing()
                || getActivity().isDestroyed()
                || !isAdded()
        ) {
            return;
        }
        if(isHaoWang){
            // INVISIBLE keeps the count's layout space, so the header does not shift.
            tvDeviceCount.setVisibility(View.INVISIBLE);
        }else {
            // For example, num 3 gives the device_list string followed by two spaces and "(3)".
            tvDeviceCount.setText(this.getString(R.string.device_list) + "  (" + num + ")");
        }
        String data = String.valueOf(num);
        // The count is sent as text, e.g. "3".
        EventBusHelper.sendActionBean(new ActionBean(256, data));

        // Zero or a negative count shows the empty view and tears down home ads; the fusion ad is
        // hidden only when home ads are off.
        if (num > 0) {
            linNoDevice.setVisibility(View.GONE);
        } else {
            linNoDevice.setVisibility(View.VISIBLE);
            if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
                    JASuperADManager.getInstance().closeFeedAndBannerAds();
                } else {
                    HomeAdHelper.getInstance().destroyAd();
                }
            } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
                hideFusionAdView();
            }
        }

    }


    /**
     * The private constructor stops other classes from calling new; the public fields are set
     * directly.
     */
    public static class MqttMergeInfo {
        public String clusterId;
        public String serverUri;
        public String mongoClusterId;
        public List<String> subscriptionTopics;

        private MqttMergeInfo() {
        }
    }


    @Override
    public void onQuitShareResponse(boolean isSelf, @Nullable Object o) {

    }

    @Override
    public void onMsgUnreadResponse(boolean hasUnread, boolean isSuccess, @NonNull String msg) {
    }

    @Override
    public void onRejectShareResponse(boolean isSelf, @Nullable Object o) {

    }

    @Override
    public void onAcceptShareResponse(boolean isSelf, @Nullable Object o) {

    }

    @Override
    public void showError() {
    }

    @Override
    public void cancelShareMsgInvalid(String originMsgId, SystemMessageListResponse.DataBean.RowsBean rowsBean) {
    }

    @Override
    public void getFirmwareSuccess(NewDeviceInfo info) {
    }

    private void tryForceFirmwareUpdate(NewDeviceInfo info) {
    }
}
