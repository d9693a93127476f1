/*
 * Asks the lock over Bluetooth to get ready for face capture for one user, then waits on EventBus
 * for the lock's answer to command 7. Next first checks the connection, then sends the command and
 * arms a 5 s timer on mHandle. The event handler either opens the capture screen or shows a
 * failure toast. onDestroy clears the timer and the EventBus registration made in onCreate.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * How to record a face; Next asks the lock to start face capture for the user (cmd=7, usrtype 3). When the lock
 * answers that it is ready (status "5") the capture screen opens; "-1", or no answer within 5 s, fails with a toast.
 */
public class LockInputFaceIntroduceActivity extends LockBaseActivity {

    /**
     * Both objects come from the intent and are passed on unchanged to the capture screen.
     */
    private NewDeviceInfo mDeviceInfo;
    private LockUserListResponse.LockUserInfo mLockUserInfo;
    /**
     * Holds only the 5 s answer timer, so clearing all its callbacks cancels that timer.
     */
    private final Handler mHandle = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_input_introduce;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mLockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        // Both extras are needed, for the Bluetooth name and for the user id in the command.
        if (mDeviceInfo == null || mLockUserInfo == null) {
            finish();
            return;
        }
        // Registered only after the extras are checked, so a screen that finishes at once never
        // subscribes.
        EventBusHelper.registerEventBus(this);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_input_face);
        ((TextView) findViewById(R.id.tv_introduce_content)).setText(R.string.lock_face_introduce);
        findViewById(R.id.tv_introduce_next).setOnClickListener(v -> sendMsg());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandle.removeCallbacksAndMessages(null);
        EventBusHelper.unRegisterEventBus(this);
    }

    private void sendMsg() {
        // The connection map is keyed by the Bluetooth name derived from the MAC. A missing entry
        // counts as disconnected, like false.
        Boolean connected = LockDoorBleManager.getInstance().getConnectStatusMap().get(StringsUtil.getBleName(mDeviceInfo.getMacAddress()));
        if (!Boolean.TRUE.equals(connected)) {
            ToastUtil.showToast(getString(R.string.lock_ble_disconnect_tip));
            return;
        }
        showLoading();
        // User type 1 (ordinary) is sent as usrmode "1"; any other type, e.g. 0 administrator, as
        // "0".
        String usrmode = mLockUserInfo.getType() == 1 ? "1" : "0";
        LockDoorBleManager.getInstance().sendMBQBleEncryptData("cmd=7" + "\r" + "usrtype=3" + "\r" + "usrmode=" + usrmode + "\r"
                + "usrid=" + mLockUserInfo.getSmartLockUserId() + "\r");
        // On no answer, stops the spinner and toasts only if this screen is still in front. The
        // user may press Next again.
        mHandle.postDelayed(() -> {
            dismissLoading();
            if (AppUtil.isTopActivity(this)) {
                ToastUtil.showToast(getString(R.string.lock_input_failed_try_again));
            }
        }, 5000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendBleDeviceBean bean) {
        // Only answers to command 7 that carry a status are handled; all other Bluetooth traffic
        // is ignored.
        if (bean == null || !"7".equals(bean.getResponse()) || TextUtils.isEmpty(bean.getStatus_code())) {
            return;
        }
        // Any status stops the spinner. A status other than "5" or "-1" keeps the timer, so its
        // toast still follows.
        dismissLoading();
        if ("5".equals(bean.getStatus_code())) {
            // Cancels the timer so no failure toast appears after the capture screen has opened.
            mHandle.removeCallbacksAndMessages(null);
            IntentUtil.enterStartInputFaceActivity(this, mDeviceInfo, mLockUserInfo);
            // Closed so that going back from the capture screen skips this page.
            finish();
        } else if ("-1".equals(bean.getStatus_code())) {
            mHandle.removeCallbacksAndMessages(null);
            ToastUtil.showToast(getString(R.string.lock_input_failed_try_again));
        }
    }
}
