/*
 * Runs the home screen's device list. It asks the main-page presenter for paged device lists per
 * group, merges each answer into the shared list held by MainPageHelper, and shows the selected
 * group through DeviceListRecyclerAdapter, one header row ahead of the devices. A refresh starts
 * in getAllDevice or refreshCurrentGroup and ends in getV5DeviceListSuccess, which builds MQTT
 * subscriptions, requests firmware and per-platform status, decides on feed ads and restores the
 * scroll offset. Taps on a row first fetch fresh device details, then route to player,
 * cloud-storage, share or settings screens, while broadcasts, EventBus events and MQTT messages
 * redraw single rows or trigger refreshes. Much of this shares state (mGropingPosition,
 * mGroupingList, mPageRowKeyMap, mDeviceInfo and mPosition), and onCreateView must run initView,
 * initData and initAd in that order.
 */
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
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainDeviceListConstant;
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
import android.os.Bundle;
import com.google.gson.Gson;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_dm.bean.UserMqttInfoResponse;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.mqttlibrary.DeviceMqttBean;
import com.belvirex.mqttlibrary.FactoryUtil;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import java.io.File;
import java.util.Collections;
import javax.net.ssl.SSLSocketFactory;
import android.view.LayoutInflater;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz_am.manager.JASuperADManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.qiaoanzhilian.ali.CommonDialogManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelpCowelf;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockCloudyRemindActivity;
import com.tutk.IOTC.IOTCAPIs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.IntentFilter;
import android.view.MotionEvent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import org.greenrobot.eventbus.EventBus;
import androidx.appcompat.app.AppCompatActivity;
import com.belvirex.biz_am.launcher.EscanuAdDisplayUtil;
import com.belvirex.biz_am.util.GetAdsCallTracer;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.AddDeviceToGroupingActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionUtil;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.LastestMsgResponse;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.v3.UserVasConfigResponse;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import com.anythink.core.api.ATSDK;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;
import com.belvirex.biz_am.launcher.AdDisplayUtil;
import com.belvirex.biz_am.util.AdSplashCooldown;
import com.belvirex.common.util.LockWifiBleUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.v3.AiAssistantConfigResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.SetWarnMsgSwitchResponse;
import android.app.Activity;
import android.text.InputFilter;
import android.text.Selection;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import java.util.Timer;
import java.util.TimerTask;
import android.bluetooth.BluetoothDevice;
import com.belvirex.basic.data.BindSuccessEvent;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.OfflineBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleOldResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraNetChangeResp;
import com.belvirex.biz_dm.view.V3.IDeviceListV3;
import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.FourPicsResponse;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.ui.FourPicturesActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.ShareNotifyEvent;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.bumptech.glide.Glide;
import com.belvirex.basic.setting.Global;
import com.belvirex.biz.app_update.AppUpdateManager;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.view.HorizontalTextImgView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.GuideVideoActivity;
import com.belvirex.sdk.http.bean.RadicalInfo;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.MsgPushScheduleResp;
import com.belvirex.basic.util.Check;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.lib_common_ui.dialog.SystemNoticeDialog;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.GroupUpdateEvent;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.SwitchWifiEvent;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailPresenterImpl;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp;
import com.belvirex.basic.data.Callback;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;

/**
 * Implements many view and adapter callback interfaces so that presenters, the adapter and helper
 * dialogs all report back to this one object. Several of those callbacks are left empty near the
 * end of the class because this screen does not act on them.
 */
public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, ClaimFlowPkgView,
        View.OnClickListener, RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView, GetBannerViewListener, FourPicsPresenterImpl.GetUserMultiScreenResultCallBack {

    /**
     * Total device count of the all-devices group. getV5DeviceListSuccess takes it from getCount()
     * of a group-0 response, and deleteDeviceReduceNum lowers it locally. Being static and public,
     * one value is shared by every instance and can be read from outside.
     */
    public static int mDeviceCount = 0;//设备总数
    private static final int MIN_REQUEST_DELAY_TIME = 30 * 60 * 1000;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private String TAG = "HomeFragment";

    public RecyclerView mDeviceListRecyclerView;
    private FloatAIAssistantManager mAiAssiatantManager;
    private IMainPagePresenter mMainPagePresenter;
    /**
     * Request code for the system message detail screen. onActivityResult calls onRefresh when
     * that screen returns RESULT_OK.
     */
    public int SYSTEM_MESSAGE_REQUEST_CODE = 153;
    /**
     * Stays true until the first onResume finishes. That first resume does not show the floating
     * assistant, because queryAIConfig already shows it when its answer arrives. Later resumes
     * show it from the cached config.
     */
    private boolean mIsFirstLoad = true;
    private View bannerLayout;

    /**
     * Set by setOnScroll2Top. It is told whether the list is at its top only inside the scroll
     * listener added for the PKG_NAME_COWELF comparison in initMainDeviceRecycleView.
     */
    private com.belvirex.basic.data.Callback<Boolean> mOnScroll2Top;

    /**
     * Last vertical scroll step that was larger than 5 px in either direction. Its sign picks
     * which neighbours a newly attached row preconnects: negative looks back two rows, otherwise
     * ahead two.
     */
    private int scroll_dy = 0;
    /**
     * initHeadView adds exactly one header to the adapter, so each data index maps to adapter row
     * index plus this value. Every notifyItemChanged in this class adds it. For example, data
     * index 2 is adapter row 3.
     */
    private int headViewCount = 1;

    /**
     * Whether ads may be shown. It is read from AccountManager in initAd and onResume, overwritten
     * by the ad-display query callbacks, and forced to false when the list comes back empty.
     */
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
    /**
     * Counts failed list requests handled in dispatchMsg. Once it exceeds 5 the announcement is
     * raised. It goes back to 0 only on the bind-device path of getV5DeviceListSuccess.
     */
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
    /**
     * The device of the last interaction, together with mPosition. Callbacks that finish later
     * (push switch, nickname, app update, call info) read these fields, so a newer tap replaces
     * the device an older callback will act on.
     */
    private NewDeviceInfo mDeviceInfo;
    private ImageView mBuzzerView;
    /**
     * Data index of the row the last interaction targeted. Redraws use mPosition + headViewCount.
     */
    private int mPosition;

    /**
     * Group chips shown above the list. Index 0 is the all-devices entry added by
     * initMainDeviceRecycleView. queryGroupingListSuccess replaces the whole list with the
     * server's list.
     */
    private List<GroupingBean> mGroupingList = new ArrayList<>();
    public DeviceFunctionDialog deviceFunctionDialog;
    public RecyclerView rv_groups;
    /**
     * True while the all-devices chip is selected. It decides whether a BLE update redraws one row
     * or rebuilds the group view, and whether the header add button opens device setup or adds
     * devices to a group.
     */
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
    /**
     * Index of the selected chip in mGroupingList, where 0 means all devices. getNextStartRowKey,
     * requestDeviceList2, notifyDataSetChangedData and onLoadMore all read mGroupingList at this
     * index.
     */
    private int mGropingPosition = 0;
    /**
     * Set just before a refresh request so that the next addDeviceListBean first removes stale
     * rows of the requested group. addDeviceListBean clears it again once it has merged a page.
     */
    private boolean isRefreshingState = false;
    public ConfirmOrCancelDialog cloudStorageDialog;
    public ConfirmOrCancelDialog expiredPhoneDialog;
    /**
     * Set when BLE is turned on or the ignore choice is clicked. getV5DeviceListSuccess then
     * starts another BLE search after each successful list load.
     */
    private boolean firstStartSearchBle = false;
    private BluBase bluBase;
    private TextView tvDeviceCount;
    private boolean isCowelf = false;
    private boolean isArmySeeCloud = false;
    private boolean isZhiLian = false;
    private boolean isHaoWang = false;
    /**
     * Chooses what queryGroupingListSuccess does with a new group list. True re-applies the
     * selected chip from cached data; false fetches the devices of every group one second later.
     */
    private boolean updateGroupData = false;
    private LinearLayout linNoDevice;
    private AppCompatTextView tvAddContent;
    private ViewGroup mFeedAdContainer;
    /**
     * Keeps feed ad requests from overlapping. It is volatile so that the reset done in the ad
     * callback is visible to whichever thread calls loadJASuperFeedAd next.
     */
    private volatile boolean feedAdLoading = false;
    /**
     * Set the first time the interstitial preload is started and never cleared in this class, so
     * one fragment instance starts at most one preload.
     */
    private volatile boolean jasuperInterstitialPreloading = false;
    /**
     * Set when the user closes the notification prompt. getNotification then stops checking the
     * permission for the rest of this fragment's life.
     */
    public boolean closeNotification = false;

    private FusionAdView mATNativeAdViewEscan;
    private ATNativeAdView mATNativeAdView;


    /**
     * True when the host activity is missing, finishing or destroyed, or when the fragment is
     * detached. Ad work that runs late checks this before touching views.
     */
    private boolean activityIsDead() {
        return getmActivity() == null || getmActivity().isFinishing() || getmActivity().isDestroyed() || !isAdded();
    }

    /**
     * Created in initData, which runs after initView has installed the four-picture click
     * handlers. Those handlers depend on it being set by the time the user can tap.
     */
    public FourPicsPresenterImpl fourPicsPresenterImpl;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. Every message goes through dispatchMsg, and posted runnables (delays,
     * redraws) use the same queue.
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
    /**
     * Height of the search area at the top of the header, 46 dp converted to pixels.
     * smoothScrollToShowSearch uses it to snap the list and updateStickyHeader uses it to decide
     * when the top bar appears.
     */
    private int temSearchTop = CommonUtil.dp2px(46);


    /**
     * Passed to DialogHelper.showToTimeoutDialog when a forced firmware update is detected. If
     * nothing dismisses the dialog first, it hides the loading dialog and shows a timeout toast.
     */
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
            ToastUtil.showLong(getString(R.string.detection_time_out_make_sure_online));
        }
    };
    /**
     * Last answer from onGetFirmwareSuccess. getFirmwareUpdateStatus scans its upgrade tasks to
     * decide whether a device has a new package.
     */
    private FirmwareUpdateResponse mFirmwareUpdateResponse;

    /**
     * Attached to img_more_groups in initView. The group settings screen is opened through the
     * host activity's startActivityForResult with MAIN_TO_MORE_GROUPS, so its result goes to the
     * activity and not to this fragment's onActivityResult.
     */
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
                    getmActivity().startActivityForResult(intent, MainDeviceListConstant.MAIN_TO_MORE_GROUPS);
                    break;
            }
        }
    };
    /**
     * Handles the in-app broadcasts registered in initReceiver. Most actions only redraw rows;
     * device deletion and network changes reload data. Registered actions with no branch below are
     * ignored.
     */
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
                // Goes through the handler instead of redrawing here, so the redraw runs on the
                // handler's looper and can be skipped once the activity is destroyed.
                mUIHandler.sendEmptyMessage(MainDeviceListConstant.HANDLER_DELETE_DEVICE);
            } else if (action.equals("changeMainBitmap")) {
                LogUtils.i(TAG, "更新首页");
                notifyDataSetChanged();
            } else if (action.equals("IpcLiveViewReceiver")) { // 更新设备在线状态
                notifyDataSetChanged();
            } else if (action.equals("deviceSetting")) { // 设备设置
                // A deviceSetting broadcast carries position, type and dev_uid. Only type 1 leads
                // to action: the device is removed locally through deleteDevice. Other types are
                // just logged.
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
                // Without a DEVICE_ID the whole list is reloaded. With one, only that row redraws:
                // MainPageHelper gives its data index, the header offset is added and the result
                // is checked against the adapter size. For example, a device at data index 2
                // redraws adapter row 3.
                if (TextUtils.isEmpty(deviceId)) {
                    getAllDevice();
                } else {// 不用刷新整个列表
                    int position = MainPageHelper.getDevicePosition(deviceId);
                    if (position >= 0) {
                        position += headViewCount;
                        if (position < mDeviceAdapter.getItemCount()) {
                            mDeviceAdapter.notifyItemChanged(position);
                        }
                    }
                }
            } else if (action.equals("alipush")) {
                // Forwards the token carried by the alipush broadcast to PushHelper under the A_LI
                // push channel.
                String pushToken = intent.getStringExtra("push_token");
                PushHelper.onReportToken(pushToken, PushChannel.A_LI);
            } else if (action.equals("Backstage")) {
                // When the Backstage broadcast arrives, every P2P connection held by P2PManager is
                // dropped.
                P2PManager.getInstance().disConnectAllDisconnect();
            }
        }
    };

    /**
     * True until the end of the first onResume. That first resume skips the notification check and
     * the ad reload because onCreateView has just done the same work.
     */
    private boolean initLoad = true;

    /**
     * Time of the last queryUserVasConfig call. It is written on every call, including calls that
     * skip the query, so the 30-minute window restarts each time.
     */
    private long lastClickTime = 0L;

    /**
     * Next-page cursor per grouping id. A null value means two things: request the first page
     * (getAllDevice and refreshCurrentGroup write null before requesting) or no further page
     * (setupLoadMore stops when getNextStartRowKey returns null).
     */
    public Map<Integer, String> mPageRowKeyMap = new HashMap<>();

    private Dialog mAlertDialog = null;
    private EditText mEditText = null;

    /**
     * Registered with ChannelManager in onResume and removed in onDestroy. Each message is handled
     * on the UI thread and dispatched by topic: property reports update the tracked device, and
     * event reports update network details of the device they name.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtils.i(TAG, "topic = " + topic + "msg = " + msg);
            getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only one property per message is acted on, checked in this order:
                    // MsgPushSwitch, then TimeZoneInfo, then video_on_off_enable.
                    if ("/thing/properties".equals(topic)) {
                        JSONObject obj = JSON.parseObject(msg);
                        JSONObject items = (JSONObject) obj.get("items");
                        if (items != null) {
                            if (items.containsKey("MsgPushSwitch")) {
                                JSONObject MsgPushSwitch = (JSONObject) items.get("MsgPushSwitch");
                                if (MsgPushSwitch != null) {
                                    // The switch value must arrive as an integer. A value of 1
                                    // means push is on. The row is then redrawn at mPosition, the
                                    // row of the last interaction.
                                    int value = (int) MsgPushSwitch.get("value");
                                    if (null != mDeviceInfo) {
                                        mDeviceInfo.setMsgPushEnable(value == 1);
                                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                                        setWarmPush(mBuzzerView, value);
                                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                                    }
                                }
                                if (null != mSettingHelp) {
                                    mSettingHelp.dismissLoading();
                                }
                            } else if (items.containsKey("TimeZoneInfo")) { // 自动识别时区
                                // Records per iotId, under the key "ali_is_set_timezone" plus the
                                // id, that the device has reported its time zone.
                                String iotId = obj.getString("iotId");
                                JSONObject timeZoneInfo = (JSONObject) items.get("TimeZoneInfo");
                                if (timeZoneInfo != null) {
                                    SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, true);
                                }
                            } else if (items.containsKey("video_on_off_enable")) {
                                // A present video_on_off_enable object counts as a successful
                                // camera switch: a success toast, a full redraw and the new value
                                // stored on mDeviceInfo. An absent object counts as failure.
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
                        // Event messages are parsed inside a try block, so malformed JSON or a
                        // missing field is only printed and nothing changes.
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
                                    // The cached network type is a string and the event value is
                                    // an integer, so they are compared as text, for example "2"
                                    // against 2.
                                    if (!newDeviceBeanById.getNetworkType().equals(String.valueOf(networkType))) {
                                        newDeviceBeanById.setNetworkType(networkType);
                                    }
                                    // A changed carrier or ICCID cannot be patched into the cached
                                    // row, so the whole list is reloaded instead.
                                    if (!newDeviceBeanById.getNetworkCarrier().equals(network_carrier) || !newDeviceBeanById.getICCID().equals(iccid)) {
                                        getAllDevice();
                                    }
                                    Log.i(TAG, "iccid = " + iccid + " , getICCID = " + newDeviceBeanById.getICCID());
                                    // A new ICCID means a pending data-card switch for this device
                                    // has finished, so the stored switch marker and its time are
                                    // removed and the device's rows stop showing the switching
                                    // state.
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
     * Merges one list response for groupingId into the shared list and returns the rows that were
     * added or replaced. Grouping id 0 is the all-devices request. Rows it returns get
     * isAllGroupingId set, which marks them as also belonging to the all-devices view even after
     * they move into a named group.
     */
    private List<NewDeviceInfo> addDeviceListBean(GetDeviceListResponse bean, int groupingId) {
        List<NewDeviceInfo> isAddList = new ArrayList<>();
        List<DeviceInfo> deviceInfoList = bean.getDevice_info_list();
        // A response without a device list returns at once. isRefreshingState is not cleared on
        // this path, so the next call still clears stale rows first.
        if (deviceInfoList == null) return isAddList;
        List<NewDeviceInfo> tempList = new ArrayList<>();
        /*
         * 先清除数据
         * 清除其他分组和默认分组的数据
         * 如果分组中的设备是从所有分组移动进来的，所有分组的设备又要显示在所有分组里，
         * 因此默认分组里需要保留所有分组请求下来的数据
         * */
        if (isRefreshingState) {
            if (!MainPageHelper.getDeviceListData().isEmpty()) {
                LogUtils.i(TAG, "刷新，先清除数据 mGropingPosition = " + mGropingPosition);
                Iterator<NewDeviceInfo> iterator = MainPageHelper.getDeviceListData().iterator();
                while (iterator.hasNext()) {
                    NewDeviceInfo next = iterator.next();
                    DeviceInfo deviceBean = next.getDeviceInfo();
                    if (deviceBean == null) continue;
                    // For the all-devices refresh, a flagged row still in group 0 is dropped,
                    // because the response will bring it back. A flagged row that sits in another
                    // group keeps its place and only loses the flag.
                    if (groupingId == 0) {
                        if (deviceBean.isAllGroupingId()) {
                            if (deviceBean.getGroupingId() == 0) {
                                iterator.remove();
                            } else {
                                deviceBean.setAllGroupingId(false);
                            }
                        }
                    } else {
                        // For a named-group refresh, rows that came from the all-devices request
                        // go back to group 0 with the all-devices name instead of being dropped;
                        // rows that only ever came from this group are removed.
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

        // Each incoming device is wrapped in a new NewDeviceInfo. Duplicates replace the old
        // object instead of being added twice, so each uid appears once in the shared list.
        for (DeviceInfo deviceInfo : deviceInfoList) {
            NewDeviceInfo newDeviceInfo = new NewDeviceInfo(deviceInfo);
            // Devices whose isPlatformBelvirex() is true are also handed to the presenter's camera
            // list, at index 0.
            if (newDeviceInfo.isPlatformBelvirex()) {
                mMainPagePresenter.addToCameraList(newDeviceInfo, 0);
            }
            newDeviceInfo.setGroupingId(groupingId);
            // A device already present keeps its existing group id and name, and its new object
            // moves to the end of the list. For example, uid A held by group 5 comes back in the
            // all-devices response as a group-5 row at the end.
            if (groupingId == 0) {
                newDeviceInfo.getDeviceInfo().setAllGroupingId(true);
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
                // The group name is copied from the matching chip, so a group id missing from
                // mGroupingList leaves the name unset.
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
                    // In a named group a duplicate is replaced at the same index, keeping its
                    // isAllGroupingId flag, so the device keeps its place in the all-devices
                    // order.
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

        // Rows set aside before the all-devices refresh come back: a uid missing from the fresh
        // data is appended, and a uid that returned gets its group id and name copied onto the new
        // object.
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
        // Cleared after every merge, so only the first page after a refresh request removes stale
        // rows and later pages simply append.
        isRefreshingState = false;

        return isAddList;

    }


    /**
     * Runs on the handler's looper for every queued message. Each message id maps to one UI step,
     * and unknown ids are ignored.
     */
    private void dispatchMsg(Message msg) {
        switch (msg.what) {
            case MainDeviceListConstant.HANDLE_NO_DEVICE:
                handleNoDevices(msg);
                break;
            case MainDeviceListConstant.HANDLER_DELETE_DEVICE:
                deleteDevices();
                break;
            case MainDeviceListConstant.HANDLE_GET_DEVICE_LIST_FAIL:
                // The error text is an empty string from ali_GetDeviceListFail or an error code
                // from ali_GetDeviceListError. With devices still cached the list stays on screen
                // and only the error UI is hidden.
                String errMsg = (String) msg.obj;
                if (linNoDevice != null) {
                    if (!MainPageHelper.getDeviceListData().isEmpty()) {
                        linNoDevice.setVisibility(View.GONE);
                        hideGetDeviceListErrorUI();
                        notifyDataSetChanged();
                    } else {
                        showGetDeviceListErrorUI(errMsg);
                    }
                }
                // Counted only while the DeviceListRequestTimeout preference is false, which
                // initView sets. For example, the sixth failure raises the counter to 6, which
                // exceeds 5 and shows the announcement.
                if (!SharedPrefsManager.getBoolean("DeviceListRequestTimeout", false)) {
                    DeviceListRequestTimeout++;
                    if (DeviceListRequestTimeout > 5) {
                        myViewModel.setShowAnnouncement(true);
                    }
                }

                break;
            case MainDeviceListConstant.HIDE_ITEM_POPUPS:
                hideItemPopups();
                break;
            case MainDeviceListConstant.MSG_CLOSE_DIALOG:
                dismissLoading();
                break;
            case MainDeviceListConstant.MSG_WAKE_UP_STATE_FAIL:
                ToastUtil.showShort(R.string.device_status_error);
                break;
            case MainDeviceListConstant.MSG_WAKE_UP_DEVICE_OFFLINE:
                ToastUtil.showShort(R.string.device_offline);
                break;
            case MainDeviceListConstant.MSG_SHOW_LOADING_DIALOG:
                // Any open loading dialog is dismissed before a new one is shown, so dialogs do
                // not stack. Nothing is shown once the activity is destroyed.
                if (getmActivity() != null && !getmActivity().isDestroyed()) {
                    dismissLoading();
                    LoadingDialog.show(requireActivity(), LoadingConfig.create(getResources().getString(R.string.loading_device), true, false, null, true));
                }
                break;
        }
    }

    /**
     * Only redraws the adapter; the row was already removed from the shared list by whoever sent
     * HANDLER_DELETE_DEVICE. A destroyed activity gets no redraw.
     */
    private void deleteDevices() {
        if (getmActivity() == null || getmActivity().isDestroyed()) {
            return;
        }
        notifyDataSetChanged();
    }

    /**
     * Builds one MQTT connection for the phone, subscribed to the user topic made from
     * "qaiot/mqtt/user/" and the account's user id. The connection is built only when a cluster id
     * is present. Otherwise initMqtt receives an empty list.
     */
    private void detailDeviceShareMqtt(UserMqttInfoResponse.DataBean mqttMap) {
        if (mqttMap == null) return;
        LogUtils.i(TAG, "device share mqttMap = " + new Gson().toJson(mqttMap));
        List<DeviceMqttBean> deviceSettingUrlBeans = new ArrayList<>();
        String clusterId = mqttMap.getClusterId();
        if (!(clusterId == null || TextUtils.isEmpty(clusterId))) {
            SSLSocketFactory sslSocketFactory = FactoryUtil.INSTANCE.getSSLSocketFactory(clusterId, CommonManager.isLenovoApp(getContext().getPackageName()));
            List<String> share_list = Collections.singletonList("qaiot/mqtt/user/" + AccountManager.getUserId());
            deviceSettingUrlBeans.add(new DeviceMqttBean(clusterId, BasicConstants.MQTT_SCHEME + mqttMap.getMqttUrl(), sslSocketFactory, share_list));
        }

        // Runs initMqtt two seconds later on the UI handler. Any exception is logged instead of
        // being thrown back into the handler.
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
     * Posts MSG_CLOSE_DIALOG so the loading dialog is closed through dispatchMsg, after work
     * already queued on the handler.
     */
    private void dismissDialogs() {
        mUIHandler.sendEmptyMessage(MainDeviceListConstant.MSG_CLOSE_DIALOG);
    }

    /**
     * Routes a cloud-storage tap by the device's CSDisplay state. The order is: unsupported gives
     * a toast, expired gives the renew dialog, an opened plan goes to the cloud video list,
     * UN_OPEN goes to a purchase or open flow, and any other state just hides the loading dialog.
     */
    private void clickCloudStorage(NewDeviceInfo deviceInfo) {
        String illegalParameters = getString(R.string.loading_please_wait);
        if (showMoreDialog != null) {
            showMoreDialog.dismiss();
        }
        if (deviceInfo == null) {
            return;
        }

        // A device without a model string cannot be routed, so the loading dialog is hidden and
        // nothing opens.
        if (TextUtils.isEmpty(deviceInfo.getDeviceModel())) {
            dismissLoading();
            return;
        }
        // The branch for CommonManager.isCowelf() runs the same state checks, with two
        // differences: a device flagged isRadical goes straight to the buy page first, and
        // isInSpiritDevice devices get no shortcut.
        if (CommonManager.isCowelf()) {
            boolean isRadical = false;
            try {
                isRadical = deviceInfo.getDeviceInfo().isRadical();
            } catch (Exception e) {

            }
            if (isRadical) {
                Router.toBuyCloudActivity(getmActivity(), deviceInfo, false);
                return;
            }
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
            // UN_OPEN with the OLD_CS type opens CloudCardActivity with page_type "2" and the
            // device in the bundle. Other types open the provisioning detail when isPlatformAli()
            // holds, and otherwise the buy page with the guide set to "OPEN".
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
                    // vasOpenDetail is called without dismissing the loading dialog here, unlike
                    // the other exits of this method.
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
        // Outside the isCowelf() branch, isInSpiritDevice devices skip every CS state check and
        // open the cloud video list directly.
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

        // CSDisplay.vasOpened decides which states count as an opened plan. Those states open the
        // cloud video list.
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
        // Switches the visible group using only the cached shared list; no request is sent.
        // Out-of-range positions, an empty group list and null entries are ignored without
        // changing the selection.
        if (mGroupingList == null || mGroupingList.isEmpty()) return;
        if (mGroupingList.size() <= position) return;
        GroupingBean groupingBean = mGroupingList.get(position);
        if (groupingBean == null) return;
        mGropingPosition = position;
        // Filters the shared list by the group's id. For position 0 this is every device of the
        // all-devices group.
        List<NewDeviceInfo> groupDeviceListData = MainPageHelper.getDeviceListByGroupId(groupingBean.getGroupingId());
        LogUtils.i(TAG, "onItemClick:" + position + " " +
                ",getGroupingId:" + groupingBean.getGroupingId()
                + " ,groupDeviceListData = " + groupDeviceListData.size() +
                " getDeviceCount = " + groupingBean.getDeviceCount());
        // Jumps to the top so that a new group does not open at the old scroll offset.
        mDeviceListRecyclerView.scrollToPosition(0);
        if (isZhiLian && ll_top.getVisibility() == View.VISIBLE) {
            ll_top.setVisibility(View.GONE);
        }


        // A group whose offline flag is 1 gets no add-device button, since the header button adds
        // devices into the selected group.
        if (groupingBean.getOfflineGroupFlag() == 1) {
            linAddDevice.setVisibility(View.GONE);
        } else {
            linAddDevice.setVisibility(View.VISIBLE);
        }
        // The all-devices chip shows the server total mDeviceCount in the header. Named groups
        // show the number of cached rows. An empty all-devices group only hides the ads, which
        // keeps its earlier rows on screen.
        if (position == 0) {//点击全部
            isAllDevice = true;
            tvAddContent.setText(R.string.vsaas_txt_no_device);

            // Native ads become visible only when there are rows to show, and for the home ad type
            // only when adDisplay allows it.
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

            // A non-empty named group shows its rows and an ad footer that follows adDisplay in
            // both directions.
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
                // An empty named group asks the user to add devices to it, shows a count of 0 and
                // clears the adapter list.
                tvAddContent.setText(R.string.add_devices_to_this_group);
                initHeadView(0);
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
     * Removes a device locally once the server has unbound it: the P2P camera object, the cover
     * snapshot file, the list row and the stored messages, then updates the counts and rebuilds
     * the view. An unknown uid only closes the loading dialog.
     */
    private void deleteDevice(String uid) {
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(uid);
        //  删除设备
        if (deviceInfo != null) {
            //删除P2P实例对象
            if (P2PManager.getInstance().getCameraByUid(deviceInfo.getDeviceid()) != null) {
                // The P2P camera is looked up by getDeviceid while the snapshot and messages use
                // getUId, so both ids of the device are needed here.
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

    /**
     * Lowers the counts for a removed device. A device in named group 7 lowers that chip's count.
     * It also lowers mDeviceCount only if its flag says it came from the all-devices request. A
     * device in group 0 always lowers mDeviceCount.
     */
    private void deleteDeviceReduceNum(NewDeviceInfo deviceInfo) {
        if (deviceInfo.getGroupingId() != 0) {
            for (GroupingBean GroupingBean : mGroupingList) {
                if (GroupingBean.getGroupingId() == deviceInfo.getGroupingId()) {
                    GroupingBean.setDeviceCount(GroupingBean.getDeviceCount() - 1);
                    break;
                }
            }

            if (deviceInfo.getDeviceInfo().isAllGroupingId()) {// 设备默认属于全部的groupingId
                mDeviceCount -= 1;
            }
            if (mGroupsAdapter != null)
                mGroupsAdapter.setAllDeviceCount(mDeviceCount);
        } else {
            mDeviceCount -= 1;
        }
    }

    private void dismissUIDialog() {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }


    /**
     * Runs after each merge. It rebuilds the list of uids of the user's own devices, requests
     * status and properties for isPlatformAli devices, requests firmware info for the own devices
     * and fills in missing nicknames.
     */
    private void dealDeviceInfoData() {
        mUidList = new ArrayList<>();
        for (NewDeviceInfo item : MainPageHelper.getDeviceListData()) {
            if (item.selfDevice()) {
                mUidList.add(item.getUId());
            }
        }
        // Runs over the whole shared list, not only the page just merged, so each load re-requests
        // every isPlatformAli device.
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
        // Only fetches the message list, two seconds later, and only if the activity is still
        // available at that moment.
        if (mUIHandler != null) {
            mUIHandler.postDelayed(() -> {
                fetchMessageListIfAttached();
            }, 2000);
        }
    }

    private boolean deviceIsEmpty() {
        //全部分组时，取设备列表真实数据来处理
        if (mGropingPosition == 0) {
            return MainPageHelper.getDeviceListData().isEmpty();
        }
        //非全部分组，先判断此时的分组的设备数量
        GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
        // For a named group the cached chip count is trusted, so a group whose count reads 0
        // counts as empty even when the shared list still holds its rows.
        return MainPageHelper.getDeviceListData().isEmpty() || (groupingBean != null && groupingBean.getDeviceCount() == 0);
    }

    /**
     * An empty bind id stops getV5DeviceListSuccess from opening a freshly bound device after the
     * next load.
     */
    private void clearBindDeviceId() {
        myViewModel.setBindDeviceId("");
    }


    /**
     * Brings NewMainDeviceListActivity back to the top with CLEAR_TOP, passing OnRefresh and the
     * bound device id so that screen can refresh and open the device.
     */
    private void clearTopToMainPage(String uid) {
        Intent intent = new Intent(requireActivity(), NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        intent.putExtra("bind_device_id", uid);
        startActivity(intent);
    }

    /**
     * Hides the notification prompt and stops getNotification from checking again for this
     * fragment instance.
     */
    private void closeNotificationSettingClick() {
        closeNotification = true;
        notificationLayout.setVisibility(View.GONE);
    }


    /**
     * Builds the recharge page bundle from the device. VAS types "3" and "5" pass "0" as the third
     * argument and every other type passes "1". All other arguments are the same.
     */
    private void dataCardRechargeDetail(NewDeviceInfo deviceInfo) {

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

    /**
     * Asks the update presenter to check the app version. Results come back through
     * onAppUpdateSuccess or onAppUpdateFailed. A force value of "2" is used on flows that should
     * continue to the player after the check, and "1" after a list load.
     */
    private void checkAppUpdate(String force, String targetUrl, String version, boolean isAutoCheck) {
        appUpdateIPresenter.checkAppUpdate(getActivity(), force, targetUrl, version, isAutoCheck);
    }

    private void enterCloudyPhone() {
        if (TextUtils.isEmpty(mDeviceInfo.getTelephoneCallInfoStatus())) {
            VasProvisionModelImpl.getInstance().phoneReminderH5(getActivity(), mDeviceInfo, "1", "18");
        } else if ("expired".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            showExpiredPhoneReminderDialog(mDeviceInfo);
        } else if ("unopen".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            Intent intent = new Intent(getActivity(), LockCloudyRemindActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 16);
        } else {
            VasProvisionModelImpl.getInstance().phoneReminderH5(getActivity(), mDeviceInfo, "1", "17");
        }

    }

    /**
     * On success the callback runs requestDeviceList2; on failure it decides between logging in
     * again and the list failure path.
     */
    private void forceRefresh(NewMainPagePresenter.ForceRefreshCallback callback) {
        mMainPagePresenter.forceRefresh(callback);
    }

    /**
     * For each device whose isPlatformAli() holds, asks for properties, online status and
     * firmware. NVR devices also get their sub-device list when the ipc list is missing, has fewer
     * than 2 entries, or any channel name minus its last character differs from the device name.
     */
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
                        // Request counts add up. A device with one channel whose name does not
                        // match its parent triggers getSubdeviceList twice: once for the size
                        // check and once in the loop.
                        if (deviceInfo.getAliInfo().getIpc().size() < 2) {
                            mMainPagePresenter.getSubdeviceList(deviceInfo);
                        }
                        for (int position = 0; position < deviceInfo.getAliInfo().getIpc().size(); position++) {
                            LogUtils.i(TAG, "ipcname---:" + deviceInfo.getAliInfo().getIpc().get(position).getDeviceName());
                            // Channel names are assumed to be the parent name plus one trailing
                            // character. For example, parent "cam" and channel "cam2" match, so no
                            // sub-device request is made.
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



    /**
     * Full reload. It selects the all-devices chip, clears its cursor so the first page is
     * requested and marks the state as refreshing so stale rows are removed. A missing token sends
     * the user to login instead. No network only raises a toast and the request still goes out.
     */
    private void getAllDevice() {
        if (null != getmActivity() && !getmActivity().isFinishing()) {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(getResources().getString(R.string.please_check_network));
            }
            // The loading dialog is queued through the handler, so it shows after any dismiss
            // already queued there.
            mUIHandler.sendEmptyMessage(MainDeviceListConstant.MSG_SHOW_LOADING_DIALOG);
            if (!TextUtils.isEmpty(AccountManager.getToken())) {
                setRefreshing(true);
                //重置下每个分组的游标

                isRefreshingState = true;
                // Forces position 0, so a refresh that starts from a named group always comes back
                // on all devices.
                mGropingPosition = 0;
                mPageRowKeyMap.put(0, null);
                mGroupsAdapter.setGroupCheck(0);
                if (null != linNoDevice) {
                    linNoDevice.setVisibility(View.GONE);
                }
                requestDeviceList();

            } else {
                // Without a token the pending bind id is dropped, spinners and dialogs are cleared
                // and the login flow starts.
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

    /**
     * Requests banner details of type 2. The answer arrives through the LiveData observed in
     * initBannerView.
     */
    private void getBannerData() {
        if (cloudViewModel != null) {
            cloudViewModel.getBannerDetails(2, null, "");
        }
    }

    /**
     * The presenter reports through getBannerSwitchSuccess, which asks for banner details only
     * when the switch has data. Those details then arrive in getBannerDetailSuccess.
     */
    private void getBannerSwitch() {
        mMainPagePresenter.getBannerSwitch(this);
    }

    /**
     * Decides whether a device has a new firmware package. For devices whose isPlatformBelvirex()
     * is true it scans the stored upgrade tasks for a case-insensitive device id match that has an
     * MCU or main package.
     */
    private boolean getFirmwareUpdateStatus(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo.isPlatformBelvirex()) {
            if (null != mFirmwareUpdateResponse &&
                    mFirmwareUpdateResponse.getUpgrade_task() != null && mFirmwareUpdateResponse.getUpgrade_task().size() > 0) {
                for (int i = 0; i < mFirmwareUpdateResponse.getUpgrade_task().size(); i++) {
                    FirmwareUpdateResponse.UpgradeTaskBean upgradeTaskBean = mFirmwareUpdateResponse.getUpgrade_task().get(i);
                    FirmwareUpdateResponse.McuUpgrade mcuUpgrade = upgradeTaskBean.getMcuUpgrade();
                    FirmwareUpdateResponse.MainUpgrade main_version = upgradeTaskBean.getMain_version();

                    // A match also sets hasNew to true on the device. Nothing here ever sets it
                    // back to false.
                    if (((null != mcuUpgrade && mcuUpgrade.isHasPackage()) || (null != main_version && main_version.isHasPackage())) && upgradeTaskBean.getDevice_id().equalsIgnoreCase(newDeviceInfo.getUId())) {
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


    /**
     * Returns the cursor stored for the selected chip's grouping id. It is null when no page has
     * been loaded yet or when the server sent no further page.
     */
    private String getNextStartRowKey() {
        GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
        if (groupingBean != null) {
            return mPageRowKeyMap.get(groupingBean.getGroupingId());
        }
        return null;
    }

    /**
     * Checks whether notifications are enabled for the shared list. The result goes to
     * onNotificationStatusChecked, which can only hide the prompt.
     */
    private void getNotification() {
        if (!closeNotification) {
            MainPageHelper.getNotification(getmActivity(), MainPageHelper.getDeviceListData(), false, this::onNotificationStatusChecked);
        }
    }


    /**
     * Last step before playback, run after fresh details were fetched. Devices whose
     * isPlatformBelvirex() is true go through firmware, red packet and wake-up checks. Devices
     * whose isPlatformAli() is true need their properties first. Devices on other platforms do
     * nothing.
     */
    private void handleItemClick(NewDeviceInfo info, boolean isBindDevice) {
        LogUtils.i(TAG, "点击列表播放 ,isBindDevice = " + isBindDevice);
        if (null == info) {
            return;
        }
        // The tap is reported through uploadRate with the device id before any platform check, so
        // even taps that end early are counted.
        uploadRate(info.getDeviceid());
        if (info.isPlatformBelvirex()) {
            // Called for its side effect: on a Belvirex match it sets hasNew on the device. The
            // returned flag is not used here.
            getFirmwareUpdateStatus(info);
            Log.i(TAG, "getDeviceVersion = " + info.getDeviceVersion());
            // An empty firmware version ends the tap here, before any loading dialog is shown.
            if (TextUtils.isEmpty(info.getDeviceVersion())) {
                return;
            }
            showLoading(getResources().getString(R.string.dialog_loading));
            // A version of "-1" skips every step below, including the player.
            if (!"-1".equals(info.getDeviceVersion())) {
                // A forced firmware update takes priority over playback: the timeout dialog is
                // shown and the update is attempted.
                if (mFirmwarePresenter.firmwareForceUpdate(info.getUId())) {
                    DialogHelper.showToTimeoutDialog(requireActivity(), getResources().getString(R.string.dialog_loading), mCheckFWUpdateTimeoutRunnable);
                    tryForceFirmwareUpdate(info);
                    return;
                }
                // The red packet prompt shows unless SHOW_RED_PKG plus the uid was stored as
                // false; it defaults to true.
                boolean sReqOpenFlowPkg = SharedPrefsManager.getBoolean("SHOW_RED_PKG" + info.getUId(), true);

                // The in-spirit check reads mDeviceInfo, which every caller sets to this same
                // device beforehand. A bind flow (isBindDevice true) never shows the red packet.
                if (!ControlFunctionsHelp.hideCloudFunction() && !mDeviceInfo.isInSpiritDevice() && info.selfDevice() && sReqOpenFlowPkg && showRedPkg(info) && CommonManager.isOpenCloudStorage() && !isBindDevice) {
                    dismissLoading();
                    CommonDialogManager.showRedPkgDialog(getmActivity(), info);
                    return;
                }
                // Some wake-up models that are not RTC devices switch on automatic wake-up in the
                // IOTC layer before the player opens.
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
            // Properties must be present before the player opens. Passing true makes
            // aliGetDevicePropertiesSuccess continue to the player once they arrive.
            if (info.getAliProperties() == null) {
                showLoadingDialog();
                mMainPagePresenter.getAliDeviceProperties(info, true);
            } else {
                // Wake-up capable devices are woken through IPCManager before playback.
                if (DeviceConfig.supportWakeUp(info)) {
                    IPCManager.getInstance().getDevice(info.getUId()).wakeUp();
                }
                LogUtils.i(TAG, "跳转ali播放页");

                toAliCameraPlayerActivity(info, isBindDevice);
            }

        }

    }

    /**
     * Handles the HANDLE_NO_DEVICE message. "NO_DEVICE" and "SERVER_FAILED" both show the
     * no-device placeholder and shut down whichever ad type is active, and only while the shared
     * list is empty.
     */
    private void handleNoDevices(Message msg) {
        if (null == linNoDevice) return;
        String errorStr = (String) msg.obj;
        // For "NO_DEVICE" with a non-empty list the placeholder is hidden; for "SERVER_FAILED" it
        // is left as it was.
        if ("NO_DEVICE".equals(errorStr)) {
            if (MainPageHelper.getDeviceListData().isEmpty()) {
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

    /**
     * Hides the fusion ad footer if it was created by initAd.
     */
    private void hideFusionAdView(){
        if(mATNativeAdViewEscan != null){
            mATNativeAdViewEscan.setVisibility(View.GONE);
        }
    }



    //隐藏图标获取设备列表失败的UI
    private void hideGetDeviceListErrorUI() {
        // Shows the list again and hides the network error layout. showGetDeviceListErrorUI does
        // the reverse.
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Handles HIDE_ITEM_POPUPS by stopping the pull-to-refresh spinner.
     */
    private void hideItemPopups() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Adds exactly one ad footer to the adapter, chosen by ControlFunctionsHelp: a feed container
     * for the home ad with MyAdx, a native ad view for the home ad without it, or a fusion ad
     * view. It needs the adapter, so it runs after initView.
     */
    private void initAd() {
        // The stored account setting is the starting value. It is later replaced by the display
        // queries in onRequestAdDisplay and onRequestFusionAdDisplay.
        adDisplay = AccountManager.getAdDisplay();
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
                View headView = LayoutInflater.from(getmActivity()).inflate(R.layout.item_main_atnativeadview_adx,
                        mDeviceListRecyclerView, false);
                mFeedAdContainer = headView.findViewById(R.id.feed_ad_container);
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
                // The event payload is a JSON map naming the icon as the entry source and
                // reporting no device context.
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

    /**
     * The banner stays hidden until the LiveData delivers a non-empty list. Each delivery also
     * recolours the device count text.
     */
    private void initBannerView(View view) {
        bannerLayout = view.findViewById(R.id.banner_layout);
        mBanner = view.findViewById(R.id.banner);
        ImageView closeIv = view.findViewById(R.id.close_iv);
        bannerLayout.setVisibility(View.GONE);

        cloudViewModel.getBannerDetailLiveData().observe(getViewLifecycleOwner(), dataBeans -> {
            if (dataBeans != null && !dataBeans.isEmpty()) {
                bannerLayout.setVisibility(View.VISIBLE);

                // The banner is built with BannerHelpCowelf when CommonManager.isCowelf matches
                // the package, and with BannerHelp otherwise. The click target is this fragment in
                // both cases.
                if (CommonManager.isCowelf(getContext().getPackageName())) {
                    BannerHelpCowelf.initBanner(0, dataBeans, mBanner, getmActivity(), HomeFragment
                            .this);
                } else {
                    BannerHelp.initBanner(0, dataBeans, mBanner, getmActivity(), HomeFragment
                            .this);
                }
            }
            if (tvDeviceCount != null) {
                // The count text turns white only when CommonManager.isEscan matches the package
                // and both the banner and the share invite are hidden. In every other case it uses
                // the dark colour.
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
                // Closing hides the banner and tells cloudViewModel to close banner type 2, then
                // applies the same colour rule as the observer.
                bannerLayout.setVisibility(View.GONE);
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

    /**
     * Creates the four-picture presenter, then starts the first loads: devices, groups and AI
     * config. The group and refresh observers use the activity as lifecycle owner.
     */
    private void initData() {
        fourPicsPresenterImpl = new FourPicsPresenterImpl();
        // Setting the force flag makes the first requestDeviceList go through forceRefresh before
        // the list request.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        getAllDevice();
        queryGroupingList();
        queryAIConfig();
        myViewModel.getGroupData().observe(getActivity(), this::onGroupListRefresh);
        myViewModel.getRefreshList().observe(getActivity(), this::onCurrentGroupRefresh);
    }


    /**
     * Builds the single header row, choosing item_main_head2 when isZhiLian is true. That layout
     * also holds search, group chips, four-picture entry and banner. Both adapters must exist
     * first, since the header is added to mDeviceAdapter and may host mGroupsAdapter.
     */
    private void initHeadView() {
        View headView = LayoutInflater.from(getmActivity()).inflate(isZhiLian?R.layout.item_main_head2:R.layout.item_main_head, mDeviceListRecyclerView, false);
        tvDeviceCount = headView.findViewById(R.id.tv_device_count);

        // some customized apps do not show the device count
        if (("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)) || ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ZHI_LIAN)) || CommonManager.isTCLCamera() || CommonManager.isMiMaiVision()) {
            // The count is hidden when a fixed package string equals one of two PlatformConstant
            // values, or when either of two CommonManager checks matches.
            tvDeviceCount.setVisibility(View.GONE);
        }

        // When isZhiLian is true, the search field, add, group settings and four-picture buttons
        // live inside the header row and scroll with the list.
        if (isZhiLian) {

            cl_search =headView.findViewById(R.id.cl_search);
            ImageView searchView =headView.findViewById(R.id.img_search);
            ImageView moreView =headView.findViewById(R.id.img_more);
            ImageView moreGroupsView =headView.findViewById(R.id.img_more_groups);
            ImageView fourPicView =headView.findViewById(R.id.img_four_pic);
            RecyclerView groupsView =headView.findViewById(R.id.rv_groups);
            shareInviteLayout2 =headView.findViewById(R.id.share_invite_layout);

            groupsView.setLayoutManager(new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false));
            groupsView.setAdapter(mGroupsAdapter);

            cl_search.setOnClickListener(view -> openSearchPageFromHead(view));

            searchView.setOnClickListener(view -> {
                openSearchPageFromHeadIcon(view);
            });

            moreView.setOnClickListener(view -> onAddDeviceClick(view));

            moreGroupsView.setOnClickListener(view -> onGroupingSettingsClick(view));

            // The four-picture entry appears only when the feature is supported and the stored
            // multiscreenSwitch is "1". A missing value counts as "1".
            String multiscreenSwitch=SharedPrefsManager.getString("multiscreenSwitch","1");
            if (ControlFunctionsHelp.INSTANCE.supportNewFourPics() && "1".equals(multiscreenSwitch)) {
                fourPicView.setVisibility(View.VISIBLE);
            } else {
                fourPicView.setVisibility(View.GONE);
            }

            fourPicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CommonUtil.isFastClick()) {
                        return;
                    }
                    fourPicsPresenterImpl.getUserMultiScreen(null, HomeFragment.this);
                }
            });

            // Any drag on the list or the refresh layout shows the search bar again. Returning
            // false lets the touch continue to scrolling.
            mDeviceListRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // 手指在滑动
                        if (cl_search.getVisibility() == View.GONE) {
                            cl_search.setVisibility(View.VISIBLE);
                        }

                    }
                    return false;

                }
            });
            mSwipeRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // 手指在滑动
                        if (cl_search.getVisibility() == View.GONE) {
                            cl_search.setVisibility(View.VISIBLE);
                        }

                    }
                    return false;

                }
            });


            // When isZhiLian is true the banner lives in this header, and initView skips the
            // fragment-level banner.
            initBannerView(headView);

        }


        // These views are looked up in the header, so both header layouts must contain them.
        linNoDevice = headView.findViewById(R.id.lin_no_device);
        linAddDevice = headView.findViewById(R.id.lin_add_device);
        tvAddContent = headView.findViewById(R.id.tv_add_content);
        linTeachingVideo = headView.findViewById(R.id.lin_teaching_video);
        // Adding the header is what makes headViewCount 1 correct for every row index calculation.
        mDeviceAdapter.addHeaderView(headView);
        if (CommonManager.isEscan(requireActivity().getPackageName())) {// title颜色定制
            tvDeviceCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        }

        // Both header cards get a 12 dp corner radius, an 8 dp shadow and a shadow alpha of 0.15.
        linTeachingVideo.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 12), QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);
        linAddDevice.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 12), QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);

        linAddDevice.setOnClickListener(view -> onHeadAddDeviceClick(view));

        linTeachingVideo.setOnClickListener(view -> onGuideVideoClick(view));

    }

    private void initMainDeviceRecycleView() {
        // Without a live activity nothing is built, leaving both adapters null.
        if (getmActivity() == null || getmActivity().isDestroyed()) return;
        // The adapter is built on the shared list from MainPageHelper, so in-place changes to that
        // list become visible once the adapter is notified.
        mDeviceAdapter = new DeviceListRecyclerAdapter(getmActivity(), MainPageHelper.getDeviceListData(), 0);

        //分组
        mGroupsAdapter = new GroupsListRecyclerAdapter(getmActivity());
        LinearLayoutManager groupsLayoutManager = new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_groups.setLayoutManager(groupsLayoutManager);
        rv_groups.setAdapter(mGroupsAdapter);
        // Seeds the all-devices chip at index 0 so that position 0 is valid before the server
        // group list arrives.
        GroupingBean groupingBean = new GroupingBean();
        if (isZhiLian){
            groupingBean.setGroupingName(getResources().getString(R.string.total));
        }else {
            groupingBean.setGroupingName(getResources().getString(R.string.all_devices));
        }
        groupingBean.setDeviceCount(mDeviceCount);
        groupingBean.setSelect(true);
        mGroupingList.add(groupingBean);
        mGroupsAdapter.setList(mGroupingList);
        // Chip taps switch the shown group through clickGroupPosition.
        mGroupsAdapter.setOnItemClickListener(this::clickGroupPosition);


        // RefreshUtil supplies the header and footer views and the pull and push listeners. It
        // reports back through this fragment's RefreshListener methods.
        RefreshUtil refreshUtil = new RefreshUtil(HomeFragment.this, getmActivity());

        if (mDeviceListRecyclerView != null) {
            mDeviceListRecyclerView.getRecycledViewPool().clear();
            mDeviceListRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Bottom spacing of 48 dp keeps the last row clear of the bottom navigation.
            int nav_height = getResources().getDimensionPixelSize(R.dimen.dp_48);
            mDeviceListRecyclerView.addItemDecoration(new BottomSpaceItemDecoration(nav_height));
            mSwipeRefreshLayout.setHeaderView(refreshUtil.createHeaderView());
            mSwipeRefreshLayout.setTargetScrollWithLayout(true);
            mSwipeRefreshLayout.setOnPullRefreshListener(refreshUtil.mOnRefreshListener);
            mSwipeRefreshLayout.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener);
            mSwipeRefreshLayout.setFooterView(refreshUtil.createFooterView());
            mDeviceListRecyclerView.setAdapter(mDeviceAdapter);
            mDeviceListRecyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));
            setupLoadMore(mDeviceListRecyclerView);

            mDeviceListRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    //进入到窗口就显示，先preConnect 视频
                    int index = mDeviceListRecyclerView.getChildAdapterPosition(view);
                    // A newly attached row preconnects its neighbours in the scroll direction. For
                    // example, row 5 attaching while scrolling down preconnects rows 5 to 7; while
                    // scrolling up, rows 3 to 5.
                    if (index != RecyclerView.NO_POSITION) {
                        if (scroll_dy < 0) {
                            //预连接前两个，至后一个
                            preConnect(index - 2, index);
                        } else {
                            //预连接后两个，至自己
                            preConnect(index, index + 2);
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                }
            });

            // The background change on reaching the top is added only when a fixed package string
            // equals PlatformConstant.PKG_NAME_COWELF.
            if("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_COWELF)){
                mDeviceListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // canScrollVertically(-1) is false only when the list cannot scroll
                        // further up, which means it is at the top.
                        boolean isTop =!mDeviceListRecyclerView.canScrollVertically(-1);
                        if (mOnScroll2Top != null) {
                            mOnScroll2Top.onCallBack(isTop);
                            if (isTop) {
                                bannerLayout.setBackgroundResource(R.color.main_top_bg);
                            }else {
                                bannerLayout.setBackgroundResource(R.color.white);
                            }
                        }
                        if (isTop) {

                            Log.d(TAG, "onScrolled====: 已经到顶部");
                            rlGroups.setBackgroundResource(R.color.main_top_bg);
                            rlGroups.setElevation(0);
                        } else {
                            Log.d(TAG, "onScrolled====: 可以向下滑动");
                            rlGroups.setBackgroundResource(R.color.white);
                            rlGroups.setElevation(QMUIDisplayHelper.dp2px(getmActivity(), 24));

                        }
                    }
                });
            }
        }

        mDeviceAdapter.setOnListener(this);
        // Runs last because it adds the header to mDeviceAdapter and may attach mGroupsAdapter,
        // both created above.
        initHeadView();
    }

    private void initReceiver() {
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Every action in this filter is sent within the app. mMainReceiver handles the actions it
        // recognises and ignores the rest.
        intentFilter.addAction("pushReceiver");
        intentFilter.addAction("IpcLiveViewReceiver");
        intentFilter.addAction("deviceSetting");
        intentFilter.addAction("changeNetWork");
        intentFilter.addAction("changeMainBitmap");
        intentFilter.addAction("deleteDevice");
        intentFilter.addAction("sensewarm");
        intentFilter.addAction("formatsdcard");
        intentFilter.addAction("alipush");
        intentFilter.addAction("Backstage");
        intentFilter.addAction("foreground");
        intentFilter.addAction("refresh_device");
        intentFilter.addAction("disconnectAllDevice");
        // ContextCompat uses the flags overload from API 33 and applies the same restriction below
        // it. With NOT_EXPORTED, these in-app action names are not received from other apps.
        ContextCompat.registerReceiver(getmActivity(), mMainReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void initView(View view) {
        // The presenter is created first because queryNotice and later requests in this method
        // call it.
        mMainPagePresenter = new NewMainPagePresenter(this);
        mPreConnectService = LiveServiceFactory.getPreConnectService();
        bluBase = BluBase.getInstance();
        setBlueListener();
        // Clears the announcement preference so failed loads are counted again, and resets both
        // app-update dialog flags for this session.
        SharedPrefsManager.putBoolean("DeviceListRequestTimeout", false);
        SharedPrefsManager.putBoolean("App_Update_Dialog_Show", false);
        SharedPrefsManager.putBoolean("App_Update_Dialog_Show_Strong", false);

        mMainPagePresenter.queryNotice();
        initViewFindView(view);
        // Views must be found first because the adapter setup writes to rv_groups and the refresh
        // layout.
        initMainDeviceRecycleView();
        mFirmwarePresenter = new FirmwarePresenterImpl(this);

        claimFlowPkgPresenter = new ClaimFlowPkgPresenterImpl(this);

        appUpdateIPresenter = new AppUpdatePresenterImpl(HomeFragment.this);

        bluBase.showBleDevice(requireActivity(), false);
        initReceiver();
        // Registers this fragment for its @Subscribe methods. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        bluBase.startSearchBtDevice();

        img_more_groups.setOnClickListener(onClickListener);

        // Without isZhiLian the banner sits in the fragment layout instead of the header.
        if (!isZhiLian) {

        initBannerView(view);

        }

        // Where the cloud status guide is enabled, the banner goes through the presenter's switch
        // and detail calls. Otherwise it goes through cloudViewModel.
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            getBannerSwitch();
        }else {
            getBannerData();
        }

        // The phone's MQTT parameters arrive in getPhoneMqttParamsSuccess and are connected by
        // detailDeviceShareMqtt.
        requestPhoneMqttParams();

        // Network type changes reported for a device are written into the cached row by
        // deviceNetChangeResponse.
        SettingHelp.observeDeviceNetChange(this, this::deviceNetChangeResponse);

        initAssistantManager();

    }

    private void initViewFindView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swip_refresh_device_list);
        mDeviceListRecyclerView = view.findViewById(R.id.recycler_view_device_list);
        networkErrorLayout = view.findViewById(R.id.network_error_layout);
        mTxNetworkError = view.findViewById(R.id.tx_network_error);
        mTxClickRetry = view.findViewById(R.id.tx_click_retry);
        // The retry button reaches clickRetryClick through this fragment's onClick.
        mTxClickRetry.setOnClickListener(this);
        con_title=view.findViewById(R.id.con_title);
        rv_groups = view.findViewById(R.id.rv_groups);
        v_ic_more_groups_bg = view.findViewById(R.id.v_ic_more_groups_bg);
        view_bg = view.findViewById(R.id.view_bg);
        img_more_groups = view.findViewById(R.id.img_more_groups);
        rlGroups = view.findViewById(R.id.rl_groups);
        shareInviteLayout = view.findViewById(R.id.share_invite_layout);
        img_four_pic=view.findViewById(R.id.img_four_pic);
        // Only one of the two layouts may have img_four_pic, so it is null-checked.
        if (img_four_pic != null) {
            String multiscreenSwitch=SharedPrefsManager.getString("multiscreenSwitch","1");
            if (ControlFunctionsHelp.INSTANCE.supportNewFourPics() && "1".equals(multiscreenSwitch)) {
                img_four_pic.setVisibility(View.VISIBLE);
            } else {
                img_four_pic.setVisibility(View.GONE);
            }
            img_four_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CommonUtil.isFastClick()) {
                        return;
                    }
                    fourPicsPresenterImpl.getUserMultiScreen(null, HomeFragment.this);
                }
            });

        }

        // With isZhiLian the top bar gets its own search and add buttons. updateStickyHeader shows
        // that bar once the header scrolls away.
        if (isZhiLian) {
            ll_top = view.findViewById(R.id.ll_top);
            img_search = view.findViewById(R.id.img_search);
            img_more = view.findViewById(R.id.img_more);
            ll_top.setBackgroundResource(R.mipmap.bg_main_page3);

            img_search.setOnClickListener(view1 -> openSearchPageFromFind(view1));

            img_more.setOnClickListener(view1 -> onFindAddDeviceClick(view1));

        }

        //通知
        view.findViewById(R.id.start_notification_tv).setOnClickListener(this);
        // Both notification prompt controls are handled in onClick: one opens system settings and
        // the other closes the prompt.
        view.findViewById(R.id.close_notification_iv).setOnClickListener(this);
        notificationLayout = (RelativeLayout) view.findViewById(R.id.notification_layout);


        // The background view is hidden by default and shown only where the feature switch asks
        // for it.
        if (ControlFunctionsHelp.INSTANCE.showHomeFragmentViewBg()) {
            view_bg.setVisibility(View.VISIBLE);
        }
        // The group settings background shows when a fixed package string equals
        // PlatformConstant.PKG_NAME_ARMYSEECLOUD.
        if("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)){
            v_ic_more_groups_bg.setVisibility(View.VISIBLE);
        }
        if (CommonManager.isCowelf(requireActivity().getPackageName())) {
            notificationLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_r8_e8f0ff));
        }
    }

    /**
     * Whether the device's data card soft switch is set to this device.
     */
    private boolean isDataCardSwitchDevice(NewDeviceInfo newDeviceInfo) {
        // The stored marker is looked up by device id and must equal that same id. A missing or
        // empty marker gives false.
        String switchIdentification = AccountManager.getDoubleFlowCardSoftSwitch(newDeviceInfo.getDeviceid());
        if (!TextUtils.isEmpty(switchIdentification)
                && newDeviceInfo.getDeviceid().equals(switchIdentification)) {
            return true;
        }
        return false;
    }

    /**
     * Any stored reboot time greater than 0 counts as rebooting. Taps on the row are refused while
     * it lasts.
     */
    private boolean isRebooting(NewDeviceInfo newDeviceInfo){
        return AccountManager.getDeviceRebootTime(newDeviceInfo.getUId()) > 0;
    }

    private void fetchMessageListIfAttached() {
        if (getmActivity() == null) {
            return;
        }
        MessageManager.getMessageList();
    }

    private void onNotificationStatusChecked(boolean isNotificationEnabled) {
        LogUtils.d(TAG, "获取通知栏权限是否打开 = " + isNotificationEnabled);
        // Only hides the prompt. A disabled permission leaves the prompt in whatever state it was.
        if (isNotificationEnabled) {
            notificationLayout.setVisibility(View.GONE);
        }
    }

    private static void scrollToPosition(int position,
                                         LinearLayoutManager mLayoutManager, int offset) {
        if (position >= 0) {
            mLayoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    /**
     * Fired by the group LiveData after the group screen returns. Setting updateGroupData makes
     * the new group list re-apply the current chip instead of refetching every group.
     */
    private void onGroupListRefresh(Boolean needRefresh) {
        if (needRefresh) {
            LogUtils.i(TAG, "分组页面返回设备列表刷新数据");
            updateGroupData = true;
            queryGroupingList();
        }
    }

    /**
     * Fired by the refresh LiveData, for example after unbindDeviceSuccess. It reloads the
     * selected group and the AI config.
     */
    private void onCurrentGroupRefresh(Boolean needRefresh) {
        if (needRefresh) {
            Log.i(TAG, "需要刷新数据");
            refreshCurrentGroup();
            queryAIConfig();

        }
    }

    private static void openSearchPageFromHead(View view) {
        MixStacksManager.rout2SearchPage();
    }

    private static void openSearchPageFromHeadIcon(View view) {
        MixStacksManager.rout2SearchPage();
    }

    private void onAddDeviceClick(View view) {
        toAddDeviceActivity();
    }

    private void onGroupingSettingsClick(View view) {
        Intent intent = new Intent(getmActivity(), GroupingSettingsActivity.class);
        getmActivity().startActivityForResult(intent, MainDeviceListConstant.MAIN_TO_MORE_GROUPS);
    }

    /**
     * With all devices selected this opens device setup. In a named group it opens
     * AddDeviceToGroupingActivity with that group's id and name and pageJump "1".
     */
    private void onHeadAddDeviceClick(View view) {
        if (isAllDevice) {
            MainEventClsLogger.reportEvent("2", "home_button_add_device_click","home");
            toAddDeviceActivity();
        } else {
            Intent intent = new Intent(getmActivity(), AddDeviceToGroupingActivity.class);
            intent.putExtra("groupingId", mGroupingList.get(mGropingPosition).getGroupingId());
            intent.putExtra("groupingName", mGroupingList.get(mGropingPosition).getGroupingName());
            intent.putExtra("pageJump", "1");
            getmActivity().startActivityForResult(intent, MainDeviceListConstant.MAIN_TO_MORE_GROUPS);
        }
    }

    private void onGuideVideoClick(View view) {
        onGuideVideo();
    }

    private static void openSearchPageFromFind(View view) {
        MixStacksManager.rout2SearchPage();
    }

    private void onFindAddDeviceClick(View view) {
        toAddDeviceActivity();
    }

    /**
     * Decides whether the feed ad loads after a list load. Without permission to display, or with
     * an empty list, the ad views are hidden. Where display was not allowed, requestAd asks again,
     * and a positive answer calls back into loadAd.
     */
    private void loadAd() {
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            LogUtils.i(TAG, "是否开启广告：" + adDisplay+"mFeedAdContainer != null : " + (mFeedAdContainer != null));
            if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
                // The MyAdx path also needs the feed container that initAd creates. Without it
                // nothing loads.
                if (!adDisplay || MainPageHelper.getDeviceListData().isEmpty() || mFeedAdContainer == null) {
                    if (mFeedAdContainer != null ) {
                        mFeedAdContainer.setVisibility(View.GONE);
                    }
                    if (mATNativeAdView != null) {
                        mATNativeAdView.setVisibility(View.GONE);
                    }
                    if (!adDisplay) {
                        requestAd();
                    }
                    return;
                }
                LogUtils.d("JASuperAD", "[HomeFragment] loadAd -> 加载信息流");
                // The feed ad waits for the splash cooldown. The activity is checked again when
                // the task runs, since it may have ended during the wait.
                runHomeAdLoadAfterCooldown(() -> {
                    if (activityIsDead()) {
                        return;
                    }
                    // The interstitial preload goes out before the feed request, and only once per
                    // fragment instance.
                    preloadJASuperInterstitialOnce();
                    loadJASuperFeedAd();
                });
            } else {
                // The non-MyAdx path also stops its refresh timer before asking again whether ads
                // may be shown.
                if (!adDisplay || MainPageHelper.getDeviceListData().isEmpty()) {
                    if (mATNativeAdView != null) {
                        mATNativeAdView.setVisibility(View.GONE);
                    }
                    HomeAdHelper.getInstance().cancelDownTimer();
                    requestAd();
                    return;
                }
                HomeAdHelper.getInstance().showNativeAd(mATNativeAdView);

                HomeAdHelper.getInstance().refreshBottomNativeAdByThreeMinuter();
            }

        } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
            LogUtils.i(TAG, "是否开启广告：" + adDisplay);
            // Fusion ads follow the same rule: hide them and ask again when ads are off or the
            // list is empty, otherwise load them into the fusion footer.
            if (!adDisplay || MainPageHelper.getDeviceListData().isEmpty()) {
                if (mATNativeAdViewEscan != null) {
                    mATNativeAdViewEscan.setVisibility(View.GONE);
                }
                requestAd();
                return;
            }else {
                FusionUtil.getInstance().loadAd(true, getmActivity(),mATNativeAdViewEscan);
            }
        }
    }

    /**
     * Ad reload used on resume. Unlike loadAd it checks emptiness of the selected group through
     * deviceIsEmpty and never sends a new display query.
     */
    private void loadHomeAd() {
        LogUtils.i(TAG, "adDisplay = " + adDisplay);
        if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
            if (!adDisplay || deviceIsEmpty() || mFeedAdContainer == null) {
                if (mFeedAdContainer != null) {
                    mFeedAdContainer.setVisibility(View.GONE);
                }
                if (mATNativeAdView != null) {
                    mATNativeAdView.setVisibility(View.GONE);
                }
                return;
            }
            LogUtils.d("JASuperAD", "[HomeFragment] loadHomeAd -> 加载信息流");
            loadJASuperFeedAd();
        } else {
            if (adDisplay && !deviceIsEmpty()) {
                HomeAdHelper.getInstance().showNativeAd(mATNativeAdView);
                HomeAdHelper.getInstance().cancelDownTimer();

                HomeAdHelper.getInstance().refreshBottomNativeAdByThreeMinuter();
            } else {
                if (mATNativeAdView != null) {
                    mATNativeAdView.setVisibility(View.GONE);
                }
                HomeAdHelper.getInstance().cancelDownTimer();
            }
        }
    }

    /** 加载 JASuper 信息流广告并放入 mFeedAdContainer */
    private void loadJASuperFeedAd() {
        // Skips when the activity is gone or initAd created no feed container.
        if (getmActivity() == null || getmActivity().isDestroyed() || mFeedAdContainer == null) {
            LogUtils.d("JASuperAD", "[HomeFragment] loadJASuperFeedAd 跳过：activity 或 container 无效");
            return;
        }
        if (feedAdLoading) {
            LogUtils.d("JASuperAD", "[HomeFragment] loadJASuperFeedAd 跳过：正在加载中");
            return;
        }
        // The flag is set before the request so a second call made while this one is loading
        // returns at once.
        feedAdLoading = true;
        GetAdsCallTracer.log("HomeFragment.loadJASuperFeedAd");
        LogUtils.d("JASuperAD", "[HomeFragment] loadJASuperFeedAd 开始请求");
        // The container is shown and emptied before the request, so an old ad is never shown next
        // to the new one.
        mFeedAdContainer.setVisibility(View.VISIBLE);
        mFeedAdContainer.removeAllViews();

        JASuperADManager.getInstance().loadFeedAd((AppCompatActivity) getmActivity(), (adView, error) -> {
            // The flag is cleared first thing in the callback, so a later call can retry even when
            // the activity has gone meanwhile. A failed load hides the container.
            feedAdLoading = false;
            if (getmActivity() == null || getmActivity().isDestroyed() || mFeedAdContainer == null) return Unit.INSTANCE;
            if (adView != null) {
                LogUtils.d("JASuperAD", "[HomeFragment] 信息流广告加载成功，添加 View "+adView.getWidth() +" height : "+adView.getHeight());
                mFeedAdContainer.removeAllViews();
                mFeedAdContainer.addView(adView);
            } else {
                LogUtils.d("JASuperAD", "[HomeFragment] 信息流广告加载失败: " + (error != null ? error.getMessage() : "null"));
                mFeedAdContainer.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        });
    }

    private void loadNextPage() {
        requestDeviceList();
    }

    /**
     * Sends the new name to the server. Error code E_000_003 starts the login flow; other errors
     * show a failure toast. On success the device object, the cached name and the row at mPosition
     * are updated.
     */
    private void modifyDeviceName(String deviceId, final String device_name, final NewDeviceInfo mDevice) {

        nicknameChangedPresenter.notifyNicknameChanged(deviceId, device_name, new NicknameChangedPresenterImpl.NicknameChangedCallback() {

            @Override
            public void onFailed(String errorCode) {
                HomeFragment.this.dismissLoading();
                String ERROR_CODE = "E_000_003";
                if (ERROR_CODE.equals(errorCode)) {
                    HomeFragment.this.tokenErrorToLogin();
                } else {
                    ToastUtil.showShort(R.string.set_fail);
                }
            }

            @Override
            public void onSuccess() {
                mDevice.setNickName(device_name);
                MainPageHelper.setDeviceNameById(mDevice.getUId(), device_name);
                LogUtils.i(TAG, "--- mPosition = " + mPosition);
                HomeFragment.this.mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
            }
        });
    }

    private void modifyNickName() {
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getDeviceListData().get(i);
            // Each device whose isPlatformAli() is true and which has no nickname gets the camera
            // label plus 4 random characters. The name is set locally at once and sent to the
            // server 500 ms later.
            if (newDeviceInfo.isPlatformAli()) {
                if (TextUtils.isEmpty(newDeviceInfo.getNickName())) {
                    String nickName = getString(R.string.camera) + OtherUtil.getStringRandom(4);
                    newDeviceInfo.setNickName(nickName);
                    mUIHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMainPagePresenter.modifyAliDeviceNickName(newDeviceInfo.getUId(), nickName);
                        }
                    }, 500);
                }
            }
        }
    }

    private void notifyDataSetChanged() {
        if (mDeviceAdapter != null && mDeviceListRecyclerView != null) {
            // RV 正在计算布局时不能立即 notify，延后到布局结束后再执行
            if (mDeviceListRecyclerView.isComputingLayout()) {
                // RecyclerView refuses notifications during layout, so the redraw is posted and
                // posts itself again until layout has finished.
                mDeviceListRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDeviceAdapter != null && mDeviceListRecyclerView != null && !mDeviceListRecyclerView.isComputingLayout()) {
                            mDeviceAdapter.notifyDataSetChanged();
                        } else if (mDeviceAdapter != null && mDeviceListRecyclerView != null) {
                            mDeviceListRecyclerView.post(this);
                        }
                    }
                });
                return;
            }
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the adapter from the shared list for the selected group. It runs on the UI thread
     * because callers include network callbacks.
     */
    private void notifyDataSetChangedData() {
        getmActivity().runOnUiThread(() -> {
            GroupingBean bean = mGroupingList.get(mGropingPosition);
            int groupId = bean != null ? bean.getGroupingId() : 0;
            // The group id is 0 for all devices, so the adapter then gets every row of the
            // all-devices group.
            List<NewDeviceInfo> list_group = MainPageHelper.getDeviceListByGroupId(groupId);
            mDeviceAdapter.setmList(list_group);
            if (list_group.isEmpty()) {
                linNoDevice.setVisibility(View.VISIBLE);
            } else {
                linNoDevice.setVisibility(View.GONE);
            }
            // For all devices, the server total mDeviceCount is shown: on the chip when isZhiLian
            // is true, in the header otherwise. Named groups show their row count.
            if(groupId==0){
                if(isZhiLian){
                    mGroupsAdapter.setAllDeviceCount(mDeviceCount);
                }else{
                    initHeadView(mDeviceCount);
                }
            }else{
                initHeadView(list_group.size());
            }
        });
    }

    /**
     * Ends the load-more spinner and tells the user there is no more data.
     */
    private void onLoadMoreNoData() {
        mSwipeRefreshLayout.setLoadMoreComplete();
        ToastUtil.showToast(getResources().getString(R.string.not_more_data));
    }

    private void onPlayStatusClick(NewDeviceInfo info, View view) {

        // interruptOverClick returns false for a click that follows too closely on another; such
        // clicks are dropped.
        boolean isOtherClick = CommonUiHelper.interruptOverClick();
        if (!isOtherClick) {
            return;
        }

        toBleConnectSendWifiActivity(info);

    }

    /**
     * Resumes whichever home ad manager is active. onResume posts it 600 ms after the ad reload.
     */
    private void resumeAd() {
        if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
            JASuperADManager.getInstance().onResume(getmActivity());
        } else {
            HomeAdHelper.getInstance().onResume(getmActivity());
        }
    }

    private void resumeFusionAd() {
        FusionUtil.getInstance().onResume(getmActivity());
    }

    /**
     * 设备列表在屏显示item时预连接
     */
    private void preConnectVisibleItems() {

        // Preconnects from one row before the first visible position to the last visible one. For
        // example, visible rows 3 to 6 give preConnect(2, 6).
        LinearLayoutManager layoutManager = (LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int start = layoutManager.findFirstVisibleItemPosition() - 1;
            int end = layoutManager.findLastVisibleItemPosition();

            preConnect(start, end);
        }

    }

    private Unit onShareTipsResponse(LastestMsgResponse response) {
        if (response != null) {
            Intent intent = new Intent(requireActivity(), SystemMessageDetailActivity.class);
            intent.putExtra("msgBean", response.getData());
            intent.putExtra("fromHome", true);
            startActivityForResult(intent, SYSTEM_MESSAGE_REQUEST_CODE);
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores each config code's status as an int preference. A code that appears twice keeps the
     * later status, and a null or empty list stores nothing.
     */
    private static void saveVasConfig(List<UserVasConfigResponse.Data> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            UserVasConfigResponse.Data datum = data.get(i);
            SharedPrefsManager.putInt(datum.getConfigCode(), datum.getStatus());
        }
    }

    /**
     * The first flag is ignored. A positive answer stores the value and loads the ad; a negative
     * one only stores it.
     */
    private void onRequestAdDisplay(Boolean isLast, Boolean isDisplay) {
        LogUtils.i(TAG, "isDisplay = " + isDisplay);
        adDisplay = isDisplay;
        if (!adDisplay) return;
        loadAd();
    }

    private void onRequestFusionAdDisplay(Boolean isLast, Boolean isDisplay) {
        LogUtils.i(TAG, "isDisplay = " + isDisplay);
        adDisplay = isDisplay;
        if (!adDisplay) return;
        // The fusion SDK is initialised only after a positive answer, right before the load.
        EscanuAdDisplayUtil.initFusionSdk();
        loadAd();
    }

    /**
     * The latest accepted-share message of a device shared with this user: opens its detail the way
     * onShareTipsResponse does (from home, for a result that refreshes the list); none opens nothing.
     */
    private void onLastestAgreeMsgResult(SystemMessageListResponse.DataBean.RowsBean response) {
        if (response != null) {
            Intent intent = new Intent(requireActivity(), SystemMessageDetailActivity.class);
            intent.putExtra("msgBean", response);
            intent.putExtra("fromHome", true);
            startActivityForResult(intent, SYSTEM_MESSAGE_REQUEST_CODE);
        }
    }

    /**
     * Called from the delete dialog's confirm action.
     */
    private void confirmDelete(NewDeviceInfo info) {
        taskDeleteDevice(info);
    }

    private void clearEditText(View view) {
        mEditText.setText("");
    }

    private void resetSmoothScrolling() {
        isSmoothScrolling = false;
    }

    private void onDeviceStatusClick(NewDeviceInfo deviceInfo, View view) {

        // Fast repeat clicks are dropped. Otherwise fresh details are fetched and the offline help
        // dialog is shown for them.
        boolean isOtherClick = CommonUiHelper.interruptOverClick();
        if (!isOtherClick) {
            return;
        }

        if (null == mMainPagePresenter) return;
        if (null == deviceInfo) return;

        mMainPagePresenter.queryDeviceDetail(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {

            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo deviceInfo) {
                DialogHelper.showOfflineHelpDialog(getmActivity(), deviceInfo);
            }

            @Override
            public void onGetDeviceDetailError(String errorCode) {
                showErrMessage(null);
            }

        });

    }

    /**
     * Preconnects each adapter row from start to end, both included. Rows for which the adapter
     * has no item are skipped, and a range with start greater than end does nothing.
     */
    private void preConnect(int start, int end) {
        if (mDeviceAdapter == null) {
            return;
        }
        for (int i = start; i <= end; i++) {
            NewDeviceInfo item = mDeviceAdapter.getItem(i);
            if (item != null) {
                mPreConnectService.checkAndPreConn(item.getDeviceid());
            }
        }
    }

    /**
     * 预加载一次 JASuper 插屏广告；多次调用只发起一次预加载
     */
    private void preloadJASuperInterstitialOnce() {
        if (jasuperInterstitialPreloading
                || getmActivity() == null
                || getmActivity().isDestroyed()) {
            return;
        }
        // Set before the request and never cleared, which limits the preload to one per fragment
        // instance.
        jasuperInterstitialPreloading = true;
        GetAdsCallTracer.log("HomeFragment.preloadJASuperInterstitialOnce");
        JASuperADManager.getInstance().preloadInterstitial(getmActivity());
    }

    private void queryAIConfig() {
        mMainPagePresenter.queryAIConfig(new DefaultRequestListener<AiAssistantConfigResponse>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                // A failed query clears the cached config, so a later onResume will not show the
                // assistant.
                super.onError(errorCode, errorMsg);
                MainPageHelper.setAiConfig(null);
            }

            @Override
            public void onSuccess(AiAssistantConfigResponse response) {
                MainPageHelper.setAiConfig(response.getData());
                // Success caches the config. The assistant is shown only when the config is hit
                // and the fragment is added and visible.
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

    /**
     * Every caller passes a callback that dismisses this loading dialog on success. Most error
     * paths call showErrorMsg, which dismisses it too.
     */
    private void queryDeviceInfo(String uuid, NewMainPagePresenter.DeviceDetailCallback callback) {
        showLoading();
        mMainPagePresenter.queryDeviceDetail(uuid, callback);
    }

    private void queryGroupingList() {
        mMainPagePresenter.queryGroupingList();
    }

    private void queryUserVasConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        // Throttles the VAS config query to once per 30 minutes (1,800,000 ms) since the last
        // call. For example, with calls at 0, 20, 45 and 80 minutes, the queries run at 0 and 80
        // only, because each call restarts the window.
        if (currentTimeMillis - lastClickTime >= 30 * 60 * 1000) {
            myViewModel.queryUserVasConfig().observe(getActivity(), list -> saveVasConfig(list));
        }
        lastClickTime = currentTimeMillis;
    }

    /**
     * Reloads the chip that is selected. For all devices this is the full getAllDevice path; a
     * named group clears its cursor and requests its first page with stale-row removal enabled.
     */
    private void refreshCurrentGroup() {
        //冲刷掉前一个页面的历史状态
        GroupingBean currentGrouping = mGroupingList.size() > mGropingPosition ? mGroupingList.get(mGropingPosition) : null;
        // Clearing the cursor makes the next request start from the first page of that group.
        if (currentGrouping != null) {
            LogUtils.i(TAG, "getGroupingId = " + currentGrouping.getGroupingId());
            mPageRowKeyMap.put(currentGrouping.getGroupingId(), null);
        }
        LogUtils.i(TAG, "onRefresh = " + mGropingPosition);
        // Refreshing all devices also drops a pending bind id, so an old bind does not reopen a
        // device after the reload.
        if (mGropingPosition == 0) {
            clearBindDeviceId();
            getAllDevice();
        } else {
            isRefreshingState = true;
            requestDeviceList();
        }
    }

    private void requestAd() {
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            // The query sends the ad SDK version name. Its answer arrives in onRequestAdDisplay.
            new AdDisplayUtil(getmActivity()).queryAdIsDisplay(ATSDK.getSDKVersionName(), (aBoolean, aBoolean2) -> {
                onRequestAdDisplay(aBoolean, aBoolean2);
            });
        } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
            // The fusion query passes a fixed version string and false. Its answer arrives in
            // onRequestFusionAdDisplay.
            new EscanuAdDisplayUtil(getmActivity()).queryAdIsDisplay("3.0.79", (aBoolean, aBoolean2) -> {
                onRequestFusionAdDisplay(aBoolean, aBoolean2);
            }, false);
        }
    }

    private void requestDeviceList() {
        // This flag is set to true by initData, countDownFinish and both unbind success paths, and
        // nothing in this class sets it back to false.
        boolean aliRefresh = SharedPrefsManager.getBoolean("is_force_refresh_device_list", false);
        LogUtils.i(TAG, "aliRefresh = " + aliRefresh);
        if (aliRefresh) {
            forceRefresh(new NewMainPagePresenter.ForceRefreshCallback() {
                @Override
                public void getForceRefreshSuccess() {
                    LogUtils.i(TAG, "getForceRefreshSuccess()");
                    // After a successful forced refresh the normal page request follows.
                    requestDeviceList2();
                }

                @Override
                public void getForceRefreshFail(String errorType) {
                    setRefreshing(false);
                    dismissLoading();
                    // 这两个错误码时重新登录
                    if ("E_000_003".equals(errorType) || "430".equals(errorType)) {
                        // Error codes E_000_003 and 430 send the user to login. Any other failure
                        // runs the normal list failure path.
                        tokenErrorToLogin();
                    } else {
                        LogUtils.e(TAG, "强制刷新接口失败");
                        ToastUtil.showShort(R.string.net_error_try_again_later);
                        ali_GetDeviceListFail();
                    }

                }

            });
        } else {
            // Without the flag the page request goes out directly.
            requestDeviceList2();
        }

    }

    /**
     * Requests the next page of the selected chip with its stored cursor. All devices pass id 0
     * and offline flag 0; a named group passes its own id and offline flag.
     */
    private void requestDeviceList2() {
        if (mGropingPosition == 0) {
            // 全部分组标识
            mMainPagePresenter.getDeviceListV5(
                    getNextStartRowKey(),
                    0, 0);
        } else {
            // A null chip entry skips the request, which leaves any spinner running.
            GroupingBean grouping = mGroupingList.get(mGropingPosition);
            if (grouping == null) {
                return;
            }
            mMainPagePresenter.getDeviceListV5(
                    getNextStartRowKey(),
                    grouping.getGroupingId(), grouping.getOfflineGroupFlag());
        }
    }

    /**
     * Asks for the devices of every group at once. The answer arrives in
     * getV5DeviceListByGroupSuccess.
     */
    private void requestGroupDeviceList() {
        mMainPagePresenter.getGroupDeviceList(mGroupingList);
    }

    private void requestPhoneMqttParams() {
        mMainPagePresenter.getPhoneMqttParams();
    }

    /**
     * With MyAdx the task waits for the splash ad cooldown; without it the task runs immediately
     * on the calling thread.
     */
    private void runHomeAdLoadAfterCooldown(Runnable task) {
        if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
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
            // FirmwareUtil.isOldVersion takes no device argument, so this check is not made per
            // device.
            if (!FirmwareUtil.isOldVersion()) {
                if (DeviceConfig.supportAlarmPushMultiTimePeroidSet(newDeviceInfo)) {
                    ScheduleBean newmsgPushSchedule = response.getData().getNewmsg_push_schedule();
                    if (newmsgPushSchedule != null) {
                        mSettingHelp.setPushPlanTimePeriod(aParam, newmsgPushSchedule, this::pushPlanTimePeriodResponse);
                    }
                } else {
                    // The common schedule is sent even when it is null. The new schedule is sent
                    // only when present.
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

    /**
     * Toggles alarm push for one device: currently enabled sends 0, disabled sends 1. The server
     * call depends on the platform. On success the cached row, the buzzer icon and the row at
     * mPosition are updated.
     */
    private void setAlarmPushSwitchStatus(ImageView iv_hear_tips_isOpened, NewDeviceInfo newDeviceInfo) {
        try {
            // 切换后的推送状态: 1-开启 0-关闭
            int warmPushState = newDeviceInfo.getMsgPushEnable() ? 0 : 1;
            // The icon and a new SettingHelp are kept in fields because the device responses
            // arrive later through msgPushScheduleResponse and pushPlanTimePeriodResponse.
            mBuzzerView = iv_hear_tips_isOpened;
            mSettingHelp = new SettingHelp(newDeviceInfo, false);
            // The view model is scoped to the host activity and created once per fragment.
            if (settingViewModel == null) {
                settingViewModel = new ViewModelProvider((ViewModelStoreOwner) getmActivity()).get(SettingViewModel.class);
            }
            // Devices for which DeviceConfig.isLing holds report with type 2 and the rest with
            // type 1.
            if (newDeviceInfo.isPlatformBelvirex()) {
                settingViewModel
                        .setIsWarnMsgReport(newDeviceInfo.getDeviceid(), DeviceConfig.isLing(newDeviceInfo) ? 2 : 1, warmPushState, null)
                        .observe((LifecycleOwner) getmActivity(), new Observer<SetWarnMsgSwitchResponse>() {
                            @Override
                            public void onChanged(@Nullable SetWarnMsgSwitchResponse setWarnMsgSwitchResponse) {
                                // Only error code "0" with data counts as success. When the server
                                // asks for a device command (value 1), the schedule is also pushed
                                // to the device.
                                if (setWarnMsgSwitchResponse != null && "0".equals(setWarnMsgSwitchResponse.getError_code()) && setWarnMsgSwitchResponse.getData() != null) {
                                    int cmd = setWarnMsgSwitchResponse.getData().getNeedSendReportCommand();
                                    if (cmd == 1) {
                                        setAlarmPush(warmPushState, newDeviceInfo, setWarnMsgSwitchResponse);
                                    }

                                    //直接修改缓存中的设备,然后刷新
                                    NewDeviceInfo beanById = MainPageHelper.getNewDeviceBeanById(newDeviceInfo.getDeviceid());
                                    newDeviceInfo.setMsgPushEnable(warmPushState == 1);
                                    if (beanById != null) {
                                        LogUtils.i(TAG, "getMsgpush_enable = " + warmPushState);
                                        beanById.setMsgPushEnable(warmPushState == 1);
                                        MainPageHelper.updateNewDeviceInfo(beanById);
                                        setWarmPush(mBuzzerView, warmPushState);
                                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                                    }
                                }
                            }
                        });
            } else if (newDeviceInfo.isPlatformAli()) {
                // Devices whose isPlatformAli() is true send the state with the push rate and all
                // seven weekday schedules. The new schedule object must be present.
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
                    public void onChanged(Boolean success) {
                        if (success) {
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
                            // A false result leaves the cached state and icon unchanged and shows
                            // a failure toast.
                            ToastUtil.showToast(ResUtils.getString(R.string.set_fail));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Connects BLE events to the list. Turning Bluetooth off clears the BLE maps and lock
     * connection states. Turning it on, or choosing ignore, starts a new search without the BLE
     * dialog.
     */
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
                // Ignoring the BLE dialog also enables the extra search after each list load.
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
                // Every cached BLE state is cleared, so rows stop showing BLE-based options. The
                // redraw is skipped for an empty list.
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

                firstStartSearchBle = true;
                bluBase.setNoShowBleDialog();
                bluBase.startSearchBtDevice();
            }
        });

        // An offline BLE scan result whose offline flag is 1 marks the device with the matching
        // MAC as able to switch Wi-Fi. The row is then redrawn.
        bluBase.setOfflineBle(new BluBase.OfflineBle() {
            @Override
            public void getBleDevice(BLEDevice bleDevice) {
                if (bleDevice != null && bleDevice.getCustomData() != null) {
                    Log.d(TAG, "bleDevice--a:" + bleDevice + "  DeviceId:" + bleDevice.getDeviceId());
                    Log.d(TAG, "bleDevice--a:  BleMac:" + bleDevice.getCustomData().getBleMac() + "  " + bleDevice.getCustomData().getBleOffline());
                    if (bleDevice.getCustomData().getBleOffline() == 1) {
                        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                            if (bleDevice.getCustomData().getDeviceMac().equals(MainPageHelper.getDeviceListData().get(i).getMacAddress())) {
                                // Each device with a matching MAC is marked; the loop does not
                                // stop at the first match.
                                MainPageHelper.getDeviceListData().get(i).setcanSwitchWifi(true);
                                Log.d(TAG, "支持蓝牙切换");
                                // With all devices selected one row is redrawn at its data index
                                // plus the header. In a named group the whole group view is
                                // rebuilt.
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

    /**
     * Flips the camera on/off value through DeviceListUtil.switchValues and sends it through
     * SettingHelp. The answer arrives in setCameraSwitchResponse.
     */
    private void setCameraSwitch(NewDeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
        int aParam = DeviceListUtil.getInstance().switchValues(deviceInfo.getVideo_on_off_enable());
        mSettingHelp = new SettingHelp(deviceInfo);
        mSettingHelp.setCameraSwitch(aParam, this::setCameraSwitchResponse);
    }

    /**
     * Keeps the local flag and the refresh layout's own loading state in step. Both guard against
     * a second page request.
     */
    private void setIsLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
        mSwipeRefreshLayout.setIsLoading(isLoading);
    }

    private void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Adds the scroll logic: an idle list snaps the search area; scrolling down near the end loads
     * the next page of the selected chip.
     */
    private void setupLoadMore(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isSmoothScrolling)
                        smoothScrollToShowSearch();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isZhiLian)
                    updateStickyHeader();
                // Small steps of 5 px or less are ignored, so scroll_dy keeps the last clear
                // direction.
                if (dy > 5 || dy < -5) {
                    scroll_dy = dy;
                }
                // Only downward scrolls can trigger paging.
                if (dy <= 0) return;

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                // The next page is requested when fewer than 4 rows remain below the view. For
                // example, 5 visible rows starting at row 12 out of 20 give 5 + 12 + 4 = 21, which
                // is at least 20, so a load starts.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // 接近列表底部时加载下一页
                if (!mIsLoading && (visibleItemCount + firstVisibleItemPosition + 4) >= totalItemCount) {
                    // A null cursor means no more pages, so nothing is requested.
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

        // An own device with an OPEN or EXPIRE_SOON plan gets the second confirmation text; every
        // other device gets the first.
        String content = info.selfDevice() ?
                (!"OPEN".equalsIgnoreCase(info.getCSDisplay()) && !"EXPIRE_SOON".equalsIgnoreCase(info.getCSDisplay())
                        ? getString(R.string.sure_delete_this_device)
                        : getString(R.string.sure_delete_this_device1))
                : getString(R.string.sure_delete_this_device);

        DialogHelper.deleteCommonDialog(getmActivity(), getString(R.string.tips), content,
                () -> {
                    confirmDelete(info);
                });
    }


    private void showDeviceFunctionDialog(NewDeviceInfo deviceInfo) {
        // Only one function dialog at a time. A tap while one is showing is ignored.
        if (deviceFunctionDialog != null && deviceFunctionDialog.isShowing()) {
            return;
        }
        // The dialog's rename and pin actions use the device it was opened for; delete uses the
        // device the dialog passes back.
        deviceFunctionDialog = new DeviceFunctionDialog(getmActivity(), deviceInfo);
        deviceFunctionDialog.setListener(new DeviceFunctionDialog.OnItemClickListener() {
            @Override
            public void onDeleteDevice(NewDeviceInfo mDevice) {
                deviceFunctionDialog.dismiss();
                showDeleteDialog(mDevice);
            }

            @Override
            public void onModifyDeviceName(NewDeviceInfo mDevice) {
                deviceFunctionDialog.dismiss();
                showUpCameraNameDialog(deviceInfo);
            }

            @Override
            public void onTopDevice(NewDeviceInfo mDevice) {
                deviceFunctionDialog.dismiss();
                toTopDevice(deviceInfo);
            }
        });
        deviceFunctionDialog.show();
    }

    private void showDeviceResult() {
        if (MainPageHelper.getDeviceListData().isEmpty()) {
            // An empty list sends NO_DEVICE to the handler and turns ads off for this load.
            mUIHandler.obtainMessage(MainDeviceListConstant.HANDLE_NO_DEVICE, "NO_DEVICE").sendToTarget();
            adDisplay = false;
        } else {
            if (linNoDevice != null) {
                //切换分组，判断该分组下是否有设备
                if (isAllDevice) {
                    // With rows present, the placeholder is hidden for all devices. For a named
                    // group it follows the chip's device count.
                    linNoDevice.setVisibility(View.GONE);
                } else {
                    GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
                    //切换分组，判断该分组下是否有设备
                    if (groupingBean != null && groupingBean.getDeviceCount() > 0) {
                        linNoDevice.setVisibility(View.GONE);
                    } else {
                        linNoDevice.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The ad loader runs only when rows exist.
            loadAd();
        }
    }


    /***********展示云续费弹框***************/

    /**
     * 提示用户要续费
     */
    private void showExpiredCloudStorageDialog(NewDeviceInfo device) {
        // Only one renewal dialog at a time. Confirming opens the provisioning detail for the
        // device.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(getmActivity(), getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(getmActivity(), device, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }


    private void showExpiredPhoneReminderDialog(NewDeviceInfo device) {
        // Same pattern for the phone reminder: one dialog at a time, and confirming opens the
        // reminder page for the device.
        if (expiredPhoneDialog != null && expiredPhoneDialog.isShowing()) {
            return;
        }
        expiredPhoneDialog = new ConfirmOrCancelDialog(getmActivity(), getString(R.string.tips),
                getString(R.string.phone_reminder_has_expired),
                getString(R.string.cancel), getString(R.string.ok));
        expiredPhoneDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                expiredPhoneDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                expiredPhoneDialog.dismiss();
                VasProvisionModelImpl.getInstance().phoneReminderH5(getmActivity(), device);
            }

            @Override
            public void onKeyBack() {

            }
        });
        expiredPhoneDialog.show();
    }


    @SuppressLint("SetTextI18n")
    private void showGetDeviceListErrorUI(String errMsg) {
        Activity mActivity = getActivity();
        // Skipped when the activity is gone or the fragment is detached.
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed() && isAdded()) {
            // With isZhiLian the list stays visible and only the error text changes.
            if (!isZhiLian) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);
            }
            // An empty message shows the generic network hint. Otherwise the error prefix is
            // followed by the code, for example "451".
            if (TextUtils.isEmpty(errMsg)) {
                mTxNetworkError.setText(getString(R.string.check_phone_network_and_try_again));
            } else {
                mTxNetworkError.setText(getString(R.string.error_str_other) + errMsg);
            }
        }
    }


    /**
     * @方法说明：强制打开软件盘
     */
    private void showKeyboard(final EditText editText) {
        // Waits 200 ms so the dialog is on screen, then focuses the field and toggles the soft
        // keyboard on the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // The timer cancels itself inside its only task, so its thread ends after this
                // run.
                timer.cancel();
                getmActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (editText != null) {
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getmActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                });
            }
        }, 200);
    }

    /**
     * Builds the more-actions dialog. Every action except cloud first fetches fresh details, then
     * opens settings, sharing or messages, or toggles alarm push.
     */
    private void showMoreDialog(NewDeviceInfo deviceInfo) {
        ShowMoreDialog.DialogOnClick dialogOnClick = new ShowMoreDialog.DialogOnClick() {
            @Override
            public void onCloud() {
                if (DeviceConfig.isLockDoor(deviceInfo)) {
                    IntentUtil.enterLockDoorCloudPlayBackActivity(getActivity(), deviceInfo);
                } else {
                    // Cloud storage can be routed at once when CS info is already cached.
                    // Otherwise the details are fetched first.
                    if (deviceInfo.getCsInfo() != null) {
                        clickCloudStorage(deviceInfo);
                    } else {
                        //获取云服务信息
                        queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                            @Override
                            public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                                dismissLoading();
                                clickCloudStorage(deviceBean);
                            }

                            @Override
                            public void onGetDeviceDetailError(String errMsg) {
                                showErrMessage(null);
                            }
                        });
                    }
                }
                //友盟添加相应的事件
                EventTracer.typeUmeng().eventId("More_Cloud_click").trace();
            }

            @Override
            public void onSetting() {
                // The dialog is closed before the details request so the loading dialog shows on
                // top.
                showMoreDialog.dismiss();
                queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                        dismissLoading();
                        NewDeviceSettingActivity.toSettingActivity(getmActivity(), deviceBean);
                    }

                    @Override
                    public void onGetDeviceDetailError(String errMsg) {
                        showErrMessage(null);
                    }
                });

            }

            @Override
            public void onShare() {
                showMoreDialog.dismiss();
                queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                        dismissLoading();
                        // The share page gets the row's original device object, not the fetched
                        // one.
                        toShareDeviceActivity(deviceInfo);
                    }

                    @Override
                    public void onGetDeviceDetailError(String errMsg) {
                        showErrMessage(null);
                    }
                });
            }

            @Override
            public void onWarmInfoList() {
                showMoreDialog.dismiss();
                queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                        dismissLoading();
                        toMsgListActivity(deviceBean);
                    }

                    @Override
                    public void onGetDeviceDetailError(String errMsg) {
                        showErrorMsg(null);
                    }
                });
            }

            @Override
            public void onWarmPush(ImageView buzzerView) {
                // Alarm push is refused, in this order, while the device reboots, while a
                // data-card switch is pending, when the device is offline, or for S1 models.
                if (isRebooting(deviceInfo)) {
                    ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
                    return;
                }
                if (isDataCardSwitchDevice(deviceInfo)) {
                    ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
                    return;
                }

                if (!deviceInfo.isDeviceOnline()) {
                    ToastUtil.showShort(getResources().getString(R.string.off_line_warming_tips));
                    return;
                }
                if (DeviceConfig.isS1Device(deviceInfo.getDeviceModel())) {
                    ToastUtil.showShort(R.string.not_support_alarm_push_temporarily);
                    return;
                }
                mMainPagePresenter.queryDeviceDetail(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                        setAlarmPushSwitchStatus(buzzerView, deviceBean);
                    }

                    @Override
                    public void onGetDeviceDetailError(String errMsg) {
                        showErrMessage(null);
                    }
                });
            }

        };
        // Any open more-dialog is closed before a new one is built for this device.
        if (showMoreDialog != null && showMoreDialog.isShowing()) {
            showMoreDialog.dismiss();
        }
        // Devices that support the elevator call alarm switch pass false as the third argument;
        // all others pass true.
        if (DeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo)) {
            showMoreDialog = new ShowMoreDialog(getmActivity(), dialogOnClick, false, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
        } else {
            showMoreDialog = new ShowMoreDialog(getmActivity(), dialogOnClick, true, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
        }
        // Removes the window's default padding.
        showMoreDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        LogUtils.i(TAG, "mDeviceInfo.getStatus():" + deviceInfo.getStatus());
        // A device whose isPlatformAli() holds and whose status is not 0 gets an error toast, and
        // the dialog is built but not shown.
        if (deviceInfo.isPlatformAli() && deviceInfo.getStatus() != 0) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_503));
            return;
        }
        showMoreDialog.show();
    }

    /**
     * True for the user's own device that can claim a VAS plan ("true", compared ignoring case)
     * and whose plan is not yet opened.
     */
    private boolean showRedPkg(NewDeviceInfo deviceBean) {
        return deviceBean.selfDevice()
                && "true".equalsIgnoreCase(deviceBean.getIsClaimVas())
                && CSDisplay.vasNotOpened(deviceBean.getCSDisplay());
    }

    private void showTrafficRedEnvelopDialog(NewDeviceInfo deviceBean) {
        // Only one red packet dialog at a time. OK starts the claim, whose result comes to
        // claimSuccess or claimFail.
        if (redEnvelopDialog != null && redEnvelopDialog.isShowing()) {
            return;
        }
        redEnvelopDialog = new TrafficRedEnvelopDialog(getmActivity());
        redEnvelopDialog.setOnClickListener(new TrafficRedEnvelopDialog.onClickListener() {
            @Override
            public void onOkClick() {
                redEnvelopDialog.dismiss();
                showLoading(getString(R.string.waiting_for_verification));
                claimFlowPkgPresenter.claimFlowPkg(deviceBean);
            }
        });
        redEnvelopDialog.show();
        // After being shown once the dialog is switched off for this device. onItemClick reads the
        // same key.
        SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + deviceBean.getUId(), false);
    }

    @SuppressLint("InflateParams")
    private void showUpCameraNameDialog(NewDeviceInfo itemBean) {
        // Only one rename dialog at a time.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }
        mAlertDialog = new Dialog(getmActivity(), R.style.Bottom_Dialog);
        View view = LayoutInflater.from(getmActivity()).inflate(R.layout.input_up_camera_name_dialog, null);
        mEditText = view.findViewById(R.id.input_up_camera_name_et);

        deleteIv = view.findViewById(R.id.delete_iv);
        deleteIv.setOnClickListener(v -> clearEditText(v));
        // MBQ door locks allow at most 20 characters. All devices also pass through the emoji
        // filter with 50 as its argument.
        if (DeviceConfig.isLockDoorMBQ(itemBean)) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiFilter(50)});
        } else {
            mEditText.setFilters(new InputFilter[]{new EmojiFilter(50)});
        }
        mEditText.setText(itemBean.getNickName());
        // Puts the cursor at the end of the current name.
        Selection.setSelection(mEditText.getText(), mEditText.getText().toString().length());
        LogUtils.e(TAG, "itemBean.getNickName():" + itemBean.getUId());
        try {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            mAlertDialog.show();
            Window window = mAlertDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp;
            // 48 px side padding on the window, with full width and content height.
            window.getDecorView().setPadding(48, 0, 48, 0);//设置window与Activity界面布局的距离
            lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            // The content view is set after show(). Failures while showing are printed, and the
            // dialog then gets no button handlers.
            mAlertDialog.setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is created on each confirm, before modifyDeviceName uses it.
                nicknameChangedPresenter = new NicknameChangedPresenterImpl();
                String device_name = mEditText.getText().toString().trim();
                // An empty name keeps the dialog open. A name equal to the current one shows a
                // toast and closes the dialog without a request.
                if (TextUtils.isEmpty(device_name)) {
                    ToastUtil.showToast(R.string.input_name, 0);
                    return;
                } else {
                    if (!device_name.equals(itemBean.getNickName())) {
                        modifyDeviceName(itemBean.getUId(), device_name, itemBean);
                    } else {
                        ToastUtil.showToast(R.string.same_as_the_original_name, 0);
                    }
                }
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }

            }
        });
        showKeyboard(mEditText);
    }

    private void smoothScrollToShowSearch() {
        try {
            if (isSmoothScrolling) return;
            // The flag blocks re-entry, including the scroll-idle event fired by the snap itself.
            // It is cleared 500 ms later.
            isSmoothScrolling = true;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == 0) {
                RecyclerView.ViewHolder viewHolder = mDeviceListRecyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
                if (viewHolder != null) {
                    // Acts only while the header row is first and its top sits partly inside the
                    // search area, between -temSearchTop and 0.
                    int searchTop = viewHolder.itemView.getTop();
                    int halfTemSearchTop = temSearchTop / 2;
                    if (searchTop < 0 && searchTop > -temSearchTop) {
                        // Less than half hidden scrolls back to show the search area; more than
                        // half hides it fully. For example, with temSearchTop 138 px, a top of -30
                        // scrolls by -30, and a top of -100 scrolls by 38 to reach -138.
                        if (searchTop > -halfTemSearchTop) {
                            mDeviceListRecyclerView.smoothScrollBy(0, searchTop);
                        } else {
                            mDeviceListRecyclerView.smoothScrollBy(0, searchTop + temSearchTop);
                        }
                    }
                }
            }
            mDeviceListRecyclerView.postDelayed(() -> resetSmoothScrolling(), 500);
        } catch (Exception e) {
        }
    }

    private void startNotificationSettingClick() {
        MainPageHelper.startNotificationSetting(getmActivity());
    }

    private void taskDeleteDevice(NewDeviceInfo device) {
        // Without a token the user is sent to login and no request is made.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            tokenErrorToLogin();
            return;
        }
        showLoading(getString(R.string.deleting_please_wait));
        // For solution "ALILV", 4G devices go through a manual unbind first;
        // addManualUnbindDeviceSuccess then sends the regular unbind. Other devices with that
        // solution unbind directly.
        if ("ALILV".equals(device.getSolution())) {
            if (DeviceConfig.is4GDevice(device)) {
                mMainPagePresenter.addManualUnbindDevice(device.getUId());
            } else {
                mMainPagePresenter.ali_unbindDevice(device.getUId());
            }
        } else if (device.selfDevice()) {
            // Own devices are unbound. Devices shared to this user are removed from the share,
            // with the sharing flag passed along. Any other device gets an error toast.
            mMainPagePresenter.unBindDevice(device.getUId());
        } else if (DeviceUtil.sharedDevice(device)) {
            mMainPagePresenter.deleteShareDevice(device.getUId(), device.getDeviceInfo().isSharing());
        } else {
            ToastUtil.showToast(getResources().getString(R.string.error_str_503));
            dismissLoading();
        }
    }

    /**
     * Public entry that starts the manual unbind for a non-empty device id.
     */
    public void addManualUnbindDevice(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            mMainPagePresenter.addManualUnbindDevice(deviceId);
        }
    }

    private void toAddDeviceActivity() {
        startActivity(new Intent(getmActivity(), AddDeviceActivity.class));
    }

    /**
     * Opens the BLE Wi-Fi setup screen for a device. It passes the phone's current SSID, whether 5
     * GHz Wi-Fi is in use, the connected BLE device for the MAC and canSwitchWifi true.
     */
    private void toBleConnectSendWifiActivity(NewDeviceInfo newDeviceInfo) {
        // 先获取当前连接的手机wifi名称和热点名称
        String mac_address = newDeviceInfo.getMacAddress();
        Log.d(TAG, "mCurMacAddress:" + mac_address);
        //转成广播用的mac地址
        String bleMac = StringsUtil.getBleNameMac(mac_address);
        // The device's MAC is converted to its BLE advertising form before asking
        // OfflineBleManager for a connected BluetoothDevice, which may be null.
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
        // When the phone is connected to a device access point, no Wi-Fi info is passed, since
        // that network is not the one to configure.
        if (!isInBelvirexAp) {
            local_intent.putExtra("connect_wifi_info", wifiListBean);
        }
        local_intent.putExtra("bluetoothDevice", bluetoothDevice);
        local_intent.putExtra("deviceId", newDeviceInfo.getUId());
        local_intent.putExtra("canSwitchWifi", true);
        startActivity(local_intent);
    }

    /**
     * Pins a device to the top. It goes first and the rest keep their order. For example, [A, B,
     * C] with C pinned becomes [C, A, B], and "C|A|B" is saved as the device_list_sort habit.
     */
    private void toTopDevice(NewDeviceInfo device) {
        List<NewDeviceInfo> device_list_sort = new ArrayList<>();
        device_list_sort.add(device);
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (!device.getUId().equals(MainPageHelper.getDeviceListData().get(i).getUId())) {
                device_list_sort.add(MainPageHelper.getDeviceListData().get(i));
            }
        }
        // The shared list is refilled in place so the adapter, which holds the same list, sees the
        // new order.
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
        if (!TextUtils.isEmpty(device_id_list)) {
            // The stored habit is only logged. A new habit with value "0" is always sent.
            UserHabitInfoBean userHabitInfoBean = OldDeviceConfig.mHabitInfoBeanList.get("device_list_sort");
            LogUtils.i(TAG, "userHabitInfoBean = " + new Gson().toJson(userHabitInfoBean));
            UserHabitInfoBean bean = new UserHabitInfoBean("device_list_sort", device_id_list, "0");
            LogUtils.i(TAG, "执行了更新 ");
            mMainPagePresenter.setUserHabits(bean);
        }

    }


    /**
     * Shows a row's offline state: the offline help button opens onDeviceStatusClick. The offline
     * time is formatted when known; a time of 0 shows the disconnected text instead.
     */
    private void updateDeviceStatus(final View view, TextView offlineTimeView, final NewDeviceInfo deviceInfo, TextView offlineHelpBtnTv) {
        offlineHelpBtnTv.setVisibility(View.VISIBLE);
        offlineHelpBtnTv.setText(getString(R.string.offline_help));
        offlineHelpBtnTv.setBackgroundResource(R.drawable.bg_button_white_frame);
        offlineHelpBtnTv.setOnClickListener(v -> onDeviceStatusClick(deviceInfo, v));

        long offlineTime = deviceInfo.getDeviceInfo().getMqtt_offline_time();
        if (offlineTime != 0) {
            String offlineTimeStr = TimeUtil.longTimeToStringymdhm(offlineTime);
            offlineTimeView.setText(getString(R.string.offline_time) + ": " + offlineTimeStr);
        } else {
            offlineTimeView.setText(getString(R.string.connstus_disconnect));
        }

    }


    private void updateStickyHeader() {
        // Runs on every scroll when isZhiLian is true and adjusts the top bar and the assistant's
        // padding. It acts only while the header row is the first visible row.
        int firstVisibleItemPosition = ((LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int top = 0;
        if (firstVisibleItemPosition == 0) {
            RecyclerView.ViewHolder firstView = mDeviceListRecyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            int firstItemTop = firstView.itemView.getTop();
            // Once the header top passes above -temSearchTop the top bar appears and the padding
            // is 88 dp. Otherwise the bar hides and the padding is 88 dp or 134 dp, depending on
            // whether the search bar is hidden.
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

    /**
     * An empty message shows the generic network toast; E_000_003 sends the user to login; any
     * other message is appended to the failure text.
     */
    @Override
    public void claimFail(String errorMsg) {
        dismissLoading();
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
            // After a successful claim the row is patched locally (no unclaimed package, left
            // usage "1024") instead of being refetched.
            device.setIsExistUnclaimedPkg("N");  //重置为无流量包可领取
            device.setLeftUsage("1024");
            notifyDataSetChanged();//领取成功后强制刷新数据
        }

    }

    /**
     * Hides the error layout, then reloads groups and devices.
     */
    public void clickRetryClick() {
        hideGetDeviceListErrorUI();
        queryGroupingList();
        getAllDevice();
    }

    /**
     * Fast repeat clicks are dropped before the camera switch is toggled.
     */
    @Override
    public void clickToPowerOn(NewDeviceInfo newDeviceInfo) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        setCameraSwitch(newDeviceInfo);
    }

    /**
     * Passes the countdown value to requestDeviceInfo as its device id argument, with isSIMReq
     * false.
     */
    @Override
    public void countDownDataCardAwitch(NewDeviceInfo newDeviceInfo, String countDownTime, int position) {
        requestDeviceInfo(false, newDeviceInfo, countDownTime, position);
    }

    @Override
    public void countDownFinish(int position) {
        // Marks the list for a forced refresh. Devices whose isPlatformAli() holds then only
        // refresh their status; others reload the whole list.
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

    /**
     * Fast repeat clicks are dropped. Details are fetched before the recharge page opens.
     */
    @Override
    public void dataCardRecharge(View view, NewDeviceInfo deviceInfo) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        final NewDeviceInfo newDeviceInfo = deviceInfo;
        LogUtils.i(TAG, "getFlowCardVasType = " + deviceInfo.getFlowCardVasType());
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
     * Subscribed on the main thread. Once a device is bound, its details are fetched and the row
     * is added if missing. Its MQTT cluster is added, and the flow ends in an app update check
     * whose callback opens the player.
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
                // A freshly bound device is not in local mode and belongs to the all-devices view.
                device.setLocalMode(false);
                device.getDeviceInfo().setAllGroupingId(true);
                mDeviceInfo = device;
                //是否已经在列表中如果在则不插入
                if (MainPageHelper.getDeviceInfoById(device.getDeviceid()) == null) {
                    MainPageHelper.getDeviceListData().add(mDeviceInfo);
                }
                // Connects the new device's MQTT cluster without rebuilding every connection.
                MqttHelp.INSTANCE.addSingleCluster(mDeviceInfo);
                // Devices whose isPlatformAli() holds need a nickname and properties first. With
                // properties still missing, aliGetDevicePropertiesSuccess opens the player once
                // they arrive.
                if (mDeviceInfo.isPlatformAli()) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getNickName())) {
                        if (mDeviceInfo.getAliProperties() == null) {
                            mMainPagePresenter.getAliDeviceStatus(mDeviceInfo);
                            mMainPagePresenter.getAliDeviceProperties(mDeviceInfo, true);
                        } else {
                            checkAppUpdate("2", "", "", true);
                        }
                    } else {
                        // A device without a name gets the camera label plus 4 random characters
                        // chosen without sensitive words.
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
                                // A rename failure other than E_000_003 relaunches the main screen
                                // with the device id.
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
                    // The presenter is created here if missing, since this event can arrive
                    // through EventBus.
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
                // When the details cannot be fetched, the main screen is relaunched with the bind
                // id.
                clearTopToMainPage(event.getBindDeviceId());
            }
        });
    }

    /**
     * The failure path sends an empty message to the handler, so the generic network hint is shown
     * if nothing is cached. All spinners and the loading dialog are stopped.
     */
    @Override
    public void ali_GetDeviceListFail() {
        clearBindDeviceId();
        mUIHandler.obtainMessage(MainDeviceListConstant.HANDLE_GET_DEVICE_LIST_FAIL, "").sendToTarget();
        setRefreshing(false);
        setIsLoading(false);
        mSwipeRefreshLayout.setLoadMoreComplete();
        dismissLoading();
    }

    @Override
    public void ali_GetDeviceListError(String errorCode) {
        clearBindDeviceId();
        // E_000_003 goes to login before any spinner is reset.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
            return;
        }
        setIsLoading(false);
        setRefreshing(false);
        mSwipeRefreshLayout.setLoadMoreComplete();
        dismissLoading();
        if ("430".equals(errorCode)) {
            tokenErrorToLogin();
            return;
        } else if ("451".equals(errorCode) | "460".equals(errorCode)) {
            // Codes 451 and 460 clear the cached list, so dispatchMsg then shows the error layout
            // instead of old rows.
            MainPageHelper.getDeviceListData().clear();
        }
        mUIHandler.obtainMessage(MainDeviceListConstant.HANDLE_GET_DEVICE_LIST_FAIL, errorCode).sendToTarget();
    }

    @Override
    public void aliGetDevicePropertiesFail() {
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    /**
     * isCountDataBack is the flag passed to getAliDeviceProperties. It is true when a player was
     * waiting for these properties.
     */
    @Override
    public void aliGetDevicePropertiesSuccess(NewDeviceInfo device, boolean isCountDataBack) {
        dismissLoading();
        if (isCountDataBack) {
            toAliCameraPlayerActivity(device, true);
        }
    }

    @Override
    public void aliUnbindDeviceFail() {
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
        // The list is marked for a forced refresh, then the device is removed locally.
        dismissLoading();
        //解绑成功
        String unbindSuccessStr = getString(R.string.unbind_success);
        ToastUtil.showMsgOnUi(getmActivity(), unbindSuccessStr);
        deleteDevice(deviceId);
    }

    @Override
    public void addManualUnbindDeviceError(String errorMsg) {
        dismissLoading();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showShort(errorMsg);
        } else {
            ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
        }
    }

    @Override
    public void addManualUnbindDeviceSuccess(String deviceId, NewBaseHeader mAddUnBindDeviceBean) {
        // The manual unbind is only the first step; the regular unbind of the same device follows
        // and reports through aliUnbindDeviceSuccess.
        mMainPagePresenter.ali_unbindDevice(deviceId);

    }

    /**
     * Builds the device MQTT connections from the shared list and hands them to MqttHelp. Only
     * devices whose isPlatformBelvirex() is true take part, and binocular type 21 is skipped.
     * Online devices and low-power devices (even offline) are included.
     */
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

                // One address entry per distinct MQTT URL, taken from the first device using it.
                if (!allMqttUrl.contains(dev.getMqttUrl())) {
                    allMqttUrl.add(dev.getMqttUrl());
                    GetDeviceMqttAddressResponse.DeviceMqttAddress deviceMqttAddress = new GetDeviceMqttAddressResponse.DeviceMqttAddress();
                    deviceMqttAddress.setDevice_id(dev.getUId());
                    deviceMqttAddress.setCluster_id(dev.getClusterId());
                    deviceMqttAddress.setMongoClusterId(dev.getMongoClusterId());
                    deviceMqttAddress.setUrl(dev.getMqttUrl());
                    list.add(deviceMqttAddress);
                }

                // Topics are collected per mongo cluster id, one per device uid under
                // "qaiot/mqtt/user/".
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
        // Merges by server URI. An entry without a mongo cluster id is skipped. Topics come from
        // that entry's mongo cluster. For example, A and B on url1 and C on url2, all in cluster
        // M, give two connections, each subscribed to the topics of A, B and C.
        for (GetDeviceMqttAddressResponse.DeviceMqttAddress device : list) {
            String clusterId = device.getCluster_id();
            String mongoClusterId = device.getMongoClusterId();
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
                    m.subscriptionTopics = new ArrayList<>(deviceTopics);
                    mergeMap.put(serverUri, m);
                }
            }

        }

        // Each merged entry gets an SSL socket factory built from its cluster id.
        List<DeviceMqttBean> deviceMqttBeans = new ArrayList<>();
        for (MqttMergeInfo mqttMergeInfo : mergeMap.values()) {
            SSLSocketFactory sslSocketFactory = FactoryUtil.INSTANCE.getSSLSocketFactory(mqttMergeInfo.clusterId, CommonManager.isLenovoApp());
            deviceMqttBeans.add(new DeviceMqttBean(mqttMergeInfo.mongoClusterId, mqttMergeInfo.serverUri, sslSocketFactory, mqttMergeInfo.subscriptionTopics));
        }
        // 初始化Mqtt
        MqttHelp.INSTANCE.initMqtt(deviceMqttBeans);
    }


    public void deviceNetChangeResponse(CameraNetChangeResp bean) {
        if (bean == null) return;
        // Needs both the sender id and the network type. The type must be a decimal string, since
        // parseInt throws on anything else.
        if (TextUtils.isEmpty(bean.from_id) || TextUtils.isEmpty(bean.network_type)) {
            return;
        }
        NewDeviceInfo dev = MainPageHelper.getNewDeviceBeanById(bean.from_id);
        if (dev != null) {
            dev.setNetworkType(Integer.parseInt(bean.getNetwork_type()));
        }
    }


    /**
     * 按serverUri合并后的mqtt连接信息
     */
    public static class MqttMergeInfo {
        /**
         * One merged MQTT connection: the cluster id for the SSL factory, the mongo cluster id as
         * the connection key, the server URI and the topic list.
         */
        public String clusterId;
        public String mongoClusterId;
        public String serverUri;
        public List<String> subscriptionTopics;

        /**
         * The private constructor means only code in this class creates entries.
         */
        private MqttMergeInfo() {
        }
    }

    /**
     * Fast repeat taps are dropped. The answer arrives in getUserMultiScreenResult.
     */
    public void fourPicClick() {
        if (CommonUtil.isFastClick()) {
            return;
        }
        fourPicsPresenterImpl.getUserMultiScreen(null, this);
    }


    @Override
    public void getAliDeviceStatusSuccess(NewDeviceInfo newDeviceInfo) {
        this.getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The row is looked up again by uid on the UI thread, since the list may have
                // changed since the request. Unknown devices are skipped.
                int position = MainPageHelper.getDevicePosition(newDeviceInfo.getUId());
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
        // getData() must not be null; only a non-empty list shows the banner.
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
        // Returns the adapter's current list, which is the selected group, or a new empty list
        // before the adapter exists.
        if (mDeviceAdapter == null) {
            return new ArrayList<>();
        }
        return mDeviceAdapter.getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEarliestUnprocessedShareMsg(ShareNotifyEvent event) {
        // Each call observes a new LiveData tied to the view's lifecycle. A pending share message
        // fills the invite layout; none hides it.
        cloudViewModel.getEarliestUnprocessedShareMsg().observe(getViewLifecycleOwner(), new Observer<SystemMessageListResponse.DataBean.RowsBean>() {
            @Override
            public void onChanged(SystemMessageListResponse.DataBean.RowsBean rowsBean) {
                //有未处理的分享消息，需要主动展示提醒布局
                if (rowsBean != null) {
                    // Tapping the invite opens the message detail and marks the message as read.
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
                            // Closing marks the message closed on the server and hides both invite
                            // layouts, then applies the white-title rule.
                            cloudViewModel.markAsClose(rowsBean.getId());
                            shareInviteLayout.setVisibility(View.GONE);
                            if (isZhiLian) {
                                shareInviteLayout2.setVisibility(View.GONE);
                            }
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
                    // When isZhiLian is true the header copy of the invite forwards its taps to
                    // the main invite and closes together with it.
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
                // A visible invite gets a 10 dp bottom margin.
                if (shareInviteLayout.getVisibility() == View.VISIBLE) {
                    if (shareInviteLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) shareInviteLayout.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
                    }
                }
                //e间谍+无banner+无邀请布局，标题文字变白色
                if (tvDeviceCount != null) {
                    // The white title applies only when CommonManager.isEscan matches and neither
                    // banner nor invite is showing. Every other case returns to the dark colour.
                    if (CommonManager.isEscan(requireActivity().getPackageName())) {
                        if (bannerLayout != null && bannerLayout.getVisibility() != View.VISIBLE) {
                            if (shareInviteLayout != null && shareInviteLayout.getVisibility() != View.VISIBLE) {
                                tvDeviceCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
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

    /**
     * A null response does nothing. "N" means multi-screen is not supported; any other value opens
     * the four-picture screen.
     */
    @Override
    public void getUserMultiScreenResult(String email, FourPicsResponse.DataDTO response) {
        if (response == null) return;
        if ("N".equals(response.getSupportMultiScreen())) {
            ToastUtil.showToast(getResources().getString(R.string.home_notsupport_mult_picture));
        } else {
            Intent intent = new Intent(mActivity, FourPicturesActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void getV5DeviceListByGroupSuccess(List<GetDeviceListResponse> deviceListByGroupRespons) {
        // Ignored once the activity is gone or the fragment is detached.
        if (getActivity() == null ||
                getActivity().isDestroyed()
                || !isAdded()) {
            return;
        }
        LogUtils.i(TAG, "获取分组设备列表成功");

        if (deviceListByGroupRespons.isEmpty()) {
            LogUtils.i(TAG, "分组数据为空！");
            return;
        }
        // Each group answer stores its cursor and is merged. MQTT and device processing then run
        // once for the whole batch.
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

    /**
     * Handles one page of devices. It stores the cursor, updates counts, merges rows, rebuilds
     * MQTT and status data and refreshes the visible group. The scroll position is restored
     * afterwards. A pending bound device is then opened, or an update check and BLE search are
     * started.
     */
    @Override
    public void getV5DeviceListSuccess(GetDeviceListResponse deviceListByGroupRespon, int groupId) {
        LogUtils.i(TAG, "获取设备列表成功");

        // Ignored once the activity is finishing or the fragment is detached.
        if (getmActivity() == null ||
                getmActivity().isFinishing()
                || !isAdded()) {
            return;
        }
        // The host activity gets the same page if it implements IDeviceListV3.
        if (getmActivity() instanceof IDeviceListV3) {
            ((IDeviceListV3) getmActivity()).getV5DeviceListSuccess(deviceListByGroupRespon, groupId);
        }
        mSwipeRefreshLayout.setLoadMoreComplete();
        setIsLoading(false);
        mPageRowKeyMap.put(groupId, deviceListByGroupRespon.getNextStartRowKey());

        // Only the all-devices answer carries the total, which updates mDeviceCount, the chip
        // label and the stored count of the group-0 chip.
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
        // The first visible row and its top offset are taken before the merge, so the view can
        // return to the same place once the adapter is rebuilt.
        int firstvisiblePosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = layoutManager.findViewByPosition(firstvisiblePosition);

        // 检查是否找到可见的item
        int topOffset = firstVisibleView != null ? firstVisibleView.getTop() : 0;

        //处理返回数据
        addDeviceListBean(deviceListByGroupRespon, groupId);
        setRefreshing(false);
        dismissLoading();
        dismissDialogs();

        // Firmware, status and nickname processing runs only for a non-empty page. MQTT and the
        // result UI run for every page.
        if (deviceListByGroupRespon.getDevice_info_list() != null && !deviceListByGroupRespon.getDevice_info_list().isEmpty()) {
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

        // Tells the shared view model that the list has finished loading.
        myViewModel.setAllListDataFinish(true);
        // The first device's uid and agent code are stored for use elsewhere.
        if (!MainPageHelper.getDeviceListData().isEmpty()) {
            //存储第一个设备ID到本地
            AccountManager.saveFirstDeviceId(MainPageHelper.getDeviceListData()
                    .get(0).getUId());
            AccountManager.saveFirstDeviceAgentCode(MainPageHelper.getDeviceListData()
                    .get(0).getDeviceInfo().getAgentCode());
        }


        List<NewDeviceInfo> infoList = MainPageHelper.getDeviceListByGroupId(0);
        // The search icon shows once the all-devices group has more than 5 devices; 6 devices
        // gives true.
        myViewModel.setShowImgSearch(infoList.size() > 5);

        // 指定位置偏移，在适配器通知刷新后设置
        notifyDataSetChangedData();
        // The stored offset is restored in a post, after the adapter's rebuild has been laid out.
        int finalTopOffset = topOffset;
        mDeviceListRecyclerView.post(()-> {
            layoutManager.scrollToPositionWithOffset(firstvisiblePosition, finalTopOffset);
        });

        String bindDeviceId = myViewModel.getBindDeviceId();
        LogUtils.i(TAG, "bindDeviceId = " + bindDeviceId);
        // A bind id whose device is not in the list yet ends the method here. The bind stays
        // pending for the next load.
        if (!TextUtils.isEmpty(bindDeviceId)) {
            NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(bindDeviceId);
            if (deviceInfo == null) {
                return;
            }
            isAllDevice = true;
            mGropingPosition = 0;

            // Opening with isBindDevice true leads through the app update check to the player.
            onItemClick(deviceInfo, MainPageHelper.getDevicePosition(deviceInfo.getUId()), true);
            clearBindDeviceId();
            DeviceListRequestTimeout = 0;
        } else {
            // Without a pending bind, a version check runs unless a strong update dialog was
            // already shown.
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


    public void msgPushScheduleResponse(MsgPushScheduleOldResp response) {
        LogUtils.i(TAG, "设置报警推送开关和时段(老设备使用) " + new Gson().toJson(response));
        if (null != response) {
            // Only status 0 changes the cached state and icon. The loading dialog closes for any
            // non-null response.
            if (response.status == 0) {
                mDeviceInfo.setMsgPushEnable(response.getMsgpush_enable() == 1);
                MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                setWarmPush(mBuzzerView, response.getMsgpush_enable());
                mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
            }
            dismissLoading();
        }
    }

    /**
     * Banner clicks are routed with the helper matching the package, as in initBannerView.
     */
    @Override
    public void onActivityIconClick(View view, GetBannerDetailResponse.DataBean bannerPushData, NewDeviceInfo deviceData) {
        //区分渠道
        if (CommonManager.isCowelf(getContext().getPackageName())) {
            BannerHelpCowelf.cloudBannerClick(mActivity, deviceData, bannerPushData);
        } else {
            BannerHelp.cloudBannerClick(mActivity, deviceData, bannerPushData);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These flags are set before initView because view lookup and header layout read
        // isZhiLian.
        isZhiLian = CommonManager.isRaldaTroApp(getContext().getPackageName());
        int layoutId = isZhiLian ? R.layout.fragment_new_home : R.layout.fragment_home;
        View view = inflater.inflate(layoutId, container, false);

        // myViewModel is shared with the host activity, while cloudViewModel belongs to this
        // fragment.
        myViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);

        isCowelf = CommonManager.isCowelf(getContext().getPackageName());
        isArmySeeCloud = CommonManager.isArmySeeCloud(getContext().getPackageName());
        isHaoWang = CommonManager.isHaoWang(getContext().getPackageName());
        // Order matters: initView creates the presenter and adapters that initData's first load
        // uses, and initAd adds its footer to the adapter.
        initView(view);
        initData();
        initAd();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Scroll listeners are removed so no paging or header work runs after destruction.
        if (mDeviceListRecyclerView != null) {
            mDeviceListRecyclerView.clearOnScrollListeners();
        }

        if (showMoreDialog != null) {
            showMoreDialog.dismiss();
            showMoreDialog = null;
        }
        // Removes the notifications that DeviceListUtil posted, then undoes each registration:
        // EventBus, MQTT, the broadcast receiver, the channel listener and BLE.
        DeviceListUtil.getInstance().closeAllNotification(getmActivity());
        EventBus.getDefault().unregister(this);
        MqttHelp.INSTANCE.mqttDestroy();
        if (null != mMainReceiver) {
            getmActivity().unregisterReceiver(mMainReceiver);

        }
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);

        if (bluBase != null) {
            bluBase.bleManager.stopDiscoveryDevice();
            bluBase.unregisterBluetoothReceiver();
        }
        LogUtils.e(TAG, "homeFragment onDestroy()");
        ControlFunctionsHelp utils = ControlFunctionsHelp.INSTANCE;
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
        // Both the message detail and share screens trigger a full onRefresh on RESULT_OK. Other
        // results are ignored.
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
        // Handles the retry button and the two notification prompt controls registered in
        // initViewFindView.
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
        if (response == null) {
            return;
        }

        // Stores the answer and redraws so every row re-checks getFirmwareUpdateStatus. A null
        // answer is ignored.
        mFirmwareUpdateResponse = response;
        if (mDeviceAdapter != null) {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetFirmwareFailed() {
        LogUtils.d("onGetFirmwareFailed = ");
    }

    /**
     * Routes a tap on a row's cloud icon. Door locks open lock playback, isInSpiritDevice devices
     * open the cloud video list, and others go through clickCloudStorage. Details are fetched
     * first when CS info is missing.
     */
    @Override
    public void onCloudImgClick(View view, NewDeviceInfo itemBean) {
        //门锁云视频
        if (DeviceConfig.isLockDoor(itemBean)) {
            IntentUtil.enterLockDoorCloudPlayBackActivity(getActivity(), itemBean);
        } else if (itemBean.isInSpiritDevice()) {
            Router.toCloudVideoListActivity(getActivity(), itemBean);
        } else {
            // For the package matching CommonManager.isDuoDuoJianKong, an unclaimed red packet
            // opens the provisioning detail with true, ahead of the cloud storage flow.
            if (CommonManager.isDuoDuoJianKong(mActivity.getPackageName())) {
                if (showRedPkg(itemBean)) {
                    VasProvisionModelImpl.getInstance().vasOpenDetail(getmActivity(), itemBean, true, null, false);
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

    /**
     * Chooses the cloud icon of a row. Radical models always show the cloud storage icon.
     * Unsupported devices and shares without cloud permission hide it. The rest pick an image by
     * CSDisplay, or the red packet.
     */
    @Override
    public void onCloudShow(HorizontalTextImgView view, NewDeviceInfo itemBean) {
        boolean isRadical;
        try {
            if (CommonManager.isCowelf()) {
                isRadical = itemBean.getDeviceInfo().isRadical();
            } else {
                // Outside the isCowelf() case, a model counts as radical when it is listed in the
                // stored RADICAL_INFO JSON. A missing or malformed value counts as not radical.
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
            // For example, an own device with EXPIRE_SOON and no red packet shows
            // cloud_expire_soon; an unknown state hides the icon.
            view.setVisibility(View.VISIBLE);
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
                // Outside the isCowelf() case, the state images apply only when there is no red
                // packet and the device is not isInSpiritDevice.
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
                // A red packet on an own device is drawn through Glide into the inner image view.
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
        // The buy page always opens. A tracing event is sent only when the row shows live
        // thumbnail tips, and these state checks are case-sensitive.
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
        // Click guard first, then a null check; reboot and data-card switch states refuse the tap
        // with a toast.
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }

        if (deviceInfo == null) {
            return;
        }

        if (isRebooting(deviceInfo)) {//判断是否在重启
            ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
            return;
        }

        if (isDataCardSwitchDevice(deviceInfo)) {//判断是否是切换联网方式的设备
            ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
            return;
        }

        // The tapped row becomes the tracked device before any request, so the callbacks below act
        // on it.
        mDeviceInfo = deviceInfo;
        mPosition = position;

        //自己的设备，允许弹出领取提示，有未领取的流量包且有ICCID时弹出流量红包
        if (deviceInfo.selfDevice()
                && SharedPrefsManager.getBoolean("is_show_claim_traffic_dialog" + deviceInfo.getUId(), true)
                && deviceInfo.isExistUnclaimedPkg()
                && !TextUtils.isEmpty(deviceInfo.getICCID())) {

            // The traffic red packet dialog replaces playback on this tap. It shows once per own
            // device that has an unclaimed package and an ICCID.
            showTrafficRedEnvelopDialog(deviceInfo);
        } else {
            // Starts timing the tap-to-player path, which handleItemClick records again before the
            // player opens.
            TimeCostTracer.of("home-player").start();
            queryDeviceInfo(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                @Override
                public void getDeviceDetailSuccess(NewDeviceInfo deviceBean) {
                    dismissLoading();
                    mDeviceInfo = deviceBean;
                    TimeCostTracer.of("home-player").record("queryDeviceInfo finished");
                    handleItemClick(deviceBean, false);
                }

                @Override
                public void onGetDeviceDetailError(String uid) {
                    showErrorMsg(null);
                    // An error with an empty uid is read as the share having been removed, so a
                    // share-deleted toast follows.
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
        mPosition = position;
        if (itemBean != null) {
            showDeviceFunctionDialog(itemBean);
        }
    }

    @Override
    public void onAppUpdateSuccess(AppUpdateResponse data) {
        LogUtils.d(TAG, "检查更新response = " + new Gson().toJson(data));
        // Read before the null check, since the flag is used in both branches.
        boolean isUpdateShowed = SharedPrefsManager.getBoolean("App_Update_Dialog_Show", false);
        if (data == null)
            return;
        appUpdateInfoResponse = data;
        // Status "2": when the target version is newer and a pop-up is due, the dialog is shown
        // unless one already was. Every other outcome continues to the player with mDeviceInfo.
        // handleItemClick returns at once if that is null.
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
                    // Any other status shows the dialog when due and never continues to the
                    // player.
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
        // Only checks started on the way to the player continue there after a failure; others end
        // silently.
        if (isHandleClickEvent) {
            //需要处理点击事件,升级检测失败，进入播放页面,否则不需要做操作，返回接口失败不影响用户
            handleItemClick(mDeviceInfo, true);
        }

    }

    public void onGuideVideo() {
        if (getmActivity() != null) {
            if(getmActivity().isDestroyed()){
                return;
            }

            // An empty guide URL shows a fixed placeholder toast instead of opening the video.
            String guideVideoUrl = ControlFunctionsHelp.INSTANCE.getGuideVideoUrl();
            if (!TextUtils.isEmpty(guideVideoUrl)) {
                GuideVideoActivity.start(getmActivity(), guideVideoUrl);
            } else {
                ToastUtil.showToast("敬请期待");
            }
        }
    }

    @Override
    public void onClickAiAnalyze(View view, NewDeviceInfo deviceInfo) {
        // Only devices that support the big model react. Status 1, 2 or 5 opens the purchase page
        // with the production or test URL chosen by Global.isPrdEnv().
        if (deviceInfo != null && deviceInfo.getDeviceInfo().isSupportBigModel()) {
            if (deviceInfo.getDeviceInfo().getAlgButtonStatus() != 1
                    && deviceInfo.getDeviceInfo().getAlgButtonStatus() != 2
                    && deviceInfo.getDeviceInfo().getAlgButtonStatus() != 5) {

                // Every other status fetches details and then opens the message page for the row's
                // original device.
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
                BannerHelp.clickBannerEvent(mActivity, getString(R.string.ai_analysis),
                        Global.isPrdEnv() ? CommonConstant.Ai_ANALYZE_BUY_URL_RELEASE : CommonConstant.Ai_ANALYZE_BUY_URL_TEST,
                        "device_list", null, 0, deviceInfo.getDeviceid());
            }
        }
    }

    @Override
    public void onLoadMore(boolean isLoadMore) {
        Log.i(TAG, " mIsLoading = " + mIsLoading);
        // Pages until the cached rows reach the chip's device count. For example, a count of 25
        // with 20 rows loaded requests the next page.
        GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
        if (groupingBean != null) {
            List<NewDeviceInfo> deviceList = MainPageHelper.getDeviceListByGroupId(groupingBean.getGroupingId());
            if (groupingBean.getDeviceCount() > deviceList.size()) {
                setIsLoading(true);
                loadNextPage();
                return;
            }
        }

        // When nothing is left and no load is running, the no-more-data message follows after one
        // second.
        if (!mIsLoading) {
            new Handler().postDelayed(() -> onLoadMoreNoData(), 1000);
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
        // Stops the visible-device wake-up started in onResume and hides the assistant.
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

        // After the reboot and data-card switch checks, fresh details are fetched before the
        // playback list opens.
        queryDeviceInfo(device.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                dismissLoading();
                Router.toCloudVideoListActivityWithCow(getmActivity(), newDeviceInfo);
            }

            @Override
            public void onGetDeviceDetailError(String msg) {
                showErrMessage(null);
            }

        });
    }

    /**
     * Binds a row's status area: the Wi-Fi switch icon, online or offline state and the firmware
     * upgrade prompt. Nothing happens once the activity is finishing.
     */
    @Override
    public void onPlayStatusShow(View icStatus, TextView txtStatus, NewDeviceInfo device, TextView waitingCount, AppCompatImageView ivWlanSwitch) {
        // activity 处于销毁，不显示界面
        if (getmActivity() == null || getmActivity().isFinishing()) {
            return;
        }
        if (device.getcanSwitchWifi()) {
            // The switch icon needs three things: the device flag, Bluetooth enabled and the
            // connect permission. Otherwise the flag is cleared on the device as well.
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

        ivWlanSwitch.setOnClickListener(view -> onPlayStatusClick(device, view));

        // Offline devices get the offline UI unless they are low-power. Door locks get it even
        // when they are low-power.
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
        // Pull-to-refresh: reloads the group list (re-applying the current chip), the selected
        // group, banners, AI config and share invites.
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
            // Type 1 reloads one group's first page with stale-row removal, passing offline flag
            // 0. Type 2 reloads the group list and re-applies the selected chip.
            if (groupUpdateEvent.getType() == 1) {
                isRefreshingState = true;
                mPageRowKeyMap.put(groupUpdateEvent.getGroupId(), null);
                mMainPagePresenter.getDeviceListV5(null, groupUpdateEvent.getGroupId(), 0);//请求分组下的设备列表
            } else if (groupUpdateEvent.getType() == 2) {
                updateGroupData = true;
                queryGroupingList();//请求分组列表
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the static CommonConstant.lan_scan_success flag to true on every resume.
        CommonConstant.lan_scan_success = true;
        // A BLE dialog still open from before is closed and discovery stops.
        if (bluBase.showBleDeviceDialog != null && getmActivity() != null && !getmActivity().isFinishing() && bluBase.showBleDeviceDialog.isShowing()) {
            bluBase.showBleDeviceDialog.dismiss();
            if (bluBase.bleManager != null) {
                bluBase.bleManager.stopDiscoveryDevice();
            }
        }
        queryUserVasConfig();

        // isEnableState is a one-shot request: it starts one search and is cleared.
        if (bluBase.isEnableState) {
            bluBase.startSearchBtDevice();
            bluBase.isEnableState = false;
        }
        if (!initLoad) {
            getNotification();
        }
        // From the second resume on, where home or fusion ads are supported, the ad state is
        // refreshed.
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
                // With ads allowed they are reloaded and resumed 600 ms later; without, both
                // native views are hidden and the feed and banner ads are closed.
                if (adDisplay) {
                    if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                        loadHomeAd();
                        if (mUIHandler != null) {
                            // A dead activity returns from onResume here, so the steps after this
                            // block do not run on that resume.
                            if (activityIsDead()) {
                                return;
                            }
                            mUIHandler.postDelayed(() -> resumeAd(), 600);
                        }

                    } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
                        FusionUtil.getInstance().loadAd(Boolean.TRUE, getmActivity(), mATNativeAdViewEscan);
                        if (mUIHandler != null) {
                            mUIHandler.postDelayed(() -> resumeFusionAd(), 600);
                        }
                    }
                } else {
                    if (mATNativeAdView != null)
                        mATNativeAdView.setVisibility(View.GONE);
                    if (mATNativeAdViewEscan != null)
                        mATNativeAdViewEscan.setVisibility(View.GONE);
                    JASuperADManager.getInstance().closeFeedAndBannerAds();
                }
            }
        }
        // Set here so that later resumes run the notification and ad steps above.
        initLoad = false;
        // The channel listener is registered on each resume.
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        //给渲染核心设置可见设备唤醒监听
        mPreConnectService.setAwakeVisibleDevicesListener(() -> preConnectVisibleItems());
        // 开启可见设备唤醒
        mPreConnectService.startWakeUpVisibleDevices();
        //检查本地是否有AlertDialog需要展示
        getEarliestUnprocessedShareMsg(null);
        // The assistant is created on a later resume if missing, and shown when the cached config
        // is hit.
        if (!mIsFirstLoad) {
            if (mAiAssiatantManager == null) {
                initAssistantManager();
            }
            if (MainPageHelper.getAiConfig() != null && MainPageHelper.getAiConfig().isHit() && mAiAssiatantManager != null) {
                mAiAssiatantManager.show();
            }
        }
        mIsFirstLoad = false;
    }

    @Override
    public void onShareTipsClick(NewDeviceInfo deviceInfo) {
        // An own device fetches fresh details before opening sharing. A shared device looks up its
        // latest accepted share message and opens that message instead.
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
        // Fast repeat taps are dropped. The row becomes the tracked device.
        if (CommonUtil.isFastClick()) return;
        this.mDeviceInfo = deviceDetail;
        this.mPosition = position;
        // A forced firmware update takes priority: the timeout dialog shows and the update is
        // attempted instead of the more dialog.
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
        // Stops the active ad manager, and only when ads are allowed.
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
        // true records "OPEN" and false records "UN_OPEN" on the cached device, then the whole
        // list redraws.
        NewDeviceInfo csDevice = MainPageHelper.getNewDeviceBeanById(deviceId);
        if (csDevice != null) {
            csDevice.setCSDisplay(csDisplay);
        }
        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiSwitch(SwitchWifiEvent event) {
        if (event != null && Check.isNotEmpty(event.getDeviceId())) {
            // Redraws the row of the device named by the event; unknown ids are ignored.
            int index = MainPageHelper.getDevicePosition(event.getDeviceId());
            if (index != -1) {
                mDeviceAdapter.notifyItemChanged(index + headViewCount);
            }
        }
    }

    public void pushPlanTimePeriodResponse(MsgPushScheduleResp msgPushScheduleResp) {
        LogUtils.i(TAG, "设置新报警推送开关和时间段 = " + new Gson().toJson(msgPushScheduleResp));
        if (msgPushScheduleResp != null) {
            // Status 0 with a schedule updates the sender's cached state and icon. The row redrawn
            // is mPosition, the last tapped row.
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
                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                    }
                } else {
                    // Status 0 without a schedule counts as failure.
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
        // Opens the phone reminder settings for the tracked device through the host activity, with
        // request code 16.
        Intent intent = new Intent(getmActivity(), PhoneReminderSetActivity.class);
        intent.putExtra("DEVICE_ID", mDeviceInfo.getDeviceid());
        getmActivity().startActivityForResult(intent, 16);
    }

    @Override
    public void queryGroupingListSuccess(List<GroupingBean> mList) {
        // Pulls the selection back to the last group when it points past the new list, e.g. 3
        // groups with position 4 becomes 2.
        if (mGropingPosition >= mList.size()) {
            mGropingPosition = Math.max(0, mList.size() - 1);
        }
        // The list is then replaced by the presenter's list. Every later read of mGroupingList
        // uses that object.
        mGroupingList.clear();
        mGroupingList = mList;
        mGroupsAdapter.setAllDeviceCount(mDeviceCount);
        mGroupsAdapter.setList(mGroupingList);
        mGroupsAdapter.setGroupCheck(mGropingPosition);
        // Unless a chip is being re-applied, the devices of every group are fetched one second
        // later.
        if (!updateGroupData) {
            mUIHandler.postDelayed(() -> requestGroupDeviceList(), 1000);
        } else {
            clickGroupPosition(mGropingPosition);
            updateGroupData = false;
        }
    }

    @Override
    public void queryNoticeSuccess(Notice notice) {
        if (notice == null) return;
        Notice.NoticeInfo noticeInfo = notice.getNotice();
        if (noticeInfo == null) return;
        // Shows the notice title and content from the server, when both the notice and its info
        // are present.
        new SystemNoticeDialog(getmActivity()).showDialog(noticeInfo.getNotice_title(), noticeInfo.getNotice_content());
    }


    public void refreshListByPosition(int position, boolean ismTime) {
        if (mDeviceAdapter != null) {
            mDeviceAdapter.notifyItemChanged(position + headViewCount);
            // Redraws the row at this data index plus the header. When ismTime is true it also
            // cancels the adapter's timer.
            if (ismTime) {
                mDeviceAdapter.cancelTimer();
            }
        }
    }

    public void requestDeviceInfo(boolean isSIMReq, NewDeviceInfo deviceInfo, String deviceId, int position) {

        // Fetches one device's info. It ends a pending data-card switch when the ICCID changed,
        // and copies the fresh info into the row for SIM requests.
        new DeviceInfoPresenter(getmActivity(), new DeviceInfoPresenter.DeviceInfoView() {
            @Override
            public void getDeviceInfo(DeviceInfo deviceInfoResp) {
                if (deviceInfoResp != null) {
                    Log.i(TAG, "更新设备信息");
                    // The card counts as changed when the stored ICCID differs from the reply's.
                    // The reply's flow card info must be present.
                    boolean isEmpty = !TextUtils.isEmpty(deviceInfo.getICCID()) && !deviceInfo.getICCID().equals(deviceInfoResp.getFlow_card_info().getIccid());
                    // With no stored ICCID, the newer ICCID is compared without its last
                    // character. For example, a 20-character value is compared by its first 19.
                    boolean isEmptyNew = TextUtils.isEmpty(deviceInfo.getICCID()) && !TextUtils.isEmpty(deviceInfo.getICCIDNew()) && !deviceInfo.getICCIDNew().substring(0, deviceInfo.getICCIDNew().length() - 1).equals(deviceInfoResp.getFlow_card_info().getIccid());
                    if (isEmpty || isEmptyNew) {
                        // Only a device whose switch marker is set is updated here: the marker and
                        // its time are removed, the fresh info is copied, the row redraws and the
                        // adapter's countdown stops.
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


    /**
     * Sets BluBase.isShowingNotice.
     */
    public void setBluShowNotice(boolean value) {
        bluBase.isShowingNotice = value;

    }


    public void setCameraSwitchResponse(CameraSwitchResp cameraSwitchResp) {
        LogUtils.i(TAG, "\u6444\u50cf\u5934\u5f00\u5173\u56de\u8c03:" + new Gson().toJson(cameraSwitchResp));
        if (cameraSwitchResp != null) {
            // Status 0 stores the new on/off value on the sending device and redraws its row. Any
            // other status shows a failure toast.
            if (cameraSwitchResp.status == 0) {
                ToastUtil.showShort(R.string.ipc_plan_set_success);
                NewDeviceInfo currDeviceInfo = MainPageHelper.getDeviceInfoById(cameraSwitchResp.from_id);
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

    /**
     * Status 1 shows the on icon and anything else the off icon. With an icon present, the
     * notification permission is checked again.
     */
    public void setWarmPush(ImageView iv_didi, int status) {
        if (iv_didi != null) {
            if (status == 1) {
                iv_didi.setImageResource(R.drawable.icon_turn_on_blue);
            } else {
                iv_didi.setImageResource(R.drawable.icon_turn_off_blue);
            }
            getNotification();
        }
    }


    @Override
    public void shareError(String msg, String retCode) {
        dismissLoading();
        // E_000_003 sends the user to login; other errors show the message.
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
        // Only share state "3" counts as removal: the row is dropped, counts are lowered and the
        // group view is rebuilt. The host must be NewMainDeviceListActivity, since it is cast and
        // asked to refresh unread status.
        if ("3".equals(shareState)) {
            ToastUtil.showToast(getString(R.string.vsaas_txtDeleteVideoSuccessful));

            NewDeviceInfo oldDevice = MainPageHelper.getNewDeviceBeanById(deviceId);

            if (oldDevice != null) {
                Log.i(TAG, "\u5220\u9664\u4e86\u8bbe\u5907\uff0cuid = " + oldDevice.getUId() + " name = " + oldDevice.getNickName());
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
            // Statuses 1 to 5 each pick an image. Another status keeps the view's current image.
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
            // This method only sets the view to VISIBLE, and only when the AI analyze feature
            // switch is on.
            if (ControlFunctionsHelp.INSTANCE.showAiAnalyze()) {
                horizontalTextImgView.setVisibility(View.VISIBLE);
            }
        } else {
            horizontalTextImgView.setVisibility(View.GONE);
        }
    }

    /**
     * The message is ignored; only the loading dialog is dismissed.
     */
    @Override
    public void showErrorMsg(String msg) {
        dismissLoading();
    }


    public void showLoadingDialog() {
        showLoading(getResources().getString(R.string.loading));
    }

    @Override
    public void showShareDevice(HorizontalTextImgView horizontalTextImgView, NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            // The share button shows for own devices other than MBQ door locks. Its image marks a
            // pending firmware update.
            if (newDeviceInfo.selfDevice() && !DeviceConfig.isLockDoorMBQ(newDeviceInfo)) {
                horizontalTextImgView.setVisibility(View.VISIBLE);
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
     * Overload with ptz_calibrate false.
     */
    public void toAliCameraPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice) {
        toAliCameraPlayerActivity(deviceInfo, isBindDevice, false);
    }

    /**
     * Overload with ptz_calibrate false.
     */
    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice) {
        toPlayerActivity(deviceInfo, isBindDevice, false);
    }

    @Override
    public void unbindDeviceFail() {
        ToastUtil.showMsgOnUi(getmActivity(),
                getString(R.string.vsaas_txtDeleteVideoFail));
        // Closes the loading dialog through the handler after showing the failure toast.
        mUIHandler.sendEmptyMessage(MainDeviceListConstant.MSG_CLOSE_DIALOG);
    }

    @Override
    public void unbindDeviceSuccess(String uId) {
        // Marks a forced refresh, removes the device locally, then asks the view model to refresh.
        // That reaches onCurrentGroupRefresh and reloads the selected group.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        dismissLoading();
        String notice = getString(R.string.unbind_success);
        ToastUtil.showMsgOnUi(getmActivity(), notice);
        deleteDevice(uId);
        myViewModel.setRefreshList(true);
        myViewModel.setBindDeviceId("");
    }


    @Override
    public void onMsgAsReadResponse(boolean isRefresh, @Nullable Object object) {

    }

    /**
     * Remembers the row so the rename result redraws it.
     */
    @Override
    public void upCameraName(NewDeviceInfo newDeviceInfo, int position) {
        mPosition = position;
        if (newDeviceInfo != null) {
            showUpCameraNameDialog(newDeviceInfo);
        }
    }

    /**
     * Opens the device's message list, whatever the warning time.
     */
    @Override
    public void warmingClick(String warmingTime, NewDeviceInfo newDeviceInfo) {
        Router.toMsgListActivity(getmActivity(), newDeviceInfo);
    }

    @Override
    public void aliGetDevicePropertiesFail(String errorCode) {
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });

        // Error code "401" sends the user to login after the loading dialog closes.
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
        // Picks the player screen by device type. NVR (either case) or binocular devices use a
        // gun-ball player, the three-camera variant when DeviceConfig.ThreeCamera holds.
        // Everything else uses the single-camera player. A missing type uses only the binocular
        // check.
        LogUtils.i(TAG, "\u8df3\u8f6c\u5230\u64ad\u653e\u9875");
        Intent intent = new Intent();

        if (deviceInfo.getAliInfo().getDevice_type() != null) {
            if (deviceInfo.getAliInfo().getDevice_type().equals("NVR") || deviceInfo.getAliInfo().getDevice_type().equals("nvr")
                    || DeviceConfig.BinocularLensType(deviceInfo)) {
                if (DeviceConfig.ThreeCamera(deviceInfo)) {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewActivity.class);
                }
            } else {
                intent.setClass(getmActivity(), AliCameraPlayerActivity.class);
            }
        } else {
            if (DeviceConfig.BinocularLensType(deviceInfo)) {
                if (DeviceConfig.ThreeCamera(deviceInfo)) {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewActivity.class);
                }
            } else {
                intent.setClass(getmActivity(), AliCameraPlayerActivity.class);
            }
        }

        // The player receives the device id, the bind flag and the PTZ calibration flag.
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
        // The loading dialog closes before the activity check, so it is gone even when no player
        // opens.
        dismissLoading();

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
        // Used by the bind flow. It skips the reboot and data-card checks of the two-argument
        // onItemClick. It also remembers the device and row before fetching details.
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }

        if (deviceInfo == null) {
            return;
        }

        mDeviceInfo = deviceInfo;
        mPosition = position;

        final NewMainPagePresenter.DeviceDetailCallback callback = new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                dismissLoading();

                mDeviceInfo = newDeviceInfo;
                // A bound device runs the app update check first; its callbacks then call
                // handleItemClick. Otherwise handleItemClick runs at once.
                if (isBindDevice) {
                    checkAppUpdate("2", "", "", true);
                } else {
                    handleItemClick(newDeviceInfo, isBindDevice);
                }
            }

            @Override
            public void onGetDeviceDetailError(String msg) {
                showErrorMsg(null);
            }
        };

        queryDeviceInfo(deviceInfo.getUId(),callback);

    }

    private void initHeadView(int deviceCount) {
        // Skipped once the activity is finishing or destroyed, or the fragment is detached.
        if (getActivity() == null
                || getActivity().isFinishing()
                || getActivity().isDestroyed()
                || !isAdded()
        ) {
            return;
        }
        // isHaoWang keeps the count text's space but makes it invisible.
        if(isHaoWang){
            tvDeviceCount.setVisibility(View.INVISIBLE);
        }else {
            // For example, deviceCount 3 gives the device_list string followed by two spaces and "(3)".
            tvDeviceCount.setText(this.getString(R.string.device_list) + "  (" + deviceCount + ")");
        }
        String data = String.valueOf(deviceCount);
        // Broadcasts the count as an ActionBean with code 256 over EventBus.
        EventBusHelper.sendActionBean(new ActionBean(256, data));

        if (deviceCount > 0) {
            linNoDevice.setVisibility(View.GONE);
        } else {
            // A count of 0 shows the placeholder and shuts down whichever ad type is active, so no
            // ad stays visible over an empty list.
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
     * Interface callbacks from here to the end of the class that this screen leaves empty.
     */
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
