/*
 * Runs a screen that plays several cameras at once in a horizontally paged grid, either four cells
 * per page in two rows or one cell per page, where each cell is one channel of one device. Pages
 * of the user's saved device list come from FourPicsPresenterImpl into getUserMultiScreenResult.
 * That method builds MonitorData entries (a video monitor plus a status view) in monitorDatas, the
 * list the adapter shows, and registers their devices with the four-camera service. selPos marks
 * the first cell of the visible page; the arrows, fling snapping and the one/four toggle move it
 * and stop or pause the old page before starting the new one, and showPreNextPage fetches more
 * rows near the end. Cells that cannot stream show a reason from isFliterDev, and rebooting or
 * card-switching devices get a countdown that polls queryDeviceDetail until they can play again,
 * while a side popup lets the user pick devices and saving reloads the list from its first page.
 */
package com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MYDeviceProgramEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.PtzPosition;
import com.belvirex.androidmysdk.live.iface.FourCameraServiceInterface;
import com.belvirex.androidmysdk.live.iface.MYPreConnectInterface;
import com.belvirex.androidmysdk.live.listener.FourCameraEventListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.databinding.ActivityFourPictureBinding;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.FourPicsPopupWindowRight;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.FourPicsPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.SingleItemScrollGridLayoutManager;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.SpacingItemDecoration;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.StartSnapHelper;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.adapter.FourPicsAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.FourPicsResponse;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.MonitorData;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.SaveUserMultiScreenRequest;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.utils.DataUtils;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraStatusView;
import com.belvirex.qiaoanzhilian.ui.activity.play.float_window.RomUtils;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CUCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.FlowCardInfo;
import com.warkiz.widget.SizeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives both presenter callbacks: getUserMultiScreenResult for the synced grid list and
 * getUserAllMultiScreenResult for the device picker list, both requested through
 * fourPicsPresenterImpl with this activity passed as the callback.
 */
public class FourPicturesActivity extends BaseActivity implements FourPicsPresenterImpl.GetUserMultiScreenResultCallBack,
        FourPicsPresenterImpl.getUserAllMultiScreenResultCallBack {
    private String TAG = FourPicturesActivity.class.getSimpleName();
    public ActivityFourPictureBinding binding;
    private FourCameraServiceInterface fourCameraService;
    private MYPreConnectInterface mPreConnectService;
    private boolean firstCreate;
    /**
     * Total device memory in MB from RomUtils; isFliterDev treats 0 as unknown and then skips the
     * low-memory rule.
     */
    private long totalRamMb; //手机总内存
    private boolean isFourPic = true; //是否为四画面
    private int firstCompletePos = 0; //手指拖动开始，第一个可见的item position
    private int lastCompletePos = 0; //手指拖动完毕，最后一个可见的item position
    private boolean refresh = true;
    /**
     * Index in monitorDatas of the first cell of the current page; the mode switch and fling
     * snapping round it down to a multiple of 4 in four-picture mode, and the arrows move it by 4,
     * or by 1 in single mode.
     */
    private int selPos = 0; //当前选择项
    /**
     * Last horizontal scroll delta larger than 5 px either way; its sign picks the pre-connect
     * direction in the attach listener, and the initial 0 counts as rightward.
     */
    private int scroll_dx = 0; //滚动x方向像素
    private SingleItemScrollGridLayoutManager singleItemScrollGridLayoutManager;
    private StartSnapHelper startSnapHelper;
    private FourPicsAdapter adapter;
    private FourPicsPopupWindowRight popupWindow;

    /**
     * Backing list handed to the adapter via setData; DataUtils.addShowPlusData and
     * dealShowPlusData reassign this field with their results.
     */
    private List<MonitorData> monitorDatas = new ArrayList<>(); //当前可播监控列表
    /**
     * Monitor views kept at the same indices as the device cells of monitorDatas, since
     * notifyFourCameraServiceData removes entries from both lists by the same index; the whole
     * list goes to fourCameraService.setFourMonitors.
     */
    private List<MYVideoMonitor> myVideoMonitors; //当前可播监控列表
    /**
     * Paging key of the synced list: null makes the next result replace everything, and "0" means
     * the last page is loaded, which adds the add-item cells and stops further page requests.
     */
    private String fourPicNextStartRowKey; //已同步分页key
    /**
     * Paging key of the picker list, with the same meaning of null and "0" as
     * fourPicNextStartRowKey.
     */
    private String selDevNextStartRowKey; //已选择分页key
    /**
     * Select-all value sent with a save: "Y", "N", an empty string when neither the user nor the
     * server supplied one, or null between saves.
     */
    private String allSelected; //全选key

    private List<FourPicsResponse.DataDTO.RowsDTO> myFourPicsList = new ArrayList<>(); //已同步分页数据
    private List<FourPicsResponse.DataDTO.RowsDTO> allFourPicsList = new ArrayList<>(); //选择分页数据
    private FourPicsPresenterImpl fourPicsPresenterImpl = new FourPicsPresenterImpl();
    /**
     * Devices of the page last started by startPlay; stopPlay stops these rather than recomputing
     * them from its position argument.
     */
    private List<MYDeviceInfo> currentSelDevices = new ArrayList<>();
    /**
     * Devices that already have a reboot countdown running, so repeated isFliterDev calls don't
     * start a second timer; startPlay clears it and the timer's onFinish removes its device.
     */
    private CopyOnWriteArrayList<MYDeviceInfo> rebootSelDevices = new CopyOnWriteArrayList<>();
    /**
     * Same role as rebootSelDevices for devices whose data card is being switched.
     */
    private CopyOnWriteArrayList<MYDeviceInfo> dataCardSwitchSelDevices = new CopyOnWriteArrayList<>();
    /**
     * Devices already started during the current startPlay loop; startPlayDevice skips any device
     * found here.
     */
    private List<MYDeviceInfo> startPlayDevices = new ArrayList<>();
    private List<MYVideoMonitor> currentSelMonitors = new ArrayList<>();
    private FourPicsPopupWindowRight fourPicsPopupWindowRight;
    private Handler handler = new Handler();
    /**
     * Set when the list enters SCROLL_STATE_SETTLING and cleared when a drag starts; the idle
     * handler only acts after a settle.
     */
    private boolean settling; //正在惯性滚动
    /**
     * Guards the four-picture idle handling so that one scroll moves the page at most once.
     */
    private boolean hasLoggedTopLeftForCurrentScroll; //当前滚动是否已经输出过左上角item位置
    /**
     * Gates for onScrollToLeft and onScrollToRight so a request isn't sent again while one is
     * pending; getUserMultiScreenResult sets both back to true.
     */
    private boolean acceptLeft = true; //是否处理刷新滑动标记
    private boolean acceptRight = true; //是否处理加载更多标记
    /**
     * True while a next-page request from showPreNextPage is pending; getUserMultiScreenResult
     * clears it.
     */
    private boolean loadingNextPage; //正在加载下一页
    /**
     * Memory threshold in MB below which filter-flagged devices are not streamed; it starts at 6 ×
     * 1024 = 6144 and onCreate replaces it from preferences.
     */
    private float FLITER_PHONE_RAM_MB = 6 * 1024f;  //低于该内存的手机过滤美化设备
    /**
     * Countdown limit for reboot and card-switch polling: 5 × 60 × 1000 = 300000 ms.
     */
    private final long LIMIT_TOTAL_TIME = 5 * 60 * 1000; //查询总时间，限制在5分钟内
    /**
     * A reboot less than 59000 ms ago starts a countdown even while the device still reports
     * online.
     */
    private final long REBOOT_LOW_LIMIT_TIME = 59 * 1000; //查询间隔低于59s
    private final long interval = 60 * 1000; //查询间隔
    /**
     * Set just before opening the player page and passed to setUpdateTextureView by the next
     * startPlayDevice calls; startPlay resets it after its loop.
     */
    private boolean isToLivePlayPage = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_four_picture);
        AppUtil.keepScreenOn(this);
        //4画面最低内存配置(GB)
        String lowestRamForMultiCamera = SharedPrefsManager.getString("lowestRamForMultiCamera", "6.0");
        // The preference holds gigabytes as text, so "6.0" gives 6.0 × 1024 = 6144 MB; an
        // unparsable value leaves the field at its initializer value.
        try {
            FLITER_PHONE_RAM_MB = Float.parseFloat(lowestRamForMultiCamera) * 1024f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG, "[onCreate] FLITER_PHONE_RAM_MB:" + FLITER_PHONE_RAM_MB);
        // Lets onResume skip its restart on the first resume, because the first playback starts
        // from getUserMultiScreenResult.
        firstCreate = true;
        fourCameraService = LiveServiceFactory.getFourCameraService();
        LogUtils.d(TAG, "[onCreate] destroy0");
        // Clears whatever the service from LiveServiceFactory still holds before this screen
        // registers its listener, monitors and devices.
        fourCameraService.destroy();
        LogUtils.d(TAG, "[onCreate] destroy1");
        mPreConnectService = LiveServiceFactory.getPreConnectService();
        totalRamMb = RomUtils.getTotalRamMb(this);
        LogUtils.d(TAG, "[onCreate] totalRamMb:" + totalRamMb);
        setFullScreen(this);
        // initEvents needs fourCameraService, which is set above; initData runs last so its result
        // finds the adapter that initViews creates.
        initEvents();
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed starts and resumes, then cancels every cell's countdown so no
        // timer queries device details once the screen is gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        for (MonitorData monitorData : monitorDatas) {
            stopCountDownTimer(monitorData);
        }
        if (fourCameraService != null) {
            fourCameraService.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG, "[onPause] selPos:" + selPos);
        if (mPreConnectService != null) {
            //取消设备播放前预热
            mPreConnectService.cancelWakeUpVisibleDevices();
        }
        if (fourCameraService != null) {
            // Only the cells of the current page are paused; onResume restarts the same page.
            pausePlay(selPos);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "[onResume] selPos:" + selPos + ",isFourPic:" + isFourPic + ",dataSize:" + monitorDatas.size());
        // Registered on each resume: when the service asks to wake visible devices, every position
        // from the first to the last visible one is pre-connected.
        mPreConnectService.setAwakeVisibleDevicesListener(() -> {
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvFourPicture.getLayoutManager();
            if (layoutManager != null) {
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                if (firstPosition != RecyclerView.NO_POSITION && lastPosition != RecyclerView.NO_POSITION) {
                    LogUtils.d(TAG, "preConnect fromPos:" + firstPosition + ",toPos:" + lastPosition);
                    preConnect(firstPosition, lastPosition);
                }
            }
        });
        mPreConnectService.startWakeUpVisibleDevices();
        // Skipped on the first resume; later resumes restart the page at selPos after 200 ms.
        if (fourCameraService != null && !firstCreate) {
            handler.postDelayed(() -> {
                startPlay(selPos);
            }, 200);
        }
        firstCreate = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_four_picture;
    }

    private void initData() {
        LogUtils.d(TAG, "[initData] fourPicNextStartRowKey:" + fourPicNextStartRowKey);
        // Created here rather than at declaration; addMonitorData adds to it when the result
        // arrives.
        myVideoMonitors = new ArrayList<>();
        // A null key requests the first page, and getUserMultiScreenResult then treats the
        // response as a full replacement.
        fourPicsPresenterImpl.getUserMultiScreen(fourPicNextStartRowKey, this);
    }

    private void initEvents() {
        binding.ivBack.setOnClickListener(v -> {
            // In single mode, back returns to the four-picture grid at the current cell instead of
            // closing the screen.
            if (!isFourPic) {
                changeOneOrFourPic(selPos, false);
            } else {
                finish();
            }
        });

        binding.ivPic.setOnClickListener(v -> {
            changeOneOrFourPic(selPos, false);
        });

        binding.ivLeft.setOnClickListener(v -> {
            //单独处理 (左<--)
            LogUtils.d(TAG, "[ivLeft] 点击前 selPos:" + selPos + ",isFourPic:" + isFourPic + ",dataSize:" + monitorDatas.size());
            // In four-picture mode selPos 8 becomes 4, in single mode 8 becomes 7; at 0 nothing
            // changes.
            if (selPos <= 0) {
                LogUtils.d(TAG, "[ivLeft] 已在顶部，忽略");
                return;
            }
            // oldPos is kept because stopPlay must act on the page being left while selPos already
            // points to the new one.
            int oldPos = selPos;
            if (isFourPic) {
                selPos -= 4;
            } else {
                selPos--;
            }
            showPreNextPage();
            // The scroll is posted so it runs after the pending layout; playback below starts
            // without waiting for it.
            binding.rvFourPicture.post(() -> {
                singleItemScrollGridLayoutManager.scrollToPositionWithOffset(selPos, 0);
            });
            LogUtils.d(TAG, "[ivLeft] 点击后 selPos:" + selPos + ",scrollToPositionWithOffset:" + selPos);
            stopPlay(oldPos);
            startPlay(selPos);
        });

        binding.ivRight.setOnClickListener(v -> {
            //单独处理(右-->)
            LogUtils.d(TAG, "[ivRight] 点击前 selPos:" + selPos + ",isFourPic:" + isFourPic + ",dataSize:" + monitorDatas.size());
            // Only the current selPos is bounds-checked; startPlay on a position past the end
            // finds no devices and returns early.
            if ((selPos >= 0) && (selPos < monitorDatas.size())) {
                int oldPos = selPos;
                selPos = isFourPic ? selPos + 4 : selPos + 1;
                showPreNextPage();
                binding.rvFourPicture.post(() -> {
                    singleItemScrollGridLayoutManager.scrollToPositionWithOffset(selPos, 0);
                });
                LogUtils.d(TAG, "[ivRight] 点击后 selPos:" + selPos + ",scrollToPositionWithOffset:" + selPos);
                // Stop comes before start because stopPlay stops currentSelDevices, which
                // startPlay then replaces with the new page's devices.
                stopPlay(oldPos);
                startPlay(selPos);
                return;
            }
            LogUtils.d(TAG, "[ivRight] 已在底部或越界，忽略");
        });

        binding.ivChooseDev.setOnClickListener(v -> {
            selDevClick();
        });

        binding.tvChooseDev.setOnClickListener(v -> {
            selDevClick();
        });

        binding.guideGotIt.setOnClickListener(v -> {
            binding.guideLayout.setVisibility(View.GONE);
            // Storing false keeps showGuide from showing the animation again.
            SharedPrefsManager.putBoolean("showFourPicsGuide_Home", false);
        });

        // Each callback finds the cell by comparing monitor instances and ignores monitors that
        // are not in monitorDatas.
        fourCameraService.setFourCameraEventListener(new FourCameraEventListener() {
            @Override
            public void onMonitorLoading(@NonNull MYDeviceInfo info, @NonNull MYVideoMonitor monitor) {
                MonitorData monitorData = getMonitorData(monitor);
                if (monitorData == null)
                    return;
                LogUtils.d(TAG, "onMonitorLoading:" + info.getDeviceName() + "," + info.getDeviceId());
                CameraStatusView camera_status_view = monitorData.getCameraStatusView();
                if (camera_status_view != null) {
                    camera_status_view.showLoading(true);
                }
            }

            @Override
            public void onMonitorReady(@NonNull MYDeviceInfo info, @NonNull MYVideoMonitor monitor) {
                MonitorData monitorData = getMonitorData(monitor);
                if (monitorData == null)
                    return;
                LogUtils.d(TAG, "onMonitorReady:" + info.getDeviceName() + "," + info.getDeviceId());
                CameraStatusView camera_status_view = monitorData.getCameraStatusView();
                if (camera_status_view != null)
                    camera_status_view.showLoading(false);
                // The filter state is applied again each time a cell becomes ready, per cell and
                // channel.
                if (monitorData.isFilterOpen()) { //美化开启
                    openFliter(monitorData);
                } else {
                    closeFliter(monitorData);
                }
            }

            @Override
            public void onMonitorRemove(@NonNull MYDeviceInfo info, @NonNull MYVideoMonitor monitor) {
                LogUtils.e(TAG, "onMonitorRemove:" + info.getDeviceName());
            }

            @Override
            public void onMonitorTimeout(@NonNull MYDeviceInfo info, @NonNull MYVideoMonitor monitor) {
                MonitorData monitorData = getMonitorData(monitor);
                if (monitorData == null)
                    return;
                LogUtils.d(TAG, "onMonitorTimeout:" + info.getDeviceName() + "," + info.getDeviceId());
                CameraStatusView camera_status_view = monitorData.getCameraStatusView();
                if (camera_status_view != null) {
                    // The accent colour of the reload text depends on an app check in
                    // CommonManager; tapping the timeout text runs the retry set up in
                    // addMonitorData.
                    String color = CommonManager.isLenovoApp() ? "#FFB30D" : "#0199FB";
                    camera_status_view.showTimeOut(true, Html.fromHtml("<font color=#999999>" +
                            getResources().getString(R.string.net_time_out) +
                            "</font> <font color=" + color + ">" +
                            getResources().getString(R.string.reload) + "</font>"), false, true);
                }
            }

            @Override
            public void onSoundEnable(@NonNull MYDeviceInfo info, boolean enable) {

            }

            @Override
            public void onPtzPositionResult(@NonNull MYDeviceInfo info, @NonNull MYVideoMonitor monitor, @NonNull PtzPosition position) {

            }
        });

        // Pre-connects a five-position window in the scroll direction whenever a cell attaches: at
        // position 12 a leftward scroll covers 8 to 12 and any other covers 12 to 16, and
        // preConnect skips windows that leave the list.
        binding.rvFourPicture.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                int position = binding.rvFourPicture.getChildAdapterPosition(view);
                if (position != RecyclerView.NO_POSITION) {
                    if (scroll_dx < 0) { //向左滑
                        LogUtils.d(TAG, "preConnect fromPos:" + (position - 4) + ",toPos:" + position + ",scroll_dx:" + scroll_dx);
                        preConnect(position - 4, position);
                    } else { //向右滑
                        LogUtils.d(TAG, "preConnect fromPos:" + position + ",toPos:" + (position + 4) + ",scroll_dx:" + scroll_dx);
                        preConnect(position, position + 4);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
    }

    private void initViews() {
        initRecyclerView();
        showGuide();
    }

    private void initRecyclerView() {
        // Horizontal grid with two rows, so positions 0 and 1 fill the first column and 0 to 3
        // make the first four-cell page; single mode switches the span count to 1.
        singleItemScrollGridLayoutManager = new SingleItemScrollGridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        binding.rvFourPicture.addItemDecoration(new SpacingItemDecoration(3, getResources().getColor(R.color.black)));

        binding.rvFourPicture.setLayoutManager(singleItemScrollGridLayoutManager);
        binding.rvFourPicture.setHasFixedSize(true);
        // The adapter shares monitorDatas and gets the app screen width less 56 dp, the full app
        // height, the current mode, totalRamMb and the memory threshold.
        adapter = new FourPicsAdapter(this, monitorDatas, ScreenUtils.getAppScreenWidth(this) - SizeUtils.dp2px(this, 56), ScreenUtils.getAppScreenHeight(this), isFourPic, totalRamMb, FLITER_PHONE_RAM_MB);
        binding.rvFourPicture.setAdapter(adapter);

        startSnapHelper = new StartSnapHelper();
        startSnapHelper.attachToRecyclerView(binding.rvFourPicture);
        adapter.setOnListener(new FourPicsAdapter.OnListener() {
            @Override
            public void clickAddDevice(int pos) {
                LogUtils.d(TAG, "clickAddDevice, position:" + pos);
                selDevClick();
            }

            @Override
            public void clickEnterPlay(int pos, String deviceId) {
                if (CommonUtil.isFastClick())
                    return;
                LogUtils.d(TAG, "clickEnterPlay, deviceId:" + deviceId);
                // Cells of rebooting or card-switching devices ignore taps.
                if (DataUtils.isRebootDevice(monitorDatas.get(pos))) { //重启不做跳转
                    return;
                }
                if (DataUtils.isDataCardSwitchDevice(monitorDatas.get(pos))) {
                    return;
                }
                showLoading(getResources().getString(R.string.dialog_loading));
                // timerCheck 0 skips the reboot and card-switch handling, and true opens the
                // player with request code 168 once the details arrive.
                queryDeviceDetail(deviceId, 0, true);
            }

            @Override
            public void clickFullScreen(int pos) {
                if (CommonUtil.isFastClick())
                    return;
                LogUtils.d(TAG, "clickFullScreen, position:" + pos);
                if (DataUtils.isRebootDevice(monitorDatas.get(pos))) { //重启不做跳转
                    return;
                }
                if (DataUtils.isDataCardSwitchDevice(monitorDatas.get(pos))) {
                    return;
                }
                changeOneOrFourPic(pos, true);
            }
        });
        binding.rvFourPicture.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (GridLayoutManager) binding.rvFourPicture.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //滚动停止
                    // Four-picture mode only handles a scroll that settled, after a 50 ms delay,
                    // and only if the list is still idle and this scroll has not been handled yet.
                    if (isFourPic) {
                        //补充左上角item位置回调（若尚未输出）
                        if (!hasLoggedTopLeftForCurrentScroll && settling) {
                            handler.postDelayed(() -> {
                                if (!hasLoggedTopLeftForCurrentScroll && binding.rvFourPicture.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                    RecyclerView.LayoutManager lm = binding.rvFourPicture.getLayoutManager();
                                    if (!(lm instanceof GridLayoutManager)) return;
                                    GridLayoutManager glm = (GridLayoutManager) lm;
                                    int first = glm.findFirstCompletelyVisibleItemPosition();
                                    if (first == RecyclerView.NO_POSITION) first = glm.findFirstVisibleItemPosition();
                                    if (first != RecyclerView.NO_POSITION) {
                                        // Rounds the first visible position down to the start of
                                        // its four-cell page: 6 gives 4, 9 gives 8.
                                        int topLeft = (first / 4) * 4;
                                        LogUtils.e(TAG, "四宫格滑动停止，左上角item position:" + topLeft);
                                        hasLoggedTopLeftForCurrentScroll = true;
                                        // Nothing restarts when the scroll came back to the same
                                        // page.
                                        if (selPos != topLeft) {
                                            LogUtils.e(TAG, "四宫格滑动停止，暂停播放position:" + selPos);
                                            stopPlay(selPos);
                                            selPos = topLeft;
                                            showPreNextPage();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    LogUtils.e(TAG, "四宫格滑动停止，开始播放position:" + selPos);
                                                    startPlay(selPos);
                                                }
                                            }, 200);
                                        }
                                    }
                                }
                            }, 50);
                        }
                        // Everything below this return handles single mode only.
                        return;
                    }
                    int firstComCompletelyVisible = layoutManager.findFirstVisibleItemPosition();
                    // A scroll that reaches idle without passing through settling is left alone.
                    if (!settling) {
                        return;
                    }
                    // In single mode the last visible position becomes the new page; when it
                    // equals selPos, or either position is -1, playback keeps running.
                    lastCompletePos = layoutManager.findLastVisibleItemPosition();
                    firstCompletePos = firstComCompletelyVisible;
                    if (firstCompletePos == -1 || lastCompletePos == -1 || lastCompletePos == selPos) {
                        return;
                    }
                    LogUtils.e(TAG, "单画面滑动停止，暂停播放position:" + selPos);
                    stopPlay(selPos);
                    selPos = isFourPic ? lastCompletePos - 3 : lastCompletePos;
                    showPreNextPage();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e(TAG, "单画面滑动停止，FirstCompleteVisible:" + firstCompletePos + ",LastCompletelyVisible:" + lastCompletePos + ",开始播放position:" + selPos);
                            startPlay(selPos);
                        }
                    }, 200);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    settling = false;
                    // A new drag resets the per-scroll flags and records the first visible
                    // position where it began.
                    hasLoggedTopLeftForCurrentScroll = false;
                    firstCompletePos = layoutManager.findFirstVisibleItemPosition();
                    LogUtils.d(TAG, "[scroll] SCROLL_STATE_DRAGGING firstVisible:" + firstCompletePos);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    settling = true;
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    LogUtils.d(TAG, "[scroll] SCROLL_STATE_SETTLING firstVisible:" + firstVisible + ",lastVisible:" + lastVisible);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Deltas of 5 px or less don't overwrite the remembered direction.
                if (dx > 5 || dx < -5)
                    scroll_dx = dx;
                // 获取可见项中的第一项和最后一项的位置
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                int lastItemPosition = totalItemCount - 1;
                LogUtils.e(TAG, "左拉刷新, firstVisiblePosition:" + firstVisibleItemPosition);
                // 左拉刷新
                if (firstVisibleItemPosition == 0 && dx > 5) {
                    // 获取第一项的视图
                    View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                    // 如果第一项的左边在可见范围内
                    if (firstVisibleView != null) {
                        LogUtils.e(TAG, "左拉刷新, firstVisibleView.getLeft():" + firstVisibleView.getLeft() + ",dx:" + dx);
                        if (firstVisibleView.getLeft() >= 0) {
                        }
                    }
                }

                // 右拉加载更多 (onScrollToRight)
                if (lastVisibleItemPosition == lastItemPosition && dx < -5) {
                    // 获取最后一项的视图
                    View lastVisibleView = layoutManager.findViewByPosition(lastVisibleItemPosition);
                    // 如果最后一项的右边在可见范围内
                    if (lastVisibleView != null) {
                        LogUtils.e(TAG, "右拉加载更多, lastVisibleView.getRight():" + lastVisibleView.getRight() + ",recyclerView.getWidth():" + recyclerView.getWidth() + ",dx:" + dx);
                        // Fires when the last item's right edge lies inside the list while dx is
                        // below -5; onScrollToRight gates repeated calls itself.
                        if (lastVisibleView.getRight() <= recyclerView.getWidth()) {
                            // 执行右拉加载更多的操作
                            onScrollToRight();
                            LogUtils.e(TAG, "右拉加载更多");
                        }
                    }
                }
            }
        });
    }

    private void showGuide() {
        // Shown until the user taps the got-it button, which stores false under the same key.
        boolean showGuide = SharedPrefsManager.getBoolean("showFourPicsGuide_Home", true);
        if (showGuide) {
            binding.guideLayout.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.four_pic_scroll).into(binding.guideIv);
        }
    }

    private void showPicsUi() {
        // Icon and label show the mode the button switches to, not the current one.
        binding.ivPic.setImageDrawable(getResources().getDrawable(isFourPic ? R.mipmap.change_video_one : R.mipmap.change_video_four));
        binding.tvPic.setText(getResources().getString(isFourPic ? R.string.one_picture : R.string.mult_picture));
    }

    /**
     * Updates the arrows and, on the second-last page, requests the next page unless paging has
     * ended with "0" or a page request is still pending.
     */
    private void showPreNextPage() {
        boolean hasPre = DataUtils.hasPrePage(isFourPic, monitorDatas, selPos);
        boolean hasNext = DataUtils.hasNextPage(isFourPic, monitorDatas, selPos);
        LogUtils.d(TAG, "[showPreNextPage] selPos:" + selPos + ",hasPre:" + hasPre + ",hasNext:" + hasNext);
        binding.setHasPrePage(hasPre);
        binding.setHasNextPage(hasNext);

        boolean isSecondLastPage = DataUtils.isSecondLastPage(isFourPic, monitorDatas, selPos);
        LogUtils.d(TAG, "[showPreNextPage] isSecondLastPage:" + isSecondLastPage + ",fourPicNextStartRowKey:" + fourPicNextStartRowKey);
        if (isSecondLastPage) { //当前选择数据的上一页
            // A request is only sent when more pages exist and none is pending; loadingNextPage is
            // cleared when the result arrives.
            if (!"0".equals(fourPicNextStartRowKey) && !loadingNextPage) {//加载下一页
                loadingNextPage = true;
                fourPicsPresenterImpl.getUserMultiScreen(fourPicNextStartRowKey, this);
            }
        }
    }

    private void changeOneOrFourPic(int position, boolean clickFullScreen) {
        LogUtils.d(TAG, "[changeOneOrFourPic] 切换前 position:" + position + ",clickFullScreen:" + clickFullScreen + ",isFourPic:" + isFourPic + ",selPos:" + selPos);
        // With all pages loaded, DataUtils rearranges the add-item cells for the mode being left,
        // before isFourPic flips.
        if ("0".equals(fourPicNextStartRowKey)) {
            monitorDatas = DataUtils.dealShowPlusData(monitorDatas, isFourPic);
        }
        // The pause must come before the flip because getCurrentSelDevices reads isFourPic, so the
        // old page size decides which cells are paused.
        pausePlay(selPos);
        isFourPic = !isFourPic;
        showPicsUi();
        adapter.setFourPic(isFourPic);
        if (isFourPic) {
            singleItemScrollGridLayoutManager.setSpanCount(2);
            // Rounds the chosen cell down to its page start: position 6 gives (int)(6 / 4f) = 1,
            // so selPos becomes 4.
            selPos = ((int) (position / 4f)) * 4;
        } else {
            singleItemScrollGridLayoutManager.setSpanCount(1);
            selPos = position;
        }
        showPreNextPage();
        // Every cell is rebound because cell sizes change with the mode.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        LogUtils.d(TAG, "[changeOneOrFourPic] 切换后 isFourPic:" + isFourPic + ",selPos:" + selPos + ",scrollToPositionWithOffset:" + selPos);
        binding.rvFourPicture.post(() -> {
            singleItemScrollGridLayoutManager.scrollToPositionWithOffset(selPos, 0);
        });
        // Resumes the new page; like pausePlay, it only acts on devices of the one program type it
        // checks.
        resumePlay(selPos);
    }

    /**
     * Lists the distinct devices of the page at position: the cell itself in single mode, or cells
     * position to position + 3 in four-picture mode, cut off at the list end; an out-of-range
     * position gives an empty list.
     */
    private List<MYDeviceInfo> getCurrentSelDevices(int position) {
        List<MYDeviceInfo> devices = new ArrayList<>();
        if (adapter.getData().isEmpty() || (position >= adapter.getData().size())) {
            return devices;
        }
        MYDeviceInfo myDeviceInfo = adapter.getData().get(position).getMyDeviceInfo();
        if (myDeviceInfo != null)
            devices.add(myDeviceInfo);
        if (!isFourPic)
            return devices;
        for (int i = 0; i <= 3; i++) {
            int nextPos = position + i;
            if (nextPos >= adapter.getData().size())
                break;
            myDeviceInfo = adapter.getData().get(nextPos).getMyDeviceInfo();
            if (myDeviceInfo != null) {
                // A device with several channels on the page appears once: cells 4 to 7 holding A,
                // A, B and a cell without a device give [A, B].
                if (!devices.contains(myDeviceInfo)) {
                    devices.add(myDeviceInfo);
                }
            }
        }
        return devices;
    }

    /**
     * Same page walk as getCurrentSelDevices, collecting distinct monitor views instead of
     * devices.
     */
    private List<MYVideoMonitor> getCurrentSelMonitors(int position) {
        List<MYVideoMonitor> temps = new ArrayList<>();
        if (adapter.getData().isEmpty()) {
            return temps;
        }
        MYVideoMonitor monitor = adapter.getData().get(position).getMyVideoMonitor();
        if (monitor != null)
            temps.add(monitor);
        if (!isFourPic)
            return temps;
        for (int i = 0; i <= 3; i++) {
            int nextPos = position + i;
            if (nextPos >= adapter.getData().size())
                break;
            monitor = adapter.getData().get(nextPos).getMyVideoMonitor();
            if (monitor != null) {
                if (!temps.contains(monitor)) {
                    temps.add(monitor);
                }
            }
        }
        return temps;
    }

    /**
     * Same page walk again, returning the MonitorData entries themselves, including cells without
     * device info.
     */
    private List<MonitorData> getCurrentSelMonitorDatas(int position) {
        List<MonitorData> temps = new ArrayList<>();
        if (adapter.getData().isEmpty()) {
            return temps;
        }
        MonitorData monitorData = adapter.getData().get(position);
        if (monitorData != null)
            temps.add(monitorData);
        if (!isFourPic)
            return temps;
        for (int i = 0; i <= 3; i++) {
            int nextPos = position + i;
            if (nextPos >= adapter.getData().size())
                break;
            monitorData = adapter.getData().get(nextPos);
            if (monitorData != null) {
                if (!temps.contains(monitorData)) {
                    temps.add(monitorData);
                }
            }
        }
        return temps;
    }

    /**
     * Finds the status view of the cell whose monitor is this exact instance; tag only labels the
     * log line.
     */
    private CameraStatusView getCameraStatusView(MYVideoMonitor monitor, String tag) {
        if (monitorDatas.isEmpty())
            return null;
        for (MonitorData monitorData : monitorDatas) {
            if (monitorData.getMyVideoMonitor() == monitor) {
                if (monitorData.getMyDeviceInfo() != null) {
                    LogUtils.d("getCameraStatusView", tag + ":" + monitorData.getMyDeviceInfo().getDeviceName());
                }
                return monitorData.getCameraStatusView();
            }
        }
        return null;
    }

    private void hideAllStatus(int position) {
        // Also stores the page's monitors in currentSelMonitors.
        currentSelMonitors = getCurrentSelMonitors(position);
        if (currentSelMonitors.isEmpty()) {
            return;
        }
        for (MYVideoMonitor monitor : currentSelMonitors) {
            CameraStatusView cameraStatusView = getCameraStatusView(monitor, "hideAllStatus");
            if (cameraStatusView != null) {
                cameraStatusView.hideAllStatus();
            }
        }
    }

    /**
     * Hides the status of every monitor the service holds for the device, across all its cells.
     */
    private void hideDeviceAllStatus(MYDeviceInfo myDeviceInfo) {
        if (myDeviceInfo == null)
            return;
        List<MYVideoMonitor> temps = fourCameraService.getDeviceMonitor(myDeviceInfo);
        if (temps == null || temps.isEmpty())
            return;
        for (MYVideoMonitor monitor : temps) {
            CameraStatusView cameraStatusView = getCameraStatusView(monitor, "hideDeviceAllStatus");
            if (cameraStatusView != null) {
                cameraStatusView.hideAllStatus();
            }
        }
    }

    /**
     * Pre-connects devices at positions fromPos to toPos inclusive; because the bounds test inside
     * the loop checks the whole range, a range that starts below 0 or ends past the last item
     * pre-connects nothing.
     */
    private void preConnect(int fromPos, int toPos) {
        if (adapter == null)
            return;
        for (int i = fromPos; i <= toPos; i++) {
            if (fromPos < 0 || toPos >= adapter.getItemCount())
                return;
            MYDeviceInfo myDeviceInfo = adapter.getData().get(i).getMyDeviceInfo();
            if (myDeviceInfo != null)
                mPreConnectService.checkAndPreConn(myDeviceInfo.getDeviceId()); //预连接
        }
    }

    /**
     * Builds one cell per selected screen number of each row; all cells of a row share one
     * MYDeviceInfo, which is why lookups by device instance return its first cell.
     */
    private void addMonitorData(List<FourPicsResponse.DataDTO.RowsDTO> rows, List<FourPicsResponse.DataDTO.RowsDTO> similarRows) {
        for (FourPicsResponse.DataDTO.RowsDTO rowsDTO : rows) {
            MYDeviceInfo myDeviceInfo = DataUtils.convertFourPicToMyDeviceInfo(rowsDTO);
            DataUtils.addToCameraList(myDeviceInfo);
            // Index of the row's device in similarRows, used as the insert base when that list is
            // given.
            int similarPos = getDevicePosInList(myDeviceInfo.getDeviceId(), similarRows);
            // Fills the row's selected screen numbers before the loop below counts them.
            rowsDTO.setSelectedScreenNos(DataUtils.getOneDevScreenNos(rowsDTO));
            for (int i = 0; i < rowsDTO.getSelectedScreenNos().size(); i++) {
                MYVideoMonitor monitor = new MYVideoMonitor(this, null);
                CameraStatusView cameraStatusView = new CameraStatusView(this);
                cameraStatusView.setBackgroundColor(getResources().getColor(R.color.color_3A3A3A));
                cameraStatusView.setVisibility(View.INVISIBLE);
                TextView tv_status = new TextView(this);
                tv_status.setTextColor(getResources().getColor(R.color.color_999999));
                tv_status.setTextSize(14f);
                MonitorData monitorData = new MonitorData();
                monitorData.setMyDeviceInfo(myDeviceInfo);
                monitorData.setIsOnline(rowsDTO.getIsOnline());
                // Screen numbers are parsed as channel numbers; a non-numeric one throws
                // NumberFormatException.
                monitorData.setChannel(Integer.parseInt(rowsDTO.getSelectedScreenNos().get(i)));
                monitorData.setShowType(0);
                monitorData.setMyVideoMonitor(monitor);
                monitorData.setSupportMultiMotor(rowsDTO.getSupportMultiMotor());
                monitorData.setCameraStatusView(cameraStatusView);
                monitorData.setTvStatus(tv_status);
                monitorData.setPtzHideMode(rowsDTO.getPtzHideMode());
                monitorData.setFcPackageStatus(rowsDTO.getFcPackageStatus());
                monitorData.setFcVasType(rowsDTO.getFcVasType());
                monitorData.setFilterOpen(rowsDTO.isFilterOpen());
                monitorData.setMqttOfflineTime(rowsDTO.getMqttOfflineTime());
                monitorData.setVideoOnOffEnable(rowsDTO.getVideoOnOffEnable());
                monitorData.setBinocularLensType(rowsDTO.getBinocularLensType());
                monitorData.setDeviceModel(rowsDTO.getDeviceModel());
                monitorData.setDeviceModelFilter(rowsDTO.getDeviceModelFilter());
                monitorData.setLowPowerConsumption(rowsDTO.isLowPowerConsumption());
                // With similarRows the cells go in at the row's index there plus the channel
                // offset; without it they are appended, which keeps a device's cells next to each
                // other.
                if (similarRows != null && !similarRows.isEmpty()) {
                    myVideoMonitors.add(similarPos + i, monitor);
                    monitorDatas.add(similarPos + i, monitorData);
                    LogUtils.d(TAG, "四画面添加数据,deviceName:" + myDeviceInfo.getDeviceName() + ",deviceId:" + myDeviceInfo.getDeviceId() + ",pos:" + (similarPos + i));
                } else {
                    myVideoMonitors.add(monitor);
                    monitorDatas.add(monitorData);
                    LogUtils.d(TAG, "四画面添加数据,deviceName:" + myDeviceInfo.getDeviceName() + ",deviceId:" + myDeviceInfo.getDeviceId());
                }

                // Retry on the timeout text stops every stream of the device, then restarts this
                // cell's device after 200 ms.
                cameraStatusView.setOnTimeoutClick(new Function1<CameraStatusView, Unit>() {
                    @Override
                    public Unit invoke(CameraStatusView timeoutView) {
                        LogUtils.e(TAG, "点击重播设备0：" + myDeviceInfo.getDeviceName());
                        stopPlayDevice(myDeviceInfo);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startPlayDevice(monitorData);
                            }
                        }, 200);
                        return null;
                    }
                });
            }
        }

        if (monitorDatas.isEmpty())
            return;

        // The service gets the whole monitor list each time, but the contains check adds each
        // device only once.
        fourCameraService.setFourMonitors(myVideoMonitors);
        for (MonitorData monitorData : monitorDatas) {
            MYDeviceInfo deviceInfo = monitorData.getMyDeviceInfo();
            if (deviceInfo == null)
                continue;
            if (!fourCameraService.getDeviceList().contains(deviceInfo)) {
                fourCameraService.addDevice(deviceInfo);
            }
        }
    }

    /**
     * 代码内容描述：为每个设备设置选中的通道号
     */
    private void addMonitorDataScreenNos(List<FourPicsResponse.DataDTO.RowsDTO> rows) {
        if (rows == null || rows.isEmpty())
            return;
        for (FourPicsResponse.DataDTO.RowsDTO rowsDTO : rows) {
            rowsDTO.setSelectedScreenNos(DataUtils.getOneDevScreenNos(rowsDTO));
        }
    }

    /**
     * 代码内容描述：根据监控视图查找对应的监控数据
     */
    private MonitorData getMonitorData(MYVideoMonitor selMonitor) {
        if (monitorDatas.isEmpty()) {
            return null;
        }
        for (MonitorData monitorData : monitorDatas) {
            if (monitorData.getMyVideoMonitor() == selMonitor)
                return monitorData;
        }
        return null;
    }

    /**
     * Removes devices listed in unikeRows from the service and from both lists, appends cells for
     * similarRows, then refreshes the adapter and the paging arrows.
     */
    private void notifyFourCameraServiceData(List<FourPicsResponse.DataDTO.RowsDTO> rows, List<FourPicsResponse.DataDTO.RowsDTO> similarRows, List<FourPicsResponse.DataDTO.RowsDTO> unikeRows) {
        if (!monitorDatas.isEmpty()) {
            List<Integer> unSimilarPoss = new ArrayList<>();
            for (int i = 0; i < monitorDatas.size(); i++) {
                MYDeviceInfo dev = monitorDatas.get(i).getMyDeviceInfo();
                if (dev != null) {
                    if (!unikeRows.isEmpty()) {
                        for (int j = 0; j < unikeRows.size(); j++) {
                            if (unikeRows.get(j).getDeviceId().equals(dev.getDeviceId())) {
                                fourCameraService.removeDevice(dev);
                                unSimilarPoss.add(i);
                                LogUtils.e(TAG, "notifyFourCameraServiceData remove:" + dev.getDeviceId() + ",deviceName:" + dev.getDeviceName() + ",pos:" + i);
                            }
                        }
                    }
                }
            }
            if (!unSimilarPoss.isEmpty()) {
                // Indices are removed from highest to lowest so that earlier removals don't shift
                // later ones: [1, 3] removes 3 first, then 1.
                Collections.sort(unSimilarPoss, Collections.reverseOrder());
                for (Integer pos : unSimilarPoss) {
                    // intValue() selects remove(int), so the entry at that index is removed rather
                    // than an object equal to the Integer.
                    myVideoMonitors.remove(pos.intValue());
                    monitorDatas.remove(pos.intValue());
                }
            }
        }
        if (!similarRows.isEmpty()) {
            addMonitorData(similarRows, null);
        }
        // On the last page the add-item cells are appended and the new list is handed to the
        // adapter.
        if ("0".equals(fourPicNextStartRowKey)) {//已无下一页，追加添加项
            monitorDatas = DataUtils.addShowPlusData(monitorDatas, isFourPic);
            adapter.setData(monitorDatas);
        } else {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        showPreNextPage();
    }

    /**
     * First index in monitorDatas of a cell with this device id, or -1.
     */
    private int getFinalClickDevicePos(String deviceId) {
        if (!monitorDatas.isEmpty()) {
            for (int j = 0; j < monitorDatas.size(); j++) {
                MYDeviceInfo dev = monitorDatas.get(j).getMyDeviceInfo();
                if (dev != null) {
                    if (dev.getDeviceId().equals(deviceId)) {
                        return j;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Index of the row with this device id in similarRows, or -1 when the id is absent or the list
     * is null or empty.
     */
    private int getDevicePosInList(String deviceId, List<FourPicsResponse.DataDTO.RowsDTO> similarRows) {
        if (similarRows != null && !similarRows.isEmpty()) {
            for (int j = 0; j < similarRows.size(); j++) {
                if (similarRows.get(j).getDeviceId().equals(deviceId)) {
                    return j;
                }
            }
        }
        return -1;
    }

    /**
     * Walks selectDevIds from the last entry back and returns the first id found in candidateRows,
     * then in fallbackRows: for [A, B, C] with only A in the candidates and B in the fallback, C
     * matches nothing and B is returned.
     */
    private String getFinalClickDeviceId(List<String> selectDevIds, List<FourPicsResponse.DataDTO.RowsDTO> candidateRows, List<FourPicsResponse.DataDTO.RowsDTO> fallbackRows) {
        if (selectDevIds == null || selectDevIds.isEmpty()) {
            return null;
        }
        for (int i = selectDevIds.size() - 1; i >= 0; i--) {
            String devClickId = selectDevIds.get(i);
            if (!candidateRows.isEmpty()) {
                for (FourPicsResponse.DataDTO.RowsDTO rowsDTO : candidateRows) {
                    if (devClickId.equals(rowsDTO.getDeviceId())) {
                        return devClickId;
                    }
                }
            }
            if (!fallbackRows.isEmpty()) {
                for (FourPicsResponse.DataDTO.RowsDTO rowsDTO : fallbackRows) {
                    if (devClickId.equals(rowsDTO.getDeviceId())) {
                        return devClickId;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Requests the first page again; clearing the key makes the result replace the whole list.
     */
    private void onScrollToLeft() {
        if (!acceptLeft) {
            LogUtils.w(TAG, "不处理左滑刷新逻辑");
            return;
        }
        LogUtils.e(TAG, "处理左滑刷新逻辑");
        this.acceptLeft = false;
        fourPicNextStartRowKey = null;
        fourPicsPresenterImpl.getUserMultiScreen(fourPicNextStartRowKey, this);
    }

    private void onScrollToRight() {
        if (!acceptRight) {
            LogUtils.w(TAG, "不处理加载更多逻辑");
            return;
        }
        LogUtils.e(TAG, "处理加载更多逻辑");
        acceptRight = false;
        // With no key or the last-page marker there is nothing to load, so the gate reopens after
        // 100 ms with a toast.
        if (TextUtils.isEmpty(fourPicNextStartRowKey) || "0".equals(fourPicNextStartRowKey)) {
            new Handler().postDelayed(() -> {
                acceptRight = true;
                ToastUtil.showToast(getResources().getString(R.string.not_more_devices));
            }, 100);
            return;
        }
        fourPicsPresenterImpl.getUserMultiScreen(fourPicNextStartRowKey, this);
    }

    private void selDevClick() {
        LogUtils.d(TAG, "[selDevClick]");
        // Debounced; a null key loads the picker's first page, and check false makes the result
        // fill the popup.
        if (CommonUtil.isFastClick2())
            return;
        selDevNextStartRowKey = null;
        fourPicsPresenterImpl.getUserAllMultiScreen(selDevNextStartRowKey, this, false);
    }

    private void showPopWindow() {
        // An empty picker list dismisses the popup and its dim background instead of showing it.
        if (!allFourPicsList.isEmpty()) {
            // getSelectWindow reuses a single popup instance.
            fourPicsPopupWindowRight = getSelectWindow(FourPicturesActivity.this, SizeUtils.dp2px(FourPicturesActivity.this, 348), allFourPicsList);
            if (!fourPicsPopupWindowRight.isShowing()) {
                binding.setShowSelDevBg(true);
                fourPicsPopupWindowRight.showAtLocation(binding.clRoot, Gravity.END | Gravity.BOTTOM, 0, 0);
            }
            fourPicsPopupWindowRight.notifyDataSetChange(allFourPicsList);
        } else {
            if (fourPicsPopupWindowRight != null)
                fourPicsPopupWindowRight.dismiss();
            binding.setShowSelDevBg(false);
        }
    }

    private void startPlay(int selPos) {
        LogUtils.d(TAG, "[startPlay] pos:" + selPos + ",isFourPic:" + isFourPic);
        // Recorded for stopPlay, which later stops exactly these devices.
        currentSelDevices = getCurrentSelDevices(selPos);
        // Clearing the countdown sets lets isFliterDev start fresh timers for the devices on the
        // new page.
        rebootSelDevices.clear();
        dataCardSwitchSelDevices.clear();
        if (currentSelDevices.isEmpty()) {
            LogUtils.w(TAG, "[startPlay] currentSelDevices为空，跳过");
            return;
        }
        StringBuffer sb = new StringBuffer();
        List<MonitorData> monitorData1 = getCurrentSelMonitorDatas(selPos);
        startPlayDevices.clear();
        // startPlayDevice runs before the device is added to startPlayDevices, so a device's first
        // cell starts it and its other cells on the page are skipped.
        for (MonitorData monitorData : monitorData1) {
            startPlayDevice(monitorData);
            if (monitorData.getMyDeviceInfo() != null) {
                sb.append(monitorData.getMyDeviceInfo().getDeviceName() + "(" + monitorData.getMyDeviceInfo().getDeviceId() + "),");
                startPlayDevices.add(monitorData.getMyDeviceInfo());
            }
        }
        // Emptied again so later single starts, such as timeout retries or countdown results, are
        // not blocked.
        startPlayDevices.clear();
        LogUtils.d(TAG, "选中设备:" + sb);
        isToLivePlayPage = false;
    }

    private void stopPlay(int position) {
        LogUtils.d(TAG, "[stopPlay] pos:" + position);
        // Hides status and cancels countdowns for the cells at position, but stops the devices
        // recorded by the last startPlay.
        hideAllStatus(position);
        List<MonitorData> currentSelMonitorDatas = getCurrentSelMonitorDatas(position);
        if (!currentSelMonitorDatas.isEmpty()) {
            for (MonitorData monitorData : currentSelMonitorDatas) {
                stopCountDownTimer(monitorData);
            }
        }
        if (currentSelDevices == null || currentSelDevices.isEmpty()) {
            LogUtils.d(TAG, "[stopPlay] currentSelDevices为空，跳过");
            return;
        }
        for (MYDeviceInfo myDeviceInfo : currentSelDevices) {
            stopPlayDevice(myDeviceInfo);
            LogUtils.d(TAG, "停止播放设备:" + myDeviceInfo.getDeviceName());
        }
    }

    private void pausePlay(int position) {
        // Positions past the list are ignored; only devices whose program equals the enum value
        // checked here are paused, and filtered ones are skipped, which also redraws their status
        // text.
        if (position >= monitorDatas.size())
            return;
        List<MYDeviceInfo> myDeviceInfos = getCurrentSelDevices(position);
        for (MYDeviceInfo myDeviceInfo : myDeviceInfos) {
            if (myDeviceInfo != null && myDeviceInfo.getDeviceProgram() == MYDeviceProgramEnum.PROGRAM_TUTK) {
                LogUtils.d(TAG, "pausePlay:" + myDeviceInfo.getDeviceId());
                // getMonitorData by device returns the device's first cell.
                if (isFliterDev(getMonitorData(myDeviceInfo), true)) { //过滤设备不处理
                    continue;
                }
                pausePlayDevice(myDeviceInfo);
            }
        }
    }

    private void resumePlay(int position) {
        if (position >= monitorDatas.size()) {
            return;
        }
        List<MYDeviceInfo> myDeviceInfos = getCurrentSelDevices(position);
        for (MYDeviceInfo myDeviceInfo : myDeviceInfos) {
            if (myDeviceInfo != null && myDeviceInfo.getDeviceProgram() == MYDeviceProgramEnum.PROGRAM_TUTK) {
                if (isFliterDev(getMonitorData(myDeviceInfo), true)) { //过滤设备不处理
                    continue;
                }
                // Each device resumes 100 ms later through the handler, so onDestroy's
                // removeCallbacksAndMessages cancels resumes still pending.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d(TAG, "resumePlay:" + myDeviceInfo.getDeviceId());
                        fourCameraService.resumePlay(myDeviceInfo, true);
                    }
                }, 100);
            }
        }
    }

    private void startPlayDevice(MonitorData monitorData) {
        if (monitorData == null) {
            return;
        }
        MYDeviceInfo myDeviceInfo = monitorData.getMyDeviceInfo();
        // The filter check runs first so that cells which won't stream show their status text; a
        // null monitorData counts as filtered.
        if (isFliterDev(monitorData, true)) {
            if (myDeviceInfo != null)
                LogUtils.e(TAG, "过滤设备:" + myDeviceInfo.getDeviceName() + ",不拉流");
            return;
        }
        if (myDeviceInfo == null) {
            return;
        }
        // Devices for which the service holds no monitors are not started.
        List<MYVideoMonitor> myVideoMonitors = fourCameraService.getDeviceMonitor(myDeviceInfo);
        if (myVideoMonitors == null || myVideoMonitors.isEmpty()) {
            return;
        }
        if (startPlayDevices.contains(myDeviceInfo)) {
            return;
        }
        MYPlayOption option = new MYPlayOption();
        option.setScene("live_default");
        option.setUpdateTextureView(isToLivePlayPage);
        fourCameraService.startPlay(myDeviceInfo, option);
        LogUtils.d(TAG, "开始播放设备:" + myDeviceInfo.getDeviceName());
    }

    private void stopPlayDevice(MYDeviceInfo myDeviceInfo) {
        if (myDeviceInfo != null) {
            fourCameraService.stopPlay(myDeviceInfo);
        }
    }

    private void pausePlayDevice(MYDeviceInfo myDeviceInfo) {
        if (myDeviceInfo != null) {
            fourCameraService.pausePlay(myDeviceInfo);
        }
    }

    /**
     * 代码内容描述：将已同步设备标记为选择列表中的已选项，并更新全选状态
     */
    private void syncSelectDevice() {
        // Marks each picker row whose device is already in the synced list; rows are never
        // unmarked here.
        if (!myFourPicsList.isEmpty() && !allFourPicsList.isEmpty()) {
            for (FourPicsResponse.DataDTO.RowsDTO row : allFourPicsList) {
                for (FourPicsResponse.DataDTO.RowsDTO syncedRow : myFourPicsList) {
                    if (row.getDeviceId().equals(syncedRow.getDeviceId())) {
                        row.setFourSelect(true);
                        break;
                    }
                }
            }
        }

        if (fourPicsPopupWindowRight != null) {
            if (fourPicsPopupWindowRight.isShowing()) {
                // All-selected only when every loaded picker row is marked.
                int selectNum = selectNum(allFourPicsList);
                boolean isSelect = selectNum == allFourPicsList.size();
                fourPicsPopupWindowRight.setAllSel(isSelect);
            }
        }
    }

    private int selectNum(List<FourPicsResponse.DataDTO.RowsDTO> data) {
        int num = 0;
        for (FourPicsResponse.DataDTO.RowsDTO bean : data) {
            if (bean.isFourSelect())
                num++;
        }
        return num;
    }

    public FourPicsPopupWindowRight getSelectWindow(Context mContext, int width, List<FourPicsResponse.DataDTO.RowsDTO> data) {
        // Created once with the first data list; later calls only replace the click listener, and
        // showPopWindow pushes fresh data through notifyDataSetChange.
        if (popupWindow == null) {
            popupWindow = new FourPicsPopupWindowRight(mContext, width, data, totalRamMb, FLITER_PHONE_RAM_MB);
        }
        popupWindow.setOnClickListener(new FourPicsPopupWindowRight.onClickListener() {
            @Override
            public void setOnCancel() {
                popupWindow.dismiss();
                binding.setShowSelDevBg(false);
            }

            @Override
            public void setOnComfirm(List<FourPicsResponse.DataDTO.RowsDTO> selDev, List<FourPicsResponse.DataDTO.RowsDTO> addDev,
                                     List<FourPicsResponse.DataDTO.RowsDTO> deleteDev, List<String> lastClickDeviceIds) {
                popupWindow.dismiss();
                binding.setShowSelDevBg(false);
                StringBuffer sb = new StringBuffer();
                if (selDev != null) {
                    for (FourPicsResponse.DataDTO.RowsDTO rowsDTO : selDev) {//选择设备回调
                        sb.append("selDev:" + rowsDTO + "\n");
                    }
                }
                if (addDev != null) {
                    for (FourPicsResponse.DataDTO.RowsDTO rowsDTO : addDev) {//新增设备回调
                        sb.append("addDev:" + rowsDTO + "\n");
                    }
                }
                if (deleteDev != null) {
                    for (FourPicsResponse.DataDTO.RowsDTO rowsDTO : deleteDev) {//删除设备回调
                        sb.append("removeDev:" + rowsDTO + "\n");
                    }
                }
                LogUtils.d(TAG, sb.toString());
                // Nothing is saved when no device is selected.
                if ((selDev == null) || selDev.isEmpty()) {
                    return;
                }
                allSelected = fourPicsPopupWindowRight.getAllSelStatus();
                List<SaveUserMultiScreenRequest> mUserMultiAdds = new ArrayList<>();
                List<SaveUserMultiScreenRequest> mUserMultiDeletes = new ArrayList<>();
                // Without a select-all action from the user, the server's flag on the first row
                // maps "true" to "Y", "false" to "N" and anything else to "", unless the popup
                // itself reports all selected.
                if (allSelected == null) {
                    //未操作全选时，沿用服务端的全选状态
                    String serverAllSelected = selDev.get(0).getAllSelected();
                    String serverStatus;
                    switch (serverAllSelected == null ? "" : serverAllSelected) {
                        case "true":
                            serverStatus = "Y";
                            break;
                        case "false":
                            serverStatus = "N";
                            break;
                        default:
                            serverStatus = "";
                            break;
                    }
                    allSelected = fourPicsPopupWindowRight.isSelectAll() ? "Y" : serverStatus;
                }
                // With "N" the save sends additions built from DataUtils.selectDevs(selDev, true),
                // with "Y" deletions from selectDevs(selDev, false); with an empty status it sends
                // the popup's added and deleted lists.
                if (allSelected != null && !TextUtils.isEmpty(allSelected)) {
                    if ("N".equals(allSelected)) {
                        mUserMultiAdds = DataUtils.getSaveRequestList(DataUtils.selectDevs(selDev, true));
                        //全删
                    } else if ("Y".equals(allSelected)) {
                        mUserMultiDeletes = DataUtils.getSaveRequestList(DataUtils.selectDevs(selDev, false));
                        //全选
                    }
                } else {
                    mUserMultiAdds = DataUtils.getSaveRequestList(addDev);
                    mUserMultiDeletes = DataUtils.getSaveRequestList(deleteDev);
                    //正常选择或删除或添加
                }
                // Skips the request only when both lists are empty and no select-all status is
                // set.
                if (mUserMultiAdds.isEmpty() && mUserMultiDeletes.isEmpty() && (allSelected == null || TextUtils.isEmpty(allSelected))) {
                    return;
                }
                // After the save, success code "0" sets the popup's select-all display, and the
                // synced list reloads from its first page with refresh set, so playback restarts
                // at cell 0.
                fourPicsPresenterImpl.saveUserMultiScreenList(mUserMultiAdds, allSelected, mUserMultiDeletes, (code, result) -> {
                    if (fourPicsPopupWindowRight != null) {
                        fourPicsPopupWindowRight.setAllSelStatus(null);
                        if ("0".equals(code) && ("Y".equals(allSelected))) {
                            fourPicsPopupWindowRight.showAllSel(true);
                        } else if ("0".equals(code) && ("N".equals(allSelected))) {
                            fourPicsPopupWindowRight.showAllSel(false);
                        }
                    }
                    ToastUtil.showToast(getResources().getString("0".equals(code) ? R.string.save_succes : R.string.save_fail));
                    refresh = true;
                    fourPicNextStartRowKey = null;
                    allSelected = null;
                    fourPicsPresenterImpl.getUserMultiScreen(fourPicNextStartRowKey, FourPicturesActivity.this);
                });
            }

            @Override
            public void setOnRefrsh() {
                selDevNextStartRowKey = null;
                fourPicsPresenterImpl.getUserAllMultiScreen(selDevNextStartRowKey, FourPicturesActivity.this, false);
            }

            @Override
            public void setOnLoadMore() {
                // Without a next key the popup's loading state ends after 1 s with a no-more-data
                // toast.
                if (TextUtils.isEmpty(selDevNextStartRowKey) || "0".equals(selDevNextStartRowKey)) {
                    new Handler().postDelayed(() -> {
                        if (fourPicsPopupWindowRight != null)
                            fourPicsPopupWindowRight.setLoadMoreFalse();
                        ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                    }, 1000);
                    return;
                }
                fourPicsPresenterImpl.getUserAllMultiScreen(selDevNextStartRowKey, FourPicturesActivity.this, false);
            }
        });
        return popupWindow;
    }

    /**
     * Refreshes one device's cells as a range from its first index with the count of its cells,
     * which relies on addMonitorData placing a device's cells next to each other.
     */
    private void notifySwitchCardItem(String deviceId) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < monitorDatas.size(); i++) {
            MYDeviceInfo myDeviceInfo = monitorDatas.get(i).getMyDeviceInfo();
            if (myDeviceInfo == null)
                continue;
            if (myDeviceInfo.getDeviceId().equals(deviceId)) {
                positions.add(i);
            }
        }
        if (!positions.isEmpty()) {
            LogUtils.d(TAG, "[notifySwitchCardItem] notifyItemRangeChanged, startPos:" + positions.get(0) + ",count:" + positions.size());
            adapter.notifyItemRangeChanged(positions.get(0), positions.size());
        }
    }

    @Override
    public void getUserMultiScreenResult(String nextStartRowKey, FourPicsResponse.DataDTO data) {
        LogUtils.d(TAG, "[getUserMultiScreenResult] nextStartRowKey:" + nextStartRowKey + ",rows:" + ((data == null || data.getRows() == null) ? 0 : data.getRows().size()) + ",refresh:" + refresh);
        loadingNextPage = false;
        // A null key means this answers a first-page request: every device is removed from the
        // service and all lists are cleared before the new rows go in.
        if (fourPicNextStartRowKey == null) {
            if (!monitorDatas.isEmpty()) {
                for (MonitorData monitorData: monitorDatas) {
                    fourCameraService.removeDevice(monitorData.getMyDeviceInfo());
                }
            }
            myFourPicsList.clear();
            monitorDatas.clear();
            myVideoMonitors.clear();
        }
        fourPicNextStartRowKey = nextStartRowKey;
        myFourPicsList.addAll(data.getRows());
        // With no synced device at all, a check-mode request on the picker list tells the user
        // when no device supports the multi-picture view.
        if (myFourPicsList.isEmpty()) {
            fourPicsPresenterImpl.getUserAllMultiScreen(null, FourPicturesActivity.this, true);
        }
        addMonitorData(data.getRows(), null);
        if ("0".equals(fourPicNextStartRowKey)) {//已无下一页，追加添加项
            monitorDatas = DataUtils.addShowPlusData(monitorDatas, isFourPic);
        }
        adapter.setData(monitorDatas);
        // On the first load and after a save, selection returns to cell 0 and playback starts;
        // later pages keep selPos.
        if (refresh && !isDestroyed()) {
            selPos = 0; //刷新后选择第一个
            LogUtils.d(TAG, "[getUserMultiScreenResult] 首次加载 selPos:0, monitorDatas.size:" + monitorDatas.size());
            startPlay(selPos);
            refresh = false;
        }
        showPreNextPage();
        // Re-applies the scroll position after the adapter received new data.
        binding.rvFourPicture.post(() -> {
            singleItemScrollGridLayoutManager.scrollToPositionWithOffset(selPos, 0);
        });
        // Reopens the scroll gates closed by onScrollToLeft and onScrollToRight.
        acceptRight = true;
        acceptLeft = true;
    }


    @Override
    public void getUserAllMultiScreenResult(String nextStartRowKey, FourPicsResponse.DataDTO data, boolean check) {
        // Check mode only reports an empty list with a toast and leaves the picker untouched.
        if (check) {
            if (data.getRows() == null || data.getRows().isEmpty()) {
                ToastUtil.showToast(getResources().getString(R.string.home_notsupport_mult_picture));
            }
            return;
        }
        // A null key means a first-page result: the picker list and the user's select-all choice
        // are reset.
        if (selDevNextStartRowKey == null) {
            allFourPicsList.clear(); //刷新重置全选数据
            if (fourPicsPopupWindowRight != null) {
                if (fourPicsPopupWindowRight.isShowing())
                    fourPicsPopupWindowRight.setAllSelStatus(null);
            }
        }
        String allSelStatus = null;
        if (fourPicsPopupWindowRight != null) {
            if (fourPicsPopupWindowRight.isShowing()) {
                allSelStatus = fourPicsPopupWindowRight.getAllSelStatus();
            }
        }
        List<FourPicsResponse.DataDTO.RowsDTO> rows = data.getRows() != null ? data.getRows() : new ArrayList<>();
        // Without a select-all choice a row counts as selected when it has selected screen
        // numbers; with one, every row follows it, "Y" selecting and any other value clearing.
        if (allSelStatus == null || TextUtils.isEmpty(allSelStatus)) {
            for (FourPicsResponse.DataDTO.RowsDTO rowsDTO : rows) {
                rowsDTO.setFourSelect(!rowsDTO.getSelectedScreenNos().isEmpty());
            }
        } else {
            for (FourPicsResponse.DataDTO.RowsDTO rowsDTO : rows) {
                rowsDTO.setFourSelect("Y".equals(allSelStatus));
            }
        }
        allFourPicsList.addAll(rows);
        showPopWindow();
        // On the first page the server's all-selected flag from the first row is passed to the
        // popup.
        if (selDevNextStartRowKey == null) {
            if (data.getRows() != null && !data.getRows().isEmpty()) {
                String allSelectRes = data.getRows().get(0).getAllSelected();
                if (!TextUtils.isEmpty(allSelectRes)) {
                    if (fourPicsPopupWindowRight != null)
                        fourPicsPopupWindowRight.setServerAllSel(("true".equals(allSelectRes)));
                }
            }
        }
        selDevNextStartRowKey = nextStartRowKey;
        if (fourPicsPopupWindowRight != null) {
            fourPicsPopupWindowRight.setOnNextStartRowKey(nextStartRowKey);
            if (data.getRows() != null && !data.getRows().isEmpty()) {
                // The popup's select-all box follows the server only while the user has made no
                // select-all choice.
                if (allSelStatus == null || TextUtils.isEmpty(allSelStatus)) {
                    fourPicsPopupWindowRight.setAllSel(("true".equals(data.getRows().get(0).getAllSelected())));
                }
            }
        }
        if (fourPicsPopupWindowRight != null) {
            fourPicsPopupWindowRight.notifyDataSetChange(allFourPicsList);
            fourPicsPopupWindowRight.stopLoading();
            fourPicsPopupWindowRight.resetSelDevsBefore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 168 is the request code queryDeviceDetail uses to open the player; the player returns
        // the device's privacy mode and video on-off values, and missing extras read as 0.
        if (requestCode == 168) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    int ptzHideModeFromPage = data.getIntExtra("PtzHideMode", 0);
                    int videoOffFromPage = data.getIntExtra("video_on_off_enable", 0);
                    String deviceId = data.getStringExtra("DEVICE_ID");
                    if (TextUtils.isEmpty(deviceId))
                        return;
                    for (MonitorData monitorData : monitorDatas) {
                        if (monitorData.getMyDeviceInfo() != null) {
                            if (deviceId.equals(monitorData.getMyDeviceInfo().getDeviceId())) {
                                // All cells of a device carry the same values, so the first
                                // unchanged cell ends the handler without a refresh.
                                if (monitorData.getPtzHideMode().equals(String.valueOf(ptzHideModeFromPage)) && monitorData.getVideoOnOffEnable().equals(String.valueOf(videoOffFromPage)))
                                    return; //没有改变不处理
                                monitorData.setPtzHideMode(String.valueOf(ptzHideModeFromPage));
                                monitorData.setVideoOnOffEnable(String.valueOf(videoOffFromPage));
                                LogUtils.d(TAG, "onActivityResult, deviceId:" + deviceId + ",setPtzHideMode:" + ptzHideModeFromPage + ",setVideoOnOffEnable:" + videoOffFromPage);
                            }
                        }
                    }
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                }
            }
        }
    }

    private void openFliter(MonitorData monitorData) {
        // Turns on the service filter with a fixed expression for this cell's channel;
        // onMonitorReady calls it when the cell's filter flag is set.
        fourCameraService.openFilter(monitorData.getMyDeviceInfo(), monitorData.getChannel(), "eq=contrast=1.2:brightness=0:saturation=1.2");
        LogUtils.d(TAG, "设备开启滤镜:" + monitorData.getMyDeviceInfo().getDeviceName() + ",channel:" + monitorData.getChannel());
    }

    private void closeFliter(MonitorData monitorData) {
        fourCameraService.closeFilter(monitorData.getMyDeviceInfo(), monitorData.getChannel());
        LogUtils.d(TAG, "设备关闭滤镜:" + monitorData.getMyDeviceInfo().getDeviceName() + ",channel:" + monitorData.getChannel());
    }

    /**
     * Matches by instance, so for a device with several cells it returns the first.
     */
    private MonitorData getMonitorData(MYDeviceInfo myDeviceInfo) {
        if (monitorDatas.isEmpty()) {
            return null;
        }
        for (MonitorData monitorData : monitorDatas) {
            if (monitorData.getMyDeviceInfo() == myDeviceInfo)
                return monitorData;
        }
        return null;
    }

    /**
     * 过滤设备: 低内存手机上的美化设备、重启中、切卡中、离线、流量套餐异常、隐私遮蔽、停用。
     *
     * @return boolean true  无需拉流
     */
    private boolean isFliterDev(MonitorData monitorData, final boolean showUi) {
        if (monitorData == null)
            return true;
        // Branches are tested in order and the first match wins; only the streamable branch sets
        // fliter to false.
        boolean fliter = true;
        String showTxt;
        CameraStatusView cameraStatusView = getCameraStatusView(monitorData.getMyVideoMonitor(), "isFliterDev");
        // Filter-flagged devices are skipped on phones under the threshold; an unknown total of 0
        // skips this rule.
        if ("Y".equals(monitorData.getDeviceModelFilter()) && (totalRamMb != 0) && (totalRamMb < FLITER_PHONE_RAM_MB)) { //低内存手机过滤美化设备
            // Newlines become <br> because the text goes through Html.fromHtml, which folds
            // newlines into spaces.
            showTxt = getResources().getString(R.string.four_pic_device_ram_fliter).replace("\n", "<br>");
        } else if (DataUtils.isRebootDevice(monitorData)) { //重启
            showTxt = getResources().getString(R.string.four_pic_device_reboot);
            // The reboot text is shown whether or not a countdown starts.
            if (rebootSelDevices.contains(monitorData.getMyDeviceInfo())) {
                LogUtils.e(TAG, "rebootSelDevices already contains:" + monitorData.getMyDeviceInfo().getDeviceId() + ",channel:" + monitorData.getChannel());
            } else {
                long rebootTime = AccountManager.getDeviceRebootTime(monitorData.getMyDeviceInfo().getDeviceId());
                long diff = System.currentTimeMillis() - rebootTime;
                LogUtils.d(TAG, "deviceId:" + monitorData.getMyDeviceInfo().getDeviceId() + ",rebootTime:" + rebootTime + ",diffTime:" + diff);
                // A countdown starts for a reboot under 59 s ago, or under 5 minutes ago while
                // offline: a reboot 120000 ms ago on an offline device gets 300000 − 120000 =
                // 180000 ms.
                if (diff > 0 && (diff < REBOOT_LOW_LIMIT_TIME || (diff < LIMIT_TOTAL_TIME && "N".equals(monitorData.getIsOnline())))) { //尝试5分钟
                    rebootSelDevices.add(monitorData.getMyDeviceInfo());
                    LogUtils.e(TAG, "rebootSelDevices add:" + monitorData.getMyDeviceInfo().getDeviceId() + ",channel:" + monitorData.getChannel());
                    startCountDownTimer(monitorData, 1, LIMIT_TOTAL_TIME - diff);
                }
            }
        } else if (DataUtils.isDataCardSwitchDevice(monitorData)) { //切卡
            showTxt = getResources().getString(R.string.four_pic_device_switch_card);
            if (dataCardSwitchSelDevices.contains(monitorData.getMyDeviceInfo())) {
                LogUtils.e(TAG, "dataCardSwitchSelDevices already contains:" + monitorData.getMyDeviceInfo().getDeviceId() + ",channel:" + monitorData.getChannel());
            } else {
                long cardSoftSwitchTime = AccountManager.getDeviceDoubleFlowCardSoftSwitchTime(monitorData.getMyDeviceInfo().getDeviceId());
                long diff = System.currentTimeMillis() - cardSoftSwitchTime;
                LogUtils.d(TAG, "deviceId:" + monitorData.getMyDeviceInfo().getDeviceId() + ",cardSoftSwitchTime:" + cardSoftSwitchTime + ",diffTime:" + diff);
                // Card switches get the same countdown only within 5 minutes of the recorded
                // switch time.
                if (diff > 0 && diff < LIMIT_TOTAL_TIME) { //尝试5分钟
                    dataCardSwitchSelDevices.add(monitorData.getMyDeviceInfo());
                    LogUtils.e(TAG, "dataCardSwitchSelDevices add:" + monitorData.getMyDeviceInfo().getDeviceId() + ",channel:" + monitorData.getChannel());
                    startCountDownTimer(monitorData, 2, LIMIT_TOTAL_TIME - diff);
                }
            }
        } else if ("N".equals(monitorData.getIsOnline()) && !monitorData.isLowPowerConsumption()) {//离线
            // Offline devices are filtered unless they are low-power ones; the text adds the
            // offline time formatted by DataUtils.
            showTxt = getResources().getString(R.string.device_has_been_offline2) + " " + DataUtils.getOfflineTime(monitorData.getMqttOfflineTime());
        } else if ("0".equals(monitorData.getFcPackageStatus())) {//未生效
            showTxt = getResources().getString(R.string.fc_pack_not_in_effect);
        } else if (monitorData.getFcPackageStatus() != null && !"2".equals(monitorData.getFcPackageStatus()) && !"4".equals(monitorData.getFcPackageStatus())) {
            if ("2".equals(monitorData.getPtzHideMode())) {//隐私保护
                showTxt = getResources().getString(R.string.hidden_camera_click_open);
            } else if (!"1".equals(monitorData.getVideoOnOffEnable())) {//可拉流
                fliter = false;
                showTxt = "";
            } else {// 停用
                showTxt = getResources().getString(R.string.stop_shut_down);
            }
        } else {//耗尽
            showTxt = getResources().getString(R.string.fc_pack_exhausted);
        }

        if (showUi && fliter) {
            showCameraStatus(cameraStatusView, showTxt);
        }
        return fliter;
    }

    private void startCountDownTimer(MonitorData monitorData, int timerCheck, long millSecond) {
        if (monitorData == null)
            return;
        // timerCheck 1 marks a reboot countdown and 2 a card switch; it decides which set onFinish
        // clears and which check the detail query runs.
        String intentDeviceId = monitorData.getMyDeviceInfo().getDeviceId();
        LogUtils.e(TAG, "deviceId:" + intentDeviceId + ",startCountDownTimer(millSecond):" + millSecond);
        CountDownTimer countDownTimer = new CountDownTimer(millSecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive every second and a query runs when the whole seconds left divide by
                // 60, so a 180000 ms timer polls roughly once a minute, as at 120 s and 60 s left,
                // and onFinish queries a last time.
                if ((int) (millisUntilFinished / 1000 % 60) == 0) { //一分钟
                    LogUtils.d(TAG, "onTick:" + millisUntilFinished + ",queryDeviceDetail");
                    queryDeviceDetail(intentDeviceId, timerCheck, false);
                }
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onFinish");
                if (timerCheck == 1) {
                    rebootSelDevices.remove(monitorData.getMyDeviceInfo());
                    LogUtils.e(TAG, "rebootSelDevices remove:" + monitorData.getMyDeviceInfo().getDeviceId() + ",channel:" + monitorData.getChannel());
                } else if (timerCheck == 2) {
                    dataCardSwitchSelDevices.remove(monitorData.getMyDeviceInfo());
                    LogUtils.e(TAG, "dataCardSwitchSelDevices remove:" + monitorData.getMyDeviceInfo().getDeviceId() + ",channel:" + monitorData.getChannel());
                }
                queryDeviceDetail(intentDeviceId, timerCheck, false);
            }
        };
        // Any earlier timer of the same cell is cancelled before the new one is stored.
        stopCountDownTimer(monitorData);
        countDownTimer.start();
        monitorData.setCountDownTimer(countDownTimer);
    }

    private void stopCountDownTimer(MonitorData monitorData) {
        if (monitorData == null)
            return;
        if (monitorData.getMyDeviceInfo() != null)
            LogUtils.e(TAG, "stopCountDownTimer:" + monitorData.getMyDeviceInfo().getDeviceId());
        CountDownTimer countDownTimer = monitorData.getCountDownTimer();
        // Only cancels; the timer reference stays on the cell until it is replaced.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Copies the fresh online flag to every cell of the device and refreshes them as one range;
     * once online, the first cell's countdown stops and that cell's device starts playing.
     */
    private void timerCheckReboot(String intentDeviceId, NewDeviceInfo respNewDeviceInfo) {
        List<Integer> changePos = new ArrayList<>();
        for (int i = 0; i < monitorDatas.size(); i++) {
            MonitorData monitorData = monitorDatas.get(i);
            if (monitorData.getMyDeviceInfo() == null)
                continue;
            if (monitorData.getMyDeviceInfo().getDeviceId().equals(intentDeviceId)) {
                monitorData.setIsOnline(respNewDeviceInfo.isDeviceOnline() ? "Y" : "N");
                changePos.add(i);
                LogUtils.d(TAG, "[timerCheckReboot] deviceId:" + intentDeviceId + ",online:" + monitorData.getIsOnline());
            }
        }
        if (!changePos.isEmpty()) {
            LogUtils.d(TAG, "[timerCheckReboot] notifyItemRangeChanged, startPos:" + changePos.get(0) + ",count:" + changePos.size());
            adapter.notifyItemRangeChanged(changePos.get(0), changePos.size());
            if ("Y".equals(monitorDatas.get(changePos.get(0)).getIsOnline())) {
                //停止设备倒计时
                stopCountDownTimer(monitorDatas.get(changePos.get(0)));
                //开播
                startPlayDevice(monitorDatas.get(changePos.get(0)));
            }
        }
    }

    private void timerCheckSwitchCard(String intentDeviceId, NewDeviceInfo respNewDeviceInfo) {
        List<Integer> changePos = new ArrayList<>();
        for (int i = 0; i < monitorDatas.size(); i++) {
            MonitorData monitorData = monitorDatas.get(i);
            if (monitorData.getMyDeviceInfo() == null)
                continue;
            if (monitorData.getMyDeviceInfo().getDeviceId().equals(intentDeviceId)) {
                changePos.add(i);
            }
        }
        if (changePos.isEmpty()) {
            return;
        }
        DeviceInfo deviceInfo = respNewDeviceInfo.getDeviceInfo();
        String iccid = AccountManager.getDoubleFlowCardSoftSwitchICCID(intentDeviceId);
        String iccidNew = AccountManager.getDoubleFlowCardSoftSwitchICCIDNew(intentDeviceId);
        LogUtils.d(TAG, "[timerCheckSwitchCard] deviceId:" + intentDeviceId + ",原iccid:" + iccid + ",原iccidNew:" + iccidNew + ",新iccid:" + deviceInfo.getFlow_card_info().getIccid());
        // The switch counts as done when the current ICCID differs from the stored old one, or,
        // without an old one, differs from the stored new one minus its last character; with
        // neither stored it never counts.
        boolean iccidCheck = (TextUtils.isEmpty(iccid) ? TextUtils.isEmpty(iccidNew)
                ? false
                : !iccidNew.substring(0, iccidNew.length() - 1).equals(deviceInfo.getFlow_card_info().getIccid())
                : !iccid.equals(deviceInfo.getFlow_card_info().getIccid()));
        if (iccidCheck) {
            LogUtils.d(TAG, "[timerCheckSwitchCard] iccid check true");
            String main = AccountManager.getDoubleFlowCardSoftSwitch(intentDeviceId);
            boolean mainCheck = TextUtils.isEmpty(intentDeviceId) ? false : intentDeviceId.equals(main);


            // Success is recorded and playback resumed when the stored switch marker equals this
            // device id or is empty; otherwise the stored records stay for later checks.
            if (mainCheck || TextUtils.isEmpty(main)) {
                LogUtils.d(TAG, "[timerCheckSwitchCard] 流量切换成功不用保存状态");
                AccountManager.removeDoubleFlowCardSoftSwitch(intentDeviceId);
                AccountManager.removeDoubleFlowCardSoftSwitchTime(intentDeviceId);
                AccountManager.removeDoubleFlowCardSoftSwitchICCID(intentDeviceId);
                AccountManager.removeDoubleFlowCardSoftSwitchICCIDNew(intentDeviceId);
                notifySwitchCardItem(intentDeviceId);
                //停止设备倒计时
                stopCountDownTimer(monitorDatas.get(changePos.get(0)));
                //开播
                startPlayDevice(monitorDatas.get(changePos.get(0)));
            }
            return;
        }
        LogUtils.e(TAG, "[timerCheckSwitchCard] iccid check false");
    }

    /**
     * Fetches one device's details and merges them into its cached NewDeviceInfo or a new one,
     * then runs the reboot or card-switch check for timerCheck 1 or 2 and, when asked, opens the
     * player.
     */
    private void queryDeviceDetail(String intentDeviceId, int timerCheck, boolean paySuccessEnterLiveDetailActivity) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("header", HeaderHelper.getV3Header3(intentDeviceId));
        RxRequestUtils.request(
                RequestUtils.createMainApi(CloudApiV5.class)
                        .queryDeviceDetail(RequestUtils.createRequestBody(hashMap)),
                new DefaultRequestListener<DeviceDetailResponse>() {
                    @Override
                    public void onSuccess(DeviceDetailResponse deviceDetailResponse) {
                        LogUtils.e("testtest", "onSuccess");
                        NewDeviceInfo respNewDeviceInfo = MainPageHelper.getNewDeviceBeanById(intentDeviceId);
                        if (respNewDeviceInfo == null) {
                            respNewDeviceInfo = new NewDeviceInfo(new DeviceInfo());
                        }
                        // Empty data or a null first entry dismisses loading and returns.
                        if (deviceDetailResponse.getData().isEmpty()) {
                            dismissLoading();
                            return;
                        }
                        DeviceDetailResponse.DataBean dataBean = deviceDetailResponse.getData().get(0);
                        if (dataBean == null) {
                            dismissLoading();
                            return;
                        }
                        if (dataBean.getDeviceListInfo()==null){
                            dismissLoading();
                            ToastUtil.showToast(getResources().getString(R.string.four_pic_device_no_found));
                            return;
                        }
                        // Copies the list info into the device info before the features, flow
                        // card, settings, cloud storage and filter parts are added.
                        MainPageHelper.setDeviceInfoData(respNewDeviceInfo.getDeviceInfo(), dataBean.getDeviceListInfo());
                        if (dataBean.getAiTransPkgList() != null && !dataBean.getAiTransPkgList().isEmpty()) {
                            respNewDeviceInfo.getDeviceInfo().setAiTransPkgInfo(dataBean.getAiTransPkgList().get(0));
                        }
                        if (respNewDeviceInfo.getDeviceInfo() != null) {
                            Map<String, String> featureMap = new HashMap<>();
                            for (DeviceDetailResponse.DataBean.FeatureListBean feature : dataBean.getFeatureList())
                                featureMap.put(feature.getFeatureName(), feature.getFeatureValue());
                            respNewDeviceInfo.getDeviceInfo().setDeviceFeatures(featureMap);
                        }
                        //流量卡信息(可能是单卡,也可能是双卡)
                        if (respNewDeviceInfo.getDeviceInfo() != null) {
                            if (dataBean.getFcPkgInfo() != null) {
                                FlowCardInfo flowCardInfo = dataBean.getFcPkgInfo().getFlowCardInfo();
                                respNewDeviceInfo.getDeviceInfo().setFlow_card_info(flowCardInfo);
                                CUCardInfo cuCardInfo = dataBean.getFcPkgInfo().getCuCardInfo();
                                respNewDeviceInfo.getDeviceInfo().setCucard_info(cuCardInfo);
                            }
                        }

                        if (dataBean.getDeviceSettingsInfo() != null) {
                            DeviceSettingResponse.DataBean.PropertiesBean propertiesBean = dataBean.getDeviceSettingsInfo().getProperties();

                            BelvirexDeviceProperties belvirexDeviceProperties = new BelvirexDeviceProperties();
                            if (propertiesBean != null)
                                respNewDeviceInfo.getBelvirexInfo().setProperties(MainPageHelper.tranBelvirexDeviceProperties(belvirexDeviceProperties, propertiesBean));

                            respNewDeviceInfo.setMifiInfo(MainPageHelper.tranMiFiInfo(dataBean.getDeviceSettingsInfo().getMifiInfo()));
                        }

                        //云存储设备信息
                        respNewDeviceInfo.setCsInfo(MainPageHelper.tranCSProvisionInfo(dataBean.getCsPkgInfo()));

                        respNewDeviceInfo.setFilterOpen(dataBean.isFilterOpen());

                        // The merged device is added to the shared device list only when no entry
                        // with its UId exists yet.
                        if (MainPageHelper.getNewDeviceBeanById(respNewDeviceInfo.getUId()) == null) {
                            MainPageHelper.getDeviceListData().add(respNewDeviceInfo);
                        }
                        DataUtils.addToCameraList(respNewDeviceInfo);
                        dismissLoading();
                        if (timerCheck == 1) {
                            timerCheckReboot(intentDeviceId, respNewDeviceInfo);
                        } else if (timerCheck == 2) {
                            timerCheckSwitchCard(intentDeviceId, respNewDeviceInfo);
                        }
                        if (paySuccessEnterLiveDetailActivity) {
                            isToLivePlayPage = true;
                            // 168 brings the player's result back to onActivityResult;
                            // isToLivePlayPage set here reaches the next startPlayDevice.
                            Router.toPlayerActivity(FourPicturesActivity.this, respNewDeviceInfo, 168);
                        }
                    }
                });
    }

    private void showCameraStatus(CameraStatusView cameraStatusView, String showTxt) {
        if (cameraStatusView != null) {
            // Shows the reason in grey; showTxt may contain <br> tags from isFliterDev.
            cameraStatusView.showStatus(true, Html.fromHtml("<font color=#999999>" + showTxt + "</font>"), false, true);
        }
    }
}
