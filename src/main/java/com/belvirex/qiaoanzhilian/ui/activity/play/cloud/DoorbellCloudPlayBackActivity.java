/*
 * Shows one day of a doorbell's cloud-recorded events as a list and plays the chosen event, in one
 * player or in two for dual-lens devices. onCreate reads the device, an optional start event and
 * an optional date, builds the views and asks the list presenter for the first page. The
 * presenter's fresh and load-more callbacks fill allEventList with every loaded row and eventList
 * with the rows the adapter shows after any type or face filter. Tapping a row fetches its play
 * URLs, stores the backup record that collect and download need, and hands the URLs to
 * playCloudVideo, whose prepared and completion listeners start and end both lenses together. A
 * main-looper handler drives the one-second progress tick and the delayed hiding of controls and
 * popups, while a second handler runs the time-album polling, its timeout and the first auto-play;
 * most callbacks first check isActivityDestroyed.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.biz.dialog.FacePopup;
import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.adapter.DoorbellEventAdapter;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.biz_vas.cloud_storage.DeleteCloudVideoStoragePresenter;
import com.belvirex.calendar.dialog.DatePickerPopup;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.EventScreenPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CloudGuideView;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeleteCloudVideoStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackBinding;
import com.belvirex.qiaoanzhilian.databinding.BannerHeadLayoutBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.bean.DeleteCloudVideoCollectEvent;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CalendarListResponse;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.raldatro.lib_video.ijk.IMediaPlayListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yyl.ffmpeg.FFmpegUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门铃事件回放页面
 */
public class DoorbellCloudPlayBackActivity extends BelvirexBaseActivity implements CloudVideoListView, CheckVasOpenDetailCallBack, BackupCsVideoView, CloudVideoDownPresenterImpl.CloudVideoDownCallBack, DeleteCloudVideoStorageView, DownloadVideoMonitor.FinishedListener, IBannerView {

    private static final String TAG = "DoorbellCloudPlayBack";
    /**
     * Message id of the progress tick. MyHandler reposts it every 1000 ms while it handles it, and
     * onPause, setPlayComple and onDestroy remove it.
     */
    private static final int PROGRESS_BAR = 0x1212;

    /**
     * Holds a dash-separated date string. It goes into every list, face and time-album request and
     * is compared with today to decide refresh and album behaviour.
     */
    private String mDate;//当前选择的日期
    /**
     * Length of the current event in milliseconds, derived from the response's play_duration. It
     * is also the seek bar's max and the cap on the shown position.
     */
    private long videoDuration = 0;
    /**
     * Decor-view system UI flags captured in initView, put back when the screen returns to
     * portrait.
     */
    private int mSystemUiVisibilityPortrait;
    /**
     * True from the seek bar's touch down until up or cancel, so the progress tick and the
     * completion handler leave the thumb under the finger alone.
     */
    private boolean seekBarDraging = false;
    /**
     * Music-stream volume saved when muting. It is written back on unmute and at the start of a
     * new play.
     */
    public int currentVolume;

    public String mCloudUrl; // 播放的视频
    /**
     * Set by playCloudVideo and resetPlayState, cleared by setPlayComple and on release. It
     * decides whether the play/pause button appears with the controls and whether onResume may
     * restart playback.
     */
    private Boolean videoStarted = false;
    /**
     * Passed as-is to the device settings route.
     */
    private boolean isLocalMonitor = false;//是否小窗口播放
    /**
     * Choices shown in the face popup. Entry 0 is a blank bean standing for all faces, so
     * faceSelectPos 0 means no face filter.
     */
    private List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeanList = new ArrayList<>();
    private FacePopup facePopup;
    private AudioManager audioManager;

    private ActivityDoorbellCloudPlayBackBinding binding;
    /**
     * Tracks whether full screen was asked for. Back press and both full-screen buttons flip it
     * together with the requested orientation.
     */
    private boolean isCloudPlayFullScreen = false;
    /**
     * The user's mute choice. The voice button toggles it, and onResume applies it again because
     * onPause hands the volume back.
     */
    private boolean isSilent = false;
    /**
     * Overlay placed inside the player container. While it is shown, row taps are ignored, so a
     * new URL request does not start while another is still loading.
     */
    public PlayLoadingView mPlayerLoadingView;

    /**
     * Paging presenter for the event list. It keeps the marker for the next page, and its replies
     * arrive at the CloudVideoListView callbacks below.
     */
    private CloudVideoListPresenterImpl mCloudVideoListPresenter;
    private NewDeviceInfo deviceBean;//接收设备对象参数
    /**
     * Fetches play URLs per event and for the time album. Its replies come back through
     * URLCallback objects created at each call site.
     */
    private CloudVideoURLModelImpl mCloudVideoMessageModel;

    private EventScreenPopup eventScreenPopup;//过滤事件类型弹窗
    private DatePickerPopup datePickerPopup;//日期选择弹窗
    /**
     * Portrait player height in pixels. 220 holds only until initView recomputes it from the
     * screen width.
     */
    private int playerHeight = 220;

    private DoorbellEventAdapter eventAdapter;//事件回放列表适配器
    /**
     * Rows the adapter shows. The same instance is handed to DoorbellEventAdapter, so it is
     * cleared and refilled in place and never reassigned.
     */
    private final ArrayList<CloudThumbnailListRsp.EventImageInfo> eventList = new ArrayList<>();//事件回放数据列表
    /**
     * Every row loaded for the selected day, with no filter applied. Type and face filters rebuild
     * eventList from it.
     */
    private final ArrayList<CloudThumbnailListRsp.EventImageInfo> allEventList = new ArrayList<>();//事件回放数据列表
    /**
     * Copy of eventList taken before deleted rows are removed, so the loop can walk stable indexes
     * while eventList shrinks.
     */
    public ArrayList<CloudThumbnailListRsp.EventImageInfo> tempEventList = new ArrayList<>();
    /**
     * Event ids sent in the latest delete request. deleteEvent and deleteSingleEvent fill it, and
     * the success handler uses it to drop those rows.
     */
    public List<String> deleteIntegerList = new ArrayList<>();//待删除的事件ID列表

    private AndroidMediaController mMediaController;
    /**
     * Slide animations built in translateAnimation. The show ones rise into place from one view
     * height below; the hide ones slide down by one view height.
     */
    private TranslateAnimation translateAniShow;
    private TranslateAnimation translateAniHide;
    private TranslateAnimation translateDeleteAniShow;
    private TranslateAnimation translateDeleteAniHide;
    /**
     * Days that have recordings, as dash-separated dates. The calendar observer fills it, and it
     * is pushed to the date picker on each show.
     */
    private ArrayList<String> markerList;

    /**
     * Latest item list from the presenter. Each fresh or load-more success replaces it.
     */
    private List<Object> mItems = new ArrayList<>();//分页数据列表
    /**
     * Number of checked rows counted for the delete confirmation text.
     */
    private int deleteCount = 0;
    /**
     * Lets only the first load-more success auto-select and play an event.
     */
    private boolean isFirstLoad = true;
    /**
     * Set from DeviceConfig in initIntent. When true the page uses a second player at doubled
     * height, starts and finishes both players together, and never shows the time album.
     */
    private boolean isLingDouble = false;//是否是双目门铃
    /**
     * Together with isLingDouble it picks the banner header over the cloud guide view, and it also
     * blocks the time album bar.
     */
    public boolean isLingNew = false;//是否是是单目所有带拆键的门锁和门铃

    /**
     * Play URL of the second stream. It is empty when the response has no video_info, and a
     * non-empty value makes playCloudVideo feed the second player.
     */
    public String mGunCloudUrl = ""; // 播放的视频
    /**
     * Created in initData and set to null in onDestroy, which is why most posting sites check it
     * first.
     */
    private MyHandler myHandler;
    /**
     * Obtained in firstResume. Its calendar LiveData feeds markerList.
     */
    private CloudViewModel cloudViewModel;

    /**
     * Requests the banner shown in the list header for dual-lens and isLingNew devices. Its
     * results arrive at onGetBannerContentSuccess and onGetBannerContentFail.
     */
    private IBannerPresenterImpl iBannerPresenter;
    public BannerHeadLayoutBinding headBinding;
    public View headView;

    /**
     * Empty means no face filter. A non-empty id makes each load-more success rebuild eventList
     * through setFaceData.
     */
    private String faceEventId = "";//人脸筛选的事件ID
    /**
     * Index into imageInfoBeanList of the chosen face. 0 is the blank "all" entry.
     */
    public int faceSelectPos = 0;//人脸筛选选中的位置

    /**
     * Handler on the main looper that holds the page only weakly, so queued ticks don't keep a
     * closed page alive. It serves four message ids: the progress tick, auto-hiding the controls,
     * and closing the collect and download popups after a delay.
     */
    public static class MyHandler extends android.os.Handler {
        private WeakReference<DoorbellCloudPlayBackActivity> weakReference;

        public MyHandler(DoorbellCloudPlayBackActivity activity) {
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // A cleared reference or a destroyed or finishing page drops the message without
            // reposting it, which also ends the tick loop.
            DoorbellCloudPlayBackActivity activity = weakReference.get();
            if (activity == null || activity.isActivityDestroyed || activity.isFinishing()) {
                return;
            }

            // Progress tick. The shown time is capped at videoDuration because the player's
            // position can run past it: a position of 12600 with a duration of 12500 shows the
            // 12500 text. The bar still takes the raw position, and the tick reposts itself every
            // 1000 ms only while the video view exists.
            if (msg.what == PROGRESS_BAR) {
                if (activity.binding != null && activity.binding.cloudIjkVideoView != null) {
                    int currentPosition = activity.binding.cloudIjkVideoView.getCurrentPosition();
                    if (currentPosition > activity.videoDuration) {
                        activity.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(activity.videoDuration));
                    } else {
                        activity.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(currentPosition));
                    }
                    // While the user drags, only the text updates and the thumb stays where the
                    // finger put it.
                    if (!activity.seekBarDraging && activity.binding.sbTime != null) {
                        activity.binding.sbTime.setProgress(currentPosition);
                    }
                    sendEmptyMessageDelayed(PROGRESS_BAR, 1000);
                }
            }
            // Posted 2000 ms after showMediaController to hide the controls again.
            if (msg.what == 4627) {
                activity.hideMediaController();
            }
            // Posted 3000 ms after the collect-success popup appears.
            if (msg.what == 4628) {
                if (activity.collectionSuccessPopup != null && activity.collectionSuccessPopup.isShowing()) {
                    activity.collectionSuccessPopup.dismiss();
                }
            }
            // Posted 3000 ms after the download popup appears or changes state.
            if (msg.what == 4629) {
                if (activity.downloadPopup != null && activity.downloadPopup.isShowing()) {
                    activity.downloadPopup.dismiss();
                }
            }

        }
    }

    @Override
    public int getLayoutId() {
        // Returns 0. The content view is set in onCreate through DataBindingUtil instead.
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * Once the page first resumes, observes the calendar LiveData and asks for this device's
     * calendar. Each emission rebuilds markerList from the days flagged as existing, slicing a
     * compact yyyyMMdd value at characters 0-4, 4-6 and 6-8 into yyyy-MM-dd form.
     */
    @Override
    public void firstResume() {
        super.firstResume();
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        cloudViewModel.getCalendarListLiveData().observe(this, calendarListResponseData -> {
            if (isActivityDestroyed) {
                return;
            }
            if (markerList == null) {
                markerList = new ArrayList<>();
            }
            // Cleared before refilling, so repeated emissions don't pile up duplicate markers.
            markerList.clear();
            List<String> stringList = new ArrayList<>();
            for (CalendarListResponse.Date date : calendarListResponseData) {
                if (!TextUtils.isEmpty(date.getDate()) && date.isExists()) {
                    stringList.add(date.getDate().substring(0, 4) + "-" + date.getDate().substring(4, 6) + "-" + date.getDate().substring(6, 8));
                }
            }
            markerList.addAll(stringList);


        });
        cloudViewModel.getCalendarData(deviceBean.getUId());
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators, whichever one is running.
     */
    private void finishRefreshLayout() {
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        }
    }

    /**
     * 处理回传过来设备信息，更新设备名称
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo data) {
        if (data != null && !isActivityDestroyed) {
            deviceBean = data;
            MainPageHelper.updateNewDeviceInfo(data);
            binding.tvTitle.setText(deviceBean.getNickName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doorbell_cloud_play_back);

        mCloudVideoMessageModel = new CloudVideoURLModelImpl();
        mCloudVideoListPresenter = new CloudVideoListPresenterImpl(this);

        // Today's date in the same dash form. It is the default day and also the fixed value that
        // today holds for the page's lifetime.
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        iBannerPresenter = new IBannerPresenterImpl(this);
        today = mDate;
        initIntent();
        initView();
        initEvent();
        initRecyclerView();
        initData();
        translateAnimation(); //生成相册提示和删除布局的显隐动画
        getPopup();
        VisitRecordHelper.uploadRecord(deviceBean.getUId(), "3");
        MainEventClsLogger.reportEvent("0", "cloud_replay_visit", "cloud_replay");
    }

    /**
     * Sets up the player area. It records the portrait UI flags, turns sound on, keeps the seek
     * bar disabled until playback starts, adds the loading overlay, and sizes the container to a
     * 16:9 height taken from the screen width.
     */
    private void initView() {
        this.mSystemUiVisibilityPortrait = this.getWindow().getDecorView().getSystemUiVisibility();
        //默认打开声音
        binding.ivVoice.setSelected(true);
        binding.sbTime.setEnabled(false);
        if (deviceBean != null) {
            binding.tvTitle.setText(deviceBean.getBelvirexInfo().getNick_name());
        }
        //初始化提示云加载的View
        PlayLoadingView playLoadingView = new PlayLoadingView(this, new MYCamera());
        mPlayerLoadingView = playLoadingView;
        binding.linLive.addView(playLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(v -> {
            //消费点击事件，不向下层播放器传递
        });

        // Example: a 1080-pixel-wide screen gives (int)(1080 × 0.5625) = 607 px. For dual-lens
        // devices the two stacked players double it to 1214 px.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        LogUtils.d(TAG, "双目门铃-1：" + playerHeight);
        if (deviceBean != null && isLingDouble) {
            playerHeight *= 2;
            LogUtils.d(TAG, "双目门铃-2：" + playerHeight);
            binding.viewLine.setVisibility(View.VISIBLE);
            binding.lineIjk2.setVisibility(View.VISIBLE);
        } else {
            binding.viewLine.setVisibility(View.GONE);
            binding.lineIjk2.setVisibility(View.GONE);
        }
        binding.linLive.getLayoutParams().height = playerHeight;
        binding.setIsSelfDevice(deviceBean.selfDevice());
        // When the package name matches the platform constant, the settings icon and album text
        // take a different drawable and colour.
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName())) {
            //修改设备设置图标和生成相册时的文字颜色
            binding.ivDeviceSetting.setBackgroundDrawable(getResources().getDrawable(R.drawable.show_device_setting_white));
            binding.timeAlbumTv.setTextColor(getResources().getColor(R.color.mainThemeColor));
        }

        // A failed play only closes the loading dialog, posted to the UI thread. onDestroy sets
        // the listener back to null.
        M3U8Utils.getInstance().setPlayVideoListener(new M3U8Utils.PlayVideoListener() {
            @Override
            public void playVideoSuccess() {
                LogUtils.d(TAG, "playVideoSuccess");
            }

            @Override
            public void playVideoFail() {
                LogUtils.d(TAG, "playVideoFail");
                runOnUiThread(() -> dismissLoading());
            }
        });
    }

    /**
     * Reads the device, an optional event to open first, and an optional date that falls back to
     * today. The isLingDouble and isLingNew flags are derived here, so anything that branches on
     * them must run after this method. The date label shows month and day through formatMonthDay.
     */
    private void initIntent() {
        if (getIntent() == null) {
            finish();
        }
        //获取设备信息对象
        deviceBean = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("EVENT_IMAGE_INFO");
        String date = getIntent().getStringExtra("date");

        // 打印 date 日志
        LogUtils.i(TAG, "date = " + date);

        // 如果 date 为空，设置为当前日期
        if (TextUtils.isEmpty(date)) {
            date = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        }

        // 判断设备类型并设置标志
        if (deviceBean != null) {
            isLingDouble = DeviceConfig.isLingDouble(deviceBean);
            isLingNew = DeviceConfig.isLingNew(deviceBean);
        }

        // 如果传入的日期不为空，设置日期并格式化显示
        if (!TextUtils.isEmpty(date)) {
            mDate = date; // 设置传入的日期
            String formattedDate = formatMonthDay(date); // 格式化日期

            // 根据是否是今天显示相应的日期文本
            if (mDate.equals(today)) {
                binding.datePickerTv.setText(formattedDate); // 显示今天的日期
            } else {
                binding.datePickerTv.setText(formattedDate); // 显示其他日期
            }
        }
    }

    /**
     * Builds four slide animations in self-relative units, where a Y value of 1.0 is one full view
     * height. The show animations run from 1.0 to 0 and the hide ones from 0 to 1.0. The album
     * show lasts 800 ms and the delete bar's show and hide each last 300 ms.
     */
    private void translateAnimation() {
        //生成相册提示，向上展示的动画
        translateAniShow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAniShow.setRepeatMode(Animation.REVERSE);
        translateAniShow.setDuration(800);
        //生成相册提示，向下隐藏的动画
        translateAniHide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateAniHide.setRepeatMode(Animation.REVERSE);

        //删除布局，向上展示的动画
        translateDeleteAniShow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateDeleteAniShow.setRepeatMode(Animation.REVERSE);
        translateDeleteAniShow.setDuration(300);
        //删除布局，向下隐藏的动画
        translateDeleteAniHide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateDeleteAniHide.setRepeatMode(Animation.REVERSE);
        translateDeleteAniHide.setDuration(300);
    }

    /**
     * Builds the collect-success popup once. Its link opens the list of backed-up videos for this
     * device and its close icon dismisses it. backupSucess shows it at the bottom, and MyHandler
     * closes it 3000 ms later.
     */
    private void getPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.tv_click_view).setOnClickListener(v -> {
            Intent intent = new Intent(DoorbellCloudPlayBackActivity.this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            startActivity(intent);
        });
        view.findViewById(R.id.img_close).setOnClickListener(v -> {
            if (collectionSuccessPopup != null) {
                collectionSuccessPopup.dismiss();
            }
        });
    }

    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
    private void initEvent() {
        //加载更多回调
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isActivityDestroyed || isFinishing()) {
                    return;
                }
                // A non-empty marker from the presenter means another page exists. The delete bar
                // is closed first because its checks refer to rows that are about to change.
                // finishLoadMore(4000) ends the spinner after 4000 ms if no data callback ends it
                // sooner through finishRefreshLayout.
                if (!TextUtils.isEmpty(mCloudVideoListPresenter.getMarker())) {
                    hideDeleteLayout();
                    mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                    refreshLayout.finishLoadMore(4000);
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.not_more_data));
                    refreshLayout.finishLoadMore();
                }
            }
        });
        //下拉刷新回调
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (isActivityDestroyed || isFinishing()) {
                    return;
                }
                hideDeleteLayout();
                // Only today's list is fetched again from the first page. The selected row's id is
                // saved so updateSelectedData can re-check that row when the fresh data arrives.
                // For any other day the spinner just closes after 2000 ms.
                if (mDate.equals(today)) {
                    mSelectedEventId = eventAdapter.getSelectedEventId();
                    mCloudVideoListPresenter.clearItemsData();
                    mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, "50", deviceBean.getUId());
                    refreshLayout.finishRefresh(4000);
                } else {
                    refreshLayout.finishRefresh(2000);
                }
            }
        });

        // Tracks the drag only and returns false, so the SeekBar still gets and handles the touch.
        binding.sbTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    seekBarDraging = true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    seekBarDraging = false;
                }
                return false;
            }
        });

        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks only once the finger lifts, so a drag sends a single seek. On dual-lens
            // devices the second player seeks to the same millisecond.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isActivityDestroyed || isFinishing()) {
                    return;
                }
                Log.v(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                if (binding != null && binding.cloudIjkVideoView != null) {
                    binding.cloudIjkVideoView.seekTo(seekBar.getProgress());
                }
                if (isLingDouble && binding != null && binding.gunCloudIjkVideoView != null) {
                    binding.gunCloudIjkVideoView.seekTo(seekBar.getProgress());
                }
            }
        });

        //关闭全屏
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            // Asking for sensor portrait leads to onConfigurationChanged, which restores the
            // portrait layout; cancelFullScreen handles the window side.
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        });

        //返回
        binding.returnBack.setOnClickListener(v -> finish());
        //过滤
        binding.layoutScreen.setOnClickListener(v -> getFilterData());
        //人脸
        binding.tvFace.setOnClickListener(v -> getFaceData());

        // setCompoundDrawables needs bounds, so the face icon is sized to 24 dp square before it
        // is attached as the left drawable.
        Drawable topDrawable = getResources().getDrawable(R.drawable.ic_face);
        topDrawable.setBounds(0, 0, (int) MainUtil.dip2px(this, 24), (int) MainUtil.dip2px(this, 24));
        binding.tvFace.setCompoundDrawables(topDrawable, null, null, null);

        // 初始化下一日期按钮状态
        binding.nextDayIv.setEnabled(!DateUtil.isToday(mDate));
        //当前天
        binding.datePickerLayout.setOnClickListener(v -> {
            // The date picker is built on first tap and only toggled after that. The marker list
            // is passed again on every show, so days that the calendar request finds after
            // creation still get marked.
            if (datePickerPopup == null) {
                datePickerPopup = new DatePickerPopup(this, mDate, R.color.mainThemeColor);
                datePickerPopup.setOnItemClickListener((itemView, position, selectDate) -> {
                    if (isActivityDestroyed || isFinishing()) {
                        return;
                    }
                    // Reports the switch as JSON with the old and new day before mDate changes.
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("original_date", mDate);
                    eventMap.put("target_date", selectDate.getDate());
                    String eventData = new Gson().toJson(eventMap);
                    MainEventClsLogger.reportEvent("2", "calendar_switching", "cloud_replay", eventData);

                    //选择了具体某一天
                    datePickerPopup.dismiss();
                    mDate = selectDate.getDate();
                    if (!TextUtils.isEmpty(mDate)) {
                        String dateStr = formatMonthDay(mDate);
                        // 更新日期选择器文本和按钮状态
                        if (DateUtil.isToday(mDate)) {
                            binding.datePickerTv.setText(dateStr);
                            binding.preDayIv.setEnabled(true);
                            binding.nextDayIv.setEnabled(false);
                        } else {
                            binding.datePickerTv.setText(dateStr);
                            binding.preDayIv.setEnabled(true);
                            binding.nextDayIv.setEnabled(true);
                        }
                    }
                    // Switching days resets both filters, clears the presenter's paging and both
                    // lists, and then asks for the new day's first page through the load-more
                    // path. That path re-applies filters and the album size rule.
                    showLoading(getResources().getString(R.string.dialog_loading));
                    refreshUpdateUI();
                    mCloudVideoListPresenter.clearItemsData();
                    eventList.clear();
                    allEventList.clear();
                    mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                });
                datePickerPopup.getDatePicker().setMarkerList(markerList);
                datePickerPopup.showAsDropDown(binding.linScreen);

            } else {
                if (datePickerPopup.isShowing()) {
                    datePickerPopup.dismiss();
                } else {
                    datePickerPopup.getDatePicker().setMarkerList(markerList);
                    datePickerPopup.showAsDropDown(binding.linScreen);
                }
            }
        });

        //昨日
        binding.preDayIv.setOnClickListener(v -> {
            // The arrows move mDate by one day and reuse setDayData for the reload.
            mDate = DateUtil.getProDay(mDate);
            setDayData();
        });
        //明日
        binding.nextDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getNextDay(mDate);
            setDayData();
        });

        binding.deleteLayout.setOnClickListener(v -> {
            // Tapping the delete bar toggles select-all in the adapter. The delete button's
            // enabled state follows the toggle.
            binding.checkAllIv.setSelected(!binding.checkAllIv.isSelected());
            eventAdapter.setCheckAll(binding.checkAllIv.isSelected());
            binding.checkAllTv.setSelected(binding.checkAllIv.isSelected());
            binding.selectDeleteTv.setEnabled(binding.checkAllIv.isSelected());
        });

        binding.selectCancalTv.setOnClickListener(v -> hideDeleteLayout());

        binding.selectDeleteTv.setOnClickListener(v -> {
            // Counts the checked rows in eventList for the confirmation text, so three checked
            // rows give hint1 + 3 + hint2. Confirming runs deleteEvent, which collects the checked
            // rows again itself.
            deleteCount = 0;
            for (CloudThumbnailListRsp.EventImageInfo info : eventList) {
                if (info.isDeleteCheck()) {
                    deleteCount++;
                }
            }
            DialogHelper.deleteBottomDialog(this, getResources().getString(R.string.delete_sure_hint1) + deleteCount + getResources().getString(R.string.delete_sure_hint2), this::deleteEvent);
        });

        binding.timeAlbumTv.setOnClickListener(v -> {
            // With no album known yet, this starts generation: it shows a blocking loading dialog,
            // arms a 180000 ms timeout and sends the first request, and generateTimeAlbumResult
            // keeps polling after that. Once an album exists, a tap fetches its URL and opens the
            // player page instead.
            if (mEventImageInfo == null) {
                showTimeAlbumLoadingDialog();
                mHandler.postDelayed(timeOutRunnable, 180000);
                generateTimeAlbum();
                MainEventClsLogger.reportEvent("2", "time_album_click", "cloud_replay");
            } else {
                getCloudVideoUrl(mEventImageInfo);
            }
        });
        // The empty listener makes the album bar clickable, so taps on its blank area stop at the
        // bar.
        binding.timeAlbumLayout.setOnClickListener(v -> {

        });

        /***
         * 设备全屏
         */
        binding.ivFullScreen.setOnClickListener(v -> {
            // Each tap flips between landscape full screen and sensor portrait.
            // onConfigurationChanged then rearranges the views for whichever orientation results.
            if (!isCloudPlayFullScreen) {//竖屏变横屏
                isCloudPlayFullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setFullScreen(this);
            } else {//横屏变竖屏
                isCloudPlayFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                cancelFullScreen(this);
            }
        });

        /***
         * 事件回放声音
         */
        binding.ivVoice.setOnClickListener(v -> setSilent(isSilent = !isSilent));

        /***
         * 事件回放重播
         */
        binding.ivReplay.setOnClickListener(v -> {
            // Replays the last URLs. replay=true skips attaching the HUD again and restoring the
            // volume.
            if (!TextUtils.isEmpty(mCloudUrl) && !isActivityDestroyed && !isFinishing()) {
                binding.ivReplay.setVisibility(View.GONE);
                playCloudVideo(mCloudUrl, mGunCloudUrl, true);
            }
        });

        binding.cloudIjkVideoView.setOnTouchListener((v, event) -> {
            // Touching either player toggles the controls, but only once the main stream is
            // prepared. Returning false lets the view still handle the event.
            if (videoPrepared && !isActivityDestroyed) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (binding.linController.getVisibility() == View.VISIBLE) {
                        hideMediaController();
                    } else {
                        showMediaController();
                    }
                }
            }
            return false;
        });
        binding.gunCloudIjkVideoView.setOnTouchListener((v, event) -> {
            if (videoPrepared && !isActivityDestroyed) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (binding.linController.getVisibility() == View.VISIBLE) {
                        hideMediaController();
                    } else {
                        showMediaController();
                    }
                }
            }
            return false;
        });


        binding.ivVideoPlay.setOnClickListener(view -> {
            if (isActivityDestroyed || binding == null) {
                return;
            }
            // A selected play button means paused, so a tap on it resumes; an unselected one means
            // playing, so a tap pauses. The selection flips after the action.
            if (view.isSelected()) {
                if (binding.cloudIjkVideoView != null) {
                    binding.cloudIjkVideoView.start();
                }
                if (isLingDouble && binding.gunCloudIjkVideoView != null) {
                    binding.gunCloudIjkVideoView.start();
                }
                MainEventClsLogger.reportEvent("2", "cloud_replay_play", "cloud_replay");
            } else {
                if (binding.cloudIjkVideoView != null) {
                    binding.cloudIjkVideoView.pause();
                }
                if (isLingDouble && binding.gunCloudIjkVideoView != null) {
                    binding.gunCloudIjkVideoView.pause();
                }
            }
            view.setSelected(!view.isSelected());
        });

        //设备设置
        binding.ivDeviceSetting.setOnClickListener(t -> {
            // Opens device settings with request code 2 only for a tap that interruptOverClick
            // lets through and when a device is known.
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            if (deviceBean == null) {
                return;
            }
            MixStacksManager.rout2DeviceSettingPage(deviceBean, isLocalMonitor, 2);
        });
        //设备分享
        binding.tvDeviceShare.setOnClickListener(v -> {
            // Started for result with code 22. onActivityResult only acts on code 2.
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            startActivityForResult(intent, 22);
        });
    }

    /**
     * 切换日期后刷新事件列表
     */
    private void setDayData() {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        if (datePickerPopup != null) {
            if (datePickerPopup.isShowing()) {
                datePickerPopup.dismiss();
            }
            datePickerPopup.setSelectDay(mDate);
        }
        if (!TextUtils.isEmpty(mDate)) {
            String dateStr = formatMonthDay(mDate);
            if (DateUtil.isToday(mDate)) {
                binding.datePickerTv.setText(dateStr);
                binding.preDayIv.setEnabled(true);
                binding.nextDayIv.setEnabled(false);
            } else {
                binding.datePickerTv.setText(dateStr);
                binding.preDayIv.setEnabled(true);
                binding.nextDayIv.setEnabled(true);
            }
        }
        showLoading(getResources().getString(R.string.dialog_loading));
        mCloudVideoListPresenter.clearItemsData();
        refreshUpdateUI();
        eventList.clear();
        allEventList.clear();
        if (eventAdapter != null) {
            eventAdapter.notifyDataSetChanged();
        }
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
    }

    /**
     * Flags the layout when the package matches a platform constant, shows loading and requests
     * the first page. The handler and the backup and delete presenters are created right after
     * that request is sent.
     */
    private void initData() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        showLoading(getResources().getString(R.string.dialog_loading));
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
        myHandler = new MyHandler(DoorbellCloudPlayBackActivity.this);
        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        deleteCVSPresenter = new DeleteCloudVideoStoragePresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isActivityDestroyed) {
            return;
        }
        if (isSilent) {
            setSilent(true);
        }
        // Resume restarts only prepared streams that were playing; a paused one only gets its
        // progress tick back and a finished one stays finished. resetPlayState zeroes the bar,
        // and its immediate PROGRESS_BAR tick moves it straight to the real position.
        if (videoPrepared && videoStarted && binding != null) {
            if (!binding.ivVideoPlay.isSelected()) {
                if (binding.cloudIjkVideoView != null) {
                    binding.cloudIjkVideoView.start();
                }
                if (deviceBean != null && isLingDouble && binding.gunCloudIjkVideoView != null) {
                    binding.gunCloudIjkVideoView.start();
                }
                resetPlayState();
            } else if (myHandler != null) {
                myHandler.sendEmptyMessage(PROGRESS_BAR);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses both players. The tick is removed below, so nothing updates while the page is
        // hidden.
        if (binding != null) {
            if (binding.cloudIjkVideoView != null) {
                binding.cloudIjkVideoView.pause();
            }
            if (deviceBean != null && isLingDouble && binding.gunCloudIjkVideoView != null) {
                binding.gunCloudIjkVideoView.pause();
            }
        }
        // The device music volume is given back while the page is away; onResume mutes again.
        if (isSilent) {
            setSilent(false);
        }
        if (myHandler != null) {
            myHandler.removeMessages(PROGRESS_BAR);
        }
    }

    @Override
    public void onDestroy() {
        // 标记Activity已销毁
        isActivityDestroyed = true;

        // 优先移除Handler，防止内存泄漏
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }

        // 释放播放器相关资源
        releasePlayerSafely();

        // 移除其他Handler和Runnable
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // 移除LiveData观察者
        if (cloudViewModel != null) {
            cloudViewModel.getCalendarListLiveData().removeObservers(this);
        }

        // 注销下载监听器
        DownloadVideoMonitor.unRegisterFinishListener(this);
        M3U8Utils.getInstance().setPlayVideoListener(null);

        // 停止任何加载操作
        dismissLoading();

        // 清理弹窗
        if (collectionSuccessPopup != null) {
            collectionSuccessPopup.dismiss();
            collectionSuccessPopup = null;
        }
        if (downloadPopup != null) {
            downloadPopup.dismiss();
            downloadPopup = null;
        }

        // 重置状态
        videoPrepared = false;
        video2Prepared = false;
        videoStarted = false;

        super.onDestroy();
    }

    /**
     * 安全释放播放器资源
     */
    private void releasePlayerSafely() {
        try {
            if (binding != null && binding.cloudIjkVideoView != null) {
                binding.cloudIjkVideoView.setOnPreparedListener(null);
                binding.cloudIjkVideoView.setOnCompletionListener(null);
                binding.cloudIjkVideoView.setOnTouchListener(null);
                binding.cloudIjkVideoView.setIMediaPlayListener(null);
                binding.cloudIjkVideoView.stopPlayback();
                binding.cloudIjkVideoView.release(true);
            }
            if (deviceBean != null && isLingDouble && binding != null && binding.gunCloudIjkVideoView != null) {
                binding.gunCloudIjkVideoView.setOnPreparedListener(null);
                binding.gunCloudIjkVideoView.setOnCompletionListener(null);
                binding.gunCloudIjkVideoView.setOnTouchListener(null);
                binding.gunCloudIjkVideoView.stopPlayback();
                binding.gunCloudIjkVideoView.release(true);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "releasePlayerSafely error: " + e.getMessage());
        }
        videoPrepared = false;
        video2Prepared = false;
        videoStarted = false;
    }

    /**
     * Marks playback as running and shows the button in its playing state. It zeroes the bar and
     * the time text, restarts the tick and hides the replay button.
     */
    private void resetPlayState() {
        if (isActivityDestroyed || binding == null) {
            return;
        }
        videoStarted = true;
        binding.ivVideoPlay.setSelected(false);
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        if (myHandler != null) {
            myHandler.sendEmptyMessage(PROGRESS_BAR);
        }
        binding.ivReplay.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressedSupport() {
        // In full screen, back returns to portrait instead of leaving the page.
        if (!isCloudPlayFullScreen) {
            super.onBackPressedSupport();
        } else {
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            //设置全屏
            binding.setFullScreen(true);
            binding.titleInclude.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = binding.linLive.getLayoutParams();
            layoutParams.height = ComponentManager.mWidth;
            binding.ivFullScreen.setSelected(true);
            binding.conBottomContent.setVisibility(View.GONE);
            hideDeleteLayout();
            // The inset is a third of each screen dimension. With mHeight 2400 and mWidth 1080 it
            // is 800 × 360 px, pushed 1600 px from the start edge and lifted 270 px from the
            // bottom. The anchor rules are removed so the margins alone place it.
            if (deviceBean != null && isLingDouble) {
                binding.viewLine.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.gunCloudIjkVideoView.getLayoutParams();
                params.width = ComponentManager.mHeight / 3;
                params.height = ComponentManager.mWidth / 3;
                params.removeRule(RelativeLayout.ALIGN_PARENT_START);
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.removeRule(RelativeLayout.ALIGN_PARENT_END);
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Devices that match the brand and model named in the check get a 10 px top
                // margin. On all others the RTL end margin is 50 px smaller.
                if (!EventReportUtils.getBrand().equals("google") && !EventReportUtils.getModel().equals("PFTM20")) {
                    if (AppUtil.isRtlLayout()) {
                        params.setMargins(0, 0, ComponentManager.mHeight / 3 * 2 - 50, ComponentManager.mWidth / 4);
                    } else {
                        params.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
                    }
                } else {
                    if (AppUtil.isRtlLayout()) {
                        params.setMargins(0, 10, ComponentManager.mHeight / 3 * 2, ComponentManager.mWidth / 4);
                    } else {
                        params.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
                    }
                }
                int padding = com.belvirex.basic.util.QMUIDisplayHelper.dp2px(this, 1);
                binding.gunCloudIjkVideoView.setPaddingRelative(padding, padding, padding, padding);
                binding.gunCloudIjkVideoView.setLayoutParams(params);
                binding.lineIjk2.setEnableDrag(true);
            }
            applyTimeAlbumLayoutForOrientation(Configuration.ORIENTATION_LANDSCAPE);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.titleInclude.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = binding.linLive.getLayoutParams();
            layoutParams.height = playerHeight;
            binding.ivFullScreen.setSelected(false);
            binding.conBottomContent.setVisibility(View.VISIBLE);
            if (deviceBean != null && isLingDouble) {
                binding.viewLine.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.gunCloudIjkVideoView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.setMargins(0, 0, 0, 0);
                binding.gunCloudIjkVideoView.setLayoutParams(params);
                binding.gunCloudIjkVideoView.setPaddingRelative(0, 0, 0, 0);
                binding.lineIjk2.setEnableDrag(false);
            }
            applyTimeAlbumLayoutForOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 根据屏幕方向控制生成相册布局的显隐
     */
    private void applyTimeAlbumLayoutForOrientation(int orientation) {
        if (binding == null || binding.timeAlbumLayout == null) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showTimeAlbum(false);
            return;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!today.equals(mDate) && !eventList.isEmpty() && !isLingDouble) {
                showTimeAlbum(true);
            } else {
                showTimeAlbum(false);
            }
        }
    }

    @Override
    public void onGetFreshDataSuccess(List<Object> items, String
            marker, String lastEventId, List<CloudThumbnailListRsp.EventImageInfo> freshList) {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        hideDeleteLayout();
        if (items.isEmpty()) {
            dismissLoading();
            finishRefreshLayout();
            return;
        }
        this.mItems = items;
        finishRefreshLayout();
        eventList.clear();
        eventList.addAll(freshList);
        allEventList.clear();
        allEventList.addAll(freshList);
        binding.setHasData(eventList.size() != 0);
        updateSelectedData();
        if (eventAdapter != null) eventAdapter.notifyDataSetChanged();
        dismissLoading();
        refreshUpdateUI();
        if (!today.equals(mDate) && !eventList.isEmpty() && !isLingDouble) {
            showTimeAlbum(true);
            binding.timeAlbumLayout.startAnimation(translateAniShow);
        } else {
            showTimeAlbum(false);
        }
    }

    /**
     * 刷新后恢复之前选中的事件
     */
    private void updateSelectedData() {
        if (TextUtils.isEmpty(mSelectedEventId)) {
            return;
        }
        for (CloudThumbnailListRsp.EventImageInfo info : eventList) {
            if (TextUtils.equals(info.getEvent_id(), mSelectedEventId)) {
                info.setCheck(true);
                return;
            }
        }
    }

    @Override
    public void onGetFreshDataFailed() {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        finishRefreshLayout();
        ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
        dismissLoading();
    }

    @Override
    public void onGetLoadMoreDataSuccess(List<Object> items, String
            marker, String lastEventId, List<CloudThumbnailListRsp.EventImageInfo> loadMoreList) {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        LogUtils.i(TAG, "onGetLoadMoreDataSuccess()");
        hideDeleteLayout();
        mItems = items;
        eventList.addAll(loadMoreList);
        allEventList.addAll(loadMoreList);
        // 处理时间相册显示逻辑
        if (today.equals(mDate) || eventList.isEmpty()) {
            LogUtils.d(TAG, "timeAlbumLayout gone 3 today.equals(mDate) : " + today.equals(mDate) + " eventList.isEmpty() " + eventList.isEmpty());
            showTimeAlbum(false);
        } else {
            // 仅当数据量在2-5条时显示时间相册
            if (loadMoreList.size() > 1 && loadMoreList.size() < 6) {
                if (binding.timeAlbumLayout.getVisibility() == View.GONE && !isLingDouble) {
                    showTimeAlbum(true);
                }
            }
        }

        finishRefreshLayout();
        dismissLoading();
        // screenType -1 means no type filter; any other value rebuilds eventList to that type.
        if (screenType != -1) {
            eventList.clear();
            setFilterData(screenType);
        }
        if (!TextUtils.isEmpty(faceEventId)) {
            eventList.clear();
            setFaceData();
        }
        // hasData reflects the rows shown after the active filter is applied.
        binding.setHasData(eventList.size() != 0);
        // 首次加载时自动播放
        if (isFirstLoad) {
            isFirstLoad = false;
            // 处理intent传入的封面信息
            if (eventImageInfo != null) {
                LogUtils.i(TAG, "eventId = " + eventImageInfo.getEvent_id());
                getVideoUrl(eventImageInfo);
                for (CloudThumbnailListRsp.EventImageInfo info : eventList) {
                    if (eventImageInfo.getEvent_id().equals(info.getEvent_id())) {
                        info.setCheck(true);
                        getVideoUrl(info);
                        break;
                    }
                }
            } else {
                if (eventList.size() > 0 && !isActivityDestroyed) {
                    eventList.get(0).setCheck(true);
                    // 对于异步操作，添加安全检查
                   mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isActivityDestroyed && !isFinishing() && eventList != null && eventList.size() > 0) {
                                getVideoUrl(eventList.get(0));
                            }
                        }
                    }, 2000);
                }
            }
        }


        if (eventAdapter != null) {
            eventAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetLoadMoreDataFailed() {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        finishRefreshLayout();
        dismissLoading();
    }

    @Override
    public void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo timeAlbumInfo) {
        if (isActivityDestroyed) {
            return;
        }
        LogUtils.i(TAG, "eventImageInfo = " + new Gson().toJson(timeAlbumInfo));
        mEventImageInfo = timeAlbumInfo;
        updateTimeAlumUI(timeAlbumInfo != null);
    }

    /**
     * 人脸数据
     */
    private void setFaceData() {
        if (TextUtils.isEmpty(faceEventId)) {//当faceEventId为空时，显示全局事件
            eventList.addAll(allEventList);
        } else {
            for (CloudThumbnailListRsp.EventImageInfo info : allEventList) {
                if (info.getEvent_id().equals(faceEventId)) {
                    eventList.add(info);
                }
            }
        }
    }

    /**
     * 获取人脸数据
     */
    private void getFaceData() {
        if (isActivityDestroyed) {
            return;
        }
        if (facePopup == null) {
            //第一次初始化
            showLoading(getResources().getString(R.string.loading));
            mCloudVideoListPresenter.onGetFaceImageList("0", "", "", mDate, "50", deviceBean.getUId());
        } else {//第一次以后弹窗初始化
            if (facePopup.isShowing()) {
                facePopup.dismiss();
            } else {
                showLoading(getResources().getString(R.string.loading));
                mCloudVideoListPresenter.onGetFaceImageList("0", "", "", mDate, "50", deviceBean.getUId());
            }
        }
        hideDeleteLayout();
    }

    @Override
    public void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> faceImageList) {
        if (isActivityDestroyed) {
            return;
        }
        dismissLoading();
        imageInfoBeanList.clear();
        CloudFaceImgRsp.ImageInfoBean imageInfoBean = new CloudFaceImgRsp.ImageInfoBean();
        //因为需要添加全部，所以在此添加一条空的数据
        imageInfoBeanList.add(imageInfoBean);
        imageInfoBeanList.addAll(faceImageList);
        //弹窗选择
        showFaceDialog();
    }

    //显示筛选dialog
    private void showFaceDialog() {
        if (imageInfoBeanList.isEmpty() || isActivityDestroyed) return;
        imageInfoBeanList.get(faceSelectPos).setSelected(true);
        if (facePopup == null) {
            facePopup = new FacePopup(this, imageInfoBeanList, deviceBean);
            facePopup.setOnItemClickListener((itemView, position, bean) -> {
                if (bean == null || isActivityDestroyed) {
                    return;
                }
                faceSelectPos = position;
                eventList.clear();
                screenType = -1;
                binding.ivScreen.setImageResource(R.drawable.ic_screen);
                binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                if (eventScreenPopup != null) {
                    eventScreenPopup.setPosition(-1);
                }
                faceEventId = bean.getEvent_id();
                setFaceData();
                binding.setHasData(eventList.size() != 0);
                eventAdapter.notifyDataSetChanged();
                for (CloudFaceImgRsp.ImageInfoBean faceInfo : imageInfoBeanList) {
                    if (faceInfo.getSelected()) {
                        faceInfo.setSelected(false);
                    }
                }
                bean.setSelected(true);
                facePopup.refreshAdapter(position);
                binding.tvFace.setSelected(faceSelectPos != 0);
                facePopup.dismiss();
            });
            facePopup.setOnDismissListener(() -> {
                if (isActivityDestroyed) {
                    return;
                }
                binding.tvFace.setSelected(faceSelectPos != 0);
            });
        } else {
            facePopup.setFaceInfoList(imageInfoBeanList);
        }
        facePopup.showAsDropDown(binding.linScreen);
        // The face button stays highlighted while the popup is open. On dismiss it goes back to
        // showing whether a face filter is active.
        binding.tvFace.setSelected(true);
    }


    /**
     * 过滤数据
     */
    private int screenType = -1;

    /**
     * 获取过滤的所有数据
     */
    private void getFilterData() {
        if (isActivityDestroyed) {
            return;
        }
        if (eventScreenPopup == null) {
            eventScreenPopup = new EventScreenPopup(this, isLingDouble || isLingNew);
            eventScreenPopup.setOnItemClickListener((type) -> {
                if (isActivityDestroyed) {
                    return null;
                }
                eventScreenPopup.dismiss();
                eventList.clear();
                screenType = type;
                if (type == -1) {
                    //全部
                    eventList.addAll(allEventList);
                    binding.ivScreen.setImageResource(R.drawable.ic_screen);
                    binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                } else {
                    //过滤数据
                    setFilterData(type);
                }
                eventAdapter.notifyDataSetChanged();
                binding.setHasData(eventList.size() != 0);
                faceEventId = "";
                faceSelectPos = 0;
                binding.tvFace.setSelected(false);
                return null;
            });
            //过滤事件dismiss监听事件
            eventScreenPopup.setOnDismissListener(() -> binding.layoutScreen.setSelected(false));

            eventScreenPopup.showAsDropDown(binding.linScreen);
        } else {
            if (eventScreenPopup.isShowing()) {
                eventScreenPopup.dismiss();
            } else {
                eventScreenPopup.showAsDropDown(binding.linScreen);
            }
        }
        // The filter button shows as selected only while the popup is open and no type is chosen.
        binding.layoutScreen.setSelected(screenType == -1 && eventScreenPopup.isShowing());
        hideDeleteLayout();
    }

    //处理筛选数据
    private void setFilterData(int type) {
        switch (type) {
            case 0://人员
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_person);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6060);
                break;
            case 102://人形检测
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_shape);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffc400);
                break;
            case 105://宠物检测
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_pet_detection);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_b900fd);
                break;
            case 109://人脸检测
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_face_detection);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_aba3ff);
                break;
            case 200://人形出现
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_appears);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ba8dff);
                break;
            case 201://人形停留
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffc400);
                break;
            case 202://人形呼叫
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_call);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;
            case 1017://巡检
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_package_inspection);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_be7d1c);
                break;
            default:
                break;
        }
        for (int i = 0; i < allEventList.size(); i++) {
            if (allEventList.get(i).getEvent_type() == type) {
                eventList.add(allEventList.get(i));
            }
        }
    }

    /**
     * 云存储即将到期的引导
     */
    private void initCloudGuideView() {
        CloudGuideView cloudGuideView = findViewById(R.id.cloud_guide_view);
        if (deviceBean != null && "EXPIRE_SOON".equalsIgnoreCase(deviceBean.getCSDisplay())) {
            cloudGuideView.setVisibility(View.VISIBLE);
        } else {
            cloudGuideView.setVisibility(View.GONE);
        }
        cloudGuideView.setBtnClickListener(new CloudGuideView.BtnClickListener() {
            @Override
            public void onBtnClick(View view) {
                Router.toBuyCloudActivity(DoorbellCloudPlayBackActivity.this, deviceBean, false);
            }
        });
    }

    /**
     * Builds the adapter over eventList. Devices that are neither dual-lens nor isLingNew get the
     * cloud guide view. The others get a banner header whose content is requested now and which
     * stays hidden until onGetBannerContentSuccess.
     */
    private void initRecyclerView() {
        binding.rcyEvent.setItemAnimator(null);
        //设置列表适配器
        eventAdapter = new DoorbellEventAdapter(eventList, deviceBean.selfDevice(), false, deviceBean);
        if (!isLingDouble && !isLingNew) {
            initCloudGuideView();
        } else {
            headBinding = BannerHeadLayoutBinding.inflate(LayoutInflater.from(this), null, false);
            headView = headBinding.getRoot();
            if (headBinding != null) {
                headBinding.setShowBanner(false);
            }
            iBannerPresenter.getBannerContent(banner_type, Integer.parseInt(deviceBean.getVasType()), deviceBean.getCSDisplay(), deviceBean.getUId(), true);
            headBinding.linCloudBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before any banner content has arrived does nothing.
                    if (bannerData == null || bannerData.getCloudUserBanner() == null) {
                        return;
                    }
                    EventTracer.typeUmeng().eventId("cloud_replay_new_banner_click").addAttribute("button_status", bannerData.getCloudUserBanner().getButton()).trace();

                    Router.toBuyCloudActivity(DoorbellCloudPlayBackActivity.this, deviceBean, false);
                }
            });
        }
        // Long press opens the delete bar with the pressed row checked, select-all cleared and the
        // delete button enabled. The album bar is hidden while the delete bar is up.
        eventAdapter.setOnItemLongClickListener((view, position, info) -> {
            if (isActivityDestroyed) {
                return;
            }
            //长按，展开删除操作栏
            showTimeAlbum(false);
            //先显示布局
            binding.deleteLayout.setVisibility(View.VISIBLE);
            //执行动画
            binding.deleteLayout.startAnimation(translateDeleteAniShow);
            //将全选恢复未选中状态
            binding.checkAllIv.setSelected(false);
            binding.checkAllTv.setSelected(false);
            eventAdapter.setCheckPos(info, position, true);

            //添加长按打开删除激活删除按钮
            binding.selectDeleteTv.setEnabled(true);
        });

        eventAdapter.setOnItemClickListener((view, position, info) -> {
            if (isActivityDestroyed) {
                return;
            }
            // The row's backup_flag decides between removing and adding the backup. The request
            // is built from the tapped row. mBackupCsData is null between a row tap and its URL
            // arriving, and during that time the tap does nothing. The adapter icon changes
            // before the server replies.
            if (view.getId() == R.id.iv_collection) { // 收藏
                if (deviceBean != null && mBackupCsData != null) {
                    if (eventList.get(position).getBackup_flag() == 1) {
                        cancelCollectionInfo = info;
                        backupCsVideoPresenter.deleteBackupCloudVideoStorage(info.toBackupCsData(info.getBackup_flag()), deviceBean.getUId());
                        eventAdapter.setCollectionStatus(info, position, 0);
                    } else {
                        showLoading(getResources().getString(R.string.loading));
                        backupCsVideoPresenter.backupCsVideo(deviceBean.getUId(), info.toBackupCsData(info.getBackup_flag()));
                        eventAdapter.setCollectionStatus(info, position, 1);
                    }
                }
            } else if (view.getId() == R.id.iv_download) {//下载
                downloadBtnClick(info);
            } else if (view.getId() == R.id.iv_check) {//勾选
                // Toggles this row's check, then enables delete if any row in eventList is checked
                // and disables it otherwise. Select-all mirrors the adapter's all-checked state.
                eventAdapter.setCheckPos(info, position, false);
                boolean isDelete = false;
                for (CloudThumbnailListRsp.EventImageInfo eventImageInfo : eventList) {
                    if (!isDelete && !eventImageInfo.isDeleteCheck()) {
                        isDelete = false;
                    } else {
                        isDelete = true;
                    }
                    if (eventImageInfo.isDeleteCheck()) {
                        binding.selectDeleteTv.setEnabled(true);
                        break;
                    }
                }
                if (!isDelete) {
                    binding.selectDeleteTv.setEnabled(false);
                    binding.selectDeleteTv.setSelected(false);
                }
                binding.checkAllIv.setSelected(eventAdapter.isCheckAll());
                binding.checkAllTv.setSelected(eventAdapter.isCheckAll());
            } else if (view.getId() == R.id.iv_delete) {//单个删除
                eventAdapter.setCheckPos(info, position, true);
                binding.selectDeleteTv.setEnabled(true);
                // Single delete marks only this row and deletes just it, whatever other rows are
                // checked.
                DialogHelper.deleteBottomDialog(this, getResources().getString(R.string.delete_sure_hint1) + 1 + getResources().getString(R.string.delete_sure_hint2), () -> deleteSingleEvent(info));
            } else {
                //防止快速重复点击
                if (!CommonUiHelper.interruptOverClick()) {
                    return;
                }
                if (isActivityDestroyed) {
                    LogUtils.w(TAG, "Player already released, ignore play");
                    return;
                }
                if (mPlayerLoadingView != null && mPlayerLoadingView.isShown()) {
                    LogUtils.d(TAG, "拦截-防止崩溃");
                    return;
                }
                LogUtils.d(TAG, "点击单个");

                // A row tap plays that event. It clears check marks in the adapter and in the
                // rows, marks this row, resets both prepared flags and the backup record, and then
                // requests the row's URL.
                eventAdapter.clearCheckState();
                //选择前清空事件列表原来做过的标记
                for (int i = 0; i < eventList.size(); i++) {
                    CloudThumbnailListRsp.EventImageInfo eventInfo = eventList.get(i);
                    if (eventInfo.isCheck()) {
                        eventInfo.setCheck(false);
                    }
                }
                eventAdapter.notifyDataSetChanged();
                info.setCheck(true);
                eventAdapter.setSelectedState(position, true);
                eventAdapter.notifyItemChanged(position);
                //点击切换事件
                videoPrepared = false;
                video2Prepared = false;
                mBackupCsData = null;
                if (!isActivityDestroyed && mPlayerLoadingView != null) {
                    LogUtils.d(TAG, "mPlayerLoadingView.getVisibility:" + mPlayerLoadingView.getVisibility() + "   mPlayerLoadingView.isShown:" + mPlayerLoadingView.isShown());
                    if (!mPlayerLoadingView.isShown()) {
                        getVideoUrl(info);
                    }
                }
            }
        });

        // BottomSpaceItemDecoration adds a 48 dp space at the bottom of the list.
        binding.rcyEvent.setLayoutManager(new LinearLayoutManager(this));
        int bottomSpace = getResources().getDimensionPixelSize(R.dimen.dp_48);
        binding.rcyEvent.addItemDecoration(new BottomSpaceItemDecoration(bottomSpace));
        if (eventAdapter != null && (isLingDouble || isLingNew)) {
            eventAdapter.addHeaderView(headView);
        }
        binding.rcyEvent.setAdapter(eventAdapter);
        // Runs only for past days. Scrolling down (dy > 0) slides the album bar out, and scrolling
        // up brings it back on single-lens devices.
        binding.rcyEvent.addOnScrollListener(new RecyclerView.OnScrollListener() { //监听RecycleView的滑动，控制生成相册UI的显隐
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isActivityDestroyed) {
                    return;
                }
                if (today.equals(mDate)) {
                    return;
                }
                //生成相册功能控制显隐
                if (dy > 0) {
                    //下滑
                    if ((binding.timeAlbumLayout.getVisibility() == View.VISIBLE)) {
                        showTimeAlbum(false);
                        binding.timeAlbumLayout.startAnimation(translateAniHide);
                    }
                }
                if (dy < 0) {
                    //上滑
                    if ((binding.timeAlbumLayout.getVisibility() == View.GONE)) {
                        if (!isLingDouble) {
                            showTimeAlbum(true);
                            binding.timeAlbumLayout.startAnimation(translateAniShow);
                        }
                    }
                }
            }
        });

    }

    /**
     * Single place that sets the album bar's visibility. Showing is refused on isLingNew and
     * isLingDouble devices, while hiding works on all devices.
     */
    private void showTimeAlbum(boolean isShow) {
        if (isShow) {
            if (isLingNew) {
                return;
            }
            if (isLingDouble) {
                return;
            }
            binding.timeAlbumLayout.setVisibility(View.VISIBLE);
        } else {
            binding.timeAlbumLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the device-wide music stream, not just this player. Muting saves the current volume
     * and sets it to 0, unmuting writes the saved value back, and the voice icon is selected while
     * sound is on.
     */
    private void setSilent(boolean isSilent) {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager != null) {
            if (isSilent) {//静音
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(false);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(true);
            }
        }
    }

    /**
     * Sends collect (backup) and cancel-collect requests. Their replies arrive through the
     * BackupCsVideoView callbacks below.
     */
    private BackupCsVideoPresenter backupCsVideoPresenter;
    private DeleteCloudVideoStoragePresenter deleteCVSPresenter;
    /**
     * Id saved before today's list is refreshed, so the same row can be re-checked afterwards.
     */
    private String mSelectedEventId = "";
    /**
     * Row whose collect was just removed in the adapter before the server replied. It is kept so a
     * failed cancel can put its flag back.
     */
    private CloudThumbnailListRsp.EventImageInfo cancelCollectionInfo;
    /**
     * Activation prompt kept as a field so showOpenCloudDialog won't stack a second one while one
     * is showing.
     */
    public CommonOptionDialog optionDialog;

    @Override
    public void onFailedResult(final String result) {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        finishRefreshLayout();
        ToastUtil.showShort(result);
        dismissLoading();
    }

    @Override
    public void backupError(String errorString) {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        dismissLoading();
        if ("E_000_003".equals(errorString)) {
            tokenErrorToLogin();
        } else if ("E_008_031".equals(errorString)) {
            ToastUtil.showShort(getString(R.string.cloud_storage_expired_renew_try_again));
        } else if ("E_008_032".equals(errorString)) {
            ToastUtil.showShort(getString(R.string.E_008_032));
        } else if ("E_008_033".equals(errorString)) {
            ToastUtil.showShort(getString(R.string.E_008_033));
        } else if ("E_008_034".equals(errorString)) {
            ToastUtil.showShort(getString(R.string.E_008_034));
        } else {
            ToastUtil.showShort(getString(R.string.favorite_fail) + errorString);
        }
    }


    @Override
    public void backupFail() {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }

    @Override
    public void cancelCollectionFail() {
        restoreCancelledCollection();
    }

    @Override
    public void cancelCollectionError(String errorString) {
        restoreCancelledCollection();
    }

    /**
     * Puts backup_flag 1 back on the remembered row and redraws. The reference is cleared so a
     * later failure leaves that row alone. The toast shows even when no row was remembered.
     */
    private void restoreCancelledCollection() {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        if (cancelCollectionInfo != null) {
            cancelCollectionInfo.setBackup_flag(1);
            cancelCollectionInfo = null;
            if (eventAdapter != null) eventAdapter.notifyDataSetChanged();
        }
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }

    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> result) {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        ToastUtil.showToast(getString(R.string.unsubscribed));
    }

    @Override
    public void backupSucess() {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        dismissLoading();
        if (downloadPopup != null && downloadPopup.isShowing()) {
            downloadPopup.dismiss();
        }
        if (collectionSuccessPopup != null && !collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            if (myHandler != null) {
                myHandler.removeMessages(4628);
                myHandler.sendEmptyMessageDelayed(4628, 3000);
            }
        }
        MainEventClsLogger.reportEvent("2", "cloud_replay_collect", "cloud_replay");
    }

    /**
     * Turns the download popup into a result message. Success shows the link to local videos and
     * failure hides it. The popup is shown again if it was closed and closes itself 3000 ms later.
     * Only a success is reported as an event.
     */
    public void updatePopStatus(boolean isSuccess) {
        if (downloadPopup != null) {
            View mView = downloadPopup.getContentView();
            ImageView imageView = mView.findViewById(R.id.appCompatImageView5);
            int textID = isSuccess ? R.string.video_download_success : R.string.video_download_failure;
            imageView.setImageResource(isSuccess ? R.drawable.video_downloading_dialog : R.drawable.icon_download_failure);
            TextView textView = mView.findViewById(R.id.appCompatTextView);
            textView.setText(textID);
            TextView clickTv = mView.findViewById(R.id.tv_click_view);
            clickTv.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
            if (!downloadPopup.isShowing()) {
                downloadPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
            myHandler.removeMessages(4629);
            myHandler.sendEmptyMessageDelayed(4629, 3000);
        }
        if (isSuccess) {
            MainEventClsLogger.reportEvent("2", "cloud_replay_download", "cloud_replay");
        }
    }

    /**
     * 获取视频地址失败时的提示
     */
    private void onGetDataFailedShow(String errorCode) {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(errorCode)) {
            ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
        } else {
            if ("E_008_031".equalsIgnoreCase(errorCode)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, deviceBean, false, this, false);
            } else if ("E_012_001".equalsIgnoreCase(errorCode)) {
                ToastUtil.showShort(R.string.E_012_001);
            } else if ("E_008_041".equalsIgnoreCase(errorCode)) {
                ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
            } else if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
            }
            LogUtils.i(" onGetDataFailedShow = " + errorCode);
        }
        dismissLoading();
    }

    /**
     * 获取事件视频成功界面播放
     *
     * @param mCloudUrl
     * @param fileName
     * @param info
     */
    private void toPlayViewActivity(String mCloudUrl, String fileName, CloudThumbnailListRsp.EventImageInfo info, int backupFlag) {
        if (isActivityDestroyed) {
            return;
        }
        Intent intent = new Intent(DoorbellCloudPlayBackActivity.this, L2CloudPlayerActivity.class);
        intent.putExtra("url", mCloudUrl);
        intent.putExtra("fileName", fileName);
        intent.putExtra("eventImageInfo", info);
        intent.putExtra("backupFlag", backupFlag);
        intent.putExtra("DEVICE_INFO", deviceBean);
        startActivity(intent);
    }


    /**
     * Fetches the time album's video URL and opens the player page with it. The file name joins
     * the album event's id, date and time.
     */
    private void getCloudVideoUrl(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        if (isActivityDestroyed) {
            return;
        }
        showLoading(getResources().getString(R.string.dialog_loading));
        mCloudVideoMessageModel.getTimeAlumVideoURLByEventId(eventImageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp response) {
                if (isActivityDestroyed || isFinishing()) {
                    return;
                }
                dismissLoading();
                String url = response.getIndex_info().getPlay_url();
                String fileName = eventImageInfo.getEvent_id() + eventImageInfo.getDate() + eventImageInfo.getTime();
                toPlayViewActivity(url, fileName, eventImageInfo, response.getBackup_flag());
            }

            @Override
            public void onGetURLFailed() {
                if (isActivityDestroyed || isFinishing()) {
                    return;
                }
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String errorCode) {
                if (isActivityDestroyed || isFinishing()) {
                    return;
                }
                onGetDataFailedShow(errorCode);
            }
        });
    }


    /**
     * Sends one generate-or-status request for the selected day. The answer arrives at
     * generateTimeAlbumResult.
     */
    private void generateTimeAlbum() {
        if (isActivityDestroyed) {
            return;
        }
        mCloudVideoListPresenter.generateTimeAlbum(mDate, deviceBean.getUId());
    }

    @Override
    public void generateTimeAlbumFail() {
        dismissTimeAlbumLoadingDialog();
        LogUtils.e(TAG, "生成相册失败 ");
    }

    @Override
    public void generateTimeAlbumResult(String errorCode, CloudThumbnailListRsp.EventImageInfo
            eventImageInfo) {
        if (isActivityDestroyed) {
            return;
        }
        if (LoadingDialog.isShowing(this)) {
            //此逻辑是生成相册状态查询
            if ("0".equals(errorCode) || "E_008_035".equals(errorCode)/**正在生成中*/) {
                mHandler.postDelayed(timeAlbumRunnable, 2000);
            } else {
                //移除超时任务
                mHandler.removeCallbacks(timeOutRunnable);
                dismissTimeAlbumLoadingDialog();
                if ("E_008_036".equals(errorCode)) {
                    mEventImageInfo = eventImageInfo;
                    ToastUtil.showShort(R.string.generate_time_album_success);
                    updateTimeAlumUI(eventImageInfo != null);
                } else if ("E_008_031".equals(errorCode)/**未开通云服务*/
                        || "E_008_032".equals(errorCode)/**云服务已过期*/) {
                    //提示开通云服务界面
                    showOpenCloudDialog();
                } else if ("E_008_038".equals(errorCode)) {/**当天录制的视频暂不能进行生成相册*/
                    ToastUtil.showShort(R.string.generate_today_time_album_fail);
                } else if ("E_008_039".equals(errorCode)) {/**设备不支持生成相册*/
                    ToastUtil.showShort(R.string.device_not_support_generating_time_album);
                } else if ("E_008_040".equals(errorCode)) {/**上传数据不足，请稍后尝试*/
                    ToastUtil.showShort(R.string.uploaded_data_insufficient_try_again_later);
                } else {
                    ToastUtil.showShort(getString(R.string.generate_time_album_fail) + errorCode);
                }
            }
        } else {
            //移除超时任务
            mHandler.removeCallbacks(timeOutRunnable);
        }
    }

    /**
     * Built during construction, so it posts to the main thread. It runs the album poll, the album
     * timeout and the first-load auto-play delay, and onDestroy clears it.
     */
    public Handler mHandler = new Handler();
    /**
     * Next poll step, posted 2000 ms after a still-pending result. With the 180000 ms timeout that
     * allows roughly 90 rounds, fewer as each reply takes time.
     */
    public Runnable timeAlbumRunnable = new Runnable() {
        @Override
        public void run() {
            if (isActivityDestroyed || isFinishing()) {
                return;
            }
            generateTimeAlbum();
        }
    };
    /**
     * Fires 180000 ms after generation starts. If the loading dialog is still up, it closes it
     * and, when the page is still alive, shows a retry toast.
     */
    public Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (LoadingDialog.isShowing(DoorbellCloudPlayBackActivity.this)) {
                dismissTimeAlbumLoadingDialog();
                if (isActivityDestroyed || isFinishing()) {
                    return;
                }
                ToastUtil.showShort(R.string.generate_time_album_fail_try_again);
            }
        }
    };

    /**
     * Only one activation prompt at a time. OK starts the same activation flow that error
     * E_008_031 starts on URL requests.
     */
    private void showOpenCloudDialog() {
        if (isActivityDestroyed) {
            return;
        }
        if (optionDialog != null && optionDialog.isShowing()) {
            return;
        }
        optionDialog = new CommonOptionDialog(this);
        optionDialog.setContent(getResources().getString(R.string.E_008_031_MSG));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                VasProvisionModelImpl.getInstance().vasOpenDetail(DoorbellCloudPlayBackActivity.this, deviceBean, false, DoorbellCloudPlayBackActivity.this, false);
            }
        });
        optionDialog.showDialog();
    }

    private void showTimeAlbumLoadingDialog() {
        if (isActivityDestroyed) {
            return;
        }
        showLoading(getResources().getString(R.string.time_album_being_generated_please_wait));
    }

    private void dismissTimeAlbumLoadingDialog() {
        dismissLoading();
    }

    /**
     * Switches the album bar between the play and generate text and icon.
     */
    private void updateTimeAlumUI(Boolean isGenerated) {
        if (isGenerated) {
            binding.timeAlbumTv.setText(getResources().getString(R.string.play_time_album));
            binding.timeAlbumIv.setImageResource(R.drawable.time_album_play);
        } else {
            binding.timeAlbumTv.setText(getResources().getString(R.string.generate_time_album));
            binding.timeAlbumIv.setImageResource(R.drawable.time_album_public);
        }
    }

    /**
     * End of playback. It shows replay, stops the tick, pins the time and the bar to the full
     * duration unless the user is dragging, disables seeking and marks playback as not started. It
     * then reports the length in whole seconds, so 12500 ms reports 12.
     */
    private void setPlayComple(String mCloudUrl) {
        binding.ivReplay.setVisibility(View.VISIBLE);
        dismissLoading();
        if (myHandler != null) {
            myHandler.removeMessages(PROGRESS_BAR);
        }
        binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoDuration));
        if (!seekBarDraging) {
            binding.sbTime.setProgress((int) videoDuration);
        }
        binding.sbTime.setEnabled(false);
        videoStarted = false;
        binding.ivVideoPlay.setVisibility(View.GONE);

        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("video_id", mCloudUrl);
        eventMap.put("time", videoDuration / 1000);
        String eventData = new Gson().toJson(eventMap);
        MainEventClsLogger.reportEvent("3", "cloud_replay_play_time", "cloud_replay", eventData);
    }

    /**
     * Acts only when the bar is visible, so callers can call it without checking. It also takes
     * the adapter out of long-press selection mode.
     */
    private void hideDeleteLayout() {
        if (binding != null && binding.deleteLayout.getVisibility() == View.VISIBLE) {
            if (eventAdapter != null) {
                eventAdapter.cancelLongClick();
            }
            binding.deleteLayout.setVisibility(View.GONE);
            binding.deleteLayout.startAnimation(translateDeleteAniHide);
        }
    }

    @Override
    public void screenChange(final boolean isFullScreen, final int orientation) {
        if (isFullScreen) {//全屏
            binding.ivCloseFullScreen.performClick();
        } else {
            binding.ivFullScreen.performClick();
        }
    }

    /**
     * Shows the controls, with the play button only once a video has started, and re-arms the 2000
     * ms auto-hide.
     */
    public void showMediaController() {
        if (isActivityDestroyed) {
            return;
        }
        if (videoStarted && binding != null) {
            binding.ivVideoPlay.setVisibility(View.VISIBLE);
        }
        if (binding != null) {
            binding.setShowMediaController(true);
        }
        if (myHandler != null) {
            myHandler.removeMessages(4627);
            myHandler.sendEmptyMessageDelayed(4627, 2000);
        }
    }

    /**
     * Hides the controls and the play button and cancels any pending auto-hide.
     */
    public void hideMediaController() {
        if (isActivityDestroyed) {
            return;
        }
        if (binding != null) {
            binding.setShowMediaController(false);
            binding.ivVideoPlay.setVisibility(View.GONE);
            if (myHandler != null) {
                myHandler.removeMessages(4627);
            }
        }
    }

    /**
     * Drops the year and the first separator and switches to slashes, so "yyyy-MM-dd" becomes
     * "MM/dd". Input that is null, shorter than 5 characters or has no dash gives an empty string.
     */
    public static String formatMonthDay(String date) {
        if (date != null && date.length() >= 5 && date.contains("-")) {
            return date.substring(5).replace("-", "/");
        }
        return "";
    }

    @Override
    public void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> result) {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoSuccessful);
        binding.selectDeleteTv.setSelected(false);
        binding.selectDeleteTv.setEnabled(false);
        tempEventList.clear();
        tempEventList.addAll(eventList);
        int number = 0;
        for (int i = 0; i < tempEventList.size(); i++) {
            CloudThumbnailListRsp.EventImageInfo eventImageInfo = tempEventList.get(i);
            for (String eventId : deleteIntegerList) {
                if (eventId.equals(eventImageInfo.getEvent_id())) {
                    eventList.remove(i - number);
                    allEventList.remove(eventImageInfo);
                    number++;
                }
            }
        }
        if (eventList.isEmpty()) {
            hideDeleteLayout();
        }
        if (eventAdapter != null) eventAdapter.notifyDataSetChanged();
        binding.checkAllIv.setSelected(eventAdapter.isCheckAll());
    }

    @Override
    public void deleteCloudVideoStorageFail() {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
    }

    @Override
    public void deleteCloudVideoStorageError(String errorCode) {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
    }

    /**
     * Banner type sent with the banner request.
     */
    private final int banner_type = 1;
    /**
     * Set at the start of onDestroy. Presenter, model and player replies can arrive after the page
     * is gone, so callbacks and runnables check it before touching views.
     */
    private boolean isActivityDestroyed = false;
    /**
     * Time of the last getVideoUrl call that got through, used by its 500 ms throttle.
     */
    private long lastClickTime = 0;

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo info) {
        CommonGuarder.guardFirmwareUpgrade(this, info);
    }

    @Override
    public void on30DaysComboGuide(boolean isSow) {

    }

    /**
     * =================云服务信息设置======================
     */

    private QueryUserBannerResponse.Data bannerData;

    /**
     * Matches rows by the video id built from the device uid and event id, the same form onSuccess
     * and onFailure compare against, and sets their enableDownload flag. Message 4629 is re-armed
     * for every row scanned, so the download popup closes 3000 ms after the call.
     */
    private void setEventDownloadEnabled(boolean enable, String id) {
        for (CloudThumbnailListRsp.EventImageInfo event : allEventList) {
            if (TextUtils.equals(EventKt.getVideoId(deviceBean.getUId(), event.getEvent_id()), id)) {
                event.enableDownload = enable;
            }
            myHandler.removeMessages(4629);
            myHandler.sendEmptyMessageDelayed(4629, 3000);
        }
    }

    @Override
    public void onGetBannerContentFail() {
        if (headBinding != null) {
            headBinding.setShowBanner(false);
        }
    }

    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data bannerData, int vasType) {
        if (isFinishing() || isDestroyed()) return;
        this.bannerData = bannerData;
        if (headBinding != null) {
            headBinding.setShowBanner(true);
            if (!DeviceConfig.notSupportCloudFunctionV2(deviceBean) && !isLingDouble && !isLingNew) {
                headBinding.setShowCloud(true);
            } else {
                headBinding.setShowCloud(false);
            }
            headBinding.tvCloudeTitle.setText(bannerData.getCloudUserBanner().getTitle());
            headBinding.tvCloudContent.setText(bannerData.getCloudUserBanner().getContent());
            headBinding.tvFreeCollection.setText(bannerData.getCloudUserBanner().getButton());
        }
    }

    @Override
    public void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse info) {

    }

    @Override
    public void onGetQueryInspiritPackageFail() {

    }


    @Override
    public void onIncentiveEventSuccess(IncentiveEventResponse response) {

    }

    @Override
    public void onIncentiveEventFail() {

    }


    /**
     * =================事件回放下载业务===================
     */
    private PopupWindow downloadPopup;
    /**
     * Video id last checked by checkDownloading. downloadEnableListener applies the check's result
     * to rows with this id.
     */
    private String id = "";
    //下载状态变化时更新对应事件的可下载状态
    private final Function1<Boolean, Unit> downloadEnableListener = enable -> {
        setEventDownloadEnabled(enable, id);
        return null;
    };

    /**
     * 下载按钮点击回调
     *
     * @param info
     */
    private void downloadBtnClick(CloudThumbnailListRsp.EventImageInfo info) {
        if (!info.enableDownload) {
            ToastUtil.showShort(R.string.has_downloading);
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }
        download(info);
    }

    private void download(CloudThumbnailListRsp.EventImageInfo info) {
        // Needs a network and at least 300 of free space as PlayerUtil.getAvailableSize reports
        // it, or else a toast or warning dialog ends the attempt.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.pls_check_network);
            return;
        }
        if (PlayerUtil.getAvailableSize() < 300) {
            DialogHelper.showWarmingDialog(this, getString(R.string.no_space_for_download));
            return;
        }
        // The download fetches the tapped row's own URLs and builds its backup record from that
        // row. It starts only once an event's URL has loaded, as onSuccess and onFailure re-enable
        // the row only then. Only the tapped row's enableDownload flag is cleared. When a
        // second-lens URL is present it is passed so both streams are queued. Any popup already at
        // the bottom is closed first because the download popup takes the same place.
        if (mBackupCsData == null) {
            return;
        }
        mCloudVideoMessageModel.getVideoURLByEventId(info, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp response) {
                if (isActivityDestroyed || isFinishing()) {
                    return;
                }
                // A response with no main play URL is handled like a failed request.
                if (response == null || response.getIndex_info() == null || TextUtils.isEmpty(response.getIndex_info().getPlay_url())) {
                    onGetDataFailedShow(null);
                    return;
                }
                String url = response.getIndex_info().getPlay_url();
                String gunUrl = null;
                if (response.getVideo_info() != null && response.getVideo_info().size() > 0) {
                    gunUrl = response.getVideo_info().get(0).getPlay_url();
                }
                BackupCsData data = info.toBackupCsData(response.getBackup_flag());
                info.enableDownload = false;
                // Registering here lets onSuccess, onFailure and onRemove reach this page.
                // onDestroy unregisters it.
                DownloadVideoMonitor.registerFinishListener(DoorbellCloudPlayBackActivity.this);
                if (downloadPopup != null && downloadPopup.isShowing()) {
                    downloadPopup.dismiss();
                }
                if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
                    collectionSuccessPopup.dismiss();
                }
                if (TextUtils.isEmpty(gunUrl))
                    DownloadVideoMonitor.addDownloadTask(DoorbellCloudPlayBackActivity.this, deviceBean.getUId(), deviceBean.getDevicePasswd(), data, url, false, null,null,null,false);
                else
                    DownloadVideoMonitor.addDownloadTask(DoorbellCloudPlayBackActivity.this, deviceBean.getUId(), deviceBean.getDevicePasswd(), data, url, false, gunUrl,null,null,false);
                getDownloadPopup();
            }

            @Override
            public void onGetURLFailed() {
                if (isActivityDestroyed || isFinishing()) {
                    return;
                }
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String errorCode) {
                if (isActivityDestroyed || isFinishing()) {
                    return;
                }
                onGetDataFailedShow(errorCode);
            }
        });
    }

    @Override
    public void onSuccess(@NonNull String id) {
        if (isActivityDestroyed) {
            return;
        }
        if (mBackupCsData != null) {
            String videoId = EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            setEventDownloadEnabled(true, id);
            if (!TextUtils.equals(videoId, id))
                return;
            updatePopStatus(true);
        }
    }

    @Override
    public void onFailure(@NonNull String id) {
        if (isActivityDestroyed) {
            return;
        }
        if (mBackupCsData != null) {
            String videoId = EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            setEventDownloadEnabled(true, id);
            if (!TextUtils.equals(videoId, id))
                return;
            updatePopStatus(false);
        }
    }

    @Override
    public void onRemove(@Nullable String s) {
        checkDownloading();
    }


    /**
     * 检查 当前视频是否在下载列表中
     */
    private void checkDownloading() {
        if (mBackupCsData != null) {
            id = EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            DownloadVideoMonitor.checkTaskIfDownloading(id, this.downloadEnableListener);
        }
    }

    /**
     * Requests the event's play URLs, throttled to one call per 500 ms: calls at 0 and 300 ms keep
     * only the first, and a call at 600 ms goes through. On success it sets both URLs, the
     * duration and the seek bar max, then starts playback.
     */
    private void getVideoUrl(CloudThumbnailListRsp.EventImageInfo info) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 500) { //快速点击限制
            return;
        }
        lastClickTime = currentTime;
        mCloudVideoMessageModel.getVideoURLByEventId(info, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp response) {
                if (isActivityDestroyed || isFinishing() || isDestroyed()) {
                    LogUtils.w(TAG, "Activity is destroyed, skip onGetURLSuccess");
                    return;
                }
                dismissLoading();
                // mCloudUrl and mGunCloudUrl are cleared first and then set from the URLs the
                // response carries.
                mCloudUrl = null;
                mGunCloudUrl = "";
                if (response != null && response.getIndex_info() != null && response.getIndex_info().getPlay_url() != null) {
                    mCloudUrl = response.getIndex_info().getPlay_url();
                }
                if (response != null && response.getVideo_info() != null && response.getVideo_info().size() > 0) {
                    mGunCloudUrl = response.getVideo_info().get(0).getPlay_url();
                }
                // Collect and download wait for this backup record, and the download checks read
                // it. It is built from the row's bucket, date, endpoint and event id, plus the
                // backup flag the server returned.
                mBackupCsData = info.toBackupCsData(response.getBackup_flag());
                //重置进度
                if (binding != null && binding.sbTime != null) {
                    binding.sbTime.setProgress(0);
                    binding.tvVideoPosition.setText("00:00");
                }

                if (response.getIndex_info() != null && response.getIndex_info().getPlay_duration() != null) {
                    // play_duration is seconds as a decimal string, so "12.5" gives 12500 ms. When
                    // it is missing, the previous event's duration stays.
                    videoDuration = (long) (Double.parseDouble(response.getIndex_info().getPlay_duration()) * 1000);
                }
                if (binding != null) {
                    binding.tvDuration.setText(DateUtil.getSecondByMill(videoDuration));
                    binding.sbTime.setMax((int) videoDuration);
                }
                if (!TextUtils.isEmpty(mCloudUrl) && !isActivityDestroyed && !isFinishing()) {
                    playCloudVideo(mCloudUrl, mGunCloudUrl, false);
                }
            }

            @Override
            public void onGetURLFailed() {
                if (isActivityDestroyed || isFinishing()) {
                    return;
                }
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String errorCode) {
                if (isActivityDestroyed || isFinishing()) {
                    return;
                }
                onGetDataFailedShow(errorCode);
            }
        });
    }

    /**
     * Bottom popup built once in getPopup, shown after a collect succeeds and closed in onDestroy.
     */
    private PopupWindow collectionSuccessPopup;

    //下载中弹窗
    private void getDownloadPopup() {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        View mView = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        downloadPopup = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = mView.findViewById(R.id.appCompatImageView5);
        imageView.setImageResource(R.drawable.icon_downloading);
        TextView textView = mView.findViewById(R.id.appCompatTextView);
        textView.setText(R.string.video_downloading);
        TextView clickTv = mView.findViewById(R.id.tv_click_view);
        clickTv.setOnClickListener(v -> {
            downloadPopup.dismiss();
            Intent intent = new Intent(this, LocalVideoActivity.class);
            if (TextUtils.equals(getString(R.string.video_downloading), textView.getText().toString())) {
                intent.putExtra("page_key", "to_loading_page");
            }
            startActivity(intent);
        });
        mView.findViewById(R.id.img_close).setOnClickListener(v -> {
            downloadPopup.dismiss();
        });
        if (!isFinishing() && !isDestroyed()) {
            downloadPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void downCloudVieoSuccess(final String event_id) {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToast(getResources().getString(R.string.m3u_download_success));
    }

    @Override
    public void downCloudVieoNetworkError() {
        if (isActivityDestroyed || isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }

    @Override
    public void downCloudVideoFail() {
    }

    /**
     * Turns the downloaded TS file into an MP4 in the record folder, named by the MD5 of the
     * source path, copying audio and video without re-encoding. If an MP4 with that name exists,
     * conversion is skipped and the source is deleted. Otherwise the source is deleted after the
     * conversion ends, whether it worked or not, and UI work in the callbacks goes through
     * runOnUiThread.
     */
    private void toMp4() {
        String filePath = VideoDownloadManager.mDownloadDir + VideoDownloadManager.mFileName;
        String mp4FileName = MD5Util.getMD5Str(filePath).replace("%", "");
        if (TextUtils.isEmpty(mp4FileName)) {
            return;
        }
        String mp4FilePath = PathConfig.PATH_RECORD + mp4FileName + ".mp4";
        if (MyFileUtil.isFileExits(mp4FilePath)) {
            dismissLoading();
            ToastUtil.showToast(getResources().getString(R.string.file_exit));
            MyFileUtil.deleteFile(filePath);
        } else {
            //ts转mp4
            String cmdText = "ffmpeg -i " + filePath + " -acodec copy -vcodec copy -f mp4 " + mp4FilePath;
            FFmpegUtils.getInstance().execffmpeg(cmdText, new FFmpegCallBackImpl() {
                @Override
                public void onSuccess() {
                    DoorbellCloudPlayBackActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isActivityDestroyed || isFinishing()) {
                                return;
                            }
                            dismissLoading();
                            ToastUtil.showToast(getResources().getString(R.string.m3u_download_success));
                            File mp4File = new File(mp4FilePath);
                            // 刷新本地相册
                            if (mp4File.exists()) {
                                SnapshotHelper.handleMsgSnapshotMp4(DoorbellCloudPlayBackActivity.this, mp4File);
                            }
                        }
                    });
                    MyFileUtil.deleteFile(filePath);
                }

                @Override
                public void onFailure(int result) {
                    LogUtils.d(TAG, "ts转mp4失败, onFailure: result = " + result);
                    DoorbellCloudPlayBackActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isActivityDestroyed || isFinishing()) {
                                return;
                            }
                            dismissLoading();
                            ToastUtil.showToast(getResources().getString(R.string.download_fail));
                        }
                    });
                    MyFileUtil.deleteFile(filePath);
                }
            });
        }
    }

    /**
     * Starts a stream in the main player and, when a second URL is set, in the second one. For a
     * new event (replay false) it attaches the HUD and restores the saved volume. The encryption
     * check runs asynchronously: encrypted streams go to M3U8Utils together with the players, and
     * plain ones get setVideoPath on the UI thread. Meanwhile it unmutes and installs fresh
     * prepared and completion listeners whose flags let both lenses start and finish together.
     */
    public void playCloudVideo(String url, String gunUrl, boolean replay) {
        if (isActivityDestroyed || isFinishing() || isDestroyed()) {
            LogUtils.w(TAG, "Activity is destroyed, skip playCloudVideo");
            return;
        }
        if (binding == null || binding.cloudIjkVideoView == null) {
            LogUtils.e(TAG, "binding or videoView is null");
            return;
        }
        playComplete1 = false;
        playComplete2 = false;
        if (!replay) {
            binding.cloudIjkVideoView.setHudView(binding.hudView);
            if (isLingDouble && binding.gunCloudIjkVideoView != null) {
                binding.gunCloudIjkVideoView.setHudView(binding.hudView);
            }
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        if (url != null) {
            // 调用判断是否加密的方法
            M3U8Utils.getInstance().isUseEncrypt(url, (isEncrypt) -> {
                // 检查当前Activity是否仍然有效
                if (isActivityDestroyed || isFinishing()) {
                    return;
                }

                LogUtils.i(TAG, "isEncrypt = " + isEncrypt);  // 打印是否加密

                if (isEncrypt) {  // 如果是加密的
                    // The mGunCloudUrl field picks the one- or two-stream setup, while the gunUrl
                    // parameter is the URL handed over.
                    if (!TextUtils.isEmpty(mGunCloudUrl)) {
                        M3U8Utils.getInstance().createM3U8FileTwo(url, binding.cloudIjkVideoView, gunUrl, binding.gunCloudIjkVideoView, replay, deviceBean, this);
                    } else {
                        M3U8Utils.getInstance().createM3U8FileOne(url, binding.cloudIjkVideoView, replay, deviceBean, this);
                    }
                    return;
                }
                runOnUiThread(() -> {
                    if (!isActivityDestroyed && binding != null && binding.cloudIjkVideoView != null) {
                        binding.cloudIjkVideoView.setVideoPath(url);
                    }
                    if (!TextUtils.isEmpty(mGunCloudUrl) && !isActivityDestroyed && binding != null && binding.gunCloudIjkVideoView != null) {
                        binding.gunCloudIjkVideoView.setVideoPath(gunUrl);
                    }
                });
            });
        }
        // If the main stream is already prepared, the tick and the controls start at once.
        // Otherwise the loading overlay covers the player until prepareShowVideo takes it down.
        if (videoPrepared) {
            if (myHandler != null) {
                myHandler.sendEmptyMessage(PROGRESS_BAR);
            }
            showMediaController();
        } else {
            if (mPlayerLoadingView != null) {
                mPlayerLoadingView.show();
                mPlayerLoadingView.setVisibility(View.VISIBLE);
            }
        }
        binding.ivVideoPlay.setSelected(false);
        binding.sbTime.setEnabled(true);
        videoStarted = true;
        if (isSilent) {
            isSilent = false;
            binding.ivVoice.setSelected(true);
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        // Listeners are replaced on every call and capture this call's url, so completion and
        // play-time reports carry the URL actually played.
        binding.cloudIjkVideoView.setOnPreparedListener(null);
        binding.cloudIjkVideoView.setOnPreparedListener(iMediaPlayer -> {
            if (!isActivityDestroyed && !isFinishing()) {
                videoPrepared = true;
                prepareShowVideo();
            }
        });
        binding.gunCloudIjkVideoView.setOnPreparedListener(null);
        binding.gunCloudIjkVideoView.setOnPreparedListener(iMediaPlayer -> {
            if (!isActivityDestroyed && !isFinishing()) {
                video2Prepared = true;
                prepareShowVideo();
            }
        });
        binding.cloudIjkVideoView.setIMediaPlayListener(new IMediaPlayListener() {
            @Override
            public void onStart() {
                mVideoStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPause() {
                // Reports watch time when playback pauses more than 2000 ms after it started, in
                // whole seconds: 7300 ms reports 7.
                long duration = System.currentTimeMillis() - mVideoStartTime;
                if (duration > 2000) {
                    Map<String, Object> eventMap = new HashMap<>();
                    eventMap.put("video_id", url);
                    eventMap.put("time", duration / 1000);
                    String eventData = new Gson().toJson(eventMap);
                    MainEventClsLogger.reportEvent("3", "cloud_replay_play_time", "cloud_replay", eventData);
                }
            }
        });
        binding.cloudIjkVideoView.setOnCompletionListener(null);
        // Single-lens playback ends on this completion. Dual-lens ends only when both players have
        // completed, and whichever finishes last calls setPlayComple.
        binding.cloudIjkVideoView.setOnCompletionListener(iMediaPlayer -> {
            if (!isActivityDestroyed && !isFinishing()) {
                LogUtils.i(TAG, "setOnCompletionListener");
                playComplete1 = true;
                if (isLingDouble) {
                    if (playComplete2) {
                        setPlayComple(url);
                    }
                } else {
                    setPlayComple(url);
                }
            }
        });
        binding.gunCloudIjkVideoView.setOnCompletionListener(null);
        binding.gunCloudIjkVideoView.setOnCompletionListener(iMediaPlayer -> {
            if (!isActivityDestroyed && !isFinishing()) {
                LogUtils.i(TAG, "setOnCompletionListener-gun");
                playComplete2 = true;
                if (playComplete1) {
                    if (isLingDouble) {
                        setPlayComple(url);
                    }
                }
            }
        });
    }

    /**
     * Wall-clock time of the last onStart, used to measure watch time at pause.
     */
    private long mVideoStartTime;
    /**
     * Main player prepared for the current event. It is cleared on a row tap and on release, and
     * it gates touch-to-toggle controls and the onResume restart.
     */
    private boolean videoPrepared = false;
    public boolean video2Prepared = false;
    /**
     * Completion flags of the two players, reset by every playCloudVideo call.
     */
    public boolean playComplete1 = false;
    public boolean playComplete2 = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCollectSuccess(DeleteCloudVideoCollectEvent event) {
        if (isActivityDestroyed) {
            return;
        }
        if (eventList != null && event != null && Objects.equals(event.getUid(), deviceBean.getUId()) && event.getEventIds() != null) {
            for (CloudThumbnailListRsp.EventImageInfo info : allEventList) {
                if (event.getEventIds().contains(info.getEvent_id())) {
                    info.setBackup_flag(0);
                }
            }
            if (eventAdapter != null) eventAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo info) {
        if (isActivityDestroyed) {
            return;
        }
        if (!deviceBean.getDeviceid().equals(info.getDeviceid())) {
            return;
        }
        deviceBean = info;
    }

    /**
     * Called from each player's prepared listener. Dual-lens waits until both flags are set and
     * starts both together, while single-lens starts as soon as the main player is ready.
     */
    private void prepareShowVideo() {
        LogUtils.i(TAG, "videoPrepared = " + videoPrepared + " video2Prepared =" + video2Prepared);
        if (isLingDouble) {
            if (videoPrepared && video2Prepared) {
                if (binding.cloudIjkVideoView != null) {
                    binding.cloudIjkVideoView.start();
                }
                if (binding.gunCloudIjkVideoView != null) {
                    binding.gunCloudIjkVideoView.start();
                }
                setUpDataIcon();
            }
        } else {
            if (videoPrepared) {
                if (binding.cloudIjkVideoView != null) {
                    binding.cloudIjkVideoView.start();
                }
                setUpDataIcon();
            }
        }
    }

    /**
     * After 800 ms it hides the placeholders and replay, closes loading, starts the tick, shows
     * the controls, enables full screen and hides the overlay.
     */
    private void setUpDataIcon() {
        new Handler().postDelayed(() -> {
            if (binding != null) {
                binding.ivReplay.setVisibility(View.GONE);
                binding.ivPlaceholder.setVisibility(View.GONE);
                binding.ivGunPlaceholder.setVisibility(View.GONE);
                dismissLoading();
                if (myHandler != null) {
                    myHandler.sendEmptyMessage(PROGRESS_BAR);
                }
                showMediaController();
                binding.ivFullScreen.setEnabled(true);
                if (mPlayerLoadingView != null) {
                    mPlayerLoadingView.setVisibility(View.GONE);
                }
            }
        }, 800);
    }

    /**
     * Builds the delete request from the checked rows in eventList, which are the shown and
     * possibly filtered rows. Each entry carries the bucket, endpoint and date, and the ids are
     * recorded for the success handler. With no checked row, a toast shows and no request is sent.
     */
    private void deleteEvent() {
        if (isActivityDestroyed) {
            return;
        }
        deleteIntegerList.clear();
        List<CloudVideoData.VideoContent> deleteList = new ArrayList<>();
        CloudVideoData.VideoContent videoContent;

        for (CloudThumbnailListRsp.EventImageInfo info : eventList) {
            if (info.isDeleteCheck()) {
                videoContent = new CloudVideoData.VideoContent();
                videoContent.setEvent_id(info.getEvent_id());
                videoContent.setBucket_name(info.getBucket_name());
                videoContent.setEnd_point(info.getEnd_point());
                videoContent.setDate(info.getDate());
                deleteList.add(videoContent);
                //记录需要删除的ID列表
                deleteIntegerList.add(info.getEvent_id());
            }
        }
        LogUtils.i(TAG, "deleteList = " + deleteList.size());
        if (deleteList.size() == 0) {
            ToastUtil.showShort(R.string.please_select_cloud_storage_video);
        } else {
            showLoading(getResources().getString(R.string.deleting));
            deleteCVSPresenter.deleteCloudVideoStorage(deleteList, deviceBean.getUId());
        }
    }

    /**
     * Same request as deleteEvent for exactly one row, whatever other rows are checked.
     */
    private void deleteSingleEvent(CloudThumbnailListRsp.EventImageInfo item) {
        if (isActivityDestroyed) {
            return;
        }
        deleteIntegerList.clear();
        List<CloudVideoData.VideoContent> deleteList = new ArrayList<>();
        CloudVideoData.VideoContent videoContent;
        videoContent = new CloudVideoData.VideoContent();
        videoContent.setEvent_id(item.getEvent_id());
        videoContent.setBucket_name(item.getBucket_name());
        videoContent.setEnd_point(item.getEnd_point());
        videoContent.setDate(item.getDate());
        deleteList.add(videoContent);
        //记录需要删除的ID列表
        deleteIntegerList.add(item.getEvent_id());
        showLoading(getResources().getString(R.string.deleting));
        deleteCVSPresenter.deleteCloudVideoStorage(deleteList, deviceBean.getUId());
    }


    /**
     * Time album of the selected day, or null while none is known. It decides whether the album
     * button generates or plays.
     */
    private CloudThumbnailListRsp.EventImageInfo mEventImageInfo;

    /**
     * Backup record of the event in the player. It is null from a row tap until that row's URL
     * arrives.
     */
    private BackupCsData mBackupCsData;

    /**
     * Event passed in the intent to open first; only the first load reads it.
     */
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;


    /**
     * 重置筛选状态
     */
    private void refreshUpdateUI() {
        faceSelectPos = 0;
        binding.tvFace.setSelected(false);
        screenType = -1;
        faceEventId = "";
        binding.ivScreen.setImageResource(R.drawable.ic_screen);
        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        if (eventScreenPopup != null) {
            eventScreenPopup.setPosition(-1);
        }
    }

    /**
     * Set once in onCreate to the day the page opened. Refresh, album and scroll rules compare
     * mDate with it.
     */
    private String today;

}
