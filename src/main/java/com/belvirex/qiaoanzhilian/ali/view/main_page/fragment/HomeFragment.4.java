package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.androidmysdk.live.iface.MYPreConnectInterface;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.app_update.AppUpdatePresenterImpl;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.FourPicsPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements
        OnCloudBindForDeviceList, IMainPageViewV3, DeviceListRecyclerAdapter.OnListener,
        FirmwareUpdateView, ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView, GetBannerViewListener, FourPicsPresenterImpl.GetUserMultiScreenResultCallBack {

    private String TAG = "HomeFragment";
    /**
     * This is static, so every instance shares it, and it outlives the fragment.
     */
    public static int mDeviceCount = 0;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mDeviceListRecyclerView;
    public LinearLayout networkErrorLayout;
    public TextView mTxNetworkError;
    public Button mTxClickRetry;
    private TextView tvDeviceCount;
    private LinearLayout linNoDevice;
    private QMUILinearLayout linAddDevice;
    private AppCompatTextView tvAddContent;
    private QMUILinearLayout linTeachingVideo;
    private DeviceListRecyclerAdapter mDeviceAdapter;
    private GroupsListRecyclerAdapter mGroupsAdapter;
    private IMainPagePresenter mMainPagePresenter;
    private FirmwarePresenterImpl mFirmwarePresenter;

    private ClaimFlowPkgPresenter claimFlowPkgPresenter;
    private AppUpdatePresenterImpl appUpdateIPresenter;

    private BluBase bluBase;

    public RelativeLayout notificationLayout;
    public View view_bg;
    public View v_ic_more_groups_bg;
    public View shareInviteLayout;
    public View shareInviteLayout2;


    private MYPreConnectInterface mPreConnectService;


    private int scroll_dy = 0;

    public RelativeLayout rlGroups;

    public AppCompatImageView img_more_groups;
    private com.belvirex.basic.data.Callback<Boolean> mOnScroll2Top;
    private View bannerLayout;

    public ConstraintLayout cl_search;
    public ConstraintLayout con_title;
    public FourPicsPresenterImpl fourPicsPresenterImpl;
    public ImageView img_four_pic;
    public ImageView img_more;
    public ImageView img_search;
    public LinearLayout ll_top;
    public RecyclerView rv_groups;
    private List<GroupingBean> mGroupingList = new ArrayList<>();
    /**
     * isZhiLian picks the header layout, the group title and where the banner lives, so it must be
     * settled before initView.
     */
    private boolean isCowelf = false;
    private boolean isZhiLian = false;


    private void initHeadView() {
        // attachToRoot is false because the adapter adds this view as a header, not the recycler.
        View headView = LayoutInflater.from(getmActivity()).inflate(isZhiLian?R.layout.item_main_head2:R.layout.item_main_head, mDeviceListRecyclerView, false);
        tvDeviceCount = headView.findViewById(R.id.tv_device_count);

        // some customized apps do not show the device count
        if (("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)) || ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ZHI_LIAN)) || CommonManager.isTCLCamera() || CommonManager.isMiMaiVision()) {
            tvDeviceCount.setVisibility(View.GONE);
        }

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

            // This replaces the cl_search field with the header's own search bar. The touch
            // listeners below toggle this one.
            cl_search.setOnClickListener(view -> _lambda$initHeadView$9(view));

            searchView.setOnClickListener(view -> {
                _lambda$initHeadView$10(view);
            });

            moreView.setOnClickListener(view -> _lambda$initHeadView$11(view));

            moreGroupsView.setOnClickListener(view -> _lambda$initHeadView$12(view));

            // Missing preference defaults to "1", so the button is hidden only by a stored non-"1"
            // value or by missing feature support. Visibility is decided once, at inflate time.
            String multiscreenSwitch=SharedPrefsManager.getString("multiscreenSwitch","1");
            if (ControlFunctionsHelp.INSTANCE.supportNewFourPics() && "1".equals(multiscreenSwitch)) {
                fourPicView.setVisibility(View.VISIBLE);
            } else {
                fourPicView.setVisibility(View.GONE);
            }

            fourPicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that arrive too quickly after the previous one are dropped.
                    if (CommonUtil.isFastClick()) {
                        return;
                    }
                    // The result comes back through the GetUserMultiScreenResultCallBack this
                    // fragment implements.
                    fourPicsPresenterImpl.getUserMultiScreen(null, HomeFragment.this);
                }
            });

            // Returning false leaves the event unconsumed, so scrolling still works. Any drag
            // brings back a hidden search bar.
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
            // This is the same as the recycler listener, so a pull-to-refresh drag also reveals
            // the search bar without consuming the touch.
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


            // In this variant the banner sits inside the list header. Otherwise initView binds it
            // from the fragment layout.
            initBannerView(headView);

        }


        // Both header layouts must contain these ids, because they are looked up whatever
        // isZhiLian is.
        linNoDevice = headView.findViewById(R.id.lin_no_device);
        linAddDevice = headView.findViewById(R.id.lin_add_device);
        tvAddContent = headView.findViewById(R.id.tv_add_content);
        linTeachingVideo = headView.findViewById(R.id.lin_teaching_video);
        mDeviceAdapter.addHeaderView(headView);
        // Unlike the constant checks above, this one uses the runtime package name.
        if (CommonManager.isEscan(requireActivity().getPackageName())) {// title颜色定制
            tvDeviceCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        }

        // The card has a 12 dp corner radius and an 8 dp shadow at 0.15 alpha. The add-device card
        // below matches it.
        linTeachingVideo.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 12), QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);
        linAddDevice.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 12), QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);

        linAddDevice.setOnClickListener(view -> _lambda$initHeadView$13(view));

        linTeachingVideo.setOnClickListener(view -> _lambda$initHeadView$14(view));

    }

    private void initMainDeviceRecycleView() {
        // When the activity is gone this returns before any adapter is created, and initHeadView
        // is skipped as well.
        if (getmActivity() == null || getmActivity().isDestroyed()) return;
        mDeviceAdapter = new DeviceListRecyclerAdapter(getmActivity(), MainPageHelper.getDeviceListData(), 0);

        //分组
        mGroupsAdapter = new GroupsListRecyclerAdapter(getmActivity());
        LinearLayoutManager groupsLayoutManager = new LinearLayoutManager(getmActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_groups.setLayoutManager(groupsLayoutManager);
        rv_groups.setAdapter(mGroupsAdapter);
        // The list always starts with one selected "all" group. Its count is the static
        // mDeviceCount at this moment, which may still be 0.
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
        mGroupsAdapter.setOnItemClickListener(this::clickGroupPosition);


        RefreshUtil refreshUtil = new RefreshUtil(HomeFragment.this, getmActivity());

        // Without the recycler, none of the list, refresh or preconnect wiring is set up.
        if (mDeviceListRecyclerView != null) {
            mDeviceListRecyclerView.getRecycledViewPool().clear();
            mDeviceListRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // This leaves dp_48 pixels of space below the last row.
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
                    // The lower bound is not clamped: an attached row at position 1 while
                    // scrolling upward gives preConnect(-1, 1). While scrolling downward, a row at
                    // position 5 gives preConnect(5, 7).
                    if (index != RecyclerView.NO_POSITION) {
                        // A negative scroll_dy selects the two rows above the newly attached one.
                        // Zero or positive selects the two rows below it.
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

            // As above, this is a per-build constant comparison. The scroll listener is added only
            // when the constant matches.
            if("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_COWELF)){
                mDeviceListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // canScrollVertically(-1) is false only when the list is already at its
                        // top.
                        boolean isTop =!mDeviceListRecyclerView.canScrollVertically(-1);
                        // bannerLayout is recoloured only when a scroll-to-top callback is set.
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
                            // When scrolled away from the top, the group bar gets a white
                            // background and a 24 dp shadow.
                            rlGroups.setElevation(QMUIDisplayHelper.dp2px(getmActivity(), 24));

                        }
                    }
                });
            }
        }

        mDeviceAdapter.setOnListener(this);
        // This must run last. initHeadView adds its header to mDeviceAdapter and gives
        // mGroupsAdapter to the header's own group list, so both adapters have to exist first.
        initHeadView();
    }

    private void initReceiver() {
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Senders must use exactly these action strings.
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
        // The flags overload is used from API 26. With NOT_EXPORTED, these in-app action names are
        // not received from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getmActivity().registerReceiver(mMainReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }else {
            getmActivity().registerReceiver(mMainReceiver, intentFilter);
        }
    }

    private void initView(View view) {
        mMainPagePresenter = new NewMainPagePresenter(this);
        mPreConnectService = LiveServiceFactory.getPreConnectService();
        bluBase = BluBase.getInstance();
        setBlueListener();
        // These persisted flags are reset to false on every view init, so values left from an
        // earlier run do not carry over.
        SharedPrefsManager.putBoolean("DeviceListRequestTimeout", false);
        SharedPrefsManager.putBoolean("App_Update_Dialog_Show", false);
        SharedPrefsManager.putBoolean("App_Update_Dialog_Show_Strong", false);

        mMainPagePresenter.queryNotice();
        initViewFindView(view);
        // Order matters. initMainDeviceRecycleView and initHeadView use the recycler, swipe layout
        // and rv_groups found by initViewFindView, so the lookup must come first.
        initMainDeviceRecycleView();
        mFirmwarePresenter = new FirmwarePresenterImpl(this);

        claimFlowPkgPresenter = new ClaimFlowPkgPresenterImpl(this);

        appUpdateIPresenter = new AppUpdatePresenterImpl(HomeFragment.this);

        bluBase.showBleDevice(requireActivity(), false);
        initReceiver();
        EventBus.getDefault().register(this);
        bluBase.startSearchBtDevice();

        img_more_groups.setOnClickListener(onClickListener);

        // The banner binds to the fragment layout only when the header does not carry it.
        if (!isZhiLian) {

        initBannerView(view);

        }

        // Only one banner request is made: the switch query when the cloud-status guide applies,
        // otherwise the banner data.
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            getBannerSwitch();
        }else {
            getBannerData();
        }

        requestPhoneMqttParams();

        SettingHelp.observeDeviceNetChange(this, this::deviceNetChangeResponse);

        initAssistantManager();

    }

    private void initViewFindView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swip_refresh_device_list);
        mDeviceListRecyclerView = view.findViewById(R.id.recycler_view_device_list);
        networkErrorLayout = view.findViewById(R.id.network_error_layout);
        mTxNetworkError = view.findViewById(R.id.tx_network_error);
        mTxClickRetry = view.findViewById(R.id.tx_click_retry);
        mTxClickRetry.setOnClickListener(this);
        con_title=view.findViewById(R.id.con_title);
        rv_groups = view.findViewById(R.id.rv_groups);
        v_ic_more_groups_bg = view.findViewById(R.id.v_ic_more_groups_bg);
        view_bg = view.findViewById(R.id.view_bg);
        img_more_groups = view.findViewById(R.id.img_more_groups);
        rlGroups = view.findViewById(R.id.rl_groups);
        shareInviteLayout = view.findViewById(R.id.share_invite_layout);
        img_four_pic=view.findViewById(R.id.img_four_pic);
        // The layout may not contain this button.
        if (img_four_pic != null) {
            // This uses the same rule as the header variant, and the same "1" default.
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

        // ll_top, img_search and img_more are found only in this variant and stay null otherwise.
        if (isZhiLian) {
            ll_top = view.findViewById(R.id.ll_top);
            img_search = view.findViewById(R.id.img_search);
            img_more = view.findViewById(R.id.img_more);
            ll_top.setBackgroundResource(R.mipmap.bg_main_page3);

            img_search.setOnClickListener(view1 -> _lambda$initViewFindView$0(view1));

            img_more.setOnClickListener(view1 -> _lambda$initViewFindView$1(view1));

        }

        //通知
        view.findViewById(R.id.start_notification_tv).setOnClickListener(this);
        view.findViewById(R.id.close_notification_iv).setOnClickListener(this);
        notificationLayout = (RelativeLayout) view.findViewById(R.id.notification_layout);


        if (ControlFunctionsHelp.INSTANCE.showHomeFragmentViewBg()) {
            view_bg.setVisibility(View.VISIBLE);
        }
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
        // True only when a non-empty stored switch id equals this device's own id. For device
        // "A1", a stored "A1" gives true, while "" or "B2" gives false.
        String switchIdentification = AccountManager.getDoubleFlowCardSoftSwitch(newDeviceInfo.getDeviceid());
        if (!TextUtils.isEmpty(switchIdentification)
                && newDeviceInfo.getDeviceid().equals(switchIdentification)) {
            return true;
        }
        return false;
    }

    private boolean isRebooting(NewDeviceInfo newDeviceInfo){
        // A stored reboot time above 0 marks the device as rebooting. Zero or negative does not.
        return AccountManager.getDeviceRebootTime(newDeviceInfo.getUId()) > 0;
    }

    private void _lambda$delayDealDeviceInfoData$24() {
        // This skips the message fetch once the fragment has no activity.
        if (getmActivity() == null) {
            return;
        }
        MessageManager.getMessageList();
    }

}
