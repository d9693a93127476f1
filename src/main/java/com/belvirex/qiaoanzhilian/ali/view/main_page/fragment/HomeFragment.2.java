package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.app_update.AppUpdatePresenterImpl;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.bean.UserMqttInfoResponse;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.mqttlibrary.DeviceMqttBean;
import com.belvirex.mqttlibrary.FactoryUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionAdView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.ShowMoreDialog;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.FourPicsPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3, DeviceListRecyclerAdapter.OnListener,
        FirmwareUpdateView, ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView, GetBannerViewListener, FourPicsPresenterImpl.GetUserMultiScreenResultCallBack {
    private String TAG = "HomeFragment";

    public RecyclerView mDeviceListRecyclerView;// 设备列表
    public LinearLayout ll_top;
    public RelativeLayout notificationLayout;
    public boolean closeNotification = false;
    /**
     * Number of device-list request errors seen by this fragment instance.
     */
    private int DeviceListRequestTimeout = 0;
    private FusionAdView mATNativeAdViewEscan;// escan广告

    private ShowMoreDialog showMoreDialog;


    /**
     * Static, so the total is shared by every HomeFragment instance and outlives recreation of the
     * fragment within the process.
     */
    public static int mDeviceCount = 0;//设备总数

    private GroupsListRecyclerAdapter mGroupsAdapter;
    private DeviceListRecyclerAdapter mDeviceAdapter;
    private LinearLayout linNoDevice;
    private QMUILinearLayout linAddDevice;
    private AppCompatTextView tvAddContent;
    private List<GroupingBean> mGroupingList = new ArrayList<>();
    private boolean isAllDevice = true;
    /**
     * Index into mGroupingList, where 0 is the all-devices group.
     */
    private int mGropingPosition = 0;
    private List<String> mUidList;

    private FirmwarePresenterImpl mFirmwarePresenter;
    private AppUpdatePresenterImpl appUpdateIPresenter;
    /**
     * True when an ad is available. Some visibility changes in clickGroupPosition depend on it.
     */
    private boolean adDisplay;// 广告有无控制，若广告有，true，若广告无，false


    private ATNativeAdView mATNativeAdView;

    private boolean isZhiLian = false;

    /**
     * Created without a Looper, so it binds to the thread that constructs the fragment. Messages
     * and posts then run on that thread.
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
     * Message codes: 1 no devices, 2 devices deleted, 4 list request error with the text in obj,
     * 52 hide popups, 103 dismiss loading, 106 show device loading, 108/109 toasts. Unknown codes
     * are ignored.
     */
    private void dispatchMsg(Message msg) {
        switch (msg.what) {
            case 1:
                handleNoDevices(msg);
                break;
            case 2:
                deleteDevices();
                break;
            case 4:
                String errMsg = (String) msg.obj;
                if (linNoDevice != null) {
                    // An error is only shown when no device data is held. If an earlier list is
                    // still cached, the error is dropped and that list is redrawn instead.
                    if (!MainPageHelper.getDeviceListData().isEmpty()) {
                        linNoDevice.setVisibility(View.GONE);
                        hideGetDeviceListErrorUI();
                        notifyDataSetChanged();
                    } else {
                        showGetDeviceListErrorUI(errMsg);
                    }
                }
                // Counts list-request errors and, unless the "DeviceListRequestTimeout" preference
                // is already true, raises the announcement on the sixth error and every later one.
                // The counter is not reset in this method.
                if (!SharedPrefsManager.getBoolean("DeviceListRequestTimeout", false)) {
                    DeviceListRequestTimeout++;
                    if (DeviceListRequestTimeout > 5) {
                        myViewModel.setShowAnnouncement(true);
                    }
                }

                break;
            case 52:
                hideItemPopups();
                break;
            case 103:
                dismissLoading();
                break;
            case 108:
                ToastUtil.showShort(R.string.device_status_error);
                break;
            case 109:
                ToastUtil.showShort(R.string.device_offline);
                break;
            case 106:
                // Skips the dialog once the activity is gone. The existing loading is dismissed
                // first so that only one stays on screen.
                if (getmActivity() != null && !getmActivity().isDestroyed()) {
                    dismissLoading();
                    LoadingDialog.show(requireActivity(), LoadingConfig.create(getResources().getString(R.string.loading_device), true, false, null, true));
                }
                break;
        }
    }

    private void deleteDevices() {
        if (getmActivity() == null || getmActivity().isDestroyed()) {
            return;
        }
        notifyDataSetChanged();
    }

    private void detailDeviceShareMqtt(UserMqttInfoResponse.DataBean mqttMap) {
        if (mqttMap == null) return;
        LogUtils.i(TAG, "device share mqttMap = " + new Gson().toJson(mqttMap));
        List<DeviceMqttBean> deviceSettingUrlBeans = new ArrayList<>();
        String clusterId = mqttMap.getClusterId();
        // With no cluster id, an empty bean list is still handed to initMqtt after the delay.
        if (!(clusterId == null || TextUtils.isEmpty(clusterId))) {
            SSLSocketFactory sslSocketFactory = FactoryUtil.INSTANCE.getSSLSocketFactory(clusterId, CommonManager.isLenovoApp(getContext().getPackageName()));
            // Subscribes to a single per-user topic built from the current account id.
            List<String> share_list = Collections.singletonList("qaiot/mqtt/user/" + AccountManager.getUserId());
            deviceSettingUrlBeans.add(new DeviceMqttBean(clusterId, BasicConstants.MQTT_SCHEME + mqttMap.getMqttUrl(), sslSocketFactory, share_list));
        }

        // Starts MQTT 2000 ms later on the UI handler. Any exception is logged and not rethrown.
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MqttHelp.INSTANCE.initMqtt(deviceSettingUrlBeans);
                } catch (Exception e) {
                    LogUtils.e(TAG, "init mqtt error is : " + e);
                }
            }
        }, 2000);
    }

    /**
     * Goes through the handler so that it can be called from any thread.
     */
    private void dismissDialogs() {
        mUIHandler.sendEmptyMessage(103);
    }

    private void clickCloudStorage(NewDeviceInfo deviceInfo) {
        // The dialog is dismissed before the null check, so even a null device closes it.
        String illegalParameters = getString(R.string.loading_please_wait);
        if (showMoreDialog != null) {
            showMoreDialog.dismiss();
        }
        if (deviceInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(deviceInfo.getDeviceModel())) {
            dismissLoading();
            return;
        }
        if (CommonManager.isCowelf()) {
            boolean isRadical = false;
            try {
                // Any exception from reading the nested device info counts as not radical, and the
                // CSDisplay checks below then run.
                isRadical = deviceInfo.getDeviceInfo().isRadical();
            } catch (Exception e) {

            }
            if (isRadical) {
                Router.toBuyCloudActivity(getmActivity(), deviceInfo, false);
                return;
            }
            // The order matters: NOT_SUPPORT, then EXPIRED, then opened, then UN_OPEN. A null or
            // unknown CSDisplay matches none of them and only dismisses loading.
            if ("NOT_SUPPORT".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                dismissLoading();
                return;
            }
            if ("EXPIRED".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                dismissLoading();
                showExpiredCloudStorageDialog(deviceInfo);
                return;
            }
            if (CSDisplay.vasOpened(deviceInfo.getCSDisplay())) {
                dismissLoading();
                //已开通套餐，进入云视频详情列表
                Router.toCloudVideoListActivity(getmActivity(), deviceInfo);
                return;
            }
            if ("UN_OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                if ("OLD_CS".equalsIgnoreCase(deviceInfo.getCSType())) {
                    dismissLoading();
                    Intent intent = new Intent(getmActivity(), CloudCardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("dev_uid", deviceInfo.getUId());
                    bundle.putString("page_type", "2");
                    bundle.putString("device_model", deviceInfo.getDeviceModel());
                    bundle.putString("nick_name", deviceInfo.getNickName());
                    bundle.putString("cs_type", deviceInfo.getCSType());
                    bundle.putSerializable("DEVICE_INFO", deviceInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {// 新cs类型
                    // This branch leaves the loading dialog up, while every other path that
                    // reaches the CSDisplay checks dismisses it.
                    if (deviceInfo.isPlatformAli()) {
                        VasProvisionModelImpl.getInstance().vasOpenDetail(getmActivity(), deviceInfo, false, null, false);
                    } else {
                        dismissLoading();
                        deviceInfo.setCsBuyGuide("OPEN");
                        Router.toBuyCloudActivity(getmActivity(), deviceInfo, false);
                    }
                }
                return;
            }
            //其它状态
            dismissLoading();
            return;
        }
        // Outside the isCowelf branch, devices for which isInSpiritDevice is true skip all
        // CSDisplay checks and always open the cloud video list.
        if (deviceInfo.isInSpiritDevice()) {
            dismissLoading();
            //直接进入云视频列表
            Router.toCloudVideoListActivity(getmActivity(), deviceInfo);
            return;
        }
        // 设备不支持云存
        if ("NOT_SUPPORT".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            dismissLoading();
            return;
        }
        // 云存套餐已过期
        if ("EXPIRED".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
            dismissLoading();
            showExpiredCloudStorageDialog(deviceInfo);
            return;
        }

        if (CSDisplay.vasOpened(deviceInfo.getCSDisplay())) {
            dismissLoading();
            //已开通套餐，进入云视频详情列表
            Router.toCloudVideoListActivity(getmActivity(), deviceInfo);
            return;
        }

        if ("UN_OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
            if ("OLD_CS".equalsIgnoreCase(deviceInfo.getCSType())) {
                dismissLoading();
                Intent intent = new Intent(getmActivity(), CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("dev_uid", deviceInfo.getUId());
                bundle.putString("page_type", "2");
                bundle.putString("device_model", deviceInfo.getDeviceModel());
                bundle.putString("nick_name", deviceInfo.getNickName());
                bundle.putString("cs_type", deviceInfo.getCSType());
                bundle.putSerializable("DEVICE_INFO", deviceInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {// 新cs类型
                if (deviceInfo.isPlatformAli()) {
                    VasProvisionModelImpl.getInstance().vasOpenDetail(getmActivity(), deviceInfo, false, null, false);
                } else {
                    dismissLoading();
                    deviceInfo.setCsBuyGuide("OPEN");
                    Router.toBuyCloudActivity(getmActivity(), deviceInfo, false);
                }
            }
            return;
        }
        //其它状态
        dismissLoading();
    }


    /**
     * 注释：点击群组列表
     */
    private void clickGroupPosition(int position) {
        // An empty list or an out-of-range position is ignored, and the stored position is left
        // unchanged.
        if (mGroupingList == null || mGroupingList.isEmpty()) return;
        if (mGroupingList.size() <= position) return;
        GroupingBean groupingBean = mGroupingList.get(position);
        if (groupingBean == null) return;
        mGropingPosition = position;
        List<NewDeviceInfo> groupDeviceListData = MainPageHelper.getDeviceListByGroupId(groupingBean.getGroupingId());
        LogUtils.i(TAG, "onItemClick:" + position + " " +
                ",getGroupingId:" + groupingBean.getGroupingId()
                + " ,groupDeviceListData = " + groupDeviceListData.size() +
                " getDeviceCount = " + groupingBean.getDeviceCount());
        mDeviceListRecyclerView.scrollToPosition(0);
        if (isZhiLian && ll_top.getVisibility() == View.VISIBLE) {
            ll_top.setVisibility(View.GONE);
        }


        // A group with offlineGroupFlag 1 never shows the add-device entry.
        if (groupingBean.getOfflineGroupFlag() == 1) {
            linAddDevice.setVisibility(View.GONE);
        } else {
            linAddDevice.setVisibility(View.VISIBLE);
        }
        // Position 0 is "all". Its header uses the stored total mDeviceCount, while other groups
        // use the size of their own list. For example, a group holding 3 devices shows 3.
        if (position == 0) {//点击全部
            isAllDevice = true;
            tvAddContent.setText(R.string.vsaas_txt_no_device);

            if (!groupDeviceListData.isEmpty()) {
                initHeadView(mDeviceCount);
                mDeviceAdapter.setmList(groupDeviceListData);
                //加载广告
                if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                    if (mATNativeAdView != null && adDisplay)
                        mATNativeAdView.setVisibility(View.VISIBLE);
                } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
                    if (mATNativeAdViewEscan != null) {
                        mATNativeAdViewEscan.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //加载广告
                if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                    if (mATNativeAdView != null && adDisplay)
                        mATNativeAdView.setVisibility(View.GONE);
                } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
                    if (mATNativeAdViewEscan != null && adDisplay) {
                        mATNativeAdViewEscan.setVisibility(View.GONE);
                    }
                }
            }
        } else {//点击其他分组
            isAllDevice = false;

            if (!groupDeviceListData.isEmpty()) {
                initHeadView(groupDeviceListData.size());
                mDeviceAdapter.setmList(groupDeviceListData);
                //加载广告
                if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                    if (mATNativeAdView != null && adDisplay)
                        mATNativeAdView.setVisibility(View.VISIBLE);
                    else if (mATNativeAdView != null)
                        mATNativeAdView.setVisibility(View.GONE);
                } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
                    if (mATNativeAdViewEscan != null && adDisplay) {
                        mATNativeAdViewEscan.setVisibility(View.VISIBLE);
                    } else if (mATNativeAdViewEscan != null) {
                        mATNativeAdViewEscan.setVisibility(View.GONE);
                    }
                }
            } else {
                tvAddContent.setText(R.string.add_devices_to_this_group);
                initHeadView(0);
                // An empty group clears the adapter and hides the ads.
                mDeviceAdapter.setmList(null);
                //加载广告
                if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                    if (mATNativeAdView != null)
                        mATNativeAdView.setVisibility(View.GONE);
                } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
                    if (mATNativeAdViewEscan != null) {
                        mATNativeAdViewEscan.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    /**
     * Teardown order: drop the P2P camera, delete the cover snapshot, remove the device from the
     * shared list, clear its local messages, then fix the counts and refresh. An unknown uid only
     * dismisses loading.
     */
    private void deleteDevice(String uid) {
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(uid);
        //  删除设备
        if (deviceInfo != null) {
            //删除P2P实例对象
            if (P2PManager.getInstance().getCameraByUid(deviceInfo.getDeviceid()) != null) {
                P2PManager.getInstance().removeCameraByUid(deviceInfo.getDeviceid());
            }
            //删除封面文件
            String devPhotoName = PathConfig.getMainSnapshotDevicePath(deviceInfo.getUId());
            MyFileUtil.deleteFile(new File(devPhotoName));

            MainPageHelper.getDeviceListData().remove(deviceInfo);

            //删除本地通知消息
            MessageManager.clearDeviceMessage(deviceInfo.getUId());

            dismissUIDialog();
            deleteDeviceReduceNum(deviceInfo);
            notifyDataSetChangedData();
        } else {
            dismissUIDialog();
        }
    }

    private void deleteDeviceReduceNum(NewDeviceInfo deviceInfo) {
        // A groupingId of 0 means the device is in no group, so only the overall total drops by
        // one.
        if (deviceInfo.getGroupingId() != 0) {
            for (GroupingBean GroupingBean : mGroupingList) {
                if (GroupingBean.getGroupingId() == deviceInfo.getGroupingId()) {
                    GroupingBean.setDeviceCount(GroupingBean.getDeviceCount() - 1);
                    break;
                }
            }

            // A device in a group is counted in the total only when it also belongs to the
            // all-devices grouping. So deleting it lowers the total only in that case. For
            // example, removing a device from group 7 with count 4 leaves that group at 3.
            if (deviceInfo.getDeviceInfo().isAllGroupingId()) {// 设备默认属于全部的groupingId
                mDeviceCount -= 1;
            }
            if (mGroupsAdapter != null)
                mGroupsAdapter.setAllDeviceCount(mDeviceCount);
        } else {
            mDeviceCount -= 1;
        }
    }

    /**
     * Posts the dismissal to the handler, so it runs after the current work on that thread.
     */
    private void dismissUIDialog() {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }


    /**
     * Only devices for which selfDevice is true are queried for firmware. When none are, the
     * firmware request is skipped, but status and properties are still fetched.
     */
    private void dealDeviceInfoData() {
        mUidList = new ArrayList<>();
        for (NewDeviceInfo item : MainPageHelper.getDeviceListData()) {
            if (item.selfDevice()) {
                mUidList.add(item.getUId());
            }
        }
        getAliDeviceStatusAndProperties();
        if (mUidList != null && !mUidList.isEmpty()) {
            mFirmwarePresenter.getFirmwareV2Data(mUidList);
        }

        LogUtils.d(TAG, "设备列表保存设备总数 = " + MainPageHelper.getDeviceListData().size());
        //修改意见反馈设备名称
        modifyNickName();
    }

    // 延迟2s后处理设备信息
    private void delayDealDeviceInfoData() {
        // Runs the device info handling 2000 ms later. Nothing is scheduled when the handler is
        // null.
        if (mUIHandler != null) {
            mUIHandler.postDelayed(() -> {
                _lambda$delayDealDeviceInfoData$24();
            }, 2000);
        }
    }

    /**
     * For "all", emptiness comes from the real device list. For any other group, it comes from
     * that group's stored device count, which deleteDeviceReduceNum keeps current.
     */
    private boolean deviceIsEmpty() {
        //全部分组时，取设备列表真实数据来处理
        if (mGropingPosition == 0) {
            return MainPageHelper.getDeviceListData().isEmpty();
        }
        //非全部分组，先判断此时的分组的设备数量
        GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
        return MainPageHelper.getDeviceListData().isEmpty() || (groupingBean != null && groupingBean.getDeviceCount() == 0);
    }

    private void clearBindDeviceId() {
        myViewModel.setBindDeviceId("");
    }


    /**
     * CLEAR_TOP finishes the activities above an existing NewMainDeviceListActivity and delivers
     * these extras to it, so it can refresh and select the bound device.
     */
    private void clearTopToMainPage(String uid) {
        Intent intent = new Intent(requireActivity(), NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        intent.putExtra("bind_device_id", uid);
        startActivity(intent);
    }

    private void closeNotificationSettingClick() {
        // Records that the user closed the notification prompt, so other code can keep it hidden.
        closeNotification = true;
        notificationLayout.setVisibility(View.GONE);
    }


    private void dataCardRechargeDetail(NewDeviceInfo deviceInfo) {

        // Flow card types "3" and "5" pass "0" as the third bundle argument, and every other type,
        // including null, passes "1".
        if ("3".equals(deviceInfo.getFlowCardVasType())) {
            Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), deviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, getmActivity(), null);
        } else if ("5".equals(deviceInfo.getFlowCardVasType())) {
            Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), deviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, getmActivity(), null);
        } else {
            Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo, getString(R.string.traffic_recharge), "1", getString(R.string.traffic_recharge), deviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, getmActivity(), null);
        }
    }

    private void checkAppUpdate(String force, String targetUrl, String version, boolean isAutoCheck) {
        appUpdateIPresenter.checkAppUpdate(getActivity(), force, targetUrl, version, isAutoCheck);
    }
}
