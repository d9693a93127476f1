/*
 * Shows one device's event messages for a chosen day as a paged list, with pull-to-refresh,
 * load-more, a calendar of days that have events, scene tabs for door locks, multi-select deletion
 * and a rotating banner. getMessage picks the data source: plain self-source pages are posted to
 * mHandler and reach getMsgListSuccess and freshRecycleViewNew, while the mixed paths through
 * AliDevice2RtcDeviceHelper merge in addMessage2MixList. Every path fills the one mMsgList, which
 * the adapter, the selection helpers and the delete callbacks all read and change in place.
 * onViewCreated must run bindViews, then initCalendar, then initView, because each step reads
 * views or device fields the one before it sets.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.MessageListAdapter;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelNoTitleDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.lib_common_ui.view.LoopFlipperView;
import com.belvirex.lib_common_ui.view.leftslide.CustomLinearLayout;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDoorCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockMsgDetailThumbnailViewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockMessageUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MessageListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.AliDevice2RtcDeviceHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.DeleteMessageListener;
import com.belvirex.qiaoanzhilian.ui.activity.setting.LoadDataListener;
import com.belvirex.qiaoanzhilian.ui.activity.setting.LoadMessageListener;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.RadicalInfo;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CalendarListResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements DeleteMessageView so MessageDeleteImpl can report delete results back here,
 * IBannerView for the banner presenter's replies, and CheckVasOpenDetailCallBack for the
 * service-open flow that getCloudVideoUrl starts on error E_008_031.
 */
public class MessageListActivity extends BelvirexBaseActivity implements CheckVasOpenDetailCallBack, DeleteMessageView, IBannerView {
    public TextView titleTv;
    public RecyclerView mMsgRecycleView;
    private MessageListAdapter mMsgRecycleAdapter;
    public RefreshLayout mSmartRefreshLayout;
    private CloudVideoURLModelImpl mMsgListModelImpl;
    /**
     * The list behind the adapter, handed to it in initView and assigned to the static wrapper
     * lists the viewer screens read. It is never reassigned, only cleared and refilled, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<MessageData> mMsgList = new ArrayList<>();
    /**
     * Snapshot of the selected messages, taken just before a refresh clears mMsgList;
     * updateMsgListSelectedStatuses then re-selects reloaded messages that have the same event id.
     */
    private List<MessageData> mSelectMsgList = new ArrayList<>();

    public RelativeLayout mNetworkErrorLayout;
    public RelativeLayout mNoMsgLayout;
    /**
     * What codes for mHandler: SHOW_ERROR from any failed request, SHOW_SUCCESS with an
     * MsgResponseData in obj and arg1 set to 1 for load-more, and SHOW_GET_CALENDAR_SUCCESS with a
     * CalendarListResponse in obj.
     */
    private final int SHOW_ERROR = 1;
    private final int SHOW_SUCCESS = 2;
    private final int SHOW_GET_CALENDAR_SUCCESS = 3;
    private String mDevUID = "";
    /**
     * Filters sent with every loadSelfMessage request. In this class warn_type is only ever set to
     * empty; warn_scene is empty for all messages, or "1", "2" or "3" for the open-door, alarm and
     * remind tabs.
     */
    private String warn_type = "";
    private String warn_scene = "";
    private Boolean mIsDoorLock = false;
    /**
     * Days that have events, as yyyy-MM-dd strings; they are handed to the date picker as markers
     * each time it is shown.
     */
    private ArrayList<String> markerList = new ArrayList<>();
    public TextView tvShowMessageDate;
    /**
     * The selected day. It may still hold dashes, so every request site strips them first; after a
     * calendar pick it is stored in compact form.
     */
    private String mDate;
    /**
     * Index of this device in MainPageHelper's device list, set by the search in initCalendar.
     */
    private int mPosition;
    public CustomLinearLayout cll;
    public ImageView img_cancel;
    public TextView tx_select_all;
    public ImageView iv_edit;
    public ImageView iv_message_list_calendar;
    public ImageView tx_delete;
    public LinearLayout tx_mask;
    public TextView tx_delete_new;
    public ImageView return_back;
    public LoopFlipperView loopFlipperView;

    public LinearLayout ll_top;
    private final static String TAG = "MessageListActivity";
    public RelativeLayout notificationLayout;


    public ConstraintLayout clMsgLayout;
    public AppCompatTextView mAllMsgTv, mOpenDoorTv, mAlarmTv, mRemindTv;
    public RelativeLayout rl_banner;
    private MessageDeletePresenter messageDeletePresenter;
    /**
     * 每次刷新界面时间间隔(millisecond)
     */
    public static final int REFRESH_TIME_SECOND = 5000;
    private QueryUserBannerResponse.Data bannerData;
    private String buyH5Title;
    public TextView tv_get_detail;
    private IBannerPresenterImpl iBannerPresenter;
    /**
     * Passed to getBannerContent and compared in onGetBannerContentSuccess, so the two banner
     * replies can be told apart.
     */
    private final int banner_type_message = 2; //广告banner
    private final int banner_type_h5 = 5; //购买H5 标题数据
    private RadicalInfo radicalInfo;
    /**
     * Page size for every message request. In the mixed paths of getMessage, a self-source page
     * shorter than this counts as the end of that source and triggers the load of the Ali source.
     */
    public static final int PAGE_SIZE = 20;

    public NewDeviceInfo mDevice = null;
    public Calendar mCalendar;
    /**
     * Set once the user closes the notification banner, so later onResume calls stop checking
     * permission while this activity lives.
     */
    public boolean closeNotification = false;
    public ConfirmOrCancelNoTitleDialog deleteDialog;
    /**
     * Whether every loaded message is selected; update() recomputes it from the real selection and
     * updateSelectAllUI turns it into the button text.
     */
    public boolean isSelectAll = false;
    public TextView tv_data_please;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    /**
     * Views first, then intent data, then the adapter; after that the first page, the calendar
     * markers and both banners are requested.
     */
    @Override
    public void onViewCreated() {
        super.onViewCreated();

        // Order matters: initCalendar needs the bound clMsgLayout and iv_edit, and initView needs
        // mCalendar, mDevice, mIsDoorLock and warn_scene to build the date label and the adapter.
        bindViews();
        initCalendar();
        initView();

        mMsgListModelImpl = new CloudVideoURLModelImpl();
        iBannerPresenter = new IBannerPresenterImpl(this);

        // mDate keeps the day in its dashed form; the request gets the copy without dashes.
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        String dateNoDash = mDate.replace("-", "");

        getLatestMsg(mDevUID, dateNoDash);
        // Two banner requests share one presenter, and the reply's type (2 for the rolling ad, 5
        // for the purchase page title) tells them apart. getVasType must be a decimal integer
        // string, or parseInt throws here.
        iBannerPresenter.getBannerContent(banner_type_message, Integer.parseInt(mDevice.getVasType()), mDevice.getCSDisplay(), mDevUID, false);
        iBannerPresenter.getBannerContent(banner_type_h5, Integer.parseInt(mDevice.getVasType()), mDevice.getCSDisplay(), mDevUID, false);
        MainEventClsLogger.reportEvent("0", "device_news_list_vist", "news_list");


    }
    /**
     * Caches views into the public fields and wires the toolbar, edit, delete and scene-tab
     * clicks; it must run before any method that reads these fields.
     */
    private void bindViews(){
        titleTv = (TextView)findViewById(R.id.title_tv);
        mMsgRecycleView = (RecyclerView)findViewById(R.id.lv_camera_message_listview);
        tvShowMessageDate = (TextView)findViewById(R.id.tv_show_message_date);
        mSmartRefreshLayout = (RefreshLayout)findViewById(R.id.smartrefreshlayout);
        cll = (CustomLinearLayout)findViewById(R.id.cll);
        img_cancel = (ImageView)findViewById(R.id.img_cancel);
        tx_select_all = (TextView)findViewById(R.id.tx_select_all);
        iv_edit = (ImageView)findViewById(R.id.iv_edit);
        iv_message_list_calendar = (ImageView)findViewById(R.id.iv_message_list_calendar);
        tx_delete = (ImageView)findViewById(R.id.tx_delete);
        tx_delete_new = (TextView)findViewById(R.id.tx_delete_new);
        tv_data_please = (TextView)findViewById(R.id.tv_data_please);
        tx_mask = (LinearLayout)findViewById(R.id.tx_mask);
        return_back = (ImageView)findViewById(R.id.return_back);
        ll_top = (LinearLayout)findViewById(R.id.ll_top);
        notificationLayout = (RelativeLayout)findViewById(R.id.notification_layout);
        clMsgLayout = (ConstraintLayout)findViewById(R.id.cl_msg_type_layout);
        mAllMsgTv = (AppCompatTextView)findViewById(R.id.tv_all_msg_type);
        mOpenDoorTv = (AppCompatTextView)findViewById(R.id.tv_open_door_type);
        mAlarmTv = (AppCompatTextView)findViewById(R.id.tv_alarm_type);
        mRemindTv = (AppCompatTextView)findViewById(R.id.tv_remind_type);
        rl_banner = (RelativeLayout)findViewById(R.id.rl_banner);
        tv_get_detail = (TextView)findViewById(R.id.tv_get_detail);

        // Listeners are set through new findViewById lookups; delete is bound to the
        // delete_message view, which has no field of its own.
        findViewById(R.id.iv_message_list_calendar).setOnClickListener(v -> onCalendarClick());
        findViewById(R.id.return_back).setOnClickListener(v -> ReturnBack());
        findViewById(R.id.img_cancel).setOnClickListener(v -> cancel());
        findViewById(R.id.tx_select_all).setOnClickListener(v -> selectAll());
        findViewById(R.id.iv_edit).setOnClickListener(v -> edit());
        findViewById(R.id.delete_message).setOnClickListener(v -> delete());
        findViewById(R.id.tv_all_msg_type).setOnClickListener(v -> allMsgType());
        findViewById(R.id.tv_open_door_type).setOnClickListener(v -> openDoorType());
        findViewById(R.id.tv_alarm_type).setOnClickListener(v -> alarmType());
        findViewById(R.id.tv_remind_type).setOnClickListener(v -> remindType());
    }

    private void initView() {
        // Branding tweaks: when the package constant matches, the banner and edit toolbar get
        // light-on-dark colors; otherwise, if CommonManager's camera check passes, only the banner
        // background changes.
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)) {
            rl_banner.setBackgroundColor(ResUtils.getColor(R.color.tip_bg));
            tx_select_all.setTextColor(getResources().getColor(R.color.white));
            img_cancel.setImageDrawable(getDrawable(R.drawable.chacha_white));
        } else if (CommonManager.isTCLCamera()) {
            rl_banner.setBackgroundResource(R.drawable.bg_ai_banner);
        }

        // The presenter reports back through deleteMessageFail and deleteMessageSuccess on this
        // activity.
        messageDeletePresenter = new MessageDeleteImpl(this);
        // Hands DPIUtil the display density before the adapter and its rows are created.
        DPIUtil.setDensity(getResources().getDisplayMetrics().density);
        mNoMsgLayout = (RelativeLayout) findViewById(R.id.rl_data_error_include_message);
        mNetworkErrorLayout = (RelativeLayout) findViewById(R.id.rl_internet_error_include_message);
        // The shared empty-state layout is given the no-news-today texts and image used when a day
        // has no messages.
        TextView tv_data_retry = (TextView) findViewById(R.id.tv_data_retry);
        tv_data_retry.setText(R.string.no_news_today);
        tv_data_please.setText(R.string.no_news_today1);
        ImageView iv_data_error = (ImageView) findViewById(R.id.iv_data_error);
        iv_data_error.setImageDrawable(getResources().getDrawable(R.drawable.message_error));

        titleTv.setText(getString(R.string.message_list));

        loopFlipperView = findViewById(R.id.flipper_view);

        // The label is year, year suffix, month, month suffix, day, day suffix; Calendar months
        // start at 0, hence the +1, and OtherUtil.intToString formats month and day.
        tvShowMessageDate.setText(mCalendar.get(Calendar.YEAR) + getString(R.string.year)
                + OtherUtil.intToString(mCalendar.get(Calendar.MONTH) + 1) + getString(R.string.month) + OtherUtil.intToString(mCalendar.get(Calendar.DAY_OF_MONTH)) + getString(R.string.day2));
        // The adapter gets the door-lock flag and the current scene; isShowRadicalLayout decides
        // whether rows show the cover for devices without an open service.
        mMsgRecycleAdapter = new MessageListAdapter(this, mDevice, mMsgRecycleView, mIsDoorLock, warn_scene);
        mMsgRecycleAdapter.setShowRadicalCover(isShowRadicalLayout());
        mMsgRecycleAdapter.setList(mMsgList);
        mMsgRecycleAdapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void delete(int position) {
                oneDialog(position);
                mMsgRecycleAdapter.restoreItemView();
            }

            @Override
            public void showItemBitmap(int index, ImageView imageView, int dWidth, int dHeight) {
            }

            @Override
            public void onIsSelect() {
                update();
            }

            @Override
            public void onItemClick(View view, int position) {
                handleMsgItemClick(position);
            }
        });
        // Touches on the container pass their point to the adapter's restoreItemView so
        // swiped-open rows can be reset.
        cll.setOnTouchListener(new CustomLinearLayout.OnTouchListener() {
            @Override
            public void doTouch(Point point) {
                if (mMsgRecycleAdapter != null) {
                    mMsgRecycleAdapter.restoreItemView(point);
                }
            }
        });
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(RecyclerView.VERTICAL);
        mMsgRecycleView.setLayoutManager(layout);
        mMsgRecycleView.setAdapter(mMsgRecycleAdapter);
        // This loading dialog stays until the first list or error result dismisses it.
        showLoading(getString(R.string.loading_please_wait));

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page 0 of the current day and the calendar markers.
                // finishRefresh(5000) is only a fallback, because the success and error paths end
                // the refresh at once.
                String date = mDate.replace("-", "");
                getLatestMsg(mDevUID, date);
                mSmartRefreshLayout.finishRefresh(REFRESH_TIME_SECOND);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches the page after the last loaded message. No result path ends
                // the load-more spinner, so finishLoadMore(5000) always ends it after 5 seconds.
                loadMoreMsg();
                mSmartRefreshLayout.finishLoadMore(REFRESH_TIME_SECOND);
            }
        });
        tv_get_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button acts only after a type-2 banner has stored bannerData; buyH5Title
                // stays null if the type-5 reply has not arrived.
                if (bannerData != null && bannerData.getAlgUserBanner() != null) {
                    BannerHelp.clickBannerEvent(MessageListActivity.this, buyH5Title, bannerData.getAlgUserBanner().getUrl(), "msglist_banner", null, 0, mDevUID);
                }
            }
        });


    }

    /**
     * 获取通知权限
     */
    private void getNotification() {
        // Checks only when the user has not closed the banner in this activity and TimeUtil.IsRun
        // allows it for the show_notification key; the callback shows the banner only when
        // notifications are disabled.
        if (!closeNotification) {
            if (TimeUtil.IsRun("show_notification")) {
                MainPageHelper.getNotification(this, null, true, isEnabled -> {
                    if (isEnabled) {
                        notificationLayout.setVisibility(View.GONE);
                    } else {
                        notificationLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    public void closeNotificationSettingClick(View view) {
        // Hides the banner for this activity and stores today's date as yyyy-MM-dd under
        // show_notification, the same key getNotification passes to TimeUtil.IsRun.
        closeNotification = true;
        notificationLayout.setVisibility(View.GONE);
        // Locale.ENGLISH keeps the stored digits ASCII whatever the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String dateWstring = simpleDateFormat.format(new Date());
        SharedPrefsManager.putString("show_notification", dateWstring);
    }

    /**
     * Opens the system notification settings; onResume checks permission again when the user comes
     * back.
     */
    public void openNotificationSettingClick(View view) {
        MainPageHelper.startNotificationSetting(this);
    }


    /**
     * Reads the launch intent. dev_uid and the serialized DEVICE_INFO must be present, since
     * mDevice is dereferenced below without a null check.
     */
    private void initCalendar() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Fetches the refresh layout again, which bindViews has already cached.
        mSmartRefreshLayout = (RefreshLayout) findViewById(R.id.smartrefreshlayout);
        //初始化日历数据
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        }
        mDevUID = getIntent().getStringExtra("dev_uid");
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mIsDoorLock = DeviceConfig.isLockDoor(mDevice);
        // Only door locks show the scene tabs.
        if (mIsDoorLock) {
            clMsgLayout.setVisibility(View.VISIBLE);
        } else {
            clMsgLayout.setVisibility(View.GONE);
        }

        // Linear search by UID; when the device is not in the list, mPosition keeps its earlier
        // value.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (TextUtils.equals(mDevUID, deviceInfo.getUId())) {
                mPosition = i;
                break;
            }
        }
        // 分享设备不予提供编辑功能
        if (mDevice.selfDevice()){
            iv_edit.setVisibility(View.VISIBLE);
        }else {
            iv_edit.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the row's action text from the event type and, when event_value names a known lens,
     * puts the camera word and the lens name in front. Example: event_type 0 with event_value
     * shot_type_gun gives camera + camera_gun0_string + warm_type_1_new; with an empty or unknown
     * event_value it is warm_type_1 alone.
     */
    public static void setMessageAction(NewDeviceInfo deviceInfo, MessageData messageData, DeviceWarnMsg warnMsg) {
        String shotType = getShotType(deviceInfo, warnMsg.getEvent_value());
        String camera = AppUtil.getApplication().getResources().getString(R.string.camera);
        if (!TextUtils.isEmpty(warnMsg.getEvent_value())) {
            if (!TextUtils.isEmpty(shotType)) {
                messageData.setMessageAction(camera + shotType + getEventAction(warnMsg.getEvent_type(), true, messageData));
            } else {
                messageData.setMessageAction(getEventAction(warnMsg.getEvent_type(), false, messageData));
            }
        } else {
            messageData.setMessageAction(getEventAction(warnMsg.getEvent_type(), false, messageData));
        }
    }

    /**
     * Maps a lens code to its label; null or unknown codes give an empty string, which
     * setMessageAction treats as no lens. On five-camera devices the three ball lenses are called
     * zoom, right and left instead of numbered.
     */
    private static String getShotType(NewDeviceInfo deviceInfo, String type) {
        Resources resources = AppUtil.getApplication().getResources();
        if (type == null) {
            return "";
        }
        boolean isFiveCamera = DeviceConfig.FiveCamera(deviceInfo);
        switch (type) {
            case "shot_type_gun":
                return resources.getString(R.string.camera_gun0_string);
            case "shot_type_ball":
                return resources.getString(isFiveCamera ? R.string.camera_zoom_ball_string : R.string.camera_ball_string);
            case "shot_type_gun1":
                return resources.getString(R.string.camera_gun1_string);
            case "shot_type_ball1":
                return resources.getString(isFiveCamera ? R.string.camera_right_ball_string : R.string.camera_ball_string_first);
            case "shot_type_gun2":
                return resources.getString(R.string.camera_gun2_string);
            case "shot_type_ball2":
                return resources.getString(isFiveCamera ? R.string.camera_left_ball_string : R.string.camera_ball_string_second);
            case "shot_type_ball3":
                return resources.getString(R.string.camera_ball_string_three);
            case "shot_type_gun3":
                return resources.getString(R.string.camera_gun3_string);
            case "shot_type_gun4":
                return resources.getString(R.string.camera_gun4_string);
            default:
                return "";
        }
    }

    /**
     * Picks the action text for an event type; isHaveShotType selects the _new wording used after
     * a lens prefix, for the types that have one. It also writes to info: types 300 to 303 set the
     * video call status to 1 to 4, so callers depend on both the result and this side effect.
     */
    private static String getEventAction(int type, boolean isHaveShotType, MessageData info) {

        Resources res = AppUtil.getApplication().getResources();
        int res_id;
        switch (type) {
            case 0:
                res_id = isHaveShotType ? R.string.warm_type_1_new : R.string.warm_type_1;
                break;
            case 3:
                res_id = isHaveShotType ? R.string.warm_type_3_new : R.string.warm_type_3;
                break;
            case 7:
                res_id = isHaveShotType ? R.string.warm_type_sound_new : R.string.warm_type_sound;
                break;
            case 200:
                res_id = R.string.warm_type_200;
                break;
            case 201:
                res_id = R.string.warm_type_201;
                break;
            case 202:
                res_id = R.string.warm_type_202;
                break;
            case 203:
                res_id = R.string.warm_type_203;
                break;
            case 102:
                res_id = isHaveShotType ? R.string.warm_type_102_new : R.string.warm_type_102;
                break;
            case 105:
                //宠物
                res_id = isHaveShotType ? R.string.warm_type_pet_new : R.string.warm_type_pet;
                break;
            case 106:
                //哭声
                res_id = isHaveShotType ? R.string.warm_type_cry_new : R.string.warm_type_cry;
                break;
            case 107:
                //车辆
                res_id = isHaveShotType ? R.string.warm_type_vehicle_new : R.string.warm_type_vehicle;
                break;
            case 108:
                // Type 108 puts the face name into warm_type_face and uses the literal stranger
                // label when the name is null or empty.
                String face_name = info.getFace_name();
                //人脸
                if (info.getFace_name() != null && !TextUtils.isEmpty(info.getFace_name())) {
                    return res.getString(R.string.warm_type_face, face_name);
                } else {
                    return res.getString(R.string.warm_type_face, "陌生人脸");
                }
            case 109:
                res_id = R.string.warm_type_face_detection;
                break;
            case 110:
                res_id = isHaveShotType ? R.string.warm_type_110_new : R.string.warm_type_110;
                break;

            case 113:
                res_id = R.string.warm_type_113;
                break;
            case 116:
                res_id = R.string.warm_type_116;
                break;
            case 5:
                res_id = isHaveShotType ? R.string.warm_type_5_new : R.string.warm_type_5;
                break;
            case 1017:
                res_id = R.string.lock_package_front_of_door;
                break;
            //呼叫
            case 300:
                // The four call outcomes share one label and differ only in the call status kept
                // on the message; createMessageData sets it to "0" for every other type.
                info.setIsVideoCallStatus("1");
                res_id = R.string.device_call_app;
                return res.getString(res_id);
            case 301:
                info.setIsVideoCallStatus("2");
                res_id = R.string.device_call_app;
                return res.getString(res_id);
            case 302:
                info.setIsVideoCallStatus("3");
                res_id = R.string.device_call_app;
                return res.getString(res_id);
            case 303:
                info.setIsVideoCallStatus("4");
                res_id = R.string.device_call_app;
                return res.getString(res_id);
            // Any type not listed gets the generic warm_type_none text.
            default:
                res_id = R.string.warm_type_none;
                break;
        }
        return res.getString(res_id);
    }

    /**
     * Confirms deleting one row in a bottom dialog. position indexes mMsgList as it stands when
     * confirm is tapped; both delete routes end in deleteMessageSuccess or deleteMessageFail.
     */
    private void oneDialog(int position) {
        //获得Dialog的View
        View view = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        //获得Dialog
        Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.video_delete_one));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(getString(R.string.vsaas_txt_deleting));

                MessageData delMessageData = mMsgList.get(position);
                List<MessageData> messages = new ArrayList<>();
                messages.add(delMessageData);
                // getMessageType 0 goes to the presenter; any other value goes to
                // AliDevice2RtcDeviceHelper, whose result arrives through deleteMessageListener.
                if (delMessageData.getMessageType() == 0) {
                    messageDeletePresenter.deleteMessageList(mDevice.getUId(), messages);
                } else {
                    AliDevice2RtcDeviceHelper.deleteAliMessages(mDevice.getUId(), messages, deleteMessageListener);
                }

                dialog.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(view);
        //获取当前Activity所在的窗体
        Window window = dialog.getWindow();
        // Anchored to the bottom, full screen width and sized to the content's height.
        window.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) uses UNSPECIFIED specs, so the measured height is the content's natural
        // height.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9.0f;
        //将属性设置给窗体
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Another single-delete confirmation; a call while it is still showing is ignored. Unlike
     * oneDialog it uses the presenter whatever the message type.
     */
    private void showDeleteDialog(int position) {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        deleteDialog = new ConfirmOrCancelNoTitleDialog(this, getString(R.string.sure_want_delete_this_message));
        deleteDialog.setOnClickListener(new ConfirmOrCancelNoTitleDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                deleteDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                deleteDialog.dismiss();
                showLoading(getString(R.string.vsaas_txt_deleting));
                MessageData delMessageData = mMsgList.get(position);
                List<MessageData> messages = new ArrayList<>();
                messages.add(delMessageData);
                messageDeletePresenter.deleteMessageList(mDevice.getUId(), messages);
            }
        });
        deleteDialog.show();
    }

    public void onCalendarClick() {
        selectDateClick();
    }

    /**
     * The popup is created once and reused; tapping the calendar while it is open closes it.
     * Markers are set again on every show because getCalendarData may have replaced markerList in
     * between.
     */
    private void selectDateClick() {

        if (datePickerBottomPopup == null) {
            datePickerBottomPopup = new DatePickerBottomPopup(this, mDate, R.color.mainThemeColor);
            datePickerBottomPopup.setOnItemClickListener((view, position, dayInfo) -> {
                datePickerBottomPopup.dismiss();

                String date = dayInfo.getDate();
                String datenew = dayInfo.getDatenew();
                // The edit button stays hidden for shared devices after a date is picked.
                if (!mDevice.selfDevice()) {
                    iv_edit.setVisibility(View.GONE);
                } else {
                    iv_edit.setVisibility(View.VISIBLE);
                }
                // Picking the day already shown does nothing more. A new day leaves edit mode,
                // empties the list at once so old rows don't stay on screen, then loads page 0 and
                // the markers for that day.
                if (!mDate.equals(date)) {
                    if (mMsgRecycleAdapter.isEdit()) {//当编辑状态为true时
                        mMsgRecycleAdapter.setEdit(false);
                        tx_mask.setVisibility(View.GONE);
                    }
                    mMsgList.clear();
                    mMsgRecycleAdapter.notifyDataSetChanged();
                    mDate = date;
                    tvShowMessageDate.setText(datenew);
                    mDate = mDate.replaceAll("[[\\s-:punct:]]", "");//去掉分隔符
                    getLatestMsg(mDevUID, mDate);

                }

            });
            datePickerBottomPopup.setClose(true);
            datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
            datePickerBottomPopup.getDatePicker().setMarkerList(markerList);
            datePickerBottomPopup.show();
        } else if (datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        } else {
            datePickerBottomPopup.getDatePicker().setMarkerList(markerList);
            datePickerBottomPopup.show();
        }
    }

    /**
     * Built lazily in selectDateClick and kept while the activity lives.
     */
    private DatePickerBottomPopup datePickerBottomPopup;

    /**
     * Created with the activity on the main thread, so it uses the main looper and the results
     * posted from request callbacks are handled on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_ERROR:
                    showNetworkError();
                    break;
                case SHOW_SUCCESS:
                    // arg1 above 0 means load-more; loadSelfMessage sets it.
                    getMsgListSuccess((MsgResponseData) msg.obj, msg.arg1 > 0);
                    break;
                case SHOW_GET_CALENDAR_SUCCESS:
                    // A cast failure is logged with the response as JSON instead of crashing the
                    // handler.
                    try {
                        getCalendarDataSuccess((CalendarListResponse) (msg.obj));
                    } catch (Exception e) {
                        LogUtils.e("getCalendarDataSuccess", "cast error " + e.getMessage() + "response is " + new Gson().toJson(msg.obj));
                    }
                    break;
            }
        }
    };

    /**
     * Keeps only entries that have a date and whose exists flag is set, turning yyyyMMdd into
     * yyyy-MM-dd. A date shorter than 8 characters throws in substring, and the handler's try
     * catches it.
     */
    private void getCalendarDataSuccess(CalendarListResponse data) {
        ArrayList<String> dateArrays = new ArrayList<>();
        for (CalendarListResponse.Date item : data.getData().getDateList()) {
            if (!TextUtils.isEmpty(item.getDate()) && item.isExists()) {
                String date = item.getDate().substring(0, 4) + "-" + item.getDate().substring(4, 6) + "-" + item.getDate().substring(6, 8);//转化为yyyy-MM-dd格式
                dateArrays.add(date);
            }
        }
        // The list is replaced, not merged; an open picker sees it only on its next show.
        markerList = dateArrays;

    }

    /**
     * Copies a server warning into the list model; setMessageAction adds the action text
     * afterwards. page_from becomes msg_index, the offset loadMoreMsg sends as from for the next
     * page; event_value becomes the call duration, and setMessageAction also reads it as the lens
     * code.
     */
    public static MessageData createMessageData(DeviceWarnMsg warnMsg) {
        MessageData data = new MessageData();
        data.setEid(warnMsg.getEid());
        data.setCameraName(warnMsg.getEvent_time());
        data.setImageUrl(warnMsg.getEvent_file_url());
        data.setEvent_id(warnMsg.getEvent_id());
        data.setEvent_date(warnMsg.getEvent_date());
        data.setMsg_index(warnMsg.getPage_from());
        data.setBucket_name(warnMsg.getBucket_name());
        data.setEnd_point(warnMsg.getEnd_point());
        data.setFlag(warnMsg.getFlag());
        // Default call status; getEventAction sets 1 to 4 for call events.
        data.setIsVideoCallStatus("0");
        data.setEvent_accurate(warnMsg.getEvent_accurate());
        data.setStatus(warnMsg.getEvent_status());
        data.setEventType(warnMsg.getEvent_type());
        data.setCall_duration(warnMsg.getEvent_value());
        data.setFace_name(warnMsg.getFace_name());
        data.setAiStatus(warnMsg.getAiStatus()); //ai状态
        data.setMessage(warnMsg.getMessage());
        data.setEvent_type_name(warnMsg.getEvent_type_name());
        data.setBm_event_type(warnMsg.getBm_event_type());
        data.setBm_event_type_name(warnMsg.getBm_event_type_name());
        data.setWarn_record_type(warnMsg.getWarn_record_type());
        data.setMark(warnMsg.getMark());
        data.setFace_file_url(warnMsg.getFace_file_url());
        data.setKnown_face_url(warnMsg.getKnown_face_url());
        data.setWarn_face_id(warnMsg.getWarn_face_id());
        data.setSource_face_id(warnMsg.getSource_face_id());
        data.setRowKey(warnMsg.getRowKey());
        data.setUnknown(warnMsg.getUnknown());
        data.setSimilar_face(warnMsg.getSimilar_face());
        data.setSimilarface_num(warnMsg.getSimilarface_num());
        data.setCorrection_flag(warnMsg.getCorrection_flag());
        data.setFeature(warnMsg.getFeature());
        data.setFace_file(warnMsg.getFace_file());
        data.setShowMessage(warnMsg.getShowMessage());
        data.setVasBuzCode(warnMsg.getVasBuzCode());
        data.setMultiFaceInfoList(warnMsg.getMultiFaceInfoList());
        data.setCs_status(warnMsg.getCs_status());

        return data;
    }

    /**
     * Adds a successful plain response to mMsgList, which getMsgListSuccess has already cleared
     * when this is a refresh. Door locks convert through LockMessageUtil, other devices through
     * setMoveListData. An empty page leaves the list as it is and shows the empty state only when
     * nothing is loaded.
     */
    private void freshRecycleViewNew(MsgResponseData msgResponese, boolean isLoadMore) {
        List<DeviceWarnMsg> warnMsgList = msgResponese.getBody_info().getWarn_msg_list();

        if (warnMsgList == null || warnMsgList.isEmpty()) {
            if (mMsgList.isEmpty()) {
                showNoMsgLayout();
            }
        } else {
            if (mIsDoorLock) {
                List<MessageData> temList = LockMessageUtil.setMoveListData(this, warnMsgList);
                mMsgList.addAll(temList);
            } else {

                setMoveListData(msgResponese);
            }
            // Saved selection is applied again only on refresh; rows from a load-more page start
            // unselected.
            updateMsgListSelectedStatuses(!isLoadMore);
            if (mMsgRecycleAdapter != null) {
                mMsgRecycleAdapter.notifyDataSetChanged();
            }
            showMsgListLayout();
        }

        // Edit is offered only for the user's own device, when there are messages and edit mode is
        // off.
        if (mMsgList.isEmpty()) {
            if (iv_edit != null) {
                iv_edit.setVisibility(View.GONE);
            }
        } else {
            if (mDevice.selfDevice() && !mMsgRecycleAdapter.isEdit()) {
                if (iv_edit != null) {
                    iv_edit.setVisibility(View.VISIBLE);
                }
            } else {
                if (iv_edit != null) {
                    iv_edit.setVisibility(View.GONE);
                }
            }
        }
    }

    public void ReturnBack() {
        finish();
    }

    private void updateSelectAllUI() {
        if (this.isSelectAll) {
            tx_select_all.setText(getString(R.string.totally_unselected));
        } else {
            tx_select_all.setText(getString(R.string.select_all));
        }
    }

    //全选或者取消全选
    public void selectAll() {
        // Flips the flag, applies it to every loaded message, then update() recomputes it from the
        // real selection; on an empty list select-all therefore falls back to not-all-selected.
        boolean isSelectAll = !this.isSelectAll;
        this.isSelectAll = isSelectAll;
        setAllSelect(isSelectAll);
        updateSelectAllUI();
        mMsgRecycleAdapter.notifyDataSetChanged();
        update();
    }


    @SuppressLint("LongLogTag")
    public void edit() {
        if (mMsgRecycleAdapter.isEdit()) {//当编辑状态为true时
            img_cancel.setVisibility(View.GONE);
            return_back.setVisibility(View.VISIBLE);
            tx_select_all.setVisibility(View.GONE);
            iv_message_list_calendar.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.VISIBLE);

            tx_delete.setVisibility(View.GONE);
            tx_mask.setVisibility(View.GONE);
            mMsgRecycleAdapter.setEdit(false);

        } else {//当编辑状态为FALSE时

            if (mMsgRecycleAdapter != null) {
                mMsgRecycleAdapter.restoreItemView();
            }
            img_cancel.setVisibility(View.VISIBLE);
            return_back.setVisibility(View.GONE);
            tx_select_all.setVisibility(View.VISIBLE);
            iv_message_list_calendar.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);

            tx_delete.setVisibility(View.VISIBLE);
            tx_mask.setVisibility(View.VISIBLE);
            if (mMsgRecycleAdapter != null) {
                mMsgRecycleAdapter.restoreItemView();
            }
            mMsgRecycleAdapter.setEdit(true);
            mMsgRecycleAdapter.restoreItemView();
        }
        // update() runs after the toggle, so the delete button color sees the new iv_edit
        // visibility.
        update();

        if (mMsgRecycleAdapter != null) {
            mMsgRecycleAdapter.restoreItemView();
            mMsgRecycleAdapter.notifyDataSetChanged();
        }


    }

    public void cancel() {
        cancleEdit();
    }


    /**
     * True when nothing is selected, so the delete control should look disabled.
     */
    private boolean isGreyShow() {
        if (getSelectMsgList().size() > 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Refuses with a toast when nothing is selected; otherwise opens the batch confirmation.
     */
    public void delete() {
        int selectedCount = getSelectMsgList().size();
        if (selectedCount <= 0) {
            ToastUtil.showShort(R.string.please_select_delete_msg);
            return;
        }
        setDialog();
    }

    /**
     * With nothing selected, the delete controls turn grey and select-all clears. With a selection
     * in edit mode (iv_edit hidden) they turn active, and select-all is set only when every loaded
     * message is selected: 20 of 20 sets it, 19 of 20 does not.
     */
    public void update() {
        if (isGreyShow()) {
            tx_delete_new.setTextColor(getResources().getColor(R.color.black_title2));
            tx_delete.setImageDrawable(getResources().getDrawable(R.drawable.tv_delete_gray2));
            // 当所有的都变为不选择时，也需要将全选变为未全选状态
            isSelectAll = false;
        }
        if (!isGreyShow() && iv_edit.getVisibility() == View.GONE) {
            tx_delete_new.setTextColor(getResources().getColor(R.color.black_title1));
            tx_delete.setImageDrawable(getResources().getDrawable(R.drawable.tv_delete));
            if (getSelectMsgList() != null && mMsgList != null) {
                if (getSelectMsgList().size() == mMsgList.size()) {
                    isSelectAll = true;
                } else {
                    isSelectAll = false;
                }
            }
        }
        updateSelectAllUI();
    }

    /**
     * Builds a new list on every call by scanning mMsgList for isSelect, so callers get a snapshot
     * that later selection changes don't alter.
     */
    private List<MessageData> getSelectMsgList() {
        List<MessageData> selectMsgList = new ArrayList<>();
        if (mMsgList != null) {
            for (int i = 0; i < mMsgList.size(); i++) {
                if (mMsgList.get(i).isSelect()) {
                    selectMsgList.add(mMsgList.get(i));
                }
            }

        }
        return selectMsgList;
    }


    private void setAllSelect(boolean isSelect) {
        for (int i = 0; i < mMsgList.size(); i++) {
            mMsgList.get(i).setSelect(isSelect);
        }
    }

    /**
     * Leaves edit mode as edit() does, but also clears every selection and the select-all flag.
     */
    private void cancleEdit() {
        img_cancel.setVisibility(View.GONE);
        return_back.setVisibility(View.VISIBLE);
        tx_select_all.setVisibility(View.GONE);
        iv_message_list_calendar.setVisibility(View.VISIBLE);
        iv_edit.setVisibility(View.VISIBLE);

        tx_delete.setVisibility(View.GONE);
        tx_mask.setVisibility(View.GONE);
        mMsgRecycleAdapter.setEdit(false);
        isSelectAll = false;
        setAllSelect(isSelectAll);
        updateSelectAllUI();
        mMsgRecycleAdapter.notifyDataSetChanged();

    }


    /**
     * 消息列表ItemClick后跳转缩略图播放
     */
    private void handleMsgItemClick(int position) {

        // The message is marked read first; then door locks go to enterLockMsgDetail, and other
        // devices open the thumbnail viewer when there is an image URL or the event type is 116.
        MessageData messageData = mMsgList.get(position);
        String url = messageData.getImageUrl();
        MessageManager.updateReadStatus(mDevUID, messageData);
        if (mIsDoorLock) {
            enterLockMsgDetail(messageData, position);
        } else {

            //type==116 的消息没有抓拍图也可进入
            if (!TextUtils.isEmpty(url) || messageData.getEventType() == 116) {
                // Status 1 marks it read locally before checkIfAllHadRead looks at the whole list.
                messageData.setStatus(1);
                MessageManager.checkIfAllHadRead(mDevUID, mMsgList);
                Intent intent = new Intent(this, ThumbnailViewActivity.class);
                intent.putExtra("MessageData", messageData);
                intent.putExtra("DEVICE_INFO", mDevice);
                // The viewer gets the list through static wrappers rather than the intent, with
                // position as its starting index; the Ali wrapper list is set to null here.
                MessageListWrapper.mMsgList = mMsgList;
                MessagePictureAliWrapper.mAliMsgList = null;
                MessagePictureBelvirexWrapper.mMsgList = mMsgList;
                intent.putExtra("position", position);
                startActivity(intent);
            } else {
                ToastUtil.showShort(getString(R.string.cloud_storage_upload_failed));
            }
        }
    }

    /**
     * 进入门锁视频回放或是查看缩略图
     */
    private void enterLockMsgDetail(MessageData messageData, int position) {
        // Types LockMessageUtil marks as needing no jump do nothing. warn_record_type 1 opens the
        // pictures, 0 fetches a cloud video URL first, and any other value does nothing.
        if (messageData == null) {
            return;
        }
        if (LockMessageUtil.isNotNeedJumpType(messageData)) {
            return;
        }
        if (messageData.getWarn_record_type() == 1) {
            enterThumbnailViewActivity(messageData);
        } else if (messageData.getWarn_record_type() == 0) {
            //需要查看回放获取，请求接口
            getCloudVideoUrl(messageData);
        }

    }

    /**
     * 进入查看缩略图
     */
    private void enterThumbnailViewActivity(MessageData messageData) {
        // Nothing opens without an image URL.
        String url = messageData.getImageUrl();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(this, LockMsgDetailThumbnailViewActivity.class);
            intent.putExtra("MessageData", messageData);
            intent.putExtra("DEVICE_INFO", mDevice);
            // Both static wrappers are pointed at mMsgList.
            MessagePictureBelvirexWrapper.mMsgList = MessageListWrapper.mMsgList = mMsgList;
            startActivity(intent);
        }
    }

    /**
     * All four tab handlers follow one pattern: tapping the active tab does nothing; otherwise the
     * filter is reset, the list emptied, swiped rows put back, the tabs restyled and page 0 loaded
     * again with the new warn_scene.
     */
    public void allMsgType() {
        if (TextUtils.isEmpty(warn_scene)) {

        } else {
            warn_type = "";
            warn_scene = "";
            mMsgList.clear();
            if (mMsgRecycleAdapter != null) {
                mMsgRecycleAdapter.restoreItemView();
                mMsgRecycleAdapter.notifyDataSetChanged();
            }
            setMsgType(warn_scene);
            String date = mDate.replace("-", "");
            getLatestMsg(mDevUID, date);

        }
    }

    /**
     * Scene "1", same flow as allMsgType.
     */
    public void openDoorType() {
        if (!TextUtils.isEmpty(warn_scene) && warn_scene.equals("1")) {

        } else {
            warn_type = "";
            warn_scene = "1";
            mMsgList.clear();
            if (mMsgRecycleAdapter != null) {
                mMsgRecycleAdapter.restoreItemView();
                mMsgRecycleAdapter.notifyDataSetChanged();
            }
            setMsgType(warn_scene);
            String date = mDate.replace("-", "");
            getLatestMsg(mDevUID, date);
        }

    }

    /**
     * Scene "2", same flow as allMsgType.
     */
    public void alarmType() {
        if (!TextUtils.isEmpty(warn_scene) && warn_scene.equals("2")) {

        } else {
            warn_type = "";
            warn_scene = "2";
            mMsgList.clear();
            if (mMsgRecycleAdapter != null) {
                mMsgRecycleAdapter.restoreItemView();
                mMsgRecycleAdapter.notifyDataSetChanged();
            }
            setMsgType(warn_scene);
            String date = mDate.replace("-", "");
            getLatestMsg(mDevUID, date);

        }
    }

    /**
     * Scene "3", same flow as allMsgType.
     */
    public void remindType() {
        if (!TextUtils.isEmpty(warn_scene) && warn_scene.equals("3")) {

        } else {
            warn_type = "";
            warn_scene = "3";
            mMsgList.clear();
            if (mMsgRecycleAdapter != null) {
                mMsgRecycleAdapter.restoreItemView();
                mMsgRecycleAdapter.notifyDataSetChanged();
            }
            setMsgType(warn_scene);
            String date = mDate.replace("-", "");
            getLatestMsg(mDevUID, date);

        }
    }

    /**
     * The active tab gets dark 16sp text and the others grey 14sp; an empty scene highlights All,
     * and values other than "1", "2" and "3" leave the styles unchanged.
     */
    private void setMsgType(String sence) {
        if (TextUtils.isEmpty(sence) || "".equals(sence)) {
            mAllMsgTv.setTextColor(getResources().getColor(R.color.color_1A1A1A));
            mAllMsgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mOpenDoorTv.setTextColor(getResources().getColor(R.color.color_666666));
            mOpenDoorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mAlarmTv.setTextColor(getResources().getColor(R.color.color_666666));
            mAlarmTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mRemindTv.setTextColor(getResources().getColor(R.color.color_666666));
            mRemindTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (sence.equals("1")) {
            mAllMsgTv.setTextColor(getResources().getColor(R.color.color_666666));
            mAllMsgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mOpenDoorTv.setTextColor(getResources().getColor(R.color.color_1A1A1A));
            mOpenDoorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mAlarmTv.setTextColor(getResources().getColor(R.color.color_666666));
            mAlarmTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mRemindTv.setTextColor(getResources().getColor(R.color.color_666666));
            mRemindTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (sence.equals("2")) {
            mAllMsgTv.setTextColor(getResources().getColor(R.color.color_666666));
            mAllMsgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mOpenDoorTv.setTextColor(getResources().getColor(R.color.color_666666));
            mOpenDoorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mAlarmTv.setTextColor(getResources().getColor(R.color.color_1A1A1A));
            mAlarmTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mRemindTv.setTextColor(getResources().getColor(R.color.color_666666));
            mRemindTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (sence.equals("3")) {
            mAllMsgTv.setTextColor(getResources().getColor(R.color.color_666666));
            mAllMsgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mOpenDoorTv.setTextColor(getResources().getColor(R.color.color_666666));
            mOpenDoorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mAlarmTv.setTextColor(getResources().getColor(R.color.color_666666));
            mAlarmTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mRemindTv.setTextColor(getResources().getColor(R.color.color_1A1A1A));
            mRemindTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    /**
     * Loads page 0 (from "0") and also refreshes the calendar markers, unlike loadMoreMsg, which
     * fetches messages only.
     */
    private void getLatestMsg(String dev_uid, String warn_date) {


        getMessage(dev_uid, warn_date, "0", false, PAGE_SIZE);
        //获取该设备日历数据
        getCalendarData(dev_uid);
    }


    /**
     * Handler target for plain responses. Error code "0" applies the page, and a refresh first
     * snapshots the selection and clears the list. E_000_003 calls tokenErrorToLogin; any other
     * code changes no data, yet the empty and edit states below are still updated from the current
     * list.
     */
    private void getMsgListSuccess(MsgResponseData msgResponese, boolean loadMore) {

        dismissLoading();

        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        if ("0".equals(msgResponese.getError_code())) {
            if (!loadMore) {
                mSelectMsgList.clear();
                mSelectMsgList.addAll(getSelectMsgList());
                mMsgList.clear();
            }
            freshRecycleViewNew(msgResponese, loadMore);
        } else if ("E_000_003".equalsIgnoreCase(msgResponese.getError_code())) {
            tokenErrorToLogin();
        }
        // Skipped when CommonManager.isCowelf() is true.
        if (!CommonManager.isCowelf()) {
            updateBtn();
        }
        if (mMsgList.size() <= 0) {

            showNoMsgLayout();
        } else {
            if (ll_top != null) {
                ll_top.setVisibility(View.VISIBLE);
            }

            if (mDevice.selfDevice()) {
                if (!mMsgRecycleAdapter.isEdit()) {
                    if (iv_edit != null) {
                        iv_edit.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (iv_edit != null) {
                        iv_edit.setVisibility(View.GONE);
                    }
                }
            } else {
                if (iv_edit != null) {
                    iv_edit.setVisibility(View.GONE);
                }
            }
            setRefreshEnabled(true);
        }


    }

    /**
     * Acts only in edit mode: an empty list leaves edit mode through edit(); otherwise the delete
     * and select-all controls are refreshed.
     */
    private void updateBtn() {
        if (!mMsgRecycleAdapter.isEdit()) {
            return;
        }
        if (mMsgList == null || mMsgList.isEmpty()) {
            edit();
        } else {
            update();
        }
    }

    /**
     * Matches by event id; a saved message that is missing from the new list drops out of the
     * selection. The cost is the saved count times the list size.
     */
    private void updateMsgListSelectedStatuses(boolean isRefresh) {
        if (isRefresh) {
            for (int i = 0; i < mSelectMsgList.size(); i++) {
                MessageData selectMsg = mSelectMsgList.get(i);
                for (int j = 0; j < mMsgList.size(); j++) {
                    MessageData msg = mMsgList.get(j);
                    if (TextUtils.equals(msg.getEvent_id(), selectMsg.getEvent_id())) {
                        msg.setSelect(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Requests the days with events for one device. seqno, user_id, token and the device id go in
     * the body's header map; the HTTP header map is sent empty. A failure posts SHOW_ERROR, which
     * also shows the generic request-failed toast.
     */
    public void getCalendarData(String devList) {
        Log.e("getCalendarData", "getCalendarData deviceId : " + devList);

        Map<String, Object> map = new HashMap<>();
        Map<String, String> header_map = new HashMap<>();
        header_map.put("seqno", CommonUtil.getSeqno());
        header_map.put("user_id", AccountManager.getUserId());
        header_map.put("token", AccountManager.getToken());
        List<String> deviceList_map = new ArrayList<>();

        deviceList_map.add(devList);
        header_map.put("device_list", devList);
        map.put("header", header_map);

        CloudApiV4 api = RequestUtils.createMainApi(CloudApiV4.class);
        // 请求参数
        HashMap<String, String> headers = new HashMap<>();

        RequestBody requestBody = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(api.getCalendarEventList(requestBody, headers), new DefaultRequestListener<CalendarListResponse>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                mHandler.sendEmptyMessage(SHOW_ERROR);
            }

            @Override
            public void onSuccess(CalendarListResponse data) {
                // SHOW_GET_CALENDAR_SUCCESS is posted only when the date list is non-null; a null
                // data object throws inside this try and is ignored, so the markers stay as they
                // were.
                try {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = data;
                    if (data.getData().getDateList() != null) {
                        Log.e("getCalendarData", "getCalendarData message=" + data.getData().getDateList().size());
                        msg.what = SHOW_GET_CALENDAR_SUCCESS;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception ex) {

                }
            }
        });
    }


    /**
     * 删除事件失败
     */
    @Override
    public void deleteMessageFail(String errorCode) {

        // Any failure other than an expired token is reported as lacking delete permission.
        dismissLoading();

        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(R.string.subaccount_no_delete_privileges);
        }
    }

    /**
     * Removes the deleted items using MessageData.equals, puts swiped rows back, then either
     * leaves edit mode and shows the empty state or refreshes the selection controls. A mixed
     * batch from setDialog runs this once per source, and the first call already hides the loading
     * dialog.
     */
    @Override
    public void deleteMessageSuccess(List<MessageData> messageDatas) {

        dismissLoading();
        if (mMsgList != null && messageDatas != null) {
            mMsgList.removeAll(messageDatas);

            if (mMsgRecycleAdapter != null) {
                mMsgRecycleAdapter.restoreItemView();
                mMsgRecycleAdapter.notifyDataSetChanged();
            }

            if (mMsgList.isEmpty()) {
                cancleEdit();
                showNoMsgLayout();
            } else {
                update();
            }
        }
    }

    /**
     * Passes the Ali delete results to the view callbacks; a success is dropped when the activity
     * is finishing or destroyed, a failure is not.
     */
    private final DeleteMessageListener deleteMessageListener = new DeleteMessageListener() {
        @Override
        public void deleteFailure(@NotNull String msg) {
            deleteMessageFail(msg);
        }

        @Override
        public void deleteSuccess(@NotNull List<? extends MessageData> list) {
            if (isFinishing() || isDestroyed()) {
                return;
            }

            deleteMessageSuccess((List<MessageData>) list);
        }
    };

    /**
     * Merge point for the mixed paths. A refresh snapshots the selection and clears the list; then
     * data is appended when non-empty, the selection is restored on refresh, and the layouts and
     * edit state are updated. Returns at once if the activity is finishing or destroyed.
     */
    private void addMessage2MixList(boolean isLoadMore, List<MessageData> data) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!isLoadMore) {
            mSelectMsgList.clear();
            mSelectMsgList.addAll(getSelectMsgList());
            mMsgList.clear();
        }

        if (data != null && !data.isEmpty()) {
            mMsgList.addAll(data);
            updateMsgListSelectedStatuses(!isLoadMore);
        }

        if (mMsgRecycleAdapter != null) {
            mMsgRecycleAdapter.notifyDataSetChanged();
        }

        dismissLoading();
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        // showMsgListLayout runs before the empty check, so the empty state, when needed, replaces
        // it.
        showMsgListLayout();

        if (mMsgList.isEmpty()) {
            showNoMsgLayout();
            if (iv_edit != null) {
                iv_edit.setVisibility(View.GONE);
            }
        } else {
            if (ll_top != null) {
                ll_top.setVisibility(View.VISIBLE);
            }
            if (mDevice.selfDevice() && !mMsgRecycleAdapter.isEdit()) {
                if (iv_edit != null) {
                    iv_edit.setVisibility(View.VISIBLE);
                }
            } else {
                if (iv_edit != null) {
                    iv_edit.setVisibility(View.GONE);
                }
            }
            setRefreshEnabled(true);
        }
        if (!CommonManager.isCowelf()) {
            updateBtn();
        }

    }

    /**
     * Removes each loaded message whose eid equals one in datas; a loaded message with a null eid
     * throws during the scan, which is caught before removeAll, so the list stays unchanged.
     */
    private void removeMessage(List<EventDelInfo> datas) {

        List<MessageData> mSelectMsgListNew = new ArrayList<>();
        try {
            if (mMsgList != null && datas != null) {
                for (int i = 0; i < mMsgList.size(); i++) {
                    MessageData messageData = mMsgList.get(i);
                    for (int j = 0; j < datas.size(); j++) {
                        if (messageData.getEid().equals(datas.get(j).getEid())) {
                            mSelectMsgListNew.add(messageData);
                        }
                    }
                }
                mMsgList.removeAll(mSelectMsgListNew);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Batch confirmation that shows the count, so 3 selected gives video_delete_sure + 3 +
     * video_delete_end. The selection is captured when the dialog opens. Confirm splits it by
     * message type 0 and 1 and sends each non-empty part to its own delete call; types other than
     * 0 and 1 are in neither part.
     */
    private void setDialog() {
        //获得Dialog的View
        View view = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        //获得Dialog
        Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);

        List<MessageData> selectMsgList = getSelectMsgList();
        int entry = selectMsgList.size();

        titleTv.setText(getString(R.string.video_delete_sure) + entry + getString(R.string.video_delete_end));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(getString(R.string.deleting));
                List<MessageData> belvirexMsg = AliDevice2RtcDeviceHelper.getMessageByType(selectMsgList, 0);
                if (!belvirexMsg.isEmpty()) {
                    messageDeletePresenter.deleteMessageList(mDevice.getUId(), belvirexMsg);
                }

                List<MessageData> aliMsg = AliDevice2RtcDeviceHelper.getMessageByType(selectMsgList, 1);
                if (!aliMsg.isEmpty()) {
                    AliDevice2RtcDeviceHelper.deleteAliMessages(mDevice.getUId(), aliMsg, deleteMessageListener);
                }

                dialog.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(view);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        layoutParams.height = view.getMeasuredHeight();
        layoutParams.alpha = 9.0f;
        //将属性设置给窗体
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Turns each warning into a MessageData with action text, appends it to mMsgList, then has
     * MessageManager update read state across the whole list. Relies on the non-empty warn list
     * freshRecycleViewNew has checked.
     */
    private void setMoveListData(MsgResponseData data) {
        List<DeviceWarnMsg> waMsg = data.getBody_info().getWarn_msg_list();

        for (int i = 0; i < waMsg.size(); i++) {
            DeviceWarnMsg warnMsg = waMsg.get(i);
            MessageData messageData = createMessageData(warnMsg);

            setMessageAction(mDevice, messageData, warnMsg);

            messageData.setShowMessage(warnMsg.getShowMessage());

            mMsgList.add(messageData);
        }

        MessageManager.updateReadStatus(mDevUID, mMsgList);
    }

    /**
     * Picks the data source. Without Ali data, loadSelfMessage runs with no listener and results
     * go through the handler. Otherwise checkNeedLoadData calls one of three callbacks: Ali only,
     * self only, or a mix where the self source is paged first and the Ali source fills in once a
     * self page comes back short. from must be empty or a decimal integer.
     */
    private void getMessage(final String deviceId, String warn_date, String from, final boolean isLoadMore, final int pageSize) {
        LogUtils.i(TAG, "date:" + warn_date);

        final int fromInt = TextUtils.isEmpty(from) ? 0 : Integer.parseInt(from);
        boolean needLoadAliData = AliDevice2RtcDeviceHelper.needLoadAliData(deviceId);
        final String date = warn_date;
        if (needLoadAliData) {
            AliDevice2RtcDeviceHelper.checkNeedLoadData(deviceId, date, new LoadDataListener() {
                @Override
                public void loadAliData() {
                    AliDevice2RtcDeviceHelper.loadAliMessageData(mDate, mDevice, isLoadMore, new LoadMessageListener() {
                        @Override
                        public void onFailure() {
                            mHandler.sendEmptyMessage(SHOW_ERROR);
                        }

                        @Override
                        public void onSuccess(@Nullable List<? extends MessageData> data) {
                            addMessage2MixList(isLoadMore, (List<MessageData>) data);
                        }
                    });
                }

                @Override
                public void loadMixData() {
                    // For load-more the last loaded message decides which source goes on: type 0
                    // pages the self source, then Ali when that page is short; any other type
                    // pages Ali directly. loadMoreMsg only calls with a non-empty list, so the
                    // last element exists.
                    if (isLoadMore) {
                        MessageData messageData = mMsgList.get(mMsgList.size() - 1);

                        int messageType = messageData.getMessageType();
                        if (messageType == 0) {
                            loadSelfMessage(deviceId, date, fromInt, isLoadMore, pageSize, new LoadMessageListener() {
                                @Override
                                public void onFailure() {
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(SHOW_ERROR);
                                    }
                                }

                                @Override
                                public void onSuccess(@Nullable List<? extends MessageData> data) {
                                    addMessage2MixList(isLoadMore, (List<MessageData>) data);

                                    // With pageSize 20, a self page of 12 is appended, then the
                                    // Ali page is appended after it.
                                    if (data == null || data.isEmpty() || data.size() < pageSize) {
                                        AliDevice2RtcDeviceHelper.loadAliMessageData(mDate, mDevice, isLoadMore, loadMoreMixMessageListener);
                                    }
                                }
                            });
                        } else {
                            //最后一条为阿里数据时，直接加载下一页阿里数据
                            AliDevice2RtcDeviceHelper.loadAliMessageData(mDate, mDevice, isLoadMore, loadMoreMixMessageListener);
                        }


                    } else {

                        //阿里端从0开始加载，各自端分页加载
                        loadSelfMessage(deviceId, date, fromInt, false, pageSize, new LoadMessageListener() {
                            @Override
                            public void onFailure() {
                                mHandler.sendEmptyMessage(SHOW_ERROR);
                            }

                            @Override
                            public void onSuccess(@Nullable List<? extends MessageData> data) {
                                // First page: a full self page of 20 is shown alone; a shorter one
                                // is shown and the Ali page is appended after it; an empty one
                                // lets the Ali page fill the list as a refresh.
                                if (data != null && !data.isEmpty()) {
                                    addMessage2MixList(isLoadMore, (List<MessageData>) data);
                                    if (data.size() < pageSize) {
                                        AliDevice2RtcDeviceHelper.loadAliMessageData(mDate, mDevice, false, new LoadMessageListener() {
                                            @Override
                                            public void onFailure() {
                                                mHandler.sendEmptyMessage(SHOW_ERROR);
                                            }

                                            @Override
                                            public void onSuccess(@Nullable List<? extends MessageData> data) {
                                                addMessage2MixList(true, (List<MessageData>) data);
                                            }
                                        });
                                    }
                                } else {
                                    AliDevice2RtcDeviceHelper.loadAliMessageData(mDate, mDevice, false, new LoadMessageListener() {
                                        @Override
                                        public void onFailure() {
                                            mHandler.sendEmptyMessage(SHOW_ERROR);
                                        }

                                        @Override
                                        public void onSuccess(@Nullable List<? extends MessageData> data) {
                                            addMessage2MixList(false, (List<MessageData>) data);
                                        }
                                    });
                                }

                            }
                        });
                    }
                }


                @Override
                public void loadSelfData() {
                    // Self source only; with a null listener the result goes through the handler.
                    loadSelfMessage(deviceId, date, fromInt, isLoadMore, pageSize, null);
                }
            });
        } else {
            loadSelfMessage(deviceId, date, fromInt, isLoadMore, pageSize, null);
        }

    }

    /**
     * Shared listener that appends Ali pages below the existing rows.
     */
    private final LoadMessageListener loadMoreMixMessageListener = new LoadMessageListener() {
        @Override
        public void onFailure() {
            mHandler.sendEmptyMessage(SHOW_ERROR);
        }

        @Override
        public void onSuccess(@Nullable List<? extends MessageData> data) {
            addMessage2MixList(true, (List<MessageData>) data);
        }
    };

    /**
     * Posts the warning-list request: a page object with mode 1, index 1, the from offset and the
     * size, plus the date, type and scene filters. Radical devices use getListWarnMsgNew and hand
     * every result to the handler, ignoring messageListener; others use getListWarnMsg and use the
     * handler only when there is no listener.
     */
    private void loadSelfMessage(String deviceId, String date, int fromInt, final boolean isLoadMore, final int pageSize, LoadMessageListener messageListener) {
        Map params = new HashMap<String, Object>();
        Map types = new HashMap<String, Object>();
        types.put("mode", 1);
        types.put("from", fromInt);
        types.put("size", pageSize);
        types.put("index", 1);
        params.put("header", HeaderHelper.getV2Header(deviceId));
        params.put("warn_date", date);
        params.put("warn_type", warn_type);
        params.put("warn_scene", warn_scene);
        params.put("page", types);
        params.put("isNewApi", true);
        CloudApiV2 templateApi = RequestUtils.createMainApi(CloudApiV2.class);

        RequestBody requestBody = RequestUtils.createRequestBody(params);

        if (isRadicalDevice()) {
            RxRequestUtils.request(templateApi.getListWarnMsgNew(requestBody), new DefaultRequestListener<MsgResponseData>() {
                @Override
                public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    // An expired token goes to login without the error toast or layout.
                    if ("E_000_003".equals(errorCode)) {
                        tokenErrorToLogin();
                    }else {
                        mHandler.sendEmptyMessage(SHOW_ERROR);
                    }
                }

                @Override
                public void onSuccess(MsgResponseData response) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = response;
                    msg.what = SHOW_SUCCESS;
                    if (isLoadMore) {
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    mHandler.sendMessage(msg);
                }
            });

        } else {
            RxRequestUtils.request(templateApi.getListWarnMsg(requestBody), new DefaultRequestListener<MsgResponseData>() {
                @Override
                public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    if ("E_000_003".equals(errorCode)) {
                        tokenErrorToLogin();
                    }else {
                        mHandler.sendEmptyMessage(SHOW_ERROR);
                    }
                }

                @Override
                public void onSuccess(MsgResponseData response) {
                    if (messageListener == null) {
                        Message msg = mHandler.obtainMessage();
                        msg.obj = response;
                        msg.what = SHOW_SUCCESS;
                        if (isLoadMore) {
                            msg.arg1 = 1;
                        } else {
                            msg.arg1 = 0;
                        }
                        mHandler.sendMessage(msg);

                    } else {
                        // With a listener the response is converted here; a response without a
                        // warn list calls neither listener method, so that caller gets no result.
                        if (response != null && response.getBody_info() != null && response.getBody_info().getWarn_msg_list() != null) {
                            //转换为支持混排的数据
                            List<DeviceWarnMsg> warnMsgList = response.getBody_info().getWarn_msg_list();
                            List<MessageData> messageDatas = new ArrayList<>();
                            for (DeviceWarnMsg msg : warnMsgList) {
                                MessageData messageData = createMessageData(msg);

                                setMessageAction(mDevice, messageData, msg);

                                messageData.setShowMessage(msg.getShowMessage());

                                messageDatas.add(messageData);
                            }

                            // Read state is updated for this batch only, not for mMsgList.
                            MessageManager.updateReadStatus(mDevUID, messageDatas);

                            messageListener.onSuccess(messageDatas);

                        }

                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadMoreMsg() {
        if (mMsgList != null && mMsgList.size() != 0) {
            // The last message's msg_index, taken from the server's page_from, is the next offset;
            // an empty list loads nothing.
            String msg_index = mMsgList.get(mMsgList.size() - 1).getMsg_index();
            String date = mDate.replace("-", "");
            getMessage(mDevUID, date, msg_index, true, PAGE_SIZE);
        }
    }

    private void showNetworkError() {
        // Always shows the toast, but swaps in the error layout only when nothing is loaded, so a
        // failed load-more keeps the current rows.
        dismissLoading();
        ToastUtil.showShort(R.string.request_data_failed_please_try_again);
        if (mMsgList.size() <= 0) {
            showNetworkErrorLayout();
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }


    private void showNoMsgLayout() {
        // Door locks keep the top bar so the scene tabs stay reachable; other devices hide it.
        // Load-more is turned off since there is nothing to page from.
        mNoMsgLayout.setVisibility(View.VISIBLE);

        if (DeviceConfig.isLockDoor(mDevice)) {
            if (ll_top != null) {
                ll_top.setVisibility(View.VISIBLE);
            }
        } else {
            if (ll_top != null) {
                ll_top.setVisibility(View.GONE);
            }
        }
        if (iv_edit != null) {
            iv_edit.setVisibility(View.GONE);
        }
        mNetworkErrorLayout.setVisibility(View.GONE);
        if (mMsgRecycleView != null) {
            mMsgRecycleView.setVisibility(View.GONE);
        }
        setRefreshEnabled(false);
    }

    private void showNetworkErrorLayout() {
        // Leaves load-more and the refresh state as they are.
        mNoMsgLayout.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
        try {
            mMsgRecycleView.setVisibility(View.GONE);
        } catch (Exception ex) {

        }
    }

    private void showMsgListLayout() {
        mNoMsgLayout.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.GONE);
        if (mMsgRecycleView != null) {
            mMsgRecycleView.setVisibility(View.VISIBLE);
        }
        setRefreshEnabled(true);
    }

    /**
     * Only load-more is toggled; pull-to-refresh stays available in every state.
     */
    private void setRefreshEnabled(boolean enabled) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(enabled);
        }
    }

    @Override
    public void onResume() {
        // Checks permission again on every resume, for instance after returning from the settings
        // opened by openNotificationSettingClick.
        super.onResume();
        getNotification();
    }

    /***
     * 获取广告banner信息
     */
    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data bannerData, int type) {

        // Type 2 with content shows the banner, stores it for the click handler and starts
        // rotation at 5 seconds a page; type 2 without content hides it. Type 5 only records the
        // title. hideCloudFunction is checked last and hides the banner after either type.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (type == banner_type_message) {
            if (bannerData.getAlgUserBanner() != null && Check.isNotEmpty(bannerData.getAlgUserBanner().getContent())) {
                if (rl_banner != null) {
                    rl_banner.setVisibility(View.VISIBLE);
                }
                this.bannerData = bannerData;
                tv_get_detail.setText(bannerData.getAlgUserBanner().getButton());
                loopFlipperView.setFlipInterval(5000);
                setViewFlipperData();
            } else {
                if (rl_banner != null) {
                    rl_banner.setVisibility(View.GONE);
                }
            }
        } else if (type == banner_type_h5) {
            if (bannerData.getAlgUserBanner() != null) {
                buyH5Title = bannerData.getAlgUserBanner().getTitle();
            }
        }

        if (ControlFunctionsHelp.hideCloudFunction()){
            rl_banner.setVisibility(View.GONE);
        }
    }


    @Override
    public void onGetBannerContentFail() {
        // Any failed banner request hides the banner, including the type-5 one.
        if (rl_banner != null) {
            rl_banner.setVisibility(View.GONE);
        }
    }

    private void setViewFlipperData() {
        // Content is split on "|", one page per part, so "a|b|c" gives three rotating pages; old
        // pages are removed first so a repeated reply adds no duplicates.
        if (Check.isNotNull(bannerData.getAlgUserBanner()) || Check.isNotEmpty(bannerData.getAlgUserBanner().getContent())) {
            loopFlipperView.removeAllViews();
            String data = bannerData.getAlgUserBanner().getContent();
            String contents[] = data.split("\\|");
            for (String content : contents) {
                //加载轮播布局
                View view = LayoutInflater.from(this).inflate(R.layout.message_ai_banner_flipper_item, loopFlipperView, false);
                ((TextView) view.findViewById(R.id.tv_content)).setText(content);
                loopFlipperView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            //开启轮播
            loopFlipperView.startFlipping2();
        }
    }

    private boolean isRadicalDevice() {
        boolean isRadical = false;
        try {
            // Any exception, such as missing device info, counts as not radical.
            isRadical = mDevice.getDeviceInfo().isRadical();
        } catch (Exception e) {
            isRadical = false;
        }
        return isRadical;
    }

    private boolean isShowRadicalLayout() {
        boolean isRadical = false;
        try {
            isRadical = mDevice.getDeviceInfo().isRadical();
        } catch (Exception e) {
            isRadical = false;
        }
        Log.d("isRadicalDevice", "isRadical:" + isRadical);
        // True only for radical devices whose cloud storage display is UN_OPEN or EXPIRED,
        // compared ignoring case.
        boolean isFree = ("UN_OPEN".equalsIgnoreCase(mDevice.getCSDisplay()) || "EXPIRED".equalsIgnoreCase(mDevice.getCSDisplay()));
        return isFree && isRadical;
    }

    private void getCloudVideoUrl(MessageData messageData) {
        // Needs both an event id and an image URL, otherwise nothing happens. Error codes map to
        // actions: E_008_031 starts the service-open flow with this activity as callback,
        // E_012_001 and E_008_041 show their own toasts, E_000_003 goes to login, and anything
        // else shows the network toast.
        if (TextUtils.isEmpty(messageData.getEvent_id()) || TextUtils.isEmpty(messageData.getImageUrl())) {
            return;
        }
        showLoading(getString(R.string.loading_please_wait));
        mMsgListModelImpl.getVideoURLByEventId(messageData, mDevice.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLFailed() {
                dismissLoading();
                ToastUtil.showShort(R.string.net_error_try_again_later);

            }

            @Override
            public void onGetURLFailedResult(String result) {
                runOnUiThread(() -> {
                    dismissLoading();
                    if ("E_008_031".equalsIgnoreCase(result)) {
                        VasProvisionModelImpl.getInstance().vasOpenDetail(MessageListActivity.this, mDevice, false, MessageListActivity.this, false);
                    } else if ("E_012_001".equalsIgnoreCase(result)) {
                        ToastUtil.showShort(R.string.E_012_001);
                    } else if ("E_008_041".equalsIgnoreCase(result)) {
                        ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
                    } else if ("E_000_003".equals(result)) {
                        Router.tokenErrorToLogin(MessageListActivity.this);
                    } else {
                        ToastUtil.showShort(R.string.net_error_try_again_later);
                    }
                });
            }

            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        toLockCloudPlayerActivity(messageData, eventVideoRsp, mDevice.getUId());
                    }
                });
            }
        });

    }

    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo deviceInfo) {
        // CheckVasOpenDetailCallBack hook, passed on to CommonGuarder.
        CommonGuarder.guardFirmwareUpgrade(this, deviceInfo);
    }

    /**
     * Playback needs index info and a non-empty video list: the first video's URL is sent as
     * gun_url and the index URL as url, along with BackupCsData built from the message. A null
     * video list opens nothing and shows no toast.
     */
    private void toLockCloudPlayerActivity(MessageData messageData, EventVideoRsp eventVideoRsp, String uid) {
        Intent intent;
        EventVideoIndexInfo index_info = eventVideoRsp.getIndex_info();
        if (index_info == null) {
            ToastUtil.showShort(getString(R.string.not_open_cant_watch));
            return;
        }
        BackupCsData cloudData = new BackupCsData();
        cloudData.setSource_bucket_name(messageData.getBucket_name());
        cloudData.setSource_date(messageData.getEvent_date());
        cloudData.setSource_endpoint(messageData.getEnd_point());
        cloudData.setSource_event_id_list(messageData.getEvent_id());
        cloudData.setImage_url(messageData.getImageUrl());
        cloudData.setBackup_flag(eventVideoRsp.getBackup_flag());
        cloudData.setEnd_point(messageData.getEnd_point());
        cloudData.setEvent_id(messageData.getEvent_id());
        cloudData.setDate(messageData.getEvent_date());


        if (eventVideoRsp.getVideo_info() != null) {
            List<EventGunVideoIndexInfo> list = eventVideoRsp.getVideo_info();
            if (list.isEmpty()) {
                ToastUtil.showShort(getString(R.string.not_open_cant_watch));
                return;
            }
            intent = new Intent(this, LockDoorCloudPlayerActivity.class);
            intent.putExtra("gun_url", "" + list.get(0).getPlay_url());
            intent.putExtra("url", "" + index_info.getPlay_url());
            intent.putExtra("activity", "CloudVideoList");
            intent.putExtra("BackupCsData", cloudData);
            intent.putExtra("DEVICE_INFO", mDevice);
            intent.putExtra("MessageData", messageData);
            intent.putExtra("cloud_play_type", 3);
            startActivity(intent);
        }
    }

}
