/*
 * Lists a door lock's cloud-stored event videos for one day and plays a chosen event in two video
 * views that start, pause, seek and finish together. It also handles collecting, downloading,
 * deleting, filtering by event type and switching days. The launching intent supplies the device
 * and, optionally, a starting event and date. onCreate builds the presenters, listeners and list,
 * and initData asks for the first page; its callback picks the first event to play. Tapping a row
 * fetches play URLs through the URL model, and playCloudVideo loads both views, whose prepared and
 * completion listeners meet in prepareShowVideo and playComplete. eventList holds the rows on
 * screen and allEventList the whole loaded day, so filters always rebuild eventList from
 * allEventList, while MyHandler messages drive the progress tick, the controller auto-hide and the
 * popup timeout.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.adapter.DoorbellEventAdapter;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.biz_vas.cloud_storage.DeleteCloudVideoStoragePresenter;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.EventScreenPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeleteCloudVideoStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorlockCloudPlayBackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ListenerUtils;
import com.belvirex.qiaoanzhilian.ui.activity.helper.CustomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.LockCloudyStorageBottomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.L2CloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MD5Util;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.VideoDownloadManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CalendarListResponse;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.raldatro.lib_video.ijk.TextureRenderView;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the list, collect, download-finish, delete and service-detail callback interfaces, so
 * each presenter and DownloadVideoMonitor reports straight back to this screen. Those callbacks
 * all change the same shared lists, flags and views declared below, on whatever thread the caller
 * uses; the EventBus handlers are pinned to the main thread.
 */
public class LockDoorCloudPlayBackActivity extends LockBaseActivity implements CloudVideoListView,
        CheckVasOpenDetailCallBack, BackupCsVideoView, CloudVideoDownPresenterImpl.CloudVideoDownCallBack,
        DeleteCloudVideoStorageView, DownloadVideoMonitor.FinishedListener {

    private static final String TAG = "DoorbellCloudPlayBack";

    private ActivityDoorlockCloudPlayBackBinding binding;

    /**
     * Device whose events are shown. It comes from the DEVICE_INFO extra and is replaced by
     * onNotifyDevice or by a RESULT_OK result. Nearly every request reads getUId() from it, and
     * onCreate's later steps dereference it directly, so it must be set by the time initIntent
     * returns.
     */
    private NewDeviceInfo deviceBean;
    /**
     * Day being shown, as a dash-separated date string built the same way as today. Labels cut it
     * with substring(5), so its first five characters must be the year and one dash. Every list
     * request and both day arrows work from this value.
     */
    private String mDate;
    /**
     * Today's date string, computed once in onCreate. The refresh listener, the scroll listener
     * and initIntent compare mDate against it with equals, while the day arrows and the picker use
     * DateUtil.isToday instead.
     */
    private String today;
    private CloudVideoListPresenterImpl mCloudVideoListPresenter;
    private CloudVideoURLModelImpl mCloudVideoMessageModel;
    /**
     * Days that have stored video, in the same format as mDate. It stays null until the first
     * calendar response and is refilled in place after that. The date picker receives it each time
     * it is shown.
     */
    private ArrayList<String> markerList;
    /**
     * Event passed in through EVENT_IMAGE_INFO. When it is set, the first load-more response plays
     * this event instead of the first row.
     */
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    private ComponentName componentName;
    /**
     * Assigned only inside setSilent. Until the mute button has been pressed once it stays null,
     * so playCloudVideo and onDestroy skip their volume steps.
     */
    private AudioManager audioManager;
    // mCloudUrl--> 表示选中的的一个视频    mGunVideoUrl--> 表示菜单选中的枪机视频
    private String mGunVideoUrl;
    /**
     * playCloudVideo is called with this URL and mGunVideoUrl. Both are set to null and then
     * refilled on every URL success, and prepareShowVideo starts playback only when both are
     * non-empty.
     */
    public String mCloudUrl;
    /**
     * Rows the adapter shows. The field is final and its object is handed to the adapter, so
     * changes are made with clear, add and remove, each followed by a notify call.
     */
    private final ArrayList<CloudThumbnailListRsp.EventImageInfo> eventList = new ArrayList<>();
    /**
     * Every event loaded for mDate, without any filter. Type filters and setFaceData rebuild
     * eventList from it. A date change clears both lists together, and deletions remove the
     * deleted rows from both.
     */
    private final ArrayList<CloudThumbnailListRsp.EventImageInfo> allEventList = new ArrayList<>();
    /**
     * Mute state. The voice button toggles it, and a volume-change event sets it from the new
     * level. When it is true, onDestroy restores currentVolume.
     */
    private boolean isSilent = false;
    private int mSystemUiVisibilityPortrait;
    /**
     * Created in initData. It carries the three message codes handled in MyHandler: PROGRESS_BAR
     * for the progress tick, 4627 for the controller auto-hide and 4628 for closing the collection
     * popup.
     */
    private MyHandler myHandler;
    /**
     * Message code for the progress tick. Each tick reschedules itself one second later, until
     * removeMessages(PROGRESS_BAR) runs in onPause or playComplete.
     */
    private static final int PROGRESS_BAR = 4626;
    private boolean mCloudPlaying = false;
    /**
     * Set true by the first view's prepared listener and cleared when a row is tapped. The touch
     * listeners toggle the controller only while it is true, and onResume needs it before
     * restarting playback.
     */
    private boolean videoPrepared = false;
    private boolean video1Prepared = false;
    /**
     * Per-view completion flags. playCloudVideo and resetPlayState clear them, and each view's
     * completion listener sets its own flag. playComplete acts only once both are true.
     */
    private boolean mIsComplete = false;
    private boolean mIsComplete1 = false;
    /**
     * Length of the current video in milliseconds, taken from the play_duration string in seconds;
     * for example, "12.5" becomes 12500. It is the seek bar's max and the end label, and
     * playComplete pins both to it.
     */
    private long videoDuration = 0;
    /**
     * True from finger down until finger up or cancel on the seek bar. While it is true, the
     * progress tick and playComplete leave the bar's position alone, so they do not fight the
     * drag.
     */
    private boolean seekBarDraging = false;
    /**
     * True from playCloudVideo or resetPlayState until both views complete. It gates resuming in
     * onResume and whether showMediaController shows the play button.
     */
    private Boolean videoStarted = false;
    /**
     * Music stream volume to restore when unmuting. It is saved from the stream when muting, or
     * parsed from a volume-change event's message.
     */
    public int currentVolume;
    private DoorbellEventAdapter eventAdapter;
    /**
     * Never reassigned in this class, so settingClick always passes false to the settings route.
     */
    private boolean isLocalMonitor = false;
    private BackupCsVideoPresenter backupCsVideoPresenter;
    private BackupCsData mBackupCsData;
    /**
     * Row whose collection is being removed. restoreCancelledCollection sets its backup flag back
     * to 1 if the removal request fails, then clears this field.
     */
    private CloudThumbnailListRsp.EventImageInfo cancelCollectionItem;
    /**
     * Face images for the face picker. onGetFaceImageSuccess rebuilds the list with one blank bean
     * first, followed by the returned images.
     */
    private List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeanList = new ArrayList<>();
    /**
     * Replaced with the raw data list on every fresh or load-more response; the visible rows come
     * from eventList instead.
     */
    private List<Object> mItems = new ArrayList<>();
    private AndroidMediaController mMediaController;
    public PlayLoadingView mPlayerLoadingView;
    /**
     * True until the first load-more response, which is the one that chooses the initial event to
     * play. Later pages and later days never auto-play.
     */
    private boolean isFirstLoad = true;
    /**
     * Pixel sizes of the two player frames. The 220 values last only until setVideoPlayerHeight,
     * which initView already calls, overwrites them.
     */
    private int videoPlayerHeight = 220, videoPlayerTwoHeight = 220, videoPlayerWidth = 220, videoPlayerTwoWidth = 220;
    /**
     * Layout mode: true means the player takes half the screen. The full-screen button toggles it,
     * and back in full screen sets it to true instead of closing the screen.
     */
    private boolean isHalfScreen = true;
    private DatePickerBottomPopup datePickerPopup;
    private EventScreenPopup eventScreenPopup;
    private LockCloudyStorageBottomDialog mCloudyBottomDialog;
    private DeleteCloudVideoStoragePresenter deleteCVSPresenter;
    private int deleteCount = 0;
    private PopupWindow collectionSuccessPopup;
    // 排队弹窗
    private final PopWinQueue queue = new PopWinQueue(this);
    /**
     * Created in firstResume, not in onCreate, so it is null until the first resume; the banner
     * and calendar observers are registered there too.
     */
    private CloudViewModel cloudViewModel;
    /**
     * Dialog returned by DownloadVideoMonitor for the most recent download. onSuccess and
     * onFailure update it only when the finished task belongs to the event now playing.
     */
    private ToastLikeDialog mDownloadDialog;
    private TranslateAnimation translateAniShow;
    private TranslateAnimation translateAniHide;
    private TranslateAnimation translateDeleteAniShow;
    private TranslateAnimation translateDeleteAniHide;
    public CommonOptionDialog optionDialog;
    /**
     * Event ids sent in the last delete request. Both delete paths clear and refill it, and
     * deleteCloudVideoStorageSuccess removes the rows whose ids it holds.
     */
    public List<String> deleteIntegerList = new ArrayList<>();
    /**
     * -1 means no type filter. Any other value is an event type code; setFilterData keeps only
     * events with that code, and load-more pages re-apply it.
     */
    private int screenType = -1;
    private String faceEventId = "";
    public int faceSelectPos = 0;
    /**
     * Event id of the checked row, captured before a fresh load replaces the rows so that the same
     * row can be checked again afterwards. When no row is checked, it keeps its previous value.
     */
    public String mCheckEventId = "";
    /**
     * Main-looper handler used only for the delayed first play. onDestroy removes its posts, so
     * that request cannot run after the screen is gone.
     */
    public Handler mHandler = new Handler();


    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }


    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo deviceInfo) {
        CommonGuarder.guardFirmwareUpgrade(this, deviceInfo);
    }

    @Override
    public void on30DaysComboGuide(boolean isShow) {

    }

    public void updatePopStatus(boolean isShowing) {

    }


    /**
     * Static, and holds the activity only through a WeakReference, so queued messages do not keep
     * a finished screen strongly reachable. Messages that arrive after the reference is cleared
     * are dropped.
     */
    public static class MyHandler extends Handler {

        private WeakReference<LockDoorCloudPlayBackActivity> weakReference;


        public MyHandler(LockDoorCloudPlayBackActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LockDoorCloudPlayBackActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            // Reads the first view's position in milliseconds, shows it as text, moves the bar
            // unless the user is dragging, and queues the next tick one second later. Each
            // sendEmptyMessage(PROGRESS_BAR) elsewhere enters this loop.
            if (msg.what == PROGRESS_BAR) {
                int pos = activity.binding.cloudIjkVideoView.getCurrentPosition();
                activity.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(pos));
                if (!activity.seekBarDraging) {
                    activity.binding.sbTime.setProgress(pos);
                }
                sendEmptyMessageDelayed(PROGRESS_BAR, 1000);
            }
            // 4627 is queued by showMediaController two seconds after the controller appears,
            // which hides it again.
            if (msg.what == 4627) {
                activity.hideMediaController();
            }
            //收藏历史成功,弹出提示框,3秒后消失
            if (msg.what == 4628) {
                // Closes the popup only if it is still open; the user may already have closed it
                // with its close icon.
                if (activity.collectionSuccessPopup != null && activity.collectionSuccessPopup.isShowing()) {
                    activity.collectionSuccessPopup.dismiss();
                }
            }
        }
    }

    /**
     * EventBus delivery on the main thread. It replaces deviceBean only when the device id
     * matches, so updates for other devices are ignored. The titles are not redrawn here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo newDeviceInfo) {
        if (!deviceBean.getDeviceid().equals(newDeviceInfo.getDeviceid())) {
            return;
        }
        deviceBean = newDeviceInfo;
    }


    /**
     * Order matters here. mDate must be today before initIntent can override it, and binding must
     * exist before initIntent writes the date label. initRecyclerView must create eventAdapter
     * before initData's response can arrive. getPopup creates collectionSuccessPopup, which
     * backupSucess and download use.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, com.belvirex.qiaoanzhilian.R.color.white);
        StatusBarUtil.setStatusBarTextColorBlack(this);
        binding = DataBindingUtil.setContentView(this, com.belvirex.qiaoanzhilian.R.layout.activity_doorlock_cloud_play_back);
        mCloudVideoMessageModel = new CloudVideoURLModelImpl();
        mCloudVideoListPresenter = new CloudVideoListPresenterImpl(this);
        // Computed before initIntent, so an incoming date equal to today shows the "today" label
        // and refresh treats it as today.
        today = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        mDate = today;
        initIntent();
        initView();
        initEvent();
        initRecyclerView();
        initData();
        translateAnimation();
        getPopup();
        VisitRecordHelper.uploadRecord(deviceBean.getUId(),"3");
    }

    /**
     * Runs on the first resume only. It creates the view model and observes two LiveData streams:
     * the banner list, which feeds the popup queue, and the calendar list, which rebuilds
     * markerList. Then it fires both requests.
     */
    @Override
    public void firstResume() {
        super.firstResume();
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        // Only the first banner is shown. A null or empty list shows nothing and does not start
        // the queue.
        cloudViewModel.getBannerDetailLiveData().observe(this, list -> {
            if (list != null && !list.isEmpty()) {
                GetBannerDetailResponse.DataBean bannerBean = list.get(0);
                // Every path through this builder reaches chain.showNext: the dismiss listener
                // calls it, and the else branch calls it when no dialog could be created.
                queue.addBuilder(new SimpleDialogBuilder((o, chain) -> {
                    CustomDialog dialog = DialogHelper.showCustomDialog(this, com.belvirex.qiaoanzhilian.R.layout.dialog_cloud_activity, false);
                    if (dialog != null) {
                        dialog.findViewById(com.belvirex.qiaoanzhilian.R.id.ic_Close).setOnClickListener(view -> {
                            dialog.dismiss();
                            MainEventClsLogger.reportEvent("2", "cloud_replay_popup_close", "cloud_replay");
                        });
                        // The close icon and a banner tap both end in dismiss, so closeBanner and
                        // showNext run once for the dialog, whichever way it closes.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                cloudViewModel.closeBanner(6, deviceBean.getDeviceid());
                                chain.showNext();
                            }
                        });
                        ImageView bannerIv = (ImageView) dialog.findViewById(com.belvirex.qiaoanzhilian.R.id.iv_banner);
                        // Loads the banner image with fixed Referer and User-Agent headers. If the
                        // load fails, banner_error_icon is shown instead.
                        GlideUrl glideUrl = new GlideUrl(bannerBean.getImageLink(), new LazyHeaders.Builder()
                                .addHeader("Referer", CommonConstant.DUI_TANG_URL)
                                .addHeader("User-Agent", "Mozilla/5.0").build());
                        Glide.with(this).load(glideUrl).error(com.belvirex.qiaoanzhilian.R.drawable.banner_error_icon).into(bannerIv);
                        bannerIv.setOnClickListener(view -> {
                            BannerHelp.cloudBannerClick(this, deviceBean, bannerBean);
                            dialog.dismiss();
                            MainEventClsLogger.reportEvent("2", "cloud_replay_popup_click", "cloud_replay");
                        });
                    } else {
                        chain.showNext();
                    }
                }) {
                    @Override
                    public String getName() {
                        return "MarketingOperation";
                    }
                });
                queue.startPopup();
            }
        });
        cloudViewModel.getBannerDetails(6, null, deviceBean.getUId());
        cloudViewModel.getCalendarListLiveData().observe(this, list -> {
            // markerList keeps its one object and is cleared and refilled each time, so the next
            // show of the date picker hands over the latest set of days.
            if (markerList == null) {
                markerList = new ArrayList<>();
            }
            markerList.clear();
            ArrayList<String> dateList = new ArrayList<>();
            for (CalendarListResponse.Date date : list) {
                // Only entries with a non-empty date and isExists() true are marked. The substring
                // calls need at least eight characters.
                if (!TextUtils.isEmpty(date.getDate()) && date.isExists()) {
                    // yyyyMMdd 转为 yyyy-MM-dd
                    dateList.add(date.getDate().substring(0, 4) + "-" + date.getDate().substring(4, 6) + "-"
                            + date.getDate().substring(6, 8));
                }
            }
            markerList.addAll(dateList);
        });
        cloudViewModel.getCalendarData(deviceBean.getUId());
    }


    /**
     * Reads DEVICE_INFO, EVENT_IMAGE_INFO and date from the launching intent. A non-empty date
     * replaces mDate and sets the label to either the today text or the part after the first five
     * characters.
     */
    private void initIntent() {
        if (getIntent() == null) {
            finish();
        }
        deviceBean = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("EVENT_IMAGE_INFO");
        String date = getIntent().getStringExtra("date");
        Log.i(TAG, "date = " + date);
        if (!TextUtils.isEmpty(date)) {
            mDate = date;
            if (date.equals(today)) {
                binding.datePickerTv.setText(getResources().getString(com.belvirex.qiaoanzhilian.R.string.str_today_event));
            } else {
                binding.datePickerTv.setText(mDate.substring(5));
            }
        }
    }

    // 页面初始化操作
    private void initView() {
        // Saved once here, while the screen is still in its portrait layout.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        // The voice icon starts selected, meaning sound on. The seek bar stays disabled until
        // playCloudVideo enables it.
        binding.ivVoice.setSelected(true);
        binding.sbTime.setEnabled(false);
        if (deviceBean != null) {
            binding.tvTitle.setText(deviceBean.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(deviceBean.getBelvirexInfo().getNick_name());
        }
        // The loading view is added to linLive once and starts hidden. playCloudVideo shows it
        // while the views prepare, and prepareShowVideo hides it. The empty click listener makes
        // the overlay clickable, so taps on it are consumed.
        mPlayerLoadingView = new PlayLoadingView(this, new MYCamera());
        binding.linLive.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(v -> {
        });
        initVideoHeight();
        setVideoPlayerHeight();
    }

    private void initVideoHeight() {
    }

    /**
     * Wires every control on the screen: refresh and load-more, the seek bar, the filter, the date
     * picker and day arrows, multi-select delete, full screen, mute, replay, touch-to-toggle
     * controller and play/pause. It runs after initIntent, so the next-day arrow uses the final
     * mDate.
     */
    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
    private void initEvent() {

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loading more goes on only while the presenter holds a marker.
                // finishLoadMore(4000) ends the spinner after four seconds at most;
                // finishRefreshLayout ends it sooner when a response arrives.
                if (!TextUtils.isEmpty(mCloudVideoListPresenter.getMarker())) {
                    mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                    refreshLayout.finishLoadMore(4000);
                } else {
                    ToastUtil.showShort(getResources().getString(com.belvirex.qiaoanzhilian.R.string.not_more_data));
                    refreshLayout.finishLoadMore();
                }
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh refetches only when mDate equals today. For any other day it
                // just closes the spinner after two seconds without sending a request.
                if (mDate.equals(today)) {
                    mCloudVideoListPresenter.clearItemsData();
                    // Answered in onGetFreshDataSuccess, which replaces both lists and checks the
                    // previously checked row again.
                    mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, "50", deviceBean.getUId());
                    refreshLayout.finishRefresh(4000);
                } else {
                    refreshLayout.finishRefresh(2000);
                }
            }
        });
        binding.sbTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the SeekBar still receives and handles the touch. This listener
                // only records the drag state for the progress tick.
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

            // Both views seek to the same position. The bar's max is videoDuration in
            // milliseconds, so its progress is already a millisecond offset.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.v(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress());
                binding.cloudIjkVideoView1.seekTo(seekBar.getProgress());
            }
        });

        binding.layoutScreen.setOnClickListener(v -> screenEventData());

        Drawable faceDrawable = getResources().getDrawable(com.belvirex.qiaoanzhilian.R.drawable.ic_face);
        faceDrawable.setBounds(0, 0, (int) MainUtil.dip2px(this, 24), (int) MainUtil.dip2px(this, 24));

        //下一天默认选中今天的时候不能选中
        binding.nextDayIv.setEnabled(!DateUtil.isToday(mDate));
        binding.datePickerLayout.setOnClickListener(view1 -> {
            // The picker is built once, with its selection handler. Later clicks toggle it, and
            // each show hands it the current markerList.
            if (datePickerPopup == null) {
                datePickerPopup = new DatePickerBottomPopup(this, mDate, com.belvirex.qiaoanzhilian.R.color.mainThemeColor);
                // A picked day is logged with its original and target dates. Then mDate switches,
                // labels and arrows update, the filter resets, both lists empty, and the day's
                // first page is requested through load-more. Because isFirstLoad is already false
                // by then, nothing auto-plays.
                datePickerPopup.setOnItemClickListener((view, position, selectDay) -> {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("original_date", mDate);
                    hashMap.put(" target_date", selectDay.getDate());
                    MainEventClsLogger.reportEvent("2", "calendar_switching", "cloud_replay", new Gson().toJson(hashMap));
                    datePickerPopup.dismiss();
                    mDate = selectDay.getDate();
                    if (DateUtil.isToday(mDate)) {
                        binding.datePickerTv.setText(getResources().getString(com.belvirex.qiaoanzhilian.R.string.str_today_event));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    showLoading(getResources().getString(com.belvirex.qiaoanzhilian.R.string.dialog_loading));
                    refreshUpdateUI();
                    mCloudVideoListPresenter.clearItemsData();
                    eventList.clear();
                    allEventList.clear();
                    eventAdapter.notifyDataSetChanged();
                    mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                });
                datePickerPopup.getDatePicker().setMarkerList(markerList);
                datePickerPopup.show();
            } else {
                if (datePickerPopup.isShowing()) {
                    datePickerPopup.dismiss();
                } else {
                    datePickerPopup.getDatePicker().setMarkerList(markerList);
                    datePickerPopup.show();
                }
            }
        });
        // The arrows step one day through DateUtil and reload through setDayData. nextDayIv is
        // disabled while today is shown, so the forward arrow cannot go past today.
        binding.preDayIv.setOnClickListener(view1 -> {
            mDate = DateUtil.getProDay(mDate);
            setDayData();
        });
        binding.nextDayIv.setOnClickListener(view1 -> {
            mDate = DateUtil.getNextDay(mDate);
            setDayData();
        });

        // Flips the select-all icon, applies the new state to every row through the adapter, and
        // mirrors it on the text.
        binding.selectAllLayout.setOnClickListener(view1 -> {
            binding.checkAllIv.setSelected(!binding.checkAllIv.isSelected());
            eventAdapter.setCheckAll(binding.checkAllIv.isSelected());
            binding.checkAllTv.setSelected(binding.checkAllIv.isSelected());
        });

        binding.selectCancalTv.setOnClickListener(view1 -> {
            eventAdapter.cancelLongClick();
            binding.deleteLayout.setVisibility(View.GONE);
            binding.deleteLayout.startAnimation(translateDeleteAniHide);
        });

        // Counts checked rows in eventList, the possibly filtered rows on screen, to build the
        // confirmation text. On confirm, deleteEvent builds its request from the same list.
        binding.selectDeleteTv.setOnClickListener(view1 -> {
            deleteCount = 0;
            for (CloudThumbnailListRsp.EventImageInfo eventItem : eventList) {
                if (eventItem.isDeleteCheck()) {
                    deleteCount++;
                }
            }
            DialogHelper.deleteBottomDialog(this, getResources().getString(com.belvirex.qiaoanzhilian.R.string.delete_sure_hint1) +
                    deleteCount + getResources().getString(com.belvirex.qiaoanzhilian.R.string.delete_sure_hint2), this::deleteEvent);
        });

        // Flips the layout mode, resizes the players, and marks the button as selected while in
        // full screen.
        binding.ivFullScreen.setOnClickListener(view1 -> {
            isHalfScreen = !isHalfScreen;
            setVideoPlayerHeight();
            binding.ivFullScreen.setSelected(!isHalfScreen);
        });

        // isSilent is flipped before the call, so setSilent receives the new state.
        binding.ivVoice.setOnClickListener(view -> {
            isSilent = !isSilent;
            setSilent(isSilent);
        });

        // Calls start on both views, resets the flags and the progress display, and restarts the
        // tick. Without a current URL it does nothing, and the replay button stays visible.
        binding.ivReplay.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(mCloudUrl)) {
                binding.ivReplay.setVisibility(View.GONE);
                binding.cloudIjkVideoView.start();
                binding.cloudIjkVideoView1.start();
                resetPlayState();
            }
        });

        // This listener and the two after it toggle the controller on finger down, but only once
        // the first view is prepared. They return false, so the touch still reaches the view.
        binding.rlCloudLiveShow.setOnTouchListener((v, event) -> {
            if (!videoPrepared)
                return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
            return false;
        });

        binding.cloudIjkVideoView.setOnTouchListener((v, event) -> {
            if (!videoPrepared)
                return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
            return false;
        });

        binding.cloudIjkVideoView1.setOnTouchListener((v, event) -> {
            if (!videoPrepared)
                return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
            return false;
        });

        // A selected play button means paused: pressing it starts both views, otherwise both
        // pause, and then the state flips. playCloudVideo sets it unselected when playback begins.
        binding.ivVideoPlay.setOnClickListener(view -> {
            if (view.isSelected()) {
                binding.cloudIjkVideoView.start();
                binding.cloudIjkVideoView1.start();
            } else {
                binding.cloudIjkVideoView.pause();
                binding.cloudIjkVideoView1.pause();
            }
            view.setSelected(!view.isSelected());
        });
        // Paired with stopListening in onDestroy.
        ListenerUtils.startListening(this);
    }

    //聚焦到某个人脸照片
    private void setFaceData() {
        // Appends to eventList without clearing it first. An empty faceEventId copies every loaded
        // event; otherwise only events with that event id are kept.
        if (TextUtils.isEmpty(faceEventId)) {
            eventList.addAll(allEventList);
        } else {
            for (CloudThumbnailListRsp.EventImageInfo eventImageInfo : allEventList) {
                if (eventImageInfo.getEvent_id().equals(faceEventId)) {
                    eventList.add(eventImageInfo);
                }
            }
        }
    }

    //日历时间数据初始化
    private void setDayData() {
        // Reload step shared by both day arrows. It syncs the picker's selected day, updates the
        // label and arrows, resets the filter, empties both lists and requests the first page. It
        // mirrors the calendar pick, minus the analytics event.
        if (datePickerPopup != null) {
            if (datePickerPopup.isShowing()) {
                datePickerPopup.dismiss();
            }
            datePickerPopup.setSelectDay(mDate);
        }
        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(com.belvirex.qiaoanzhilian.R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        showLoading(getResources().getString(com.belvirex.qiaoanzhilian.R.string.dialog_loading));
        mCloudVideoListPresenter.clearItemsData();
        refreshUpdateUI();
        eventList.clear();
        allEventList.clear();
        eventAdapter.notifyDataSetChanged();
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
    }

    /**
     * Gives linLive half the screen height (white status bar, 12 dp label margins) or the full
     * height plus 4 dp (transparent status bar, 20 dp margins). Both player frames are then sized
     * from that height.
     */
    private void setVideoPlayerHeight() {
        int H = ScreenUtils.getScreenHeight(this);
        // Feeds the layout's data binding the full-screen state before the sizes are worked out.
        binding.setFullScreen(!isHalfScreen);
        FrameLayout.LayoutParams paramsUp = (FrameLayout.LayoutParams) binding.lockUpTv.getLayoutParams();
        FrameLayout.LayoutParams paramsDown = (FrameLayout.LayoutParams) binding.lockDownTv.getLayoutParams();
        if (isHalfScreen) {
            StatusBarUtil.setStatusBarColor(getWindow(), getResources().getColor(com.belvirex.qiaoanzhilian.R.color.color_FFFFFF));
            StatusBarUtil.setStatusBarTextColorBlack(this);
            H = H / 2;
            paramsUp.setMargins(0, QMUIDisplayHelper.dp2px(this, 12), 0, 0);
            paramsDown.setMargins(0, QMUIDisplayHelper.dp2px(this, 12), 0, 0);
        } else {
            StatusBarUtil.setTransparent(this);
            LogUtils.d("vplay"," height-->  "+ QMUIDisplayHelper.getStatusBarHeightNew(this));
            H = H + QMUIDisplayHelper.dpToPx(4);
            paramsUp.setMargins(0, QMUIDisplayHelper.dp2px(this, 20), 0, 0);
            paramsDown.setMargins(0, QMUIDisplayHelper.dp2px(this, 20), 0, 0);
        }
        binding.lockUpTv.setLayoutParams(paramsUp);
        binding.lockDownTv.setLayoutParams(paramsDown);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.linLive.getLayoutParams();
        linearParams.height = H;
        // Both players take width playerWidth, the first with a 16:9 height and the second with a
        // 9:16 height. For example, a 2400 px screen in half mode gives H = 1200, playerWidth =
        // 1200 * 144 / 337 = 512 (integer division), tv1 = 512 * 16 / 9 = 910 and tv2 = 512 * 9 /
        // 16 = 288.
        int playerWidth = (H * 144 / 337);
        int tv1 = playerWidth * 16 / 9;
        int tv2 = playerWidth * 9 / 16;
        videoPlayerHeight = tv1;
        videoPlayerWidth = playerWidth;
        videoPlayerTwoHeight = tv2;
        videoPlayerTwoWidth = playerWidth;
        setVideoSize(playerWidth, tv1, tv2);
    }

    /**
     * Builds the adapter over eventList and routes its events. A long press enters delete mode.
     * Taps go by view id to collect, download, check or delete, and a tap anywhere else on the row
     * plays that event.
     */
    private void initRecyclerView() {
        eventAdapter = new DoorbellEventAdapter(eventList, deviceBean.selfDevice(), true, deviceBean);
        // Shows the delete bar with its slide-in animation, clears select-all, checks the pressed
        // row and enables the delete button.
        eventAdapter.setOnItemLongClickListener((view, position, item) -> {
            binding.deleteLayout.setVisibility(View.VISIBLE);
            binding.deleteLayout.startAnimation(translateDeleteAniShow);
            binding.checkAllIv.setSelected(false);
            binding.checkAllTv.setSelected(false);
            eventAdapter.setCheckPos(item, position, true);
            binding.selectDeleteTv.setSelected(true);
            binding.selectDeleteTv.setEnabled(true);
        });

        eventAdapter.setOnItemClickListener((view, position, item) -> {
            // Rapid repeat taps are dropped here, before any branch runs.
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            if (view.getId() == com.belvirex.qiaoanzhilian.R.id.iv_collection) {
                // 取消下载弹窗
                if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                    mDownloadDialog.dismiss();
                }
                // Collecting needs mBackupCsData, so it does nothing from a row tap until that
                // tapped event's play URLs have arrived.
                if (deviceBean == null || mBackupCsData == null) {
                    return;
                }
                // 收藏视频接口
                if (eventList.get(position).getBackup_flag() == 1) {
                    // 取消收藏
                    cancelCollectionItem = item;
                    // The adapter's icon is changed right away, before the server answers. If the
                    // removal fails, restoreCancelledCollection puts flag 1 back on
                    // cancelCollectionItem.
                    backupCsVideoPresenter.deleteBackupCloudVideoStorage(item.toBackupCsData(item.getBackup_flag()), deviceBean.getUId());
                    eventAdapter.setCollectionStatus(item, position, 0);
                } else {
                    // 点击保存到历史
                    showLoading(getResources().getString(com.belvirex.qiaoanzhilian.R.string.loading));
                    // The loading text shows until backupSucess, backupFail or backupError
                    // dismisses it. The icon is set to 1 straight away.
                    backupCsVideoPresenter.backupCsVideo(deviceBean.getUId(), item.toBackupCsData(item.getBackup_flag()));
                    eventAdapter.setCollectionStatus(item, position, 1);
                }
            } else if (view.getId() == com.belvirex.qiaoanzhilian.R.id.iv_download) {
                // 下载视频接口
                downloadBtnClick(item);
            } else if (view.getId() == com.belvirex.qiaoanzhilian.R.id.iv_check) {
                // Toggles this row's delete check; false marks a plain check rather than the
                // long-press entry.
                eventAdapter.setCheckPos(item, position, false);
                for (CloudThumbnailListRsp.EventImageInfo event : eventList) {
                    if (event.isDeleteCheck()) {
                        break;
                    }
                }
            } else if (view.getId() == com.belvirex.qiaoanzhilian.R.id.iv_delete) {
                // Checks only this row and asks for confirmation of a one-item delete, which goes
                // through deleteSingleEvent.
                eventAdapter.setCheckPos(item, position, true);
                DialogHelper.deleteBottomDialog(this, getResources().getString(com.belvirex.qiaoanzhilian.R.string.delete_sure_hint1) +
                                "1" + getResources().getString(com.belvirex.qiaoanzhilian.R.string.delete_sure_hint2),
                        () -> deleteSingleEvent(item));
            } else {
                //获取当前选中的
                for (int n = 0; n < eventList.size(); n++) {
                    CloudThumbnailListRsp.EventImageInfo eventImageInfo = eventList.get(n);
                    if (eventImageInfo.isCheck()) {
                        eventImageInfo.setCheck(false);
                        eventAdapter.notifyItemChanged(n);
                    }
                }
                // Clears both prepared flags and mBackupCsData before fetching URLs. Until the new
                // video arrives, touches do not toggle the controller and collect and download do
                // nothing.
                item.setCheck(true);
                eventAdapter.notifyItemChanged(position);
                videoPrepared = false;
                video1Prepared = false;
                mBackupCsData = null;
                getVideoUrl(item);
            }
        });
        // The bottom item decoration adds 48 dp of space.
        binding.rcyEvent.setAdapter(eventAdapter);
        binding.rcyEvent.setLayoutManager(new LinearLayoutManager(this));
        int space = getResources().getDimensionPixelSize(com.belvirex.qiaoanzhilian.R.dimen.dp_48);
        binding.rcyEvent.addItemDecoration(new BottomSpaceItemDecoration(space));
        binding.rcyEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!today.equals(mDate)) {
                    return;
                }

            }
        });
    }

    /**
     * Shows loading and requests the day's first page. myHandler and the backup and delete
     * presenters are created right after the request is sent.
     */
    private void initData() {
        showLoading(getResources().getString(com.belvirex.qiaoanzhilian.R.string.dialog_loading));
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
        myHandler = new MyHandler(this);
        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        deleteCVSPresenter = new DeleteCloudVideoStoragePresenterImpl(this);
    }


    /**
     * Only request code 2 is handled, the code settingClick passes to the settings route. Cancel
     * closes this screen; OK with data updates the device. Code 22 from shareClick falls through.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(deviceInfo);
                }
            }
        }
    }

    /**
     * Ignores null. Otherwise it stores the device, passes it to MainPageHelper, and refreshes
     * both titles from getNickName.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        deviceBean = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(deviceInfo);
        binding.tvTitle.setText(deviceBean.getNickName());
        binding.tvTitle1.setText(deviceBean.getNickName());
    }

    /**
     * In full screen, back returns to half screen and keeps the screen open; only in half screen
     * does it leave.
     */
    @Override
    public void onBackPressedSupport() {
        if (isHalfScreen) {
            super.onBackPressedSupport();
        } else {
            isHalfScreen = true;
            setVideoPlayerHeight();
            binding.ivFullScreen.setSelected(false);
        }
    }

    /**
     * Volume-change events carry the new level as a decimal string, and 0 counts as muted.
     * parseInt throws NumberFormatException on a message that is not a number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ActionBean event) {
        if (event != null && event.getAction() == LockConstant.ACTION_VOLUME_CHANGE) {
            String message = event.getMessage();
            currentVolume = Integer.parseInt(message);
            isSilent = currentVolume == 0;
            binding.ivVoice.setSelected(!isSilent);
        }
    }

    /**
     * Pauses both views and stops the progress tick; onResume decides whether to start them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i(TAG, "onPause()");
        binding.cloudIjkVideoView.pause();
        binding.cloudIjkVideoView1.pause();
        myHandler.removeMessages(PROGRESS_BAR);
    }

    /**
     * Acts only after a video has started and the first view is prepared. An unselected play
     * button, meaning it was playing before the pause, starts both views and resets the progress
     * display. A user-paused video only restarts the tick.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (videoPrepared && videoStarted) {
            if (!binding.ivVideoPlay.isSelected()) {
                binding.cloudIjkVideoView.start();
                binding.cloudIjkVideoView1.start();
                resetPlayState();
            } else {
                myHandler.sendEmptyMessage(PROGRESS_BAR);
            }
        }
    }

    /**
     * Stops both players before super, then unregisters the download listener, removes mHandler's
     * posts, restores the saved volume if muted, and stops ListenerUtils.
     */
    @Override
    public void onDestroy() {
        binding.cloudIjkVideoView.stopPlayback();
        binding.cloudIjkVideoView1.stopPlayback();
        super.onDestroy();
        DownloadVideoMonitor.unRegisterFinishListener(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Leaving while muted puts the music stream back to the level saved when muting.
        if (isSilent && audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
        ListenerUtils.stopListening(this);
    }

    /**
     * 播放视频
     *
     * @param cloudUrl 云视频地址
     * @param videoUrl 枪机视频地址
     */
    public void playCloudVideo(String cloudUrl, String videoUrl, boolean isPlayback) {
        // Clears both completion flags, optionally re-applies the volume, resets existing players,
        // and loads both paths directly or through M3U8Utils for encrypted playlists. It then
        // registers prepared and completion listeners on both views.
        mCloudPlaying = true;
        mIsComplete = false;
        mIsComplete1 = false;
        // Passing isPlayback true skips the HUD binding and the volume step.
        if (!isPlayback) {
            binding.cloudIjkVideoView.setHudView(binding.hudView);
            binding.cloudIjkVideoView1.setHudView(binding.hudView);
            // 播放时 设置实体按键兼容 当前音量
            if (audioManager != null) {
                // Applies the stored volume again on each new, non-playback start (none while muted),
                // so the hardware volume keys and the mute state agree.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, isSilent ? 0 : currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }

        // 如果IjkMediaPlayer不为空先重置
        if (binding.cloudIjkVideoView.mMediaPlayer != null) {
            binding.cloudIjkVideoView.mMediaPlayer.reset();
        }
        if (binding.cloudIjkVideoView1.mMediaPlayer != null) {
            binding.cloudIjkVideoView1.mMediaPlayer.reset();
        }

        // With a null cloudUrl nothing is loaded, yet the steps below still enable the seek bar
        // and set videoStarted.
        if (cloudUrl != null) {
            LogUtils.i(TAG, "videoPath=" + cloudUrl + "   videoPath2=" + videoUrl);

            // 判断是否是加密版本
            M3U8Utils.getInstance().isUseEncrypt(cloudUrl, isEncrypt -> {
                LogUtils.i(TAG, "isEncrypt = " + isEncrypt);
                // Encrypted playlists go to M3U8Utils along with both views and the device. Plain
                // ones get their paths set through runOnUiThread, which runs at once on the main
                // thread and posts otherwise.
                if (isEncrypt) {
                    // 加密处理
                    M3U8Utils.getInstance().createM3U8FileTwo(cloudUrl, binding.cloudIjkVideoView, videoUrl,
                            binding.cloudIjkVideoView1, isPlayback, deviceBean, this);
                } else {
                    runOnUiThread(() -> {
                        binding.cloudIjkVideoView.setVideoPath(cloudUrl);
                        binding.cloudIjkVideoView1.setVideoPath(videoUrl);
                    });
                }
            });
        }

        // If the first view is still marked prepared, the tick and controller show at once.
        // Otherwise the loading view covers the players until prepareShowVideo hides it.
        if (videoPrepared) {
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
        } else {
            mPlayerLoadingView.show();
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        // An unselected play button means playing, and the seek bar can be dragged from now on.
        binding.ivVideoPlay.setSelected(false);
        binding.sbTime.setEnabled(true);
        videoStarted = true;
        // Each prepared listener sets its own flag and calls prepareShowVideo, which waits until
        // both are set. The completion listeners do the same for playComplete.
        binding.cloudIjkVideoView.setOnPreparedListener(iMediaPlayer -> {
            videoPrepared = true;
            prepareShowVideo();
        });
        binding.cloudIjkVideoView.setOnCompletionListener(iMediaPlayer -> {
            Log.i(TAG, "setOnCompletionListener");
            mIsComplete = true;
            playComplete();
        });
        binding.cloudIjkVideoView1.setOnPreparedListener(iMediaPlayer -> {
            video1Prepared = true;
            prepareShowVideo();
        });
        binding.cloudIjkVideoView1.setOnCompletionListener(iMediaPlayer -> {
            mIsComplete1 = true;
            Log.i(TAG, "setOnCompletionListener");
            playComplete();
        });
    }

    /**
     * 设置播放器在RelativeLayout中的宽高.
     *
     * @param width  播放器的宽.
     * @param height 播放器的高.
     */
    private void setVideoSize(int width, int height, int heightTwo) {
        // Both frames get the same width. The first frame takes height and the second takes
        // heightTwo, matching the two heights worked out in setVideoPlayerHeight.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.cloudIjkVideoViewLayout.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.cloudIjkVideoView1Layout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams1.width = width;
        layoutParams1.height = heightTwo;

        binding.cloudIjkVideoViewLayout.setLayoutParams(layoutParams);
        binding.cloudIjkVideoView1Layout.setLayoutParams(layoutParams1);
    }

    /**
     * Also removes any pending 4627, so an auto-hide cannot fire after a manual hide.
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);
        binding.ivVideoPlay.setVisibility(View.GONE);
        myHandler.removeMessages(4627);
    }

    /**
     * Shows the play button only while a video has started. Any earlier 4627 is removed before a
     * new one is queued, so the two-second auto-hide starts over on every show.
     */
    public void showMediaController() {
        if (videoStarted)
            binding.ivVideoPlay.setVisibility(View.VISIBLE);
        binding.setShowMediaController(true);
        myHandler.removeMessages(4627);
        myHandler.sendEmptyMessageDelayed(4627, 2000);
    }


    /**
     * Muting saves the current music volume and sets the stream to 0; unmuting sets the saved
     * value back. A selected voice icon means sound on.
     */
    private void setSilent(boolean isSilent) {
        if (audioManager == null)
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (isSilent) {
                currentVolume = audioManager.getStreamVolume(
                        AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(false);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(true);
            }
        }
    }

    // 获取云视频播放地址
    @SuppressLint("NotifyDataSetChanged")
    private void getVideoUrl(CloudThumbnailListRsp.EventImageInfo content) {
        // Fetches play URLs for the event. Failures go to onGetDataFailedShow. Success stores both
        // URLs and the backup record, resets the bar to zero, sets the duration, and loads both
        // views with playCloudVideo(..., false).
        mCloudVideoMessageModel.getVideoURLByEventId(content, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String resultCode) {
                onGetDataFailedShow(resultCode);
            }

            @Override
            public void onGetURLSuccess(EventVideoRsp videoRsp) {
                dismissLoading();
                mCloudUrl = null;
                mGunVideoUrl = null;
                // The first URL comes from the index info and the second from the first video_info
                // entry. Either one stays null when the response lacks it.
                if (videoRsp.getIndex_info() != null) {
                    mCloudUrl = videoRsp.getIndex_info().getPlay_url();
                }
                List<EventGunVideoIndexInfo> videoInfo = videoRsp.getVideo_info();
                if (videoInfo != null && !videoInfo.isEmpty()) {
                    // 枪机云视频url
                    mGunVideoUrl = videoInfo.get(0).getPlay_url();
                }
                // Describes the event that is now playing. The download-state checks use this
                // object, collect and download wait for it, and it is null from the moment a new
                // item is tapped until its URL arrives.
                mBackupCsData = content.toBackupCsData(videoRsp.getBackup_flag());

                binding.sbTime.setProgress(0);
                binding.tvVideoPosition.setText("00:00");
                // Duration comes as seconds in a string; for example, "8.2" becomes 8200 ms for
                // the end label and the bar's max. When it is missing, the previous duration and
                // max stay.
                if (videoRsp.getIndex_info() != null && videoRsp.getIndex_info().getPlay_duration() != null && !TextUtils.isEmpty(videoRsp.getIndex_info().getPlay_duration())) {
                    videoDuration = (long) (Double.parseDouble(videoRsp.getIndex_info().getPlay_duration()) * 1000);
                    binding.tvDuration.setText(DateUtil.getSecondByMill(videoDuration));
                    binding.sbTime.setMax((int) videoDuration);
                }
                LogUtils.d("vplay", " mCloudUrl==> " + mCloudUrl);
                LogUtils.d("vplay", " mVideoUrl==> " + mGunVideoUrl);
                playCloudVideo(mCloudUrl, mGunVideoUrl, false);
            }

        });
    }

    // 获取时光相册播放地址并跳转播放页
    private void getCloudVideoUrl(CloudThumbnailListRsp.EventImageInfo eventInfo) {
        // Fetches the album URL for the event and opens L2CloudPlayerActivity. The file name joins
        // the event id, date and time, and the backup flag is passed along.
        showLoading(getResources().getString(com.belvirex.qiaoanzhilian.R.string.dialog_loading));
        mCloudVideoMessageModel.getTimeAlumVideoURLByEventId(eventInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String resultCode) {
                onGetDataFailedShow(resultCode);
            }

            @Override
            public void onGetURLSuccess(EventVideoRsp videoRsp) {
                dismissLoading();
                String playUrl = videoRsp.getIndex_info().getPlay_url();
                String fileName = eventInfo.getEvent_id() + eventInfo.getDate() + eventInfo.getTime();
                toPlayViewActivity(playUrl, fileName, eventInfo, videoRsp.getBackup_flag());
            }
        });
    }

    /**
     * Passes the URL, file name, event, backup flag and device to L2CloudPlayerActivity as extras.
     */
    private void toPlayViewActivity(String url, String fileName, CloudThumbnailListRsp.EventImageInfo eventInfo, int backupFlag) {
        Intent intent = new Intent(this, L2CloudPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("fileName", fileName);
        intent.putExtra("eventImageInfo", eventInfo);
        intent.putExtra("backupFlag", backupFlag);
        intent.putExtra("DEVICE_INFO", deviceBean);
        startActivity(intent);
    }

    /**
     * A null or empty code shows a generic toast. Listed codes get their own handling, and other
     * codes are only logged. Loading is dismissed in every case.
     */
    private void onGetDataFailedShow(String resultCode) {
        if (TextUtils.isEmpty(resultCode)) {
            ToastUtil.showShort(getResources().getString(com.belvirex.qiaoanzhilian.R.string.toast_get_data_failed));
        } else {
            // This code opens the service detail flow through VasProvisionModelImpl, with this
            // screen as the CheckVasOpenDetailCallBack.
            if ("E_008_031".equalsIgnoreCase(resultCode)) {
                // 云服务未开通
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, deviceBean, false, this, false);
            } else if ("E_012_001".equalsIgnoreCase(resultCode)) {
                ToastUtil.showShort(com.belvirex.qiaoanzhilian.R.string.E_012_001);
            } else if ("E_008_041".equalsIgnoreCase(resultCode)) {
                //没有配额云存储服务停止
                ToastUtil.showShort(com.belvirex.qiaoanzhilian.R.string.no_flow_cloud_storage_stop);
            }
            LogUtils.i(" onGetDataFailedShow = " + resultCode);
        }
        dismissLoading();
    }

    /**
     * Returns early while the dialog is showing, so repeated calls do not stack dialogs. OK
     * dismisses it and opens the same service detail flow used by onGetDataFailedShow.
     */
    private void showOpenCloudDialog() {
        if (optionDialog != null && optionDialog.isShowing()) {
            return;
        }
        optionDialog = new CommonOptionDialog(this);
        optionDialog.setContent(getResources().getString(com.belvirex.qiaoanzhilian.R.string.E_008_031_MSG));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                VasProvisionModelImpl.getInstance().vasOpenDetail(LockDoorCloudPlayBackActivity.this, deviceBean, false,
                        LockDoorCloudPlayBackActivity.this, false);
            }
        });
        optionDialog.showDialog();
    }

    /**
     * Fresh-page handler for pull-to-refresh. It records the checked row, replaces both lists with
     * the new page, checks that row again by event id, and resets the filter display.
     */
    @Override
    public void onGetFreshDataSuccess(List<Object> data, String next_marker, String marker, List<CloudThumbnailListRsp.EventImageInfo> cloudVideoList) {
        //获取当前选中的event_id
        for (CloudThumbnailListRsp.EventImageInfo eventImageInfo : eventList) {
            if (eventImageInfo.isCheck()) {
                mCheckEventId = eventImageInfo.getEvent_id();
                break;
            }
        }
        // An empty fresh page only closes spinners and loading; the rows already shown stay as
        // they are.
        if (data.isEmpty()) {
            dismissLoading();
            finishRefreshLayout();
            return;
        }
        mItems = data;
        finishRefreshLayout();
        eventList.clear();
        eventList.addAll(cloudVideoList);
        allEventList.clear();
        allEventList.addAll(cloudVideoList);
        // The fresh page is shown unfiltered, and refreshUpdateUI at the end resets screenType and
        // the icons to match.
        binding.setHasData(eventList.size() != 0);
        //如果当前选中不为空，则选中原来的item
        Log.i(TAG, "mCheckEventId = " + mCheckEventId);
        // Null rows are skipped. Only the first row with the remembered id is checked again.
        for (CloudThumbnailListRsp.EventImageInfo eventImageInfo : eventList) {
            if (eventImageInfo == null) {
                continue;
            }
            if (mCheckEventId.equals(eventImageInfo.getEvent_id())) {
                eventImageInfo.setCheck(true);
                break;
            }
        }
        eventAdapter.notifyDataSetChanged();
        dismissLoading();
        refreshUpdateUI();
    }

    /**
     * Appends the page to both lists, re-applies an active type filter to eventList, and on the
     * first response picks what to play.
     */
    @Override
    public void onGetLoadMoreDataSuccess(List<Object> data, String next_marker, String marker, List<CloudThumbnailListRsp.EventImageInfo> cloudVideoList) {
        Log.i(TAG, "onGetLoadMoreDataSuccess()");
        // hasData is computed before the page is appended, from the new page and the rows already
        // shown.
        binding.setHasData(!cloudVideoList.isEmpty() || !eventList.isEmpty());
        mItems = data;
        eventList.addAll(cloudVideoList);
        allEventList.addAll(cloudVideoList);
        finishRefreshLayout();
        dismissLoading();

        //如果筛选过滤不为默认，则先筛选
        if (screenType != -1) {
            // Rebuilds eventList from every loaded event, so the filter covers the new page as
            // well.
            eventList.clear();
            setFilterData(screenType);
            Log.i(TAG, "screenType = " + screenType + " , eventList = " + eventList.size());
            binding.setHasData(!eventList.isEmpty());
        }
        if (isFirstLoad) {
            isFirstLoad = false;
            // An event passed in by intent is played at once. It is checked in the list only if
            // this page contains its event id.
            if (eventImageInfo != null) {
                Log.i(TAG, "eventId = " + eventImageInfo.getEvent_id());
                getVideoUrl(eventImageInfo);
                for (CloudThumbnailListRsp.EventImageInfo eventItem : eventList) {
                    if (eventImageInfo.getEvent_id().equals(eventItem.getEvent_id())) {
                        eventItem.setCheck(true);
                        //选中对应的一条视频
                        break;
                    }
                }
            } else {
                if (eventList.size() > 0) {
                    //选中并播放第一条视频
                    eventList.get(0).setCheck(true);

                    //延迟2s 请求数据
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The size is checked again when the delayed request runs, because a
                            // date change in the meantime empties eventList.
                            if (eventList.size() > 0) {
                                getVideoUrl(eventList.get(0));
                            }
                        }
                    }, 2000);
                }
            }
        }
        eventAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a generic failure toast and closes the spinners and loading; the rows already shown
     * stay.
     */
    @Override
    public void onGetFreshDataFailed() {
        finishRefreshLayout();
        ToastUtil.showShort(getResources().getString(com.belvirex.qiaoanzhilian.R.string.toast_get_data_failed));
        dismissLoading();
    }


    /**
     * Closes both spinners, whichever of refresh or load-more started the request.
     */
    private void finishRefreshLayout() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onGetLoadMoreDataFailed() {
        finishRefreshLayout();
        dismissLoading();
    }

    /**
     * Shows the raw error code as the toast text.
     */
    @Override
    public void onFailedResult(String errorCode) {
        finishRefreshLayout();
        ToastUtil.showShort(errorCode);
        dismissLoading();
    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    /**
     * Used by replay and resume. It marks playback as started, clears completion flags, sets the
     * play button to playing, zeroes the display and hides replay. The tick then runs at once and
     * reads the real position.
     */
    private void resetPlayState() {
        videoStarted = true;
        mIsComplete = false;
        mIsComplete1 = false;
        binding.ivVideoPlay.setSelected(false);

        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        myHandler.sendEmptyMessage(PROGRESS_BAR);
        binding.ivReplay.setVisibility(View.GONE);
    }

    /**
     * Opens sharing with the device and request code 22.
     */
    public void shareClick(View view) {
        Intent intent = new Intent(this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", deviceBean);
        startActivityForResult(intent, 22);
    }

    /**
     * Ignores rapid repeat clicks and a missing device. It passes request code 2, the code
     * onActivityResult checks.
     */
    public void settingClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (deviceBean == null) {
            return;
        }
        MixStacksManager.rout2DeviceSettingPage(deviceBean, isLocalMonitor, 2);
    }

    @Override
    public void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        Log.i(TAG, "eventImageInfo = " + new Gson().toJson(eventImageInfo));
    }

    /**
     * Dismisses loading and rebuilds the face list with one blank bean ahead of the returned
     * images.
     */
    @Override
    public void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeans) {
        dismissLoading();
        imageInfoBeanList.clear();
        CloudFaceImgRsp.ImageInfoBean faceBean = new CloudFaceImgRsp.ImageInfoBean();
        imageInfoBeanList.add(faceBean);
        imageInfoBeanList.addAll(imageInfoBeans);
    }

    @Override
    public void generateTimeAlbumResult(String albumUrl, CloudThumbnailListRsp.EventImageInfo info) {
    }


    @Override
    public void generateTimeAlbumFail() {
    }

    @Override
    public void onGetQueryInspiritPackageFail() {
    }

    @Override
    public void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse response) {
    }

    @Override
    public void onIncentiveEventFail() {
    }

    @Override
    public void onIncentiveEventSuccess(IncentiveEventResponse response) {
    }

    /**
     * Slide animations relative to each view's own height. Show moves from one height below (1.0)
     * to its place (0); hide does the reverse. The delete-bar pair lasts 300 ms.
     */
    private void translateAnimation() {
        // 动画，来显示与隐藏 删除布局
        translateAniShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAniShow.setRepeatMode(Animation.REVERSE);
        translateAniShow.setDuration(800);

        translateAniHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateAniHide.setRepeatMode(Animation.REVERSE);

        translateDeleteAniShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateDeleteAniShow.setRepeatMode(Animation.REVERSE);
        translateDeleteAniShow.setDuration(300);

        translateDeleteAniHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateDeleteAniHide.setRepeatMode(Animation.REVERSE);
        translateDeleteAniHide.setDuration(300);
    }

    /**
     * Opens the filter sheet unless one is already showing. The sheet receives the current
     * screenType and reports the chosen type to selectEvent.
     */
    private void screenEventData() {
        if (mCloudyBottomDialog != null && mCloudyBottomDialog.isShowing()) {
            return;
        }
        mCloudyBottomDialog = new LockCloudyStorageBottomDialog(this, com.belvirex.qiaoanzhilian.R.style.ShareBottomSheetDialog, data -> {
            selectEvent(data);
        }, screenType);
        mCloudyBottomDialog.show();
    }

    /**
     * -1 restores every loaded event and the default icon; any other value keeps only events of
     * that type. The face selection resets either way, and the list redraws.
     */
    private void selectEvent(int type) {
        //点击全部要刷新下
        screenType = type;
        eventList.clear();
        if (type == -1) {
            eventList.addAll(allEventList);
            binding.ivScreen.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.ic_screen2);
            binding.layoutScreen.setBackgroundResource(com.belvirex.qiaoanzhilian.R.drawable.bg_white_bottom_round);
        } else {
            setFilterData(type);
        }
        eventAdapter.notifyDataSetChanged();
        binding.setHasData(!eventList.isEmpty());
        //点击全部按钮，恢复选中状态
        faceEventId = "";
        faceSelectPos = 0;
        // layoutScreen is selected only when "all" is chosen while the sheet is still open.
        binding.layoutScreen.setSelected(screenType == -1 && mCloudyBottomDialog.isShowing());
    }

    //过滤某一种类型的数据
    private void setFilterData(int type) {
        // Sets the icon first, then appends matching events; callers clear eventList before
        // calling.
        setFilterEvent(type);
        for (int i = 0; i < allEventList.size(); i++) {
            if (allEventList.get(i).getEvent_type() == type) {
                eventList.add(allEventList.get(i));
            }
        }
    }

    /**
     * Each listed type code gets its own icon and border drawable, and -1 restores the defaults.
     * Any other code leaves the current look unchanged.
     */
    private void setFilterEvent(int type) {
        switch (type) {
            case -1:
                binding.ivScreen.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.ic_screen2);
                binding.layoutScreen.setBackgroundResource(com.belvirex.qiaoanzhilian.R.drawable.bg_white_bottom_round);
                break;
            case 1015:
                binding.ivScreen.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.icon_event_type_hostage_alarm);
                binding.layoutScreen.setBackgroundResource(com.belvirex.qiaoanzhilian.R.drawable.stroke_db0a2a);
                break;
            case 1016:
                binding.ivScreen.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.icon_event_type_anti_theft_alarm);
                binding.layoutScreen.setBackgroundResource(com.belvirex.qiaoanzhilian.R.drawable.stroke_0024d5);
                break;
            case 202:
                binding.ivScreen.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.icon_event_type_people_call);
                binding.layoutScreen.setBackgroundResource(com.belvirex.qiaoanzhilian.R.drawable.stroke_3fdfac);
                break;
            case 1017:
                binding.ivScreen.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.icon_event_type_package_at_the_door);
                binding.layoutScreen.setBackgroundResource(com.belvirex.qiaoanzhilian.R.drawable.stroke_be7d03);
                break;
            case 201:
                binding.ivScreen.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(com.belvirex.qiaoanzhilian.R.drawable.stroke_ffc400);
                break;
            case 1018:
                binding.ivScreen.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.icon_event_type_children_going_out);
                binding.layoutScreen.setBackgroundResource(com.belvirex.qiaoanzhilian.R.drawable.stroke_f749c2);
                break;
            case 1014:
                binding.ivScreen.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.icon_event_type_door_lock);
                binding.layoutScreen.setBackgroundResource(com.belvirex.qiaoanzhilian.R.drawable.stroke_ed4340);
                break;
        }
    }

    /**
     * A removed download task triggers a fresh check of whether the playing event is still
     * downloading.
     */
    @Override
    public void onRemove(@Nullable String taskId) {
        checkDownloading();
    }


    // 简单判定当前云视频正在下载
    private String id = "";  // videoId
    /**
     * Does nothing until a video's URLs have loaded. The id is kept in a field, not a local,
     * because downloadEnableListener reads it when the monitor answers.
     */
    private void checkDownloading() {
        if (mBackupCsData != null) {
            id = EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            DownloadVideoMonitor.checkTaskIfDownloading(id, downloadEnableListener);
        }
    }

    /**
     * Matches rows by recomputing each event's video id over allEventList, so rows hidden by a
     * filter are updated too.
     */
    private void setEventDownloadEnabled(boolean downloadEnabled, String taskId) {
        for (CloudThumbnailListRsp.EventImageInfo event : allEventList) {
            if (TextUtils.equals(EventKt.getVideoId(deviceBean.getUId(), event.getEvent_id()), taskId)) {
                event.enableDownload = downloadEnabled;
            }
        }
    }

    /**
     * Forwards the monitor's boolean unchanged as the enable flag for the row whose id
     * checkDownloading stored.
     */
    private final Function1<Boolean, Unit> downloadEnableListener = new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean downloading) {
            setEventDownloadEnabled(downloading, id);
            return null;
        }
    };

    /**
     * Builds a one-item delete request from the row's event id, bucket, end point and date. It
     * also records the id for the success handler.
     */
    private void deleteSingleEvent(CloudThumbnailListRsp.EventImageInfo event) {
        deleteIntegerList.clear();
        List<CloudVideoData.VideoContent> contentList = new ArrayList<>();
        CloudVideoData.VideoContent timeInfo = new CloudVideoData.VideoContent();
        timeInfo.setEvent_id(event.getEvent_id());
        timeInfo.setBucket_name(event.getBucket_name());
        timeInfo.setEnd_point(event.getEnd_point());
        timeInfo.setDate(event.getDate());
        contentList.add(timeInfo);
        deleteIntegerList.add(event.getEvent_id());
        showLoading(getResources().getString(com.belvirex.qiaoanzhilian.R.string.deleting));
        deleteCVSPresenter.deleteCloudVideoStorage(contentList, deviceBean.getUId());
    }

    /**
     * Collects every checked row in eventList. With none checked it only shows a toast and sends
     * no request.
     */
    private void deleteEvent() {
        deleteIntegerList.clear();
        List<CloudVideoData.VideoContent> contentList = new ArrayList<>();
        for (CloudThumbnailListRsp.EventImageInfo item : eventList) {
            if (item.isDeleteCheck()) {
                CloudVideoData.VideoContent timeInfo = new CloudVideoData.VideoContent();
                timeInfo.setEvent_id(item.getEvent_id());
                timeInfo.setBucket_name(item.getBucket_name());
                timeInfo.setEnd_point(item.getEnd_point());
                timeInfo.setDate(item.getDate());
                contentList.add(timeInfo);
                deleteIntegerList.add(item.getEvent_id());
            }
        }
        LogUtils.i(TAG, "deleteList = " + contentList.size());
        if (contentList.size() == 0) {
            ToastUtil.showShort(com.belvirex.qiaoanzhilian.R.string.please_select_cloud_storage_video);
        } else {
            showLoading(getResources().getString(com.belvirex.qiaoanzhilian.R.string.deleting));
            deleteCVSPresenter.deleteCloudVideoStorage(contentList, deviceBean.getUId());
        }
    }

    /**
     * After a success toast, removes every deleted id from eventList and allEventList, then
     * redraws.
     */
    @Override
    public void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResults) {
        dismissLoading();
        ToastUtil.showShort(com.belvirex.qiaoanzhilian.R.string.vsaas_txtDeleteVideoSuccessful);
        // The loop walks a snapshot in tempEventList, so removing rows from eventList does not
        // change what is being iterated.
        tempEventList.clear();
        tempEventList.addAll(eventList);
        int removedCount = 0;
        for (int i = 0; i < tempEventList.size(); i++) {
            CloudThumbnailListRsp.EventImageInfo event = tempEventList.get(i);
            for (String deleteEventId : deleteIntegerList) {
                if (deleteEventId.equals(event.getEvent_id())) {
                    // Removing by i - removedCount keeps the live list in step with the snapshot,
                    // since each earlier removal shifts later items one place left. For example,
                    // with [A, B, C] and A and C deleted: at i = 0, A is removed at index 0 and
                    // removedCount becomes 1; at i = 2, C is removed at index 2 - 1 = 1.
                    eventList.remove(i - removedCount);
                    allEventList.remove(event);
                    removedCount++;
                }
            }
        }
        eventAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteCloudVideoStorageFail() {
        dismissLoading();
        ToastUtil.showShort(com.belvirex.qiaoanzhilian.R.string.vsaas_txtDeleteVideoFail);
    }

    @Override
    public void deleteCloudVideoStorageError(String eventError) {
        dismissLoading();
        ToastUtil.showShort(com.belvirex.qiaoanzhilian.R.string.vsaas_txtDeleteVideoFail);
    }

    // 创建收藏历史窗口
    private void getPopup() {
        // Built once from onCreate. Its view link opens the collected-videos list, and its close
        // icon dismisses it. backupSucess shows it, and MyHandler's 4628 closes it.
        View backupCsVideoView = LayoutInflater.from(this).inflate(com.belvirex.qiaoanzhilian.R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(backupCsVideoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backupCsVideoView.findViewById(com.belvirex.qiaoanzhilian.R.id.tv_click_view).setOnClickListener(view -> {
            Intent intent = new Intent(this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            startActivity(intent);
        });
        backupCsVideoView.findViewById(com.belvirex.qiaoanzhilian.R.id.img_close).setOnClickListener(view -> collectionSuccessPopup.dismiss());
    }

    /**
     * Proceeds only when both views are prepared and both URLs are non-empty. A video whose second
     * URL is missing is therefore never started here.
     */
    private void prepareShowVideo() {
        if (videoPrepared && video1Prepared && !TextUtils.isEmpty(mCloudUrl) && !TextUtils.isEmpty(mGunVideoUrl)) {
            binding.cloudIjkVideoView.start();
            binding.cloudIjkVideoView1.start();
            // 隐藏缩略图
            binding.ijkVideoViewThumb.setVisibility(View.GONE);
            binding.ijkVideoViewThumb1.setVisibility(View.GONE);
            // 延迟显示播放画面和控制栏
            new Handler().postDelayed(() -> {
                binding.cloudIjkVideoView.setVisibility(View.VISIBLE);
                binding.cloudIjkVideoView1.setVisibility(View.VISIBLE);
                binding.ivReplay.setVisibility(View.GONE);
                binding.ivPlaceholder.setVisibility(View.GONE);
                dismissLoading();
                myHandler.sendEmptyMessage(PROGRESS_BAR);
                showMediaController();
                binding.ivFullScreen.setEnabled(true);
                mPlayerLoadingView.setVisibility(View.GONE);
            }, 800);
            // Runs after the current frame. It puts a new TextureRenderView on the first view,
            // then rotates that view's picture.
            binding.cloudIjkVideoView.post(() -> {
                TextureRenderView mRenderView = new TextureRenderView(LockDoorCloudPlayBackActivity.this);
                binding.cloudIjkVideoView.setRenderView(mRenderView);
                // 画面旋转90度
                binding.cloudIjkVideoView.setDegree(90);
            });
        }
    }

    /**
     * Called by each view's completion. Once both flags are set, it shows replay, stops the tick,
     * pins the label and bar at the full duration, disables seeking, and hides the play button.
     */
    private void playComplete() {
        if (mIsComplete && mIsComplete1) {
            binding.ivReplay.setVisibility(View.VISIBLE);
            dismissLoading();
            myHandler.removeMessages(PROGRESS_BAR);
            binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoDuration));
            if (!seekBarDraging) {
                binding.sbTime.setProgress((int) videoDuration);
            }
            //播放完了禁止拖动进度条
            binding.sbTime.setEnabled(false);
            videoStarted = false;
            binding.ivVideoPlay.setVisibility(View.GONE);
        }
    }

    //恢复筛选界面
    private void refreshUpdateUI() {
        // Resets the filter and face selection state and the filter icon to "all". eventList
        // itself is not rebuilt here; callers handle that.
        faceSelectPos = 0;
        screenType = -1;
        faceEventId = "";
        binding.ivScreen.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.ic_screen2);
        binding.layoutScreen.setBackgroundResource(com.belvirex.qiaoanzhilian.R.drawable.bg_white_bottom_round);
        if (eventScreenPopup != null) {
            eventScreenPopup.setPosition(-1);
        }
    }

    /**
     * Re-enables download for the finished task's row. The dialog is updated and the download
     * reported only when the task matches the event now playing.
     */
    @Override
    public void onSuccess(@NonNull String taskId) {
        if (mBackupCsData != null) {
            String videoId = EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            setEventDownloadEnabled(true, taskId);
            if (TextUtils.equals(videoId, taskId)) {
                DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, true);
                MainEventClsLogger.reportEvent("2", "cloud_replay_download", "cloud_replay");
            }
        }
    }

    /**
     * A failed download also re-enables its row, so it can be tried again. The dialog switches to
     * its failed state only when the task matches the playing event.
     */
    @Override
    public void onFailure(@NonNull String taskId) {
        if (mBackupCsData != null) {
            String videoId = EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            setEventDownloadEnabled(true, taskId);
            if (TextUtils.equals(videoId, taskId)) {
                DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, false);
            }
        }
    }

    /**
     * Closes loading and any download dialog, then shows the collection popup if it is not already
     * open. The collect event is reported either way.
     */
    @Override
    public void backupSucess() {
        dismissLoading();
        hideDownloadToast();
        if (!collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            //3秒后移除
            myHandler.removeMessages(4628);
            // Any earlier pending 4628 was removed just above, so only one close timer is queued.
            myHandler.sendEmptyMessageDelayed(4628, 3000);
        }

        MainEventClsLogger.reportEvent("2", "cloud_replay_collect", "cloud_replay");
    }

    @Override
    public void backupFail() {
        dismissLoading();
        ToastUtil.showShort(getString(com.belvirex.qiaoanzhilian.R.string.network_error_try_again_later));
    }

    /**
     * E_000_003 sends the user to login. The other listed codes each get their own toast, and any
     * other code shows the failure text followed by the code.
     */
    @Override
    public void backupError(String errCode) {
        dismissLoading();
        if ("E_000_003".equals(errCode)) {
            tokenErrorToLogin();
        } else if ("E_008_031".equals(errCode)) {
            ToastUtil.showShort(this.getString(com.belvirex.qiaoanzhilian.R.string.cloud_storage_expired_renew_try_again));
        } else if ("E_008_032".equals(errCode)) {
            ToastUtil.showShort(this.getString(com.belvirex.qiaoanzhilian.R.string.E_008_032));
        } else if ("E_008_033".equals(errCode)) {
            ToastUtil.showShort(this.getString(com.belvirex.qiaoanzhilian.R.string.E_008_033));
        } else if ("E_008_034".equals(errCode)) {
            ToastUtil.showShort(this.getString(com.belvirex.qiaoanzhilian.R.string.E_008_034));
        } else {
            ToastUtil.showShort(getString(com.belvirex.qiaoanzhilian.R.string.favorite_fail) + errCode);
        }
    }

    // 返回
    public void returnBackClick(View view) {
        onBackPressedSupport();
    }


    /**
     * Refuses rows whose download is already running. The download starts only when the
     * write-storage permission check returns true.
     */
    private void downloadBtnClick(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        if (!eventImageInfo.enableDownload) {
            ToastUtil.showShort(com.belvirex.qiaoanzhilian.R.string.has_downloading);
            return;
        }
        if (hasWriteExternalStoragePermission(getString(com.belvirex.qiaoanzhilian.R.string.str_redorwrite_description),
                getString(com.belvirex.qiaoanzhilian.R.string.str_unopened_redorwrite_perssion), getString(com.belvirex.qiaoanzhilian.R.string.str_redorwrite_perssion), 0)) {
            download(eventImageInfo);
        }
    }

    /**
     * Checks the network first, then free space. Either failure shows a message and stops before
     * any request.
     */
    private void download(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(com.belvirex.qiaoanzhilian.R.string.pls_check_network);
            return;
        }

        // 检查存储空间是否充足
        if (PlayerUtil.getAvailableSize() < 300) {
            DialogHelper.showWarmingDialog(this, getString(com.belvirex.qiaoanzhilian.R.string.no_space_for_download));
            return;
        }
        // A download starts only after a play URL has been fetched, as onSuccess and onFailure
        // re-enable the row only then. The task uses the tapped event's own URLs and backup
        // record.
        if (mBackupCsData != null) {
            mCloudVideoMessageModel.getVideoURLByEventId(eventImageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
                @Override
                public void onGetURLFailed() {
                    onGetDataFailedShow(null);
                }

                @Override
                public void onGetURLFailedResult(String resultCode) {
                    onGetDataFailedShow(resultCode);
                }

                @Override
                public void onGetURLSuccess(EventVideoRsp videoRsp) {
                    // A missing index URL fails the download. The second URL is optional and is
                    // passed as null when absent.
                    if (videoRsp.getIndex_info() == null || TextUtils.isEmpty(videoRsp.getIndex_info().getPlay_url())) {
                        onGetDataFailedShow(null);
                        return;
                    }
                    String gunUrl = null;
                    if (videoRsp.getVideo_info() != null && !videoRsp.getVideo_info().isEmpty()) {
                        gunUrl = videoRsp.getVideo_info().get(0).getPlay_url();
                    }
                    // The row is marked busy before the task is added; onSuccess or onFailure
                    // enable it again. Any open collection popup and download dialog are closed
                    // first.
                    eventImageInfo.enableDownload = false;
                    DownloadVideoMonitor.registerFinishListener(LockDoorCloudPlayBackActivity.this);
                    if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
                        collectionSuccessPopup.dismiss();
                    }
                    // 取消下载弹窗
                    hideDownloadToast();
                    // The task gets the device id and password, the tapped row's backup record,
                    // and its URLs. The returned dialog is kept so that the finish callbacks can
                    // update it.
                    mDownloadDialog = DownloadVideoMonitor.addDownloadTask(LockDoorCloudPlayBackActivity.this, deviceBean.getUId(), deviceBean.getDevicePasswd(), eventImageInfo.toBackupCsData(videoRsp.getBackup_flag()), videoRsp.getIndex_info().getPlay_url(), false, gunUrl, null, null, false);
                    mDownloadDialog.show();    // 显示正在下载提示
                }
            });
        }
    }

    // ts 文件转为 mp4 并保存到相册
    private void toMp4() {
        // Remuxes the downloaded .ts file into an MP4 named after the MD5 of its path. If an MP4
        // with that name already exists, it deletes the .ts and stops.
        String tsPath = VideoDownloadManager.mDownloadDir + VideoDownloadManager.mFileName;
        // Any % characters are stripped from the hash string; an empty result aborts before any
        // file work.
        String md5Name = MD5Util.getMD5Str(tsPath).replace("%", "");
        if (TextUtils.isEmpty(md5Name)) {
            return;
        }
        String mp4Path = PathConfig.PATH_RECORD + md5Name + ".mp4";
        if (MyFileUtil.isFileExits(mp4Path)) {
            dismissLoading();
            ToastUtil.showToast(getResources().getString(com.belvirex.qiaoanzhilian.R.string.file_exit));
            MyFileUtil.deleteFile(tsPath);
            return;
        }
        // Copying both codecs keeps the audio and video streams as they are and only changes the
        // container to mp4.
        String cmd = "ffmpeg -i " + tsPath + " -acodec copy -vcodec copy -f mp4 " + mp4Path;
        FFmpegUtils.getInstance().execffmpeg(cmd, new FFmpegCallBackImpl() {
            @Override
            public void onFailure(int result) {
                // Both callbacks post their toast and loading changes through runOnUiThread, and
                // both delete the .ts file afterwards.
                LogUtils.d(TAG, "ts转mp4失败, onFailure: result = " + result);
                LockDoorCloudPlayBackActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LockDoorCloudPlayBackActivity.this.dismissLoading();
                        ToastUtil.showToast(LockDoorCloudPlayBackActivity.this.getResources()
                                .getString(com.belvirex.qiaoanzhilian.R.string.download_fail));
                    }
                });
                MyFileUtil.deleteFile(tsPath);
            }

            @Override
            public void onSuccess() {
                LockDoorCloudPlayBackActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LockDoorCloudPlayBackActivity.this.dismissLoading();
                        ToastUtil.showToast(LockDoorCloudPlayBackActivity.this.getResources()
                                .getString(com.belvirex.qiaoanzhilian.R.string.m3u_download_success));
                        // The MP4 is passed to SnapshotHelper only if the file is really there.
                        File file = new File(mp4Path);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(LockDoorCloudPlayBackActivity.this, file);
                        }
                    }
                });
                MyFileUtil.deleteFile(tsPath);
            }
        });
    }

    /**
     * Scratch copy that deleteCloudVideoStorageSuccess fills and walks while it removes rows from
     * eventList.
     */
    public ArrayList<CloudThumbnailListRsp.EventImageInfo> tempEventList = new ArrayList<>();

    /**
     * Dismisses loading and shows the success toast; savePath is not used.
     */
    @Override
    public void downCloudVieoSuccess(String savePath) {
        dismissLoading();
        ToastUtil.showToast(getResources().getString(com.belvirex.qiaoanzhilian.R.string.m3u_download_success));
    }

    @Override
    public void downCloudVideoFail() {

    }

    @Override
    public void downCloudVieoNetworkError() {
        dismissLoading();
        ToastUtil.showShort(this.getString(com.belvirex.qiaoanzhilian.R.string.network_error_try_again_later));
    }

    // 取消收藏成功回调
    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResults) {
        // 取消下载弹窗
        hideDownloadToast();
        // The row's icon was already set to 0 when it was tapped, so success only closes the
        // download dialog and shows this toast.
        ToastUtil.showToast(this.getString(com.belvirex.qiaoanzhilian.R.string.unsubscribed));
    }

    @Override
    public void cancelCollectionFail() {
        restoreCancelledCollection();
    }

    @Override
    public void cancelCollectionError(String errCode) {
        restoreCancelledCollection();
    }

    /**
     * Undoes the early change from the collection tap: sets flag 1 back on the stored row, clears
     * it and redraws. A network error toast shows in every case.
     */
    private void restoreCancelledCollection() {
        if (cancelCollectionItem != null) {
            cancelCollectionItem.setBackup_flag(1);
            cancelCollectionItem = null;
            eventAdapter.notifyDataSetChanged();
        }
        ToastUtil.showShort(getString(com.belvirex.qiaoanzhilian.R.string.network_error_try_again_later));
    }

    private void hideDownloadToast() {
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
    }

    // 下载中弹窗
    private void getDownloadPopup() {
        // Reuses the collection popup layout with a downloading icon and text. Its view link opens
        // LocalVideoActivity, adding page_key=to_loading_page while the downloading text is shown.
        // A new popup is built and shown on every call.
        View view = LayoutInflater.from(this).inflate(com.belvirex.qiaoanzhilian.R.layout.popup_collection_success, null, false);
        PopupWindow downloadPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(com.belvirex.qiaoanzhilian.R.id.img_close).setOnClickListener(view1 -> downloadPopup.dismiss());
        ImageView image = view.findViewById(com.belvirex.qiaoanzhilian.R.id.appCompatImageView5);
        image.setImageResource(com.belvirex.qiaoanzhilian.R.drawable.icon_downloading);
        TextView textView = view.findViewById(com.belvirex.qiaoanzhilian.R.id.appCompatTextView);
        textView.setText(com.belvirex.qiaoanzhilian.R.string.video_downloading);
        view.findViewById(com.belvirex.qiaoanzhilian.R.id.tv_click_view).setOnClickListener(view1 -> {
            Intent intent = new Intent(this, LocalVideoActivity.class);
            if (TextUtils.equals(getString(com.belvirex.qiaoanzhilian.R.string.video_downloading), textView.getText().toString())) {
                intent.putExtra("page_key", "to_loading_page");
            }
            startActivity(intent);
        });
        downloadPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
