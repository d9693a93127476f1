package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.iface.MYPreConnectInterface;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.launcher.EscanuAdDisplayUtil;
import com.belvirex.biz_am.manager.JASuperADManager;
import com.belvirex.biz_am.util.GetAdsCallTracer;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenter;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.AddDeviceToGroupingActivity;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.GroupingSettingsActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionAdView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.FusionUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.FourPicsPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.LastestMsgResponse;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.UserVasConfigResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList,
        IMainPageViewV3, DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView,
        ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener,
        ISystemMessageDetailView, AppUpdateView, GetBannerViewListener,
        FourPicsPresenterImpl.GetUserMultiScreenResultCallBack {

    private String TAG = "HomeFragment";
    public static int mDeviceCount = 0;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    public int SYSTEM_MESSAGE_REQUEST_CODE = 0x99;
    public RecyclerView mDeviceListRecyclerView;
    private int headViewCount = 1;
    private IMainPagePresenter mMainPagePresenter;
    private DeviceListRecyclerAdapter mDeviceAdapter;
    private GroupsListRecyclerAdapter mGroupsAdapter;
    private NicknameChangedPresenter nicknameChangedPresenter;
    private int mPosition;
    private List<GroupingBean> mGroupingList = new ArrayList<>();
    private boolean isAllDevice = true;
    private int mGropingPosition = 0;
    public RelativeLayout notificationLayout;
    private boolean isZhiLian = false;

    private LinearLayout linNoDevice;
    private ATNativeAdView mATNativeAdView;
    private FusionAdView mATNativeAdViewEscan;
    private boolean adDisplay;
    private ViewGroup mFeedAdContainer;
    /** 首页信息流广告是否正在加载中 */
    private volatile boolean feedAdLoading = false;
    /** 首页仅需预热一次 JASuper 插屏，避免 loadAd 反复触发。 */
    private volatile boolean jasuperInterstitialPreloading = false;

    /** 预连接服务 */
    private MYPreConnectInterface mPreConnectService;

    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            HomeFragment.this.dispatchMsg(message);
            super.handleMessage(message);
        }
    };

    /**
     * Only hides the prompt. A false result leaves the layout as it is and never shows it again.
     */
    private void onNotificationStatusChecked(boolean isNotificationEnabled) {
        LogUtils.d(TAG, "获取通知栏权限是否打开 = " + isNotificationEnabled);
        if (isNotificationEnabled) {
            notificationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Negative positions are ignored, so a "not found" index of -1 never reaches the layout
     * manager.
     */
    private static void scrollToPosition(int position,
                                         LinearLayoutManager mLayoutManager, int offset) {
        if (position >= 0) {
            mLayoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    private void onGroupListRefresh(Boolean aBoolean) {
        if (aBoolean) {
            LogUtils.i(TAG, "分组页面返回设备列表刷新数据");
            // Set before queryGroupingList runs, so the query started here already sees the flag.
            updateGroupData = true;
            queryGroupingList();
        }
    }

    private boolean updateGroupData = false;

    private void onCurrentGroupRefresh(Boolean aBoolean) {
        if (aBoolean) {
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
        Intent intent1 = new Intent(getmActivity(), GroupingSettingsActivity.class);
        getmActivity().startActivityForResult(intent1, 773);
    }

    private void onHeadAddDeviceClick(View view) {
        // The all-devices view opens the normal add flow. A group view instead adds devices to the
        // selected group, which requires mGroupingList to hold an entry at mGropingPosition.
        if (isAllDevice) {
            MainEventClsLogger.reportEvent("2", "home_button_add_device_click","home");
            toAddDeviceActivity();
        } else {
            Intent intent = new Intent(getmActivity(), AddDeviceToGroupingActivity.class);
            // Uses the same request code 773 as the grouping settings page, so results from both
            // arrive under one code.
            intent.putExtra("groupingId", mGroupingList.get(mGropingPosition).getGroupingId());
            intent.putExtra("groupingName", mGroupingList.get(mGropingPosition).getGroupingName());
            intent.putExtra("pageJump", "1");
            getmActivity().startActivityForResult(intent, 773);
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

    private void loadAd() {
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            LogUtils.i(TAG, "是否开启广告：" + adDisplay+"mFeedAdContainer != null : " + (mFeedAdContainer != null));
            if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
                // On the MyAdx path a new ad request is made only when adDisplay is false. An
                // empty device list or a missing container just hides the views.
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
                // The load runs later, so the activity is checked again inside the callback before
                // any ad is touched.
                runHomeAdLoadAfterCooldown(() -> {
                    if (activityIsDead()) {
                        return;
                    }
                    preloadJASuperInterstitialOnce();
                    loadJASuperFeedAd();
                });
            } else {
                if (!adDisplay || MainPageHelper.getDeviceListData().isEmpty()) {
                    if (mATNativeAdView != null) {
                        mATNativeAdView.setVisibility(View.GONE);
                    }
                    // The refresh timer is stopped while ads are hidden, so the three-minute
                    // refresh does not keep running with nothing shown.
                    HomeAdHelper.getInstance().cancelDownTimer();
                    requestAd();
                    return;
                }
                HomeAdHelper.getInstance().showNativeAd(mATNativeAdView);

                HomeAdHelper.getInstance().refreshBottomNativeAdByThreeMinuter();
            }

        } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
            LogUtils.i(TAG, "是否开启广告：" + adDisplay);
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

    private void loadHomeAd() {
        LogUtils.i(TAG, "adDisplay = " + adDisplay);
        if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
            // Unlike loadAd, this never calls requestAd. It only acts on the adDisplay value
            // already stored.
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
                // The old countdown is cancelled before the three-minute refresh starts, so two
                // timers do not run at once.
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
        if (getmActivity() == null || getmActivity().isDestroyed() || mFeedAdContainer == null) {
            LogUtils.d("JASuperAD", "[HomeFragment] loadJASuperFeedAd 跳过：activity 或 container 无效");
            return;
        }
        // Keeps one feed request in flight. A second call while loading is dropped, not queued.
        if (feedAdLoading) {
            LogUtils.d("JASuperAD", "[HomeFragment] loadJASuperFeedAd 跳过：正在加载中");
            return;
        }
        feedAdLoading = true;
        GetAdsCallTracer.log("HomeFragment.loadJASuperFeedAd");
        LogUtils.d("JASuperAD", "[HomeFragment] loadJASuperFeedAd 开始请求");
        mFeedAdContainer.setVisibility(View.VISIBLE);
        mFeedAdContainer.removeAllViews();

        JASuperADManager.getInstance().loadFeedAd((AppCompatActivity) getmActivity(), (adView, error) -> {
            // Cleared first, before the activity check, so a destroyed activity cannot leave the
            // flag stuck true and block every later load.
            feedAdLoading = false;
            if (getmActivity() == null || getmActivity().isDestroyed() || mFeedAdContainer == null) return Unit.INSTANCE;
            if (adView != null) {
                LogUtils.d("JASuperAD", "[HomeFragment] 信息流广告加载成功，添加 View "+adView.getWidth() +" height : "+adView.getHeight());
                // Cleared again in case another view was added after the earlier removeAllViews.
                mFeedAdContainer.removeAllViews();
                mFeedAdContainer.addView(adView);
            } else {
                LogUtils.d("JASuperAD", "[HomeFragment] 信息流广告加载失败: " + (error != null ? error.getMessage() : "null"));
                mFeedAdContainer.setVisibility(View.GONE);
            }
            // The callback is a Kotlin function type, so it must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    private void loadNextPage() {
        requestDeviceList();
    }

    private void modifyDeviceName(String deviceId, final String device_name, final NewDeviceInfo mDevice) {

        nicknameChangedPresenter.notifyNicknameChanged(deviceId, device_name, new NicknameChangedPresenterImpl.NicknameChangedCallback() {

            @Override
            public void onFailed(String s) {
                HomeFragment.this.dismissLoading();
                String ERROR_CODE = "E_000_003";
                // This error code sends the user to login. Every other failure only shows a toast.
                if (ERROR_CODE.equals(s)) {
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
                // Device rows sit after headViewCount header rows. With mPosition 2 and one
                // header, adapter row 3 is refreshed.
                HomeFragment.this.mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
            }
        });
    }

    private void modifyNickName() {
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            // Only Ali-platform devices with an empty nickname get a name. Others are left as they
            // are.
            if (newDeviceInfo.isPlatformAli()) {
                if (TextUtils.isEmpty(newDeviceInfo.getNickName())) {
                    // The name is the localized camera string plus 4 random characters. It is set
                    // locally at once, before the server call below.
                    String nickName = getString(R.string.camera) + OtherUtil.getStringRandom(4);
                    newDeviceInfo.setNickName(nickName);
                    // Every call is posted with the same 500 ms delay, so all renames for one pass
                    // fire together after that delay.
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
                mDeviceListRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDeviceAdapter != null && mDeviceListRecyclerView != null && !mDeviceListRecyclerView.isComputingLayout()) {
                            mDeviceAdapter.notifyDataSetChanged();
                        } else if (mDeviceAdapter != null && mDeviceListRecyclerView != null) {
                            // Reposts itself until layout is finished. It stops once the adapter
                            // or the RecyclerView is gone.
                            mDeviceListRecyclerView.post(this);
                        }
                    }
                });
                return;
            }
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    private void notifyDataSetChangedData() {
        // The callback may arrive off the main thread, so adapter and view updates are moved to
        // the UI thread.
        getmActivity().runOnUiThread(() -> {
            GroupingBean bean = mGroupingList.get(mGropingPosition);
            // A null group bean is treated as group id 0, the all-devices view.
            int groupId = bean != null ? bean.getGroupingId() : 0;
            List<NewDeviceInfo> list_group = MainPageHelper.getDeviceListByGroupId(groupId);
            mDeviceAdapter.setmList(list_group);
            if (list_group.isEmpty()) {
                linNoDevice.setVisibility(View.VISIBLE);
            } else {
                linNoDevice.setVisibility(View.GONE);
            }
            // For group 0 the header shows the total mDeviceCount. For a real group it shows the
            // filtered list size.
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

    private void onLoadMoreNoData() {
        mSwipeRefreshLayout.setLoadMoreComplete();
        ToastUtil.showToast(getResources().getString(R.string.not_more_data));
    }

    private void onPlayStatusClick(NewDeviceInfo info, View view) {

        // Continues only when interruptOverClick returns true. Otherwise the click is ignored.
        boolean isOtherClick = CommonUiHelper.interruptOverClick();
        if (!isOtherClick) {
            return;
        }

        toBleConnectSendWifiActivity(info);

    }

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

        LinearLayoutManager layoutManager = (LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            // start is one below the first visible position, so it is -1 when the list is at the
            // top. preConnect passes it to getItem unchanged.
            int start = layoutManager.findFirstVisibleItemPosition() - 1;
            int end = layoutManager.findLastVisibleItemPosition();

            preConnect(start, end);
        }

    }

    private Unit onShareTipsResponse(LastestMsgResponse response) {
        // A null response opens nothing but still returns Unit.INSTANCE to the Kotlin caller.
        if (response != null) {
            Intent intent = new Intent(requireActivity(), SystemMessageDetailActivity.class);
            intent.putExtra("msgBean", response.getData());
            intent.putExtra("fromHome", true);
            startActivityForResult(intent, SYSTEM_MESSAGE_REQUEST_CODE);
        }
        return Unit.INSTANCE;
    }

    private static void saveVasConfig(List<UserVasConfigResponse.Data> data) {
        // Null or empty data stores nothing.
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            UserVasConfigResponse.Data datum = data.get(i);
            // Each config code is stored as an int under its own key. A repeated code overwrites
            // the earlier status, so the last one wins.
            SharedPrefsManager.putInt(datum.getConfigCode(), datum.getStatus());
        }
    }

    private void onRequestAdDisplay(Boolean isLast, Boolean isDisplay) {
        LogUtils.i(TAG, "isDisplay = " + isDisplay);
        adDisplay = isDisplay;
        // Returning on false keeps loadAd from running again. loadAd itself calls requestAd while
        // adDisplay is false.
        if (!adDisplay) return;
        loadAd();
    }

    private void onRequestFusionAdDisplay(Boolean isLast, Boolean isDisplay) {
        LogUtils.i(TAG, "isDisplay = " + isDisplay);
        adDisplay = isDisplay;
        if (!adDisplay) return;
        // The fusion SDK is initialized only once display is allowed, before loadAd uses it.
        EscanuAdDisplayUtil.initFusionSdk();
        loadAd();
    }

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
                // Any detail error shows the generic message. The error code is not passed on.
                showErrMessage(null);
            }

        });

    }

    private boolean isSmoothScrolling = false;

    private void preConnect(int start, int end) {
        if (mDeviceAdapter == null) {
            return;
        }
        // The range is inclusive at both ends. Positions whose item is null are skipped.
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
        // The flag is set only after the activity checks pass, so a call made with a dead activity
        // does not use up the single preload. Nothing here resets it.
        if (jasuperInterstitialPreloading
                || getmActivity() == null
                || getmActivity().isDestroyed()) {
            return;
        }
        jasuperInterstitialPreloading = true;
        GetAdsCallTracer.log("HomeFragment.preloadJASuperInterstitialOnce");
        JASuperADManager.getInstance().preloadInterstitial(getmActivity());
    }

    private EditText mEditText = null;
}
