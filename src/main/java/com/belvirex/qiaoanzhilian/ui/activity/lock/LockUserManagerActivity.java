/*
 * Shows the users of a lock in a pull-to-refresh list and lets the owner open a user or add one.
 * For an MBQ lock that is connected over Bluetooth, it first runs a SyncDataThread. That thread
 * sends a user-count query and waits until the EventBus reply handler resumes it. It may then send
 * a user-list query, after which the decrypted password payload is uploaded and the list is
 * fetched from the server. Other locks fetch the server list directly. The getUserListSuccess flag
 * blocks taps on MBQ locks until a fetch returns, and LockConstant.userInfoList shares the list
 * with the next screens.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.adapters.LockUserManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:用户管理界面
 */
public class LockUserManagerActivity extends LockBaseActivity implements View.OnClickListener {
    private SmartRefreshLayout mUserLayout;
    private RecyclerView mRv;
    private LockUserManagerAdapter mAdapter;
    private NewDeviceInfo mDeviceInfo;
    /**
     * This single list instance is cleared and refilled on every fetch, handed to the adapter and
     * shared through LockConstant.userInfoList.
     */
    private List<LockUserListResponse.LockUserInfo> mUserList = new ArrayList<>();
    /**
     * Page number sent with getLockUserList; onRefreshData resets it to 1.
     */
    private int index = 1;
    /**
     * Page size of the request; a reply shorter than this marks the list as having no more data.
     */
    private int size = 100;
    private Handler handler = new Handler();
    /**
     * Set true when a fetch returns, whether it succeeds or fails; MBQ locks ignore item taps and
     * the add button while it is false.
     */
    private boolean getUserListSuccess;
    private AppCompatTextView mAddUserBtn;
    public TextView tvFunction;
    private ConstraintLayout mEmptyLayout;

    /**
     * Start time of the sync thread and time of its last step, used only for the duration logs.
     */
    private long onStartSyncThreadTime;
    private long onSyncThreadTime;
    /**
     * User count parsed from the reply to command 20, passed as the count when the password data
     * is uploaded.
     */
    private int deviceGetPwdIdNum;
    /**
     * Written by the command-20 reply handler; tells the sync thread whether to send the list
     * query after the count query.
     */
    private boolean sendGetUsrList;
    private boolean printTimeLog = true;
    private SyncDataThread syncDataThread;
    /**
     * Created on the main thread, so the start and timeout runnables it posts run on the main
     * thread.
     */
    private Handler mSyncDataHandler = new Handler();
    private String TAG = "LockUserManagerActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_user_manager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DEVICE_INFO extra must be present, because later code uses mDeviceInfo without a
        // null check.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        getUserListSuccess = false;
        initView();
        initData();
    }

    private void initData() {
        // The Bluetooth sync path is taken only for an MBQ lock whose MAC is connected; the
        // loading dialog is dismissed by the getUserList callbacks.
        if (DeviceConfig.isLockDoorMBQ(mDeviceInfo) && LockDoorBleManager.getInstance().lockMacIsConnect(mDeviceInfo.getMacAddress())) {
            LoadingDialog.show(this, LoadingConfig.create(getResources().getString(R.string.dialog_loading), false));
            syncDevData();
        } else {
            getUserList();
        }
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> back());
        ((TextView) findViewById(R.id.title_tv)).setText(getResources().getString(R.string.lock_user_manager));
        mUserLayout = findViewById(R.id.lock_user_list_layout);
        mEmptyLayout = findViewById(R.id.lock_no_user_layout);
        tvFunction =  findViewById(R.id.function_tv);
        mRv = findViewById(R.id.lock_user_rv);
        mAddUserBtn = findViewById(R.id.lock_user_tv);
        mAddUserBtn.setOnClickListener(this);

        if (!mDeviceInfo.selfDevice()) {//如果不是自己的设备, 隐藏添加用户按钮
            mAddUserBtn.setVisibility(View.GONE);
        }

        // Item taps show a toast for non-owners and are ignored on MBQ locks until a fetch has
        // returned. Before the detail screen opens, the list is shared through LockConstant.
        mAdapter = new LockUserManagerAdapter(this, info -> {
            if (!mDeviceInfo.selfDevice()) {
                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }

            if (DeviceConfig.isLockDoorMBQ(mDeviceInfo) && !getUserListSuccess) {
                return;
            }
            LockConstant.userInfoList = mUserList;
            IntentUtil.enterLockUserDetailActivity(this, mDeviceInfo, info);
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setAdapter(mAdapter);

        // Load-more and refresh both call getUserList; refresh first resets paging.
        mUserLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getUserList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared list and drops pending posts, including the timeouts. Interrupting the
        // sync thread wakes it from its wait.
        LockConstant.userInfoList = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mSyncDataHandler != null) {
            mSyncDataHandler.removeCallbacksAndMessages(null);
        }
        if (syncDataThread != null) {
            syncDataThread.interrupt();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the list from page 1.
        onRefreshData();
    }

    private void onRefreshData() {
        // The no-more-data state is cleared so that load-more works again after a refresh.
        mUserLayout.setNoMoreData(false);
        index = 1;
        getUserList();
    }

    @Override
    public void onBackPressedSupport() {
        back();
    }

    private void back() {
        Intent intent = getIntent();
        // The flag is written into the launching intent, which is returned as the result.
        intent.putExtra(LockConstant.INTENT_HAS_ADMIN_PWD, checkHasAdmin());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 判断是否包含管理员密码,根据管理员指纹的判断
     *
     * @return true(已添加), false(没有添加)
     */
    private boolean checkHasAdmin() {
        if (mUserList == null || mUserList.isEmpty()) {
            return false;
        }
        // Returns true only when some type-0 user has a fingerprint of type 1. For example, a
        // type-0 user with fingerprint types [0, 1] gives true, while a type-0 user with an empty
        // or null fingerprint list is skipped.
        for (LockUserListResponse.LockUserInfo userInfo : mUserList) {
            if (userInfo.getType() == 0) {

                if (userInfo.getSmartLockFingerprintList() == null || userInfo.getSmartLockFingerprintList().isEmpty()) {
                    continue;
                }

                for (LockUserListResponse.LockUserPrintInfo printInfo : userInfo.getSmartLockFingerprintList()) {
                    if (printInfo.getType() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    private void enterNext() {
        // The cap is 50 users: with 50 or more in the list, only the tip toast is shown.
        if (!mUserList.isEmpty() && mUserList.size() >= 50) {
            ToastUtil.showToast(getString(R.string.lock_user_max_tip));
        } else {
            if (DeviceConfig.isLockDoorMBQ(mDeviceInfo)) {
                if (!getUserListSuccess) {
                    return;
                }
                //如果密码列表中有数据,则为普通用户
                int type = mUserList.isEmpty() ? 0 : 1;
                IntentUtil.enterLockInputUserNameActivity(this, type, null, mDeviceInfo,null);
            } else {
                // Non-MBQ locks go to LockAddUserActivity and read the current users from the
                // shared list.
                LockConstant.userInfoList = mUserList;
                Intent intent = new Intent(this, LockAddUserActivity.class);//进入添加用户头像界面
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
            }
        }
    }

    private void getUserList() {
        LockDoorModelImpl.getInstance().getLockUserList(0, mDeviceInfo.getUId()
                , index, size, new LockDoorModel.LockUserListListener() {
                    @Override
                    public void dataFailed(String errorCode) {
                        // A failed fetch still sets the flag, so taps are not blocked for good,
                        // and the previous list stays on screen.
                        getUserListSuccess = true;
                        dismissLoading();
                        // Cancels the loading timeout posted in onRestart.
                        handler.removeCallbacks(getListTimeOutRunnable);
                        if (mUserList.isEmpty()) {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyLayout.setVisibility(View.GONE);
                        }
                        finishRefreshOrLoadMoreLayout();
                        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {//登录令牌错误或失效，请重新登录
                            tokenErrorToLogin();
                        }
                    }

                    @Override
                    public void dataSuccess(List<LockUserListResponse.LockUserInfo> userInfoList) {
                        // Each reply replaces the whole list instead of appending a page to it.
                        mUserList.clear();
                        if (userInfoList != null && !userInfoList.isEmpty()) {
                            mUserList.addAll(userInfoList);
                            LogUtils.d("xsh"," mUserList==> "+mUserList.size());
                            if (DeviceConfig.isLockDoorMBQ(mDeviceInfo)) {
                                sortAdminTop();
                            }
                        }
                        mAdapter.setData(mUserList);
                        if (mUserList.isEmpty()) {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyLayout.setVisibility(View.GONE);
                        }
                        // For example, 37 users against a size of 100 disables load-more.
                        if (userInfoList == null || userInfoList.size() < size) {
                            mUserLayout.setNoMoreData(true);
                        }
                        dismissLoading();
                        handler.removeCallbacks(getListTimeOutRunnable);
                        finishRefreshOrLoadMoreLayout();
                        getUserListSuccess = true;
                    }
                });
    }

    private void finishRefreshOrLoadMoreLayout() {
        mUserLayout.finishRefresh();
        mUserLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lock_user_tv) {
            enterNext();
        }
    }

    /**
     * 将管理员置顶
     */
    private void sortAdminTop() {
        // Collects every type-0 entry, removes them from the list and puts the last one found at
        // index 0. For example, [A(1), B(0), C(1)] becomes [B, A, C].
        boolean hasAdmin = false;
        List<LockUserListResponse.LockUserInfo> userList = new ArrayList<>();
        LockUserListResponse.LockUserInfo userInfo = new LockUserListResponse.LockUserInfo();
        for (LockUserListResponse.LockUserInfo info : mUserList) {
            if (info.getType() == 0) {
                hasAdmin = true;
                userInfo = info;
                userList.add(info);
            }
        }
        if (hasAdmin) {
            mUserList.removeAll(userList);
            mUserList.add(0, userInfo);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // An MA2 lock shows loading and reloads after 1 s; the 3 s runnable dismisses the dialog
        // even if no reply arrives.
        if (DeviceConfig.isLockDoorMA2(mDeviceInfo)) {
            LoadingDialog.show(this, LoadingConfig.create(getResources().getString(R.string.dialog_loading), false));
            handler.postDelayed(() -> {
                initData();
            }, 1000);
            handler.postDelayed(getListTimeOutRunnable, 3000);
        } else {
            // Other locks clear the flag first, so MBQ taps stay blocked until the reload returns.
            getUserListSuccess = false;
            handler.post(() -> {
                initData();
            });
        }
    }

    /**
     * Removed by both fetch callbacks once a reply arrives.
     */
    private Runnable getListTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
        }
    };

    /**
     * Posted 2 s after the sync thread starts and runs on the main thread. If the lock has not
     * answered by then, it interrupts the thread and falls back to the server list.
     */
    private Runnable syncDevDataTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (syncDataThread != null && !syncDataThread.isInterrupted()) {
                syncDataThread.interrupt();
                LogUtils.e(TAG, "syncDevDataTimeout syncDataThread.interrupt");
            }
            Log.e("SyncDataThread manager", "syncDevDataTimeoutRunnable timeout");
            getUserList();
        }
    };

    private void resumeSyncDevThread() {
        // A thread that has already been interrupted is not resumed.
        if (syncDataThread != null && !syncDataThread.isInterrupted()) {
            LogUtils.w(TAG, "唤醒了");
            syncDataThread.resumeThread();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SendBleDeviceBean bleDeviceBean) {
        // Handles only replies to command 20. sendGetUsrList is reset first, so a failed reply or
        // a count of "0" makes the thread fetch the server list. Integer.parseInt throws on a
        // non-numeric count. The thread is resumed on every command-20 reply.
        if (bleDeviceBean != null && "20".equals(bleDeviceBean.getResponse())) {
            sendGetUsrList = false;
            if ("0".equals(bleDeviceBean.getStatus_code())) {
                LogUtils.d(TAG, "查询用户数量:" + bleDeviceBean.getQuery_usr_num());
                if (!"0".equals(bleDeviceBean.getQuery_usr_num())) {
                    if (syncDataThread != null) {
                        sendGetUsrList = true;
                        deviceGetPwdIdNum = Integer.parseInt(bleDeviceBean.getQuery_usr_num());
                    }
                }
            }
            resumeSyncDevThread();
        }
    }

    /**
     * Colours the text 666666 and only the first "/" 999999, so "3/50" shows a lighter slash. The
     * text must contain "/", because an index of -1 makes setSpan throw.
     */
    private void setUserNum(String userNum) {
        tvFunction.setTextColor(getResources().getColor(R.color.color_666666));
        SpannableString ss = new SpannableString(userNum);
        int lastIndex = userNum.indexOf("/");
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)),
                lastIndex, lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFunction.setText(ss);
    }

    private void syncDevData() {
        // A new thread is made on every call. Clearing the handler drops a timeout left from an
        // earlier run before the start is posted.
        syncDataThread = new SyncDataThread();
        mSyncDataHandler.removeCallbacksAndMessages(null);
        mSyncDataHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!syncDataThread.isRunning) {
                    syncDataThread.start();
                }
            }
        });
    }

    /**
     * Runs the Bluetooth query sequence off the main thread and parks on pauseLock between each
     * command and its reply.
     */
    public class SyncDataThread extends Thread {
        private boolean isRunning;
        private final Object pauseLock = new Object();

        /**
         * Must be called while holding pauseLock, or wait throws IllegalMonitorStateException. On
         * interrupt it restores the flag so that resumeThread and the timeout see isInterrupted.
         */
        private void waitThread() {
            LogUtils.e(TAG, "休眠");
            try {
                pauseLock.wait();
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }

        public boolean isRunning() {
            return isRunning;
        }

        /**
         * Takes pauseLock, which is free only while run is parked in wait, and notifies the
         * waiting run.
         */
        public void resumeThread() {
            synchronized (pauseLock) {
                if (!isInterrupted()) {
                    pauseLock.notify();
                }
            }
        }

        @Override
        public void run() {
            // The lock is held for the whole sequence; each wait releases it so that the reply
            // handlers can call resumeThread.
            synchronized (pauseLock) {
                isRunning = true;
                onStartSyncThreadTime = System.currentTimeMillis();
                mSyncDataHandler.postDelayed(syncDevDataTimeoutRunnable, 2000);
                LogUtils.d("SyncDataThread manager", "SyncDataThread start...");
                sendQueryUserNum();
                waitThread();
                if (printTimeLog) {
                    Log.d("SyncDataThread manager", "sendQueryUserNum coast time:" +
                            "" + (System.currentTimeMillis() - onStartSyncThreadTime));
                    onSyncThreadTime = System.currentTimeMillis();
                }
                // The list query is sent only when the count reply reported users; the server list
                // is then fetched after the upload in the ActionBean handler.
                if (sendGetUsrList) {
                    Log.d(TAG, "SyncDataThread sendQueryUserList...");
                    sendQueryUserList();
                    waitThread();
                    if (printTimeLog) {
                        Log.d("SyncDataThread manager", "sendQueryUserList coast time:" +
                                "" + (System.currentTimeMillis() - onSyncThreadTime));
                        onSyncThreadTime = System.currentTimeMillis();
                    }
                } else {
                    getUserList();
                }
                // Cancels the timeout once the sequence ends normally.
                mSyncDataHandler.removeCallbacks(syncDevDataTimeoutRunnable);
                LogUtils.i(TAG, "SyncDataThread manager, onStartThread coast time:" +
                        "" + (System.currentTimeMillis() - onStartSyncThreadTime));
                isRunning = false;
            }
        }
    }


    //APP发送查询密码ID编号的命令
    private void sendQueryUserNum() {
        // Each command is key=value pairs ended by \r, sent encrypted to the connected lock.
        String cmd = "cmd=20\r" +
                "query_usr_num=0\r";
        LockDoorBleManager.getInstance().sendMBQBleEncryptData(cmd);
    }

    private void sendQueryUserList() {
        // The reply to this list query arrives as an ActionBean decrypt event.
        String cmd = "cmd=21\r" +
                "query_usr_list=0\r";
        LockDoorBleManager.getInstance().sendMBQBleEncryptData(cmd);
    }

    private void syncSmartLockPwdInfo(String uId, String pwdBase64, int smartLockPwdCount) {
        // Both success and failure refresh the list from the server, so the screen always reloads
        // after an upload attempt.
        LockDoorModelImpl.getInstance().syncSmartLockPwdInfo(uId, pwdBase64, smartLockPwdCount, new LockDoorModel.LockSyncSmartLockPwdInfoListener() {
            @Override
            public void dataFailed() {
                LogUtils.e(TAG, "平台密码同步失败");
                getUserList();
            }

            @Override
            public void dataSuccess() {
                LogUtils.d(TAG, "平台密码同步成功");
                getUserList();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ActionBean actionBean) {
        // Resumes the parked thread so that it can finish, then uploads the decrypted payload with
        // the count from command 20.
        if (actionBean != null && actionBean.getAction() == LockConstant.ACTION_DECRYPT_PWD_CONTENT) {
            String message = actionBean.getMessage();
            LogUtils.d(TAG, "用户密码数据长度:" + (message == null ? 0 : message.length()));
            resumeSyncDevThread();
            syncSmartLockPwdInfo(mDeviceInfo.getUId(), actionBean.getMessage(), deviceGetPwdIdNum);
        }
    }
}
