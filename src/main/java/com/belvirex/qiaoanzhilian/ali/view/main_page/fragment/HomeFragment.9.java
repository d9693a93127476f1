package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleOldResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraNetChangeResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.bean.UserMqttInfoResponse;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_dm.view.V3.IDeviceListV3;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.mqttlibrary.DeviceMqttBean;
import com.belvirex.mqttlibrary.FactoryUtil;
import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelpCowelf;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.FourPicsPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.FourPicsResponse;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.ui.FourPicturesActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.ShareNotifyEvent;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment
        implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView,
        ClaimFlowPkgView, View.OnClickListener,
        RefreshUtil.RefreshListener, ISystemMessageDetailView,
        AppUpdateView, GetBannerViewListener, FourPicsPresenterImpl.GetUserMultiScreenResultCallBack {
    private String TAG = "HomeFragment";
    /**
     * The device list has one header row, so an item's adapter position is its data position plus
     * this value.
     */
    private int headViewCount = 1;
    private int DeviceListRequestTimeout = 0;

    public void detailMqtt() {
        List<GetDeviceMqttAddressResponse.DeviceMqttAddress> list = new ArrayList<>();
        Map<String, List<String>> mqttMap = new HashMap<>();
        List<String> allMqttUrl = new ArrayList<>();

        List<NewDeviceInfo> data = MainPageHelper.getDeviceListData();
        for (NewDeviceInfo dev : data) {
            //只配置Jooan平台的mqtt，跳过双目类型为21的设备
            if (!dev.isPlatformBelvirex() || dev.getDeviceInfo().getBinocularLensType() == 21) continue;

            //低功耗设备即使离线也建立mqtt连接
            if (dev.isDeviceOnline() || DeviceConfig.isLowPowerDevice(dev)) {

                // Only the first device seen for each MQTT url creates an address entry, and that
                // device supplies the cluster ids used for the connection. Later devices on the
                // same url add only their topic in mqttMap, keyed by their own mongoClusterId.
                if (!allMqttUrl.contains(dev.getMqttUrl())) {
                    allMqttUrl.add(dev.getMqttUrl());
                    GetDeviceMqttAddressResponse.DeviceMqttAddress deviceMqttAddress = new GetDeviceMqttAddressResponse.DeviceMqttAddress();
                    deviceMqttAddress.setDevice_id(dev.getUId());
                    deviceMqttAddress.setCluster_id(dev.getClusterId());
                    deviceMqttAddress.setMongoClusterId(dev.getMongoClusterId());
                    deviceMqttAddress.setUrl(dev.getMqttUrl());
                    list.add(deviceMqttAddress);
                }

                // Topics are grouped by mongoClusterId, one per device. For example, devices A and
                // B in cluster m1 give m1 -> ["qaiot/mqtt/user/A", "qaiot/mqtt/user/B"]. A device
                // listed twice adds its topic twice here, and the merge step drops the duplicate.
                List<String> shareDeviceTopics = mqttMap.get(dev.getMongoClusterId());
                if (shareDeviceTopics == null) {
                    shareDeviceTopics = new ArrayList<>();
                }
                shareDeviceTopics.add("qaiot/mqtt/user/" + dev.getUId());
                mqttMap.put(dev.getMongoClusterId(), shareDeviceTopics);
            } else {
                LogUtils.d(TAG, "排除掉mqtt连接设备 name = " + dev.getNickName());
            }
        }

        LogUtils.i(TAG, "mqttMap = " + new Gson().toJson(mqttMap));

        //合并具有相同serverUri的mqtt连接信息
        Map<String, MqttMergeInfo> mergeMap = new HashMap<>();
        for (GetDeviceMqttAddressResponse.DeviceMqttAddress device : list) {
            String clusterId = device.getCluster_id();
            String mongoClusterId = device.getMongoClusterId();
            // Entries without a mongoClusterId get no connection, so the devices behind them are
            // never subscribed.
            if (mongoClusterId == null || TextUtils.isEmpty(mongoClusterId)) {
                continue;
            }
            String serverUri = BasicConstants.MQTT_SCHEME + device.getUrl();
            List<String> deviceTopics = mqttMap.get(mongoClusterId);
            if (deviceTopics != null) {
                if (mergeMap.containsKey(serverUri)) {
                    MqttMergeInfo m = mergeMap.get(serverUri);
                    for (String deviceTopic : deviceTopics) {
                        if (m != null && !m.subscriptionTopics.contains(deviceTopic)) {
                            m.subscriptionTopics.add(deviceTopic);
                        }
                    }
                } else {
                    MqttMergeInfo m = new MqttMergeInfo();
                    m.mongoClusterId = mongoClusterId;
                    m.serverUri = serverUri;
                    m.clusterId = clusterId;
                    // Copied so that adding topics to the merged entry never changes the list
                    // stored in mqttMap.
                    m.subscriptionTopics = new ArrayList<>(deviceTopics);
                    mergeMap.put(serverUri, m);
                }
            }

        }

        // initMqtt is always called, even with an empty list when no device qualifies.
        List<DeviceMqttBean> deviceMqttBeans = new ArrayList<>();
        for (MqttMergeInfo mqttMergeInfo : mergeMap.values()) {
            // The socket factory is picked by the clusterId of the entry that created the merge
            // record, with a separate choice for the Lenovo app.
            SSLSocketFactory sslSocketFactory = FactoryUtil.INSTANCE.getSSLSocketFactory(mqttMergeInfo.clusterId, CommonManager.isLenovoApp());
            deviceMqttBeans.add(new DeviceMqttBean(mqttMergeInfo.mongoClusterId, mqttMergeInfo.serverUri, sslSocketFactory, mqttMergeInfo.subscriptionTopics));
        }
        // 初始化Mqtt
        MqttHelp.INSTANCE.initMqtt(deviceMqttBeans);
    }

    /**
     * 分组管理
     **/
    private List<GroupingBean> mGroupingList = new ArrayList<>();

    private GroupsListRecyclerAdapter mGroupsAdapter;
    private DeviceListRecyclerAdapter mDeviceAdapter;

    /**
     * Together with mGropingPosition = 0, this selects the all-devices group. Both are reset
     * before a bound device is opened.
     */
    private boolean isAllDevice = true;
    private int mGropingPosition = 0;

    /**
     * 是否是第一次执行搜索蓝牙
     */
    private boolean firstStartSearchBle = false;

    private NewDeviceInfo mDeviceInfo;
    private int mPosition;

    private boolean isZhiLian = false;


    public static int mDeviceCount;
    public RecyclerView mDeviceListRecyclerView;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;

    private IMainPagePresenter mMainPagePresenter;
    private CloudViewModel cloudViewModel;
    public View shareInviteLayout;
    public View shareInviteLayout2;

    private ImageView mBuzzerView;
    private Banner mBanner;
    private View bannerLayout;

    public FourPicsPresenterImpl fourPicsPresenterImpl;

    private BluBase bluBase;

    private TextView tvDeviceCount;


    /**
     * 存储每个分组的游标信息(nextStartRowKey)，key为分组id，value为游标
     */
    public Map<Integer, String> mPageRowKeyMap = new HashMap<>();


    public void deviceNetChangeResponse(CameraNetChangeResp bean) {
        if (bean == null) return;
        if (TextUtils.isEmpty(bean.from_id) || TextUtils.isEmpty(bean.network_type)) {
            return;
        }
        NewDeviceInfo dev = MainPageHelper.getNewDeviceBeanById(bean.from_id);
        if (dev != null) {
            // network_type must be a decimal integer string; parseInt throws NumberFormatException
            // otherwise. Only null or empty values are filtered above.
            dev.setNetworkType(Integer.parseInt(bean.getNetwork_type()));
        }
    }


    /**
     * 按serverUri合并后的mqtt连接信息
     */
    public static class MqttMergeInfo {
        public String clusterId;
        public String mongoClusterId;
        public String serverUri;
        public List<String> subscriptionTopics;

        /**
         * Private, so only HomeFragment can create merge records.
         */
        private MqttMergeInfo() {
        }
    }

    public void fourPicClick() {
        // Repeated taps within the fast-click window are dropped, so only one request goes out.
        if (CommonUtil.isFastClick()) {
            return;
        }
        fourPicsPresenterImpl.getUserMultiScreen(null, this);
    }


    @Override
    public void getAliDeviceStatusSuccess(NewDeviceInfo newDeviceInfo) {
        // The status callback can arrive off the main thread, so the row refresh is moved to the
        // UI thread.
        this.getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int position = MainPageHelper.getDevicePosition(newDeviceInfo.getUId());
                // -1 means the device is no longer in the list, and no row is refreshed.
                if (position != -1) {
                    if (mDeviceAdapter != null) {
                        mDeviceAdapter.notifyItemChanged(position + headViewCount);
                    }
                }
            }
        });
    }

    @Override
    public void getBannerDetailSuccess(GetBannerDetailResponse getBannerDetailData) {
        // Empty banner data leaves the banner layout's visibility unchanged.
        if (!getBannerDetailData.getData().isEmpty()) {
            bannerLayout.setVisibility(View.VISIBLE);
            BannerHelp.initBanner(0, getBannerDetailData.getData(), mBanner, getmActivity(), this);
        }
    }

    @Override
    public void getBannerSwitchSuccess(boolean hasData) {
        if (hasData) {
            mMainPagePresenter.getBannerDetails(this);
        }
    }

    /**
     * 获取主页的设备列表
     */
    public List<NewDeviceInfo> getDeviceList() {
        // Before the adapter exists, this returns a fresh empty list instead of null.
        if (mDeviceAdapter == null) {
            return new ArrayList<>();
        }
        return mDeviceAdapter.getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEarliestUnprocessedShareMsg(ShareNotifyEvent event) {
        // Each event registers another observer on the view lifecycle, and every observer sets the
        // click listeners again.
        cloudViewModel.getEarliestUnprocessedShareMsg().observe(getViewLifecycleOwner(), new Observer<SystemMessageListResponse.DataBean.RowsBean>() {
            @Override
            public void onChanged(SystemMessageListResponse.DataBean.RowsBean rowsBean) {
                //有未处理的分享消息，需要主动展示提醒布局
                if (rowsBean != null) {
                    shareInviteLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), SystemMessageDetailActivity.class);
                            intent.putExtra("msgBean", rowsBean);
                            startActivity(intent);
                            //点击分享通知，标记该分享通知消息为已读
                            BelvirexGoToNativeTools.msgAsRead(rowsBean.getId());
                        }
                    });

                    View closeImg = shareInviteLayout.findViewById(R.id.close_share_iv);
                    closeImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cloudViewModel.markAsClose(rowsBean.getId());
                            shareInviteLayout.setVisibility(View.GONE);
                            if (isZhiLian) {
                                shareInviteLayout2.setVisibility(View.GONE);
                            }
                            // The close handler repeats the white-title rule after hiding the
                            // invite, because the observer below will not run again for this
                            // close.
                            if (CommonManager.isEscan(requireActivity().getPackageName())) {
                                if (bannerLayout != null && bannerLayout.getVisibility() != View.VISIBLE) {
                                    if (shareInviteLayout != null && shareInviteLayout.getVisibility() != View.VISIBLE) {
                                        tvDeviceCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                                    }
                                }
                            }
                        }
                    });

                    TextView tipTv = shareInviteLayout.findViewById(R.id.share_invite_content_tv);
                    tipTv.setText(rowsBean.getShare_title());
                    shareInviteLayout.setVisibility(View.VISIBLE);
                    // The second invite layout is used only in the ZhiLian build. It mirrors the
                    // first and forwards its clicks to it.
                    if (isZhiLian) {
                        shareInviteLayout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //转交给shareInviteLayout的点击事件
                                shareInviteLayout.callOnClick();
                            }
                        });

                        View closeImg2 = shareInviteLayout2.findViewById(R.id.close_share_iv);
                        closeImg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudViewModel.markAsClose(rowsBean.getId());
                                shareInviteLayout.setVisibility(View.GONE);
                                shareInviteLayout2.setVisibility(View.GONE);
                            }
                        });

                        TextView tipTv2 = shareInviteLayout2.findViewById(R.id.share_invite_content_tv);
                        tipTv2.setText(rowsBean.getShare_title());
                        shareInviteLayout2.setVisibility(View.VISIBLE);
                    }
                } else {
                    shareInviteLayout.setVisibility(View.GONE);
                    if (isZhiLian) {
                        shareInviteLayout2.setVisibility(View.GONE);
                    }
                }
                // The bottom margin is applied only while the invite is shown.
                if (shareInviteLayout.getVisibility() == View.VISIBLE) {
                    if (shareInviteLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) shareInviteLayout.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
                    }
                }
                //e间谍+无banner+无邀请布局，标题文字变白色
                if (tvDeviceCount != null) {
                    if (CommonManager.isEscan(requireActivity().getPackageName())) {
                        if (bannerLayout != null && bannerLayout.getVisibility() != View.VISIBLE) {
                            if (shareInviteLayout != null && shareInviteLayout.getVisibility() != View.VISIBLE) {
                                tvDeviceCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                                // Returns so the default dark color below does not replace the
                                // white one.
                                return;
                            }
                        }
                    }
                    tvDeviceCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_3A3A3A));
                }
            }
        });
    }

    @Override
    public void getPhoneMqttParamsSuccess(UserMqttInfoResponse bean) {
        detailDeviceShareMqtt(bean.getData());
    }

    @Override
    public void getUserMultiScreenResult(String email, FourPicsResponse.DataDTO response) {
        if (response == null) return;
        // Only "N" means unsupported. Any other value, including null, opens the four-picture
        // page.
        if ("N".equals(response.getSupportMultiScreen())) {
            ToastUtil.showToast(getResources().getString(R.string.home_notsupport_mult_picture));
        } else {
            Intent intent = new Intent(mActivity, FourPicturesActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void getV5DeviceListByGroupSuccess(List<GetDeviceListResponse> deviceListByGroupRespons) {
        if (getActivity() == null ||
                getActivity().isDestroyed()
                || !isAdded()) {
            return;
        }
        LogUtils.i(TAG, "获取分组设备列表成功");

        // An empty response returns before the MQTT set-up, so existing connections are left as
        // they are.
        if (deviceListByGroupRespons.isEmpty()) {
            LogUtils.i(TAG, "分组数据为空！");
            return;
        }
        for (GetDeviceListResponse deviceListByGroupRespon : deviceListByGroupRespons) {
            int groupId = deviceListByGroupRespon.getGroupId();
            LogUtils.i(TAG, "获取分组设备列表成功 , groupId = " + groupId);
            mPageRowKeyMap.put(groupId, deviceListByGroupRespon.getNextStartRowKey());
            addDeviceListBean(deviceListByGroupRespon, groupId);
        }

        //设备网络状态详情init
        detailMqtt();

        //处理设备列表信息
        dealDeviceInfoData();
    }

    @Override
    public void getV5DeviceListSuccess(GetDeviceListResponse deviceListByGroupRespon, int groupId) {
        LogUtils.i(TAG, "获取设备列表成功");

        if (getmActivity() == null ||
                getmActivity().isFinishing()
                || !isAdded()) {
            return;
        }
        if (getmActivity() instanceof IDeviceListV3) {
            ((IDeviceListV3) getmActivity()).getV5DeviceListSuccess(deviceListByGroupRespon, groupId);
        }
        mSwipeRefreshLayout.setLoadMoreComplete();
        setIsLoading(false);
        // The cursor for this group is overwritten by each page, so the next load-more continues
        // from the latest page.
        mPageRowKeyMap.put(groupId, deviceListByGroupRespon.getNextStartRowKey());

        // Group 0 is the all-devices group, so its count becomes the total shown in the group
        // tabs.
        if (groupId == 0) {
            mDeviceCount = deviceListByGroupRespon.getCount();
            if (mGroupsAdapter != null) {
                mGroupsAdapter.setAllDeviceCount(mDeviceCount);
            }
            // 将所有设备的数量赋值
            if (mGroupingList != null) {
                for (GroupingBean bean : mGroupingList) {
                    if (bean.getGroupingId() == groupId) {
                        bean.setDeviceCount(deviceListByGroupRespon.getCount());
                        break;
                    }
                }
            }
        }
        hideGetDeviceListErrorUI();
        //获取第一个可见的item
        LinearLayoutManager layoutManager = (LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager();
        int firstvisiblePosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = layoutManager.findViewByPosition(firstvisiblePosition);

        // 检查是否找到可见的item
        int topOffset = firstVisibleView != null ? firstVisibleView.getTop() : 0;

        //处理返回数据
        addDeviceListBean(deviceListByGroupRespon, groupId);
        setRefreshing(false);
        dismissLoading();
        dismissDialogs();

        // An empty page skips device processing, but the MQTT set-up and the delayed processing
        // below still run on the whole list.
        if (!deviceListByGroupRespon.getDevice_info_list().isEmpty()) {
            //处理设备列表信息
            dealDeviceInfoData();
        }
        //设备网络状态详情init
        detailMqtt();
        delayDealDeviceInfoData();
        //设备列表响应成功，变更设备列表结果
        showDeviceResult();
        //查询后台是否有新的系统通知
        getNotification();

        myViewModel.setAllListDataFinish(true);
        if (!MainPageHelper.getDeviceListData().isEmpty()) {
            //存储第一个设备ID到本地
            AccountManager.saveFirstDeviceId(MainPageHelper.getDeviceListData()
                    .get(0).getUId());
            AccountManager.saveFirstDeviceAgentCode(MainPageHelper.getDeviceListData()
                    .get(0).getDeviceInfo().getAgentCode());
        }


        List<NewDeviceInfo> infoList = MainPageHelper.getDeviceListByGroupId(0);
        // The search entry appears only with more than five devices in group 0. Six devices show
        // it, five do not.
        myViewModel.setShowImgSearch(infoList.size() > 5);

        // 指定位置偏移，在适配器通知刷新后设置
        notifyDataSetChangedData();
        int finalTopOffset = topOffset;
        // Posted so the scroll runs after the adapter refresh has been laid out. Scrolling at once
        // would be undone by the relayout.
        mDeviceListRecyclerView.post(()-> {
            layoutManager.scrollToPositionWithOffset(firstvisiblePosition, finalTopOffset);
        });

        String bindDeviceId = myViewModel.getBindDeviceId();
        LogUtils.i(TAG, "bindDeviceId = " + bindDeviceId);
        if (!TextUtils.isEmpty(bindDeviceId)) {
            // If the pending bind device is not in the list, this returns early. bindDeviceId
            // stays set, and the update check and Bluetooth search below are skipped.
            NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(bindDeviceId);
            if (deviceInfo == null) {
                return;
            }
            isAllDevice = true;
            mGropingPosition = 0;

            onItemClick(deviceInfo, MainPageHelper.getDevicePosition(deviceInfo.getUId()), true);
            clearBindDeviceId();
            // Reset once the pending bind device has been opened.
            DeviceListRequestTimeout = 0;
        } else {
            // The regular update check is skipped while the forced-update dialog flag is set.
            if (!SharedPrefsManager.getBoolean("App_Update_Dialog_Show_Strong", false)) {
                checkAppUpdate("1", "", "", false);
            }
            if (firstStartSearchBle) {
                Log.d(TAG, "刷新列表-搜索蓝牙");
                bluBase.setNoShowBleDialog();
                bluBase.startSearchBtDevice();
            }
        }
    }


    /**
     * mDeviceInfo and mPosition must already point at the device whose push setting was changed.
     * The loading dialog is dismissed only for a non-null response.
     */
    public void msgPushScheduleResponse(MsgPushScheduleOldResp response) {
        LogUtils.i(TAG, "设置报警推送开关和时段(老设备使用) " + new Gson().toJson(response));
        if (null != response) {
            // Status 0 means success. Only then is the cached device updated and its row
            // refreshed.
            if (response.status == 0) {
                // Only msgpush_enable == 1 turns pushes on; any other value turns them off.
                mDeviceInfo.setMsgPushEnable(response.getMsgpush_enable() == 1);
                MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                setWarmPush(mBuzzerView, response.getMsgpush_enable());
                mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
            }
            dismissLoading();
        }
    }

    @Override
    public void onActivityIconClick(View view, GetBannerDetailResponse.DataBean bannerPushData, NewDeviceInfo deviceData) {
        //区分渠道
        if (CommonManager.isCowelf(getContext().getPackageName())) {
            BannerHelpCowelf.cloudBannerClick(mActivity, deviceData, bannerPushData);
        } else {
            BannerHelp.cloudBannerClick(mActivity, deviceData, bannerPushData);
        }
    }

}
