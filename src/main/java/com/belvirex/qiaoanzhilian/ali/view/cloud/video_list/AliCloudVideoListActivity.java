/*
 * Shows one device's cloud recordings for a single day as a three-column grid, with a full-width
 * header row above each time-slot group. A calendar popup switches the day, and it marks the days
 * that the per-month record flags report as having recordings. An edit mode lets the user select
 * clips to delete or download (at most 10 per download batch), and tapping a clip resolves its URL
 * and opens the player. A subscription banner at the top shows status text and, for one status, a
 * live countdown. The field mShowList is the one list the adapter draws, and every query result
 * rebuilds it. onCreate's call order matters: views are bound, then the intent is parsed, then the
 * date and the presenters are set up, and only then is the first query sent.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.alink.apiclient.utils.GsonUtils;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.calendar.datepicker.view.DatePickerView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.datepicker.CalendarUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.AliMonthRecordBean;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenter;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCloudVideoListPlayerWrapper;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCloudVideoPLayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.helper.CustomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * @Description:阿里云端回放记录界面
 */
public class AliCloudVideoListActivity extends BaseActivity implements ALiCloudVideoPresenterImpl.CloudVideoListCallBack,
        IBannerView, CloudVideoDownPresenterImpl.CloudVideoDownCallBack {
    /**
     * Banner category sent as the first argument of every getBannerContent request made by
     * refreshBanner.
     */
    private final int banner_type = 1;
    private NewDeviceInfo mDeviceInfo;
    private ALiCloudVideoPresenterImpl aliCloudVideoPresenter;
    /**
     * Selected day string. It is built from the device-zone calendar, compared with the picker's
     * chosen date to skip reloading the same day, and turned into the query's start timestamp.
     */
    private String mDate;
    /**
     * Zone name from OtherUtil.getDateEn whose time text is contained in the device's time zone
     * string. It stays null when the device reports no zone or nothing matches.
     */
    private String deviceTimeZone;
    /**
     * Video-only view of mShowList. getCloudVideoList replaces it, and getAliCloudVideoPosition
     * searches it, so its indexes match the list handed to the player.
     */
    public List<AliCloudVideoInfo> aliCloudVideoInfoList;
    /**
     * Mixed list of time-slot headers and AliCloudVideoInfo items. The adapter holds this same
     * instance, so changes become visible only after notifyDataSetChanged, and selection state
     * lives on the items themselves.
     */
    private List<Object> mShowList = new ArrayList<>();
    private AliCloudVideoRecycleAdapter sitesAdapter;
    public Calendar calendar;
    private DatePickerBottomPopup datePickerBottomPopup;


    public View clRenewNow;
    public View llExpiredTimer;
    /**
     * Banner countdown that runs only for banner status 4. It is cancelled before a replacement is
     * created and again in onDestroy.
     */
    private CountDownTimer timer;
    public ConstraintLayout tx_mask;
    public RecyclerView rv_cloud_video_list;
    public TextView mTitle;
    public TextView tv_time;
    public View linCloudBg;
    public ImageView iv_calendar;
    public RelativeLayout rl_internet_error_include;
    public RelativeLayout mRlNoCloudVideo;
    public ImageView iv_internet_error;
    public TextView tv_data_retry;
    public TextView tv_internet_retry;
    public ImageView iv_data_error;
    public TextView tx_download;
    public ImageView iv_edit;
    public ImageView return_back;
    public ImageView img_cancel;
    public TextView tvCloudeTitle;
    public TextView tvCloudContent;
    public TextView tvRenewNow;
    public TextView tvRenew;
    public TextView tvExpire;
    public ImageView ivRenewNow;
    public TextView tx_delete;
    public TextView tx_select_all;
    /**
     * Clip most recently tapped in the grid. callBack reads its begin time once the play URL
     * arrives.
     */
    private AliCloudVideoInfo mAliCloudVideoInfo;
    /**
     * Start time from the "TIMEINMILLIS" extra. Zero means the extra was absent, and initDate then
     * falls back to the current time.
     */
    private long timeInMillisIn;
    /**
     * Current select-all state. selectAll flips it and cancleSelect resets it to false.
     */
    public boolean isAllSelect;
    private GridLayoutManager mGridLayoutManager;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private CloudViewModel cloudViewModel;
    private CloudVideoDownPresenter presenter;
    private IBannerPresenterImpl iBannerPresenter;
    private QueryUserBannerResponse.Data bannerData;
    /**
     * Queues marketing popups so they show one after another. Each popup must call chain.showNext
     * for the next one to appear.
     */
    private final PopWinQueue queue = new PopWinQueue(this);//阿里排队弹窗

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Order matters: initDate needs tv_time from bindViews and mDeviceInfo from parseIntent,
        // and firstGetAliCloudVideo needs the presenter created in initView.
        super.onCreate(bundle);
        bindViews();
        parseIntent();
        initDate();
        initView();
        firstGetAliCloudVideo();
    }

    /**
     * Looks up every view used by the screen and wires the click handlers. The edit icon and the
     * cancel icon both call editClick, which toggles edit mode either way.
     */
    private void bindViews() {
        rv_cloud_video_list = findViewById(R.id.rv_cloud_video_list);
        mTitle = findViewById(R.id.title_tv);
        tv_time = findViewById(R.id.tv_cloud_video_time);
        iv_calendar = findViewById(R.id.selector_time_iv);
        rl_internet_error_include = findViewById(R.id.rl_internet_error_include);
        mRlNoCloudVideo = findViewById(R.id.rl_data_error_include);
        iv_internet_error = findViewById(R.id.iv_internet_error);
        iv_data_error = findViewById(R.id.iv_data_error);
        tv_data_retry = findViewById(R.id.tv_data_retry);
        tv_internet_retry = findViewById(R.id.tv_internet_retry);
        iv_edit = findViewById(R.id.iv_edit);
        tx_mask = findViewById(R.id.tx_mask);
        tx_delete = findViewById(R.id.tx_delete);
        tx_download = findViewById(R.id.tx_download);
        tx_select_all = findViewById(R.id.tx_select_all);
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
        return_back.setOnClickListener(view -> {
            backClick();
        });
        iv_internet_error.setOnClickListener(view -> {
            errorClick();
        });
        iv_edit.setOnClickListener(view -> {
            editClick();
        });
        img_cancel.setOnClickListener(view -> {
            editClick();
        });
        tx_select_all.setOnClickListener(view -> {
            selectAll();
        });
        tx_delete.setOnClickListener(view -> {
            deleteClick();
        });
        iv_calendar.setOnClickListener(view -> {
            onCalendarClick();
        });

        tx_download.setOnClickListener(view -> {
            downloadClick();
        });
    }

    public void backClick() {
        finish();
    }

    /**
     * Retry from the network-error view repeats the full first query for the current day.
     */
    public void errorClick() {//重新连接
        firstGetAliCloudVideo();
    }

    /**
     * Toggles edit mode. Leaving edit mode clears every selection flag, and entering it shows the
     * mask bar and select-all button and hides the calendar.
     */
    public void editClick() {//编辑
        if (sitesAdapter.isEdit()) {
            cancleSelect();
            iv_edit.setVisibility(View.VISIBLE);
            return_back.setVisibility(View.VISIBLE);
            img_cancel.setVisibility(View.GONE);
            tx_mask.setVisibility(View.GONE);
            tx_select_all.setVisibility(View.GONE);
            iv_calendar.setVisibility(View.VISIBLE);
            sitesAdapter.setEdit(false);
        } else {
            iv_edit.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
            return_back.setVisibility(View.GONE);
            img_cancel.setVisibility(View.VISIBLE);
            tx_mask.setVisibility(View.VISIBLE);
            tx_select_all.setVisibility(View.VISIBLE);
            iv_calendar.setVisibility(View.GONE);
            sitesAdapter.setEdit(true);


        }
        // update decides whether to restyle the bottom bar from iv_edit's visibility, so the
        // visibility changes above must happen first.
        update();
    }

    public void deleteClick() {
        // Deletion needs at least one selected clip. Otherwise a prompt asks the user to select
        // one.
        if (getSelectMsgList().size() > 0) {
            setDialog();
        } else {
            ToastUtil.showShort(R.string.please_select_cloud_storage_video);
        }

    }

    public void downloadClick() {
        // Checks run in order (storage permission, network, free space, selection count) and stop
        // at the first failure. Only a selection of 1 to 10 clips reaches the confirmation dialog.
        boolean isHasPermission = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0);
        //如果申请了读写sd卡权限，没有则不进行下一步操作
        if (!isHasPermission) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {//如果网络不可用
            ToastUtil.showShort(R.string.pls_check_network);
            return;
        }

        // 选择的时候检测一下存储空间,如果小于基础阈值就提示内存不够了
        if (PlayerUtil.getAvailableSize() < 300) {
            DialogHelper.showWarmingDialog(this, getString(R.string.no_space_for_download));
            return;
        }
        List<AliCloudVideoInfo> list = getSelectMsgList();

        //选择的云录像为空
        if (list.isEmpty()) {
            ToastUtil.showShort(R.string.please_select_cloud_storage_video2);
            return;
        }

        //下载的数量大于10
        if (list.size() > 10) {
            ToastUtil.showShort(getString(R.string.download_max_10_video));
            return;
        }

        showDownLoadDialog();
    }

    @Override
    public void downCloudVideoFail() {
        // Counts this clip as finished with a failure. The batch status is shown once every clip
        // has finished.
        onOneDownFinished(false);
    }
    @Override
    public void downCloudVieoNetworkError() {
        onOneDownFinished(false);
    }

    /**
     * Per-batch counters. download() sets them, and onOneDownFinished decrements them on the UI
     * thread only, so updates from parallel callbacks are serialized.
     */
    private int mDownCount = 0;
    private boolean mDownHasFail = false;

    /**
     * Records one finished clip. For example, a batch of 3 goes 3, 2, 1, 0, and only the call that
     * reaches 0 updates the download dialog, passing success only if no clip in the batch failed.
     */
    private void onOneDownFinished(boolean success) {
        runOnUiThread(() -> {
            if (!success) {
                mDownHasFail = true;
            }
            mDownCount--;
            if (mDownCount == 0) {
                DownloadVideoMonitor.updateDialogStatusIfShowing(AliCloudVideoListActivity.this, null, !mDownHasFail);
            }
        });
    }

    /**
     * Starts one URL lookup per selected clip. It re-reads the current selection and repeats the
     * network and count checks because the dialog may have stayed open.
     */
    private void download() {
        if (!NetworkUtil.isNetworkAvailable(this)) {//如果网络不可用
            return;
        }
        List<AliCloudVideoInfo> list = getSelectMsgList();

        if (list.isEmpty()) {
            return;
        }
        int size = list.size();
        if (size > 10) {
            return;
        }
        // The counter is set to the full batch size before any request is sent, so a clip that
        // finishes early cannot bring it to 0 while others are still pending.
        mDownCount = size;
        mDownHasFail = false;
        for (int i = 0; i < size; i++) {
            AliCloudVideoInfo info = list.get(i);
            final List<AliCloudVideoInfo> finalList = list;
            // mDownCount drops once per finished clip, so it reaches 0 when the last clip of the
            // batch ends. The per-batch status is then shown once.
            if (mDeviceInfo != null && info != null) {
                // The loop index i is passed as the request id and comes back in the callback,
                // where it indexes finalList to find the matching clip.
                aliCloudVideoPresenter.getCloudVideoUrl(mDeviceInfo.getUId(), info.getFileName(), new ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack() {
                    @Override
                    public void getCloudVideoUrlSuccess(String cloudVideoUrl, String fileName, int id) {
                        try {

                            if (!TextUtils.isEmpty(cloudVideoUrl)) {
                                AliCloudVideoInfo videoInfo = finalList.get(id);
                                CloudVideoInfoData aliCloudVideoInfoDataIn = new CloudVideoInfoData(cloudVideoUrl, fileName, videoInfo.getBeginTime(), "cloudlist");
                                // Target path is the record folder, then the device UId, then the
                                // "cloudlist" source tag, then the begin time as a long, then
                                // ".mp4". A clip already saved under that name counts as a success
                                // without downloading.
                                String downPath = PathConfig.PATH_RECORD + mDeviceInfo.getUId() + aliCloudVideoInfoDataIn.getFrom() + TimeUtil.timeToLong(aliCloudVideoInfoDataIn.getBeginTime()) + ".mp4";
                                boolean fileExits = MyFileUtil.isFileExits(downPath);
                                if (!fileExits) {
                                    // The download writes to a ".tmp" file. downCloudVieoSuccess
                                    // renames it to the final name, so an interrupted download
                                    // never looks like a finished ".mp4".
                                    OtherUtil.createNewFile(downPath + ".tmp");
                                    presenter.cloudVideoDown(mDeviceInfo.getUId(), aliCloudVideoInfoDataIn.getFileName(), downPath + ".tmp");

                                } else {
                                    onOneDownFinished(true);
                                }
                            } else {
                                // An empty URL counts as a failed finish so the batch counter
                                // still reaches 0.
                                onOneDownFinished(false);
                            }
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                            onOneDownFinished(false);
                        }
                    }

                    @Override
                    public void getCloudVideoUrlFail() {
                        onOneDownFinished(false);

                    }
                }, i);
            }

        }

    }

    /**
     * The popup is built once on the first click and reused. Later clicks toggle it, and each show
     * pushes the latest day markers first.
     */
    private void selectDateClick() {
        if (datePickerBottomPopup == null) {
            datePickerBottomPopup = new DatePickerBottomPopup(this, mDate,
                    R.color.mainThemeColor);
            datePickerBottomPopup.getDatePicker().setOnMonthChangeListener(new DatePickerView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(String mouth) {
                    LogUtils.i("datePicker", "onMonthChange: " + mouth);
                    // The changed month string must split into three parts. A month below 10 is
                    // zero-padded, so parts 2020, 8 and 1 request month data for "2020-08".
                    String[] strings = mouth.split("-");
                    if (strings.length == 3) {
                        if (Integer.parseInt(strings[1]) < 10) {
                            getMonthCalendarData(strings[0] + "-" + "0" + strings[1]);
                        } else {
                            getMonthCalendarData(strings[0] + "-" + strings[1]);
                        }

                    }
                }
            });
            // Picking the current day only closes the popup. A different day leaves edit mode,
            // empties the grid at once, logs the switch, and reloads that day.
            datePickerBottomPopup.setOnItemClickListener((v, position, dayInfo) -> {
                datePickerBottomPopup.dismiss();
                String targetDate = dayInfo.getDate();
                if (!mDate.equals(targetDate)) {
                    if (sitesAdapter.isEdit()) {
                        sitesAdapter.setEdit(false);
                        tx_mask.setVisibility(View.GONE);
                    }
                    mShowList.clear();
                    sitesAdapter.notifyDataSetChanged();
                    Map<String, String> map = new HashMap<>();
                    map.put("original_date", mDate);
                    map.put(" target_date", targetDate);
                    MainEventClsLogger.reportEvent("2", "calendar_switching" + "", "cloud_replay", new Gson().toJson(map));
                    mDate = targetDate;
                    tv_time.setText(CalendarUtil.FormatDateYMD(targetDate));
                    firstGetAliCloudVideo();
                }
            });
            datePickerBottomPopup.setClose(true);
            datePickerBottomPopup.setCloseClickListener(() -> {
                datePickerBottomPopup.dismiss();
            });
            updateDatePicker();
            datePickerBottomPopup.show();
        } else {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            } else {
                updateDatePicker();
                datePickerBottomPopup.show();
            }
        }
    }

    private void finishRefreshLayout() {
        // Ends both the pull-to-refresh and the load-more indicators. Every refresh and load-more
        // callback path calls this.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

    }

    /**
     * Queries one full day in seconds. The start is midnight of mDate in the device's zone (with
     * its daylight-saving flag), so a start of 1600000000 gives an end of 1600086400. This needs
     * mDeviceInfo to be non-null.
     */
    private void firstGetAliCloudVideo() {
        showLoading(getString(R.string.dialog_loading));
        int timeStart = (int) (CommonUtil.getZeroTimestamp(mDate, mDeviceInfo.getTimeZone(), mDeviceInfo.isIsDls()) / 1000);
        int timeEnd = timeStart + 60 * 60 * 24;
        aliCloudVideoPresenter.getAliCloudVideoFirst(mDeviceInfo, timeStart, timeEnd);

    }

    /**
     * Rebuilds aliCloudVideoInfoList from mShowList, keeping video order and dropping headers. It
     * must run before getAliCloudVideoPosition is used.
     */
    private List<AliCloudVideoInfo> getCloudVideoList() {
        aliCloudVideoInfoList = new ArrayList<>();
        for (int i = 0; i < mShowList.size(); i++) {
            Object item = mShowList.get(i);
            if (item instanceof AliCloudVideoInfo) {
                aliCloudVideoInfoList.add((AliCloudVideoInfo) item);
            }
        }
        return aliCloudVideoInfoList;
    }

    /**
     * Maps an adapter position to the clip's index among videos only. With [header, v0, v1,
     * header, v2], position 4 gives 2. A header position makes the cast throw, and that case, like
     * no match, returns 0.
     */
    private int getAliCloudVideoPosition(int position) {
        try {
            AliCloudVideoInfo videoAtPosition = (AliCloudVideoInfo) mShowList.get(position);
            for (int i = 0; i < aliCloudVideoInfoList.size(); i++) {
                AliCloudVideoInfo videoInfo = aliCloudVideoInfoList.get(i);
                if (videoAtPosition.equals(videoInfo)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return 0;
    }

    /**
     * Matches the device's zone text against the known zone table and keeps the first matching
     * name. It returns early when the device has no zone or the table is empty.
     */
    private void getDeviceTimeZone() {
        if (TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
            return;
        }
        List<TimeZoneClass> timeZoneClasses = OtherUtil.getDateEn();
        if (timeZoneClasses == null || timeZoneClasses.isEmpty()) {
            return;
        }
        for (int i = 0; i < timeZoneClasses.size(); i++) {
            TimeZoneClass timeZoneClass = timeZoneClasses.get(i);
            if (mDeviceInfo.getTimeZone().contains(timeZoneClass.getTime())) {
                deviceTimeZone = timeZoneClass.getName();
                break;
            }
        }
    }

    /**
     * Creates the download and banner presenters, fixes the selected day in the device's time
     * zone, and registers the banner-popup observer and the banner click. It then loads the
     * current month's calendar markers.
     */
    private void initDate() {
        presenter = new CloudVideoDownPresenterImpl(this);
        iBannerPresenter = new IBannerPresenterImpl(this);
        getDeviceTimeZone();
        calendar = Calendar.getInstance();
        if (timeInMillisIn != 0) {
            calendar.setTimeInMillis(timeInMillisIn);
        } else {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        // The device's own zone id is preferred. The matched name from getDeviceTimeZone is the
        // fallback. With neither, the calendar keeps the phone's default zone.
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
            calendar.setTimeZone(TimeZone.getTimeZone(mDeviceInfo.getTimeZone()));
        } else if (!TextUtils.isEmpty(deviceTimeZone)) {
            calendar.setTimeZone(TimeZone.getTimeZone(deviceTimeZone));
        }
        mDate = DateUtil.getDateStr(calendar, "-", "-", "");
        tv_time.setText(CalendarUtil.FormatDateYMD(mDate));

        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        // Only the first banner detail is shown. Each emission with data adds a popup to the queue
        // and starts it.
        cloudViewModel.getBannerDetailLiveData().observe(this, list -> {
            if (list != null && !list.isEmpty()) {
                GetBannerDetailResponse.DataBean detailsBean = list.get(0);
                // Whichever way the dialog closes, its dismiss listener reports the close and
                // advances the chain. When the dialog cannot be created, the chain is advanced
                // directly so the queue does not stall.
                queue.addBuilder(new SimpleDialogBuilder((o, chain) -> {
                    String url = detailsBean.getImageLink();
                    CustomDialog customDialog = DialogHelper.showCustomDialog(this, R.layout.dialog_cloud_activity, false);
                    if (customDialog != null) {
                        customDialog.findViewById(R.id.ic_Close).setOnClickListener(v -> {
                            customDialog.dismiss();
                            MainEventClsLogger.reportEvent("2", "cloud_replay_popup_close" + "", "cloud_replay");
                        });
                        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Category 6 here matches the 6 passed to getBannerDetails in
                                // firstResume.
                                cloudViewModel.closeBanner(6, mDeviceInfo.getDeviceid());
                                chain.showNext();
                            }
                        });

                        ImageView ivBanner = customDialog.findViewById(R.id.iv_banner);
                        GlideUrl glideUrl = new GlideUrl(url,
                                new LazyHeaders.Builder()
                                        .addHeader("Referer", "https://c-ssl.duitang.com")
                                        .addHeader("User-Agent", "Mozilla/5.0")
                                        .build());
                        Glide.with(this).load(glideUrl).error(R.drawable.banner_error_icon).into(ivBanner);
                        ivBanner.setOnClickListener(v -> {
                            BannerHelp.cloudBannerClick(AliCloudVideoListActivity.this, mDeviceInfo, detailsBean);
                            customDialog.dismiss();
                            MainEventClsLogger.reportEvent("2", "cloud_replay_popup_click" + "", "cloud_replay");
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
            public void onClick(View view) {
                // Repeated fast taps are ignored. The tap opens the subscription details only when
                // the banner data includes a cloud user banner.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                if (bannerData != null && bannerData.getCloudUserBanner() != null) {
                    EventTracer.typeUmeng().eventId("cloud_replay_new_banner_click").addAttribute("button_status", tvRenew.getText().toString().trim()).trace();
                    VasProvisionModelImpl.getInstance().vasOpenDetail(AliCloudVideoListActivity.this, mDeviceInfo, false, null, false);
                }
            }
        });

        MainEventClsLogger.reportEvent("0", "cloud_replay_visit" + "", "cloud_replay");
        // An empty string makes getMonthCalendarData use the current month.
        getMonthCalendarData("");
    }

    /**
     * Creates the list presenter and adapter and sets up the grid, item clicks, pull-to-refresh
     * and load-more. The adapter gets mShowList itself, not a copy.
     */
    private void initView() {
        aliCloudVideoPresenter = new ALiCloudVideoPresenterImpl(this);

        mRecyclerView = findViewById(R.id.rv_cloud_video_list);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mTitle.setText(getString(R.string.cloud_playback));
        sitesAdapter = new AliCloudVideoRecycleAdapter(AliCloudVideoListActivity.this, mShowList, mDeviceInfo);


        mGridLayoutManager = new GridLayoutManager(this, 3);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = sitesAdapter.getItemViewType(position);
                // 0: time header spans the whole row, 1: video item takes one column
                switch (type) {
                    case 0:
                        return 3;
                    case 1:
                        return 1;
                }
                return -1;

            }
        });

        mRecyclerView.setLayoutManager(mGridLayoutManager);
        sitesAdapter.setOnItemClickListener(new AliCloudVideoRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, AliCloudVideoInfo mCloudMsgInfo, int position) {
                mAliCloudVideoInfo = mCloudMsgInfo;
                AliCloudVideoListActivity.this.showLoading(AliCloudVideoListActivity.this.getResources().getString(R.string.dialog_loading));
                aliCloudVideoPresenter.getCloudVideoUrl(mDeviceInfo.getUId(), mCloudMsgInfo.getFileName(), callBack, position);

            }

            @Override
            public void onIsSelect() {
                update();
            }
        });
        mRecyclerView.setAdapter(sitesAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator closes after 4000 ms even if no result arrives. A result closes it
                // sooner through finishRefreshLayout.
                refreshLayout.finishRefresh(4000);
                aliCloudVideoPresenter.refreshLatestCloudVideo(mDeviceInfo.getUId());


            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the presenter reports no more pages, only a toast is shown and the footer
                // closes at once.
                if (aliCloudVideoPresenter.isHasMoreEventVideo()) {
                    refreshLayout.finishLoadMore(4000);
                    aliCloudVideoPresenter.loadMoreALiCloudVideoList(mDeviceInfo.getUId());


                } else {
                    ToastUtil.showShort(AliCloudVideoListActivity.this.getResources().getString(R.string.not_more_data));
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Requests banner content for this device. getVasType must hold an integer string, otherwise
     * Integer.parseInt throws.
     */
    private void refreshBanner() {
        if (iBannerPresenter != null && mDeviceInfo != null) {
            iBannerPresenter.getBannerContent(banner_type, Integer.parseInt(mDeviceInfo.getVasType()),
                    mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
        }
    }

    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int code) {

        // The response is kept even when it is null, because the banner click handler checks it
        // before opening the details page.
        bannerData = data;
        if (data != null && data.getCloudUserBanner() != null) {
            cloudState(data.getCloudUserBanner());
        }
    }

    /**
     * Fills the banner from the user's subscription status. Devices without cloud support have it
     * hidden, and the background, button visibility and renew layout are set afterwards in every
     * case.
     */
    private void cloudState(QueryUserBannerResponse.Data.CloudUserBanner cloudUserBanner) {
        String title = cloudUserBanner.getTitle();
        String content = cloudUserBanner.getContent();
        String button = cloudUserBanner.getButton();
        long expireTime = cloudUserBanner.getExpireTime();

        if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
            linCloudBg.setVisibility(View.GONE);
        } else {
            linCloudBg.setVisibility(View.VISIBLE);
            tvCloudeTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.cloud_storage) : title);
            // The start marker is searched from the start of the text and the day marker from just
            // after the two-character start marker, and the first hit of each is used.
            int startIndex = content.indexOf("仅剩");
            // For example, a start marker at 5 and a day marker at 9 give a red span from 7 to 10,
            // covering the text between the markers and the day marker itself. content must be
            // non-null because indexOf is called on it.
            int endIndex = content.indexOf("天", startIndex + 2);
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            if (startIndex != -1 && endIndex != -1) {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(ResUtils.getColor(R.color.color_FF3633));
                builder.setSpan(redSpan, startIndex + 2, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Empty content text falls back to the default promotional string.
            tvCloudContent.setText(TextUtils.isEmpty(builder) ? getString(R.string.open_cloud_services_no_memory_card_at_any_time_to_see_playback) : builder);
            tvRenewNow.setText(button);
            // Statuses 3, 4 and 5 show the expiry tag. Status 5 reads as expired and the other two
            // as about to expire.
            if (cloudUserBanner.getBannerStatus() == 3 || cloudUserBanner.getBannerStatus() == 4 || cloudUserBanner.getBannerStatus() == 5) {
                tvExpire.setVisibility(View.VISIBLE);
                if (cloudUserBanner.getBannerStatus() == 5) {
                    tvExpire.setText(ResUtils.getString(R.string.expired));
                } else {
                    tvExpire.setText(ResUtils.getString(R.string.will_expire));
                }
            } else {
                tvExpire.setVisibility(View.GONE);
            }
            // Status -1 hides the tag, adds the grey cloud icon and plays the animated button
            // background. Every other status uses the plain button shape and no icon.
            if (cloudUserBanner.getBannerStatus() == -1) {
                tvExpire.setVisibility(View.GONE);
                ResUtils.setCompoundDrawableRight(this, tvCloudeTitle, R.mipmap.ic_cloud_hui, getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_15));
                Glide.with(this).asGif().load(R.mipmap.bg_cloud_banner_active).into(ivRenewNow);
            } else {
                Glide.with(this).load(R.drawable.shape_cloud_buy).into(ivRenewNow);
                ResUtils.setCompoundDrawableRight(this, tvCloudeTitle, null, 0, 0);
            }
            // Status 4 swaps the content text for the countdown. Other statuses restore the
            // content and hide the countdown.
            if (cloudUserBanner.getBannerStatus() == 4) {
                tvCloudContent.setVisibility(View.GONE);
                llExpiredTimer.setVisibility(View.VISIBLE);
                // An expiry already in the past starts no timer and leaves the countdown views as
                // they were.
                long millisUntilFinished = expireTime - System.currentTimeMillis();
                if (millisUntilFinished > 0) {
                    updateTimerDisplay(millisUntilFinished, llExpiredTimer);
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // Ticks once a second. When it finishes it re-requests the banner, so the next
                    // status replaces the countdown.
                    timer = new CountDownTimer(millisUntilFinished, 1000) {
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
            } else {
                tvCloudContent.setVisibility(View.VISIBLE);
                llExpiredTimer.setVisibility(View.GONE);
            }
            tvRenew.setText(button);
        }

        linCloudBg.setBackgroundResource(R.drawable.bg_cloud_banner_long);
        tvRenew.setVisibility(View.VISIBLE);
        clRenewNow.setVisibility(View.GONE);
    }

    @Override
    public void onGetBannerContentFail() {
        linCloudBg.setVisibility(View.GONE);
    }

    /**
     * Splits the remaining time into fields. For example, 90061000 ms gives 1 day, 1 hour, 1
     * minute and 1 second: with at least a day left it shows days, hours and minutes, otherwise
     * hours, minutes and seconds, each padded to two digits.
     */
    private void updateTimerDisplay(long millisUntilFinished, View llExpiredTimer) {
        TextView tvTime1 = llExpiredTimer.findViewById(R.id.tv_time_1);
        TextView tvTime2 = llExpiredTimer.findViewById(R.id.tv_time_2);
        TextView tvTime3 = llExpiredTimer.findViewById(R.id.tv_time_3);
        TextView tvTime4 = llExpiredTimer.findViewById(R.id.tv_time_4);
        TextView tvTime5 = llExpiredTimer.findViewById(R.id.tv_time_5);
        TextView tvTime6 = llExpiredTimer.findViewById(R.id.tv_time_6);
        int days = (int) (millisUntilFinished / (24 * 60 * 60 * 1000));
        int hours = (int) ((millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000));
        int minutes = (int) ((millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000));
        int seconds = (int) ((millisUntilFinished % (60 * 1000)) / 1000);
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_video_list;
    }

    /**
     * Banner popup details are requested once, on the first resume. A missing device sends an
     * empty device id.
     */
    @Override
    public void firstResume() {
        super.firstResume();
        String deviceId = mDeviceInfo != null ? mDeviceInfo.getDeviceid() : "";
        cloudViewModel.getBannerDetails(6, null, deviceId);
    }

    @Override
    public void onResume() {
        // The banner is re-requested on every resume, so its status and countdown are rebuilt each
        // time the screen returns.
        super.onResume();
        refreshBanner();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so no ticks or banner requests run after the activity is gone.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void onCalendarClick() {
        selectDateClick();
    }

    /**
     * Clears every selection flag and resets the select-all label. The caller is responsible for
     * restyling the bar.
     */
    private void cancleSelect() {
        isAllSelect = false;
        updateSelectAllUI();
        for (int i = 0; i < mShowList.size(); i++) {
            Object item = mShowList.get(i);
            if (item instanceof AliCloudVideoInfo) {
                AliCloudVideoInfo videoInfo = (AliCloudVideoInfo) item;
                if (videoInfo.isSelect()) {
                    videoInfo.setSelect(false);
                }
            }
        }
    }

    /**
     * Flips select-all and applies the new state to every video item. Headers are skipped, then
     * the bar and the grid are refreshed.
     */
    public void selectAll() {
        isAllSelect = !isAllSelect;
        updateSelectAllUI();
        for (int i = 0; i < mShowList.size(); i++) {
            Object item = mShowList.get(i);
            if (item instanceof AliCloudVideoInfo) {
                AliCloudVideoInfo videoInfo = (AliCloudVideoInfo) item;
                videoInfo.setSelect(isAllSelect);
            }
        }
        update();
        sitesAdapter.notifyDataSetChanged();
    }

    /**
     * True when nothing is selected, which drives the grey styling of the delete button.
     */
    private Boolean isGreyShow() {
        List<AliCloudVideoInfo> selectedList = getSelectMsgList();
        return selectedList.isEmpty();
    }

    /**
     * Restyles the bottom bar only while in edit mode, detected by the edit icon being GONE.
     * Delete is active for any selection. Download looks active only for 1 to 10 selected clips.
     */
    public void update() {
        if (isGreyShow() && iv_edit.getVisibility() == View.GONE) {
            tx_delete.setTextColor(this.getResources().getColor(R.color.black_title2));
            tx_delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tv_delete_gray2, 0, 0, 0);
            tx_mask.setEnabled(false);
        }
        if (!isGreyShow() && iv_edit.getVisibility() == View.GONE) {
            tx_delete.setTextColor(this.getResources().getColor(R.color.black_title1));
            tx_delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tv_delete, 0, 0, 0);
            tx_mask.setEnabled(true);
        }

        List<AliCloudVideoInfo> list = getSelectMsgList();
        if (iv_edit.getVisibility() == View.GONE) {
            if (list.size() > 10 || list.isEmpty()) {
                tx_download.setTextColor(this.getResources().getColor(R.color.black_title2));
                tx_download.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download_unable_cloud_list2, 0, 0, 0);
            } else {
                tx_download.setTextColor(this.getResources().getColor(R.color.black_title1));
                tx_download.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download_cloud_list, 0, 0, 0);
            }
        }
    }

    private void updateSelectAllUI() {
        if (isAllSelect) {
            tx_select_all.setText(this.getString(R.string.totally_unselected));
        } else {
            tx_select_all.setText(this.getString(R.string.select_all));
        }
    }

    //删除数据
    private void setDialog() {
        // Builds the delete confirmation as a full-width bottom dialog. The selection is captured
        // when the dialog opens, and confirm deletes exactly that list.
        View dlg = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(dlg);
        dlg.findViewById(R.id.tv_cancel);
        dlg.findViewById(R.id.tv_confirm);
        dlg.findViewById(R.id.tv_title);

        final TextView tvTitle = (TextView) dlg.findViewById(R.id.tv_title);
        final List<AliCloudVideoInfo> list = getSelectMsgList();

        tvTitle.setText("确认删除选中的" + list.size() + "个云录像");

        dlg.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dlg.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除选中的数据
                AliCloudVideoListActivity.this.showLoading(AliCloudVideoListActivity.this.getResources().getString(R.string.deleting));
                aliCloudVideoPresenter.deleteCloudVideo(mDeviceInfo.getUId(), list);
                dialog.dismiss();
            }
        });
        dialog.setContentView(dlg);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        // Measuring with unspecified specs gives the layout's natural height, which becomes the
        // window height.
        dlg.measure(0, 0);
        lp.height = dlg.getMeasuredHeight();
        lp.alpha = 9f;

        window.setAttributes(lp);
        dialog.show();

    }

    /**
     * Returns a new list each call with the selected videos in display order. It is never null and
     * is empty when nothing is selected.
     */
    private List<AliCloudVideoInfo> getSelectMsgList() {
        List<AliCloudVideoInfo> list = new ArrayList<>();
        for (int i = 0; i < mShowList.size(); i++) {
            Object item = mShowList.get(i);
            if (item instanceof AliCloudVideoInfo) {
                AliCloudVideoInfo videoInfo = (AliCloudVideoInfo) item;
                if (videoInfo.isSelect()) {
                    list.add(videoInfo);
                }
            }
        }
        return list;
    }

    /**
     * Reads the device info from "DEVICE_INFO" and the optional start time from "TIMEINMILLIS".
     * Later steps dereference mDeviceInfo without checking.
     */
    private void parseIntent() {
        Intent intent = this.getIntent();
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        timeInMillisIn = intent.getLongExtra("TIMEINMILLIS", 0);
    }

    /**
     * Shows the network-error view and hides the empty view and the edit icon. It does nothing if
     * the error view was never bound.
     */
    private void showGetCloudVideoFailUI() {
        if (rl_internet_error_include != null) {
            rl_internet_error_include.setVisibility(View.VISIBLE);
            mRlNoCloudVideo.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
        }
    }

    private void showNoCloudVideoUI() {
        mRlNoCloudVideo.setVisibility(View.VISIBLE);
        rl_internet_error_include.setVisibility(View.GONE);
        iv_edit.setVisibility(View.GONE);
    }

    private void showGetCloudVideoSuccessUI() {
        mRlNoCloudVideo.setVisibility(View.GONE);
        rl_internet_error_include.setVisibility(View.GONE);
        iv_edit.setVisibility(View.VISIBLE);
    }


    @Override
    public void getCloudVideoFirstSuccess(List<AliCloudVideoInfo> aliCloudVideoInfoList) {
        AliCloudVideoListActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateShowListByVideoList(aliCloudVideoInfoList);
                sitesAdapter.notifyDataSetChanged();
                dismissLoading();
                if (mShowList.size() <= 0) {
                    showNoCloudVideoUI();
                } else {
                    showGetCloudVideoSuccessUI();
                }

            }
        });

    }

    @Override
    public void getCloudVideoFirstFail() {
        AliCloudVideoListActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                showGetCloudVideoFailUI();
            }
        });

    }

    @Override
    public void LoadMoreCloudViewSuccess(List<AliCloudVideoInfo> aliCloudVideoInfoList) {
        AliCloudVideoListActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateShowListByVideoList(aliCloudVideoInfoList);
                sitesAdapter.notifyDataSetChanged();
                finishRefreshLayout();

            }
        });
    }

    @Override
    public void LoadMoreCloudViewFail() {
        AliCloudVideoListActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishRefreshLayout();
                ToastUtil.showShort(R.string.refresh_footer_failed);
            }
        });
    }

    @Override
    public void refreshLatestCloudSuccess(List<AliCloudVideoInfo> aliCloudVideoInfoList) {
        AliCloudVideoListActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateShowListByVideoList(aliCloudVideoInfoList);
                sitesAdapter.notifyDataSetChanged();
                finishRefreshLayout();
            }
        });
    }

    @Override
    public void refreshLatestCloudFail() {
        AliCloudVideoListActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishRefreshLayout();
                ToastUtil.showShort(R.string.refresh_footer_failed);
            }
        });
    }

    @Override
    public void deleteCloudVideoSuccess(List<AliCloudVideoInfo> aliCloudVideoInfoList) {
        AliCloudVideoListActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateShowListByVideoList(aliCloudVideoInfoList);
                dismissLoading();
                sitesAdapter.notifyDataSetChanged();

            }
        });
    }


    @Override
    public void deleteCloudVideoFail() {
        AliCloudVideoListActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showShort(R.string.delete_fail_try_again_later);
            }
        });
    }

    @Override
    public void downCloudVieoSuccess(String downPath) {
        AliCloudVideoListActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 判断队列中的个数
                onOneDownFinished(true);
                //生成缩略图
                File newFile = new File(downPath);
                if (downPath.endsWith(".tmp")) {
                    // Removing the last four characters drops the ".tmp" suffix added in
                    // download().
                    File target = new File(downPath.substring(0, downPath.length() - 4));
                    if (newFile.renameTo(target)) {
                        newFile = target;
                    }
                }
                if (newFile.exists()) {
                    SnapshotHelper.handleMsgSnapshotMp4(AliCloudVideoListActivity.this, newFile);
                }
            }
        });
    }

    /**
     * Builds the download confirmation the same way as the delete dialog. Confirm calls
     * download(), which reads the selection again at that moment.
     */
    private void showDownLoadDialog() {
        View dlg = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(dlg);

        final TextView tvTitle = (TextView) dlg.findViewById(R.id.tv_title);
        List<AliCloudVideoInfo> list = getSelectMsgList();
        tvTitle.setText("确认下载选择的" + list.size() + "个录像");

        dlg.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dlg.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下载选中的数据
                download();
                dialog.dismiss();

            }
        });
        dialog.setContentView(dlg);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        dlg.measure(0, 0);
        lp.height = dlg.getMeasuredHeight();
        lp.alpha = 9f;

        window.setAttributes(lp);
        dialog.show();

    }


    /**
     * 这个是显示日历指定日期数据用的
     *
     * @param date 传入 往前的日期值类型为2020-08或者""
     */
    private void getMonthCalendarData(String date) {
        //获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
        Date now = new Date(System.currentTimeMillis());
        String currentDate = sdf.format(now);//当前日期


        if (date.isEmpty()) {
            date = currentDate;
        }
        LogUtils.i("AliCloudVideoListActivity", "date=" + date);


        if (date.equals(currentDate)) {
            requestMonthRecordData(date);

        } else if (cacheMarkerList.get(date) == null && TextUtils.isEmpty(cacheMarkerList.get(date))) {
            requestMonthRecordData(date);

        }
    }

    /**
     * Days with recordings, kept as year-month-day strings. Entries are only ever added, so
     * markers from every loaded month add up.
     */
    public HashSet<String> markerList = new HashSet<>();//有云视频的日期
    /**
     * Maps each year-month string to the flag string last received for it. An entry here stops a
     * past month from being requested again.
     */
    public HashMap<String, String> cacheMarkerList = new HashMap<>();//有云视频的日期


    /**
     * Builds the query month by joining the first two parts, so "2020-08" becomes "202008".
     * Failures are ignored and leave the markers unchanged.
     */
    private void requestMonthRecordData(final String date) {
        LogUtils.i("CloudVideoListActivity", "initView month :" + date);
        String yearMonth = "";
        String[] s = date.split("-");
        if (s.length >= 2) {
            yearMonth = s[0] + s[1];
        }

        IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).queryMonthVideos(yearMonth, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                // The response data is serialized back to JSON and then parsed into the month
                // bean, so its shape has to match AliMonthRecordBean.
                final String jsonDataStr = new Gson().toJson(response.getData());
                AliMonthRecordBean aliMonthRecordBean = (AliMonthRecordBean) GsonUtils.parseJson(jsonDataStr, new TypeToken<AliMonthRecordBean>() {
                }.getType());
                LogUtils.i("AliCloudVideoListActivity", "onResponse: " + aliMonthRecordBean.getNameValuePairs().getRecordFlags().toString().length());
                final String recordFlags = aliMonthRecordBean.getNameValuePairs().getRecordFlags().toString();
                runOnUiThread(() -> dealCalendarData(date, recordFlags));

            }
        });
    }

    /**
     * Caches the month's flags and adds one marker per '1'. Index i stands for day i+1, so flags
     * "0110" for "2020-08" add 2020-08-02 and 2020-08-03.
     */
    public void dealCalendarData(String date, String recordFlags) {
        LogUtils.i("AliCloudVideoListActivity", "receiver = " + date + " " + recordFlags + " length :" + recordFlags.length());
        cacheMarkerList.put(date, recordFlags);
        for (int i = 0; i < recordFlags.length(); i++) {
            if (recordFlags.charAt(i) == '1') {
                int day = i + 1;
                if (day < 10) {
                    markerList.add(date + "-" + "0" + day);
                } else
                    markerList.add(date + "-" + day);
            }
        }
        updateDatePicker();
    }

    /**
     * Pushes the markers to the picker on the UI thread only when the popup exists and its marker
     * count differs. Exceptions from the picker are caught and logged.
     */
    private void updateDatePicker() {
        runOnUiThread(() -> {
            try {
                if (datePickerBottomPopup != null) {
                    ArrayList<String> list = new ArrayList<>();
                    list.addAll(markerList);
                    if (list.size() != datePickerBottomPopup.getDatePicker().getMarkerListSize()) {
                        datePickerBottomPopup.getDatePicker().setMarkerList(list);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Records which time slots already have a header while mShowList is being rebuilt.
     */
    public Map<String, String> map = new HashMap<>();

    /**
     * Adds a header the first time each time slot appears, followed by its videos. count is the
     * clip's place within its slot, and left is set for places 1, 5, 9 and so on, so a slot of six
     * clips marks the first and the fifth.
     */
    private void updateShowListByVideoList(List<AliCloudVideoInfo> aliCloudVideoInfoList) {
        mShowList.clear();
        map.clear();
        int count = 0;
        for (int i = 0; i < aliCloudVideoInfoList.size(); i++) {
            AliCloudVideoInfo videoInfo = aliCloudVideoInfoList.get(i);
            if (TextUtils.isEmpty(map.get(videoInfo.getTime_slot()))) {
                map.put(videoInfo.getTime_slot(), videoInfo.getTime_slot());
                AliCloudVideoInfo.AliCoudVideoTimeShot type = new AliCloudVideoInfo.AliCoudVideoTimeShot(videoInfo.getTime_slot());
                videoInfo.setLeft(true);
                mShowList.add(type);
                mShowList.add(videoInfo);
                count = 1;
            } else {
                count++;
                if (count % 4 == 1) {
                    videoInfo.setLeft(true);
                } else {
                    videoInfo.setLeft(false);
                }
                mShowList.add(videoInfo);
            }
        }

    }

    /**
     * Handles the URL result for a single tapped clip. On success it opens the player with the
     * device, the clip data, the video list and the start index.
     */
    public ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack callBack = new ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack() {

        @Override
        public void getCloudVideoUrlSuccess(String cloudVideoUrl, String fileName, int id) {
            AliCloudVideoListActivity.this.dismissLoading();
            if (!TextUtils.isEmpty(cloudVideoUrl)) {
                if (mDeviceInfo != null && mAliCloudVideoInfo != null) {
                    Intent intent = new Intent(AliCloudVideoListActivity.this, AliCloudVideoPLayerActivity.class);
                    CloudVideoInfoData aliCloudVideoInfoDataIn = new CloudVideoInfoData(cloudVideoUrl, fileName, mAliCloudVideoInfo.getBeginTime(), "cloudlist");
                    intent.putExtra("DEVICE_INFO", mDeviceInfo);
                    intent.putExtra("CLOUD_VIDEO_INFO", aliCloudVideoInfoDataIn);
                    // The list is rebuilt before the position is computed because
                    // getAliCloudVideoPosition searches the field that getCloudVideoList fills.
                    AliCloudVideoListPlayerWrapper.mCloudList = getCloudVideoList();
                    intent.putExtra("position", getAliCloudVideoPosition(id));
                    intent.putExtra("cloud_play_type", 1);
                    startActivity(intent);
                }
            }
        }

        @Override
        public void getCloudVideoUrlFail() {
            AliCloudVideoListActivity.this.dismissLoading();
            ToastUtil.showShort(AliCloudVideoListActivity.this.getResources().getString(R.string.toast_get_data_failed));

        }
    };
}
