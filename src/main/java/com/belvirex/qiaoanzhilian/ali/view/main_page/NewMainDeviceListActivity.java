/*
 * Runs the app's main screen: a tab pager hosting the home, optional message, optional intelligent
 * and mine fragments, plus the title bar above them. onCreate binds the layout and gets
 * MainViewModel, then initView builds the fragments, registers push and starts the presenters,
 * initData queries unread state and wires view-model observers, and initEvent hooks up the
 * title-bar buttons. Notification intents are routed to player, message, cloud, settings or H5
 * pages, either once the first full device-list load finishes or one second after onNewIntent.
 * Share invites and apply requests go through a lock-guarded queue and three flags, so one dialog
 * shows at a time and the next starts when a dialog action or a presenter callback ends the
 * current flow. mUIHandler carries message 3, which shows the update dialog, and message 6, which
 * shows the announcement dialog.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.cls.MainMonitorClsLogger;
import com.belvirex.androidmysdk.setting.bean.videoCall.ServerPushResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.GetDeviceShareInfoResp;
import com.belvirex.androidmysdk.util.CameraVideoUtils;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.lib_common_ui.dialog.PermissionDescriptionDialog;
import com.belvirex.basic.data.Callback;
import com.belvirex.basic.data.prefs.EnvironmentConfig;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz.about_us.VersionUpdateConstants;
import com.belvirex.biz.app_update.ApkDownloadService;
import com.belvirex.biz.app_update.AppUpdateDialog;
import com.belvirex.biz.app_update.AppUpdatePresenterImpl;
import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.login.GetAuthCodeLoginPresenter;
import com.belvirex.biz_am.login.GetAuthCodeLoginPresenterImpl;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.bean.UserMqttInfoResponse;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.base.MessageArriveEvent;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AdHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.lib_common_ui.dialog.AnnouncementDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.CustomRadioButton;
import com.belvirex.p2p.P2PManager;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.belvirex.push.PushHelper;
import com.belvirex.push.PushManager;
import com.belvirex.push.biz.PushUtils;
import com.belvirex.push.util.ToastAiTranscriptionWindow;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.SignCheck;
import com.belvirex.qiaoanzhilian.ali.router.LazyFlutterBoost;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.HomeTabLayout;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.APUtil;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.HomeFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.IntelligentFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.MainViewModel;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.MineFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.MsgFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.NewMineFragment;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityMainDeviceListLayoutBinding;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementImpl;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementResponse;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.IBleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ShareDialogManager;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.NewMessageActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.ShareNotifyEvent;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.ShareSettingActivity;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.PrivacyPolicyUrlResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_mqtt.bean.device_share.DeviceShareResponseEvent;
import com.raldatro.lib_mqtt.bean.server_push.ServerPushEvent;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.TimeZone;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Also receives callbacks from the announcement presenter, the app-update presenter and the
 * system-message presenter; their results arrive in the announcementSuccess, onAppUpdate* and
 * on*Response methods further down.
 */
public class NewMainDeviceListActivity extends NewMainBaseActivity implements AnnouncementPresenter, AppUpdateView, ISystemMessageDetailView {

    /**
     * Cap on pending share dialogs. Queued events plus the invite dialog currently on screen are
     * counted; when the total goes above 2, the queue is dropped and one "go to message center"
     * prompt replaces them. Example: one invite showing (1) plus two queued (2) gives 3 > 2.
     */
    private static final int SHARE_DIALOG_QUEUE_OVERFLOW_THRESHOLD = 2;
    private String TAG = "NewMainDeviceListActivity";
    private GetAuthCodeLoginPresenter getAuthCodeLoginPresenter;
    private IntelligentFragment intelligentFragment;

    private MainPagerAdapter mPageAdapter;

    private ActivityMainDeviceListLayoutBinding binding;

    private MainViewModel mMainViewModel;

    public PermissionDescriptionDialog readAndwrithDialog;
    private MsgFragment msgFragment;
    private MineFragment mineFragment;

    /**
     * Page titles passed to MainPagerAdapter. initView replaces them with four titles, message
     * second, when the binding's isZhilian flag is set; this happens before initFragment, so the
     * adapter gets the final array.
     */
    private String[] tabs = new String[]{"首页", "智能", "我的"};
    private ViewHolder[] tabHolders;
    /**
     * Pager contents in display order, so index equals pager position. Home is always first, the
     * message fragment sits at 1 when present, and the mine fragment is last. The intelligent
     * fragment is added or removed at runtime in getV5DeviceListSuccess, with matching adapter
     * notifications.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * True until the view model first reports that all list data has loaded. The launch intent's
     * notification payload is handled at that moment and only once.
     */
    private boolean isLaunch = true;
    /**
     * Last showAlgo value seen in a device-list response. It starts false, so the first "Y"
     * response is treated as a change and inserts the intelligent page.
     */
    private boolean isShowAlgo = false;

    /**
     * The message icon's selected state is driven by two sources. Each path that clears the icon
     * checks the other flag first, so a read system message does not hide an unread device
     * message, and the reverse.
     */
    private boolean hasUnreadSystemMessage = false;
    private boolean hasUnreadDeviceMessage = false;

    /**
     * Pager index last chosen through the tab layout or selectPage. Position 0 is home, and the
     * search-icon observer in initData only acts while it is 0.
     */
    private int currentPagePos = 0;

    /**
     * Zero means no stay on the intelligent page is being timed. reportIndexEvent reads it and
     * resets it.
     */
    private long stateTime = 0L;  //记录智能Fragment的显示时间

    private SystemMessageDetailPresenterImpl systemMessageDetailPresenter;

    /**
     * Preference key for the storage-permission flow. "0" (the default) means the system request
     * may still be shown, and "1" is written after a denial so later calls show the settings
     * dialog instead.
     */
    private String READ_AND_WRITH = "READ_AND_WRITH";
    /**
     * Request code for the storage-permission request. hasWriteExternalStoragePermission1
     * overwrites it on every call, and onRequestPermissionsResult only acts on results carrying
     * this code.
     */
    private int readAndWriteCode = 65537;
    /**
     * Set from the "switchDataCard" extra in onNewIntent. When it holds a device id, the matching
     * list position and device info are stored in the next two fields before the card is
     * refreshed.
     */
    public String switchDataCard;
    public int cardPosition;
    public NewDeviceInfo cardNewDeviceInfo;
    /**
     * True while the current share dialog is an apply request rather than an invite. It picks the
     * toast text in onRejectShareResponse and suppresses the success toast and refresh in
     * onAcceptShareResponse.
     */
    private boolean isApply = false;

    /**
     * Guards the queue and the three flags below, which are read and written from presenter
     * callbacks as well as from UI posts.
     */
    private final Object mShareDialogQueueLock = new Object();
    /**
     * Share events not yet shown. An event is removed from the queue when its dialog is about to
     * be displayed.
     */
    private final Queue<GetDeviceShareInfoResp> mShareDialogQueue = new ArrayDeque<>();
    /**
     * True from the moment a flow is started by enqueueShareEvent until finishShareFlowAndContinue
     * or an empty-queue poll clears it; while true, new events only queue up.
     */
    private boolean mIsHandlingShareDialog = false;
    /**
     * Set when an accept or reject request is sent to the presenter. The accept and reject
     * response callbacks advance the queue only when it is set, so responses to requests started
     * elsewhere do not skip a dialog.
     */
    private boolean mWaitingAgreeOrRejectCallback = false;
    /**
     * True while a polled event's dialog is on screen. enqueueShareEvent counts it as one
     * in-flight item against the overflow threshold.
     */
    private boolean mShareInviteDialogShowing = false;

    /**
     * 获取设备列表是否超时
     */
    private int DeviceListRequestTimeout = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, which
     * is the main thread here. Every message goes to dispatchMsg before the default handling.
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
     * Message 3 is sent by onAppUpdateSuccess after appUpdateInfoResponse has been stored, and
     * message 6 by announcementSuccess after mAnnouncementResponse has been stored. Both handlers
     * read those fields.
     */
    private void dispatchMsg(Message msg) {
        switch (msg.what) {
            case 3: {
                // A fresh dialog is built per message. Its OK button starts the download only if
                // storage permission is already held; otherwise onRequestPermissionsResult later
                // calls downUpPack(-1) once the permission is granted.
                AppUpdateDialog appUpdateDialog = new AppUpdateDialog(NewMainDeviceListActivity.this);
                appUpdateDialog.setButtonOkListener(new AppUpdateDialog.ButtonOkListener() {
                    @Override
                    public void onClick(final int currentProgresss) {
                        if (hasWriteExternalStoragePermission1(getString(R.string.str_redorwrite_description_up), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up), 0)) {
                            downUpPack(currentProgresss);
                        }
                    }
                });
                // The dialog is skipped whenever the "App_Update_Dialog_Show" preference is true.
                if (!SharedPrefsManager.getBoolean("App_Update_Dialog_Show", false)) {
                    appUpdateDialog.showUpdateDialog(appUpdateInfoResponse);
                }

                break;
            }
            case 6:

                acDialog();

                break;
        }
    }

    /**
     * Back-press counter and the time of its last change, used by tryToExitApp to require a second
     * press within 3 seconds.
     */
    private int mCount = 0;
    private long mCountTimeStamp = 0L;

    /**
     * Marks the home fragment as showing a notice, then returns early if the dialog is already
     * visible. A single AnnouncementDialog instance is reused across calls, and its URL comes from
     * mAnnouncementResponse.
     */
    private void acDialog() {  //显示公告弹窗
        homeFragment.setBluShowNotice(true);
        if (announcementDialog != null && announcementDialog.isShowing()) {
            return;
        }
        if (announcementDialog == null) {
            announcementDialog = new AnnouncementDialog(this);
        }
        announcementDialog.setListener(new AnnouncementDialog.OnClickListener() {
            @Override
            public void onClickCanel() {
                // Cancelling clears the notice flag on the home fragment. If the timeout counter
                // has reached 5 or more, it is reset to 0 and the "DeviceListRequestTimeout"
                // preference is stored as true.
                homeFragment.setBluShowNotice(false);
                if (DeviceListRequestTimeout >= 5) {
                    DeviceListRequestTimeout = 0;
                    SharedPrefsManager.putBoolean("DeviceListRequestTimeout", true);
                }
            }
        });
        announcementDialog.showDialog(mAnnouncementResponse.getShow_url(), true);
    }


    private void initData() {

        // Package-specific step: only for the flavor this check matches does the activity register
        // the logout listener and refresh the token.
        if (CommonManager.isLenovoApp(getPackageName())) {
            lenovoLogoutListenerAndRefreshToken();
        }
        systemMessageDetailPresenter = new SystemMessageDetailPresenterImpl(this);

        // First unread-status query; its answer arrives in onMsgUnreadResponse and sets the
        // message icon.
        systemMessageDetailPresenter.getUnreadMsgStatus();//查询未读消息状态
        syncPhoneTimeZone();
        //延迟2s 请求更新版本
        new Handler().postDelayed(() -> checkAppUpdate(this), 2 * 1000);


        // Every emission re-requests the announcement, whatever the Boolean value; the response
        // goes to announcementSuccess, which decides whether to show it.
        getMyViewModel().getShowAnnouncement().observe(this, aBoolean -> {
            LogUtils.d(TAG, "请求展示公告 = " + aBoolean);
            announcement.getAnnouncement(PayConstant.getAnnouncementJson());
        });

        // Search-icon requests from fragments are applied only while the home page is current. On
        // other pages showHomeUI keeps the icon hidden.
        getMyViewModel().getShowImgSearch().observe(this, showSearch -> {
            LogUtils.d(TAG, "请求显示搜索图标 = " + showSearch);
            if (currentPagePos == 0) {
                if (showSearch) {
                    binding.imgSearch.setVisibility(View.VISIBLE);
                } else {
                    binding.imgSearch.setVisibility(View.GONE);
                }
            }
        });


        //检查日志缓存
        binding.viewPager.post(() -> {
            // Posted to the pager, so the log-cache check runs after the current layout pass
            // rather than inside onCreate.
            LogCacheUtils.checkLogCache(NewMainDeviceListActivity.this);
        });

    }


    // 统计智能页时长event
    private void reportIndexEvent(boolean isDestroy) {

        // 非Destroy时统计时长
        if (!isDestroy && stateTime != 0) {
            // A duration event is sent only when timing is active and the activity is not being
            // destroyed. Example: entered at 10000 ms and left at 17000 ms gives durations "7000".
            EventTracer.typeUmeng().eventId("Time_SmartAI_Mall")
                    .addAttribute("durations",
                            String.valueOf(System.currentTimeMillis() - stateTime))
                    .trace();
        }

        // 大于5s，统计一次
        if (stateTime != 0 && (System.currentTimeMillis() - stateTime) > 5 * 1000) {
            EventTracer.typeUmeng().eventId("SmartAI_Mall").trace();
        }
        // Reset so that leaving another page does not report the same stay again.
        stateTime = 0L;
    }

    private void initView() {
        // Without privacy-policy agreement the activity goes straight to the login flow and skips
        // all setup below, so fragments, presenters and push registration stay uncreated.
        if (!ComponentManager.isAreePrivacyPolicy()) {
            tokenErrorToLogin();
            return;
        }
        // The isZhilian binding flag is set first because the tab titles, the fragment list and
        // the radio-group mapping all read it.
        binding.setIsZhilian(CommonManager.isRaldaTroApp(getPackageName()));
        //“我的”红点显示隐藏
        if (ControlFunctionsHelp.INSTANCE.showHomeFragmentBottomTab()) {
            // In bottom-tab mode the red dot sits on the mine radio button. The listener removes
            // itself on the first layout pass, so the dot is set exactly once from the view
            // model's flag.
            View radio_button_mine = findViewById(R.id.radio_button_mine);
            radio_button_mine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    radio_button_mine.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    binding.radioButtonMine.showDot(mMainViewModel.isShowAboutUsDot());
                }
            });
        } else {
            try {
                // In tab-layout mode the dot is a child view of the mine tab, set once after
                // layout. A missing tab or dot is skipped, and any exception here is swallowed.
                View tab_mine = binding.tabLayout.findViewById(R.id.tab_mine);
                if (tab_mine != null) {
                    tab_mine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            tab_mine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            View view = tab_mine.findViewById(R.id.red_dot2);
                            if (view != null) {
                                view.setVisibility(mMainViewModel.isShowAboutUsDot() ? View.VISIBLE : View.INVISIBLE);
                            }
                        }
                    });
                }
            } catch (Exception ignored) {
            }

        }

        if (CommonManager.isEscan(getPackageName())) {
            // Package-specific header sizing: this flavor gets a shorter background and a 48dp
            // title bar, and every other flavor gets a 200dp background in the next block.
            ConstraintLayout.LayoutParams levelParams = (ConstraintLayout.LayoutParams) binding.viewBg.getLayoutParams();
            levelParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            levelParams.height = getResources().getDimensionPixelSize(R.dimen.dp_193);
            binding.viewBg.setLayoutParams(levelParams);
            LinearLayout.LayoutParams levelParams1 = (LinearLayout.LayoutParams) binding.conTitle.getLayoutParams();
            levelParams1.height = getResources().getDimensionPixelSize(R.dimen.dp_48);
            binding.conTitle.setLayoutParams(levelParams1);
        }

        if (!CommonManager.isEscan(getPackageName())) {
            ConstraintLayout.LayoutParams levelParams = (ConstraintLayout.LayoutParams) binding.viewBg.getLayoutParams();
            levelParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            levelParams.height = getResources().getDimensionPixelSize(R.dimen.dp_200);
            binding.viewBg.setLayoutParams(levelParams);
        }

        // Sets two more package flags on the binding. onNewIntent calls it again.
        setPackage();

        if (CommonManager.isArmySeeCloud(getPackageName())) {
            binding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.main_top_select_tv_color));
        }

        if (CommonManager.isDeli()) {
            binding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.input_cloud_card_keys));
            binding.linTitle.setBackground(null);
            binding.conTitle.setBackground(null);
        }


        // The zhilian flavor shows four titles with the message page at index 1. This matches
        // initFragment inserting msgFragment at position 1.
        if (binding.getIsZhilian()) {
            // 新增 消息
            tabs = new String[]{"首页", "消息", "智能", "我的"};
        }
        // Chooses between the bottom radio group and the top HomeTabLayout. Several later branches
        // (red dot, page insertion, fragment list) follow the same choice.
        binding.setIsShowBottomTab(ControlFunctionsHelp.INSTANCE.showHomeFragmentBottomTab());
        //注册推送别名
        PushHelper.setupPushAlias(BasicApplication.getAppContext());
        // 阿里推送注册, 设备号由 HomeFragment 上报
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // On successful registration, broadcasts the cloud push device id under the
                // "push_token" extra; setPackage limits delivery to receivers in this app.
                sendBroadcast(new Intent("alipush").setPackage(getPackageName())
                        .putExtra("push_token", PushServiceFactory.getCloudPushService().getDeviceId()));
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "ali push register failed " + errorCode + " " + errorMessage);
            }
        });
        //获取区域标志位
        MainPageHelper.setRegion();
        //验签
        signCheck();
        // Must run after tabs is finalised above, because initTabView hands tabs and fragments to
        // the adapter.
        initFragment();

        // Used from onResume to log in again when the SDK reports no login.
        getAuthCodeLoginPresenter = new GetAuthCodeLoginPresenterImpl();

        //声明公告
        announcement = new AnnouncementImpl(this);
        //开始请求公告
        announcement.getAnnouncement(PayConstant.getAnnouncementJson());

        // app 升级
        appUpdateIPresenter = new AppUpdatePresenterImpl(this);

        // 监听数据加载完毕
        mMainViewModel.getAllListDataFinish().observe(this, allDataLoaded -> {
            // The first time all list data is reported loaded, the launch intent is handled after
            // 800 ms. isLaunch is cleared first, so later reloads never handle it again.
            LogUtils.i(TAG, "数据列表数据是否加载完毕 = " + allDataLoaded);
            if (allDataLoaded && isLaunch) {
                isLaunch = false;

                if (mUIHandler != null) {
                    mUIHandler.postDelayed(() -> {
                        dealIntentFromNotification(getIntent());
                    }, 800);
                }

            }
        });


        // Registers three global listeners through SettingHelp; each result is routed to the
        // matching handler method below by method reference.
        SettingHelp.getServicePushState(this, this::getServicePushStateResp);//服务器推送
        SettingHelp.deviceSolutionSwitching(this, this::deviceSolutionSwitchingResp);//是否有切换方案
        SettingHelp.getDeviceShareInfo(this, this::getDeviceShareInfoResp);//是否有申请分享

    }

    /**
     * Routes a notification intent. If not logged in it opens login; otherwise it tries, in order:
     * a system message carrying a path, push type "10", the dev_uid + INTENT_FROM route, and
     * finally the device_id + push_type route. A null intent ends at the login check.
     */
    private void dealIntentFromNotification(Intent intent) {

        // 未登录时跳转登录页面
        if (!PushManager.isLogin(BasicApplication.getAppContext())) {
            // 解析和查询都需要检查登录状态，所以登录检查统一放在这里
            startActivity(new Intent(this, LoginActivity.class));
        } else {

            if (intent == null) {
                return;
            }
            String device_id = intent.getStringExtra("dev_uid");
            String intent_from = intent.getStringExtra("INTENT_FROM");
            String downLoadPath = intent.getStringExtra("path");
            String pushType = intent.getStringExtra("push_type");

            // A non-empty "path" together with a system-message push type is handled at once and
            // ends processing.
            if (!TextUtils.isEmpty(downLoadPath) && PushUtils.isSystemMessage(pushType)) {
                handleSystemPushMsg(downLoadPath);
                return;
            }
            //跳转系统消息
            if ("10".equals(pushType)) {
                // Type "10" opens the message page at index 1 and its system tab. This only
                // happens when msgFragment exists; otherwise nothing is shown.
                if (msgFragment != null) {
                    binding.viewPager.setCurrentItem(1, false);
                    msgFragment.showSystemTab();
                }
                return;
            }

            LogUtils.i(TAG, " device_id = " + device_id + " ,intentFrom = " + intent_from);

            // Notification-tap route. Both dev_uid and INTENT_FROM must be non-empty, and the
            // device is resolved before the INTENT_FROM switch runs.
            if (!TextUtils.isEmpty(device_id) && !(TextUtils.isEmpty(intent_from)) && intent_from != null) {
                // 先从内存中拿
                NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(device_id);
                // The cached device list is tried first. On a miss the detail is queried, and the
                // success callback hops to the UI thread before navigating; errors only show a
                // message.
                if (deviceInfo == null) {
                    queryDeviceDetail(device_id, new NewMainPagePresenter.DeviceDetailCallback() {
                        @Override
                        public void getDeviceDetailSuccess(NewDeviceInfo deviceInfo) {
                            dismissLoading();
                            runOnUiThread(() -> detailNotificationByIntentFrom(deviceInfo, intent_from, downLoadPath));
                        }

                        @Override
                        public void onGetDeviceDetailError(String error) {
                            showErrorMsg(error);
                        }
                    });
                } else {
                    detailNotificationByIntentFrom(deviceInfo, intent_from, downLoadPath);
                }

            } else {
                // Push route. It uses the "device_id" extra rather than "dev_uid".
                String deviceId = intent.getStringExtra("device_id");

                LogUtils.i(TAG, "device_id = " + deviceId + " ,pushType = " + pushType);

                // Here the system-message path sits inside the JSON "data" extra. If parsing
                // fails, the exception is ignored and handling falls through to the device checks.
                if (PushUtils.isSystemMessage(pushType)) {
                    String data = intent.getStringExtra("data");
                    try {
                        JSONObject mJsonObject = new JSONObject(data);
                        String path = mJsonObject.optString("path");
                        handleSystemPushMsg(path);
                        return;
                    } catch (Exception ignored) {
                    }
                }
                // 过滤到不满足条件的
                if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(pushType)) {
                    // Without both a device id and a push type there is nothing to route.
                    return;
                }

                // Type "9" is an AI audio transcription result. The JSON status "1" means success;
                // anything else shows the failure variant of the toast. A parse error falls
                // through to normal device handling.
                if ("9".equals(pushType)) {
                    String data = intent.getStringExtra("data");
                    try {
                        JSONObject mJsonObject = new JSONObject(data);
                        String path = mJsonObject.optString("path");  //路径
                        String status = mJsonObject.optString("status"); //1为成功
                        boolean success = TextUtils.equals("1", status);
                        showAiAudioTransStatuToast(deviceId, path, success);
                        return;
                    } catch (Exception e) {
                    }
                }

                // 先从内存中拿
                NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(deviceId);
                // Same cache-then-query lookup as the first route, ending in
                // detailNotificationByPushType.
                if (deviceInfo == null) {
                    queryDeviceDetail(deviceId, new NewMainPagePresenter.DeviceDetailCallback() {
                        @Override
                        public void getDeviceDetailSuccess(NewDeviceInfo deviceInfo) {
                            dismissLoading();
                            runOnUiThread(() -> detailNotificationByPushType(deviceInfo, pushType));
                        }

                        @Override
                        public void onGetDeviceDetailError(String error) {
                            showErrorMsg(error);
                        }
                    });
                } else {
                    detailNotificationByPushType(deviceInfo, pushType);
                }
            }
        }
    }

    /**
     * 通知栏跳转
     */
    private void detailNotificationByIntentFrom(NewDeviceInfo deviceInfo, String intent_from, String downLoadPath) {
        // A null device is ignored, and an INTENT_FROM value not listed below does nothing.
        // intent_from is non-empty here because the caller checks it.
        if (deviceInfo != null) {
            switch (intent_from) {
                // 通知栏，视频呼叫
                case "INTENT_FROM_NOTIFICATION_ON_TOUCH_VIDEO_CALL": {
                    LogUtils.i(TAG, "视频呼叫");
                    // Video calls and one-key calls both open the call activity for the device
                    // uid.
                    onTouchCallActivity(deviceInfo.getUId());
                }
                break;

                // 一键呼叫
                case "INTENT_FROM_NOTIFICATION_ON_TOUCH_CALL": {
                    LogUtils.i(TAG, "一键呼叫");
                    onTouchCallActivity(deviceInfo.getUId());
                }
                break;
                case "INTENT_FROM_NOTIFICATION": {
                    LogUtils.i(TAG, "跳转消息列表");
                    tryToMsgListActivity(deviceInfo);
                }
                break;
                case "NTENT_FROM_L2_PLAYBACK": {
                    toL2PlaybackActivity(deviceInfo);
                }
                break;
                case "INTENT_FROM_NOTIFICATION_LT_FLOW_CARD": {
                    toTrafficPacketActivity(deviceInfo.getUId());
                }
                break;
                case "INTENT_FROM_NOTIFICATION_CLOUD_STORAGE_RENEWAL": {
                    // downLoadPath is handed on as the cloud H5 path, so a renewal notice can land
                    // on a specific page.
                    checkValueAdd(this, deviceInfo, downLoadPath);
                }
                break;
                case "INTENT_FROM_NOTIFICATION_ELEVATOR_EMERGENCY_CALL": {
                    NewDeviceSettingActivity.toSettingActivity(NewMainDeviceListActivity.this, deviceInfo);
                }
                break;
                case "INTENT_FROM_NOTIFICATION_AI_AUDIO_TRANSCRIPTION": {
                    handleAiAudioTransStatusPushMsg(deviceInfo, downLoadPath);
                }
                break;
            }
        }
    }

    /**
     * 按推送类型跳转
     */
    private void detailNotificationByPushType(NewDeviceInfo newDeviceInfo, String push_type) {
        // The checks run in this order: "-1" cloud value-add, alarm types, "-3" and "-4" calls,
        // flow-card usage, "101" device settings, then "200", "201" and "202" playback. The first
        // match wins.
        boolean isDeviceMessage = "200".equals(push_type) || "201".equals(push_type) || "202".equals(push_type);
        if (newDeviceInfo != null) {
            if ("-1".equals(push_type)) {
                checkValueAdd(this, newDeviceInfo, "");
            } else if (PushUtils.isAlarmMessage(push_type)) {
                tryToMsgListActivity(newDeviceInfo);
            } else if ("-3".equals(push_type)) {
                onTouchCallActivity(newDeviceInfo.getUId());
            } else if ("-4".equals(push_type)) {
                onTouchCallActivity(newDeviceInfo.getUId());
            } else if (PushUtils.isLTFlowCardUsageMessage(push_type)) {
                toTrafficPacketActivity(newDeviceInfo.getUId());
            } else if ("101".equals(push_type)) {
                NewDeviceSettingActivity.toSettingActivity(NewMainDeviceListActivity.this, newDeviceInfo);
            } else if (isDeviceMessage) {
                toL2PlaybackActivity(newDeviceInfo);
            }
        }
    }

    private void handleSystemPushMsg(String path) {
        // Only paths starting with "https" are routed.
        if (!TextUtils.isEmpty(path) && path.startsWith("https")) {
            if (Check.isEmpty(path)) {
                return;
            }
            // For paths containing "/cs_public", the static CloudToH5Activity fields are set
            // before routing, so that activity can tell it was opened from a push and which path
            // to load.
            if (path.contains("/cs_public")) { // 云服务 ‘支持’ 页面
                CloudToH5Activity.CLOUD_FROM_PUSH_MESSAGE = true;
                CloudToH5Activity.CLOUD_FROM_PUSH_PATH = path;
            }
            Router.routePath(this, path);
        }
    }

    private void checkValueAdd(Context context, NewDeviceInfo deviceInfo, String path) {
        // Nothing happens when cloud functions are hidden.
        if (ControlFunctionsHelp.hideCloudFunction()) {
            return;
        }
        // A non-empty path is stored in the static CloudToH5Activity fields before the value-add
        // detail opens, the same way handleSystemPushMsg does.
        if (Check.isNotEmpty(path)) {
            CloudToH5Activity.CLOUD_FROM_PUSH_MESSAGE = true;
            CloudToH5Activity.CLOUD_FROM_PUSH_PATH = path;
        }
        VasProvisionModelImpl.getInstance().vasOpenDetail(context, deviceInfo, false, null, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startForegroundService(AppUpdateResponse appUpdateResponse) {
        try {
            // Both start variants send the same extras: the update response and updateType 1. This
            // overload is only called on API 26 and above, where a background download must run as
            // a foreground service.
            Intent updateService = new Intent(this, ApkDownloadService.class);
            updateService.putExtra("updateInfo", appUpdateResponse);
            updateService.putExtra("updateType", 1);
            startForegroundService(updateService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void startDownloadService(AppUpdateResponse appUpdateInfoResponse) {
        try {
            Intent updateService = new Intent(this, ApkDownloadService.class);
            updateService.putExtra("updateInfo", appUpdateInfoResponse);
            updateService.putExtra("updateType", 1);
            startService(updateService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * VersionUpdateConstants.isVersionUpdate blocks a second download. While it is set, a press
     * shows progress; for example 42 gives "...42%", while -1 from the permission callback gives
     * the generic waiting toast.
     */
    private void downUpPack(int currentProgresss) {

        if (VersionUpdateConstants.isVersionUpdate) {
            if (currentProgresss >= 0) {
                ToastUtil.showToast(getString(R.string.backstage_downloading_waiting_progress) + currentProgresss + "%", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showToast(R.string.backstage_downloading_waiting, Toast.LENGTH_SHORT);
            }

        } else {
            // The flag is set before the service starts, so a quick second press already sees a
            // download in progress.
            VersionUpdateConstants.isVersionUpdate = true;
            ToastUtil.showToast(getString(R.string.downloading_background_please_wait));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(appUpdateInfoResponse);
            } else {
                startDownloadService(appUpdateInfoResponse);
            }
        }
    }

    private void initEvent() {
        MixStacksManager.initInMainActivity(this);
        // Search is guarded against fast repeated clicks.
        binding.imgSearch.setOnClickListener(v -> {
            if (CommonUtil.isFastClick()) return;
            MixStacksManager.rout2SearchPage();
        });
        binding.imgMessage.setOnClickListener(v -> toNewMessageActivity());
        binding.imgMore.setOnClickListener(v -> {
            // The add button logs a click event before opening the add-device flow.
            MainEventClsLogger.reportEvent("2", "home_button_add_click", "home");
            toAddDeviceActivity();
        });

        binding.imgFourPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarded only when the home fragment exists.
                if (homeFragment != null) {
                    homeFragment.fourPicClick();
                }
            }
        });
    }

    private void initFragment() {
        // Builds the pager list. Examples: tab-layout mode with zhilian gives [home, msg,
        // intelligent, newMine]; bottom-tab mode without zhilian gives [home, mine], with
        // intelligent inserted later at 1 if the device list reports showAlgo "Y".
        homeFragment = new HomeFragment();
        //单独处理首页背景图片
        if (CommonManager.isCowelf(getPackageName()) || CommonManager.isRaldaTroApp(getPackageName())) {
            // For these flavors, a scroll-to-top callback switches the title bar between the top
            // colour with no elevation and white with 24dp elevation.
            homeFragment.setOnScroll2Top(new Callback<Boolean>() {
                @Override
                public void onCallBack(Boolean value) {
                    if (value) {
                        binding.linTitle.setBackgroundResource(R.color.main_top_bg);
                        binding.conTitle.setElevation(0);
                    } else {
                        binding.linTitle.setBackgroundResource(R.color.white);
                        binding.conTitle.setElevation(QMUIDisplayHelper.dp2px(NewMainDeviceListActivity.this, 24));
                    }
                }
            });
        }

        intelligentFragment = new IntelligentFragment();


        fragments.add(homeFragment);
        // In bottom-tab mode the intelligent page is not added here; getV5DeviceListSuccess
        // inserts it when the server asks for it.
        if (!ControlFunctionsHelp.INSTANCE.showHomeFragmentBottomTab()) {
            fragments.add(intelligentFragment);
        }

            if (binding.getIsZhilian()) {
                msgFragment = new MsgFragment();
                // Inserted at 1, ahead of the intelligent page, so the message page sits at index
                // 1 as the tab titles expect.
                fragments.add(1, msgFragment);
                NewMineFragment newMineFragment = new NewMineFragment();
                fragments.add(newMineFragment);
            } else {

                mineFragment = new MineFragment();
                fragments.add(mineFragment);
            }



        // Runs after the list is complete, because the adapter is created from it.
        initTabView();

        if (CommonManager.isArmySeeCloud(getPackageName())) {
            binding.tvHome.setTextSize(18);
        }
        if (CommonManager.isHaoWang(getPackageName())) {
            binding.tvHome.setText(getResources().getString(R.string.my_device));
            binding.linTitle.setBackgroundResource(0);
        }

    }

    private void initTabView() {
        // Swiping is disabled, so the page changes only through the tab layout, the radio group or
        // selectPage.
        mPageAdapter = new MainPagerAdapter(this, tabs, fragments);
        binding.viewPager.setAdapter(mPageAdapter);
        binding.viewPager.setUserInputEnabled(false);


        if (CommonManager.isRaldaTroApp(getPackageName())
                || CommonManager.isDuYan(getPackageName())
                || CommonManager.isDeli()
                || CommonManager.isMiaoyanjingling(getPackageName())
        ) {
            // Package-specific tab-bar height, converted from dp to px.
            ConstraintLayout.LayoutParams levelParams = (ConstraintLayout.LayoutParams) binding.tabLayout.getLayoutParams();
            levelParams.height = QMUIDisplayHelper.dp2px(this, ControlFunctionsHelp.INSTANCE.mainTabLayoutHeight());
            binding.tabLayout.setLayoutParams(levelParams);
        }

        binding.tabLayout.setOnTabSelectedChangeListener(new HomeTabLayout.OnTabSelectedChangeListener() {
            @Override
            public void onTabSelectedChange(int position) {
                // Tab selection changes the page, records the position, starts or reports
                // intelligent-page timing, and refreshes the title-bar icons.
                binding.viewPager.setCurrentItem(position, false);
                currentPagePos = position;


                // Entering page 1 starts the timer; switching to any other page reports and clears
                // it.
                if (currentPagePos == 1) {
                    stateTime = System.currentTimeMillis();
                } else {
                    reportIndexEvent(false);
                }

                // When the global list holds only a single local-mode entry, it is replaced with
                // the home fragment's own list, so other pages see the real devices.
                if (MainPageHelper.getDeviceListData().size() == 1 &&
                        MainPageHelper.getDeviceListData().get(0).isLocalMode()) {
                    MainPageHelper.getDeviceListData().clear();

                    for (NewDeviceInfo info : homeFragment.getDeviceList()) {
                        MainPageHelper.getDeviceListData().add(info);
                    }
                }
                showHomeUI(currentPagePos == 0);
                // The last page is the mine page; in the non-zhilian flavor its unread data is
                // refreshed on each visit.
                if (fragments.size() - 1 == currentPagePos) {
                    LogUtils.i("当前页面 = " + position);
                    if (mineFragment != null) {
                        mineFragment.getUnReadDataForCustom();
                    }

                }
            }
        });

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Keeps the tab layout's highlight in step with the pager during programmatic page
                // changes.
                binding.tabLayout.setCurrentPosition(position);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

        binding.viewPager.setCurrentItem(0, false);


        // Maps radio buttons to pager positions. Example: without zhilian, mine goes to 1 when
        // discover is hidden and to 2 when it is shown; with zhilian it goes to 2 or 3. Outside
        // zhilian, the title bar shows only on home.
        binding.radioGroupMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!binding.getIsZhilian()) {
                    binding.linTitle.setVisibility(checkedId == R.id.radio_button_home ? View.VISIBLE : View.GONE);
                }
                if (checkedId == R.id.radio_button_home) {
                    binding.viewPager.setCurrentItem(0, false);
                } else if (checkedId == R.id.radio_button_discover) {
                    binding.viewPager.setCurrentItem(!binding.getIsZhilian() ? 1 : 2, false);
                } else if (checkedId == R.id.radio_button_msg) {
                    binding.viewPager.setCurrentItem(1, false);
                } else if (checkedId == R.id.radio_button_mine) {
                    int currentPosition = !binding.getIsZhilian() ? 1 : 2;
                    if (binding.radioButtonDiscover.getVisibility() == View.GONE) {
                        binding.viewPager.setCurrentItem(currentPosition, false);
                    } else {
                        binding.viewPager.setCurrentItem(currentPosition + 1, false);
                    }
                }
            }
        });

    }

    private void checkAppUpdate(Context context) {
        // Does nothing if the presenter is not built yet; results arrive in onAppUpdateSuccess or
        // onAppUpdateFailed.
        if (null != appUpdateIPresenter) {
            appUpdateIPresenter.checkAppUpdate(context, "0", "", "", false);
        }
    }

    public AnnouncementResponse mAnnouncementResponse;


    private boolean signCheck() {
        // The installed signing certificate is compared with the fixed fingerprint. On a mismatch
        // a non-dismissable dialog asks the user to download the genuine app.
        SignCheck signCheck = new SignCheck(this, "94:58:90:E3:42:2E:66:67:8C:82:82:26:D9:B3:29:A8:28:56:70:81");
        boolean ch = signCheck.check();
        if (ch) {
            // Check Pass
        } else {
            // Check No Pass
            showDownAppDialog();
            return false;
        }
        return true;
    }


    private void setPackage() {
        // Binding flags for two package flavors, read by the layout.
        binding.setIsDuyan(CommonManager.isDuYan(getPackageName()));
        binding.setIsMiaoyan(CommonManager.isMiaoyanjingling(getPackageName()));
    }


    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // Returns 0; the layout is instead inflated through DataBindingUtil in onCreate.
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        // The EventBus subscribers in this class (getMessageEvent, onAlarmMessageArray,
        // onRefreshDeviceNum) depend on this; onDestroy unregisters the activity.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BelvirexApplication) getApplication()).initAdx();

        // Start mark of the launch trace; onResume records the last mark and stops it.
        TimeCostTracer.of("Launch_MainActiviy").record("NewMainDeviceListActivity::onCreate begin");

        // Tags crash reports with the logged-in phone account.
        CrashReport.setUserId(AccountManager.getPhone());
        CameraVideoUtils.setNakedStreamSwitch(EnvironmentConfig.getNakedFlow());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_device_list_layout);

        // The view model must exist before initView, which registers observers on it and reads its
        // dot flag.
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        setStatusBarImage();

        // Order matters: initView creates the announcement presenter and fragments that initData
        // and initEvent use.
        initView();
        initData();
        initEvent();

        // Flutter engine setup is deferred 200 ms so it does not delay the first frame.
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //flutter engine lazy init
                LazyFlutterBoost.getInstance().lazyInit();
            }
        },200);



        TimeCostTracer.of("Launch_MainActiviy").record("NewMainDeviceListActivity::onCreate end");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered first so no event is delivered while teardown runs.
        EventBus.getDefault().unregister(this);
        // With isDestroy true only the "over 5 seconds" event can fire.
        reportIndexEvent(true);
        DownloadVideoMonitor.clearData();

        ActivityManager aManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Counts running tasks, up to 5. When none are reported, the app is exiting normally, so
        // P2P streams, the BLE lock connection and its status map are torn down. Otherwise the
        // activity is treated as recycled by the system and connections are kept.
        List<ActivityManager.RunningTaskInfo> iActivity = aManager.getRunningTasks(5);
        int stackTopSize = iActivity.size();
        LogUtils.e(TAG, "栈内 activity 数量 = " + stackTopSize);

        if (stackTopSize == 0) {
            LogUtils.e(TAG, "正常退出app");
            P2PManager.getInstance().disConnectAllDisconnect();

            IBleManagerAdapter bleManagerAdapter = LockDoorBleManager.getInstance().getLockBleManager();

            if (bleManagerAdapter != null) {
                bleManagerAdapter.disConnectLockClose();
            }
            LockDoorBleManager.getInstance().clearConnectStatusMap(true);
        } else {

            LogUtils.e(TAG, "异常回收退出app ，不断开流");
        }
        LogCacheUtils.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        TimeCostTracer.of("Launch_MainActiviy").record("NewMainDeviceListActivity::onResume");
        TimeCostTracer.of("Launch_MainActiviy").stop();

        // If the cloud SDK session is gone, a new auth-code login is requested for this package.
        if (!LoginBusiness.isLogin()) {
            if (getAuthCodeLoginPresenter != null) {
                getAuthCodeLoginPresenter.getAuthCodeAliLogin(getPackageName());
            }
        }

        //断开wifi
        if (APUtil.targetSdkVersion30()) {
            WifiUtils.getInstance().disconnectWife();
        }

        // Refreshes unread state on each resume: the mine fragment and system status in the
        // non-zhilian flavor, the message fragment in zhilian.
        if (mineFragment != null) {
            mineFragment.getUnReadDataForCustom();

            systemMessageDetailPresenter.getUnreadMsgStatus();//查询未读消息状态

        }

        if (msgFragment != null) {
            msgFragment.refreshMsgData();
        }

        DeviceFunctionHelper.stopSwitch();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the double-press exit logic. Other keys return false without calling
        // super, so this activity does not consume them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return tryToExitApp();
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setPackage();
        // Handles several independent extras in one pass: data-card switch, forced list refresh,
        // jump to the algorithm page, delayed notification routing, a P2P switch and a
        // system-message detail.
        String onRefresh = intent.getStringExtra("OnRefresh");
        switchDataCard = intent.getStringExtra("switchDataCard");
        boolean toAlgorithmPage = intent.getBooleanExtra("toAlgorithmPage", false);

        LogUtils.i(TAG, "onNewIntent: onRefresh = " + onRefresh);

        if (!TextUtils.isEmpty(switchDataCard)) {
            LogUtils.i(TAG, "切换流量跳转");
            cardPosition = MainPageHelper.getDevicePosition(switchDataCard);

            // A device missing from the list (-1) or without cached info is ignored.
            // Belvirex-platform devices are re-requested through the home fragment; others only
            // have their row refreshed.
            if (cardPosition != -1) {
                cardNewDeviceInfo = MainPageHelper.getDeviceInfoById(switchDataCard);

                if (cardNewDeviceInfo == null) {
                    return;
                }
                if (cardNewDeviceInfo.isPlatformBelvirex()) {
                    homeFragment.requestDeviceInfo(true, cardNewDeviceInfo, switchDataCard, cardPosition);
                } else {
                    refreshDeviceListByPosition(cardPosition);
                }
            }
        }

        if ("OnRefresh".equals(onRefresh)) {
            String bindDeviceId = intent.getStringExtra("bind_device_id");
            LogUtils.i(TAG, "bindDeviceId = " + bindDeviceId);
            // The force-refresh preference is written before the view-model flags, so the reload
            // triggered by them can read it.
            SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
            refreshDeviceList(bindDeviceId);
        }

        if (toAlgorithmPage) {
            // Jumps only when the intelligent page is present: position 2 with zhilian, otherwise
            // 1.
            if (isShowAlgo) {
                if (binding.getIsZhilian()) {
                    selectPage(2);
                } else {
                    selectPage(1);
                }
            }
        }
        if (mUIHandler != null) {
            // Notification routing waits one second, giving the re-shown screen time to settle.
            mUIHandler.postDelayed(() -> {
                dealIntentFromNotification(intent);
            }, 1000);
        }

        boolean isSwitchP2PEvent = intent.getBooleanExtra("switch_p2p", false);
        if (isSwitchP2PEvent) {
            String deviceUid = intent.getStringExtra("deviceUid");
            if (!TextUtils.isEmpty(deviceUid)) {
                NewDeviceInfo newDeviceInfo = MainPageHelper.getDeviceInfoById(deviceUid);
                int position = MainPageHelper.getDevicePosition(deviceUid);
                // Opens the device as if tapped on the home list, but only when it is cached and
                // has a list position.
                if (newDeviceInfo != null && position != -1) {
                    if (homeFragment != null) {
                        homeFragment.onItemClick(newDeviceInfo, position, false);
                    }
                }
            }
        }

        try {
            // A system-message bean in the intent opens its detail page with request code 0. A
            // wrong extra type is caught and logged.
            SystemMessageListResponse.DataBean.RowsBean msgBean = (SystemMessageListResponse.DataBean.RowsBean) intent.getSerializableExtra("msgBean");

            if (msgBean != null) {
                Intent mIntent = new Intent(this, SystemMessageDetailActivity.class);
                mIntent.putExtra("msgBean", msgBean);
                mIntent.putExtra("fromHome", true);
                startActivityForResult(mIntent, 0);
            } else {
                LogUtils.i(TAG, "newIntent msgBean = null");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "newIntent msgBean = null " + e);
        }
    }

    private void refreshDeviceList(String bindDeviceId) {
        // Sets the flags the view model exposes for a list reload, an optional newly bound device
        // to focus, and an intelligent-data refresh. Activity results pass "" for the device id.
        mMainViewModel.setRefreshList(true);
        mMainViewModel.setBindDeviceId(bindDeviceId);
        mMainViewModel.setUpdateIntelligentData(true);
    }

    private void refreshDeviceListByPosition(int position) {
        homeFragment.refreshListByPosition(position, false);
    }

    private boolean tryToExitApp() {
        // Example: first press sets mCount to 1, shows the toast and records the time. A second
        // press within 3000 ms makes mCount 2, finishes and returns false. A press after more than
        // 3000 ms resets mCount to 0 without a toast, so the next press starts over.
        if (mCount > 0 && (System.currentTimeMillis() - mCountTimeStamp) > 3000) {
            mCount = 0;
            mCountTimeStamp = System.currentTimeMillis();
            return true;
        }
        mCount++;

        if (mCount == 1) {
            ToastUtil.showShort(R.string.press_again_to_exit_app);
            mCountTimeStamp = System.currentTimeMillis();
            return true;
        } else if (mCount == 2) {
            //清除缓存 退出程序
            exitApp();
        }
        return false;
    }

    private void exitApp() {
        // Clears the shared device list before finishing, so no stale devices remain in memory.
        if (MainPageHelper.getDeviceListData() != null)
            MainPageHelper.getDeviceListData().clear();

        finish();
    }

    /**
     * 分享流程串行队列：
     * - 入队后，若当前无正在处理的分享弹窗，则立即处理；
     * - 当前分享流程完结时（接受/拒绝/查看），对应接口回调中再触发下一条处理。
     */
    private void enqueueShareEvent(GetDeviceShareInfoResp event) {
        // Null events are ignored. The offer, threshold test and start decision happen under one
        // lock, so two callers cannot both start a flow.
        if (event == null) return;
        boolean shouldStart;
        boolean reachedThreshold;
        synchronized (mShareDialogQueueLock) {
            mShareDialogQueue.offer(event);
            // The event whose dialog is showing has already been polled out of the queue, so it is
            // added back as one in-flight item.
            int inFlight = mShareInviteDialogShowing ? 1 : 0;
            reachedThreshold = (mShareDialogQueue.size() + inFlight) > SHARE_DIALOG_QUEUE_OVERFLOW_THRESHOLD;
            if (reachedThreshold) {
                // 超过阈值时：清空当前队列，清除处理中标志并显示前置弹窗
                mShareDialogQueue.clear();
                mIsHandlingShareDialog = false;
                mWaitingAgreeOrRejectCallback = false;
                mShareInviteDialogShowing = false;
            }
            // A new flow starts only when none is running and no overflow happened.
            shouldStart = !mIsHandlingShareDialog && !reachedThreshold;
            if (shouldStart) mIsHandlingShareDialog = true;
        }

        // 超过阈值展示跳转消息中心提示
        if (reachedThreshold) {
            // Any dialog on screen is dismissed first. The prompt is posted to the next main-loop
            // pass so both dialogs are never visible together. Confirming opens the message
            // center, and either choice ends the flow, which polls the now-empty queue and resets
            // state.
            runOnUiThread(() -> {
                if (isFinishing()) return;
                // 关闭当前“只确认弹窗”
                ShareDialogManager.Companion.getInstance().dismissCommonShareDialog();
                // 稍后再展示，避免双弹窗残留
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isFinishing()) return;
                    ShareDialogManager.ShareMessage msg = new ShareDialogManager.ShareMessage();
                    ShareDialogManager.Companion.getInstance().showGotoMsgCenter(
                            this,
                            msg,
                            confirmed -> {
                                if (confirmed) {
                                    // 跳转消息中心
                                    startActivity(new Intent(this, NewMessageActivity.class));
                                }
                                // 继续处理
                                finishShareFlowAndContinue();
                                return Unit.INSTANCE;
                            });
                });
            });
        }

        if (shouldStart && !reachedThreshold) {
            // 当前队列中没有正在处理的事件
            runOnUiThread(this::handleNextShareDialog);
        }
    }

    private void handleNextShareDialog() {
        GetDeviceShareInfoResp event;
        synchronized (mShareDialogQueueLock) {
            // Polling under the lock pairs each dialog with exactly one event. An empty queue ends
            // the flow and clears the handling and showing flags.
            event = mShareDialogQueue.poll();
            if (event == null) {
                // 队列空时，释放分享处理状态
                mIsHandlingShareDialog = false;
                mShareInviteDialogShowing = false;
                return;
            }
            mShareInviteDialogShowing = true;
        }
        // Shown outside the lock, because showing may call back into finishShareFlowAndContinue,
        // which takes the lock again.
        showShareDialogForEvent(event);
    }

    private void finishShareFlowAndContinue() {
        synchronized (mShareDialogQueueLock) {
            // Clears every flag, then posts the next poll to the UI thread, so a dialog is never
            // shown from a background callback.
            mWaitingAgreeOrRejectCallback = false;
            mIsHandlingShareDialog = false;
            mShareInviteDialogShowing = false;
        }
        runOnUiThread(this::handleNextShareDialog);
    }

    /**
     * 服务器推送事件
     */
    public void getServicePushStateResp(ServerPushResp resp) {
        // Null responses are ignored. Only pushes whose from_type is "server" and whose user id
        // matches the saved "login_userid" act further.
        if (null == resp) return;
        LogUtils.i(TAG, "服务器下发推送" + new Gson().toJson(resp));
        //服务器推送
        if (resp.from_type.equals("server")) {
            String userId = SharedPrefsManager.getString("login_userid", "");
            ServerPushEvent.PushMes pushMes = new Gson().fromJson(resp.getPush_mes(), ServerPushEvent.PushMes.class);
            LogUtils.e(TAG, "userId:" + userId + "   pushMes:" + pushMes.getUser_id()); //当前登录id，与推送id
            //和当前用户id来比较
            if (userId.equals(pushMes.getUser_id())) {

                // The message id and key number are kept in MainPageHelper statics for the call
                // flow that follows.
                MainPageHelper.message_id = pushMes.getMessage_id();
                MainPageHelper.key_no = pushMes.getKey_no();
                // The branch depends on the device brand. In the first group, opening the play
                // activity or playing a sound depends on appInForeground. The second group plays a
                // sound only when its vendor push is supported and appInForeground is true. The
                // third group does nothing, and all other brands play a sound when appInForeground
                // is true.
                String brand = Build.BRAND;
                if ("oppo".equalsIgnoreCase(brand) || "realme".equalsIgnoreCase(brand) || "oneplus".equalsIgnoreCase(brand) || "meizu".equalsIgnoreCase(brand)) {
                    if (!BelvirexApplication.appInForeground) {
                        LogUtils.i(TAG, "一键呼叫,应用处于前台");
                        PushManager.toPlayActivity(PushManager.application.getApplicationContext(), resp.from_id, false);
                    } else {
                        startPlayVoice();
                    }
                } else if (("vivo".equalsIgnoreCase(brand) || "iqoo".equalsIgnoreCase(brand))
                        && PushManager.isSupportVivoPush(BasicApplication.getAppContext())) {
                    if (BelvirexApplication.appInForeground) {
                        LogUtils.i(TAG, "一键呼叫,应用处于后台 ， 开始播放声音");
                        startPlayVoice();
                    }
                } else if ("huawei".equalsIgnoreCase(brand) || "xiaomi".equalsIgnoreCase(brand) || "Redmi".equalsIgnoreCase(brand) || "honor".equalsIgnoreCase(brand)) {

                } else {
                    if (BelvirexApplication.appInForeground) {
                        LogUtils.i(TAG, "一键呼叫,应用处于后台， 开始播放声音");
                        startPlayVoice();
                    }
                }
            }
        }

    }
    public void getUnreadMsgStatusSuccess(){
        // Refreshes the unread state again; the result arrives in onMsgUnreadResponse.
        systemMessageDetailPresenter.getUnreadMsgStatus();
    }
    /**
     * 处理各类推送
     */
    public void deviceSolutionSwitchingResp(DeviceSolutionSwitchingResp resp) {
        // 切换方案

        DeviceFunctionHelper.receivedSwitchEvent(this, resp, null);

    }

    public void getDeviceShareInfoResp(GetDeviceShareInfoResp deviceShareResponseEvent) {
        // 申请分享事件
        LogUtils.d(TAG, "deviceShareResponseEvent = " + new Gson().toJson(deviceShareResponseEvent));

        // Each share event refreshes unread status and notifies other screens through
        // ShareNotifyEvent before entering the dialog queue.
        if (systemMessageDetailPresenter != null) {
            systemMessageDetailPresenter.getUnreadMsgStatus();
        }
        EventBus.getDefault().post(new ShareNotifyEvent());
        enqueueShareEvent(deviceShareResponseEvent);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(String h5ExUrl) {
        LogUtils.e(TAG, "h5ExUrl:" + h5ExUrl);
        MainMonitorClsLogger.monitor("", "illegal_domain", h5ExUrl).create();
    }

    @Subscribe
    public void onAlarmMessageArray(MessageArriveEvent event) {
        // Uses the default thread mode, so it runs on the posting thread. A removal re-reads
        // MessageManager, but only when no system message is unread; an arrival always selects the
        // icon.
        if (event.isRemove()) {
            LogUtils.e("TAG", "onAlarmMessageArray:" + MessageManager.hasUnread());
            if (!hasUnreadSystemMessage) {
                binding.imgMessage.setSelected(MessageManager.hasUnread());
                hasUnreadDeviceMessage = MessageManager.hasUnread();
            }
        } else {
            binding.imgMessage.setSelected(true);
            hasUnreadDeviceMessage = true;
        }
    }

    // 展示分享申请弹框
    private void showShareDialogForEvent(GetDeviceShareInfoResp event) {
        // A malformed event ends the flow at once, so the queue keeps moving.
        if (event == null || event.getData() == null) {
            finishShareFlowAndContinue();
            return;
        }

        // Copied into finals so the dialog and presenter callbacks below can use them after the
        // event is gone.
        final String type = event.getType();
        final String msgId = event.getData().getMsgId();
        final String requestParams = event.getData().getRequestParams();
        final String deviceId = event.getData().getDevice_id();
        final String fromUser = event.getData().getInitiator_user_account();
        final String shareUser = event.getData().getTarget_user_account();
        // 转换对象到ShareMessage
        ShareDialogManager.ShareMessage shareMessage = ShareDialogManager.Companion.getInstance().transformToShareMessage(event);

        // Type "1" is an invitation to accept a share; any other type is an apply request from
        // another user.
        if ("1".equals(type)) {
            isApply = false;
            // 接受分享弹窗
            ShareDialogManager.Companion.getInstance().showShareInviteDialog(this, shareMessage,
                    action -> {
                        try {
                            // Accept or reject sets the waiting flag and calls the presenter. The
                            // flow ends in onAcceptShareResponse or onRejectShareResponse, or at
                            // once when the presenter is missing. Closing the dialog, or any
                            // exception, also ends it at once.
                            if (action == ShareDialogManager.ShareDialogAction.POSITIVE) {
                                mWaitingAgreeOrRejectCallback = true;
                                if (systemMessageDetailPresenter != null) {
                                    systemMessageDetailPresenter.acceptShare(msgId, requestParams, type);
                                } else {
                                    finishShareFlowAndContinue();
                                }
                            } else if (action == ShareDialogManager.ShareDialogAction.NEGATIVE) {
                                mWaitingAgreeOrRejectCallback = true;
                                if (systemMessageDetailPresenter != null) {
                                    systemMessageDetailPresenter.rejectShare(msgId);
                                } else {
                                    finishShareFlowAndContinue();
                                }
                            } else {
                                // 关闭/其他
                                finishShareFlowAndContinue();
                            }
                        } catch (Exception e) {
                            finishShareFlowAndContinue();
                        }
                        return Unit.INSTANCE;
                    });
        } else {
            // 申请分享弹窗
            isApply = true;
            ShareDialogManager.Companion.getInstance().showReceiveShareApplyDialog(this,shareMessage,
                    action -> {
                        try {
                            // Approving an application loads the device detail, then opens
                            // ShareSettingActivity with request code 2. The flow ends as soon as
                            // that activity starts, not when it returns; on RESULT_OK
                            // onActivityResult refreshes the list.
                            if (action == ShareDialogManager.ShareDialogAction.POSITIVE) {
                                // The fourth argument is passed empty, so getShare_permissions on
                                // this object supplies the "sharepermission" extra.
                                final QueryDeviceShareUsersResponse.DeviceShareInfo deviceShareInfo = new QueryDeviceShareUsersResponse.DeviceShareInfo(deviceId, fromUser,shareUser,"");
                                showLoading();
                                BelvirexGoToNativeTools.queryDeviceDetailForShare(deviceId, new NewMainPagePresenter.DeviceDetailCallback() {
                                    @Override
                                    public void getDeviceDetailSuccess(NewDeviceInfo deviceInfo) {
                                        dismissLoading();
                                        Intent intent = new Intent(NewMainDeviceListActivity.this, ShareSettingActivity.class);
                                        intent.putExtra("sharepermission", deviceShareInfo.getShare_permissions());
                                        try {
                                            // The username comes from share_user in the
                                            // requestParams JSON; if parsing fails, the initiator
                                            // account is used.
                                            DeviceShareResponseEvent.RequestParamsBean requestParamsString = new Gson().fromJson(requestParams, DeviceShareResponseEvent.RequestParamsBean.class);
                                            intent.putExtra("username", requestParamsString.getShare_user());
                                        } catch (Exception e) {
                                            intent.putExtra("username", fromUser);

                                        }
                                        EventBus.getDefault().post(new ShareNotifyEvent());
                                        intent.putExtra("DeviceShareInfo", deviceShareInfo);
                                        intent.putExtra("DEVICE_INFO", deviceInfo);
                                        intent.putExtra("request", true);
                                        intent.putExtra("applyShare", true);
                                        intent.putExtra("msgId", msgId);
                                        intent.putExtra("requestParams", requestParams);
                                        startActivityForResult(intent, 2);
                                        finishShareFlowAndContinue();
                                    }

                                    @Override
                                    public void onGetDeviceDetailError(String error) {
                                        // A failed detail lookup still ends the flow, so the next
                                        // event can show.
                                        dismissLoading();
                                        showErrorMsg(null);
                                        finishShareFlowAndContinue();
                                    }
                                });

                            } else if (action == ShareDialogManager.ShareDialogAction.NEGATIVE) {
                                // Rejecting an application takes the same presenter path as
                                // rejecting an invite; onRejectShareResponse picks its toast from
                                // isApply.
                                mWaitingAgreeOrRejectCallback = true;
                                if (systemMessageDetailPresenter != null) {
                                    systemMessageDetailPresenter.rejectShare(msgId);
                                } else {
                                    finishShareFlowAndContinue();
                                }
                            } else {
                                finishShareFlowAndContinue();
                            }
                        } catch (Exception e) {
                            finishShareFlowAndContinue();
                        }
                        return Unit.INSTANCE;
                    });
        }
    }

    @Override
    public void cancelShareMsgInvalid(String systemMessage, SystemMessageListResponse.DataBean.RowsBean systemMessageItem) {

    }

    @Override
    public void getPhoneMqttParamsSuccess(UserMqttInfoResponse userMqttInfoResponse) {

    }

    @Override
    public void announcementSuccess(AnnouncementResponse announcementResponse) {
        // Stored before the state check, because acDialog reads the URL from this field later.
        mAnnouncementResponse = announcementResponse;
        if (announcementResponse.getState().equals("open")) {
            try {
                // The current time is formatted in the Asia/Shanghai zone and parsed back with the
                // same pattern as the announcement's start and end strings, so all three values
                // come from times written the same way. Example: start 1000, end 5000, now 3000
                // sends message 6; a now equal to either bound does not.
                String format = "yyyy-MM-dd HH:mm:ss";

                Date now = new Date(); // 获取当前时间
                TimeZone eastAsiaGMT = TimeZone.getTimeZone("Asia/Shanghai"); // 设置为东亚时区（GMT+8）
                DateFormat outputFormat = new SimpleDateFormat(format); // 设置输出日期格式

                outputFormat.setTimeZone(eastAsiaGMT); // 设置DateFormat使用东亚时区进行格式化

                String eastAsiaNow = outputFormat.format(now); // 将当前时间转换为东亚时区的字符串形式

                System.out.println("Current time in East Asia (GMT+8): " + eastAsiaNow);


                long startTime = AdHelper.stringToLong(announcementResponse.getStart_time(), format);

                long endTime = AdHelper.stringToLong(announcementResponse.getEnd_time(), format);

                long currentTime1 = AdHelper.stringToLong(eastAsiaNow, format);
                LogUtils.e("TAG", "startTime:" + startTime + "   endTime:" + endTime + "  Current time in East Asia (GMT+8):" + eastAsiaNow + "  currentTime1:" + currentTime1);

                if (startTime < currentTime1 && currentTime1 < endTime) {
                    //需要弹窗
                    if (mUIHandler != null) {
                        mUIHandler.sendEmptyMessage(6);
                    }
                }
            } catch (ParseException e) {
                // A malformed start or end time is rethrown unchecked.
                throw new RuntimeException(e);
            }

        }

    }

    @Override
    public void getV5DeviceListSuccess(GetDeviceListResponse getDeviceListResponse, int pageIndex) {
        // Acts only when the showAlgo flag changes. Example: in bottom-tab mode without zhilian,
        // [home, mine] turns into [home, intelligent, mine] on "Y", with notifyItemInserted(1) and
        // the discover button made visible.
        boolean isShow = "Y".equals(getDeviceListResponse.getShowAlgo());
        //判断是否需要显示
        if (isShowAlgo != isShow) {
            isShowAlgo = isShow;
            if (ControlFunctionsHelp.INSTANCE.showHomeFragmentBottomTab()) {
                if (isShowAlgo) {
                    if (binding.getIsZhilian()) {
                        // A list already at full size means the page is present. The method
                        // returns, but isShowAlgo has already been updated.
                        if (fragments.size() == 4) {
                            return;
                        }
                        fragments.add(2, intelligentFragment);
                        mPageAdapter.notifyItemInserted(2);
                        binding.radioButtonDiscover.setVisibility(View.VISIBLE);
                    } else {
                        if (fragments.size() == 3) {
                            return;
                        }
                        fragments.add(1, intelligentFragment);
                        mPageAdapter.notifyItemInserted(1);
                        binding.radioButtonDiscover.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Removal uses the same index as insertion, 2 with zhilian and 1 without, and
                    // hides the discover button.
                    if (fragments.contains(intelligentFragment)) {
                        fragments.remove(intelligentFragment);
                        if (binding.getIsZhilian()) {
                            mPageAdapter.notifyItemRemoved(2);
                        } else {
                            mPageAdapter.notifyItemRemoved(1);
                        }

                        binding.radioButtonDiscover.setVisibility(View.GONE);
                    }
                }
            } else {
                // In tab-layout mode the tabs are rebuilt, except while the user is on tab 1.
                if (binding.tabLayout.getCurrentPosition() == 1) {

                } else {
                    binding.tabLayout.updateTabLayout(isShowAlgo);
                }
            }

        }

    }

    // 开始播放声音
    private void startPlayVoice() {
        // Plays the app's raw "notify" sound through MediaPlayUtils; onPause stops it.
        Uri notificationSound = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notify);
        MediaPlayUtils.getInstance().playVoice(this, notificationSound);
    }

    // 停止播放声音
    private void stopPlayVoice() {
        MediaPlayUtils.getInstance().stopPlayVoice();
    }

    /**
     * Pausing stops any notification sound started by startPlayVoice.
     */
    @Override
    public void onPause() {
        super.onPause();
        //停止播放声音
        stopPlayVoice();
    }

    private void toTrafficPacketActivity(String deviceUid) {
        // Returns at once when 4G functions are hidden. Only cached devices are handled; an
        // unknown uid does nothing.
        if (ControlFunctionsHelp.hide4GFunction()) return;
        NewDeviceInfo info = MainPageHelper.getNewDeviceBeanById(deviceUid);
        if (info != null) {

            // The recharge page title is passed as both name arguments, together with the device's
            // own flow-card VAS type.
            Bundle bundle = VasProvisionModelImpl.getBundle(info,
                    getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), info.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        }
    }

    @Override
    public void onMsgUnreadResponse(boolean success, boolean hasUnreadSystemMessage, @NonNull String msg) {
        // Failed queries leave the icon unchanged. An unread system message selects the icon;
        // otherwise it is cleared only if no device message is unread either.
        if (success) {
            this.hasUnreadSystemMessage = hasUnreadSystemMessage;
            if (hasUnreadSystemMessage) {
                binding.imgMessage.setSelected(true);
            } else {
                if (!hasUnreadDeviceMessage) {
                    binding.imgMessage.setSelected(false);
                }
            }
        }
    }

    public CustomRadioButton getMsgBtn() {
        return binding.radioButtonMsg;
    }

    public MsgFragment getMsgFragment() {
        return msgFragment;
    }

    public MainViewModel getMyViewModel() {
        return mMainViewModel;
    }

    /**
     * 请求接受分享回调
     *
     * @param success 是否请求成功
     * @param msg     成功则表示没什么用 失败则表示错误原因
     */
    @Override
    public void onAcceptShareResponse(boolean success, @Nullable Object msg) {
        // For accepted invites, success shows a toast, reloads the home list and refreshes unread
        // state; for apply requests success is silent. On failure msg is cast to String and shown.
        if (success) {
            if (!isApply) {
                ToastUtil.showShort("接受分享成功");
                if (homeFragment != null)
                    homeFragment.onRefresh();
                if (systemMessageDetailPresenter != null) {
                    systemMessageDetailPresenter.getUnreadMsgStatus();
                }
            }
        } else {
            final String result = (String) msg;
            ToastUtil.showShort(result);
        }
        // The queue advances only if this activity sent the request.
        if (mWaitingAgreeOrRejectCallback) {
            // 当前流程结束，处理下一条分享事件
            finishShareFlowAndContinue();
        }

    }

    /**
     * 退出分享回调
     *
     * @param success 是否执行成功
     * @param msg     成功则表示没什么用 失败则表示错误原因
     */
    @Override
    public void onQuitShareResponse(boolean success, @Nullable Object msg) {
    }

    @Override
    public void onMsgAsReadResponse(boolean success, @Nullable Object msg) {
    }

    /**
     * 拒绝分享回调
     *
     * @param success 是否执行成功
     * @param msg     成功则表示没什么用 失败则表示错误原因
     */
    @Override
    public void onRejectShareResponse(boolean success, @Nullable Object msg) {
        // On success the toast text depends on whether an invite or an apply request was rejected,
        // and unread state is refreshed. Failures show the message cast to String.
        if (success) {
            if (!isApply) {
                ToastUtil.showShort("拒绝分享成功");
            }else {
                ToastUtil.showShort("拒绝申请成功");
            }
            if (systemMessageDetailPresenter != null) {
                systemMessageDetailPresenter.getUnreadMsgStatus();
            }
        } else {
            final String result = (String) msg;
            ToastUtil.showShort(result);
        }
        if (mWaitingAgreeOrRejectCallback) {
            // 当前流程结束，处理下一条分享事件
            finishShareFlowAndContinue();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Most results that changed devices reload the list; the remaining cases update one
        // device, the groups, the intelligent data or open the QR scanner.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "requestCode = " + requestCode);
        switch (requestCode) {
            // Return from ShareSettingActivity after approving a share application.
            case 2:  //分享接受跳转

                if ((resultCode == RESULT_OK) && (data != null)) {

                    refreshDeviceList("");

                }
                break;
            case MainDeviceListConstant.MAIN_TO_CLOUDSTORAGESET_REQUEST_CODE:
            case MainDeviceListConstant.MAIN_TO_LOCK_DETAIL:

                if ((resultCode == RESULT_OK)) {

                    LogUtils.d("dbg", " 0000000");
                    refreshDeviceList("");

                }


                break;

            case 769:
                if ((resultCode == RESULT_OK) && (data != null)) {

                    refreshDeviceList("");
                }


                break;
            case 545: {
                //绑定NVR
                if (data != null) {
                    // A bound NVR comes back as its IoT id, which is added to the home list.
                    final String nvr_iotid = data.getStringExtra("NvrIotid");
                    homeFragment.addManualUnbindDevice(nvr_iotid);
                }
                break;
            }
            case 16: {
                if (data != null) {
                    // Copies the returned telephone info onto the cached device with the same uid.
                    NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

                    if (newDeviceInfo != null) {
                        final NewDeviceInfo deviceInfoById = MainPageHelper.getNewDeviceBeanById(newDeviceInfo.getUId());
                        if (deviceInfoById != null) {
                            deviceInfoById.setTelephoneInfo(newDeviceInfo.getTelephoneInfo());
                        }
                    }
                }

                break;
            }
            case MainDeviceListConstant.MAIN_TO_MORE_GROUPS:
                if (resultCode == RESULT_OK) {
                    mMainViewModel.setUpdateGroupData(true);
                }
                break;
            case 1101:
                if (resultCode == RESULT_OK) {
                    mMainViewModel.setUpdateIntelligentData(true);
                }
                break;
            case MainDeviceListConstant.MAIN_TO_GET_PERMISSION:
                // Opens QR capture only when the permission screen returned permissionType 2.
                if (resultCode == RESULT_OK && data != null && data.getIntExtra("permissionType", -1) == 2) {
                    Router.toQrCodeCaptureActivity(this);
                }
                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceNum(ActionBean action) {

        // For these flavors the title shows the device count from the event. Example: message "3"
        // gives the list title followed by " (3)".
        if (CommonManager.isArmySeeCloud(getPackageName()) || CommonManager.isDeli() ||
                CommonManager.isTCLCamera() || CommonManager.isMiMaiVision()) {
            binding.tvHome.setText(ResUtils.getString(R.string.my_device_list) + " (" + action.getMessage() + ")");
        } else if (CommonManager.isCowelf()) {
            binding.tvHome.setText(ResUtils.getString(R.string.camera_of_mine));
        } else {
            binding.tvHome.setText(ResUtils.getString(R.string.my_device_list));
        }

    }

    //读写安全申请
    public boolean hasWriteExternalStoragePermission1(String systemTips, String des, String set, int permissionCode) {
        // Up to API 28 storage access needs the runtime permission. The first time, the
        // description dialog appears after 300 ms alongside the system request; after a denial the
        // settings dialog is shown instead. It returns false while not granted; above API 28 it
        // returns true.
        readAndWriteCode = permissionCode; //读写权限有多个入口，记录请求码以处理回调
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {

            if (PermissionUtil.checkPermissions(this, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS)) {
                return true;
            } else {
                //读写安全错误提示
                if (SharedPrefsManager.getString(READ_AND_WRITH, "0").equals("0")) {
                    readAndwrithDialog = new PermissionDescriptionDialog(NewMainDeviceListActivity.this, systemTips);
                    new Handler().postDelayed(() -> readAndwrithDialog.show(), 300);
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, readAndWriteCode);
                } else {
                    showDialog(des,
                            set, "取消", "设置");
                }
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the stored request code are handled. A grant restarts the download with
        // -1 (no progress known), and a denial writes "1" so the next attempt goes to the settings
        // dialog.
        if (requestCode == readAndWriteCode) {
            if (readAndwrithDialog != null) {
                readAndwrithDialog.dismiss();
            }
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i("TAG", "--同意申请");
                downUpPack(-1);
            } else {
                LogUtils.i("TAG", "--拒绝申请");
                SharedPrefsManager.putString(READ_AND_WRITH, "1");

            }
        }
    }

    public void toAliCameraPlayerActivity(NewDeviceInfo newDeviceInfo, boolean deviceInfoChanged) {
        // Player entry points for other screens, delegating to the home fragment; the two-argument
        // forms pass isFastTouchMessage as false.
        homeFragment.toAliCameraPlayerActivity(newDeviceInfo, deviceInfoChanged, false);
    }

    public void toPlayerActivity(NewDeviceInfo newDeviceInfo, boolean deviceInfoChanged) {
        homeFragment.toPlayerActivity(newDeviceInfo, deviceInfoChanged, false);
    }

    public void toAliCameraPlayerActivity(NewDeviceInfo newDeviceInfo, boolean deviceInfoChanged, boolean isFastTouchMessage) {
        homeFragment.toAliCameraPlayerActivity(newDeviceInfo, deviceInfoChanged, isFastTouchMessage);
    }

    public void toPlayerActivity(NewDeviceInfo newDeviceInfo, boolean deviceInfoChanged, boolean isFastTouchMessage) {
        homeFragment.toPlayerActivity(newDeviceInfo, deviceInfoChanged, isFastTouchMessage);
    }

    //公告升级相关的
    private ConfirmDialog downAppDialog;
    public AnnouncementDialog announcementDialog;
    private AppUpdatePresenterImpl appUpdateIPresenter;
    private AppUpdateResponse appUpdateInfoResponse;
    private AnnouncementImpl announcement;

    public void showDownAppDialog() {
        // Does nothing while the dialog is visible; otherwise a new, non-dismissable dialog is
        // created.
        if (downAppDialog != null && downAppDialog.isShowing()) {
            return;
        }
        downAppDialog = new ConfirmDialog(this);
        downAppDialog.setContent(getString(R.string.download_the_genuine_app));
        downAppDialog.showDialog();
        downAppDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onAppUpdateSuccess(AppUpdateResponse response) {
        // Ignored once the activity is finishing or destroyed, because it would touch the views
        // and the handler.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        LogUtils.d(TAG, "检查更新response = " + new Gson().toJson(response));
        if (response != null) {
            appUpdateInfoResponse = response;
            String newestVersionName = response.getVersion_upgrade_to();
            // needToUpdate comes from comparing the installed version name with the offered one.
            // The popup also needs isNeedPopUpWindow to approve, based on the reminder strength
            // and interval type.
            boolean needToUpdate = VersionCompareUtil.compare(AppUtil.getAppVersionName(), newestVersionName);

            if (needToUpdate) {

                boolean isCanAlertUser = VersionCompareUtil.isNeedPopUpWindow(newestVersionName, response.getUpgrade_remind_strength(), response.getNormal_upgrade_remind_interval_type());

                if (isCanAlertUser) {
                    mUIHandler.sendEmptyMessage(3);
                }
            }
            // The red dot tracks needToUpdate even when no popup is shown. It is stored on the
            // view model for the layout listener in initView and set directly on whichever mine
            // tab is in use.
            mMainViewModel.setShowAboutUsDot(needToUpdate);
            if (ControlFunctionsHelp.INSTANCE.showHomeFragmentBottomTab()) {
                binding.radioButtonMine.showDot(needToUpdate);
            } else {
                View tab_mine = binding.tabLayout.findViewById(R.id.red_dot2);
                if (tab_mine != null) {
                    tab_mine.setVisibility(needToUpdate ? View.VISIBLE : View.INVISIBLE);
                }
            }


        }
    }

    @Override
    public void onAppUpdateFailed(String errorCode, boolean networkError) {
        // Failures are only logged; no dot or dialog changes.
        LogUtils.d("onAppUpdateFailed, errorCode = " + errorCode);
    }

    @Override
    public void onPrivacyPolicyUrlSuccess(PrivacyPolicyUrlResponse response) {

    }

    @Override
    public void shareOperationCallback(boolean success, boolean isAccept, String msg) {

    }

    /*选中指定页面并同步底部按钮状态*/
    private void selectPage(int position) {

        // Checks the radio button for a pager index after clearing all of them. Example: with
        // zhilian, 1 checks message and 2 discover; without it, 1 checks discover and 2 mine.
        // Unknown positions fall back to home.
        currentPagePos = position;
        binding.viewPager.setCurrentItem(position, false);

        resetAllButtons();
        switch (position) {
            case 0:
                binding.radioButtonHome.setChecked(true);
                break;
            case 1:
                if (binding.getIsZhilian()) {
                    binding.radioButtonMsg.setChecked(true);
                } else {
                    binding.radioButtonDiscover.setChecked(true);
                }
                break;
            case 2:
                if (binding.getIsZhilian()) {
                    binding.radioButtonDiscover.setChecked(true);
                } else {
                    binding.radioButtonMine.setChecked(true);
                }
                break;
            case 3:
                binding.radioButtonMine.setChecked(true);
                break;
            default:
                binding.radioButtonHome.setChecked(true);
                break;
        }
    }

    private void showHomeUI(boolean isShow) {
        if (isShow) {
            // The search icon appears only with more than 5 devices. Example: 6 devices shows it,
            // 5 hides it. The message and add icons show on home and hide elsewhere.
            if (MainPageHelper.getDeviceListData().size() > 5) {
                binding.imgSearch.setVisibility(View.VISIBLE);
            } else {
                binding.imgSearch.setVisibility(View.GONE);
            }
            binding.imgMessage.setVisibility(View.VISIBLE);
            binding.imgMore.setVisibility(View.VISIBLE);
            // The four-picture button is shown or hidden only for its flavor and only when the
            // binding has the view.
            if (binding.imgFourPic != null && CommonManager.isLenovoApp()) {
                binding.imgFourPic.setVisibility(View.VISIBLE);
            }
        } else {
            binding.imgSearch.setVisibility(View.GONE);
            binding.imgMessage.setVisibility(View.GONE);
            binding.imgMore.setVisibility(View.GONE);
            if (binding.imgFourPic != null && CommonManager.isLenovoApp()) {
                binding.imgFourPic.setVisibility(View.GONE);
            }
        }
    }

    private void resetAllButtons() {
        // The message button exists only in zhilian, so it is reset only there.
        binding.radioButtonHome.setChecked(false);
        binding.radioButtonDiscover.setChecked(false);
        binding.radioButtonMine.setChecked(false);
        if (binding.getIsZhilian()) {
            binding.radioButtonMsg.setChecked(false);
        }
    }

    /**
     * Holds the title TextView of one custom tab view.
     */
    public class ViewHolder {
        public TextView mTabItemName;

        public ViewHolder(View view) {
            mTabItemName = view.findViewById(R.id.text);
        }
    }

    private void updateTabStyle(int position, boolean selected) {
        // Selected tabs are 23sp, bold and solid white; others are 18sp, regular and white with
        // alpha 0x99.
        ViewHolder holder = tabHolders[position];
        holder.mTabItemName.setSelected(selected);
        holder.mTabItemName.setTextSize(selected ? 23 : 18);
        holder.mTabItemName.setTextColor(selected ? Color.WHITE : Color.parseColor("#99FFFFFF"));
        holder.mTabItemName.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }




    /**
     * 展示AI音频转写结果提示，点击后跳转结果页面
     */
    public void showAiAudioTransStatuToast(final String deviceId, final String path, boolean isSuc) {
        // Tapping the toast opens the transcription result for the device, from the cache or after
        // a detail query. Query errors are ignored. The window is placed on the current top
        // activity's decor view, 320 px up from the bottom.
        PopupWindow toastWindow = new ToastAiTranscriptionWindow(
                this,
                isSuc, new ToastAiTranscriptionWindow.OnReactiveListener() {
            @Override
            public void onAction() {
                NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(deviceId);
                if (deviceInfo == null) {
                    queryDeviceDetail(deviceId, new NewMainPagePresenter.DeviceDetailCallback() {
                        @Override
                        public void getDeviceDetailSuccess(NewDeviceInfo deviceInfo) {
                            runOnUiThread(() -> {
                                handleAiAudioTransStatusPushMsg(deviceInfo, path);
                            });
                        }

                        @Override
                        public void onGetDeviceDetailError(String error) {

                        }
                    });
                } else {
                    handleAiAudioTransStatusPushMsg(deviceInfo, path);
                }
            }
        }
        );
        if (toastWindow.isShowing()) return;

        toastWindow.showAtLocation(
                com.belvirex.basic.component.ActivityManager.getInstance().getTopActivity().getWindow().getDecorView(),
                Gravity.BOTTOM, 0,
                320);

    }

    private void handleAiAudioTransStatusPushMsg(NewDeviceInfo newDeviceInfo, String path) {
        // Opens the result H5 page only for a known device and an https path. page_url carries the
        // path and page_name the package name.
        if (newDeviceInfo != null) {
            if (!TextUtils.isEmpty(path) && path.startsWith("https")) {
                Bundle bundle = VasProvisionModelImpl.
                        getBundle(newDeviceInfo, "", "0", "", "24");
                Intent intent = new Intent(this, com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity.class);
                bundle.putString("page_url", path);
                bundle.putString("page_name", this.getPackageName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }
}
