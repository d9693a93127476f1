/*
 * Shows one door lock's status and today's messages, and lets the user open live monitoring or
 * play a message. onCreate looks up the device by the id in the launching intent, binds the views,
 * draws the cached status, loads the first page of messages, and wakes the lock. After that,
 * fresher status arrives in getLockDoorDeviceInfoResponse, both from the listener registered in
 * initView and from the polling done by onResume and mDeviceInfoRunnable. Power mode, battery
 * level and user count decide whether the monitoring button is greyed and whether powerTip blocks
 * entry to it. Tapping a message opens the thumbnail viewer for alarms, or fetches a cloud video
 * address and opens the player.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.androidmysdk.setting.bean.doorbell.SetPowerModeResp;
import com.belvirex.androidmysdk.setting.bean.doorlock.GetDoorLockInfoResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.LockWifiBleUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.adapters.LockTodayMsgAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockToadyMsgListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockMessageUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MessageListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureBelvirexWrapper;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockShareDetailActivity extends LockBaseActivity implements View.OnClickListener {

    /**
     * Tag used by the Log.i calls in the status and EventBus callbacks.
     */
    private String TAG = "LockShareDetailActivity";
    public AppCompatTextView mDoorLockStatusTv;
    public AppCompatImageView mLockChildImg;
    public AppCompatTextView mLockChildTv;
    private AppCompatTextView mTodayMsgMoreTv;
    private AppCompatImageView mBackImg;
    private AppCompatImageView mElectricImg;
    private AppCompatTextView mElectricTv;
    private AppCompatTextView mTitleNameTv;
    private RecyclerView mRv;
    private ConstraintLayout mRealTimeMonitorLayout;
    private SmartRefreshLayout mSmartRefreshLayout;
    public  ConstraintLayout mNoDataLayout;
    public AppCompatTextView mTodayMsgDataTv;
    public  AppCompatImageView noMsgImg;
    public AppCompatImageView monitoringImg;
    public AppCompatTextView monitoringTv;
    public AppCompatTextView noDataTv;
    public AppCompatTextView mWifiStatusTv;
    public AppCompatImageView mWifiStatusImg;
    /**
     * Runs mDeviceInfoRunnable; startTimer posts it, and stopTimer and onDestroy remove it.
     */
    private Handler mGetDeviceHandler = new Handler();
    private Handler mReconnectHandle = new Handler();
    private Handler mScanOverTimetHandle = new Handler();

    /**
     * Set by parseIntent and replaced by onNotifyDevice when the UId matches; the code past
     * onCreate's null check uses it without checking for null.
     */
    private NewDeviceInfo mDeviceInfo;
    private String mDevUID;
    private CommonDialog mCommonDialog;
    private CommonConfirmDialog lowPowerDialog;
    private Dialog savePowerDialog;
    private AlertDialog resetAlertDialog;
    private ConfirmOrCancelDialog expiredPhoneDialog;
    private CloudVideoURLModelImpl mMsgListModelImpl;
    private LockTodayMsgAdapter todayMsgAdapter;
    /**
     * Read from the device record in onCreate and written only to the debug log.
     */
    private String mCurMacAddress;
    private String mTodayDate;
    /**
     * Today's date with the dashes removed, sent as the date of the message-list query.
     */
    private String mTodayDateParam;
    /**
     * Holds every page loaded so far; it is cleared only when a page-1 result arrives, and the
     * thumbnail viewer shares it through the wrapper lists.
     */
    private List<MessageData> mMsgList = new ArrayList<>();
    /**
     * Paging cursor: the msg_index of the last loaded message, reset to 0 by refreshData.
     */
    private int from = 0;
    private int pageSize = 10;
    /**
     * One-based page number; onLoadMore recomputes it from the list size, so with 20 messages
     * loaded it becomes 3.
     */
    private int pageIndex = 1;
    // 门锁电量、配网状态等信息---start
    private int mPowerMode = 7;//默认是7
    /**
     * -1 means battery level unknown; setPowerUI then draws nothing and the below-20 checks skip
     * it.
     */
    private int mElectric = -1;
    /**
     * -1 means unknown; 0 means the lock has no users, which greys monitoring and blocks entry to
     * it.
     */
    private int mUserNum = -1;
    /**
     * Compared against -60 and -75 in setWifiUI; the starting value of 1 falls in the strongest
     * band.
     */
    private int mWifiSingal = 1;
    /**
     * Set only when a lock-info reply for device type 1 is applied; once true, the retry runnable
     * stops asking.
     */
    private boolean mGetDeviceInfoSuccess = false;
    /**
     * Written only by initSharePermission.
     */
    public boolean sharedDeviceCanCloudyPlay;
    /**
     * Read from the intent; when true, a device already in reset state still opens the normal
     * screen instead of the reset dialog.
     */
    private boolean isBindDevice = false;
    /**
     * Set when the user agrees in showCommonDialog to turn power saving off; leaving by back or
     * the back icon turns it on again (mode 8) and clears the flag.
     */
    private boolean isNeedChangePower = false;
    /**
     * Counts the requests made by mDeviceInfoRunnable, which stops once this reaches 5.
     */
    private int retryGetDeviceCount = 0;
    // 门锁电量、wifi信息---end
    private LockToadyMsgListener toadyMsgListener = new LockToadyMsgListener() {
        @Override
        public void onItemClick(final MessageData messageData, final int position) {
            enterDetail(messageData);
        }

        @Override
        public void dataFailed() {
            showNoLayout();
            finishRefreshOrLoadMoreLayout();
        }

        @Override
        public void dataSuccess(List<DeviceWarnMsg> msgList) {
            // A page-1 result replaces the list, so a refresh never duplicates earlier messages.
            if (pageIndex == 1) {
                mMsgList.clear();
            }
            if (msgList != null && !msgList.isEmpty()) {
                // Converts the server messages into the MessageData rows the adapter shows.
                List<MessageData> moveListData = LockMessageUtil.setMoveListData(LockShareDetailActivity.this, msgList);
                mMsgList.addAll(moveListData);
            }
            // The adapter always gets the whole accumulated list, not only the new page.
            todayMsgAdapter.setData(mMsgList);

            showNoLayout();
            finishRefreshOrLoadMoreLayout();
            //每次只加载10条消息
            if (msgList == null || msgList.size() < pageSize) {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        }
    };

    /**
     * Shown when the device is found in reset state. It cannot be cancelled, and its only button
     * closes it and finishes the activity. A dialog that is already showing is kept, so repeated
     * status pushes do not stack copies.
     */
    private void deviceResetDialog() {
        if (resetAlertDialog != null && resetAlertDialog.isShowing()) {
            return;
        }
        resetAlertDialog = new AlertDialog.Builder(LockShareDetailActivity.this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_lock_reset_tip, null);
        // If any of these calls throws, the method returns before the text and the button listener
        // are set.
        try {
            resetAlertDialog.setView(view);
            resetAlertDialog.show();
            resetAlertDialog.setCancelable(false);
            // Makes the dialog window background transparent, so only the inflated layout's own
            // background is drawn.
            resetAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            resetAlertDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AppCompatTextView content = (AppCompatTextView) view.findViewById(R.id.tv_cotent);
        content.setText(R.string.lock_device_reset);
        TextView textView = (TextView) view.findViewById(R.id.tv_finish);
        textView.setText(R.string.lock_i_know);
        textView.setOnClickListener((View.OnClickListener) v -> {
            if (resetAlertDialog != null) {
                resetAlertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Alarm messages (type 1) open the thumbnail viewer and video messages (type 0) fetch a cloud
     * video address. Any other type, and any message the util marks as special, does nothing.
     */
    private void enterDetail(final MessageData messageData) {
        if (messageData == null) {
            return;
        }
        // A true result from isNotNeedJumpType ends the tap here.
        boolean needJumpType = LockMessageUtil.isNotNeedJumpType(messageData);
        //如果是特殊类型就不需要进行跳转了
        if (needJumpType) {
            return;
        }
        LogUtils.d("xsh", " getWarn_record_type==> " + messageData.getWarn_record_type());
        //报警
        if (messageData.getWarn_record_type() == 1) {
            enterThumbnailViewActivity(messageData);
    //视频
        } else if (messageData.getWarn_record_type() == 0) {
            getCloudVideoUrl(messageData);
        }
    }


    private void enterSettingActivity() {
        IntentUtil.enterNewDeviceSettingActivity(LockShareDetailActivity.this, mDeviceInfo);
    }


    private void enterTempPwdActivity() {
        IntentUtil.enterTempPwdListActivity(LockShareDetailActivity.this, mDeviceInfo);
    }


    /**
     * A message without an image URL does nothing on tap. Both wrapper lists get a reference to
     * mMsgList, so the viewer can page through the loaded messages without them being put in the
     * intent.
     */
    private void enterThumbnailViewActivity(MessageData messageData) {
        if (!TextUtils.isEmpty(messageData.getImageUrl())) {
            Intent intent = new Intent(LockShareDetailActivity.this, LockMsgDetailThumbnailViewActivity.class);
            intent.putExtra("MessageData", messageData);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            MessageListWrapper.mMsgList = mMsgList;
            MessagePictureBelvirexWrapper.mMsgList = mMsgList;
            startActivity(intent);

        }

    }

    /**
     * Both are finished because the listener cannot tell whether a refresh or a load-more started
     * the request.
     */
    private void finishRefreshOrLoadMoreLayout() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * Needs both an event id and an image URL; without them no loading indicator appears and
     * nothing happens.
     */
    private void getCloudVideoUrl(final MessageData messageData) {
        if (!TextUtils.isEmpty(messageData.getEvent_id()) && !TextUtils.isEmpty(messageData.getImageUrl())) {
        showLoading(getString(R.string.loading_please_wait));
        // The failed-result and success callbacks move onto the UI thread with runOnUiThread
        // before they touch dialogs or start activities.
        mMsgListModelImpl.getVideoURLByEventId(messageData, mDeviceInfo.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLFailed() {
                dismissLoading();
                ToastUtil.showShort(R.string.net_error_try_again_later);
            }

            @Override
            public void onGetURLFailedResult(final String errorCode) {
                runOnUiThread(() -> {
                    dismissLoading();
                    // E_008_031 opens the service detail page through vasOpenDetail, E_000_003
                    // sends the user to login, the other listed codes show their own toast, and
                    // any unlisted code shows the generic network-error toast.
                    if ("E_008_031".equalsIgnoreCase(errorCode)) {
                        VasProvisionModelImpl.getInstance().vasOpenDetail(LockShareDetailActivity.this,
                                mDeviceInfo, false, null, false);
                    } else if ("E_012_001".equalsIgnoreCase(errorCode)) {
                                ToastUtil.showShort(R.string.E_012_001);
                    } else if ("E_008_041".equalsIgnoreCase(errorCode)) {
                        ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
                    } else if ("E_000_003".equals(errorCode)) {
                        Router.tokenErrorToLogin(LockShareDetailActivity.this);
                    } else {
                                ToastUtil.showShort(R.string.net_error_try_again_later);
                    }
                });
            }

            @Override
            public void onGetURLSuccess(final EventVideoRsp eventVideoRsp) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissLoading();
                        toLockCloudPlayerActivity(messageData, eventVideoRsp, mDeviceInfo.getUId());
                    }
                });
            }
        });
        }
    }
    /**
     * Each run hides the loading indicator. Until a reply succeeds, it requests lock info and
     * posts itself again 3 s later. After startTimer, requests go out at about 3, 6, 9, 12 and 15
     * s; the run at 18 s sees a count of 5 and stops.
     */
    private Runnable mDeviceInfoRunnable = new Runnable() {

        @Override
        public void run() {
            dismissLoading();
            if (!mGetDeviceInfoSuccess && retryGetDeviceCount < 5) {
                getLockDeviceInfo();
                retryGetDeviceCount++;
                mGetDeviceHandler.postDelayed(this, 3000);
            }
        }
    };

    /**
     * The reply goes to getLockDoorDeviceInfoResponse, the same handler the pushed updates use.
     * mSettingHelp must already be set, which onCreate does before the first call.
     */
    private void getLockDeviceInfo() {
        mSettingHelp.getLockDoorDeviceInfo(this::getLockDoorDeviceInfoResponse);
    }




    /**
     * 获取提醒消息列表
     */
    private void getMsgList() {
        // A shared device may query messages only with alarm-push permission; the owner's device
        // always queries.
        if (!mDeviceInfo.selfDevice()) {
            if (mDeviceInfo.hasAlarmPushMsgPermission()) {
                // Uses the current pageIndex and from, which refreshData and onLoadMore set before
                // calling.
                LockDoorModelImpl.getInstance().getTodayMessageList(mDeviceInfo.getUId(),
                        mTodayDateParam, pageIndex, pageSize, from, toadyMsgListener);
            } else {
                //列表没有权限隐藏
                mTodayMsgMoreTv.setVisibility(View.GONE);
                // Without permission the list and the more link are hidden. showNoLayout then
                // shows the empty state, because no page was ever loaded, and its text and icon
                // are swapped for the no-permission message.
                mSmartRefreshLayout.setVisibility(View.GONE);
                showNoLayout();

                //提醒没有消息权限
                noDataTv.setText(getString(R.string.lock_account_no_permission));
                noMsgImg.setImageResource(R.mipmap.lock_no_msg_permission);
            }
        } else {
            LockDoorModelImpl.getInstance().getTodayMessageList(mDeviceInfo.getUId(),
                    mTodayDateParam, pageIndex, pageSize, from, toadyMsgListener);
        }
    }


    /**
     * Only when the phone has a network and the device is online does it wake the lock and start
     * the info-retry timer. If the device is offline, the Wi-Fi status is set to disconnected.
     */
    private void handleNetworkTip() {
        if (NetworkUtil.isAvailable()) {
            if (mDeviceInfo.isDeviceOnline()) {
                // 唤醒锁
                wakeUpLockDoor();
                startTimer();
            } else {
                // 离线
                ToastUtil.showToast(getString(R.string.device_has_been_offline));
                mWifiStatusTv.setText(getString(R.string.lock_disconnected));
                mWifiStatusImg.setImageResource(R.mipmap.wifi_disconnect);
            }
            
        } else {
            // 手机无网络
            ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
        }
    }

    /**
     * Draws status from the cached device record; initDeviceInfoUIMqtt draws the same views from a
     * live reply. A door status other than 0, 1 or 2 leaves the text as it was.
     */
    private void initDeviceInfoUI() {
        mPowerMode = mDeviceInfo.getLock_power_mode();
        mElectric = mDeviceInfo.getCapacity();
        mUserNum = mDeviceInfo.getDl_lock_user_num();
        mWifiSingal = mDeviceInfo.getDevice_signal();
        mElectricTv.setText(mDeviceInfo.getCapacity() + "%");

        // Stores the power mode back on the device record in string form, as initDeviceInfoUIMqtt
        // does with the reported mode.
        mDeviceInfo.setLock_power_mode(String.valueOf(mPowerMode));
        setChildModeUI(mDeviceInfo.getChild_lock_status());

        if (mDeviceInfo.getDoor_lock_status() == 0) {
            //代表关闭
            mDoorLockStatusTv.setText(R.string.lock_door_closed);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_101010));
        } else if (mDeviceInfo.getDoor_lock_status() == 1) {
            //代表打开
            mDoorLockStatusTv.setText(R.string.lock_door_open);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_FF3B38));
        } else if (mDeviceInfo.getDoor_lock_status() == 2) {
            //代表半开
            mDoorLockStatusTv.setText(R.string.lock_door_hide_close);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_FF3B38));
        }

        setPowerUI();
        setWifiUI();
        updateFunctionBg();
    }

    /**
     * Replies whose device type is not 1 are ignored and do not count as success, so the retry
     * timer keeps polling.
     */
    private void initDeviceInfoUIMqtt(GetDoorLockInfoResp getDoorLockInfoResp) {
        if (getDoorLockInfoResp.getDevice_type() != 1){
            return;
        }
        mGetDeviceInfoSuccess = true;
        // Keeps the reported child-lock state on the record, because onResume redraws from the
        // record.
        mDeviceInfo.setChild_lock_status(getDoorLockInfoResp.getChild_lock_status());
        setChildModeUI(getDoorLockInfoResp.getChild_lock_status());
        if (getDoorLockInfoResp.getDoor_lock_status() == 0) {
            //代表关闭
            mDoorLockStatusTv.setText(R.string.lock_door_closed);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_101010));
        } else if (getDoorLockInfoResp.getDoor_lock_status() == 1) {
            //代表打开
            mDoorLockStatusTv.setText(R.string.lock_door_open);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_FF3B38));
        } else if (getDoorLockInfoResp.getDoor_lock_status() == 2) {
            //代表半开
            mDoorLockStatusTv.setText(R.string.lock_door_hide_close);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_FF3B38));
        }

        // These replace the cached values that powerTip and updateFunctionBg read later.
        mPowerMode = getDoorLockInfoResp.getPower_saving_mode();
        mElectric = getDoorLockInfoResp.getDevice_bat_cap();
        mUserNum = getDoorLockInfoResp.getDl_lock_user_num();
        mWifiSingal = getDoorLockInfoResp.getDevice_signal();
        mElectricTv.setText(getDoorLockInfoResp.getDevice_bat_cap() + "%");

        mDeviceInfo.setLock_power_mode(String.valueOf(mPowerMode));
        setPowerUI();
        setWifiUI();
        updateFunctionBg();
    }

    /**
     * 更新功能按钮亮灭
     */
    private void updateFunctionBg() {
        // For example, with battery at 15 the button is greyed, while an unknown level (-1) does
        // not count as low.
        boolean isDisable = (mUserNum == 0 || mPowerMode == 8
                || (mElectric >= 0 && mElectric < 20));
        //无用户、节电模式或低电量时实时监控按钮置灰
        initFunctionBg(isDisable);
    }

    /**
     * Changes only the look of the button; clicks still go through powerTip.
     */
    private void initFunctionBg(boolean isDisable) {
        if (isDisable) {
            monitoringImg.setImageResource(R.mipmap.lock_real_time_monitor_unable);
            monitoringTv.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            monitoringImg.setImageResource(R.mipmap.lock_real_time_monitor_normal);
            monitoringTv.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    private void initView() {
        monitoringImg = (AppCompatImageView) findViewById(R.id.real_time_monitoring_img);
        monitoringTv = (AppCompatTextView) findViewById(R.id.real_time_monitoring_tv);
        mWifiStatusTv = (AppCompatTextView) findViewById(R.id.wifi_status_tv);
        mWifiStatusImg = (AppCompatImageView) findViewById(R.id.wifi_status_img);
        mLockChildTv = (AppCompatTextView) findViewById(R.id.lock_child_status_tv);
        mLockChildImg = (AppCompatImageView) findViewById(R.id.lock_child_status_img);
        mDoorLockStatusTv = (AppCompatTextView) findViewById(R.id.door_lock_status_tv);
        mTodayMsgDataTv = (AppCompatTextView) findViewById(R.id.today_msg_date_tv);
        mNoDataLayout = findViewById(R.id.lock_no_msg_layout);
        noDataTv = findViewById(R.id.no_data_tv);
        noMsgImg = findViewById(R.id.lock_today_no_msg_img);
        mSmartRefreshLayout = findViewById(R.id.lock_today_msg_layout);
        mRealTimeMonitorLayout = findViewById(R.id.real_time_monitor_layout_click);
        mTodayMsgMoreTv = (AppCompatTextView) findViewById(R.id.today_msg_more_tv);
        mRealTimeMonitorLayout.setOnClickListener(this);
        mTodayMsgMoreTv.setOnClickListener(this);
        mBackImg = (AppCompatImageView) findViewById(R.id.lock_return_back_img);
        mElectricImg = (AppCompatImageView) findViewById(R.id.lock_electric_img);
        mElectricTv = (AppCompatTextView) findViewById(R.id.lock_electric_tv);
        mTitleNameTv = findViewById(R.id.lock_title_name);
        mTitleNameTv.setText(mDeviceInfo.getNickName());
        mRv = (RecyclerView) findViewById(R.id.today_msg_lv);
        mBackImg.setOnClickListener(this);

        // Today's date, used for the header text and, with the dashes removed, for the query.
        mTodayDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        mTodayDateParam = mTodayDate.replace("-", "");
        mTodayMsgDataTv.setText(mTodayDate);

        mMsgListModelImpl = new CloudVideoURLModelImpl();

        todayMsgAdapter = new LockTodayMsgAdapter(LockShareDetailActivity.this,
                mDeviceInfo.getUId(), mDeviceInfo.getDevicePasswd(), toadyMsgListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(todayMsgAdapter);

        // Only mPowerMode from onCreate is known here, and battery and user count are still -1, so
        // only power mode 8 greys the button at this point.
        updateFunctionBg();

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With nothing loaded there is no cursor to page from, so the load-more spinner
                // just stops.
                if (mMsgList.isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The last message's msg_index becomes the cursor; if it is empty, the previous
                // cursor is kept.
                String msg_index = mMsgList.get(mMsgList.size() - 1).getMsg_index();
                if (!TextUtils.isEmpty(msg_index)) {
                    from = Integer.parseInt(msg_index);
                }
                // For example, 10 loaded messages give page 2 and 20 give page 3.
                pageIndex = mMsgList.size() / pageSize + 1;
                getMsgList();
            }
        });
        // Both listeners can fire after this point; each response method filters out replies for
        // other screens or devices.
        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);
        SettingHelp.getLockDoorDeviceInfoListener(this, this::getLockDoorDeviceInfoResponse);
    }

    /**
     * Reads the device id and bind flag, then looks the device up. For an unknown id it calls
     * finish, and onCreate stops by testing mDeviceInfo for null.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        mDevUID = intent.getStringExtra("DEVICE_ID");
        isBindDevice = getIntent().getBooleanExtra("isBindDevice", false);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        if (mDeviceInfo == null) {
            finish();
        }
    }

    /**
     * Returns true when entry to live monitoring must be blocked. Checks run in this order: device
     * offline, no phone network, mode 8, mode 9, no users, battery below 20. For modes 8 and 9 the
     * toast is shown only for shared devices, while the owner is blocked silently. For example, an
     * online device with a network, mode 7, 2 users and battery at 15 shows the low-power toast
     * and returns true.
     */
    private boolean powerTip() {
        if(!mDeviceInfo.isDeviceOnline()){
            ToastUtil.showToast(getString(R.string.device_has_been_offline));
            return true;
        }else if(!NetworkUtil.isAvailable()){
            ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
            return true;
        }else if(mPowerMode == 8){
            if(!mDeviceInfo.selfDevice()){
                ToastUtil.showToast(getString(R.string.lock_save_power_mode));
            }
            return true;
        }else if(mPowerMode == 9){
            if(!mDeviceInfo.selfDevice()){
                ToastUtil.showToast(getString(R.string.lock_low_power_mode));
            }
            return true;
        }
        if(mUserNum == 0){
            ToastUtil.showToast(getString(R.string.lock_add_new_user_tip));
            return true;
        }
        if(mElectric != -1 && mElectric < 20){
            ToastUtil.showToast(getString(R.string.lock_low_power_mode));
            return true;
        }
        return false;
    }

    /**
     * Resets paging and turns load-more back on. The old items stay on screen until the page-1
     * result arrives and clears them.
     */
    private void refreshData() {
        mSmartRefreshLayout.setNoMoreData(false);
        pageIndex = 1;
        from = 0;
        getMsgList();
    }

    /**
     * 1 means child lock on; any other value is drawn as off.
     */
    private void setChildModeUI(int childMode){
        if (childMode == 1) {
            mLockChildTv.setText(getString(R.string.lock_child_open));
            mLockChildTv.setTextColor(getResources().getColor(R.color.color_333333));
            mLockChildImg.setImageResource(R.mipmap.lock_child_open);
        } else {
            mLockChildTv.setText(getString(R.string.lock_child_closed));
            mLockChildTv.setTextColor(getResources().getColor(R.color.color_999999));
            mLockChildImg.setImageResource(R.mipmap.lock_child_closed);
        }
    }


    /**
     * The result of the request comes back in setPowerModeResponse.
     */
    private void setPowerSavingMode(boolean isSaving) {
        if (isSaving) {
            //开启节电模式
            mSettingHelp.setPowerMode(8, null, null, null, this::setPowerModeResponse);
        } else {
            //关闭节电模式
            mSettingHelp.setPowerMode(7, null, null, null,this::setPowerModeResponse);
        }
    }

    /**
     * An unknown level (-1) leaves the current icon unchanged; otherwise the helper picks the icon
     * for the percentage.
     */
    private void setPowerUI() {
        if (mElectric == -1) { return; }
        // 获取电量icon
        int lockPowerPlayIcon = MainPageHelper.getLockPowerPlayIcon(mElectric, "16");
        mElectricImg.setImageResource(lockPowerPlayIcon);
    }


    /**
     * Three bands: -60 and up is the strongest, above -75 is the middle, and -75 or less is the
     * weakest; for example, -70 shows wifi_singal_2. Every band shows the same connected text. The
     * signal is then saved in the shared wifiMap under the BLE name derived from the MAC address.
     */
    private void setWifiUI() {
        if (mWifiSingal >= -60) {
            // 网络优秀
            mWifiStatusImg.setImageResource(R.mipmap.wifi_singal_1);
            mWifiStatusTv.setText(getString(R.string.lock_has_connected));
        } else if (mWifiSingal > -75) {
            // 网络中等
            mWifiStatusImg.setImageResource(R.mipmap.wifi_singal_2);
            mWifiStatusTv.setText(getString(R.string.lock_has_connected));
        } else {
            // 网络一般
            mWifiStatusImg.setImageResource(R.mipmap.wifi_singal_3);
            mWifiStatusTv.setText(getString(R.string.lock_has_connected));
        }
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());

        LockWifiBleUtil.wifiMap.put(bleName, mWifiSingal);
    }

    /**
     * The cancel listener does nothing. The OK listener turns power saving off and sets
     * isNeedChangePower so it is turned back on when the user leaves. setPowerModeResponse closes
     * the dialog once the device replies.
     */
    private void showCommonDialog() {
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            return;
        }
        String title = getString(R.string.tips);
        String content = getString(R.string.lock_power_change_content_tip);
        String leftBtnStr = getString(R.string.lock_change_now);
        String rightBtnStr = getString(R.string.lock_keep_on);

        mCommonDialog = new CommonDialog(LockShareDetailActivity.this, title, content, leftBtnStr, rightBtnStr, false,
                () -> {},
                new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        isNeedChangePower = true;
                        setPowerSavingMode(false);
                    }
                });

        mCommonDialog.show();
    }


    /**
     * The right button closes the dialog and opens the phone-reminder page for the given device;
     * back-key presses are ignored by the listener.
     */
    private void showExpiredPhoneReminderDialog(final NewDeviceInfo deviceInfo) {
        if (expiredPhoneDialog != null && expiredPhoneDialog.isShowing()) {
            return;
        }
        expiredPhoneDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.phone_reminder_has_expired), getString(R.string.cancel),
                getString(R.string.ok));
        expiredPhoneDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                expiredPhoneDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                expiredPhoneDialog.dismiss();
                VasProvisionModelImpl.getInstance().phoneReminderH5(LockShareDetailActivity.this, deviceInfo);
            }

            @Override
            public void onKeyBack() { }
        });
        expiredPhoneDialog.show();
    }


    /**
     * Created on first use and reused; it is shown only if not already visible.
     */
    private void showLowPowerClickDiaglog() {
        if (lowPowerDialog == null) {
            lowPowerDialog = new CommonConfirmDialog(LockShareDetailActivity.this);
            lowPowerDialog.setContent(LockShareDetailActivity.this.getResources().getString(R.string.lock_power_low_click_tip));
            lowPowerDialog.setOk(LockShareDetailActivity.this.getResources().getString(R.string.lock_i_know));
        }

        if (!lowPowerDialog.isShowing()) {
            lowPowerDialog.show();
        }

    }

    /**
     * The empty-state layout is visible exactly when no messages are loaded. The null checks cover
     * the reset path, where the views are never bound.
     */
    private void showNoLayout() {
        if (mMsgList.isEmpty()) {
            if (mNoDataLayout != null) {
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mNoDataLayout != null) {
                mNoDataLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created once and reused. Both button listeners are empty, so neither button changes any
     * state.
     */
    private void showSavePowerClickDiaglog() {
        if (savePowerDialog == null) {
            savePowerDialog = new CommonDialog(LockShareDetailActivity.this,
                    LockShareDetailActivity.this.getResources().getString(R.string.tips),
                    LockShareDetailActivity.this.getResources().getString(R.string.lock_power_save_click_tip),
                    LockShareDetailActivity.this.getResources().getString(R.string.lock_power_cancel),
                    LockShareDetailActivity.this.getResources().getString(R.string.lock_power_temp_change),
                    true, new NormalDialog.OnButtonCancelListener() {
                @Override
                public void onClick() {
                }
            }, new NormalDialog.OnButtonOkListener() {
                @Override
                public void onClick() {

                }
            });
        }
        if (!savePowerDialog.isShowing()) {
            savePowerDialog.show();
        }

    }


    /**
     * Needs index info and a non-empty video list; otherwise it shows the cannot-watch toast and
     * stops. If the video list is null, no screen opens and no toast appears. The player gets the
     * first video entry's address as gun_url, the index address as url, and a BackupCsData built
     * from the message plus the reply's backup flag.
     */
    private void toLockCloudPlayerActivity(final MessageData messageData, EventVideoRsp eventVideoRsp, String deviceUID) {
        EventVideoIndexInfo index_info = eventVideoRsp.getIndex_info();
        if (index_info == null) {
            ToastUtil.showShort(getString(R.string.not_open_cant_watch));
            return;
        }
        
        BackupCsData csData = new BackupCsData();
        csData.setSource_bucket_name(messageData.getBucket_name());
        csData.setSource_date(messageData.getEvent_date());
        csData.setSource_endpoint(messageData.getEnd_point());
        csData.setSource_event_id_list(messageData.getEvent_id());
        csData.setImage_url(messageData.getImageUrl());

        csData.setBackup_flag(eventVideoRsp.getBackup_flag());
        csData.setEnd_point(messageData.getEnd_point());
        csData.setEvent_id(messageData.getEvent_id());
        csData.setDate(messageData.getEvent_date());
        if (eventVideoRsp.getVideo_info() != null) {
            List<EventGunVideoIndexInfo> infoList = eventVideoRsp.getVideo_info();
                if (infoList.isEmpty()) {
                    ToastUtil.showShort(getString(R.string.not_open_cant_watch));
                    return;
                }
                Intent intent = new Intent(this, LockDoorCloudPlayerActivity.class);
                intent.putExtra("gun_url", "" + infoList.get(0).getPlay_url());
                intent.putExtra("url", "" + index_info.getPlay_url());
                intent.putExtra("activity", "CloudVideoList");
                intent.putExtra("BackupCsData", csData);
                intent.putExtra("DEVICE_INFO",mDeviceInfo);
                intent.putExtra("MessageData", messageData);
                intent.putExtra("cloud_play_type", 3);
                startActivity(intent);
        }
    }

 /**
  * Sends the wake-up request without a callback.
  */
 private void wakeUpLockDoor() {
        mSettingHelp.wakeUpLockDoor(null);
    }



    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lock_share_detail;
    }

    /**
     * Last device status received from the online-status push; -1 until the first push for this
     * device.
     */
    public int status = -1;

    /**
     * Ignored unless this screen is on top, the reply status is 0, and the sender is this device.
     * Device status 0 and 1 change nothing, 2 shows the reset dialog, and any other value marks
     * Wi-Fi as disconnected.
     */
    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp resp) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (resp == null) {
            return;
        }
        if (resp.status == 0) {
            if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            status = resp.getDevice_status();
            Log.i(TAG, "订阅回调：mqtt " + status);
            if (status != 1 && status != 0) {
                if (status == 2) {
                    //重置
                    deviceResetDialog();
                } else {
                    mWifiStatusTv.setText(getString(R.string.lock_disconnected));
                    mWifiStatusImg.setImageResource(R.mipmap.wifi_disconnect);
                }
            }
        }
    }
    /**
     * Only replies with status 0 are applied; initDeviceInfoUIMqtt then checks the device type.
     */
    public void getLockDoorDeviceInfoResponse(GetDoorLockInfoResp resp) {
        // The listener can still fire after this screen is destroyed, so late replies are dropped.
        // Replies are also dropped when the views were never looked up.
        if (isDestroyed() || mLockChildTv == null) {
            return;
        }
        if (resp != null) {
            if (resp.status == 0) {
                initDeviceInfoUIMqtt(resp);
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();

        if (isNeedChangePower) {
            isNeedChangePower = false;
            setPowerSavingMode(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.real_time_monitor_layout_click:
                if(powerTip()){
                    return;
                }
                // Blocked cases show their toast in powerTip and stop here.
                IntentUtil.enterLockDoorPlayerActivity(LockShareDetailActivity.this, mDeviceInfo.getDeviceid());
                break;
            case R.id.today_msg_more_tv:
                IntentUtil.enterMessageList(LockShareDetailActivity.this, mDeviceInfo);
                break;
            case R.id.lock_return_back_img:
                // The power-saving request is sent before finish, so it still goes out as the
                // screen closes.
                if (isNeedChangePower) {
                    isNeedChangePower = false;
                    setPowerSavingMode(true);
                }
                finish();
                break;
        }
    }

    /**
     * parseIntent must run first, because every later step reads mDeviceInfo. A device in reset
     * state outside the bind flow gets only the reset dialog, and views are never bound; later
     * callbacks guard against that by testing mLockChildTv or mNoDataLayout. initView must run
     * before initDeviceInfoUI, which writes to the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parseIntent();

        if (mDeviceInfo == null) {
            return;
        }
        mSettingHelp = new SettingHelp(mDeviceInfo);
        mCurMacAddress = mDeviceInfo.getMacAddress();
        mPowerMode = mDeviceInfo.getLock_power_mode();
        LogUtils.d("xsh", " mac==> " + mCurMacAddress + " " + mDeviceInfo.getIPAddress());
        // Device status 2 is the same value that triggers the reset dialog in
        // getCameraOnlineStatusResponse.
        if (mDeviceInfo.getDevice_status() == 2 && !isBindDevice) {
            deviceResetDialog();
            return;
        }
        setStatusBarImage();
        initView();
        initDeviceInfoUI();
        getMsgList();
        handleNetworkTip();
    }


    @Override
    public void onDestroy() {
        // Stops the retry timer, clears the BLE connection-status map, and removes anything
        // pending on the three handlers, so no posted work runs after destroy.
        super.onDestroy();
        stopTimer();
        LockDoorBleManager.getInstance().clearConnectStatusMap(false);
        if (mScanOverTimetHandle != null) {
            mScanOverTimetHandle.removeCallbacksAndMessages(null);
        }
        if (mReconnectHandle != null) {
            mReconnectHandle.removeCallbacksAndMessages(null);
        }
        if (mGetDeviceHandler != null) {
            mGetDeviceHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Runs on the main thread and replaces the cached record only when the UId matches; no views
     * are redrawn here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo newDeviceInfo) {
        Log.i(TAG, "更新设备信息");
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getUId().equals(mDeviceInfo.getUId())) {
                mDeviceInfo = newDeviceInfo;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * With a network it wakes the lock and requests fresh info; the reply updates the views
     * through getLockDoorDeviceInfoResponse.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtil.isAvailable()) {
            wakeUpLockDoor();
            getLockDeviceInfo();
        }
        // 设备已重置时界面未初始化
        if (mLockChildTv != null) {
            setChildModeUI(mDeviceInfo.getChild_lock_status());
        }
    }

    /**
     * Applies only while this screen is on top and only for the owner's device. It closes the
     * change-power dialog and shows success or failure, then takes the mode from the reply
     * whatever its status. It stores that mode on the device properties, updates the button, and
     * posts the updated device on EventBus.
     */
    public void setPowerModeResponse(SetPowerModeResp resp) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!mDeviceInfo.selfDevice()) return;
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
        }
        if (AppUtil.isTopActivity(this)) {
            if (resp.status == 0) {
                ToastUtil.showToast(getString(R.string.set_success));
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
        mPowerMode = resp.getPower_saving_mode();
        mDeviceInfo.getBelvirexInfo().getProperties().setPower_saving_mode("" + mPowerMode);
        updateFunctionBg();
        EventBus.getDefault().post(mDeviceInfo);
    }

    /**
     * The first run of the retry runnable happens 3 s after this call.
     */
    public void startTimer() {
        mGetDeviceHandler.postDelayed(mDeviceInfoRunnable, 3000);
    }

    public void stopTimer() {
        mGetDeviceHandler.removeCallbacks(mDeviceInfoRunnable);
    }

    /**
     * Sets sharedDeviceCanCloudyPlay to true only for a shared device whose permission list
     * contains the cloud-storage watch permission; the owner's device always gets false here.
     */
    public void initSharePermission() {
        sharedDeviceCanCloudyPlay = false;
        if (!mDeviceInfo.selfDevice()) {
            if (mDeviceInfo.getSharePermission() != null) {
                if (mDeviceInfo.getSharePermission().contains(SharePermission.PERMISSION_204_WATCH_CLOUD_STORAGE)) {
                    sharedDeviceCanCloudyPlay = true;
                    LogUtils.d("xsh", " sharedDeviceCanCloudyPlay = true");
                }
            }
        }
    }

}
