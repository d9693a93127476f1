/*
 * Shows one alarm message in detail, with its snapshot, type, time and device name and optional
 * face, low-battery, AI-text and rating areas. From this screen the user can save or share the
 * picture, step through neighbouring messages, rate the result, correct or name a face and open
 * cloud playback. onCreate takes the device from the intent and finishes without it. parseIntent
 * then picks the message from the shared MessagePictureBelvirexWrapper.mMsgList at the intent
 * position, or from the intent, and bindViews must run before initView because initView configures
 * the bound views. MessagePictureAdapter drives navigation and answers through
 * nextMessage/previousMessage, which replace messageData or alarmMessageInfo, move mPosition and
 * re-render through loadPicture. The cloud click branches on cloud display state, platform and
 * message origin into a dialog, a package query, the alarm presenter or CloudVideoURLModelImpl,
 * and these paths end in a player activity, a service page or a toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.msg_list.AliAlarmMessageInfo;
import com.belvirex.biz.msg_list.AliAlarmTypeConstant;
import com.belvirex.biz.utils.MessageImageLoader;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.bean.DeviceMsg;
import com.belvirex.lib_common_ui.bean.MsgDetailData;
import com.belvirex.lib_common_ui.dialog.CommonBottomDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CircleImageView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.RxUtils;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentEventFeedbackActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FaceRemarkActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FacesManager;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCloudVideoPLayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliAlarmPushMessgePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareUtil;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.AliDevice2RtcDeviceHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.adapter.CustomBannerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.FaceMoreBottomDialog;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.FaceItem2;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.MultiFaceInfo;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 缩略图
 */

public class ThumbnailViewActivity extends BaseActivity implements
        CheckVasOpenDetailCallBack, MessagePictureCallback {

    /**
     * Log tag, used by the showMessage log line in initView.
     */
    private final static String TAG = "ThumbnailViewActivity";

    /**
     * The public view fields below are filled by bindViews from activity_thumbnail_view and stay
     * null until it runs, so every method that touches them depends on bindViews having run first
     * in onCreate.
     */
    public ImageView iv_thumbnail;
    public TextView tx_alarm_type;
    public TextView tx_alarm_type_radical;
    public TextView tx_time;
    public TextView tx_name;
    public ImageView ivCloudStorageVideo;
    public TextView txCloudStorageVideo;
    public TextView txCloudStorageVideoLong;
    public LinearLayout llCloudStorageVideo;
    public View layoutSurvey;
    public LinearLayout llCloudStorageVideoLayout;
    public ImageView ivRadicalIcon;

    /**
     * aiMessageLayout, layoutSurvey and the two rating views are shown or hidden per message by
     * setAiMessage and updateLayoutSurvey, and their selected state mirrors the message's
     * event_accurate value.
     */
    public View aiMessageLayout;
    public View viewSatisfied;
    public View viewDissatisfied;
    public TextView tvDissatisfied;
    public TextView tvSatisfied;
    /**
     * Device from the DEVICE_INFO extra. onCreate finishes the activity when it is null, so the
     * rest of the class dereferences it without further checks.
     */
    private NewDeviceInfo mDeviceInfo;
    /**
     * Navigation helper built in initView from this activity's intent. It hands the neighbouring
     * message back through the MessagePictureCallback methods, and its getPosition value travels
     * in every player intent.
     */
    public MessagePictureAdapter mAdapter;
    /**
     * Alarm-channel message from the AliAlarmMessageInfo extra. It is rendered only when
     * messageData is null, and aliGetCloudVideoUrl needs it non-null.
     */
    private AliAlarmMessageInfo alarmMessageInfo;
    public ConstraintLayout cl_general;
    /**
     * cl_general, cl_ai and cl_face are the alternative content blocks that showGeneralOrAiLayout
     * switches between for each message.
     */
    public ConstraintLayout cl_ai;
    public TextView tx_name_ai;
    public TextView tx_time_ai;
    public TextView tv_message_ai;
    /**
     * Whether the AI text block is used. It starts true and loadPicture recomputes it for every
     * message before setAiMessage and showGeneralOrAiLayout read it, so its value is only
     * meaningful after loadPicture has run.
     */
    private boolean aiFlag = true;
    /**
     * Set in parseIntent from NewDeviceConfig.showNewFace; for event type 108 it chooses the
     * dedicated face block over the general/AI blocks.
     */
    private boolean showNewFace = true;
    /**
     * Model used for the package query and for looking up an event's cloud video URL.
     */
    private CloudVideoURLModelImpl mMsgListModelImpl;
    public LinearLayout cl_face;
    public CircleImageView iv_face;
    public TextView tv_face_appear;
    public TextView tv_face_error;
    public TextView tv_not_face;
    public TextView tx_face_time;
    public TextView tx_face_name;
    public ImageView iv_face_more;
    /**
     * Low-battery block, made visible by loadPicture only for messages of event type 116 and
     * hidden again for any other type.
     */
    public LinearLayout ll_low_battery;
    public TextView tv_low_time;
    public TextView tv_low_device;
    /**
     * Current message. It comes from the shared list or the MessageData extra, is replaced on
     * navigation, is partly overwritten when a face is picked in the multi-face dialog, and is
     * rebuilt after a face rename.
     */
    public MessageData messageData;

    /**
     * Kept so that showCloudStorageDialog can ignore a tap while a dialog from an earlier tap is
     * still showing.
     */
    public ConfirmOrCancelDialog cloudStorageDialog;
    /**
     * Index into MessagePictureBelvirexWrapper.mMsgList, starting at the position extra (0 when
     * absent) and moved by one on every navigation callback.
     */
    private int mPosition;

    /**
     * Presenter for the alarm-channel cloud URL request; its result arrives in the callBack field.
     */
    public AliAlarmPushMessgePresenterImpl alarmPushMessgePresenter;
    public AppCompatTextView tv_result_title;
    public Banner banner;
    /**
     * Banner pages used only under CommonManager.isCowelf, identified by BannerBean codes:
     * initView may insert "0", while setAiMessage and updateLayoutSurvey add or remove "1". The
     * contains and remove calls with a fresh BannerBean match only if BannerBean equality compares
     * the code.
     */
    public List<CustomBannerAdapter.BannerBean> list = new ArrayList<>();
    /**
     * Created only in the isCowelf branch of initView and null in every other case, which is why
     * each use checks for null.
     */
    private CustomBannerAdapter customBannerAdapter;

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_thumbnail_view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The device check comes first because parseIntent reads showNewFace from mDeviceInfo and
        // initView dereferences it many times.
        super.onCreate(savedInstanceState);

        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device nothing on this screen can render, so the activity closes before any
        // view work starts.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        // Order matters: parseIntent sets messageData, alarmMessageInfo and mPosition, which
        // initView renders; bindViews must precede initView, which sizes and fills the views.
        parseIntent();

        bindViews();

        initView();
        // Records a visit for this device with the code "6".
        VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "6");

        // The report carries the message's event type as JSON through Gson; when there is no
        // messageData the map stays empty and is sent as an empty JSON object.
        HashMap<String, Object> eventParams = new HashMap<>();
        if (null != messageData) {
            eventParams.put("push_message_type", messageData.getEventType());
        }

        MainEventClsLogger.reportEvent("0",
                "news_detail_vist", "news_list",
                new Gson().toJson(eventParams));
    }

    /**
     * Looks up every view and routes the listed clicks to onClick. Each id registered here has a
     * case in onClick, so a newly wired id needs its own case there to do anything.
     */
    private void bindViews() {
        iv_thumbnail = findViewById(R.id.iv_thumbnail);
        tx_alarm_type = findViewById(R.id.tx_alarm_type);
        tx_alarm_type_radical = findViewById(R.id.tx_alarm_type_radical);
        tx_time = findViewById(R.id.tx_time);
        tx_name = findViewById(R.id.tx_name);
        ivCloudStorageVideo = findViewById(R.id.iv_cloud_storage_video);
        txCloudStorageVideo = findViewById(R.id.tx_cloud_storage_video);
        txCloudStorageVideoLong = findViewById(R.id.tx_cloud_storage_video_long);
        llCloudStorageVideo = findViewById(R.id.ll_cloud_storage_video);
        layoutSurvey = findViewById(R.id.layout_survey);
        llCloudStorageVideoLayout = findViewById(R.id.ll_cloud_storage_video_layout);

        ivRadicalIcon = findViewById(R.id.iv_radical_icon);
        aiMessageLayout = findViewById(R.id.cl_message_ai);
        viewSatisfied = findViewById(R.id.view_satisfied);
        viewDissatisfied = findViewById(R.id.view_dissatisfied);
        tvDissatisfied = findViewById(R.id.tv_dissatisfied);
        tv_result_title = findViewById(R.id.tv_result_title);
        tvSatisfied = findViewById(R.id.tv_satisfied);
        cl_general = findViewById(R.id.cl_general);
        cl_ai = findViewById(R.id.cl_ai);
        tx_name_ai = findViewById(R.id.tx_name_ai);
        tx_time_ai = findViewById(R.id.tx_time_ai);
        tv_message_ai = findViewById(R.id.tv_message_ai);

        cl_face = findViewById(R.id.cl_face);
        iv_face = findViewById(R.id.iv_face);
        tv_face_appear = findViewById(R.id.tv_face_appear);
        tv_face_error = findViewById(R.id.tv_face_error);
        tv_not_face = findViewById(R.id.tv_not_face);
        tx_face_time = findViewById(R.id.tx_face_time);
        tx_face_name = findViewById(R.id.tx_face_name);
        iv_face_more = findViewById(R.id.iv_face_more);

        ll_low_battery = findViewById(R.id.ll_low_battery);
        tv_low_time = findViewById(R.id.tv_low_time);
        tv_low_device = findViewById(R.id.tv_low_device);

        banner = findViewById(R.id.banner);

        // All listeners are the same onClick method reference, which dispatches on the clicked
        // view's id.
        findViewById(R.id.ll_save_picture).setOnClickListener(this::onClick);
        findViewById(R.id.ll_cloud_storage_video_layout).setOnClickListener(this::onClick);
        findViewById(R.id.ll_cloud_storage_video).setOnClickListener(this::onClick);
        findViewById(R.id.return_back).setOnClickListener(this::onClick);
        findViewById(R.id.ll_share_picture).setOnClickListener(this::onClick);
        findViewById(R.id.iv_previous).setOnClickListener(this::onClick);
        findViewById(R.id.iv_next).setOnClickListener(this::onClick);
        findViewById(R.id.view_dissatisfied).setOnClickListener(this::onClick);
        findViewById(R.id.view_satisfied).setOnClickListener(this::onClick);
        findViewById(R.id.tv_feedback).setOnClickListener(this::onClick);
        findViewById(R.id.tv_not_face).setOnClickListener(this::onClick);
        findViewById(R.id.tv_face_error).setOnClickListener(this::onClick);
        findViewById(R.id.iv_face_more).setOnClickListener(this::onClick);
    }

    /**
     * Creates the helpers, renders the first message, sizes the snapshot, then sets cloud-entry,
     * survey-title, banner and label visibility from CommonManager flags and the device. The
     * cloud-entry visibility is settled in several passes, and the configuration check at the end
     * overrides the earlier ones.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        // The adapter gets the intent plus this activity as its callback, so navigation results
        // come back through nextMessage and previousMessage.
        mAdapter = new MessagePictureAdapter(this, getIntent(), this);
        mMsgListModelImpl = new CloudVideoURLModelImpl();

        alarmPushMessgePresenter = new AliAlarmPushMessgePresenterImpl();

        // Under isCowelf loading is deferred until the banner adapter exists further down, because
        // loadPicture reaches updateLayoutSurvey and setAiMessage, which write into the banner
        // list and adapter.
        if (!CommonManager.isCowelf())
            loadPicture();


        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        // The thumbnail takes the full screen width and its height follows the device aspect
        // ratio. On a 1080 px wide screen the 4:3 case gives 1080 × 0.75 = 810 px, and the other
        // case gives 1080 × 0.5625 = 607 px after truncation, a 16:9 frame.
        int screenWidth = dm.widthPixels;
        ConstraintLayout.LayoutParams layParams =
                (ConstraintLayout.LayoutParams) iv_thumbnail.getLayoutParams();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
        layParams.width = -1;
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            layParams.height = (int) (screenWidth * 0.75F);  //设置为4:3 的播放比例
        } else {
            layParams.height = (int) (screenWidth * 0.5625F);
        }
        iv_thumbnail.setLayoutParams(layParams);

        // Without cloud storage, llCloudStorageVideo is hidden, and for the three listed
        // CommonManager flags llCloudStorageVideoLayout is hidden as well. With cloud storage, the
        // owner or a sharer holding cloud permission sees one entry: llCloudStorageVideoLayout for
        // those flags, llCloudStorageVideo otherwise.
        if (!CommonManager.isOpenCloudStorage()) {

            llCloudStorageVideo.setVisibility(View.GONE);
            if (CommonManager.isCowelf() ||
                    CommonManager.isTCLCamera() ||
                    CommonManager.isArmySeeCloud()) {
                llCloudStorageVideoLayout.setVisibility(View.GONE);
            }
        } else {
            // For a shared device the condition reduces to hasCloudStoragePermission; owners
            // always pass.
            if (mDeviceInfo.selfDevice() || (!mDeviceInfo.selfDevice() && mDeviceInfo.hasCloudStoragePermission())) {
                if (CommonManager.isCowelf()) {
                    ivRadicalIcon.setVisibility(View.VISIBLE);
                }
                llCloudStorageVideo.setVisibility(View.GONE);
                if (CommonManager.isCowelf() ||
                        CommonManager.isTCLCamera() ||
                        CommonManager.isArmySeeCloud()) {
                    llCloudStorageVideoLayout.setVisibility(View.VISIBLE);
                } else {
                    llCloudStorageVideo.setVisibility(View.VISIBLE);
                }

            } else {
                // A sharer without cloud permission sees neither entry under the three flags, and
                // only loses llCloudStorageVideo otherwise.
                llCloudStorageVideo.setVisibility(View.GONE);
                if (CommonManager.isCowelf() ||
                        CommonManager.isTCLCamera() ||
                        CommonManager.isArmySeeCloud()) {
                    llCloudStorageVideoLayout.setVisibility(View.GONE);
                }
            }
        }
        // For algorithm status 1 or 3 the survey title changes, and under isCowelf the cloud
        // layout is hidden even when an earlier branch made it visible.
        if (mDeviceInfo != null) {
            if (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3) {
                tv_result_title.setText(getString(R.string.satisfaction_of_result2));
                if (CommonManager.isCowelf()) {
                    llCloudStorageVideoLayout.setVisibility(View.GONE);
                }
            }
        }

        if (CommonManager.isCowelf()) {

            // The click handler receives a code from the adapter. 0 and 1 submit a rating only
            // while event_accurate is empty, so an already rated message cannot be rated again; 2
            // opens the feedback page for this device and message; 3 opens cloud purchase.
            customBannerAdapter = new CustomBannerAdapter(list, new CustomBannerAdapter.onBannerClickListener() {
                @Override
                public void onClick(int position) {
                    switch (position) {
                        case 0://满意
                            if (TextUtils.isEmpty(messageData.getEvent_accurate()))
                                satisfiedSelected(true);
                            break;
                        case 1://不满意
                            if (TextUtils.isEmpty(messageData.getEvent_accurate()))
                                satisfiedSelected(false);
                            break;
                        case 2://反馈
                            IntelligentEventFeedbackActivity.start(ThumbnailViewActivity.this,
                                    mDeviceInfo.getUId(), messageData);
                            break;
                        case 3://去购买云服务
                            Router.toBuyCloudActivity(ThumbnailViewActivity.this, mDeviceInfo, false);
                            break;
                    }
                }
            }, messageData);
            // Radical devices whose cloud display is UN_OPEN or EXPIRED get the "0" page and an
            // open-cloud label on both cloud texts; every other device reads query-video.
            if (DeviceConfig.isRadicalDevice(mDeviceInfo)
                    && ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())
                    || "EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay()))) {
                // The list is still empty at this point, so "0" becomes the first page and "1" can
                // only be added after it.
                list.add(0, new CustomBannerAdapter.BannerBean("0"));
                txCloudStorageVideo.setText(getString(R.string.cloud_storage_video_open));
                txCloudStorageVideoLong.setText(getString(R.string.cloud_storage_video_open));
            } else {
                txCloudStorageVideo.setText(getString(R.string.query_video));
                txCloudStorageVideoLong.setText(getString(R.string.query_video));
            }

            // Rendered only now, after customBannerAdapter exists, so updateLayoutSurvey can push
            // list into the adapter and decide the banner's visibility.
            loadPicture();

            // The banner shows list through the adapter, follows this activity's lifecycle through
            // the observer and rotates every 5000 ms with a rectangle indicator whose width is
            // given in dp and converted to px.
            banner.setAdapter(customBannerAdapter)
                    .addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setIndicator(new RectangleIndicator(this))
                    .setIndicatorSelectedColor(Color.parseColor("#2665D4"))
                    .setIndicatorNormalColor(Color.parseColor("#F6F6F6"))
                    .setIndicatorWidth(CommonUtil.dp2px(this, 6), CommonUtil.dp2px(this, 8))
                    .setBannerRound(20f)
                    .setLoopTime(5000);

            tx_alarm_type_radical.setVisibility(View.VISIBLE);
            // Both type labels prefer showMessage and fall back to messageAction when it is empty;
            // without messageData they keep what loadPicture set.
            if (messageData != null) {
                LogUtils.i(TAG, "messageData showMsg :" + messageData.getShowMessage());
                tx_alarm_type_radical.setText(Check.isNotEmpty(messageData.getShowMessage()) ?
                        messageData.getShowMessage() : messageData.getMessageAction());
                tx_alarm_type.setText(Check.isNotEmpty(messageData.getShowMessage()) ?
                        messageData.getShowMessage() : messageData.getMessageAction());
            }

        } else if (messageData != null) {
            // Outside isCowelf only the secondary label is filled here, with the event type name;
            // it is made visible only in the isCowelf branch.
            tx_alarm_type_radical.setText(messageData.getEvent_type_name());
        }

        //非铃和门锁设备，按配置隐藏云存储入口
        boolean hideFlag = !DeviceConfig.isLing(mDeviceInfo) && !DeviceConfig.isLockDoor(mDeviceInfo);
        // This check runs last, so it overrides any llCloudStorageVideo visibility set above;
        // llCloudStorageVideoLayout is left untouched.
        if (ControlFunctionsHelp.hideCloudFunction() && hideFlag) {
            llCloudStorageVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches every click wired in bindViews by view id. Several checks in the cloud case
     * return early, which simply ends the handler for that click.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Next and previous only ask the adapter; the new message arrives later through
            // nextMessage or previousMessage.
            case R.id.iv_next:
                mAdapter.nextMessage();
                break;
            case R.id.iv_previous:
                mAdapter.previousMessage();
                break;
            case R.id.return_back:
                finish();
                break;
            case R.id.ll_save_picture:
                // isFastClick filters rapid repeat taps, and the storage permission must be
                // granted before the drawable is read. A drawable that is neither bitmap nor
                // nine-patch converts to null, and saveBitmap then shows its failure toast.
                if (!CommonUtil.isFastClick()) {
                    if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                            getString(R.string.str_unopened_redorwrite_perssion),
                            getString(R.string.str_redorwrite_perssion), 0)) {
                        saveBitmap(drawable2Bitmap(iv_thumbnail.getDrawable()));
                    }
                }
                break;
            case R.id.iv_face_more:
                // Opens a picker over this message's faces. Picking one copies its unknown flag,
                // ids, files, name and row key into messageData, redraws the face block through
                // loadFaceUI, and marks as selected each entry whose warn_face_id equals the pick.
                List<MultiFaceInfo> faceList = messageData.getMultiFaceInfoList();
                FaceMoreBottomDialog dialog = new FaceMoreBottomDialog(this, mDeviceInfo, faceList,
                        new FaceMoreBottomDialog.ClickListener() {
                            @Override
                            public void onSure(MultiFaceInfo more) {
                                messageData.setUnknown(more.getUnknown());
                                messageData.setWarn_face_id(more.getWarn_face_id());
                                messageData.setSource_face_id(more.getSource_face_id());
                                messageData.setFace_file(more.getFace_file());
                                messageData.setFace_file_url(more.getFace_file_url());
                                messageData.setKnown_face_url(more.getKnown_face_url());
                                messageData.setFace_name(more.getFace_name());
                                messageData.setRowKey(more.getRowKey());
                                loadFaceUI();
                                for (int i = 0, size = faceList.size(); i < size; i++) {
                                    if (TextUtils.equals(faceList.get(i).getWarn_face_id(), more.getWarn_face_id())) {
                                        faceList.get(i).setSelected(true);
                                    } else {
                                        faceList.get(i).setSelected(false);
                                    }
                                }
                            }
                        });
                dialog.show();
                break;
            case R.id.ll_share_picture:
                // Sharing writes a temporary copy of the shown picture, then builds a content URI:
                // from Android 10 (Q) on through ShareUtil.getFileProvider, before that through
                // FileUtil.getFileUri.
                if (!CommonUtil.isFastClick()) {
                    if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                            getString(R.string.str_unopened_redorwrite_perssion),
                            getString(R.string.str_redorwrite_perssion), 0)) {

                        File file = tempSaveBitmap(drawable2Bitmap(iv_thumbnail.getDrawable()));
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            uri = ShareUtil.getFileProvider(ThumbnailViewActivity.this, file);
                        } else {
                            uri = FileUtil.getFileUri(ThumbnailViewActivity.this, "image/*", file);
                        }
                        if (ShareUtil.checkShareUriCanResolve(ThumbnailViewActivity.this, uri, "image/*")) {
                            ToastUtil.showShort(R.string.not_found_app_to_share);
                        } else {
                            // The system share sheet opens with request code 10 only when the
                            // temporary file was written and still exists.
                            if (file != null && file.exists()) {
                                final Share2 share2 = new Share2.Builder(ThumbnailViewActivity.this)
                                        .setContentType("image/*")
                                        .setShareFileUri(uri)
                                        .setTitle("Share Image")
                                        .setOnActivityResult(10)
                                        .build();
                                share2.shareBySystem();
                            }
                        }
                    }
                }
                break;
            case R.id.tv_feedback:
                // Outside isCowelf the feedback link opens the feedback page here; under isCowelf
                // the banner's code 2 does this.
                if (!CommonManager.isCowelf()) {
                    IntelligentEventFeedbackActivity.start(ThumbnailViewActivity.this,
                            mDeviceInfo.getUId(), messageData);
                }
                break;
            case R.id.tv_not_face:
                // The analytics title is chosen from the unknown flag and replaced by the
                // multi-face title when the message has more than one face. The device model is
                // appended when the device bean exists, and the event is reported before the
                // confirmation sheet appears.
                String eventTitle = "";
                if (messageData.getUnknown() == 0) {
                    eventTitle = "已知+消息详情/";
                } else {
                    eventTitle = "未知+消息详情/";
                }
                if (messageData.getMultiFaceInfoList() != null && messageData.getMultiFaceInfoList().size() > 1) {
                    eventTitle = "多人+消息详情/";
                }

                String eventDesc = eventTitle;
                if (mDeviceInfo.getBelvirexDeviceBean() != null) {
                    eventDesc = eventDesc + mDeviceInfo.getBelvirexDeviceBean().device_model;
                }
                String eventTitle2 = "news_mergeface";
                String eventId = "Identification_error";
                String eventCont = "4";
                String deviceModel = mDeviceInfo.getBelvirexDeviceBean() != null
                        ? mDeviceInfo.getBelvirexDeviceBean().device_model : null;

                MainEventClsLogger.reportEvent(eventCont, eventId, eventTitle2, eventDesc);

                // The confirmation sheet's cancel button only dismisses it, while OK sends
                // correctionSimilarFace and then dismisses.
                CommonBottomDialog mCommonBottomDialog = new CommonBottomDialog(R.layout.dialog_not_face);
                CommonBottomDialog finalDialog = mCommonBottomDialog;
                mCommonBottomDialog.setInitView(contentView -> {
                    contentView.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> finalDialog.dismiss());
                    contentView.findViewById(R.id.tv_ok).setOnClickListener(view1 -> {
                        correctionSimilarFace();
                        finalDialog.dismiss();
                    });
                    return null;
                });
                mCommonBottomDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_face_error:
                // Only the owner queries similar faces, and only while the device is online. The
                // analytics event is reported for every user, and unknown == 0 selects the
                // known-face event ids.
                if (mDeviceInfo.selfDevice()) {
                    if (mDeviceInfo.isDeviceOnline()) {
                        getSimilarface(messageData.getUnknown());
                    } else {
                        ToastUtil.showShort(getString(R.string.device_has_been_offline));
                    }
                }
                String eventIdString;
                String eventTitleString;
                if (messageData.getUnknown() == 0) {
                    eventIdString = "news_knownface_comment";
                    eventTitleString = "news_knownface";
                    MainEventClsLogger.reportEvent("2", eventIdString, eventTitleString);
                } else {
                    eventIdString = "news_unknownface_note";
                    eventTitleString = "news_unknownface";
                    MainEventClsLogger.reportEvent("2", eventIdString, eventTitleString);
                }

                break;
            case R.id.ll_cloud_storage_video:
            // Both cloud entries share this path. Unsupported devices stop at a toast. UN_OPEN or
            // EXPIRED devices go to the open-service flow. isPlatformAli devices get the presenter
            // URL or the service details. isPlatformBelvirex devices with a message pass flag,
            // upload and switch checks, then reach the AI page or the event video URL.
            case R.id.ll_cloud_storage_video_layout:
                // 上报点击云存储回放事件
                MainEventClsLogger.reportEvent("0", "news_detail_video_click", "news_list");
                if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)
                        || "NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                    return;
                }
                if (!TextUtils.isEmpty(mDeviceInfo.getCSDisplay())
                        && (mDeviceInfo.getCSDisplay().equalsIgnoreCase("UN_OPEN")
                        || mDeviceInfo.getCSDisplay().equalsIgnoreCase("EXPIRED"))) {

                    // Under isCowelf the owner gets the open-service dialog and a sharer a
                    // main-account toast. Elsewhere InSpirit devices first query their package
                    // behind a loading dialog, and other devices follow the same owner/sharer
                    // split.
                    if (CommonManager.isCowelf()) {
                        if (mDeviceInfo.selfDevice())
                            showCloudStorageDialog();
                        else
                            ToastUtil.showShort(R.string.use_main_account_activate_the_service);
                    } else {
                        //InSpirit 设备先查询套餐状态
                        if (mDeviceInfo.isInSpiritDevice()) {
                            LoadingDialog.show(ThumbnailViewActivity.this, LoadingConfig.create(getString(R.string.loading), false));
                            getQueryInspiritPackage();
                        } else if (mDeviceInfo.selfDevice()) {
                            showCloudStorageDialog();
                        } else {
                            ToastUtil.showShort(R.string.use_main_account_activate_the_service);
                        }
                    }

                } else if (mDeviceInfo.isPlatformAli()) {
                    if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                        return;
                    }
                    // With an opened service and an alarm message, the presenter fetches the URL
                    // and callBack opens the player; without alarmMessageInfo the tap does
                    // nothing. An unopened service shows the service details instead.
                    if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                        if (alarmMessageInfo != null) {
                            showLoading(getString(R.string.loading));
                            aliGetCloudVideoUrl();
                        }
                    } else {
                        VasProvisionModelImpl.getInstance().vasOpenDetail(ThumbnailViewActivity.this, mDeviceInfo, false, null, false);
                    }

                } else if (mDeviceInfo.isPlatformBelvirex() && messageData != null) {

                    // Ali-channel messages on a Belvirex device follow the same path as Ali-platform
                    // devices and stop here.
                    if (messageData.isAliMessage()) {
                        if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                            if (alarmMessageInfo != null) {
                                showLoading(getString(R.string.loading));
                                aliGetCloudVideoUrl();
                            }
                        } else {
                            VasProvisionModelImpl.getInstance().vasOpenDetail(ThumbnailViewActivity.this, mDeviceInfo, false, null, false);
                        }

                        return;
                    }
                    // Flag "0" stops playback with the not-open toast before any request is made.
                    if ("0".equals(messageData.getFlag())) {
                        ToastUtil.showShort(getString(R.string.not_open_cant_watch));
                        return;
                    }
                    //无图片且flag为-1时视为云存储上传失败
                    if ((messageData.getImageUrl() == null || messageData.getImageUrl().isEmpty())
                            && "-1".equals(messageData.getFlag())) {
                        ToastUtil.showToast(getString(R.string.cloud_storage_upload_failed));
                        return;
                    }
                    // cs_status 1 stops playback with the cloud-switch tip.
                    if (messageData.getCs_status() == 1) {
                        ToastUtil.showShort(getString(R.string.not_open_cloud_switch_tips));
                        return;
                    }

                    // Algorithm status 1 or 3 routes to the AI cloud page together with this
                    // message. Other devices fetch the event URL behind a loading dialog, which
                    // getCloudVideoUrl's callbacks dismiss.
                    if (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3) {
                        MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo, messageData);
                    } else {
                        showLoading(getString(R.string.loading));
                        getCloudVideoUrl();
                    }
                }
                break;
            case R.id.view_satisfied:
                // Under isCowelf ratings come only from the banner, so these views ignore taps.
                // Elsewhere a rating is sent only while event_accurate is empty.
                if (CommonManager.isCowelf())
                    break;
                if (TextUtils.isEmpty(messageData.getEvent_accurate()))
                    satisfiedSelected(true);
                break;
            case R.id.view_dissatisfied:
                if (CommonManager.isCowelf())
                    break;
                if (TextUtils.isEmpty(messageData.getEvent_accurate()))
                    satisfiedSelected(false);
                break;

        }
    }

    /**
     * Refreshes snapshot, labels, face block, AI text and survey for the current message,
     * preferring messageData over alarmMessageInfo, and does nothing under isCowelf. Unlike
     * loadPicture it leaves aiFlag, the low-battery block and the general/AI layout switch as they
     * are.
     */
    private void loadChangeUI() {
        if (CommonManager.isCowelf()) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.message_default_fail_icon);
        options.error(R.drawable.message_default_fail_icon);
        options.dontAnimate();

        if (messageData != null) {
            if (mDeviceInfo != null) {
                // The image loader gets the device id and password plus the lock-door flag along
                // with the URL; it is skipped when there is no device.
                MessageImageLoader.getInstance().loadImage(messageData.getImageUrl(), iv_thumbnail,
                        mDeviceInfo.getDeviceid(), mDeviceInfo.getDevicePasswd(), DeviceConfig.isLockDoor(mDeviceInfo));
            }
            tx_alarm_type.setText(messageData.getMessageAction());
            tx_time.setText(getString(R.string.time) + "：" + messageData.getEvent_date() + "  " + messageData.getCameraName());
            tx_time_ai.setText(getString(R.string.time) + "：" + messageData.getEvent_date() + "  " + messageData.getCameraName());
            loadFaceUI();
            setAiMessage(messageData.getMessage());
            updateLayoutSurvey();
        } else if (alarmMessageInfo != null) {
            if (mDeviceInfo != null) {
                MessageImageLoader.getInstance().loadImage(alarmMessageInfo.getEventPicUrl(), iv_thumbnail, mDeviceInfo.getDeviceid(), mDeviceInfo.getDevicePasswd(),
                        DeviceConfig.isLockDoor(mDeviceInfo));
            }
            tx_alarm_type.setText(AliAlarmTypeConstant.getAlarmEventMsg(alarmMessageInfo, this));
            tx_time.setText(getString(R.string.time) + "：" + alarmMessageInfo.getEventTime());
            tx_time_ai.setText(getString(R.string.time) + "：" + alarmMessageInfo.getEventTime());
        }

        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getNickName())) {
            tx_name.setText(getString(R.string.device) + mDeviceInfo.getNickName());
            tx_name_ai.setText(getString(R.string.device) + mDeviceInfo.getNickName());
            tx_face_name.setText(getString(R.string.device) + mDeviceInfo.getNickName());
        }
    }

    /**
     * Main render for the current message. messageData takes priority over alarmMessageInfo, and
     * aiFlag is recomputed before setAiMessage reads it. showGeneralOrAiLayout runs last so that
     * it sees the new aiFlag and event type.
     */
    private void loadPicture() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.message_default_fail_icon);
        options.error(R.drawable.message_default_fail_icon);
        options.dontAnimate();

        if (messageData != null) {
            // Event type 116 shows the low-battery block and any other type hides it, so the block
            // resets when the user moves to another message.
            if (messageData.getEventType() == 116) {
                ll_low_battery.setVisibility(View.VISIBLE);
            } else {
                ll_low_battery.setVisibility(View.GONE);
            }
            if (mDeviceInfo != null) {
                MessageImageLoader.getInstance().loadImage(messageData.getImageUrl(), iv_thumbnail,
                        mDeviceInfo.getDeviceid(), mDeviceInfo.getDevicePasswd(), DeviceConfig.isLockDoor(mDeviceInfo));
            }
            if (CommonManager.isCowelf()) {
                tx_alarm_type.setText(messageData.getMessageAction());
            } else {
                tx_alarm_type.setText(messageData.getMessageAction());
            }
            // A null camera name becomes an empty string so that the labels do not print "null"
            // after the date.
            String cameraName = "";
            if (null == messageData.getCameraName()) {
                cameraName = "";
            } else {
                cameraName = messageData.getCameraName();
            }
            tx_time.setText(getString(R.string.time) + "：" + messageData.getEvent_date() + "  " + cameraName);
            tx_time_ai.setText(getString(R.string.time) + "：" + messageData.getEvent_date() + "  " + cameraName);
            tv_low_time.setText(getString(R.string.time) + "：" + messageData.getEvent_date() + "  " + cameraName);
            // The face block is filled before the AI flag is recomputed; it depends only on the
            // event type and face fields, not on aiFlag.
            loadFaceUI();
            // AI text is shown only for Belvirex messages whose aiStatus is "1". Ali alarm messages
            // never show it.
            aiFlag = "1".equals(messageData.getAiStatus()) && messageData.isBelvirexMessage();
            setAiMessage(messageData.getMessage());
            updateLayoutSurvey();
        } else if (alarmMessageInfo != null) {

            if (mDeviceInfo != null) {
                MessageImageLoader.getInstance().loadImage(alarmMessageInfo.getEventPicUrl(), iv_thumbnail, mDeviceInfo.getDeviceid(), mDeviceInfo.getDevicePasswd(),
                        DeviceConfig.isLockDoor(mDeviceInfo));
            }
            // Alarm-channel messages never use the AI block, and under isCowelf their type label
            // is left as it was.
            aiFlag = false;
            if (!CommonManager.isCowelf())
                tx_alarm_type.setText(AliAlarmTypeConstant.getAlarmEventMsg(alarmMessageInfo, this));
            tx_time.setText(getString(R.string.time) + "：" + alarmMessageInfo.getEventTime());
            tx_time_ai.setText(getString(R.string.time) + "：" + alarmMessageInfo.getEventTime());
        }

        // The name labels keep their previous text when the nickname is empty.
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getNickName())) {
            tx_name.setText(getString(R.string.device) + mDeviceInfo.getNickName());
            tx_name_ai.setText(getString(R.string.device) + mDeviceInfo.getNickName());
            tx_face_name.setText(getString(R.string.device) + mDeviceInfo.getNickName());
            tv_low_device.setText(getString(R.string.device) + mDeviceInfo.getNickName());
        }

        showGeneralOrAiLayout();
    }

    /**
     * A message without an image is skipped by asking the adapter for the following one. That
     * request calls back into nextMessage, which moves mPosition again, so a run of image-less
     * messages is passed one callback at a time.
     */
    private void loadNextPicture() {
        if (messageData != null
                && (TextUtils.isEmpty(messageData.getImageUrl()) || messageData.getImageUrl() == null)) {
            mAdapter.nextMessage();
        } else {
            loadPicture();
        }
    }

    /**
     * Mirror of loadNextPicture for backward navigation: an image-less message triggers
     * previousMessage, which calls back and moves mPosition down again.
     */
    private void loadPrePicture() {
        if (messageData != null
                && (TextUtils.isEmpty(messageData.getImageUrl()) || messageData.getImageUrl() == null)) {
            mAdapter.previousMessage();
        } else {
            loadPicture();
        }
    }

    /**
     * Builds a new MessageData from a server DeviceMsg for updateFaceUI, copying the event,
     * storage, rating, AI and face fields this screen and the players read. Any MessageData field
     * not set here keeps its default, and state held only on the old object is dropped.
     */
    public MessageData createMessageData(DeviceMsg dm) {
        MessageData vo = new MessageData();
        vo.setEid(dm.getEid());
        vo.setCameraName(dm.getEvent_time());
        vo.setImageUrl(dm.getEvent_file_url());
        vo.setEvent_id(dm.getEvent_id());
        vo.setEvent_date(dm.getEvent_date());
        vo.setMsg_index(dm.getPage_from());
        vo.setBucket_name(dm.getBucket_name());
        vo.setEnd_point(dm.getEnd_point());
        vo.setFlag(dm.getFlag());
        // 是否是门铃来电
        vo.setIsVideoCallStatus("0");
        // event_accurate is copied so that the rating state rebuilt from the server drives the
        // survey selection.
        vo.setEvent_accurate(dm.getEvent_accurate());
        vo.setStatus(dm.getEvent_status());
        vo.setEventType(dm.getEvent_type());
        vo.setCall_duration(dm.getEvent_value());
        vo.setFace_name(dm.getFace_name());
        vo.setAiStatus(dm.getAiStatus());
        vo.setMessage(dm.getMessage());
        vo.setEvent_type_name(dm.getEvent_type_name());
        vo.setBm_event_type(dm.getBm_event_type());
        vo.setBm_event_type_name(dm.getBm_event_type_name());
        vo.setWarn_record_type(dm.getWarn_record_type());
        vo.setMark(dm.getMark());
        vo.setFace_file_url(dm.getFaceFileUrl());
        vo.setKnown_face_url(dm.getKnown_face_url());
        vo.setWarn_face_id(dm.getWarn_face_id());
        vo.setSource_face_id(dm.getSource_face_id());
        vo.setRowKey(dm.getRowKey());
        vo.setUnknown(dm.getUnknown());
        vo.setSimilar_face(dm.getSimilar_face());
        vo.setSimilarface_num(dm.getSimilarface_num());
        vo.setCorrection_flag(dm.getCorrection_flag());
        vo.setFeature(dm.getFeature());
        vo.setFace_file(dm.getFace_file());
        vo.setVasBuzCode(dm.getVasBuzCode());
        vo.setMultiFaceInfoList(dm.getMultiFaceInfoList());
        vo.setCs_status(dm.getCs_status());
        return vo;
    }

    /**
     * mPosition tracks the index into MessagePictureBelvirexWrapper.mMsgList. It moves by one on
     * every step, including skipped image-less messages, and updateFaceUI writes back at this
     * index.
     */
    @Override
    public void nextMessage(Object message) {
        mPosition += 1;
        // A message of any other type still moves mPosition but leaves the screen as it was.
        if (message instanceof MessageData) {
            messageData = (MessageData) message;
            loadNextPicture();
        } else if (message instanceof AliAlarmMessageInfo) {
            alarmMessageInfo = (AliAlarmMessageInfo) message;
            loadNextPicture();
        }

    }

    @Override
    public void previousMessage(Object message) {
        // Same flow as nextMessage, moving mPosition down by one.
        mPosition -= 1;
        if (message instanceof MessageData) {
            messageData = (MessageData) message;
            loadPrePicture();
        } else if (message instanceof AliAlarmMessageInfo) {
            alarmMessageInfo = (AliAlarmMessageInfo) message;
            loadPrePicture();
        }
    }

    @Override
    public void noNext() {
        // runOnUiThread puts the toast on the main thread, whichever thread reports the end of the
        // list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.we_have_no_further_information);
            }
        });
    }

    @Override
    public void noPrevious() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.no_word_yet);
            }
        });
    }

    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo newDeviceInfo) {
        // MessagePictureCallback hook that passes the device to
        // CommonGuarder.guardFirmwareUpgrade.
        CommonGuarder.guardFirmwareUpgrade(ThumbnailViewActivity.this, newDeviceInfo);
    }

    /**
     * 保存画图
     */
    public void saveBitmap(Bitmap bp) {
        // A null bitmap, from an empty or unsupported drawable, fails at once with the
        // save-failure toast.
        if (bp == null) {
            ToastUtil.showToast(this.getResources().getString(R.string.save_fail));
            return;
        }
        /* 新建文件 */
        SnapshotHelper saveHelper = new SnapshotHelper();
        // The picture goes to a new snapshot path, and handleMsgSnapshotPic then runs on that file
        // after the toast, whatever the save result.
        String filename = SnapshotHelper.getSnapshotPath();
        boolean saved = SnapshotHelper.saveBitmap(bp, filename);
        if (saved) {
            ToastUtil.showToast(this.getResources().getString(R.string.tips_snapshot_ok));
        } else {
            ToastUtil.showToast(this.getResources().getString(R.string.save_fail));
        }

        File picFile = new File(filename);
        SnapshotHelper.handleMsgSnapshotPic(this, picFile);
    }

    /**
     * 保存临时图片用于分享
     */
    public File tempSaveBitmap(Bitmap bp) {
        // Every failure shows the share-failure toast and returns null, so callers must handle a
        // null file.
        if (bp == null) {
            ToastUtil.showToast(this.getResources().getString(R.string.share_fali));
            return null;
        }
        /* 新建文件 */
        SnapshotHelper saveHelper = new SnapshotHelper();
        String filename = SnapshotHelper.getSnapshotPath();
        boolean saved = SnapshotHelper.saveBitmap(bp, filename);
        if (saved) {
            File picFile = new File(filename);
            return picFile;
        } else {
            ToastUtil.showToast(this.getResources().getString(R.string.share_fali));
            return null;
        }
    }

    /**
     * The shared list wins over the MessageData extra, which is read only when the list is absent,
     * too short for the position, or holds null there. For example, position 3 with a 2-item list
     * gives size 2 > 3 false, so the extra is used.
     */
    private void parseIntent() {

        // The alarm extra is read independently of messageData, so both can be set; rendering then
        // prefers messageData.
        alarmMessageInfo = (AliAlarmMessageInfo) getIntent().getSerializableExtra("AliAlarmMessageInfo");
        mPosition = getIntent().getIntExtra("position", 0);
        if (MessagePictureBelvirexWrapper.mMsgList != null && MessagePictureBelvirexWrapper.mMsgList.size() > mPosition) {
            messageData = MessagePictureBelvirexWrapper.mMsgList.get(mPosition);
        }
        if (messageData == null) {
            messageData = (MessageData) getIntent().getSerializableExtra("MessageData");

        }
        // Needs mDeviceInfo, which onCreate has already checked before calling here.
        showNewFace = NewDeviceConfig.showNewFace(mDeviceInfo);
    }

    private void showCloudStorageDialog() {
        // Only one dialog at a time; a tap while it is showing is ignored.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        // Left button dismisses, back key does nothing extra, and the right button dismisses and
        // then opens the service details for the device's platform.
        cloudStorageDialog = new ConfirmOrCancelDialog(ThumbnailViewActivity.this,
                getString(R.string.tips),
                getString(R.string.open_cloud_storage_tips),
                getString(R.string.not_open),
                getString(R.string.openning));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onKeyBack() {
            }

            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // Belvirex devices pass this activity as the CheckVasOpenDetailCallBack; Ali devices
                // pass none.
                cloudStorageDialog.dismiss();
                if (mDeviceInfo.isPlatformAli()) {
                    VasProvisionModelImpl.getInstance().vasOpenDetail(ThumbnailViewActivity.this, mDeviceInfo, false, null, false);
                } else if (mDeviceInfo.isPlatformBelvirex()) {
                    VasProvisionModelImpl.getInstance().vasOpenDetail(ThumbnailViewActivity.this, mDeviceInfo, false, ThumbnailViewActivity.this, false);
                }
            }
        });
        cloudStorageDialog.show();
    }

    /**
     * Bitmap drawables return their own bitmap. Nine-patches are drawn into a new bitmap of their
     * intrinsic size. Any other drawable, and null, yields null, which the save and share paths
     * report as a failure.
     */
    private Bitmap drawable2Bitmap(Drawable drawable) {
        //如果是BitmapDrawabale 直接强制转换
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {//如果是NinePatchDrawable  获取drawable则绘制bitmap
            Bitmap bitmap = Bitmap
                    .createBitmap(
                            drawable.getIntrinsicWidth(),//返回可绘制对象的固有宽度, 以像素为单位，如果可绘制对象(原样)没有固有大小, 则返回-1
                            drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ?//不透明时使用 RGB_565，否则使用 ARGB_8888
                                    Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0,
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    private void update(final boolean accurate) {
        //调用修改是否准确接口
        final String accureate = accurate ? "1" : "0";

        // Sends the rating for the current message behind a loading dialog; every listener path
        // calls dismissLoading.
        LoadingDialog.show(ThumbnailViewActivity.this, LoadingConfig.create(getString(R.string.loading), false));


        // The request envelope holds a header built by HeaderHelper for the device uid, and
        // eventInfo identifying the event by eid, event_id, date, endpoint, bucket and type.
        Map param = new HashMap();
        param.put("header", HeaderHelper.getV2Header(mDeviceInfo.getUId()));
        Map reqBody = new HashMap();
        reqBody.put("eid", messageData.getEid());
        reqBody.put("event_id", messageData.getEvent_id());
        reqBody.put("date", messageData.getEvent_date());
        reqBody.put("endpoint", messageData.getEnd_point());
        reqBody.put("bucket_name", messageData.getBucket_name());
        reqBody.put("event_type", messageData.getEventType());
        reqBody.put("event_accurate", accureate);
        // report_type is 1 when aiStatus is "1" and 0 otherwise, including a null aiStatus.
        reqBody.put("report_type", "1".equals(messageData.getAiStatus()) ? 1 : 0);
        param.put("eventInfo", reqBody);

        RxUtils.RequestResultListener<NewBaseHeader> listener =
                new RxUtils.RequestResultListener<NewBaseHeader>() {

                    @Override
                    public void onError(Throwable th) {
                        // Both error paths show the retry toast and clear both selections, so the
                        // rating can be tried again.
                        ToastUtil.showShort(R.string.feedback_try_again);
                        dismissLoading();
                        clearSatisfiedSelected();
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        ToastUtil.showShort(R.string.feedback_try_again);
                        dismissLoading();
                        clearSatisfiedSelected();
                    }

                    @Override
                    public void onSuccess(NewBaseHeader response) {
                        dismissLoading();
                        ToastUtil.showIconTextToast(R.mipmap.ic_success_white, R.string.submit_success_thanks);
                        // On success the message keeps the new value, and both the rating views
                        // and, under isCowelf, the banner show it. Exceptions while refreshing are
                        // printed and do not reach the listener.
                        try {
                            //更新消息列表的现有的消息对象
                            messageData.setEvent_accurate(accureate);
                            //刷新当前界面
                            if (accurate) {
                                viewSatisfied.setSelected(true);
                                viewDissatisfied.setSelected(false);
                                if (customBannerAdapter != null && CommonManager.isCowelf()) {
                                    customBannerAdapter.setPositiveSelect(true);
                                    customBannerAdapter.setNegativeSelect(false);
                                    customBannerAdapter.notifyDataSetChanged();
                                }
                            } else {
                                viewSatisfied.setSelected(false);
                                viewDissatisfied.setSelected(true);
                                if (customBannerAdapter != null && CommonManager.isCowelf()) {
                                    customBannerAdapter.setPositiveSelect(false);
                                    customBannerAdapter.setNegativeSelect(true);
                                    customBannerAdapter.notifyDataSetChanged();
                                }
                            }

                            // Passes the rated message to MixStacksManager together with the
                            // device uid.
                            MixStacksManager.updateEventAccurate(mDeviceInfo.getUId(), messageData);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                };

        // The body is built from param and sent through CloudApiV2.updateEventAccurate, with the
        // outcome delivered to listener.
        RxUtils.launchObservable(this,
                RequestUtils.createMainApi(CloudApiV2.class).updateEventAccurate(RequestUtils.createRequestBody(param)),
                listener);

    }

    /**
     * Unselects both rating views and, under isCowelf, both banner states, then redraws the
     * banner.
     */
    private void clearSatisfiedSelected() {
        viewSatisfied.setSelected(false);
        viewDissatisfied.setSelected(false);
        if (customBannerAdapter != null && CommonManager.isCowelf()) {
            customBannerAdapter.setPositiveSelect(false);
            customBannerAdapter.setNegativeSelect(false);
            customBannerAdapter.notifyDataSetChanged();
        }
    }

    private void showCloudyToast() {
        // Shared failure toast for the alarm URL request and for player routing without index or
        // video info.
        ToastUtil.showShort(getString(R.string.vas_upload_failed));
    }

    private void getQueryInspiritPackage() {
        // Remaining time is expiry minus now. For example, an expiry 1000 ms ahead leaves 1000 > 0
        // and fetches the event video, while an expiry stamp of 0 counts as expired. A null data
        // object, or a failed query, only dismisses loading.
        mMsgListModelImpl.getQueryInspiritPackage(mDeviceInfo.getUId(), new CloudVideoURLModel.OnQueryInspiritPackageListener() {
            @Override
            public void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse response) {
                QueryInspiritPackageResponse.Data inspiritData = response.getData();
                if (inspiritData != null) {
                    long currentTimeStamp = System.currentTimeMillis();
                    long longTimeStamp = inspiritData.getExpireTimeStamp();
                    long remainingTimeStamp = longTimeStamp - currentTimeStamp;
                    if (!TextUtils.isEmpty(String.valueOf(longTimeStamp))) {
                        if (remainingTimeStamp > 0) {
                            getCloudVideoUrl();
                        } else {
                            dismissLoading();
                            // An expired package opens the AI cloud page for algorithm status 1 or
                            // 3, and the cloud video list with this device for any other status.
                            if (mDeviceInfo.getAlgOpenStatus() == 1
                                    || mDeviceInfo.getAlgOpenStatus() == 3) {
                                MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(ThumbnailViewActivity.this, CloudVideoListActivity.class);
                                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                                startActivity(intent);
                            }
                        }
                    } else {
                        dismissLoading();
                        ThumbnailViewActivity.this.showCloudStorageDialog();
                    }
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onGetQueryInspiritPackageFail() {
                dismissLoading();
            }

        });
    }

    private void getCloudVideoUrl() {
        // Needs both event_id and an image URL; otherwise it only dismisses loading, so the tap
        // ends silently.
        if (!TextUtils.isEmpty(messageData.getEvent_id())
                && !TextUtils.isEmpty(messageData.getImageUrl())) {
            mMsgListModelImpl.getVideoURLByEventId(messageData,
                    mDeviceInfo.getUId(),
                    new CloudVideoURLModel.URLCallback() {
                        @Override
                        public void onGetURLSuccess(EventVideoRsp rsp) {
                            // The success result is switched to the main thread before dismissing
                            // loading and choosing a player.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    toSimpleCloudPlayerActivity(rsp, mDeviceInfo.getUId());
                                }
                            });
                        }

                        @Override
                        public void onGetURLFailed() {
                            dismissLoading();
                            ToastUtil.showShort(R.string.net_error_try_again_later);
                        }

                        @Override
                        public void onGetURLFailedResult(final String result) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    // Coded failures: E_008_031 opens the service details with
                                    // this activity as callback, E_012_001 and E_008_041 show
                                    // their own toasts, E_000_003 sends the user to login, and any
                                    // other code shows the network toast. E_000_003 is compared
                                    // case-sensitively; the others ignore case.
                                    if ("E_008_031".equalsIgnoreCase(result)) {
                                        VasProvisionModelImpl.getInstance()
                                                .vasOpenDetail(ThumbnailViewActivity.this,
                                                        mDeviceInfo, false,
                                                        ThumbnailViewActivity.this,
                                                        false);

                                    } else if ("E_012_001".equalsIgnoreCase(result)) {
                                        ToastUtil.showShort(R.string.E_012_001);
                                    } else if ("E_008_041".equalsIgnoreCase(result)) {
                                        ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
                                    } else if ("E_000_003".equals(result)) {
                                        Router.tokenErrorToLogin(ThumbnailViewActivity.this);
                                    } else {
                                        ToastUtil.showShort(R.string.net_error_try_again_later);
                                    }
                                }
                            });
                        }

                    });
        } else {
            dismissLoading();
        }
    }

    private void loadFaceUI() {
        // Fills the face block only for event type 108. A known face (unknown == 0) shows its name
        // and a correction link, while any other value shows the unknown text and a remark link.
        if (isFaceIdentify()) {
            tx_face_time.setText(getString(R.string.time) + "：" + messageData.getEvent_date() + "  " + messageData.getCameraName());

            if (messageData.getUnknown() == 0) {
                tv_face_appear.setText(messageData.getFace_name() + getString(R.string.face_appear));
                tv_face_error.setTextColor(Color.parseColor("#ffafaeae"));
                tv_face_error.setText(getString(R.string.face_error));
                tv_face_error.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_face_error, 0, 0, 0);
            } else {
                // When CommonManager's package check matches, the remark link uses the theme
                // color, otherwise a fixed color; both variants use the remark icon.
                if (CommonManager.isDuoDuoJianKong(getPackageName())) {
                    tv_face_error.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_face_remark, 0, 0, 0);
                    tv_face_error.setTextColor(getResources().getColor(R.color.mainThemeColor));
                } else {
                    tv_face_error.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_face_remark, 0, 0, 0);
                    tv_face_error.setTextColor(Color.parseColor("#0099FF"));
                }
                tv_face_error.setText(getString(R.string.face_remark));
                tv_face_appear.setText(getString(R.string.face_msg_unknow));
            }

            // Only the owner sees the link. INVISIBLE rather than GONE keeps its space for
            // sharers, so the layout does not shift.
            if (mDeviceInfo.selfDevice()) {
                tv_face_error.setVisibility(View.VISIBLE);
            } else {
                tv_face_error.setVisibility(View.INVISIBLE);
            }
            // Known faces load known_face_url and others load face_file_url into the round face
            // view.
            final String imageUrl = messageData.getUnknown() == 0 ? messageData.getKnown_face_url() : messageData.getFace_file_url();
            MessageImageLoader.getInstance().loadImage(imageUrl, iv_face,
                    mDeviceInfo.getDeviceid(), mDeviceInfo.getDevicePasswd(), DeviceConfig.isLockDoor(mDeviceInfo));

            // The more-faces button is shown for lists of size 2 or more; null, empty and
            // single-entry lists hide it.
            if (messageData.getMultiFaceInfoList() != null &&
                    !messageData.getMultiFaceInfoList().isEmpty()
                    && messageData.getMultiFaceInfoList().size() != 1) {
                iv_face_more.setVisibility(View.VISIBLE);
            } else {
                iv_face_more.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Event type 108 with showNewFace shows the face block, hides the general block and the AI
     * name/time labels, and adds the AI block when aiFlag is set. Without showNewFace, type 108 is
     * laid out like every other event: the general block when aiFlag is false, the AI block when
     * it is true.
     */
    private void showGeneralOrAiLayout() {
        boolean isFaceIdentify = isFaceIdentify();
        if (isFaceIdentify) {
            cl_ai.setVisibility(aiFlag ? View.VISIBLE : View.GONE);
            if (showNewFace) {
                cl_face.setVisibility(View.VISIBLE);
                cl_general.setVisibility(View.GONE);
                tx_name_ai.setVisibility(View.GONE);
                tx_time_ai.setVisibility(View.GONE);
            } else {
                cl_face.setVisibility(View.GONE);
                cl_general.setVisibility(!aiFlag ? View.VISIBLE : View.GONE);
                tx_name_ai.setVisibility(View.VISIBLE);
                tx_time_ai.setVisibility(View.VISIBLE);
            }
        } else {
            cl_face.setVisibility(View.GONE);
            cl_general.setVisibility(!aiFlag ? View.VISIBLE : View.GONE);
            cl_ai.setVisibility(aiFlag ? View.VISIBLE : View.GONE);
            tx_name_ai.setVisibility(View.VISIBLE);
            tx_time_ai.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The face case is keyed only on event type 108, and returns false when there is no message.
     */
    private boolean isFaceIdentify() {
        return (messageData != null && messageData.getEventType() == 108);
    }

    /**
     * Empty text hides the AI area and drops the survey, as the view or as banner page "1".
     * Non-empty text shows the area and re-adds the survey, except for event type 108. The
     * configuration check at the end hides both views whatever happened before.
     */
    private void setAiMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            aiMessageLayout.setVisibility(View.GONE);
            if (!CommonManager.isCowelf())
                layoutSurvey.setVisibility(View.GONE);
            else
                list.remove(new CustomBannerAdapter.BannerBean("1"));
        } else {
            aiMessageLayout.setVisibility(View.VISIBLE);
            // With aiFlag false the area stays visible but its text is blank.
            tv_message_ai.setText(aiFlag ? message : "");
            if (!isFaceIdentify()) {
                if (!CommonManager.isCowelf())
                    layoutSurvey.setVisibility(View.VISIBLE);
                else {
                    // Checking contains first keeps a single "1" page however often this runs
                    // during navigation.
                    if (!list.contains(new CustomBannerAdapter.BannerBean("1")))
                        list.add(new CustomBannerAdapter.BannerBean("1"));
                }
            }
        }
        //按配置隐藏AI分析
        if (ControlFunctionsHelp.hideAiAnalyzeFunction()) {
            aiMessageLayout.setVisibility(View.GONE);
            layoutSurvey.setVisibility(View.GONE);
        }
    }

    private void correctionSimilarFace() {
        // Known faces (unknown == 0) report source_face_id and others warn_face_id. An empty id
        // fails with a toast before any loading dialog or request.
        String similarFaceId = messageData.getWarn_face_id();
        if (messageData.getUnknown() == 0) {
            similarFaceId = messageData.getSource_face_id();
        }
        if (TextUtils.isEmpty(similarFaceId)) {
            ToastUtil.showShort(R.string.submit_failure);
            return;
        }
        LoadingDialog.show(this, LoadingConfig.create(getString(R.string.loading), false));
        // The correction is sent with type 2, the chosen id, the row key and the unknown flag; the
        // other arguments are null, empty or 0.
        FacesManager.correctionSimilarFace(this, mDeviceInfo.getUId(), 2, similarFaceId, null, null, messageData.getRowKey(), null, messageData.getUnknown(),
                "", "", "", 0,
                new RxUtils.RequestResultListener<MsgDetailData>() {
                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                        ToastUtil.showShort(R.string.submit_failure);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        dismissLoading();
                        // The server's message is shown when present, otherwise a generic failure
                        // toast.
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtil.showShort(R.string.submit_failure);
                        } else {
                            ToastUtil.showShort(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(MsgDetailData msgDetailData) {
                        dismissLoading();
                        ToastUtil.showShort(getString(R.string.face_feedback));
                    }
                });
    }

    private void getSimilarface(final int unknown) {
        // Similar faces are looked up by warn_face_id for both known and unknown faces. An empty
        // id returns before the loading dialog is created, so nothing appears.
        String similarFaceId = messageData.getWarn_face_id();
        if (TextUtils.isEmpty(similarFaceId)) {
            return;
        }
        final LoadingNewDialog loadingNewDialog = DialogHelper.showLoadingNewDialog(ThumbnailViewActivity.this, getString(R.string.face_check_face_information));
        loadingNewDialog.show();

        FacesManager.getSimilarFaceList(this, mDeviceInfo.getUId(), null, similarFaceId,
                new Function2<List<FaceItem2>, String, Unit>() {
                    @Override
                    public Unit invoke(List<FaceItem2> faceItem2s, String s) {
                        loadingNewDialog.dismiss();
                        // A non-empty result opens FaceRemarkActivity with an item describing this
                        // message's face and the similar faces, mode 1 when unknown is 1 and 4
                        // otherwise. A null or empty result opens the name dialog instead.
                        if (faceItem2s != null && !faceItem2s.isEmpty()) {
                            FaceItem2 item2 = new FaceItem2();
                            if (unknown == 0) {
                                // The face number follows the same rule as correctionSimilarFace:
                                // source_face_id for known faces, warn_face_id for unknown ones.
                                item2.setFaceNo(messageData.getSource_face_id());
                            } else {
                                item2.setFaceNo(messageData.getWarn_face_id());
                            }
                            item2.setRowKey(messageData.getRowKey());
                            item2.setObjectKey(messageData.getFace_file());
                            item2.setImgPath(messageData.getFace_file_url());
                            item2.setVasBuzCode(messageData.getVasBuzCode());
                            item2.setEnd_point(messageData.getEnd_point());
                            item2.setBucket_name(messageData.getBucket_name());
                            List<MultiFaceInfo> info = messageData.getMultiFaceInfoList();
                            // moreface marks a message that carries more than one face.
                            if (info != null && messageData.getMultiFaceInfoList().size() > 1) {
                                item2.setMoreface(true);
                            }
                            FaceRemarkActivity.start(ThumbnailViewActivity.this, mDeviceInfo.getUId(),
                                    item2, (ArrayList<FaceItem2>) faceItem2s,
                                    unknown == 1 ? 1 : 4);
                        } else {
                            showEditFaceNameDialog();
                        }
                        return null;
                    }
                });
    }

    private void showEditFaceNameDialog() {
        final Dialog cameraNameDialog = new Dialog(ThumbnailViewActivity.this, R.style.DialogTheme);
        View inflate = getLayoutInflater().inflate(R.layout.face_remark_name_dialog, null);
        cameraNameDialog.setContentView(inflate);
        TextView title = inflate.findViewById(R.id.tv_name);
        title.setText(R.string.face_remark);
        TextView cancleTv = inflate.findViewById(R.id.cancel_tv);
        // Cancel only dismisses, and the clear icon empties the input; the icon starts hidden and
        // the watcher shows it only while the text is non-empty.
        cancleTv.setOnClickListener(view -> cameraNameDialog.dismiss());
        ImageView delete_iv = inflate.findViewById(R.id.delete_iv);
        final EditText inputText = inflate.findViewById(R.id.input_up_camera_name_et);
        delete_iv.setVisibility(View.GONE);
        delete_iv.setOnClickListener(view -> inputText.setText(""));
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String cameraName = s.toString();
                if (TextUtils.isEmpty(cameraName)) {
                    delete_iv.setVisibility(View.GONE);
                } else {
                    delete_iv.setVisibility(View.VISIBLE);
                }

            }
        });
        TextView sureTv = inflate.findViewById(R.id.sure_tv);
        sureTv.setOnClickListener(view -> {
            // The dialog closes before validation, so an invalid name shows its toast after the
            // dialog is gone and must be typed again.
            cameraNameDialog.dismiss();
            final String faceName = inputText.getText().toString().trim();
            if (checkText(faceName)) {
                // The move type is 1 for unknown == 1 and 4 otherwise, and the face id follows the
                // known/unknown rule used above. An empty id returns without a request or toast.
                final int moveFaceType = messageData.getUnknown() == 1 ? 1 : 4;
                String similarFaceId = messageData.getWarn_face_id();
                if (messageData.getUnknown() == 0) {
                    similarFaceId = messageData.getSource_face_id();
                }
                if (TextUtils.isEmpty(similarFaceId)) {
                    return;
                }
                LoadingDialog.show(ThumbnailViewActivity.this, LoadingConfig.create(getString(R.string.loading), false));
                FacesManager.correctionFace(this, mDeviceInfo.getUId(), moveFaceType, similarFaceId,
                        faceName, messageData.getVasBuzCode(), messageData.getEnd_point(),
                        messageData.getBucket_name(), messageData.getRowKey(),
                        messageData.getFace_file(), messageData.getUnknown()
                        , new RxUtils.RequestResultListener<MsgDetailData>() {
                            @Override
                            public void onError(Throwable throwable) {
                                dismissLoading();
                                ToastUtil.showShort(R.string.modify_error_try_again);
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(MsgDetailData msgDetailData) {
                                // On success the face list elsewhere is refreshed through
                                // MixStacksManager, a success toast shows, and this screen redraws
                                // from the server's copy.
                                MixStacksManager.refreshFaceMsg();
                                dismissLoading();
                                DialogHelper.showCustomToast(R.drawable.success_state, getString(R.string.face_remark_ok),
                                        ThumbnailViewActivity.this);
                                updateFaceUI(msgDetailData);
                            }
                        });
            }
        });

        // The dialog window is centred and 80% of the screen width, for example 864 px on a 1080
        // px screen. Its height comes from measuring the content with unspecified specs, since
        // measure(0, 0) passes UNSPECIFIED for both sides.
        Window win = cameraNameDialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8); //设置宽度
        inflate.measure(0, 0);
        lp.height = inflate.getMeasuredHeight();
        lp.alpha = 1.0f;
        win.setAttributes(lp);
        // Tapping outside closes the dialog without saving.
        cameraNameDialog.setCanceledOnTouchOutside(true);
        cameraNameDialog.show();
    }

    /**
     * Takes the already trimmed name, which must be 1 to 30 characters. An empty name and, for
     * example, a 31-character name each get their own toast and return false.
     */
    private boolean checkText(String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShort(R.string.input_face_remark);
            return false;
        }
        if (text.length() > 30) {
            ToastUtil.showShort(R.string.more_than_30_letters);
            return false;
        }
        return true;
    }

    /**
     * 接收人脸备注结果，刷新人脸信息
     *
     * @param msgDetailData 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(MsgDetailData msgDetailData) {
        // Runs on the main thread, so updateFaceUI can touch the views directly.
        updateFaceUI(msgDetailData);
    }

    /**
     * Rebuilds messageData from the server copy and writes it back at mPosition when the shared
     * list holds that position, so the list and later navigation show the new name. A result
     * without warn message info changes nothing.
     */
    private void updateFaceUI(MsgDetailData msgDetailData) {
        if (msgDetailData.getWarnMsgInfo() == null) {
            return;
        }
        // The rebuilt message replaces the old one, and the shared list keeps the same index guard
        // as parseIntent; a short or absent list leaves only the local copy updated.
        messageData = createMessageData(msgDetailData.getWarnMsgInfo());
        if (MessagePictureBelvirexWrapper.mMsgList != null && MessagePictureBelvirexWrapper.mMsgList.size() > mPosition) {
            MessagePictureBelvirexWrapper.mMsgList.set(mPosition, messageData);
        }
        // Repeats loadFaceUI's known/unknown label rules from the server copy, then loads that
        // copy's face file into the face view.
        if (msgDetailData.getWarnMsgInfo().getUnknown() == 0) {
            tv_face_appear.setText(msgDetailData.getWarnMsgInfo().getFace_name()
                    + getString(R.string.face_appear));

            tv_face_error.setTextColor(Color.parseColor("#ffafaeae"));
            tv_face_error.setText(getString(R.string.face_error));
            tv_face_error.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_face_error, 0, 0, 0);
        } else {
            tv_face_error.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_face_remark, 0, 0, 0);
            tv_face_error.setText(getString(R.string.face_remark));

            tv_face_error.setTextColor(Color.parseColor("#0099FF"));
            tv_face_appear.setText(getString(R.string.face_msg_unknow));
        }
        MessageImageLoader.getInstance().loadImage(msgDetailData.getWarnMsgInfo().getFaceFileUrl(), iv_face,
                mDeviceInfo.getDeviceid(), mDeviceInfo.getDevicePasswd(), DeviceConfig.isLockDoor(mDeviceInfo));
    }

    /**
     * 阿里通道处理
     */
    private void aliGetCloudVideoUrl() {
        // Requires alarmMessageInfo, which both callers check before calling. The answer arrives
        // on callBack.
        alarmPushMessgePresenter.getCloudVideoUrlByEventId(mDeviceInfo.getUId(),
                alarmMessageInfo.getEventId(), callBack);
    }

    public AliAlarmPushMessgePresenterImpl.GetCloudVideoUrlCallBack callBack =
            new AliAlarmPushMessgePresenterImpl.GetCloudVideoUrlCallBack() {
                @Override
                public void getCloudVideoUrlFail() {
                    // Failure switches to the main thread before dismissing loading and showing
                    // the failure toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            showCloudyToast();
                        }
                    });
                }

                @Override
                public void getCloudVideoUrlSuccess(String playUrl, String indexId, String fileFlag,
                                                    String videoType) {
                    // With no alarm info but a Belvirex message, the Ali result is wrapped as an
                    // EventVideoRsp and sent to the Belvirex players. Otherwise the Ali player opens
                    // with the source "msglist".
                    dismissLoading();
                    if (alarmMessageInfo == null && messageData != null) {
                        dismissLoading();
                        toSimpleCloudPlayerActivity(AliDevice2RtcDeviceHelper
                                .aliUrlCreateEventVideoRsp(playUrl, indexId, fileFlag, videoType), mDeviceInfo.getUId());
                        return;
                    }
                    Intent intent = new Intent(ThumbnailViewActivity.this,
                            AliCloudVideoPLayerActivity.class);

                    CloudVideoInfoData cloudVideoInfoData = new CloudVideoInfoData(playUrl, indexId, fileFlag, "msglist");

                    intent.putExtra("DEVICE_INFO", mDeviceInfo);
                    intent.putExtra("CLOUD_VIDEO_INFO", cloudVideoInfoData);
                    // The alarm player gets the device, the video info, the adapter position and
                    // cloud_play_type 3.
                    intent.putExtra("position", mAdapter.getPosition());
                    intent.putExtra("cloud_play_type", 3);
                    startActivity(intent);
                }
            };

    private void toSimpleCloudPlayerActivity(EventVideoRsp rsp, String uid) {
        // Missing index info stops with the failure toast before any intent is built.
        EventVideoIndexInfo index_info = rsp.getIndex_info();
        if (index_info == null) {
            showCloudyToast();
            return;
        }
        // BackupCsData carries the message's bucket, date, endpoint, event id and image URL
        // together with the response's backup flag to the player.
        BackupCsData backupCsData = new BackupCsData();
        backupCsData.setSource_bucket_name(messageData.getBucket_name());
        backupCsData.setSource_date(messageData.getEvent_date());
        backupCsData.setSource_endpoint(messageData.getEnd_point());
        backupCsData.setSource_event_id_list(messageData.getEvent_id());
        backupCsData.setImage_url(messageData.getImageUrl());
        backupCsData.setBackup_flag(rsp.getBackup_flag());
        backupCsData.setEnd_point(messageData.getEnd_point());
        backupCsData.setEvent_id(messageData.getEvent_id());
        backupCsData.setDate(messageData.getEvent_date());
        Intent intent = null;
        // With video_info the player is chosen by stream count. One stream opens
        // GunBallCloudPlayerActivity. Two open GunBallCloudPlayerThreeActivity. Three or more add
        // the third as FOUR_CAM_GUN_CLOUD_URL, and streams beyond the third are not passed. An
        // empty list stops with the failure toast.
        if (rsp.getVideo_info() != null) {
            List<EventGunVideoIndexInfo> list = rsp.getVideo_info();
            if (list.isEmpty()) {
                showCloudyToast();
                return;
            }
            if (list.size() == 1) {
                intent = new Intent(this, GunBallCloudPlayerActivity.class);
                intent.putExtra("gun_url", "" + list.get(0).getPlay_url());
            } else if (list.size() == 2) {
                intent = new Intent(this, GunBallCloudPlayerThreeActivity.class);
                intent.putExtra("gun_url", "" + list.get(0).getPlay_url());
                intent.putExtra("gun_url2", "" + list.get(1).getPlay_url());
            } else {
                intent = new Intent(this, GunBallCloudPlayerThreeActivity.class);
                intent.putExtra("gun_url", "" + list.get(0).getPlay_url());
                intent.putExtra("gun_url2", "" + list.get(1).getPlay_url());
                intent.putExtra("FOUR_CAM_GUN_CLOUD_URL", "" + list.get(2).getPlay_url());
            }
            // Every player also receives the index play URL, the source marker, the backup data,
            // device, message, cloud_play_type 3 and the adapter position.
            intent.putExtra("url", "" + index_info.getPlay_url());
            intent.putExtra("activity", "CloudVideoList");
            intent.putExtra("BackupCsData", backupCsData);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.putExtra("MessageData", messageData);
            intent.putExtra("cloud_play_type", 3);
            intent.putExtra("position", mAdapter.getPosition());
            startActivity(intent);

        } else {
            // Without video_info the single-view player opens with the index URL and its play
            // duration.
            intent = new Intent(this, SimpleCloudPlayerActivity.class);
            intent.putExtra("url", "" + index_info.getPlay_url());
            intent.putExtra("cloudVideoTime", index_info.getPlay_duration());
            intent.putExtra("activity", "CloudVideoList");
            intent.putExtra("BackupCsData", backupCsData);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.putExtra("MessageData", messageData);
            intent.putExtra("cloud_play_type", 3);
            intent.putExtra("position", mAdapter.getPosition());
            startActivity(intent);
        }
    }

    //满意或不满意
    private void satisfiedSelected(boolean flag) {
        // Without a network connection the rating stops with a toast before tracing or sending.
        // Otherwise it traces Feedback_Exact or Feedback_Inexactitude with the event id, then
        // update sends it.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        EventTracer.typeSelf().eventId(flag ? "Feedback_Exact" : "Feedback_Inexactitude")
                .addAttribute("event_id", messageData.getEvent_id()).trace();
        update(flag);

    }

    /**
     * Decides whether the rating survey appears and restores its selection from event_accurate.
     * Under isCowelf the survey is banner page "1", and the banner hides when no page is left;
     * elsewhere it is layoutSurvey, which event type 108 never shows.
     */
    private void updateLayoutSurvey() {
        int appVisibility = View.GONE;
        boolean showFeedback = false;

        //支持智能分析的本人设备（非阿里通道消息），或带有AI分析结果的消息，显示反馈入口
        if (messageData.getEventType() != 0
                && messageData.getEventType() != 7
                && mDeviceInfo.supportIntelligent()
                && mDeviceInfo.selfDevice() && !messageData.isAliMessage()) {
            appVisibility = View.VISIBLE;
            showFeedback = true;
        }

        // A message with an aiStatus and non-empty text qualifies for feedback as well. Under
        // isCowelf this only sets showFeedback, while elsewhere it resets the rating labels and
        // makes the survey visible.
        if (messageData.getAiStatus() != null && !TextUtils.isEmpty(messageData.getMessage())) {
            if (CommonManager.isCowelf(getPackageName())) {
                showFeedback = true;
            } else {
                tvDissatisfied.setText(R.string.dissatisfied);
                tvSatisfied.setText(R.string.satisfied);
                appVisibility = View.VISIBLE;
            }
        }

        // Page "1" stays only while feedback applies and the message is not event type 108.
        // setDatas hands the updated list to the adapter when one exists.
        if (CommonManager.isCowelf()) {
            if (isFaceIdentify() || !showFeedback) {
                list.remove(new CustomBannerAdapter.BannerBean("1"));
            } else {
                if (!list.contains(new CustomBannerAdapter.BannerBean("1")))
                    list.add(new CustomBannerAdapter.BannerBean("1"));
            }
            if (list.isEmpty())
                banner.setVisibility(View.GONE);
            else
                banner.setVisibility(View.VISIBLE);
            if (customBannerAdapter != null)
                customBannerAdapter.setDatas(list);
            // Nothing to restore when the survey is not shown, so the selection state is left as
            // it was.
            if (!showFeedback)
                return;
        } else {
            if (isFaceIdentify()) {
                layoutSurvey.setVisibility(View.GONE);
            } else {
                layoutSurvey.setVisibility(appVisibility);
            }
            if (appVisibility == View.GONE)
                return;
        }

        String eventAccurate = messageData.getEvent_accurate();
        // An empty value means not yet rated and clears both selections. "1" selects satisfied and
        // "0" dissatisfied, and any other value leaves the selections untouched.
        if (TextUtils.isEmpty(eventAccurate)) {
            //未选择,清空所有可能的选中状态
            clearSatisfiedSelected();
        } else {
            //选择了 "准确"选项
            if (TextUtils.equals(eventAccurate, "1")) {
                viewSatisfied.setSelected(true);
                viewDissatisfied.setSelected(false);
                if (CommonManager.isCowelf() && customBannerAdapter != null) {
                    customBannerAdapter.setPositiveSelect(true);
                    customBannerAdapter.setNegativeSelect(false);
                    customBannerAdapter.notifyDataSetChanged();
                }
            }
            //选择了 "不准确"选项
            if (TextUtils.equals(eventAccurate, "0")) {
                viewSatisfied.setSelected(false);
                viewDissatisfied.setSelected(true);
                if (CommonManager.isCowelf() && customBannerAdapter != null) {
                    customBannerAdapter.setPositiveSelect(false);
                    customBannerAdapter.setNegativeSelect(true);
                    customBannerAdapter.notifyDataSetChanged();
                }
            }
        }
        //按配置隐藏AI分析
        if (ControlFunctionsHelp.hideAiAnalyzeFunction()) {
            // The configuration check hides layoutSurvey only after the selection state has been
            // restored.
            layoutSurvey.setVisibility(View.GONE);
        }
    }
}
