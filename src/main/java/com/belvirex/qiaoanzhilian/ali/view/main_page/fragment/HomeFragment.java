package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.anythink.nativead.api.ATNativeAdView;
import com.belvirex.androidmysdk.live.iface.MYPreConnectInterface;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.app_update.AppUpdatePresenterImpl;
import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenter;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.DeviceFunctionDialog;
import com.belvirex.lib_common_ui.dialog.TrafficRedEnvelopDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.p2p.P2PManager;
import com.belvirex.push.PushChannel;
import com.belvirex.push.PushHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.GroupingSettingsActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FloatAIAssistantManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionAdView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.ShowMoreDialog;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingViewModel;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.FourPicsPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, ClaimFlowPkgView,
        View.OnClickListener, RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView, GetBannerViewListener, FourPicsPresenterImpl.GetUserMultiScreenResultCallBack {
    public static int mDeviceCount;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes.
     */
    private static final int MIN_REQUEST_DELAY_TIME = 30 * 60 * 1000;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private String TAG = "HomeFragment";

    public RecyclerView mDeviceListRecyclerView;
    private FloatAIAssistantManager mAiAssiatantManager;
    private IMainPagePresenter mMainPagePresenter;
    public int SYSTEM_MESSAGE_REQUEST_CODE = 153;
    private boolean mIsFirstLoad = true;
    private View bannerLayout;

    private com.belvirex.basic.data.Callback<Boolean> mOnScroll2Top;

    private int scroll_dy = 0;
    /**
     * Number of header rows ahead of the devices in the adapter. Device list indexes are shifted
     * by this to get adapter positions.
     */
    private int headViewCount = 1;

    private boolean adDisplay;
    public ConstraintLayout con_title;
    public LinearLayout ll_top;
    public AppCompatImageView img_more_groups;
    public View v_ic_more_groups_bg;
    public ConstraintLayout cl_search;
    public ImageView img_search, img_more, img_four_pic;
    private DeviceListRecyclerAdapter mDeviceAdapter;
    private ShowMoreDialog showMoreDialog;
    public List<GetDeviceMqttAddressResponse.DeviceMqttAddress> deviceMqttAddressList;
    private FirmwarePresenterImpl mFirmwarePresenter;
    private int DeviceListRequestTimeout = 0;
    private List<String> mUidList;
    private ClaimFlowPkgPresenter claimFlowPkgPresenter;
    private NicknameChangedPresenter nicknameChangedPresenter;
    private AppUpdatePresenterImpl appUpdateIPresenter;
    private AppUpdateResponse appUpdateInfoResponse;
    private CloudViewModel cloudViewModel;
    private SettingViewModel settingViewModel;
    private MYPreConnectInterface mPreConnectService;
    private SettingHelp mSettingHelp;
    private NewDeviceInfo mDeviceInfo;
    private ImageView mBuzzerView;
    private int mPosition;

    private List<GroupingBean> mGroupingList = new ArrayList<>();
    public DeviceFunctionDialog deviceFunctionDialog;
    public RecyclerView rv_groups;
    private boolean isAllDevice = true;
    private GroupsListRecyclerAdapter mGroupsAdapter;
    public RelativeLayout rlGroups;
    private Banner mBanner;
    private TrafficRedEnvelopDialog redEnvelopDialog;
    public View shareInviteLayout;
    public View shareInviteLayout2;
    private QMUILinearLayout linAddDevice, linTeachingVideo;
    public LinearLayout networkErrorLayout;
    public View view_bg;
    public TextView mTxNetworkError;
    public Button mTxClickRetry;
    private int mGropingPosition = 0;
    private boolean isRefreshingState = false;
    public ConfirmOrCancelDialog cloudStorageDialog;
    public ConfirmOrCancelDialog expiredPhoneDialog;
    private boolean firstStartSearchBle = false;
    private BluBase bluBase;
    private TextView tvDeviceCount;
    private boolean isCowelf = false;
    private boolean isArmySeeCloud = false;
    private boolean isZhiLian = false;
    private boolean isHaoWang = false;
    private boolean updateGroupData = false;
    private LinearLayout linNoDevice;
    private AppCompatTextView tvAddContent;
    private ViewGroup mFeedAdContainer;
    /**
     * volatile so a change made on one thread is seen by reads on other threads.
     */
    private volatile boolean feedAdLoading = false;
    private volatile boolean jasuperInterstitialPreloading = false;
    public boolean closeNotification = false;

    private FusionAdView mATNativeAdViewEscan;
    private ATNativeAdView mATNativeAdView;


    /**
     * True when the host activity is gone or finishing, or the fragment is not attached; view and
     * resource work should not run then.
     */
    private boolean activityIsDead() {
        return getmActivity() == null || getmActivity().isFinishing() || getmActivity().isDestroyed() || !isAdded();
    }

    public FourPicsPresenterImpl fourPicsPresenterImpl;

    /**
     * Created without a Looper, so it is bound to the thread that builds the fragment. Every
     * message is passed to dispatchMsg.
     */
    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);

        }
    };


    private ImageView deleteIv;
    public RelativeLayout notificationLayout;
    private boolean isSmoothScrolling = false;
    private boolean mIsLoading = false;
    private int temSearchTop = CommonUtil.dp2px(46);


    /**
     * Runs when the firmware check gets no answer in time: it ends the loading state and asks the
     * user to check that the device is online.
     */
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
            ToastUtil.showLong(getString(R.string.detection_time_out_make_sure_online));
        }
    };
    private FirmwareUpdateResponse mFirmwareUpdateResponse;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_search:
                    if (CommonManager.isDuoDuoJianKong(requireActivity().getPackageName())) {
                        MixStacksManager.rout2SearchPage();
                    } else {
                        startActivity(new Intent(getmActivity(), SearchDeviceActivity.class));
                    }
                    break;
                case R.id.img_more_groups:
                    Intent intent = new Intent(getmActivity(), GroupingSettingsActivity.class);
                    // Started from the activity, so the result for request code 773 goes to the
                    // activity's onActivityResult, not to this fragment's.
                    getmActivity().startActivityForResult(intent, 773);
                    break;
            }
        }
    };
    private BroadcastReceiver mMainReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.i(TAG, "action = " + action);
            if (action.equals("formatsdcard")) {
                notifyDataSetChanged();
            } else if (action.equals("sensewarm")) { // 报警信息
                notifyDataSetChanged();
            } else if (action.equals("deleteDevice")) { // 删除设备
                // Device deletion is handed to the UI handler as message 2 instead of being done
                // inside the receiver.
                mUIHandler.sendEmptyMessage(2);
            } else if (action.equals("changeMainBitmap")) {
                LogUtils.i(TAG, "更新首页");
                notifyDataSetChanged();
            } else if (action.equals("IpcLiveViewReceiver")) { // 更新设备在线状态
                notifyDataSetChanged();
            } else if (action.equals("deviceSetting")) { // 设备设置
                // Both extras default to -1 when missing; only type 1 leads to a delete.
                int position = intent.getIntExtra("position", -1);
                int type = intent.getIntExtra("type", -1);
                String uid = intent.getStringExtra("dev_uid");
                LogUtils.e(TAG, "设置回来，UID:" + uid + ",position:" + position + ",type:" + type);
                if (type == 1) {// 删除设备
                    deleteDevice(uid);
                }
            } else if (action.equals("changeNetWork")) { // 设备从在线到离线或从离线到在线
                getAllDevice();
            } else if (action.equals("refresh_device")) {//刷新设备
                LogUtils.d(TAG, "刷新列表~");
                String deviceId = intent.getStringExtra("DEVICE_ID");
                // With no device id, the whole list is reloaded. With one, only that row is
                // redrawn.
                if (TextUtils.isEmpty(deviceId)) {
                    getAllDevice();
                } else {// 不用刷新整个列表
                    int position = MainPageHelper.getDevicePosition(deviceId);
                    if (position >= 0) {
                        // Converts the list index to an adapter position past the header, e.g.
                        // device index 3 becomes position 4 with one header.
                        position += headViewCount;
                        // The bound check keeps a stale index from redrawing a row that no longer
                        // exists.
                        if (position < mDeviceAdapter.getItemCount()) {
                            mDeviceAdapter.notifyItemChanged(position);
                        }
                    }
                }
            } else if (action.equals("alipush")) {
                String pushToken = intent.getStringExtra("push_token");
                PushHelper.onReportToken(pushToken, PushChannel.A_LI);
            } else if (action.equals("Backstage")) {
                P2PManager.getInstance().disConnectAllDisconnect();
            }
        }
    };

    private boolean initLoad = true;

    private long lastClickTime = 0L;

    public Map<Integer, String> mPageRowKeyMap = new HashMap<>();

    private Dialog mAlertDialog = null;
    private EditText mEditText = null;

    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtils.i(TAG, "topic = " + topic + "msg = " + msg);
            // The command can arrive on any thread, so parsing and view updates are posted to the
            // UI thread.
            getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        JSONObject obj = JSON.parseObject(msg);
                        JSONObject items = (JSONObject) obj.get("items");
                        if (items != null) {
                            if (items.containsKey("MsgPushSwitch")) {
                                JSONObject MsgPushSwitch = (JSONObject) items.get("MsgPushSwitch");
                                if (MsgPushSwitch != null) {
                                    int value = (int) MsgPushSwitch.get("value");
                                    // The switch value is applied only when a current device is
                                    // held; its row is redrawn at mPosition shifted by the header
                                    // count.
                                    if (null != mDeviceInfo) {
                                        mDeviceInfo.setMsgPushEnable(value == 1);
                                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                                        setWarmPush(mBuzzerView, value);
                                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                                    }
                                }
                                // The settings loading state is ended even when MsgPushSwitch
                                // carries no object.
                                if (null != mSettingHelp) {
                                    mSettingHelp.dismissLoading();
                                }
                            } else if (items.containsKey("TimeZoneInfo")) { // 自动识别时区
                                String iotId = obj.getString("iotId");
                                JSONObject timeZoneInfo = (JSONObject) items.get("TimeZoneInfo");
                                if (timeZoneInfo != null) {
                                    // Stores per iotId that the time zone has been set, under the
                                    // key prefix plus the iotId.
                                    SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, true);
                                }
                            } else if (items.containsKey("video_on_off_enable")) {
                                JSONObject jsonObject = (JSONObject) items.get("video_on_off_enable");
                                if (jsonObject != null) {
                                    int value = (int) jsonObject.get("value");
                                    ToastUtil.showToast(getString(R.string.set_success));
                                    Log.e("TAG", "摄像头关机提示回调");
                                    if (mDeviceAdapter != null) {
                                        mDeviceAdapter.notifyDataSetChanged();
                                    }
                                    if (null != mDeviceInfo) {
                                        mDeviceInfo.setVideo_on_off_enable(value);
                                    }
                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                                if (null != mSettingHelp) {
                                    mSettingHelp.dismissLoading();
                                }
                            }
                        }
                    } else if ("/thing/events".equals(topic)) {
                        // Any parse failure or missing field in the event is caught and only
                        // printed, so one bad message ends just this handler.
                        try {
                            JSONObject obj = JSON.parseObject(msg);
                            String identifier = obj.getString("identifier");
                            if ("NetworkTypeChange".equals(identifier)) {
                                JSONObject value = obj.getJSONObject("value");
                                String iotId = obj.getString("iotId");
                                //更新网络状态
                                int networkType = value.getInteger("NetworkType");
                                String network_carrier = value.getString("network_carrier");
                                String iccid = value.getString("iccid");
                                NewDeviceInfo newDeviceBeanById = MainPageHelper.getNewDeviceBeanById(iotId);
                                if (newDeviceBeanById != null) {
                                    // The stored network type is a string and the event carries an
                                    // integer, so they are compared in string form.
                                    if (!newDeviceBeanById.getNetworkType().equals(String.valueOf(networkType))) {
                                        newDeviceBeanById.setNetworkType(networkType);
                                    }
                                    // A change of carrier or ICCID reloads the whole device list,
                                    // since the row shows more than the network type.
                                    if (!newDeviceBeanById.getNetworkCarrier().equals(network_carrier) || !newDeviceBeanById.getICCID().equals(iccid)) {
                                        getAllDevice();
                                    }
                                    Log.i(TAG, "iccid = " + iccid + " , getICCID = " + newDeviceBeanById.getICCID());
                                    // A different ICCID means a different card. For devices that
                                    // switch data cards, the stored soft switch and its time are
                                    // dropped.
                                    if (!newDeviceBeanById.getICCID().equals(iccid)) {
                                        if (isDataCardSwitchDevice(newDeviceBeanById)) {
                                            AccountManager.removeDoubleFlowCardSoftSwitch(newDeviceBeanById.getDeviceid());
                                            AccountManager.removeDoubleFlowCardSoftSwitchTime(newDeviceBeanById.getDeviceid());
                                        }
                                    }

                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }
            });
        }
    };

    /**
     * Merges one grouping's device list response into the shared list held by MainPageHelper and
     * returns only the entries added or replaced by this call. groupingId 0 is the default group
     * that holds all devices. A null device list returns an empty list before anything is touched,
     * so isRefreshingState also stays set for the next call.
     */
    private List<NewDeviceInfo> addDeviceListBean(GetDeviceListResponse bean, int groupingId) {
        List<NewDeviceInfo> isAddList = new ArrayList<>();
        List<DeviceInfo> deviceInfoList = bean.getDevice_info_list();
        if (deviceInfoList == null) return isAddList;
        List<NewDeviceInfo> tempList = new ArrayList<>();
        /*
         * 先清除数据
         * 清除其他分组和默认分组的数据
         * 如果分组中的设备是从所有分组移动进来的，所有分组的设备又要显示在所有分组里，
         * 因此默认分组里需要保留所有分组请求下来的数据
         * */
        if (isRefreshingState) {
            // On refresh, drop the stale entries this grouping owns before the response is merged,
            // so devices removed on the server disappear from the shared list.
            if (!MainPageHelper.getDeviceListData().isEmpty()) {
                LogUtils.i(TAG, "刷新，先清除数据 mGropingPosition = " + mGropingPosition);
                Iterator<NewDeviceInfo> iterator = MainPageHelper.getDeviceListData().iterator();
                while (iterator.hasNext()) {
                    NewDeviceInfo next = iterator.next();
                    DeviceInfo deviceBean = next.getDeviceInfo();
                    if (deviceBean == null) continue;
                    // For the default group, entries that came from an all-devices response and
                    // still sit in group 0 are removed. Entries since moved into another group are
                    // kept, but the flag is cleared so that group's refresh now owns them.
                    if (groupingId == 0) {
                        if (deviceBean.isAllGroupingId()) {
                            if (deviceBean.getGroupingId() == 0) {
                                iterator.remove();
                            } else {
                                deviceBean.setAllGroupingId(false);
                            }
                        }
                    } else {
                        // For a named group, entries that also came from the all-devices response
                        // fall back to group 0 so they stay visible there; the rest are removed.
                        // While the fragment is detached nothing is changed here, because the
                        // group name needs resources.
                        if (groupingId == deviceBean.getGroupingId()) {
                            if (isAdded()) {
                                if (deviceBean.isAllGroupingId()) {// 从所有分组里移动进去的
                                    deviceBean.setGroupingId(0);
                                    if(isZhiLian){
                                        deviceBean.setGroupingName(getResources().getString(R.string.total));
                                    }else {
                                        deviceBean.setGroupingName(getResources().getString(R.string.all_devices));
                                    }

                                } else {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            }
            /*
             *  保留默认分组的数据，
             *  避免只清除其他分组的数据，方便在默认分组添加其它分组的数据
             * */
            if (groupingId == 0) {
                tempList.addAll(MainPageHelper.getDeviceListData());
                Log.i(TAG, "其它分组设备列表size = " + tempList.size());
                MainPageHelper.getDeviceListData().clear();
            }
        }

        for (DeviceInfo deviceInfo : deviceInfoList) {
            NewDeviceInfo newDeviceInfo = new NewDeviceInfo(deviceInfo);
            // Devices on this platform are also registered with the presenter's camera list,
            // whatever group they are in.
            if (newDeviceInfo.isPlatformBelvirex()) {
                mMainPagePresenter.addToCameraList(newDeviceInfo, 0);
            }
            newDeviceInfo.setGroupingId(groupingId);
            if (groupingId == 0) {
                // Marks the entry as known from the all-devices response; the refresh pass above
                // relies on this flag.
                newDeviceInfo.getDeviceInfo().setAllGroupingId(true);
                // A duplicate UID means another group already loaded this device. The new entry
                // keeps that group's id and name, and it replaces the old one at the end of the
                // list, so its position changes.
                if (!MainPageHelper.isContainsUid(newDeviceInfo.getUId())) { // 没有相同的设备
                    MainPageHelper.getDeviceListData().add(newDeviceInfo);
                    isAddList.add(newDeviceInfo);
                } else {// 有相同的设备
                    Iterator<NewDeviceInfo> iterator = MainPageHelper.getDeviceListData().iterator();
                    while (iterator.hasNext()) {
                        NewDeviceInfo oldDeviceInfo = iterator.next();
                        if (oldDeviceInfo.getUId().equals(newDeviceInfo.getUId())) {
                            newDeviceInfo.getDeviceInfo().setAllGroupingId(true);
                            newDeviceInfo.setGroupingId(oldDeviceInfo.getGroupingId());
                            newDeviceInfo.setGroupingName(oldDeviceInfo.getGroupingName());
                            MainPageHelper.getDeviceListData().remove(oldDeviceInfo);
                            MainPageHelper.getDeviceListData().add(newDeviceInfo);
                            isAddList.add(newDeviceInfo);
                            break;
                        }
                    }
                }
            } else {
                // The group name comes from mGroupingList; if no group id matches, the name stays
                // as the entry was built.
                for (GroupingBean groupingBean : mGroupingList) {
                    if (groupingBean.getGroupingId() == groupingId) {
                        newDeviceInfo.setGroupingName(groupingBean.getGroupingName());
                        break;
                    }
                }
                if (!MainPageHelper.isContainsUid(newDeviceInfo.getUId())) {
                    MainPageHelper.getDeviceListData().add(newDeviceInfo);
                    isAddList.add(newDeviceInfo);
                } else {
                    // A duplicate here is replaced at the same index, keeping the old all-devices
                    // flag, so the list order does not shift.
                    for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                        NewDeviceInfo oldDeviceInfo = MainPageHelper.getDeviceListData().get(i);
                        if (oldDeviceInfo.getUId().equals(newDeviceInfo.getUId())) {
                            newDeviceInfo.getDeviceInfo().setAllGroupingId(oldDeviceInfo.getDeviceInfo().isAllGroupingId());
                            newDeviceInfo.setGroupingId(groupingId);
                            newDeviceInfo.setGroupingName(newDeviceInfo.getGroupingName());
                            MainPageHelper.getDeviceListData().remove(oldDeviceInfo);
                            MainPageHelper.getDeviceListData().add(i, newDeviceInfo);
                            isAddList.add(newDeviceInfo);
                            break;
                        }
                    }
                }
            }
        }

        // Puts back the entries parked from other groups. A UID the response did not contain is
        // appended; for one it did, the fresh entry takes the parked grouping id and name.
        if (isRefreshingState && groupingId == 0) { // 请求默认分组数据回来后，将其它分组的数据添加进去
            for (NewDeviceInfo newDeviceInfo : tempList) {
                if (!MainPageHelper.isContainsUid(newDeviceInfo.getUId())) {
                    MainPageHelper.getDeviceListData().add(newDeviceInfo);
                } else {
                    NewDeviceInfo deviceInfoById = MainPageHelper.getDeviceInfoById(newDeviceInfo.getUId());
                    if (deviceInfoById != null) {
                        deviceInfoById.setGroupingId(newDeviceInfo.getGroupingId());
                        deviceInfoById.setGroupingName(newDeviceInfo.getGroupingName());
                        MainPageHelper.updateNewDeviceInfo(deviceInfoById);
                    }
                }
            }
        }
        // The refresh flag is consumed by the first response merged after it was set; later calls
        // only merge and never clear.
        isRefreshingState = false;

        return isAddList;

    }

}
