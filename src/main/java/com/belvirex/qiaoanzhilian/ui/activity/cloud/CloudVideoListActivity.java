/*
 * Shows one device's cloud-stored event recordings for a chosen day as a three-column grid grouped
 * under time headings. From that grid the user can play a clip, pick several to delete or download
 * (at most ten), or generate and play a daily time album. Presenter callbacks such as
 * onGetLoadMoreDataSuccess and deleteCloudVideoStorageSuccess replace the shared mItems list and
 * push it into the adapter on the UI thread. For devices with free viewing packages, it queries
 * the remaining time, counts it down, and runs a rewarded-ad flow kept in order by a session
 * counter and a load timeout on mHandler. A marketing banner, queued popups and, for some builds,
 * an embedded WebView complete the screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.launcher.InCentiveAdvertising;
import com.belvirex.biz_am.manager.JASuperADManager;
import com.belvirex.biz_am.manager.TakuAdManager;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.GrayPolicysConfig;
import com.belvirex.biz_vas.adapter.CloudVideoRecycleAdapter;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.biz_vas.cloud_storage.DeleteCloudVideoStoragePresenter;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudStorageBuyData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.dialog.AdvertisementLoadingDialog;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.InCentiveAdvertisingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.H5ExceptionTools;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.lib_common_ui.view.datepicker.CalendarUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoListModelImpl;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeleteCloudVideoStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.CustomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraSdCardPlaybackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.AliDevice2RtcDeviceHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.DeleteCloudListener;
import com.belvirex.qiaoanzhilian.ui.activity.setting.GetALiCloudUrl;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialog;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.http.bean.RadicalInfo;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CalendarListResponse;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_common_data.constant.LocalUIConstant;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the view for the list and delete presenters, the adapter's item-click listener, the
 * callback for the VAS open-detail check and the banner view. All of these callbacks share mItems,
 * mHandler and the dialog fields below, so their order of arrival decides what the screen shows.
 */
public class CloudVideoListActivity extends BelvirexBaseActivity implements CloudVideoListView, DeleteCloudVideoStorageView, CloudVideoRecycleAdapter.OnItemClickListener, CheckVasOpenDetailCallBack,IBannerView {
    private String TAG = "CloudVideoListActivity";
    private RecyclerView mRecyclerView;
    private CloudVideoRecycleAdapter sitesAdapter;
    private CloudVideoURLModelImpl mCloudVideoMessageModel;
    private GridLayoutManager mGridLayoutManager;
    private CloudVideoListPresenterImpl mCloudVideoListPresenter;
    public ConstraintLayout linCardPlayback, clWeb;
    private String today_date;
    public LinearLayout linGoAndCheck;
    private NewAndroidJsInterface newAndroidJsInterface;
    public TextView tx_delete, tv_data_retry, tx_download, tv_internet_retry, tx_time_alum, tvCloudeTitle, tvCloudContent, tvRenewNow, tvExpire, tvRenew;
    public ConstraintLayout cl_time_alum;
    private DatePickerBottomPopup datePickerBottomPopup;
    private long timeInMillisIn;
    public TextView mTitle;
    public TextView tx_select_all;
    public TextView tv_time;
    public RelativeLayout rl_internet_error_include;
    public RelativeLayout rl_data_error_include;
    public ImageView iv_internet_error;
    public ImageView iv_data_error;
    public ImageView iv_edit,ivRenewNow;
    public ImageView iv_calendar;
    public ImageView return_back;
    public View tx_mask;
    public Calendar calendar;
    private RefreshLayout mRefreshLayout;
    /**
     * Flat list holding CloudVideoData headers, each followed by its CloudVideoData.VideoContent
     * clips. The adapter treats headers as view type 0 and clips as type 1. Presenter callbacks
     * replace this reference outright, so a list captured earlier can be out of date.
     */
    private List<Object> mItems = new ArrayList<>();
    /**
     * Dates that have recordings, built as yyyy-MM-dd strings by the calendar observer and handed
     * to the date picker as markers. Created lazily on the first calendar result.
     */
    private ArrayList<String> markerList;
    /**
     * True while every clip is selected in edit mode; newly loaded pages read it to preselect
     * their clips so the "all" state survives paging.
     */
    public boolean isAllSelect = false;
    /**
     * Scroll target for the next load-more result. Each load scrolls here and then stores the new
     * list size. Example: a load returning 30 entries scrolls to 0 and stores 30; the next load
     * returning 60 scrolls to 30, the first new entry.
     */
    public int itemPosition = 0;
    /**
     * Set only when the user picks a different date; quit() returns the chosen time to the caller
     * only when this is true.
     */
    private boolean isChanged;
    public List<CloudVideoData.VideoContent> cloudVideoList;
    public boolean isGenerateTimeAlbum = false;
    public ImageView img_cancel;
    public CloudThumbnailListRsp.EventImageInfo mEventImageInfo;
    private String mEventTime;

    private DeleteCloudVideoStoragePresenter deleteCVSPresenter;
    private NewDeviceInfo deviceBean;
    private ToastLikeDialog mDownloadDialog;
    private String mDate;
    private String deviceTimeZone;
    private IBannerPresenterImpl iBannerPresenter;
    /**
     * Banner type sent with every getBannerContent request from refreshBanner.
     */
    private final int banner_type = 1;
    /**
     * Serialises marketing popups. Each queued builder must call chain.showNext when its dialog
     * goes away, or later popups never appear.
     */
    private final PopWinQueue queue = new PopWinQueue(this);
    private QueryUserBannerResponse.Data bannerData;

    public String days1, hours1, minutes1, seconds1;
    public AppCompatTextView tvFreeExtension, tvDay, tvHour, tvMinutes, tvSecond;
    public QueryInspiritPackageResponse mQueryInspiritPackageResponse;
    public IncentiveEventResponse mIncentiveEventResponse;
    /**
     * Drives the banner's expiry countdown in cloudState; it is kept separate from mTimer, which
     * counts down free viewing time.
     */
    private CountDownTimer timer;
    private boolean isIncentiveEventSuccess;
    private boolean isRewardedVideoAdClosed;
    public AdvertisementLoadingDialog advertisementLoadingDialog;
    public CountDownTimer mTimer;
    /**
     * Raised on the first tick at or below zero seconds and cleared once durationExhaustedRunnable
     * has shown the state-4 dialog.
     */
    private boolean isDurationExhausted;
    /**
     * Raised on the first tick under one hour and cleared once lessThanHourRunnable has shown the
     * state-3 dialog.
     */
    private boolean isWatchingForLessThanAnHour;
    public InCentiveAdvertisingDialog inCentiveAdvertisingDialog;
    public InCentiveAdvertising inCentiveAdvertising;
    public RelativeLayout rlIncentiveAdvertising;
    private String mRewardShowId = "";
    private String mTrackTime;
    /**
     * Counts package-query results that are not first-time offers; only the first one checks
     * whether an expiry dialog is due.
     */
    private int firstQueryCount = 0;
    /**
     * Tick counters that keep the exhausted and under-an-hour flags from being raised again on
     * every tick. onRewardVideoClosed resets both to zero.
     */
    private int zeroTickCount = 0;
    private int lessThanHourTickCount = 0;
    /**
     * Set when a package-query result decides to show the "time granted" dialog; it is reset at
     * the start of every result.
     */
    private boolean isAdvertisementLoadingDialog = false;
    private CloudViewModel cloudViewModel;
    public View llExpiredTimer, linCloudBg, clRenewNow;
    /**
     * Incremented on each "go watch" tap. Load callbacks and delayed runnables carry the value
     * they started with and do nothing if it no longer matches, so an older tap cannot show an ad
     * for a newer one.
     */
    private long rewardAdWatchSessionId = 0;
    /**
     * Ten seconds to wait for the rewarded ad to load before giving up and dismissing the loading
     * dialog.
     */
    private static final long REWARD_AD_LOAD_TIMEOUT_MS = 10 * 1000L;
    /**
     * Set by the load timeout; any load callback that arrives later for the same session is
     * ignored.
     */
    private boolean isRewardLoadListenerExpired = false;
    private java.lang.Runnable rewardLoadTimeoutRunnable;
    private java.lang.Runnable showIncentiveAdAfterLoadRunnable;
    /**
     * Pending-dialog fields store a showAdvertisementDialog request that failed with an exception,
     * so onResume can retry it. State 0 means nothing is pending.
     */
    private static final int PENDING_AD_DIALOG_NONE = 0;
    private int pendingAdvertisementDialogState = PENDING_AD_DIALOG_NONE;
    private String pendingAdvertisementDialogTime = "";
    private boolean pendingAdvertisementDialogAutoDismiss = false;
    private boolean isRadicalDevice;
    public WebView webView;
    /**
     * Defaults used until toSdCardPlayerActivity reads the intent extras of the same names, which
     * have the same defaults.
     */
    private int declineLevel = 100;
    private int jooanipcQuality = 2;
    public RadicalInfo radicalInfo;
    public CommonOptionDialog optionDialog;
    /**
     * Name under which NewAndroidJsInterface is exposed to page scripts, so the page calls its
     * methods through a global object with this name.
     */
    private final String NAME = "webkit";

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_video_list;
    }

    /**
     * Order matters. Views are bound first. parseIntent sets deviceBean, which initDate reads for
     * the time zone. initDate creates cloudViewModel, which the refresh listener built in initView
     * uses. initView creates the presenters and adapter that onGetCloudData needs for the first
     * load.
     */
    @Override
    public void onViewCreated() {
        super.onViewCreated();
        bindViews();
        mTitle.setText(getResources().getString(R.string.cloud_playback));
        parseIntent();
        initDate();
        initView();
        onGetCloudData();
    }

    /**
     * Requests the marketing banner once, on the first resume only; later resumes refresh the
     * cloud banner instead.
     */
    @Override
    public void firstResume() {
        requestBannerData();
    }

    private void requestBannerData() {
        // Falls back to an empty id when no device was passed, so the request is still sent. The
        // banner code 6 matches the one closeBanner uses when the popup is dismissed.
        String deviceId = deviceBean != null ? deviceBean.getDeviceid() : "";
        cloudViewModel.getBannerDetails(6, null, deviceId);
    }

    /**
     * Called by the adapter after a clip's selection changes. It recolours the action buttons,
     * then counts clips and selected clips to decide whether "select all" should now read as
     * "unselect all". Example: 5 clips with 5 selected sets the flag; 4 selected clears it. With
     * no clips both counts are 0, so the flag is set.
     */
    @Override
    public void onIsSelect() {
        update();
        int sum = 0;
        int total = 0;
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof CloudVideoData.VideoContent) {
                total++;
                if (((CloudVideoData.VideoContent) mItems.get(i)).isSelect())
                    ++sum;
            }

        }
        if (total == sum) {
            isAllSelect = true;
        } else
            isAllSelect = false;
        updateSelectAllUI();
    }

    @Override
    public void onFailedResult(String result) {
        // Posted to the UI thread because presenter callbacks may arrive on another thread.
        runOnUiThread(new java.lang.Runnable() {
            @Override
            public void run() {
                finishRefreshLayout();
                // The message is compared with the localised error_str_204 text; a match shows the
                // empty-data panel instead of a toast.
                if (result.equals(getResources().getString(R.string.error_str_204))) {
                    showRelativeLayoutError(false, true);
                } else {
                    ToastUtil.showShort(result);
                }
                dismissLoading();
            }
        });

    }

    @Override
    public void onGetFreshDataSuccess(final List<Object> list, final String marker, String bucket, final List<CloudThumbnailListRsp.EventImageInfo> eventImages) {
        // The presenter's list becomes mItems. When the user is in edit mode with everything
        // selected, every clip in the new list is selected as well, so the select-all state holds
        // after a refresh.
        mItems = list;
        if (sitesAdapter != null && sitesAdapter.isEdit() && isAllSelect) {
           for (int i = 0; i < mItems.size(); i++) {
               Object objItem = mItems.get(i);
               if (objItem instanceof CloudVideoData.VideoContent) {
                   ((CloudVideoData.VideoContent) objItem).setSelect(true);
               }
           }
        }
        runOnUiThread(new java.lang.Runnable() {
            @Override
            public void run() {
                finishRefreshLayout();
                // The empty-data panel appears only when there is no marker for a further page and
                // the list is empty; otherwise both error panels are hidden.
                if (!TextUtils.isEmpty(marker) || list.size() > 0) {
                    showRelativeLayoutError(false, false);
                } else {
                    showRelativeLayoutError(false, true);
                }

                // The adapter and listener are set again on every result, so the grid always
                // points at the current mItems reference.
                sitesAdapter.setItems(mItems);
                sitesAdapter.setOnItemClickListener(CloudVideoListActivity.this);
                if (null != mRecyclerView) {
                    mRecyclerView.setAdapter(sitesAdapter);
                }
                sitesAdapter.notifyDataSetChanged();
                dismissLoading();
            }
        });
    }

    @Override
    public void onGetLoadMoreDataSuccess(final List<Object> list, final String marker, String bucket, final List<CloudThumbnailListRsp.EventImageInfo> eventImages) {
        // Same selection carry-over as a refresh. This path also handles the first page, because
        // onGetCloudData loads through the load-more call.
        mItems = list;
        if (sitesAdapter != null && sitesAdapter.isEdit() && isAllSelect) {
            for (int i = 0; i < mItems.size(); i++) {
                Object objItem = mItems.get(i);
                if (objItem instanceof CloudVideoData.VideoContent) {
                    ((CloudVideoData.VideoContent) objItem).setSelect(true);
                }
            }
        }
        runOnUiThread(() -> {
            finishRefreshLayout();
            if (!TextUtils.isEmpty(marker) || list.size() > 0) {
                showRelativeLayoutError(false, false);
            } else {
                showRelativeLayoutError(false, true);
            }
            sitesAdapter.setItems(mItems);
            sitesAdapter.setOnItemClickListener(CloudVideoListActivity.this);
            if (null != mRecyclerView) {
                mRecyclerView.setAdapter(sitesAdapter);
                // Scrolls to where the previous result ended, then records this result's size as
                // the target for the next load.
                mRecyclerView.getLayoutManager().scrollToPosition(itemPosition);
                itemPosition = list.size();
            }
            dismissLoading();
        });
    }

    @Override
    public void onGetLoadMoreDataFailed() {
        runOnUiThread(new java.lang.Runnable() {
            @Override
            public void run() {
                // Shows the network-error panel only when the presenter holds no marker for a
                // further page; a failure partway through paging keeps the loaded clips visible.
                if (TextUtils.isEmpty(mCloudVideoListPresenter.getMarker())) {
                    showRelativeLayoutError(true, false);
                }
                finishRefreshLayout();
                dismissLoading();
            }
        });
    }

    @Override
    public void onGetFreshDataFailed() {
        runOnUiThread(new java.lang.Runnable() {
            @Override
            public void run() {
                finishRefreshLayout();
                ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
                dismissLoading();
            }
        });

    }

    @Override
    public void generateTimeAlbumFail() {
        dismissTimeAlbumLoadingDialog();
        ToastUtil.showShort(R.string.network_error_try_again_later);
    }

    @Override
    public void generateTimeAlbumResult(String result_code, CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        // The loading dialog doubles as the "still generating" flag. If it was closed by the user
        // or by the 180-second timeout, polling stops and the timeout is cancelled.
        if (!LoadingDialog.isShowing(this)) {
            mHandler.removeCallbacks(timeOutRunnable);
            return;
        }
        // Codes "0" and "E_008_035" poll again through timeAlbumRunnable 2 seconds later, and the
        // timeout stays posted as an upper bound. Every other code ends polling and closes the
        // loading dialog.
        if ("0".equals(result_code) || "E_008_035".equals(result_code)) {
            mHandler.postDelayed(timeAlbumRunnable, 2000);
        } else {
            mHandler.removeCallbacks(timeOutRunnable);
            dismissTimeAlbumLoadingDialog();
            // E_008_036 stores the returned album, which switches the button to "play" through
            // updateTimeAlumUI.
            if ("E_008_036".equals(result_code)) {
                ToastUtil.showShort(R.string.generate_time_album_success);
                mEventImageInfo = eventImageInfo;
                updateTimeAlumUI();
            }else if ("E_008_031".equals(result_code) || "E_008_032".equals(result_code)){
                queue.addBuilder(new SimpleDialogBuilder((dialog, chain) -> {
                    showOpenCloudDialog(chain);
                }) {
                    @Override
                    public String getName() {
                        return "MarketingOperation";
                    }
                }, 0);
                queue.startPopup();
            } else if("E_008_038".equals(result_code)) {
                ToastUtil.showShort(R.string.generate_today_time_album_fail);
            } else if ("E_008_039".equals(result_code)) {
                ToastUtil.showShort(R.string.device_not_support_generating_time_album);
            } else if ("E_008_040".equals(result_code)) {
                ToastUtil.showShort(R.string.uploaded_data_insufficient_try_again_later);
            } else {
                // Unrecognised codes are appended to the failure text so the user sees the raw
                // code.
                ToastUtil.showShort(getString(R.string.generate_time_album_fail) + result_code);
            }
        }
    }

    private void showTimeAlbumLoadingDialog() {
        showLoading(getResources().getString(R.string.time_album_being_generated_please_wait));
    }

    private void dismissAdvertisementLoadingDialogSafely() {
        // Lets callers dismiss without checking for null. Any exception from isShowing or dismiss
        // is logged and swallowed. The field itself is kept, so later isShowing checks still have
        // an object.
        if (advertisementLoadingDialog == null) {
            LogUtils.d(TAG, "dismissAdvertisementLoadingDialogSafely skip: dialog is null");
            return;
        }
        try {
            boolean wasShowing = advertisementLoadingDialog.isShowing();
            if (wasShowing) {
                advertisementLoadingDialog.dismiss();
            }
            LogUtils.d(TAG, "dismissAdvertisementLoadingDialogSafely wasShowing=" + wasShowing);
        } catch (Exception e) {
            LogUtils.w(TAG, "dismissAdvertisementLoadingDialogSafely: " + e.getMessage());
        }
    }

    private void dismissTimeAlbumLoadingDialog() {
        dismissLoading();
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Only clip cells (view type 1) react; header taps fall through with no effect.
        if (sitesAdapter.getItemViewType(pos) == 1) {
            Object item = mItems.get(pos);
            if (item instanceof CloudVideoData.VideoContent) {
                String flag = ((CloudVideoData.VideoContent) item).getFlag();
                // A clip whose flag is "0" is blocked with a toast and never requested.
                if ("0".equalsIgnoreCase(flag)) {
                    ToastUtil.showLong(getResources().getString(R.string.not_open_cant_watch));
                    return;
                }
            }
            // For devices with free viewing packages, a first-time offer opens dialog state 1
            // instead of playing. Expired time, where expiry minus now is 0 or less, opens state
            // 4. If the package query has not answered yet, playback goes ahead.
            if (deviceBean.isInSpiritDevice()) {
                int inSpiritTime;
                long currentTime;
                long expireTimeStamp;
                long countdownSeconds;
                String expireTimeStampString;
                if (null != mQueryInspiritPackageResponse && null != mQueryInspiritPackageResponse.getData()) {
                    inSpiritTime = mQueryInspiritPackageResponse.getData().getInSpiritTime();
                    currentTime = System.currentTimeMillis();
                    expireTimeStamp = mQueryInspiritPackageResponse.getData().getExpireTimeStamp();
                    countdownSeconds = expireTimeStamp - currentTime;
                    expireTimeStampString = String.valueOf(expireTimeStamp);
                    if (mQueryInspiritPackageResponse.getData().isForFirst()) {
                        showInCentiveAdvertisingDialog(1, String.valueOf(inSpiritTime));
                        return;
                    } else {
                        if (!TextUtils.isEmpty(expireTimeStampString) && countdownSeconds <= 0) {
                            showInCentiveAdvertisingDialog(4, String.valueOf(inSpiritTime));
                            return;
                        }
                    }
                }
            }
            // Reached for ordinary devices, or when the package still has time left.
            getCloudVideoUrl(pos);
        }
    }

    @Override
    public void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResultList) {
        LogUtils.e("leleTest","eventResultList="+eventResultList);
        dismissLoading();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoSuccessful);
        if (eventResultList != null) {
            List<CloudVideoData.VideoContent> deleteList = new ArrayList<>();
            for (int i = 0; i < eventResultList.size(); i++) {
                // Results reading "success", or the literal string "null", count as deleted. Each
                // one removes every clip in mItems with the same event_id.
                if ("success".equals(eventResultList.get(i).getResult()) || "null".equals(eventResultList.get(i).getResult())) {
                    for (int j = 0; j < mItems.size(); j++) {
                        if (mItems.get(j) instanceof CloudVideoData.VideoContent && ((CloudVideoData.VideoContent) mItems.get(j)).getEvent_id().equals(eventResultList.get(i).getEvent_id())) {
                            deleteList.add(((CloudVideoData.VideoContent) mItems.get(j)));
                        }
                    }
                }
            }
            LogUtils.e("leleTest","deleteList="+deleteList);
            mItems.removeAll(deleteList);

            // 按时间戳分组
            Map<String, List<CloudVideoData.VideoContent>> listMap = new ArrayMap<>();
            for (int i = 0; i < mItems.size(); i++) {
                Object item = mItems.get(i);
                if (!(item instanceof CloudVideoData.VideoContent)) continue;
                CloudVideoData.VideoContent videoContent = (CloudVideoData.VideoContent) item;
                if (listMap.get(videoContent.getTime_stamp()) == null) {
                    List<CloudVideoData.VideoContent> vec = new ArrayList<>();
                    vec.add(videoContent);
                    listMap.put(videoContent.getTime_stamp(), vec);
                } else {
                    listMap.get(videoContent.getTime_stamp()).add(videoContent);
                }
            }
            // 对分组的key排序
            Map<String, List<CloudVideoData.VideoContent>> listMapSort = new TreeMap<>(new CloudVideoListModelImpl.MapKeyComparator());
            // The sorted map is handed to the presenter as well, so later pages merge into the
            // same grouping.
            listMapSort.putAll(listMap);
            mCloudVideoListPresenter.setLists(listMapSort);
            mItems.clear();
            List<CloudVideoData> cloudVideoDataList = new ArrayList<>();
            for (String key : listMapSort.keySet()) {
                List<CloudVideoData.VideoContent> listM = listMapSort.get(key);
                for (int i = 0; i < listM.size(); i++) {
                    // Marks every fourth clip in a group, starting with the first, as "left".
                    // Example: a group of 6 marks indices 0 and 4.
                    if (i % 4 == 0) {
                        listM.get(i).setLeft(true);
                    } else {
                        listM.get(i).setLeft(false);
                    }
                }
                CloudVideoData cloudVideoData = new CloudVideoData();
                cloudVideoData.setTimeTitle(key);
                cloudVideoData.setVideoContentList(listM);
                cloudVideoDataList.add(cloudVideoData);
            }
            // Rebuilds the flat list as header followed by its clips, in the sorted key order.
            for (int x = 0; x < cloudVideoDataList.size(); x++) {
                mItems.add(cloudVideoDataList.get(x));
                mItems.addAll(cloudVideoDataList.get(x).getVideoContentList());
            }
            int videoCount = 0;
            for (int i = 0; i < mItems.size(); i++) {
                if (mItems.get(i) instanceof CloudVideoData.VideoContent) {
                    videoCount++;
                }
            }
            // With no clips left, edit() toggles the mode, which leaves edit mode when the user
            // was in it.
            if (videoCount == 0) {
                edit();
            }
            sitesAdapter.setItems(mItems);
            sitesAdapter.notifyDataSetChanged();
            update();
            // mItems is empty only when no clips remain. If the toggle above left the screen in
            // edit mode, the cancel click toggles it back.
            if (mItems.isEmpty() && sitesAdapter.isEdit()){
                img_cancel.performClick();
            }
        }
    }

    @Override
    public void deleteCloudVideoStorageError(String msg) {
        dismissLoading();
        ToastUtil.showShort(getString(R.string.vsaas_txtDeleteVideoFail) + msg);
    }

    @Override
    public void deleteCloudVideoStorageFail() {
        dismissLoading();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
    }

    public void onInternetError() {
        // Retry from the network-error panel. It continues from the presenter's current marker
        // with a page size of 50 instead of restarting the day.
        showLoading(getResources().getString(R.string.dialog_loading));
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    @Override
    public void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> infoBeanList) {

    }

    /**
     * The package query is issued from several places, and each result passes through this method.
     */
    @Override
    public void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse mQueryInspiritPackageResponse) {
        isAdvertisementLoadingDialog = false;
        this.mQueryInspiritPackageResponse = mQueryInspiritPackageResponse;
        LogUtils.e(TAG, "onGetQueryInspiritPackageSuccess:isIncentiveEventSuccess:" + isIncentiveEventSuccess + "  isRewardedVideoAdClosed:" + isRewardedVideoAdClosed + " isAdvertisementLoadingDialog " + isAdvertisementLoadingDialog);
        // The result is acted on only when both flags agree. Both false means a plain query, for
        // example from initView. Both true means the reward was reported and the ad was closed.
        // Example: the reward report sets the event flag and queries, but the video is still open,
        // so that result returns here. The close callback then sets the closed flag and queries
        // again, and that result proceeds.
        boolean rewardedVideoAdClosed = (!isIncentiveEventSuccess && !isRewardedVideoAdClosed) || (isIncentiveEventSuccess && isRewardedVideoAdClosed);
        if (!rewardedVideoAdClosed) {
            return;
        }
        // Stops the running countdown before a new one is started below with the fresh expiry
        // time.
        cancleTime();
        QueryInspiritPackageResponse.Data data = this.mQueryInspiritPackageResponse.getData();
        if (null != data) {
            if (isIncentiveEventSuccess && isRewardedVideoAdClosed) {
                if (null != this.mQueryInspiritPackageResponse && null != this.mQueryInspiritPackageResponse.getData()) {
                    int toastState = PENDING_AD_DIALOG_NONE;
                    String toastTime = "";
                    // After a rewarded ad, a first-time package shows dialog state 2. Otherwise
                    // the granted hours from the incentive event response fill state 3, and that
                    // dialog closes itself after 3 seconds.
                    if (this.mQueryInspiritPackageResponse.getData().isForFirst()) {
                        toastState = 2;
                        this.isAdvertisementLoadingDialog = true;
                    } else if (null != mIncentiveEventResponse && null != mIncentiveEventResponse.getData()) {
                        toastState = 3;
                        toastTime = String.valueOf(mIncentiveEventResponse.getData().getViewHour());
                        this.isAdvertisementLoadingDialog = true;
                    }
                    LogUtils.i(TAG, "onGetQueryInspiritPackageSuccess toastDecision"
                            + " isIncentiveEventSuccess=" + isIncentiveEventSuccess
                            + " isRewardedVideoAdClosed=" + isRewardedVideoAdClosed
                            + " isAdvertisementLoadingDialog=" + isAdvertisementLoadingDialog
                            + " toastState=" + toastState
                            + " toastTime=" + toastTime
                            + " forFirst=" + this.mQueryInspiritPackageResponse.getData().isForFirst()
                            + " " + getAdvertisementDialogShowConditionLog());
                    if (isAdvertisementLoadingDialog) {
                        showAdvertisementDialog(toastState, toastTime, true);
                    } else {
                        LogUtils.i(TAG, "onGetQueryInspiritPackageSuccess skip toast: incentiveEventDataMissing=" + (null == mIncentiveEventResponse || null == mIncentiveEventResponse.getData()));
                    }
                }
            }
            // A first-time package always offers dialog state 1 and starts no countdown.
            if (data.isForFirst()) {
                int inSpiritTime1 = data.getInSpiritTime();
                showInCentiveAdvertisingDialog(1, String.valueOf(inSpiritTime1));
            } else {
                // Only the first non-first-time result checks whether an expiry dialog is due;
                // later results only restart the countdown.
                if (firstQueryCount <= 0) {
                    incentiveAdvertisingDialog(false);
                }
                firstQueryCount++;
                long currentTime = System.currentTimeMillis();
                long expireTimeStamp = data.getExpireTimeStamp();
                // The difference is in milliseconds and goes straight into the CountDownTimer.
                long countdownSeconds = expireTimeStamp - currentTime;
                LogUtils.e(TAG, "currentTime:" + currentTime + "   expireTimeStamp:" + expireTimeStamp + "  countdownSeconds:" + countdownSeconds);
                countDownTimer(countdownSeconds);
            }
        }
    }

    @Override
    public void onIncentiveEventSuccess(IncentiveEventResponse mIncentiveEventResponse) {
        // The stored response supplies the hours shown in the state-3 dialog when the package
        // result comes back.
        this.mIncentiveEventResponse = mIncentiveEventResponse;
        this.isIncentiveEventSuccess = true;
        if (null != mIncentiveEventResponse) {
            LogUtils.e(TAG, "mIncentiveEventResponse:" + mIncentiveEventResponse.toString());
            LogUtils.e(TAG, "advertisementLoadingDialog:" + advertisementLoadingDialog);
        }
        if (null != deviceBean) {
            mCloudVideoListPresenter.getQueryInspiritPackage(deviceBean.getUId());
        }
    }

    @Override
    public void onIncentiveEventFail() {
        // The flag is set just as on success, so the both-flags check in
        // onGetQueryInspiritPackageSuccess still passes once the video closes.
        // mIncentiveEventResponse keeps whatever value it held before.
        isIncentiveEventSuccess = true;
        if (null != deviceBean) {
            mCloudVideoListPresenter.getQueryInspiritPackage(deviceBean.getUId());
        }
    }

    @Override
    public void onGetQueryInspiritPackageFail() {
    }

    private void cancleTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Ticks once a second. Android's CountDownTimer calls onFinish at once, with no tick, when the
     * duration is 0 or less, so the display keeps the "00" values set in initView. onFinish is
     * empty; the zero state is handled inside convertSecondsToDHMS.
     */
    private void countDownTimer(final long millisInTime) {
        mTimer = new CountDownTimer(millisInTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long totalSeconds = millisUntilFinished / 1000;
                LogUtils.e(TAG, "secondsRemaining:" + totalSeconds);
                convertSecondsToDHMS(totalSeconds);
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    @Override
    public void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo mEventImageInfo) {
        if (isFinishing()) {
            return;
        }
        this.mEventImageInfo = mEventImageInfo;
        updateTimeAlumUI();

    }
    /**
     * Formats the remaining seconds for the four countdown fields and raises the dialog flags.
     * Example: 93784 seconds becomes "01" days, "02" hours (26 % 24), "03" minutes (1563 % 60) and
     * "04" seconds. A count of 100 days or more prints three digits.
     */
    public void convertSecondsToDHMS(long totalSeconds) {
        if (totalSeconds <= 0) {
            // Only the first tick at zero raises the flag. Removing the callback before posting
            // keeps at most one copy of the runnable queued.
            if (zeroTickCount <= 0) {
                isDurationExhausted = true;
            }
            ++zeroTickCount;
            if (durationExhaustedRunnable != null) {
                mHandler.removeCallbacks(durationExhaustedRunnable);
                mHandler.postDelayed(durationExhaustedRunnable, 0);
            }
            tvDay.setText("00");
            tvHour.setText("00");
            tvMinutes.setText("00");
            tvSecond.setText("00");
            return;
        } else if (totalSeconds < 60 * 60 && totalSeconds > 0) {
            // Same pattern for the under-an-hour state; the counter stays above zero until
            // onRewardVideoClosed resets it, so the dialog is not raised again on every tick.
            if (lessThanHourTickCount <= 0) {
                isWatchingForLessThanAnHour = true;
            }
            ++lessThanHourTickCount;
            if (lessThanHourRunnable != null) {
                mHandler.removeCallbacks(lessThanHourRunnable);
                mHandler.postDelayed(lessThanHourRunnable, 0);
            }
        }

        long days = TimeUnit.SECONDS.toDays(totalSeconds);
        long hours = TimeUnit.SECONDS.toHours(totalSeconds) % 24;
        long minutes = TimeUnit.SECONDS.toMinutes(totalSeconds) % 60;
        long seconds = totalSeconds % 60;
        if (days < 10) {
            days1 = "0" + String.valueOf(days);
        } else {
            days1 = String.valueOf(days);
        }
        if (hours < 10) {
            hours1 = "0" + String.valueOf(hours);
        } else {
            hours1 = String.valueOf(hours);
        }
        if (minutes < 10) {
            minutes1 = "0" + String.valueOf(minutes);
        } else {
            minutes1 = String.valueOf(minutes);
        }
        if (seconds < 10) {
            seconds1 = "0" + String.valueOf(seconds);
        } else {
            seconds1 = String.valueOf(seconds);
        }
        tvDay.setText("" + days1);
        tvHour.setText("" + hours1);
        tvMinutes.setText("" + minutes1);
        tvSecond.setText("" + seconds1);
    }

    /**
     * Picks a dialog from the gap between expiry and now. A gap from 1 to 3599 picks state 3, and
     * 0 or less picks state 4. A larger gap shows state 2 only when the user pressed the
     * free-extension button (isAdvertisement true).
     */
    public void incentiveAdvertisingDialog(boolean isAdvertisement) {
        if (null != mQueryInspiritPackageResponse && null != mQueryInspiritPackageResponse.getData()) {
            int inSpiritTime = mQueryInspiritPackageResponse.getData().getInSpiritTime();
            long currentTime = System.currentTimeMillis();
            long expireTimeStamp = mQueryInspiritPackageResponse.getData().getExpireTimeStamp();
            long countdownSeconds = expireTimeStamp - currentTime;
            String expireTimeStampString = String.valueOf(expireTimeStamp);
            if (!TextUtils.isEmpty(expireTimeStampString)) {
                if (countdownSeconds > 0 && countdownSeconds < 3600) {
                    showInCentiveAdvertisingDialog(3, String.valueOf(inSpiritTime));
                } else if (countdownSeconds <= 0) {
                    showInCentiveAdvertisingDialog(4, String.valueOf(inSpiritTime));
                } else {
                    if (isAdvertisement) {
                        showInCentiveAdvertisingDialog(2, String.valueOf(inSpiritTime));
                    }
                }
            }
        }
    }

    public void showInCentiveAdvertisingDialog(int state, String time) {
        // Returns while a dialog is already showing, so repeated ticks or taps do not stack
        // copies.
        if (inCentiveAdvertisingDialog != null && inCentiveAdvertisingDialog.isShowing()) {
            return;
        }

        inCentiveAdvertisingDialog = DialogHelper.showInCentiveAdvertisingDialog(this, new InCentiveAdvertisingDialog.OnClickListener() {
            @Override
            public void onDirectPurchasing() {
                LogUtils.i(TAG, "incentive dialog onDirectPurchasing");
                cloudClick();
            }

            @Override
            public void onGoWatch() {
                // A new session starts here. Old timeouts and pending show runnables are
                // cancelled, and any late callback from an earlier tap is ignored by the id check.
                final long sessionId = ++rewardAdWatchSessionId;
                isRewardLoadListenerExpired = false;
                cancelRewardLoadWatchdog();
                // If the ad is not ready, a load listener is registered and the 10-second timeout
                // is armed. The listener hops to the main thread through mHandler and carries the
                // session id. An ad that is already ready goes straight to the success path.
                if (!TakuAdManager.getInstance().getAdIsReady()) {
                    TakuAdManager.getInstance().setRewardAdIsLoadListener(new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean aBoolean) {
                            mHandler.post(new java.lang.Runnable() {
                                @Override
                                public void run() {
                                    onRewardAdLoadCallback(sessionId, aBoolean != null && aBoolean);
                                }
                            });
                            return Unit.INSTANCE;
                        }
                    });
                    scheduleRewardLoadTimeout(sessionId);
                } else {
                    onRewardAdLoadCallback(sessionId, true);
                }
                LogUtils.i(TAG, "incentive dialog onGoWatch state=" + state);
                // Shows the loading dialog in state 1 with no auto-dismiss; the show runnable, a
                // failed load or the timeout closes it.
                showAdvertisementDialog(1,"", false);
                // State 1 selects scenario 1; states 2, 3 and 4 all select scenario 2.
                if (state == 1) {
                    JASuperADManager.getInstance().setIncentiveScenario(1);
                } else if (state == 2) {
                    JASuperADManager.getInstance().setIncentiveScenario(2);
                } else if (state == 3) {
                    JASuperADManager.getInstance().setIncentiveScenario(2);
                } else if (state == 4) {
                    JASuperADManager.getInstance().setIncentiveScenario(2);
                }
                // Both flags are cleared so the next package result waits for both the reward
                // report and the video close.
                isRewardedVideoAdClosed = false;
                isIncentiveEventSuccess = false;
            }
        });
        inCentiveAdvertisingDialog.setmState(state, time);
        if (!inCentiveAdvertisingDialog.isShowing()) {
            inCentiveAdvertisingDialog.show();
        }
        // Switches the cancel icon to its white variant only when the platform's package constant
        // equals this literal.
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)) {
            img_cancel.setImageDrawable(getResources().getDrawable(R.drawable.chacha_white));
        }
    }

    private void onRewardAdLoadCallback(final long sessionId, final boolean success) {
        // Ignores callbacks from a superseded tap, or those arriving after the timeout already
        // gave up on this session.
        if (sessionId != rewardAdWatchSessionId) {
            LogUtils.w(TAG, "onRewardAdLoadCallback ignore: stale sessionId=" + sessionId + " loaded=" + success);
            return;
        }
        if (isRewardLoadListenerExpired) {
            LogUtils.w(TAG, "onRewardAdLoadCallback ignore: load listener expired, loaded=" + success);
            return;
        }
        cancelRewardLoadTimeoutRunnable();
        LogUtils.i(TAG, "onRewardAdLoadCallback loaded=" + success);
        // A failed load closes the loading dialog and ends the session's flow without a toast.
        if (!success) {
            if (advertisementLoadingDialog != null && advertisementLoadingDialog.isShowing()) {
                advertisementLoadingDialog.dismiss();
            }
            return;
        }
        // Clearing the field first means a fresh runnable is always built, capturing this call's
        // sessionId.
        cancelShowIncentiveAdAfterLoadRunnable();
        if (showIncentiveAdAfterLoadRunnable == null) {
            showIncentiveAdAfterLoadRunnable = new java.lang.Runnable() {
                @Override
                public void run() {
                    if (sessionId != rewardAdWatchSessionId) {
                        return;
                    }
                    if (isRewardLoadListenerExpired) {
                        return;
                    }
                    // The ad is not shown on a finishing activity; the loading dialog is still
                    // closed in that case.
                    if (isFinishing()) {
                        if (advertisementLoadingDialog != null && advertisementLoadingDialog.isShowing()) {
                            advertisementLoadingDialog.dismiss();
                        }
                        return;
                    }
                    boolean isShow = JASuperADManager.getInstance().showIncentiveAd(CloudVideoListActivity.this);
                    LogUtils.i(TAG, "incentive showIncentiveAd result=" + isShow);
                    if (advertisementLoadingDialog != null && advertisementLoadingDialog.isShowing()) {
                        advertisementLoadingDialog.dismiss();
                    }
                }
            };
        }
        // The ad is shown 1.2 seconds after the load succeeds; the runnable re-checks the session
        // and timeout state when it runs.
        mHandler.postDelayed(showIncentiveAdAfterLoadRunnable, 1200);
    }

    private void scheduleRewardLoadTimeout(final long sessionId) {
        // Replaces any earlier timeout so only one is pending at a time.
        cancelRewardLoadTimeoutRunnable();
        rewardLoadTimeoutRunnable = new java.lang.Runnable() {
            @Override
            public void run() {
                if (sessionId != rewardAdWatchSessionId) {
                    LogUtils.d(TAG, "rewardLoadTimeout skip: stale sessionId=" + sessionId);
                    return;
                }
                if (isRewardLoadListenerExpired) {
                    LogUtils.d(TAG, "rewardLoadTimeout skip: already expired");
                    return;
                }
                // Marks the session expired so a load that succeeds later is ignored. It also
                // drops a queued show runnable, closes the loading dialog and shows a fixed toast
                // unless the activity is finishing.
                isRewardLoadListenerExpired = true;
                cancelShowIncentiveAdAfterLoadRunnable();
                LogUtils.w(TAG, "rewardLoadTimeout " + REWARD_AD_LOAD_TIMEOUT_MS + "ms");
                if (advertisementLoadingDialog != null && advertisementLoadingDialog.isShowing()) {
                    advertisementLoadingDialog.dismiss();
                }
                if (!isFinishing()) {
                    ToastUtil.showShort("暂无广告");
                }
            }
        };
        mHandler.postDelayed(rewardLoadTimeoutRunnable, REWARD_AD_LOAD_TIMEOUT_MS);
    }

    private void cancelRewardLoadTimeoutRunnable() {
        // Nulling the field after removal lets the null checks here and in onDestroy run any
        // number of times.
        if (rewardLoadTimeoutRunnable != null) {
            mHandler.removeCallbacks(rewardLoadTimeoutRunnable);
            rewardLoadTimeoutRunnable = null;
        }
    }

    private void cancelShowIncentiveAdAfterLoadRunnable() {
        if (showIncentiveAdAfterLoadRunnable != null) {
            mHandler.removeCallbacks(showIncentiveAdAfterLoadRunnable);
            showIncentiveAdAfterLoadRunnable = null;
        }
    }

    private void cancelRewardLoadWatchdog() {
        cancelRewardLoadTimeoutRunnable();
        cancelShowIncentiveAdAfterLoadRunnable();
    }

    private boolean canShowAdvertisementDialog() {
        return !isFinishing() && !isDestroyed();
    }

    private String getAdvertisementDialogShowConditionLog() {
        return "isFinishing=" + isFinishing()
                + " isDestroyed=" + isDestroyed()
                + " canShow=" + canShowAdvertisementDialog()
                + " pendingState=" + pendingAdvertisementDialogState;
    }

    private void clearPendingAdvertisementDialog() {
        pendingAdvertisementDialogState = PENDING_AD_DIALOG_NONE;
        pendingAdvertisementDialogTime = "";
        pendingAdvertisementDialogAutoDismiss = false;
    }

    private void tryShowPendingAdvertisementDialog() {
        // Nothing to do unless an earlier show attempt stored a request.
        if (pendingAdvertisementDialogState == PENDING_AD_DIALOG_NONE) {
            return;
        }
        LogUtils.i(TAG, "tryShowPendingAdvertisementDialog pendingState="
                + pendingAdvertisementDialogState
                + " pendingTime=" + pendingAdvertisementDialogTime
                + " autoDismiss=" + pendingAdvertisementDialogAutoDismiss
                + " " + getAdvertisementDialogShowConditionLog());
        // Retries with the stored values; success clears them, and another failure stores them
        // again.
        showAdvertisementDialog(pendingAdvertisementDialogState,
                pendingAdvertisementDialogTime,
                pendingAdvertisementDialogAutoDismiss);
    }

    private void showAdvertisementDialog(int state, String time, boolean autoDismiss) {
        LogUtils.i(TAG, "showAdvertisementDialog request state=" + state
                + " time=" + (time != null ? time : "")
                + " autoDismiss=" + autoDismiss
                + " " + getAdvertisementDialogShowConditionLog());
        // On a finishing or destroyed activity the request is dropped, together with any pending
        // one, so onResume will not retry it.
        if (!(!isFinishing() && !isDestroyed())) {
            LogUtils.w(TAG, "showAdvertisementDialog skip: activity invalid, "
                    + getAdvertisementDialogShowConditionLog());
            clearPendingAdvertisementDialog();
            return;
        }
        if (!canShowAdvertisementDialog()) {
            LogUtils.i(TAG, "showAdvertisementDialog defer: activity not ready, state="
                    + state + " " + getAdvertisementDialogShowConditionLog());
            pendingAdvertisementDialogState = state;
            pendingAdvertisementDialogTime = time != null ? time : "";
            pendingAdvertisementDialogAutoDismiss = autoDismiss;
            return;
        }
        try {
            // Any previous loading dialog is closed and replaced with a new instance, so only one
            // is tracked in the field.
            dismissAdvertisementLoadingDialogSafely();
            advertisementLoadingDialog = DialogHelper.showAdvertisementLoadingDialog(this);
            advertisementLoadingDialog.setState(state, time != null ? time : "");
            advertisementLoadingDialog.show();
            LogUtils.i(TAG, "showAdvertisementDialog shown state=" + state
                    + " autoDismiss=" + autoDismiss
                    + " isShowing=" + advertisementLoadingDialog.isShowing());
            // Auto-dismiss closes the dialog after 3 seconds through closeRunnable, which also
            // reloads the list; removing it first restarts the 3-second wait.
            if (autoDismiss && closeRunnable != null) {
                mHandler.removeCallbacks(closeRunnable);
                mHandler.postDelayed(closeRunnable, 3000);
            }
            clearPendingAdvertisementDialog();
        } catch (Exception e) {
            LogUtils.e(TAG, "showAdvertisementDialog failed state=" + state
                    + " " + getAdvertisementDialogShowConditionLog()
                    + " error=" + e.getMessage());
            // A failed show is kept as pending and retried on the next onResume.
            pendingAdvertisementDialogState = state;
            pendingAdvertisementDialogTime = time != null ? time : "";
            pendingAdvertisementDialogAutoDismiss = autoDismiss;
        }
    }

    public void selectAll() {
        // Toggles between selecting and clearing every clip; header rows are left alone.
        isAllSelect = !isAllSelect;
        updateSelectAllUI();
        for (int i = 0; i < mItems.size(); i++) {
            Object objItem = mItems.get(i);
            if (objItem instanceof CloudVideoData.VideoContent) {
                ((CloudVideoData.VideoContent) objItem).setSelect(isAllSelect);
            }
        }
        update();
        sitesAdapter.notifyDataSetChanged();
    }

    private void updateSelectAllUI() {
        if (isAllSelect) {
            tx_select_all.setText(getString(R.string.totally_unselected));
        } else {
            tx_select_all.setText(getString(R.string.select_all));
        }
    }

    public void delete() {
        // Opens the confirmation sheet only when at least one clip is selected.
        if (getSelectMsgList().size() > 0) {
            setDialog();
        } else {
            ToastUtil.showShort(R.string.please_select_cloud_storage_video);
        }
    }

    public void edit() {
        // Leaving edit mode restores the normal header, clears every selection through cancle and
        // re-checks time-album visibility. Entering hides the calendar and time-album entry, so
        // the date cannot change during a selection.
        if (sitesAdapter.isEdit()) {
            sitesAdapter.setEdit(false);
            iv_edit.setVisibility(View.VISIBLE);
            return_back.setVisibility(View.VISIBLE);
            img_cancel.setVisibility(View.GONE);
            tx_mask.setVisibility(View.GONE);
            tx_select_all.setVisibility(View.GONE);
            iv_calendar.setVisibility(View.VISIBLE);
            showOrHideTimeAlum();
            cancle();
        } else {
            sitesAdapter.setEdit(true);
            iv_edit.setVisibility(View.GONE);
            return_back.setVisibility(View.GONE);
            img_cancel.setVisibility(View.VISIBLE);
            tx_select_all.setVisibility(View.VISIBLE);
            tx_mask.setVisibility(View.VISIBLE);
            cl_time_alum.setVisibility(View.GONE);
            iv_calendar.setVisibility(View.GONE);
        }
        update();
    }

    /**
     * Reads iv_edit being GONE as "in edit mode"; showRelativeLayoutError also hides it on the
     * empty-data panel. Delete lights up with one or more clips selected. Download lights up only
     * for 1 to 10 clips, the same limit downloadClick enforces. Example: 11 selected greys out
     * download but not delete.
     */
    public void update() {
        List<CloudVideoData.VideoContent> msgList = getSelectMsgList();
        if (msgList.isEmpty() && iv_edit.getVisibility() == View.GONE) {
            tx_delete.setTextColor(getResources().getColor(R.color.black_title2));
            tx_delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tv_delete_gray2, 0, 0, 0);
            tx_mask.setEnabled(false);
        }
        if (!msgList.isEmpty() && iv_edit.getVisibility() == View.GONE) {
            tx_delete.setTextColor(getResources().getColor(R.color.black_title1));
            tx_delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tv_delete, 0, 0, 0);
            tx_mask.setEnabled(true);
        }
        if (iv_edit.getVisibility() == View.GONE) {
            if (msgList.size() > 10 || msgList.isEmpty()) {
                tx_download.setTextColor(getResources().getColor(R.color.black_title2));
                tx_download.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download_unable_cloud_list2, 0, 0, 0);
            } else {
                tx_download.setTextColor(getResources().getColor(R.color.black_title1));
                tx_download.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download_cloud_list, 0, 0, 0);
            }
        }
    }

    private Boolean isGreyShow() {
        return getSelectMsgList().isEmpty();
    }

    public class NewAndroidJsInterface {

        private Context mContext;

        public NewAndroidJsInterface(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void NativeToOpenCloudStorage() {
            Router.toBuyCloudActivity(CloudVideoListActivity.this, deviceBean, false);
        }

        @JavascriptInterface
        public void appleCloseWebPage() {
            LogUtils.i("TAG", "\u8d2d\u4e70\u4e91\u5b58\u50a8\u9875\u9762\uff0c\u70b9\u51fb\u5173\u95ed\u8df3\u8f6c\u5230\u8bbe\u5907\u5217\u8868\u9875");
            finish();
        }

        @JavascriptInterface
        public void OnlineService(String s) {
        }

        @JavascriptInterface
        public void goCheckTheNetwork() {
        }

        @JavascriptInterface
        public void goReconfigureTheNetwork() {
        }

        @JavascriptInterface
        public void goSwitchWifi(String s) {
        }
    }

    private void bindViews() {
        // All views must be looked up here before any other setup touches them; the click
        // listeners below call straight into edit, delete, download and time-album handling.
        mTitle = findViewById(R.id.title_tv);
        tv_time = findViewById(R.id.tv_cloud_video_time);
        iv_calendar = findViewById(R.id.selector_time_iv);
        rl_internet_error_include = findViewById(R.id.rl_internet_error_include);
        rl_data_error_include = findViewById(R.id.rl_data_error_include);
        iv_internet_error = findViewById(R.id.iv_internet_error);
        iv_data_error = findViewById(R.id.iv_data_error);
        tv_data_retry = findViewById(R.id.tv_data_retry);
        tv_internet_retry = findViewById(R.id.tv_internet_retry);
        tx_select_all = findViewById(R.id.tx_select_all);
        linCardPlayback = findViewById(R.id.lin_card_playback);
        clWeb = findViewById(R.id.cl_web);
        webView = findViewById(R.id.webView);
        iv_edit = findViewById(R.id.iv_edit);
        tx_mask = findViewById(R.id.tx_mask);
        tx_delete = findViewById(R.id.tx_delete);
        tx_download = findViewById(R.id.tx_download);
        tx_time_alum = findViewById(R.id.tx_time_alum);
        cl_time_alum = findViewById(R.id.cl_time_alum);
        return_back = findViewById(R.id.return_back);
        img_cancel = findViewById(R.id.img_cancel);
        tvCloudeTitle = findViewById(R.id.tv_cloude_title);
        tvCloudContent = findViewById(R.id.tv_cloud_content);
        tvRenewNow = findViewById(R.id.tv_renew_now);
        tvExpire = findViewById(R.id.tv_expire);
        tvRenew = findViewById(R.id.tv_renew);
        ivRenewNow = findViewById(R.id.iv_renew_now);
        llExpiredTimer = findViewById(R.id.ll_expired_timer);
        linCloudBg = findViewById(R.id.lin_cloud_bg);
        clRenewNow = findViewById(R.id.cl_renew_now);
        linGoAndCheck = findViewById(R.id.lin_go_and_check);
        // Tapping the network-error image retries from the current marker through onInternetError.
        iv_internet_error.setOnClickListener(v -> onInternetError());

        return_back.setOnClickListener(v -> onClickBack());
        iv_calendar.setOnClickListener(v -> onCalendarClick());
        iv_edit.setOnClickListener(v -> edit());
        // The cancel button shares edit(), so it simply toggles edit mode off.
        img_cancel.setOnClickListener(v -> edit());
        tx_select_all.setOnClickListener(v -> selectAll());
        tx_delete.setOnClickListener(v -> delete());
        tx_download.setOnClickListener(v -> downloadClick());
        cl_time_alum.setOnClickListener(v ->timeAlum());

        rlIncentiveAdvertising = findViewById(R.id.rl_incentive_advertising);
        tvFreeExtension = findViewById(R.id.tv_free_extension);
        tvDay = findViewById(R.id.tv_day);
        tvHour = findViewById(R.id.tv_hour);
        tvMinutes = findViewById(R.id.tv_minutes);
        tvSecond = findViewById(R.id.tv_second);
    }

    public void onClickBack() {
        // Sets the date result before finishing, so the caller still receives it.
        quit();
        finish();
    }

    public void onCalendarClick() {
        selectDateClick();
    }

    private void initView() {
        // The presenters receive this activity as their view. The adapter starts with the current
        // mItems reference, but later results pass their own lists through setItems.
        mCloudVideoMessageModel = new CloudVideoURLModelImpl();
        mCloudVideoListPresenter = new CloudVideoListPresenterImpl(this);
        deleteCVSPresenter = new DeleteCloudVideoStoragePresenterImpl(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_cloud_video_list);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        sitesAdapter = new CloudVideoRecycleAdapter(this, mItems, deviceBean);
        mGridLayoutManager = new GridLayoutManager(this, 3);
        // Headers (type 0) span all 3 columns, and clips (type 1) take one column each.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = sitesAdapter.getItemViewType(position);
                switch (itemViewType) {
                    case 0:
                        return 3;
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        sitesAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(sitesAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the start event id only when nothing is loaded, so a pull-to-refresh on
                // an empty screen starts from the beginning of the day.
                if (mItems != null && mItems.isEmpty()) {
                    mCloudVideoListPresenter.setStart_event_id("");
                }
                mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, "50", deviceBean.getUId());
                // The spinner is closed after 4 seconds at the latest if no callback calls
                // finishRefreshLayout; the calendar markers are refetched as well.
                refreshLayout.finishRefresh(4000);
                cloudViewModel.getCalendarData(deviceBean.getUId());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // More pages exist when the presenter has a marker, or when this device still has
                // Ali cloud data to page through. Otherwise a "no more data" toast is shown.
                if (!TextUtils.isEmpty(mCloudVideoListPresenter.getMarker())
                        || (AliDevice2RtcDeviceHelper.needLoadAliData(deviceBean.getUId()) && AliDevice2RtcDeviceHelper.checkAliCloudLastPage(deviceBean.getUId()))) {
                    mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                    refreshLayout.finishLoadMore(4000);
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.not_more_data));
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Registers the rewarded-ad listener for this device and agent code before any "go watch"
        // tap can occur.
        JASuperADManager.getInstance().initIncentiveAd(this, deviceBean.getDeviceid(), deviceBean.getDeviceInfo().getAgentCode(), new JASuperADManager.IncentiveAdListener() {
            @Override
            public void onAdUnavailable() {
                LogUtils.i(TAG, "incentive ad unavailable");
            }

            @Override
            public void onReward(String showId, String trackTime, String eventTime) {
                LogUtils.i(TAG, "incentive onReward showId=" + showId + " trackTime=" + trackTime + " eventTime=" + eventTime);
                // Keeps the reward details and reports them 2 seconds later through
                // incentiveEventRunnable.
                mRewardShowId = showId;
                mTrackTime = trackTime;
                mEventTime = eventTime;
                if (incentiveEventRunnable != null){
                    mHandler.postDelayed(incentiveEventRunnable,2000);
                }
            }
            @Override
            public void onRewardVideoClosed() {
                LogUtils.i(TAG, "incentive onRewardVideoClosed");
                // Closing the video clears the dialog flags and tick counters, so the countdown
                // can raise its dialogs again. It also marks the video closed for the
                // package-query check.
                isDurationExhausted = false;
                isWatchingForLessThanAnHour = false;
                isRewardedVideoAdClosed = true;
                zeroTickCount = 0;
                lessThanHourTickCount = 0;
                if (deviceBean != null)
                    mCloudVideoListPresenter.getQueryInspiritPackage(deviceBean.getUId());
            }
        });
        // The WebView is set up only on builds where CommonManager.isCowelf() holds.
        if (CommonManager.isCowelf()) {
            initWebView();
        }
        // Devices with free viewing packages show the countdown panel at zero and query the
        // package at once; other devices hide the panel.
        if (deviceBean.isInSpiritDevice()) {
            rlIncentiveAdvertising.setVisibility(View.VISIBLE);
            tvDay.setText("00");
            tvHour.setText("00");
            tvMinutes.setText("00");
            tvSecond.setText("00");
            if (null != deviceBean)
                mCloudVideoListPresenter.getQueryInspiritPackage(deviceBean.getUId());
        } else {
            rlIncentiveAdvertising.setVisibility(View.GONE);
        }

        // Assigns the loading-dialog field during setup, so the null checks in the ad flow find an
        // instance before the first show.
        advertisementLoadingDialog = DialogHelper.showAdvertisementLoadingDialog(this);
        // The free-extension button offers state 1 for a first-time package. Otherwise it runs the
        // expiry check with isAdvertisement true, so state 2 can appear when time remains.
        tvFreeExtension.setOnClickListener(view -> {
            LogUtils.i(TAG, "免费延长时长");
            if (null != mQueryInspiritPackageResponse && null != mQueryInspiritPackageResponse.getData()) {
                int inSpiritTime = mQueryInspiritPackageResponse.getData().getInSpiritTime();
                if (mQueryInspiritPackageResponse.getData().isForFirst()) {
                    showInCentiveAdvertisingDialog(1, String.valueOf(inSpiritTime));
                } else {
                    incentiveAdvertisingDialog(true);
                }
            }
        });
    }

    /**
     * Reports the reward using the show id, track time and event time stored by onReward. The
     * result arrives in onIncentiveEventSuccess or onIncentiveEventFail.
     */
    public Runnable incentiveEventRunnable = new Runnable() {
        @Override
        public void run() {
            mCloudVideoListPresenter.getIncentiveEvent(deviceBean.getDeviceid(), mRewardShowId, mTrackTime, mEventTime);
        }
    };

    /**
     * Reloads the list only if the dialog was still open after the 3-second wait, so a dialog the
     * user already closed does not trigger a reload.
     */
    public java.lang.Runnable closeRunnable = new java.lang.Runnable() {
        @Override
        public void run() {
            if (advertisementLoadingDialog != null && advertisementLoadingDialog.isShowing()) {
                advertisementLoadingDialog.dismiss();
                onGetCloudData();
            }
        }
    };

    /**
     * Upper bound of 180 seconds on time-album polling. It acts only while the loading dialog is
     * showing, and that dialog is also the signal generateTimeAlbumResult checks.
     */
    public java.lang.Runnable timeOutRunnable = new java.lang.Runnable() {
        @Override
        public void run() {
            if (LoadingDialog.isShowing(CloudVideoListActivity.this)) {
                dismissTimeAlbumLoadingDialog();
                ToastUtil.showShort(R.string.generate_time_album_fail_try_again);
            }
        }
    };

    /**
     * Shows the expired dialog (state 4) once per raised flag, as long as package data exists.
     */
    public java.lang.Runnable durationExhaustedRunnable = new java.lang.Runnable() {
        @Override
        public void run() {
            if (isDurationExhausted) {
                if (null != mQueryInspiritPackageResponse && null != mQueryInspiritPackageResponse.getData()) {
                    int inSpiritTime = mQueryInspiritPackageResponse.getData().getInSpiritTime();
                    showInCentiveAdvertisingDialog(4, String.valueOf(inSpiritTime));
                    isDurationExhausted = false;
                }
            }
        }
    };

    /**
     * Shows the under-an-hour dialog (state 3) once per raised flag, as long as package data
     * exists.
     */
    public java.lang.Runnable lessThanHourRunnable = new java.lang.Runnable() {
        @Override
        public void run() {
            if (isWatchingForLessThanAnHour) {
                if (null != mQueryInspiritPackageResponse && null != mQueryInspiritPackageResponse.getData()) {
                    int inSpiritTime = mQueryInspiritPackageResponse.getData().getInSpiritTime();
                    showInCentiveAdvertisingDialog(3, String.valueOf(inSpiritTime));
                    isWatchingForLessThanAnHour = false;
                }
            }
        }
    };

    private void initWebView() {
        // Continues only for devices whose cloud display is UN_OPEN or EXPIRED, and only when a
        // stored RadicalInfo could be parsed.
        if (!isShowRadicalLayout()) {
            return;
        }

        if (null == radicalInfo) {
            return;
        }
        webView.loadUrl(radicalInfo.getVideoListUrl());
        WebSettings webSettings = webView.getSettings();

        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDefaultFontSize(16);
        // File access and saved passwords are turned off; script, DOM storage and multiple windows
        // are turned on for the page.
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);

        webView.setVerticalScrollBarEnabled(false);

        newAndroidJsInterface = new NewAndroidJsInterface(this);
        webView.addJavascriptInterface(newAndroidJsInterface, NAME);

        webView.setInitialScale(100);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i("TAG", "toH5Json:" + url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load and shows a toast; the page is never allowed to
                // continue past a certificate error.
                Toast.makeText(CloudVideoListActivity.this, R.string.ssl_cert_invalid, Toast.LENGTH_SHORT).show();
                handler.cancel();// Android默认的处理方式
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that fail H5Helper.verify are blocked (return true) and reported through
                // H5ExceptionTools. Verified links return false, so the WebView loads them itself.
                boolean h5Verify = H5Helper.verify(url);
                LogUtils.i("TAG", "url:" + url + ",h5Verify:" + h5Verify);
                if (!h5Verify) {
                    H5ExceptionTools.showH5Ex(CloudVideoListActivity.this, url);
                }
                return !h5Verify;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            //该方法回调时说明页面需要打开新窗口，并返回true
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // A new-window request gets a throwaway WebView. Its first verified navigation is
                // loaded into the main webView instead, so pop-ups open in place; returning true
                // tells the page the window was created.
                WebView newWebView = new WebView(webView.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        boolean h5Verify = H5Helper.verify(url);
                        LogUtils.i("TAG", "url:" + url + ",h5Verify:" + h5Verify);
                        if (!h5Verify) {
                            H5ExceptionTools.showH5Ex(CloudVideoListActivity.this, url);
                        } else {
                            webView.loadUrl(url);
                        }
                        return !h5Verify;
                    }
                });
                //把新建的WebView交给请求打开新窗口的消息
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private boolean isShowRadicalLayout() {
        // Side effects: stores the parsed RadicalInfo in radicalInfo and shows or hides the
        // card-playback entry. Gson returns null for an empty stored string. Any exception leaves
        // openRadical false.
        String read = "";
        boolean openRadical = false;
        try {
            read = SharedPrefsManager.getString(CommonConstant.RADICAL_INFO, "");
            radicalInfo = new Gson().fromJson(read, RadicalInfo.class);
            openRadical = deviceBean.getDeviceInfo().isRadical();
        } catch (Exception ignored) {
        }
        boolean isShowRadicalLayout = "UN_OPEN".equalsIgnoreCase(deviceBean.getCSDisplay())
                || "EXPIRED".equalsIgnoreCase(deviceBean.getCSDisplay());
        // The card-playback entry appears only for devices flagged radical that also support card
        // playback.
        if (openRadical && DeviceConfig.isSupportCardBack(deviceBean)) {
            linCardPlayback.setVisibility(View.VISIBLE);
        } else {
            linCardPlayback.setVisibility(View.GONE);
        }

        // The web container is made visible here but never hidden, so it stays in its layout
        // default state otherwise.
        if (isShowRadicalLayout) {
            clWeb.setVisibility(View.VISIBLE);
        }
        return isShowRadicalLayout;
    }

    private void initDate() {
        // The banner presenter must exist before onResume calls refreshBanner.
        iBannerPresenter = new IBannerPresenterImpl(this);
        getDeviceTimeZone();
        calendar = Calendar.getInstance();
        // Starts on the time passed by the caller, or now when none was given (extra 0).
        if (timeInMillisIn != 0) {
            calendar.setTimeInMillis(timeInMillisIn);
        } else {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        // The device's own time zone string wins; the name mapped by getDeviceTimeZone is the
        // fallback; otherwise the phone's zone stays in effect.
        if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getTimeZone())) {
            calendar.setTimeZone(TimeZone.getTimeZone(deviceBean.getTimeZone()));
        } else if (!TextUtils.isEmpty(deviceTimeZone)) {
            calendar.setTimeZone(TimeZone.getTimeZone(deviceTimeZone));
        }
        // mDate is the selected day as a '-'-joined string; it keys every list, album and calendar
        // request.
        mDate = DateUtil.getDateStr(calendar, "-", "-", "");
        today_date = TimeUtil.getTodayTime();
        tv_time.setText(CalendarUtil.FormatDateYMD(mDate));
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        // Only the first banner in the list is used. It is queued so it cannot overlap other
        // marketing popups.
        cloudViewModel.getBannerDetailLiveData().observe(this, list -> {
            if (list != null && !list.isEmpty()) {
                final GetBannerDetailResponse.DataBean item = list.get(0);
                queue.addBuilder(new SimpleDialogBuilder((dialog, chain) -> {

                    CustomDialog customDialog = DialogHelper.showCustomDialog(CloudVideoListActivity.this,
                            R.layout.dialog_cloud_activity, false);
                    if (customDialog != null) {
                        ImageView imgClose = customDialog.findViewById(R.id.ic_Close);
                        imgClose.setOnClickListener(v -> {
                            customDialog.dismiss();
                            MainEventClsLogger.reportEvent("2", "cloud_replay_popup_close", "cloud_replay");

                        });
                        // Every way of closing the popup reports the close to the server and
                        // releases the queue; the close and image handlers only add their own
                        // event logging.
                        customDialog.setOnDismissListener(dialog1 -> {
                            cloudViewModel.closeBanner(6, deviceBean.getDeviceid());
                            chain.showNext();
                        });
                        ImageView imageView = customDialog.findViewById(R.id.iv_banner);
                        // The banner image is fetched with fixed Referer and User-Agent headers; a
                        // failed load shows banner_error_icon.
                        LazyHeaders headers = new LazyHeaders.Builder().addHeader("Referer", CommonConstant.DUI_TANG_URL)
                                .addHeader("User-Agent", "Mozilla/5.0")
                                .build();
                        GlideUrl glideUrl = new GlideUrl(item.getImageLink(), headers);
                        Glide.with(CloudVideoListActivity.this).load(glideUrl).error(R.drawable.banner_error_icon).into(imageView);
                        imageView.setOnClickListener(v -> {
                            BannerHelp.cloudBannerClick(CloudVideoListActivity.this, deviceBean, item);
                            customDialog.dismiss();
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
        linCloudBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps and taps made before any cloud banner data has
                // arrived.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                if (null == bannerData || null == bannerData.getCloudUserBanner()) {
                    return;
                }
                EventTracer.typeUmeng().eventId("cloud_replay_new_banner_click").addAttribute("button_status",tvRenew.getText().toString().trim()).trace();
                VasProvisionModelImpl.getInstance().vasOpenDetail(CloudVideoListActivity.this, deviceBean, false, null, false);
            }
        });
        MainEventClsLogger.reportEvent("0", "cloud_replay_visit", "cloud_replay");
        // Rebuilds the markers on every calendar result. Each non-empty yyyyMMdd date flagged as
        // existing becomes yyyy-MM-dd. Ali marker dates are added by a separate call whose
        // callback may run before or after this list is added.
        cloudViewModel.getCalendarListLiveData().observe(this, data -> {
            if (markerList == null) {
                markerList = new ArrayList<>();
            }
            markerList.clear();
            List<String> dateList = new ArrayList<>();
            for (CalendarListResponse.Date date : data) {
                if (!TextUtils.isEmpty(date.getDate()) && date.isExists()) {
                    dateList.add(date.getDate().substring(0, 4) + "-" + date.getDate().substring(4, 6) + "-" + date.getDate().substring(6, 8));
                }
            }
            getAliMarkerDate();
            markerList.addAll(dateList);
        });
        cloudViewModel.getCalendarData(deviceBean.getUId());
        linGoAndCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSdCardPlayerActivity();
            }
        });
    }

    private void getDeviceTimeZone() {
        // Maps the device's time zone string to a zone name. The first TimeZoneClass whose
        // getTime() appears inside it wins, so the order of the list decides ties.
        if (TextUtils.isEmpty(deviceBean.getTimeZone())) {
            return;
        }
        List<TimeZoneClass> timeZoneClass = OtherUtil.getDateEn();
        if (timeZoneClass == null || timeZoneClass.isEmpty()) {
            return;
        }
        for (int i = 0; i < timeZoneClass.size(); i++) {
            TimeZoneClass tzc = timeZoneClass.get(i);
            if (deviceBean.getTimeZone().contains(tzc.getTime())) {
                deviceTimeZone = tzc.getName();
                break;
            }
        }
    }

    private void quit() {
        // Returns result code 1211 with the selected TIMEINMILLIS only after a date change;
        // otherwise no result is set.
        if (isChanged) {
            Intent intent = new Intent();
            intent.putExtra("TIMEINMILLIS", calendar.getTimeInMillis());
            //setResult 将数据返回到Activity
            setResult(1211, intent);
        }
    }

    private void showOrHideTimeAlum() {
        // The album entry shows only when clips are loaded, the gray policy enables albums, and
        // the day is not today. The device must also be the user's own, the day must not be served
        // from Ali data, and the lens type must not be binocular.
        if (mItems == null || mItems.size() <= 0) {
            cl_time_alum.setVisibility(View.GONE);
            return;
        }
        if (GrayPolicysConfig.isOpenTimeAlum() && !today_date.equals(mDate)) {
            if (deviceBean.selfDevice() && !AliDevice2RtcDeviceHelper.isLoadAliData(deviceBean.getUId(), mDate)) {
                if (DeviceConfig.BinocularLensType(deviceBean)) {
                    cl_time_alum.setVisibility(View.GONE);
                } else {
                    cl_time_alum.setVisibility(View.VISIBLE);
                }
            } else {
                cl_time_alum.setVisibility(View.GONE);
            }
        } else {
            cl_time_alum.setVisibility(View.GONE);
        }
    }

    private void showRelativeLayoutError(boolean showInternetError, boolean showDataError) {
        try {
            if (showInternetError) {
                rl_internet_error_include.setVisibility(View.VISIBLE);
            } else {
                rl_internet_error_include.setVisibility(View.GONE);
            }
            // The edit icon appears only with data present, outside edit mode and for the user's
            // own device. Exceptions, such as views not yet bound, are printed and ignored.
            if (showDataError) {
                rl_data_error_include.setVisibility(View.VISIBLE);
                iv_edit.setVisibility(View.GONE);
            } else {
                rl_data_error_include.setVisibility(View.GONE);
                if (sitesAdapter != null && !sitesAdapter.isEdit()) {
                    if (deviceBean.selfDevice()) {
                        iv_edit.setVisibility(View.VISIBLE);
                    } else {
                        iv_edit.setVisibility(View.GONE);
                    }
                } else {
                    iv_edit.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onGetDataFailedShow(String result) {
        // Shared failure handler for URL lookups; the loading dialog is always dismissed at the
        // end.
        runOnUiThread(() -> {
            if (TextUtils.isEmpty(result)) {
                ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
            } else {
                // E_008_031 opens the value-added service detail with this activity as the
                // callback; E_000_003 sends the user to login; other codes are only logged.
                if ("E_008_031".equalsIgnoreCase(result)) {
                    VasProvisionModelImpl.getInstance().vasOpenDetail(CloudVideoListActivity.this, deviceBean, false, CloudVideoListActivity.this, false);
                } else if ("E_012_001".equalsIgnoreCase(result)) {
                    ToastUtil.showShort(R.string.E_012_001);
                } else if ("E_008_041".equalsIgnoreCase(result)) {
                    ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
                } else if ("E_000_003".equals(result)) {
                    tokenErrorToLogin();
                }
                LogUtils.i(" onGetDataFailedShow = " + result);
            }
            dismissLoading();
        });
    }

    private void getAliMarkerDate(){
        // Adds Ali-side dates to markerList when they arrive. Results after the activity is
        // finishing, and null or empty results, are dropped.
        AliDevice2RtcDeviceHelper.getAliMarkerDate(deviceBean.getUId(), mDate, new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> list) {
                if (isFinishing() || isDestroyed() || list == null || list.isEmpty()) {
                    return null;
                }
                markerList.addAll(list);
                return null;
            }
        });
    }

    private void selectDateClick() {
        // The picker is built once and reused. A tap while it is showing closes it, and each show
        // reloads the markers because the calendar may have changed.
        if (datePickerBottomPopup == null) {
            datePickerBottomPopup = new DatePickerBottomPopup(this, mDate, R.color.mainThemeColor);
            datePickerBottomPopup.setOnItemClickListener((view, position, dayInfo) -> {
                datePickerBottomPopup.dismiss();
                String date = dayInfo.getDate();
                // Picking a new day leaves edit mode, empties the grid and logs the original and
                // target dates before loading the new day. Picking the same day only clears
                // isChanged.
                if (!mDate.equals(date)) {
                    if (sitesAdapter.isEdit()) {
                        sitesAdapter.setEdit(false);
                        tx_mask.setVisibility(View.GONE);
                    }
                    cl_time_alum.setVisibility(View.GONE);
                    mItems.clear();
                    sitesAdapter.setItems(mItems);
                    sitesAdapter.notifyDataSetChanged();
                    Map<String, String> stringStringMap = new HashMap<>();
                    stringStringMap.put("original_date", mDate);
                    stringStringMap.put(" target_date",date);
                    MainEventClsLogger.reportEvent("2", "calendar_switching", "cloud_replay",new Gson().toJson(stringStringMap));

                    mDate = date;
                    tv_time.setText(CalendarUtil.FormatDateYMD(date));
                    isChanged = true;
                    onGetCloudData();
                } else {
                    isChanged = false;
                }
            });
            datePickerBottomPopup.setClose(true);
            datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
            datePickerBottomPopup.getDatePicker().setMarkerList(markerList);
            datePickerBottomPopup.show();
        } else {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            } else {
                datePickerBottomPopup.getDatePicker().setMarkerList(markerList);
                datePickerBottomPopup.show();
            }
        }
    }

    public void onGetCloudData() {
        // Clears the presenter's paging state and the grid before asking for the first 50 entries;
        // the answer comes back through onGetLoadMoreDataSuccess.
        mCloudVideoListPresenter.clearItemsData();
        mItems.clear();
        sitesAdapter.setItems(mItems);
        sitesAdapter.notifyDataSetChanged();
        showLoading(getResources().getString(R.string.dialog_loading));
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
    }

    private List<CloudVideoData.VideoContent> getAllMsgList() {
        List<CloudVideoData.VideoContent> msgList = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof CloudVideoData.VideoContent) {
                CloudVideoData.VideoContent item = (CloudVideoData.VideoContent) mItems.get(i);
                LogUtils.e("allTest", "bucket_name=" + item.getBucket_name() + "end_point=" + item.getEnd_point() + "date=" + item.getDate());
                msgList.add(item);
            }
        }
        return msgList;
    }

    private List<CloudVideoData.VideoContent> getSelectMsgList() {
        // Builds a new list of selected clips on each call, in grid order.
        List<CloudVideoData.VideoContent> msgList = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof CloudVideoData.VideoContent) {
                CloudVideoData.VideoContent item = (CloudVideoData.VideoContent) mItems.get(i);
                LogUtils.e("leleTest", "bucket_name=" + item.getBucket_name() + "end_point=" + item.getEnd_point() + "date=" + item.getDate());
                if (item.isSelect()) {
                    msgList.add(item);
                }
            }
        }
        return msgList;
    }

    private void setDialog() {
        final Dialog dialog;
        View view = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_cancel);
        view.findViewById(R.id.tv_confirm);
        view.findViewById(R.id.tv_title);


        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The selection is captured when the sheet opens, and confirming deletes exactly these
        // clips.
        List<CloudVideoData.VideoContent> selectMsgList = getSelectMsgList();

        tvTitle.setText("确认删除选中的" + selectMsgList.size() + "个云录像");
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCloudList(selectMsgList);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The sheet is pinned to the bottom edge at full screen width, and its height comes from
        // measuring the inflated view with unspecified constraints.
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void deleteCloudList(List<CloudVideoData.VideoContent> selectMsgList) {
        showLoading(getResources().getString(R.string.deleting));
        // For devices with Ali data, clips are split by cloud type: type 1 goes to the Ali helper
        // and type 0 to the presenter. Both requests may run at the same time.
        if (AliDevice2RtcDeviceHelper.needLoadAliData(deviceBean.getUId())) {
            List<CloudVideoData.VideoContent> aliList = AliDevice2RtcDeviceHelper.getCloudListByType(selectMsgList,1);
            List<CloudVideoData.VideoContent> belvirexList = AliDevice2RtcDeviceHelper.getCloudListByType(selectMsgList,0);
            if (!aliList.isEmpty()){
                AliDevice2RtcDeviceHelper.deleteAliCloudList(deviceBean.getUId(), aliList, new DeleteCloudListener() {
                    @Override
                    public void deleteSuccess(@NotNull List<? extends CloudVideoData.VideoContent> contentList) {
                        // With no presenter-side clips left to delete, the success path is reused
                        // with an empty list to regroup the grid and close the loading dialog.
                        mItems.removeAll(contentList);
                        sitesAdapter.notifyDataSetChanged();
                        if (belvirexList.isEmpty()) {
                            deleteCloudVideoStorageSuccess(new ArrayList<>());
                        }
                    }

                    @Override
                    public void deleteFailure(@NotNull String error) {
                        dismissLoading();
                        ToastUtil.showShort( R.string.vsaas_txtDeleteVideoFail);
                    }
                });
            }
            if (!belvirexList.isEmpty()) {
                deleteCVSPresenter.deleteCloudVideoStorage(belvirexList, deviceBean.getUId());
            }
        }else {
            deleteCVSPresenter.deleteCloudVideoStorage(selectMsgList, deviceBean.getUId());
        }
    }

    private void toSdCardPlayerActivity() {
        // Reads the quality extras, defaulting to 100 and 2, then returns silently for panoramic,
        // MA2, MBQ and Ling devices.
        int finalDeclineLevel = getIntent().getIntExtra("declineLevel", 100);
        int finalJooanipcQuality = getIntent().getIntExtra("jooanipcQuality", 2);
        LogUtils.e("declineLevelIntent:" + finalDeclineLevel + "jooanipcQualityIntent:" + finalJooanipcQuality);
        jooanipcQuality = finalJooanipcQuality;
        declineLevel = finalDeclineLevel;
        if ((null != deviceBean.getDeviceModel() && DeviceConfig.panoDevice(deviceBean)) || DeviceConfig.isLockDoorMA2(deviceBean) || DeviceConfig.isLockDoorMBQ(deviceBean) || DeviceConfig.isLing( deviceBean)) {
            return;
        }
        CameraSdCardPlaybackActivity.start(this, deviceBean.getUId(), false, declineLevel, jooanipcQuality);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // The device must be passed as the DEVICE_INFO extra; much of the screen dereferences it
        // without a null check.
        deviceBean = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        timeInMillisIn = intent.getLongExtra("TIMEINMILLIS", 0);
    }

    public void downloadClick() {
        // Checks run in order: storage permission, network, free space of at least 300 in
        // PlayerUtil's units, then a selection of 1 to 10 clips. Only then does the confirmation
        // sheet open.
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.pls_check_network);
            return;
        }
        long availableSize = PlayerUtil.getAvailableSize();
        if (availableSize < 300) {
            DialogHelper.showWarmingDialog(this, getString(R.string.no_space_for_download));
            return;
        }
        List<CloudVideoData.VideoContent> msgList = getSelectMsgList();

        if (msgList.isEmpty()) {
            ToastUtil.showShort(R.string.please_select_cloud_storage_video2);
            return;
        }
        if (msgList.size() > 10) {
            ToastUtil.showShort(getString(R.string.download_max_10_video));
            return;
        }
        showDownLoadDialog();

    }

    private void showDownLoadDialog() {
        final Dialog dialog;
        View view = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("确认下载选择的" + getSelectMsgList().size() + "个录像");
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void download() {
        // Repeats the network and selection checks, because the state may change while the sheet
        // is open; failures here end without a message.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            return;
        }
        List<CloudVideoData.VideoContent> msgList = getSelectMsgList();
        if (msgList.isEmpty()) {
            return;
        }
        if (msgList.size() > 10) {
            return;
        }
        for (int i = 0; i < msgList.size(); i++) {
            final CloudVideoData.VideoContent content = msgList.get(i);
            final int finalI = i;
            // Each selected clip gets its own URL request. Failed lookups are dropped without
            // feedback.
            mCloudVideoMessageModel.getVideoURLByEventId(content, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {

                @Override
                public void onGetURLFailed() {

                }

                @Override
                public void onGetURLFailedResult(String result) {

                }

                @Override
                public void onGetURLSuccess(EventVideoRsp rsp) {
                    final BackupCsData backupCsData = getBackupCsData(rsp, content);
                    EventVideoIndexInfo index_info = rsp.getIndex_info();
                    List<EventGunVideoIndexInfo> video_info = rsp.getVideo_info();
                    if (index_info == null) {
                        return;
                    }

                    // 检测是否为双目摄像头
                    if (DeviceConfig.BinocularLensType(deviceBean)) {
                        if (video_info == null || video_info.isEmpty()) {
                            return;
                        }
                    }

                    final String playUrl;
                    String playGunUrl1 = null;
                    String playGunUrl2 = null;
                    String playGunUrl3 = null;
                    playUrl = index_info.getPlay_url();
                    if (video_info != null) {
                        if (video_info.isEmpty())
                            return;
                        // One entry fills the first lens URL, and two or more fill the first two;
                        // the third slot is always left null.
                        if (video_info.size() == 1) {
                            playGunUrl1 = video_info.get(0).getPlay_url() + "";
                        } else {
                            playGunUrl1 = video_info.get(0).getPlay_url() + "";
                            playGunUrl2 = video_info.get(1).getPlay_url() + "";
                        }
                    }

                    // A listener is registered for every clip. Each one compares the finished
                    // task's key with the id built from its own clip, so only the matching
                    // listener updates the shared download dialog.
                    DownloadVideoMonitor.registerFinishListener(new DownloadVideoMonitor.FinishedListener() {
                        @Override
                        public void onSuccess(@NonNull String key) {
                            String downEventId = EventKt.getVideoId(deviceBean.getUId(), backupCsData.getSource_event_id_list());
                            if (TextUtils.equals(downEventId, key)) {
                                DownloadVideoMonitor.updateDialogStatusIfShowing(CloudVideoListActivity.this, mDownloadDialog, true);
                                MainEventClsLogger.reportEvent("2", "cloud_replay_download", "cloud_replay");
                            }
                        }

                        @Override
                        public void onFailure(@NonNull String key) {
                            String downEventId = EventKt.getVideoId(deviceBean.getUId(), backupCsData.getSource_event_id_list());
                            if (TextUtils.equals(downEventId, key)) {
                                DownloadVideoMonitor.updateDialogStatusIfShowing(CloudVideoListActivity.this, mDownloadDialog, false);
                            }
                        }

                        @Override
                        public void onRemove(@Nullable String key) {

                        }
                    });
                    // The two trailing flags are true only for the first clip. The last non-null
                    // dialog returned is kept for status updates.
                    ToastLikeDialog downloadDialog = DownloadVideoMonitor.addDownloadTask(CloudVideoListActivity.this, deviceBean.getDeviceid(), deviceBean.getDevicePasswd(),
                            backupCsData, playUrl, false, playGunUrl1, playGunUrl2, playGunUrl3, finalI == 0, finalI == 0);
                    if (downloadDialog != null) {
                        mDownloadDialog = downloadDialog;
                    }
                }
            });
        }
    }

    @NonNull
    private static BackupCsData getBackupCsData(EventVideoRsp rsp, CloudVideoData.VideoContent content) {
        final BackupCsData backupCsData = new BackupCsData();
        backupCsData.setSource_bucket_name(content.getBucket_name());
        backupCsData.setSource_date(content.getDate());
        backupCsData.setSource_endpoint(content.getEnd_point());
        backupCsData.setSource_event_id_list(content.getEvent_id());
        backupCsData.setImage_url(content.getImage_url());

        backupCsData.setBackup_flag(rsp.getBackup_flag());
        backupCsData.setEnd_point(content.getEnd_point());
        backupCsData.setEvent_id(content.getEvent_id());
        backupCsData.setDate(content.getDate());
        return backupCsData;
    }

    private void cancle() {
        // Clears every clip's selection and resets the select-all label without notifying the
        // adapter; callers refresh it themselves.
        isAllSelect = false;
        updateSelectAllUI();
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof CloudVideoData.VideoContent) {
                CloudVideoData.VideoContent data = (CloudVideoData.VideoContent) mItems.get(i);
                if (data.isSelect()) {
                    data.setSelect(false);
                }
            }
        }
    }

    private void finishRefreshLayout() {
        // Ends both the refresh and load-more spinners, since either may be active.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int extrasState) {
        bannerData = data;
        QueryUserBannerResponse.Data.CloudUserBanner userBanner = data.getCloudUserBanner();
        cloudState(userBanner);
    }

    @Override
    public void onGetBannerContentFail() {
        if (linCloudBg != null) {
            linCloudBg.setVisibility(View.GONE);
        }
    }

    private void cloudState(QueryUserBannerResponse.Data.CloudUserBanner cloudUserBanner) {
        // A null banner hides the banner area. Devices lacking cloud function V2 also hide it, but
        // still reach the styling at the end.
        if(isFinishing() || isDestroyed()) {
            return;
        }
        if (cloudUserBanner == null) {
            if (linCloudBg != null) {
                linCloudBg.setVisibility(View.GONE);
            }
            return;
        }
        String title = cloudUserBanner.getTitle();
        String content = cloudUserBanner.getContent();
        String buttonName = cloudUserBanner.getButton();
        long expireTimeStamp = cloudUserBanner.getExpireTime();
        if (DeviceConfig.notSupportCloudFunctionV2(deviceBean)) {
            if (linCloudBg != null) {
                linCloudBg.setVisibility(View.GONE);
            }
        } else {
            if (linCloudBg != null) {
                linCloudBg.setVisibility(View.VISIBLE);
            }
            tvCloudeTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.cloud_storage) : title);
            // The red span starts two characters after "仅剩" (after the marker itself) and ends
            // after the first "天" following it. For "仅剩5天" it covers "5天". If either marker is
            // missing, no span is set.
            int indexStart = content.indexOf("仅剩");
            int indexEnd = content.indexOf("天", indexStart);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            if (indexStart != -1 && indexEnd != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResUtils.getColor(R.color.color_FF3633));
                spannableString.setSpan(foregroundColorSpan, indexStart + 2, indexEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Empty content falls back to the default "open cloud services" text.
            tvCloudContent.setText(TextUtils.isEmpty(spannableString) ? getString(R.string.open_cloud_services_no_memory_card_at_any_time_to_see_playback) : spannableString);
            tvRenewNow.setText(buttonName);
            // Statuses 3, 4 and 5 show an expiry label: 5 reads "expired" and the others read
            // "will expire".
            if (cloudUserBanner.getBannerStatus() == 3 || cloudUserBanner.getBannerStatus() == 4|| cloudUserBanner.getBannerStatus() == 5) {
                tvExpire.setVisibility(View.VISIBLE);
                if (cloudUserBanner.getBannerStatus() == 5){
                    tvExpire.setText(ResUtils.getString(R.string.expired));
                } else {
                    tvExpire.setText(ResUtils.getString(R.string.will_expire));
                }
            }else {
                tvExpire.setVisibility(View.GONE);
            }
            // Status -1 gets an animated background and a title icon; every other status clears
            // the icon and uses the static shape.
            if (cloudUserBanner.getBannerStatus() == -1) {
                tvExpire.setVisibility(View.GONE);
                ResUtils.setCompoundDrawableRight(this, tvCloudeTitle, R.mipmap.ic_cloud_hui, getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_15));
                Glide.with(this).asGif().load(R.mipmap.bg_cloud_banner_active).into(ivRenewNow);
            }else {
                Glide.with(this).load( R.drawable.shape_cloud_buy).into(ivRenewNow);
                ResUtils.setCompoundDrawableRight(this, tvCloudeTitle, null, 0, 0);
            }
            // Status 4 swaps the content line for a live countdown to the banner's expiry. A time
            // already past shows the timer row without values; when the countdown ends the banner
            // is refetched.
            if (cloudUserBanner.getBannerStatus() == 4) {
                tvCloudContent.setVisibility(View.GONE);
                llExpiredTimer.setVisibility(View.VISIBLE);
                long millisInFuture = expireTimeStamp - System.currentTimeMillis();
                if (millisInFuture > 0) {
                    updateTimerDisplay(millisInFuture, llExpiredTimer);
                    // Any earlier timer is cancelled first so only one countdown updates the row.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    timer = new CountDownTimer(millisInFuture, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            updateTimerDisplay(millisUntilFinished, llExpiredTimer);
                        }
                        @Override
                        public void onFinish() {
                            refreshBanner();
                        }
                    }.start();
                }
            }else {
                tvCloudContent.setVisibility(View.VISIBLE);
                llExpiredTimer.setVisibility(View.GONE);
            }
            tvRenew.setText(buttonName);
        }
        // These last settings run in both branches, including the hidden-banner one.
        if (linCloudBg != null) {
            linCloudBg.setBackgroundResource(R.drawable.bg_cloud_banner_long);
        }
        tvRenew.setVisibility(View.VISIBLE);
        clRenewNow.setVisibility(View.GONE);
    }

    private void refreshBanner() {
        // Refetches the cloud banner using the device's VAS type parsed as an int; nothing is sent
        // without a presenter or device.
        if (iBannerPresenter != null) {
            if (null != deviceBean) {
                iBannerPresenter.getBannerContent(banner_type, Integer.parseInt(deviceBean.getVasType()),
                        deviceBean.getCSDisplay(), deviceBean.getUId(),
                        true);
            }
        }
    }

    private void updateTimerDisplay(long millisUntilFinished, View parent) {
        TextView tvTime1 = parent.findViewById(R.id.tv_time_1);
        TextView tvTime2 = parent.findViewById(R.id.tv_time_2);
        TextView tvTime3 = parent.findViewById(R.id.tv_time_3);
        TextView tvTime4 = parent.findViewById(R.id.tv_time_4);
        TextView tvTime5 = parent.findViewById(R.id.tv_time_5);
        TextView tvTime6 = parent.findViewById(R.id.tv_time_6);
        // Splits milliseconds into days, hours, minutes and seconds. From one day upward it shows
        // days, hours and minutes; below that, hours, minutes and seconds. Example: 90061000 ms
        // shows 01 day 01 hour 01 minute, and 3723000 ms shows 01 hour 02 minutes 03 seconds.
        int days = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
        int hours = (int) ((millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        int minutes = (int) ((millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((millisUntilFinished % (1000 * 60)) / 1000);
        if (days > 0) {
            tvTime1.setText(String.format(Locale.getDefault(), "%02d", days));
            tvTime2.setText(ResUtils.getString(R.string.day));
            tvTime3.setText(String.format(Locale.getDefault(), "%02d", hours));
            tvTime4.setText(ResUtils.getString(R.string.hour));
            tvTime5.setText(String.format(Locale.getDefault(), "%02d", minutes));
            tvTime6.setText(ResUtils.getString(R.string.minutes));
        } else {
            tvTime1.setText(String.format(Locale.getDefault(), "%02d", hours));
            tvTime2.setText(ResUtils.getString(R.string.hour));
            tvTime3.setText(String.format(Locale.getDefault(), "%02d", minutes));
            tvTime4.setText(ResUtils.getString(R.string.minutes));
            tvTime5.setText(String.format(Locale.getDefault(), "%02d", seconds));
            tvTime6.setText(ResUtils.getString(R.string.lock_second_unit));
        }
    }

    private void cloudClick() {
        toBuyCloudActivity();
    }

    public void toBuyCloudActivity() {
        // Does nothing without a device or a cloud-display value. OLD_CS devices open the card
        // page with page_type "2"; the rest are marked with buy guide OPEN and routed through
        // BuyCloudModelImpl.
        if (null != deviceBean && !TextUtils.isEmpty(deviceBean.getCSDisplay())) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", deviceBean);
            if ("OLD_CS".equalsIgnoreCase(deviceBean.getCSType())) {
                Intent cardIntent = new Intent(this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", deviceBean);
                cardIntent.putExtras(bundle);
                startActivity(cardIntent);
            } else {
                deviceBean.setCsBuyGuide("OPEN");
                Bundle bundle = VasProvisionModelImpl.getBundle(
                        deviceBean,
                        getResources().getString(R.string.open_recharge_now),
                        "0",
                        LocalUIConstant.HOME_NAME,
                        deviceBean.getVasType()
                );
                CloudStorageBuyData data = new CloudStorageBuyData(
                        deviceBean.getUId(),deviceBean.getDeviceModel(),deviceBean.getNickName(), "","", "", "0", deviceBean.getVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, data);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending dialog requests and queued handler work so nothing fires after
        // destruction. It then closes both dialogs and stops the banner and viewing-time timers.
        clearPendingAdvertisementDialog();
        if (mHandler != null) {
            mHandler.removeCallbacks(timeAlbumRunnable);
            mHandler.removeCallbacks(timeOutRunnable);
            mHandler.removeCallbacks(closeRunnable);
            cancelRewardLoadWatchdog();
        }
        dismissAdvertisementLoadingDialogSafely();
        dismissLoading();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        cancleTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cloud banner on every resume. The pending-dialog retry is posted so it
        // runs after resume completes.
        refreshBanner();
        mHandler.post(this::tryShowPendingAdvertisementDialog);
    }

    @Override
    public void onBackPressedSupport() {
        // Sets the date result before the default back handling finishes the activity.
        quit();
        super.onBackPressedSupport();
    }

    public java.lang.Runnable timeAlbumRunnable = new java.lang.Runnable() {
        @Override
        public void run() {
            generateTimeAlbum();
        }
    };

    /**
     * Created while the activity is being constructed on the main thread, so every posted runnable
     * runs on the UI thread.
     */
    public Handler mHandler = new Handler();

    private void generateTimeAlbum() {
        // Skipped when finishing, so a queued poll does not start a request after the user leaves.
        if (!isFinishing()) {
            mCloudVideoListPresenter.generateTimeAlbum(mDate, deviceBean.getUId());
        }
    }

    private void getCloudVideoUrl(int position) {
        // Cloud type 1 clips are fetched through the Ali helper and always open the simple player.
        // Other clips fetch an event URL and go through toSimpleCloudPlayerActivity, which chooses
        // the player.
        final CloudVideoData.VideoContent content = (CloudVideoData.VideoContent) mItems.get(position);
        showLoading(getResources().getString(R.string.dialog_loading));
        if (content.getCloudType() == 1) {
            AliDevice2RtcDeviceHelper.getAliCloudDetail(deviceBean.getUId(), content, position, new GetALiCloudUrl() {
                @Override
                public void onSuccess(@NotNull BackupCsData backupCsData, @NotNull String url, int position) {
                    dismissLoading();
                    Intent simplePlayerIntent = new Intent(CloudVideoListActivity.this, SimpleCloudPlayerActivity.class);
                    simplePlayerIntent.putExtra("cloud_play_type", 1);
                    simplePlayerIntent.putExtra("url", "" + url);
                    simplePlayerIntent.putExtra("cloudVideoTime", backupCsData.getPlay_duration());
                    simplePlayerIntent.putExtra("activity", "CloudVideoList");
                    simplePlayerIntent.putExtra("DEVICE_INFO", deviceBean);
                    simplePlayerIntent.putExtra("BackupCsData", backupCsData);
                    simplePlayerIntent.putExtra("support_backup", mCloudVideoListPresenter.getSupport_backup());
                    // The clip list must be built before the position is mapped, because
                    // getCloudVideoPosition reads the cloudVideoList field this call fills. The
                    // static wrapper shares the list with the player.
                    CloudListWrapper.mCloudList = getCloudVideoList();
                    simplePlayerIntent.putExtra("position", getCloudVideoPosition(position));
                    startActivity(simplePlayerIntent);
                }
                @Override
                public void onFailure() {
                    onGetDataFailedShow(null);
                }
            });
        } else {
            mCloudVideoMessageModel.getVideoURLByEventId(content, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
                @Override
                public void onGetURLFailed() {
                    onGetDataFailedShow(null);
                }

                @Override
                public void onGetURLFailedResult(String result) {
                    onGetDataFailedShow(result);
                }

                @Override
                public void onGetURLSuccess(EventVideoRsp rsp) {
                    dismissLoading();
                    final BackupCsData backupCsData = new BackupCsData();
                    backupCsData.setSource_bucket_name(content.getBucket_name());
                    backupCsData.setSource_date(content.getDate());
                    backupCsData.setSource_endpoint(content.getEnd_point());
                    backupCsData.setSource_event_id_list(content.getEvent_id());
                    backupCsData.setImage_url(content.getImage_url());

                    backupCsData.setBackup_flag(rsp.getBackup_flag());
                    backupCsData.setEnd_point(content.getEnd_point());
                    backupCsData.setEvent_id(content.getEvent_id());
                    backupCsData.setDate(content.getDate());

                    toSimpleCloudPlayerActivity(rsp, backupCsData, position);
                }
            });
        }
    }

    private List<CloudVideoData.VideoContent> getCloudVideoList() {
        // Refreshes the cloudVideoList field as well as returning it; getCloudVideoPosition
        // depends on that field.
        cloudVideoList = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            Object item = mItems.get(i);
            if (item instanceof CloudVideoData.VideoContent) {
                cloudVideoList.add((CloudVideoData.VideoContent) item);
            }
        }
        return cloudVideoList;
    }

    private int getCloudVideoPosition(int position) {
        // Maps a grid index to an index among clips only, matching by event_id. Example: for
        // [header, a, b, header, c], index 4 maps to 2. A failed cast or lookup is printed and
        // yields 0.
        try {
            CloudVideoData.VideoContent videoContent = (CloudVideoData.VideoContent) mItems.get(position);
            for (int i = 0; i < cloudVideoList.size(); i++) {
                if (videoContent.getEvent_id().equals(cloudVideoList.get(i).getEvent_id())) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void updateTimeAlumUI() {
        // Stored album info switches the button to "play"; without it the button offers to
        // generate one. Visibility is then re-checked.
        if (mEventImageInfo != null) {
            isGenerateTimeAlbum = true;
            Drawable drawable = getResources().getDrawable(R.drawable.icon_time_album_play);
            tx_time_alum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tx_time_alum.setText(R.string.play_time_album);
        } else {
            isGenerateTimeAlbum = false;
            Drawable drawable = getResources().getDrawable(R.drawable.icon_time_album_download);
            tx_time_alum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tx_time_alum.setText(R.string.generate_time_album);
        }
        showOrHideTimeAlum();
    }

    public void timeAlum() {
        // Generating shows the loading dialog, arms the 180-second timeout and sends the first
        // request; further polls come from generateTimeAlbumResult. A generated album plays
        // instead.
        if (!isGenerateTimeAlbum) {
            showTimeAlbumLoadingDialog();
            mHandler.removeCallbacks(timeOutRunnable);
            mHandler.postDelayed(timeOutRunnable, 180 * 1000);
            generateTimeAlbum();
            MainEventClsLogger.reportEvent("2", "time_album_click", "cloud_replay");
        } else {
            getCloudVideoUrl(mEventImageInfo);
        }
    }

    private void getCloudVideoUrl(CloudThumbnailListRsp.EventImageInfo mEventImageInfo) {
        // Fetches the album's URL and builds the same BackupCsData as a clip, but from the album's
        // fields.
        showLoading(getResources().getString(R.string.dialog_loading));
        mCloudVideoMessageModel.getTimeAlumVideoURLByEventId(mEventImageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String result) {
                onGetDataFailedShow(result);
            }

            @Override
            public void onGetURLSuccess(EventVideoRsp rsp) {
                dismissLoading();
                final BackupCsData backupCsData = new BackupCsData();
                backupCsData.setSource_bucket_name(mEventImageInfo.getBucket_name());
                backupCsData.setSource_date(mEventImageInfo.getDate());
                backupCsData.setSource_endpoint(mEventImageInfo.getEnd_point());
                backupCsData.setSource_event_id_list(mEventImageInfo.getEvent_id());
                backupCsData.setImage_url(mEventImageInfo.getImage_url());

                backupCsData.setBackup_flag(rsp.getBackup_flag());
                backupCsData.setEnd_point(mEventImageInfo.getEnd_point());
                backupCsData.setEvent_id(mEventImageInfo.getEvent_id());
                backupCsData.setDate(mEventImageInfo.getDate());

                toSimpleCloudPlayerActivity(rsp, backupCsData, 0, mEventImageInfo);
            }
        });
    }

    private void toSimpleCloudPlayerActivity(EventVideoRsp rsp, BackupCsData backupCsData, int position) {
        EventVideoIndexInfo index_info = rsp.getIndex_info();
        // A missing index info, or missing lens info on a binocular device, shows an upload-failed
        // toast instead of opening a player.
        if (index_info == null) {
            ToastUtil.showLong(getResources().getString(R.string.vas_upload_failed));
            return;
        }
        if (DeviceConfig.BinocularLensType(deviceBean)) {
            if (rsp.getVideo_info() == null || rsp.getVideo_info().isEmpty()) {
                ToastUtil.showLong(getResources().getString(R.string.vas_upload_failed));
                return;
            }
        }
        if (rsp.getVideo_info() != null && rsp.getVideo_info().size() > 0) {
            List<EventGunVideoIndexInfo> video_info = rsp.getVideo_info();
            if (video_info.isEmpty())
                return;
            Intent gunBallPlayerIntent;
            // Lens count picks the player: one lens URL opens the gun-ball player, two or more
            // open the three-view player, and a third URL is passed when present. Without lens
            // info the simple player opens.
            if (video_info.size() == 1) {
                gunBallPlayerIntent = new Intent(CloudVideoListActivity.this, GunBallCloudPlayerActivity.class);
                gunBallPlayerIntent.putExtra("gun_url", (video_info.get(0).getPlay_url() + ""));
            } else if (video_info.size() == 2) {
                gunBallPlayerIntent = new Intent(CloudVideoListActivity.this, GunBallCloudPlayerThreeActivity.class);
                gunBallPlayerIntent.putExtra("gun_url", (video_info.get(0).getPlay_url() + ""));
                gunBallPlayerIntent.putExtra("gun_url2", (video_info.get(1).getPlay_url() + ""));
            } else {
                gunBallPlayerIntent = new Intent(CloudVideoListActivity.this, GunBallCloudPlayerThreeActivity.class);
                gunBallPlayerIntent.putExtra("gun_url", (video_info.get(0).getPlay_url() + ""));
                gunBallPlayerIntent.putExtra("gun_url2", (video_info.get(1).getPlay_url() + ""));
                gunBallPlayerIntent.putExtra("FOUR_CAM_GUN_CLOUD_URL", (video_info.get(2).getPlay_url() + ""));
            }
            gunBallPlayerIntent.putExtra("cloud_play_type", 1);
            gunBallPlayerIntent.putExtra("url", "" + index_info.getPlay_url());
            gunBallPlayerIntent.putExtra("activity", "CloudVideoList");
            gunBallPlayerIntent.putExtra("DEVICE_INFO", deviceBean);
            gunBallPlayerIntent.putExtra("BackupCsData", backupCsData);
            gunBallPlayerIntent.putExtra("support_backup", mCloudVideoListPresenter.getSupport_backup());
            CloudListWrapper.mCloudList = getCloudVideoList();
            gunBallPlayerIntent.putExtra("position", getCloudVideoPosition(position));
            startActivity(gunBallPlayerIntent);
        } else {
            Intent simplePlayerIntent = new Intent(CloudVideoListActivity.this, SimpleCloudPlayerActivity.class);
            simplePlayerIntent.putExtra("cloud_play_type", 1);
            simplePlayerIntent.putExtra("url", "" + index_info.getPlay_url());
            simplePlayerIntent.putExtra("cloudVideoTime", index_info.getPlay_duration());
            simplePlayerIntent.putExtra("activity", "CloudVideoList");
            simplePlayerIntent.putExtra("DEVICE_INFO", deviceBean);
            simplePlayerIntent.putExtra("BackupCsData", backupCsData);
            simplePlayerIntent.putExtra("support_backup", mCloudVideoListPresenter.getSupport_backup());
            CloudListWrapper.mCloudList = getCloudVideoList();
            simplePlayerIntent.putExtra("position", getCloudVideoPosition(position));
            startActivity(simplePlayerIntent);
        }
    }

    private void toSimpleCloudPlayerActivity(EventVideoRsp rsp, BackupCsData backupCsData, int position, CloudThumbnailListRsp.EventImageInfo mEventImageInfo) {
        // Album playback always uses the simple player and marks it with isTimeAlum and the album
        // info. The grid position passed is 0, which getCloudVideoPosition maps like any other
        // index.
        EventVideoIndexInfo index_info = rsp.getIndex_info();
        if (index_info == null) {
            return;
        }
        Intent simplePlayerIntent = new Intent(CloudVideoListActivity.this, SimpleCloudPlayerActivity.class);
        simplePlayerIntent.putExtra("cloud_play_type", 1);
        simplePlayerIntent.putExtra("url", "" + index_info.getPlay_url());
        simplePlayerIntent.putExtra("cloudVideoTime", index_info.getPlay_duration());
        simplePlayerIntent.putExtra("activity", "CloudVideoList");
        simplePlayerIntent.putExtra("DEVICE_INFO", deviceBean);
        simplePlayerIntent.putExtra("BackupCsData", backupCsData);
        simplePlayerIntent.putExtra("support_backup", mCloudVideoListPresenter.getSupport_backup());
        CloudListWrapper.mCloudList = getCloudVideoList();
        simplePlayerIntent.putExtra("position", getCloudVideoPosition(position));
        simplePlayerIntent.putExtra("isTimeAlum", true);
        simplePlayerIntent.putExtra("EventImageInfo", mEventImageInfo);
        startActivity(simplePlayerIntent);
    }

    private void showOpenCloudDialog(PopChain chain) {
        // Skipped while the prompt is already showing. Otherwise its dismissal advances the popup
        // queue, and confirming opens the value-added service detail.
        if (optionDialog != null && optionDialog.isShowing()) {
            return;
        }
        optionDialog = new CommonOptionDialog(CloudVideoListActivity.this);
        optionDialog.setContent(getResources().getString(R.string.E_008_031_MSG));
        optionDialog.setOkClickListener(() -> {
            optionDialog.dismissDialog();
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, deviceBean, false, this, false);
        });
        optionDialog.showDialog();
        optionDialog.setOnDismissListener(dialog -> chain.showNext());
    }

    @Override
    public void on30DaysComboGuide(boolean is30DaysFreeCombo) {

    }

    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo deviceBean) {
        CommonGuarder.guardFirmwareUpgrade(this, deviceBean);
    }
}
