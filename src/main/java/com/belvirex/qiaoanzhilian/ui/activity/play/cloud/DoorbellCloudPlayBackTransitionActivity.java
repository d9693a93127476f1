/*
 * Shows a doorbell's recorded events for one chosen day, with a small date picker, a battery
 * indicator and a banner header above the list. It runs in one of two modes, chosen once in
 * onCreate. When the device is a Ling double or Ling new model and isCam720 is set, it pages alarm
 * messages through EventMessagesPresenterImpl into mMsgList and MainPageMessageListAdapter.
 * Otherwise it loads cloud event thumbnails through CloudVideoListPresenterImpl into eventList and
 * DoorbellEventAdapter, and marks the picker's days from CloudViewModel. Presenter callbacks come
 * back through the implemented view interfaces, end the refresh layout and hide the loading
 * indicator.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.adapter.DoorbellEventAdapter;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp.EventImageInfo;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.calendar.datepicker.DayInfo;
import com.belvirex.calendar.datepicker.view.DatePickerViewSmall;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.DateEventTag;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.adapter.MainPageMessageListAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.persenter.EventMessagesPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.persenter.MainPageMessagesView;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackTransitionBinding;
import com.belvirex.qiaoanzhilian.databinding.PlayBackTransitionHeadBinding;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.DoorbellPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureBelvirexWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.ThumbnailViewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CalendarListResponse;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DoorbellCloudPlayBackTransitionActivity extends BelvirexBaseActivity implements CloudVideoListView,
    MainPageMessagesView, IBannerView {

    /**
     * Log tag shared by this activity's LogUtils calls.
     */
    private static final String TAG = "DoorbellCloudPlayBack";

    private ActivityDoorbellCloudPlayBackTransitionBinding binding;
    private CloudViewModel cloudViewModel;
    private NewDeviceInfo deviceBean;
    private DoorbellEventAdapter eventAdapter;
    /**
     * Selected day as built by DateUtil.getDateStr with "-" separators; every list request and the
     * refresh checks read it, and the date picker overwrites it.
     */
    private String mDate;
    /**
     * Header shown above the event or message list; initRecyclerView inflates it and hands it to
     * whichever adapter the mode uses.
     */
    public View headView;
    public PlayBackTransitionHeadBinding headBinding;
    /**
     * Backing list of DoorbellEventAdapter in cloud mode; it is filled in place so the adapter
     * keeps the same reference.
     */
    private final ArrayList<EventImageInfo> eventList = new ArrayList<>();
    /**
     * The header's 30-day combo entry; on30DaysComboGuide shows or hides it.
     */
    private LinearLayout llUpdate;

    /**
     * Dates marked on the picker; created on first use and cleared before each refill.
     */
    private ArrayList<String> markerList;

    private SettingHelp mSettingHelp;
    /**
     * Passed to the device settings route; nothing shown here sets it to true.
     */
    private boolean isLocalMonitor = false;
    /**
     * Page size for alarm message requests, used both for the first page and for later pages.
     */
    public static final int PAGE_SIZE = 20;

    public boolean isLingDouble = false;
    public boolean isLingNew = false;
    public boolean isCam720 = false;
    /**
     * Backing list of MainPageMessageListAdapter in message mode; it is also shared with the
     * thumbnail viewer when an item is opened.
     */
    private final List<MessageData> mMsgList = new ArrayList<>();

    private MainPageMessageListAdapter messageAdapter;

    private EventMessagesPresenterImpl messagesPresenter;

    /**
     * Day on which the activity was created; pull-to-refresh and the return from playback only
     * reload when mDate still equals it.
     */
    private String today;

    private CloudVideoListPresenterImpl mCloudVideoListPresenter;
    public String mCloudUrl;

    /**
     * Banner type sent with every banner request.
     */
    private final int banner_type = 1;
    private IBannerPresenterImpl iBannerPresenter;
    /**
     * Last banner received; the cloud banner click handler ignores taps until it is set.
     */
    private QueryUserBannerResponse.Data bannerData;

    /**
     * Returns 0 because onCreate sets the content view itself through DataBindingUtil.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to exist before anything below touches views, including initView and the
        // listeners.
        binding =
            (ActivityDoorbellCloudPlayBackTransitionBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_doorbell_cloud_play_back_transition);

        // Both presenters are built before the device check, so callbacks have a target even if
        // the activity finishes straight away.
        messagesPresenter = new EventMessagesPresenterImpl(this);
        mCloudVideoListPresenter = new CloudVideoListPresenterImpl(this);

        // An unknown or missing DEVICE_ID closes the screen, because every later step reads
        // deviceBean.
        deviceBean = MainPageHelper.getNewDeviceBeanById(getIntent().getStringExtra("DEVICE_ID"));
        if (deviceBean == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(deviceBean);

        iBannerPresenter = new IBannerPresenterImpl(this);

        // When true, back navigation clears the stack to the main activity instead of simply
        // finishing.
        firstLiveAfterBind = getIntent().getBooleanExtra("isBindDevice", false);

        final Calendar c = Calendar.getInstance();
        mDate = DateUtil.getDateStr(c, "-", "-", "");
        // today stays fixed while mDate follows picker taps.
        today = mDate;

        isLingDouble = DeviceConfig.isLingDouble(deviceBean);

        isLingNew = DeviceConfig.isLingNew(deviceBean);

        // True only when PlatformConstant.PKG_NAME_CAM720 holds this package string; combined with
        // the Ling flags, it selects message mode throughout the class.
        isCam720 = "com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_CAM720);

        // initRecyclerView must run before initData, because the data callbacks write to
        // headBinding and to the adapters it creates.
        initView();
        initEvent();
        initRecyclerView();
        initData();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        // Loading stays visible until a success or failure callback calls dismissLoading.
        showLoading();
        if ((isLingDouble || isLingNew) && isCam720) {
            //ling双绑定后获取消息列表
            getLatestMsg();
            if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_CAM720)) {
                getDateEventTag(binding.datePickerSmall.getFirstDate(), binding.datePickerSmall.getLastDate());
            } else {
                getCalendarData();
            }
        } else {
            // Cloud mode: the first page is requested through the load-more path with "50" as the
            // count, and its result arrives in onGetLoadMoreDataSuccess, which appends and sorts.
            mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());

            cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
            // Rebuilds the picker markers whenever the ViewModel publishes calendar data; only
            // dates flagged as existing are kept.
            cloudViewModel.getCalendarListLiveData().observe(this, new Observer<List<CalendarListResponse.Date>>() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onChanged(List<CalendarListResponse.Date> list) {
                    if (markerList == null) {
                        markerList = new ArrayList<>();
                    }
                    markerList.clear();
                    List<String> calendarList = new ArrayList<>();
                    for (CalendarListResponse.Date dateBean : list) {
                        if (!TextUtils.isEmpty(dateBean.getDate())) {
                            if (dateBean.isExists()) {
                                // Turns an eight-character compact date into a hyphenated one by
                                // splitting it into 4, 2 and 2 characters; a shorter non-empty
                                // value would throw here.
                                calendarList.add(dateBean.getDate().substring(0, 4) + "-" + dateBean.getDate().substring(4, 6) + "-" + dateBean.getDate().substring(6, 8));
                            }
                        }
                    }
                    markerList.addAll(calendarList);
                    binding.datePickerSmall.refreshDayListMarker(markerList);
                }
            });
            cloudViewModel.getCalendarData(deviceBean.getUId());
        }
    }

    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
    private void initEvent() {

        // Load more at the bottom of the list; in message mode it continues after the last
        // message, and in cloud mode it continues only while the presenter still holds a paging
        // marker.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if ((isLingDouble || isLingNew) && isCam720) {
                loadMoreMsg();
                // The 4000 ms delay is a fallback close for the indicator; finishRefreshLayout
                // closes it sooner when a callback arrives.
                refreshLayout.finishLoadMore(4000);
            } else {
                // An empty marker means the server has no further pages, so the user gets a toast
                // and the indicator closes at once.
                if (!TextUtils.isEmpty(mCloudVideoListPresenter.getMarker())) {
                    mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                    refreshLayout.finishLoadMore(4000);
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.not_more_data));
                    refreshLayout.finishLoadMore();
                }
            }

        });

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh does nothing but close the indicator when a past day is selected;
            // only today's list can gain new events.
            if (!mDate.equals(today)) {
                refreshLayout.finishRefresh(2000);
            } else {
                if ((isLingDouble || isLingNew) && isCam720) {
                    getLatestMsg();
                    if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_CAM720)) {
                        getDateEventTag(binding.datePickerSmall.getFirstDate(), binding.datePickerSmall.getLastDate());
                    } else {
                        getCalendarData();
                    }
                    refreshLayout.finishRefresh(4000);
                } else {
                    // Cloud mode clears the presenter's cached items first, so the fresh result
                    // replaces the list rather than adding to it.
                    mCloudVideoListPresenter.clearItemsData();
                    mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, "50", deviceBean.getUId());
                    refreshLayout.finishRefresh(4000);
                }
            }
        });

        //返回
        binding.returnBack.setOnClickListener(v -> onBackPressedSupport());

        binding.ivDeviceSetting.setOnClickListener(v -> {
            // interruptOverClick returns false for repeated taps, which are dropped.
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            if (deviceBean == null) {
                return;
            }
            MixStacksManager.rout2DeviceSettingPage(deviceBean, isLocalMonitor, 2);
        });

        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(DoorbellCloudPlayBackTransitionActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            // Request code 22 gets no handling in onActivityResult.
            startActivityForResult(intent, 22);
        });

        // A day tap stores the new date, then reloads that day's list in the current mode.
        binding.datePickerSmall.setOnItemClickListener((view, position, DayInfo) -> {
            LogUtils.d(TAG, "datePickerSmall item click : " + position);
            mDate = DayInfo.getDate();
            if ((isLingDouble || isLingNew) && isCam720) {
                showLoading();
                getLatestMsg();
            } else {
                // Clears the presenter cache, the local list and the visible rows before the new
                // day's first page is requested, so rows from the old day don't stay on screen
                // while it loads.
                mCloudVideoListPresenter.clearItemsData();
                eventList.clear();
                //需要清空下列表数据
                eventAdapter.notifyDataSetChanged();
                mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
            }
        });

        //设置日历快速点击
        binding.datePickerSmall.setOnFastClickListener(new DatePickerViewSmall.OnFastClickListener() {
            @Override
            public void onFastClick() {
                ToastUtil.showShort(R.string.click_fast_try_again_after_a_while);
            }
        });

        binding.ivMessageNotification.setOnClickListener(view -> {
            Intent intent = new Intent(DoorbellCloudPlayBackTransitionActivity.this,
                    TheShareMessageSettingActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            startActivity(intent);
        });
    }

    /**
     * Places the live-view card below the combo entry when hasComeBtn is true, and below the
     * banner otherwise; the old BELOW rule is removed first so only one anchor applies.
     */
    public void updateBellPosition(boolean hasComeBtn, boolean hasLingNew) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headBinding.clBellCloudLiveShow.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.BELOW);
        if (hasComeBtn) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.include_30_days_combo);
        } else {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_banner);
        }
        headBinding.clBellCloudLiveShow.setLayoutParams(layoutParams);
    }

    @Override
    public void on30DaysComboGuide(boolean addGuide) {
        if (llUpdate != null) {
            if (addGuide) {
                llUpdate.setVisibility(View.VISIBLE);
            } else {
                llUpdate.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int typeIndex) {
        // The response can arrive after the activity has started closing, and then it is ignored.
        if (isFinishing() || isDestroyed()) return;
        bannerData = data;
        if (headBinding != null) {
            headBinding.setShowBanner(true);
        } else {
            return;
        }

        // The cloud part of the banner appears only for devices that support cloud function v2 and
        // are neither Ling double nor Ling new.
        if (!DeviceConfig.notSupportCloudFunctionV2(deviceBean) && !isLingDouble && !isLingNew) {
            headBinding.setShowCloud(true);
        } else {
            headBinding.setShowCloud(false);
        }


        // Assumes the response carries a cloud user banner; its title, content and button text
        // fill the header.
        headBinding.tvCloudeTitle.setText(data.getCloudUserBanner().getTitle());
        headBinding.tvCloudContent.setText(data.getCloudUserBanner().getContent());
        headBinding.tvFreeCollection.setText(data.getCloudUserBanner().getButton());
    }

    @Override
    public void onGetBannerContentFail() {
        if (headBinding != null) {
            headBinding.setShowBanner(false);
        }
    }

    /**
     * Builds the list header and the adapter for the current mode, then wires the header's click
     * targets.
     */
    private void initRecyclerView() {
        // Inflated without a parent because the adapter attaches it as a header view.
        headBinding = PlayBackTransitionHeadBinding.inflate(LayoutInflater.from(this), null, false);
        View view = headBinding.getRoot();
        headView = view;
        //headView视频的combo配置
        llUpdate = view.findViewById(R.id.include_30_days_combo);
        // The banner stays hidden until onGetBannerContentSuccess shows it.
        if (headBinding != null) {
            headBinding.setShowBanner(false);
        }
        // Ling models hide the combo entry, anchor the live card below the banner and request
        // banner content. Only isCam720 decides between the message adapter and the event adapter.
        if (isLingDouble || isLingNew) {
            if (isCam720) {
                llUpdate.setVisibility(View.GONE);
                updateBellPosition(false, true);
                // getVasType must hold an integer string, or parseInt throws during setup.
                iBannerPresenter.getBannerContent(banner_type, Integer.parseInt(deviceBean.getVasType()), (deviceBean.getCSDisplay()), deviceBean.getUId(), true);
                // The adapter and its layout manager are created once; later calls only refresh
                // its device data and list.
                if (messageAdapter == null) {
                    messageAdapter = new MainPageMessageListAdapter(this, deviceBean, binding.rcyEvent);
                    messageAdapter.setLingDouble(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    binding.rcyEvent.setLayoutManager(layoutManager);
                    messageAdapter.addHeaderView(headView);
                    binding.rcyEvent.setAdapter(messageAdapter);
                }
                messageAdapter.setDeviceName(deviceBean.getNickName());
                messageAdapter.setNewDeviceInfo(deviceBean);
                // The adapter gets the mMsgList instance itself, so later changes to mMsgList show
                // up after notifyDataSetChanged.
                messageAdapter.setList(mMsgList);

                messageAdapter.setOnItemClickListener(new MainPageMessageListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int pos) {
                        LogUtils.i("onItemClick");
                        handleMsgItemClick(pos);
                    }

                    @Override
                    public void onLongClick(View v, int pos) {
                        LogUtils.i("onLongClick");
                    }

                    @Override
                    public void onIsSelect(int pos) {
                        LogUtils.i("onIsSelect");
                    }

                    @Override
                    public void delete(int p) {
                        LogUtils.d("delete");
                        LogUtils.d("helloTAG", "del pos->" + p);
                    }

                    @Override
                    public void showItemBitmap(int pos, ImageView mImageView, int w, int h) {
                        LogUtils.i("showItemBitmap");
                    }
                });
            } else {
                llUpdate.setVisibility(View.GONE);
                updateBellPosition(false, true);
                iBannerPresenter.getBannerContent(banner_type, Integer.parseInt(deviceBean.getVasType()), (deviceBean.getCSDisplay()), deviceBean.getUId(), true);
                // Ling models outside cam720 use the cloud event list, the same as other devices,
                // with banner loading added.
                eventAdapter = new DoorbellEventAdapter(eventList, deviceBean.selfDevice(), false, deviceBean);
                eventAdapter.addHeaderView(headView);
                binding.rcyEvent.setAdapter(eventAdapter);
                // Opens cloud playback for the tapped event; request code 256 makes
                // onActivityResult reload today's list on return.
                eventAdapter.setOnItemClickListener((view1, position, data) -> {
                    LogUtils.i(TAG, "pos = " + position);
                    Intent intent = new Intent(DoorbellCloudPlayBackTransitionActivity.this, DoorbellCloudPlayBackActivity.class);
                    intent.putExtra("DEVICE_INFO", deviceBean);
                    intent.putExtra("EVENT_IMAGE_INFO", data);
                    intent.putExtra("date", mDate);
                    startActivityForResult(intent, 256);
                });
            }
        } else {
            // Non-Ling devices: cloud event list without a banner request.
            eventAdapter = new DoorbellEventAdapter(eventList, deviceBean.selfDevice(), false, deviceBean);
            eventAdapter.addHeaderView(headView);
            binding.rcyEvent.setAdapter(eventAdapter);
            eventAdapter.setOnItemClickListener((view1, position, data) -> {
                LogUtils.i(TAG, "pos = " + position);
                Intent intent = new Intent(DoorbellCloudPlayBackTransitionActivity.this, DoorbellCloudPlayBackActivity.class);
                intent.putExtra("DEVICE_INFO", deviceBean);
                intent.putExtra("EVENT_IMAGE_INFO", data);
                intent.putExtra("date", mDate);
                startActivityForResult(intent, 256);
            });
        }

        ConstraintLayout clConnectDoorbellCamera = view.findViewById(R.id.cl_bell_cloud_live_show);
        clConnectDoorbellCamera.setOnClickListener(v -> {
            startDoorbellPlayerActivity();
        });
        if (null != llUpdate) {
            llUpdate.setOnClickListener(v -> {
                // Opens the purchase page using the VAS list that onResume stored in the
                // presenter; before that callback the list may not be set yet.
                VasProvisionModelImpl.getInstance().handleBuyPage(mCloudVideoListPresenter.getVasList(), DoorbellCloudPlayBackTransitionActivity.this
                        , deviceBean, false, false, 1);
            });
        }

        headBinding.linCloudBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before banner data has loaded do nothing.
                if (bannerData == null || bannerData.getCloudUserBanner() == null) return;
                // Records the click together with the current button text, then opens the cloud
                // purchase screen.
                EventTracer.typeUmeng().eventId("cloud_replay_new_banner_click").addAttribute("button_status", bannerData.getCloudUserBanner().getButton()).trace();
                Router.toBuyCloudActivity(DoorbellCloudPlayBackTransitionActivity.this, deviceBean, false);
            }
        });
        final boolean hasLingNew = isLingDouble || isLingNew;
        // Message mode swaps the header's empty-state image and texts for alarm-message wording.
        if (hasLingNew && isCam720) {
            messagesPresenter = new EventMessagesPresenterImpl(this);
            AppCompatImageView noDataImg = view.findViewById(R.id.img_no_data);
            AppCompatTextView noDataTip = view.findViewById(R.id.tv_no_data_content);

            TextView tvDescription = view.findViewById(R.id.tv_description);
            noDataImg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.no_new_event, getTheme()));

            noDataTip.setText(getResources().getString(R.string.language_code_2234));
            tvDescription.setText(getResources().getString(R.string.alarm_msg_list));
        }

    }

    /**
     * Fills the title bar and the battery indicator from the stored device properties, then asks
     * the device for a live battery reading.
     */
    private void initView() {
        if (deviceBean == null)
            return;
        binding.tvTitle.setText(deviceBean.getBelvirexInfo().getNick_name());
        binding.setIsSelfDevice(deviceBean.selfDevice());
        // The notification entry is shown only for shared devices, and only when message push is
        // enabled for them.
        binding.setIsMessageNotice(deviceBean.getMsgPushEnable() && !deviceBean.selfDevice());
        double chargingStatus = 0;
        // Charging status counts only when the property is a Double; any other type leaves it at
        // 0, shown as not charging.
        if (deviceBean.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
            chargingStatus = (double) deviceBean.getBelvirexInfo().getProperties().getChargingStatus();
        }
        String capacityText = deviceBean.getBelvirexInfo().getProperties().getCapacity();
        LogUtils.i(TAG, "capacity = " + capacityText);
        // The battery area appears only when a capacity string exists, and that string must parse
        // as an integer.
        if (!TextUtils.isEmpty(capacityText)) {
            binding.capacityLayout.setVisibility(View.VISIBLE);
            int capacity = TextUtils.isEmpty(capacityText) ? 100 : Integer.parseInt(capacityText);
            setPowerUI(chargingStatus, capacity);
            LogUtils.i(TAG, "获取电量");
            // The reply goes to getBatteryResponse, which can overwrite the values shown from the
            // cached properties.
            mSettingHelp.getBattery(DoorbellCloudPlayBackTransitionActivity.this, DoorbellCloudPlayBackTransitionActivity.this::getBatteryResponse);
        } else {
            binding.capacityLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the level icon as background and, as image, either the charging icon (status exactly 1)
     * or the same level icon, then writes the percentage such as "80%".
     */
    private void setPowerUI(double chargingStatus, int capacity) {
        int iconId = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(iconId);
        if (chargingStatus == 1) {
            //充电状态
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(iconId);
        }

        binding.tvCapacity.setText(capacity+"%");
        // White text only when PlatformConstant.PKG_NAME_ARMYSEECLOUD holds this package string.
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)) {
            binding.tvCapacity.setTextColor(
                    ContextCompat.getColor(this, R.color.white));
        }
    }

    @Override
    public void onGetFreshDataSuccess(List<Object> list, String date, String number, List<EventImageInfo> eventImageInfoList) {
        // An empty result only closes the indicators; eventList and the header's hasData flag keep
        // their earlier values.
        if (list.isEmpty()) {
            dismissLoading();
            finishRefreshLayout();
        } else {
            finishRefreshLayout();
            // A fresh result replaces the whole list instead of appending to it.
            eventList.clear();
            eventList.addAll(eventImageInfoList);
            headBinding.setHasData(eventList.size() != 0);
            eventAdapter.notifyDataSetChanged();
            dismissLoading();
        }

    }

    @Override
    public void onGetLoadMoreDataSuccess(List<Object> list, String date, String number, List<EventImageInfo> eventImageInfoList) {
        // Appends the new page, then re-sorts the whole list so the newest event comes first.
        eventList.addAll(eventImageInfoList);
        headBinding.setHasData(eventList.size() != 0);
        Collections.sort(eventList, new Comparator<EventImageInfo>() {
            @Override
            public int compare(EventImageInfo o1, EventImageInfo o2) {
                // Parses "date time" with the yyyy-MM-dd HH:mm:ss pattern and compares o2 against
                // o1, which gives descending order: an event at 18:00 sorts above one at 09:30 on
                // the same day.
                return Long.compare(TimeUtil.getTime(o2.getDate() + " " + o2.getTime(), "yyyy-MM-dd HH:mm:ss"), TimeUtil.getTime(o1.getDate() + " " + o1.getTime(), "yyyy-MM-dd HH:mm:ss"));
            }
        });
        finishRefreshLayout();
        dismissLoading();
        eventAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailedResult(String errorMsg) {
        finishRefreshLayout();
        ToastUtil.showShort(errorMsg);
        dismissLoading();
    }

    @Override
    public void onGetFreshDataFailed() {
        finishRefreshLayout();
        ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
        dismissLoading();
    }

    @Override
    public void onGetLoadMoreDataFailed() {
        finishRefreshLayout();
        dismissLoading();
    }

    @Override
    public void deleteMessageSuccess(List<MessageData> list) {

    }

    @Override
    public void deleteMessageFail(String message) {

    }

    @Override
    public void getMessagesSuccess(MsgResponseData data, boolean isLoadMore) {
        // isLoadMore tells getMsgListSuccess whether to append to mMsgList or replace it.
        getMsgListSuccess(data, isLoadMore);
    }

    @Override
    public void getMessagesFail(String message) {
        // Message request failures show a network error toast and close the indicators.
        showNetworkError();
    }

    @Override
    public void getWarnCalendarExistenceSuccess(CalendarListResponse data) {
        //获取有事件的日期
        if (markerList == null) {
            markerList = new ArrayList<>();
        }
        markerList.clear();
        List<String> calendarList = new ArrayList<>();
        for (CalendarListResponse.Date dateBean : data.getData().getDateList()) {
            if (!TextUtils.isEmpty(dateBean.getDate())) {
                if (dateBean.isExists()) {
                    // Same 4-2-2 split of a compact date into a hyphenated one.
                    calendarList.add(dateBean.getDate().substring(0, 4) + "-" + dateBean.getDate().substring(4, 6) + "-" + dateBean.getDate().substring(6, 8));
                }
            }
        }
        markerList.addAll(calendarList);
        binding.datePickerSmall.refreshDayListMarker(markerList);
    }

    @Override
    public void getWarnCalendarExistenceFail(String apiName, String message) {
    }

    @Override
    public void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> imageInfoRspList) {

    }

    @Override
    public void generateTimeAlbumResult(String deviceId, EventImageInfo eventImageInfo) {

    }

    @Override
    public void generateTimeAlbumFail() {

    }

    @Override
    public void onGetTimeAlum(EventImageInfo eventImageInfo) {

    }

    /**
     * Requests the days that have alarm messages; the answer arrives in
     * getWarnCalendarExistenceSuccess.
     */
    public void getCalendarData() {
        if (deviceBean == null) return;
        String deviceId = deviceBean.getUId();
        messagesPresenter.getCalendarData(deviceId);
    }

    /**
     * Requests bird and other event tags for the given range; the answer arrives in
     * getEventTagSuccess or getEventTagFail.
     */
    public void getDateEventTag(String firstDay, String lastDay) {
        if (deviceBean == null) return;
        String deviceId = deviceBean.getUId();
        messagesPresenter.queryEventDateTag(deviceId, firstDay, lastDay);
    }

    /**
     * Requests the next page of messages for mDate, starting from the msg_index of the last
     * message already held.
     */
    private void loadMoreMsg() {
        //列表最后一个position
        if (mMsgList == null || mMsgList.size() == 0) return;
        if (deviceBean == null) return;
        //最后一个的索引
        String msgIndex = mMsgList.get(mMsgList.size() - 1).getMsg_index();
        // A last message without an index stops paging; the load-more indicator then closes only
        // through its timed fallback.
        if (!TextUtils.isEmpty(msgIndex)) {
            int lastMessageIndex = Integer.parseInt(msgIndex);
            final String deviceId = deviceBean.getUId();
            // The presenter takes the date without hyphens.
            String date = mDate.replace("-", "");
            messagesPresenter.getMessageList(deviceId, date, lastMessageIndex, true, PAGE_SIZE);
        }
    }

    /**
     * Requests the first page (index 0, not load-more) for the selected day; the reply replaces
     * mMsgList.
     */
    public void getLatestMsg() {
        if (deviceBean == null) return;
        final String deviceId = deviceBean.getUId();
        String date = mDate.replace("-", "");
        Log.i("EventMessagesView", "当前选择的设备2:" + deviceBean.getNickName() + " deviceId:" + deviceBean.getUId() + " 当前时间：" + mDate);
        messagesPresenter.getMessageList(deviceId, date, 0, false, PAGE_SIZE);
    }

    private void getMsgListSuccess(MsgResponseData data, boolean loadMore) {
        // An error code of "0" means success. Any other code leaves the list as it was and only
        // hides loading.
        if ("0".equals(data.getError_code())) {
            if (!loadMore) {
                // Clearing before a first page keeps rows from the previous day or refresh from
                // mixing with the new ones.
                mMsgList.clear();
                messageAdapter.notifyDataSetChanged();
            }
            freshRecycleViewNew(data);
        }
        dismissLoading();
    }

    private void freshRecycleViewNew(MsgResponseData data) {
        final List<DeviceWarnMsg> messages = data.getBody_info().getWarn_msg_list();
        // An empty page flags "no data" only when nothing is held yet, so an empty later page
        // keeps earlier messages visible. This path returns before finishRefreshLayout.
        if (messages == null || messages.size() <= 0) {
            if (mMsgList.size() <= 0) {
                headBinding.setHasData(messages != null && messages.size() != 0);
            }
            return;
        }
        // Non-empty pages mark the header as having data before the rows are appended.
        headBinding.setHasData(messages.size() != 0);
        //真正刷新数据
        setMoveListData(data);
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
        finishRefreshLayout();
    }

    /**
     * 设置查询到的移动侦测数据
     */
    private void setMoveListData(MsgResponseData data) {
        //获取的是每天的移动侦测
        final List<DeviceWarnMsg> messages = data.getBody_info().getWarn_msg_list();
        // Converts each warning into the MessageData form the adapter displays, appending in
        // server order.
        for (DeviceWarnMsg deviceWarnMsg : messages) {
            mMsgList.add(deviceWarnMsg.toMessageData(this, deviceBean));
        }
    }

    private void finishRefreshLayout() {
        // Ends both the refresh and the load-more indicators; ending one that is not running is
        // harmless to the caller here.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * 点击消息列表
     */
    private void handleMsgItemClick(int pos) {
        // pos indexes mMsgList directly, and only items with an image URL open the viewer.
        MessageData item = mMsgList.get(pos);
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            Intent intent = new Intent(this, ThumbnailViewActivity.class);
            intent.putExtra("MessageData", item);
            intent.putExtra("DEVICE_INFO", deviceBean);
            // The viewer reads the whole list through these static fields; pos selects its
            // starting item.
            MessagePictureBelvirexWrapper.mMsgList = mMsgList;
            MessageListWrapper.mMsgList = mMsgList;
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }

    private void showNetworkError() {
        ToastUtil.showShort(R.string.language_code_1950);
        finishRefreshLayout();
        dismissLoading();
    }

    /**
     * Right after binding a device, back returns to the main activity with the stack cleared;
     * otherwise the screen just finishes.
     */
    @Override
    public void onBackPressedSupport() {
        if (firstLiveAfterBind) {
            NewMainBaseActivity.clearTopToMainActivity(this);
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2: a cancelled result closes this screen, and an OK result carrying
        // DEVICE_INFO replaces the device data.
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data == null)
                    return;
                NewDeviceInfo deviceBean = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(deviceBean);
            }
        } else if (requestCode == 256) {
            // On return from cloud playback, the list reloads only when today is selected.
            if (mDate.equals(today)) {
                mCloudVideoListPresenter.clearItemsData();
                mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, "50", deviceBean.getUId());
            }
        } else if (requestCode == 23) {
            if (resultCode == RESULT_OK) {
                if (data == null)
                    return;
                NewDeviceInfo deviceBean = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(deviceBean);
            }
        }
    }

    /**
     * Replaces the held device, writes it back through MainPageHelper and updates the title; a
     * null device is ignored.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceBean) {
        if (deviceBean == null) return;
        this.deviceBean = deviceBean;
        MainPageHelper.updateNewDeviceInfo(deviceBean);
        binding.tvTitle.setText(this.deviceBean.getNickName());
    }

    private void startDoorbellPlayerActivity() {
        // Ling models open the camera live player; other doorbells open DoorbellPlayerActivity for
        // a result with code 23.
        if (isLingDouble || isLingNew) {
            CameraLivePlayerActivity.start(this, deviceBean.getDeviceid());
        } else {
            Intent intent = new Intent();
            intent.setClass(this, DoorbellPlayerActivity.class);
            intent.putExtra("DEVICE_ID", deviceBean.getDeviceid());
            startActivityForResult(intent, 23);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, Ling devices outside cam720 reload their VAS details into the
        // presenter, which the combo purchase click reads.
        if (deviceBean != null && DeviceConfig.isLing(deviceBean) && !isCam720) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, deviceBean, false, null, false, false, new IVasProvisionModel.OnVasProvisionDelayListener() {
                @Override
                public void onVasInfo(VasProvisionRspToVasList vasProvisionRspToVasList) {
                    mCloudVideoListPresenter.setVasList(vasProvisionRspToVasList);
                }
            });
        }
    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    /**
     * Battery replies for another device are dropped, and only status 0 updates the indicator.
     */
    public void getBatteryResponse(BatteryResp resp) {
        LogUtils.d(TAG, "获取电量回调");
        if (!deviceBean.getUId().equals(resp.from_id)) {
            return;
        }
        if (resp.status == 0) {
            LogUtils.i(TAG, "chargingStatus = " + resp.getChargingStatus() + " capacity = " + resp.getCapacity());
            //设置电量显示
            setPowerUI(resp.getChargingStatus(), resp.getCapacity());
        }
    }

    @Override
    public void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse response) {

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

    @Override
    public void getEventTagSuccess(DateEventTag data) {
        //天变色 的逻辑
        if (data == null || data.getDateEvents() == null) return;
        List<DayInfo> dayList = binding.datePickerSmall.getDayList();
        if (dayList == null) return;
        for (DayInfo dayInfo : dayList) {
            dayInfo.setBird(false);
            dayInfo.setOther(false);
            for (DateEventTag.DateEvent dateEvent : data.getDateEvents()) {
                // Entries without a date on either side are skipped instead of compared.
                if (dayInfo.getDate() == null || dateEvent.getDate() == null) continue;
                if (dayInfo.getDate().replace("-", "").equalsIgnoreCase(dateEvent.getDate())) {
                    dayInfo.setOther(dateEvent.isHas_other());
                    dayInfo.setBird(dateEvent.isHas_bird());
                }
            }
        }
        // The picker redraws from the same DayInfo objects it handed out, now carrying the new
        // flags.
        binding.datePickerSmall.updateDateView(dayList);
    }

    @Override
    public void getEventTagFail(String code, String message) {
        // On failure every visible day loses both flags, so no stale colouring remains.
        List<DayInfo> dayList = binding.datePickerSmall.getDayList();
        if (dayList == null) return;
        for (DayInfo dayInfo : dayList) {
            dayInfo.setBird(false);
            dayInfo.setOther(false);
        }
        binding.datePickerSmall.updateDateView(dayList);
    }
}
